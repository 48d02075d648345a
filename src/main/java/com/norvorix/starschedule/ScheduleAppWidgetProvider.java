package com.norvorix.starschedule;

import app.widget.ScheduleWidgetRefresher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import zo.m0_2;

/**
 * Weekly grid widget drawn by WeeklyGridLargeRenderer, which always receives an options bundle.
 * Every lifecycle event also calls refresh.
 */
public final class ScheduleAppWidgetProvider extends AppWidgetProvider {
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
            // Options are read per id from the manager here. onAppWidgetOptionsChanged passes
            // newOptions directly instead.
            WeeklyGridLargeRenderer.instance.update(context, appWidgetManager, appWidgetId, appWidgetManager.getAppWidgetOptions(appWidgetId));
        }
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(@ts.l_2 Context context, @ts.l_2 AppWidgetManager appWidgetManager, int appWidgetId, @ts.l_2 Bundle newOptions) {
        m0_2.p(context, "context");
        m0_2.p(appWidgetManager, "appWidgetManager");
        m0_2.p(newOptions, "newOptions");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Redraws only the changed widget with its new options, then refreshes once.
        WeeklyGridLargeRenderer.instance.update(context, appWidgetManager, appWidgetId, newOptions);
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }

    @Override
    public void onDisabled(@ts.l_2 Context context) {
        m0_2.p(context, "context");
        super.onDisabled(context);
        ScheduleWidgetRefresher.INSTANCE.refresh(context);
    }
}
