package com.norvorix.starschedule;

import app.widget.ScheduleWidgetRefresher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import zo.m0_2;

/**
 * Rich today widget drawn by TodayCoursesRichMediumRenderer, which receives no options bundle. Every
 * lifecycle event also calls refresh.
 */
public final class ScheduleTodayRichAppWidgetProvider extends AppWidgetProvider {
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
        for (int appWidgetId : appWidgetIds) {
            // Each id is drawn first, and refresh runs once after the loop.
            TodayCoursesRichMediumRenderer.instance.update(context, appWidgetManager, appWidgetId);
        }
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onDisabled(@ts.l_2 Context context) {
        m0_2.p(context, "context");
        super.onDisabled(context);
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }
}
