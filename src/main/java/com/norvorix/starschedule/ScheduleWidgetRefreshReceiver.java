package com.norvorix.starschedule;

import app.widget.ScheduleWidgetRefresher;
import app.widget.WidgetRefreshAlarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the refresh alarm that WidgetRefreshAlarm arms, and redraws every placed widget;
 * refreshAll then arms the next alarm.
 */
public final class ScheduleWidgetRefreshReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (WidgetRefreshAlarm.ACTION_REFRESH_SCHEDULE_WIDGETS.equals(intent.getAction())) {
            ScheduleWidgetRefresher.INSTANCE.refreshAll(context);
        }
    }
}
