/*
 * Drives the small rich next-class home-screen widget, whose instances are all drawn by
 * NextClassRichSmallRenderer. The system calls onUpdate with the ids to redraw, and each lifecycle
 * callback ends with ScheduleWidgetRefresher.refresh. Companion.refreshWidgets lets other code
 * redraw every placed instance of this provider on demand, without going through a system
 * broadcast.
 */
package com.norvorix.starschedule;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import app.widget.ScheduleWidgetRefresher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NextClassRichWidgetProvider extends AppWidgetProvider {

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void refreshWidgets(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Redraws every id currently bound to this provider's component. An empty array draws
            // nothing, and unlike onUpdate no refresh call follows.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, NextClassRichWidgetProvider.class));
            Intrinsics.checkNotNull(ids);
            for (int widgetId : ids) {
                Intrinsics.checkNotNull(appWidgetManager);
                NextClassRichSmallRenderer.INSTANCE.renderWidget(context, appWidgetManager, widgetId);
            }
        }
    }

    @Override
    public void onEnabled(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs when the first instance of this provider is placed. The refresh comes after the
        // base handling.
        super.onEnabled(context);
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onUpdate(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, @NotNull int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // Every id the system passed is rendered first, then refresh runs once for the whole
        // batch, not once per id.
        for (int appWidgetId : appWidgetIds) {
            NextClassRichSmallRenderer.INSTANCE.renderWidget(context, appWidgetManager, appWidgetId);
        }
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onDisabled(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // refresh is still called here, even though no instance of this provider remains.
        super.onDisabled(context);
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }
}
