package com.norvorix.starschedule;

import app.widget.ScheduleWidgetRefresher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import zo.m0_2;
import zo.x_2;

/**
 * Home-screen widget drawn by NextClassRichSmallRenderer. Every lifecycle event also calls
 * ScheduleWidgetRefresher.refresh.
 */
public final class NextClassRichWidgetProvider extends AppWidgetProvider {

    @ts.l_2
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(x_2 $constructor_marker) {
            this();
        }

        /**
         * Redraws every placed instance of this provider without waiting for a system update. With
         * none placed, the loop does nothing.
         */
        public final void refreshWidgets(@ts.l_2 Context context) {
            m0_2.p(context, "context");
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, NextClassRichWidgetProvider.class));
            m0_2.m(ids);
            for (int widgetId : ids) {
                NextClassRichSmallRenderer nextClassRichSmallRenderer = NextClassRichSmallRenderer.INSTANCE;
                m0_2.m(appWidgetManager);
                nextClassRichSmallRenderer.renderWidget(context, appWidgetManager, widgetId);
            }
        }
    }

    @Override
    public void onEnabled(@ts.l_2 Context context) {
        m0_2.p(context, "context");
        super.onEnabled(context);
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onUpdate(@ts.l_2 Context context, @ts.l_2 AppWidgetManager appWidgetManager, @ts.l_2 int[] appWidgetIds) {
        m0_2.p(context, "context");
        m0_2.p(appWidgetManager, "appWidgetManager");
        m0_2.p(appWidgetIds, "appWidgetIds");
        // Each requested id is drawn first, and refresh runs once after the loop, not once per id.
        for (int appWidgetId : appWidgetIds) {
            NextClassRichSmallRenderer.INSTANCE.renderWidget(context, appWidgetManager, appWidgetId);
        }
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onDisabled(@ts.l_2 Context context) {
        m0_2.p(context, "context");
        super.onDisabled(context);
        // Refresh still runs when the last instance is removed.
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }
}
