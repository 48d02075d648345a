/*
 * Serves the medium today-courses widget. Each id in an update is drawn by
 * TodayCoursesMediumRenderer, and enable, update and disable all call
 * ScheduleWidgetRefresher.refresh.
 */
package com.norvorix.starschedule;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.widget.ScheduleWidgetRefresher;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ScheduleTodayAppWidgetProvider extends AppWidgetProvider {
    @Override
    public void onEnabled(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onEnabled(context);
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onUpdate(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, @NotNull int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        for (int appWidgetId : appWidgetIds) {
            // No options bundle is passed here, so the rendering takes no account of the
            // instance's size bounds.
            TodayCoursesMediumRenderer.instance.update(context, appWidgetManager, appWidgetId);
        }
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onDisabled(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onDisabled(context);
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }
}
