/*
 * Serves the rich large weekly-grid widget. WeeklyGridRichLargeRenderer draws each instance from
 * its options bundle, and every callback ends with ScheduleWidgetRefresher.refresh. Update and
 * resize take the same render path and differ only in where the options come from.
 */
package com.norvorix.starschedule;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import app.widget.ScheduleWidgetRefresher;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ScheduleRichAppWidgetProvider extends AppWidgetProvider {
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
            // Current options are read for each id because the update broadcast supplies only ids.
            // Rendering finishes for all ids before the single refresh.
            WeeklyGridRichLargeRenderer.INSTANCE.updateWidget(context, appWidgetManager, appWidgetId, appWidgetManager.getAppWidgetOptions(appWidgetId));
        }
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, int appWidgetId, @NotNull Bundle newOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(newOptions, "newOptions");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Renders only the one resized instance, using the new options, then refreshes.
        WeeklyGridRichLargeRenderer.INSTANCE.updateWidget(context, appWidgetManager, appWidgetId, newOptions);
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onDisabled(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onDisabled(context);
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }
}
