package com.norvorix.starschedule;

import app.widget.CurrentAndNext;
import app.widget.ScheduleWidgetOccurrence;
import app.widget.ScheduleWidgetRenderersKt;
import app.widget.ScheduleWidgetSnapshot;
import app.widget.ScheduleWidgetStorage;
import app.widget.WidgetTheme;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

/** Next-class widget: the running or next course, and the one after it. */
public final class NextClassSmallRenderer {
    public static final NextClassSmallRenderer INSTANCE = new NextClassSmallRenderer();

    public final void renderWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        render(context, appWidgetManager, appWidgetId, R.layout.widgetNextClass, false);
    }

    /**
     * Draws the pair that findCurrentAndNext picks, or the empty view when nothing is left. The
     * rich layout also gets a card that is highlighted while the first course runs, and the
     * second course's time range and details.
     */
    final void render(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int layoutId, boolean rich) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        ScheduleWidgetRenderersKt.setOpenAppClick(context, views);
        ScheduleWidgetSnapshot snapshot = ScheduleWidgetStorage.INSTANCE.loadSnapshot(context);
        long now = System.currentTimeMillis();
        CurrentAndNext pair = snapshot != null ? snapshot.findCurrentAndNext(now) : null;
        views.setViewVisibility(R.id.nextContent, pair == null ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.emptyView, pair == null ? View.VISIBLE : View.GONE);
        if (pair != null) {
            ScheduleWidgetOccurrence first = pair.first;
            boolean running = first.getStartMillis() <= now;
            views.setTextViewText(R.id.nextLabel, pair.firstLabel);
            views.setTextViewText(R.id.nextName, first.getName());
            views.setTextViewText(R.id.nextTime, first.getTimeRangeText());
            views.setTextViewText(R.id.nextDetail, first.getDetailLine());
            views.setInt(R.id.nextAccent, "setColorFilter", ScheduleWidgetRenderersKt.parseColorOrDefault(first.getColor()));
            int accent = Color.parseColor(WidgetTheme.DEFAULT_ACCENT_COLOR);
            views.setTextColor(R.id.nextLabel, rich && running ? Color.WHITE : accent);
            if (rich) {
                views.setInt(R.id.nextCard, "setBackgroundResource", running ? R.drawable.richCardCurrent : R.drawable.richCardDefault);
                views.setTextColor(R.id.nextName, Color.parseColor(running ? "#FFFFFF" : "#111827"));
                views.setTextColor(R.id.nextTime, running ? Color.parseColor("#E0E7FF") : accent);
                views.setTextColor(R.id.nextDetail, Color.parseColor(running ? "#C7D2FE" : "#6B7280"));
            }
            ScheduleWidgetOccurrence second = pair.second;
            views.setViewVisibility(R.id.afterRow, second == null ? View.GONE : View.VISIBLE);
            if (second != null) {
                views.setTextViewText(R.id.afterLabel, pair.secondLabel);
                views.setTextViewText(R.id.afterName, second.getName());
                views.setTextViewText(R.id.afterTime, rich ? second.getTimeRangeText() : second.getStartTime());
                if (rich) {
                    views.setTextViewText(R.id.afterDetail, second.getDetailLine());
                }
            }
        }
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
