package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.norvorix.starschedule.NextClassRichSmallRenderer;
import com.norvorix.starschedule.NextClassRichWidgetProvider;
import com.norvorix.starschedule.NextClassSmallRenderer;
import com.norvorix.starschedule.NextClassWidgetProvider;
import com.norvorix.starschedule.ScheduleAppWidgetProvider;
import com.norvorix.starschedule.ScheduleRichAppWidgetProvider;
import com.norvorix.starschedule.ScheduleTodayAppWidgetProvider;
import com.norvorix.starschedule.ScheduleTodayRichAppWidgetProvider;
import com.norvorix.starschedule.TodayCoursesMediumRenderer;
import com.norvorix.starschedule.TodayCoursesRichMediumRenderer;
import com.norvorix.starschedule.WeeklyGridLargeRenderer;
import com.norvorix.starschedule.WeeklyGridRichLargeRenderer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;

/**
 * Finds placed widgets of six provider classes, redraws them, and keeps the shared refresh alarm
 * in step.
 */
@SourceDebugExtension("SMAP\nScheduleWidgetRefreshSupport.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetRefreshSupport.kt\ncom/norvorix/starschedule/ScheduleWidgetRefresher\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,146:1\n13826#2,2:147\n13826#2,2:149\n13826#2,2:151\n13826#2,2:153\n13826#2,2:155\n13826#2,2:157\n1761#3,3:159\n*S KotlinDebug\n*F\n+ 1 ScheduleWidgetRefreshSupport.kt\ncom/norvorix/starschedule/ScheduleWidgetRefresher\n*L\n66#1:147,2\n74#1:149,2\n79#1:151,2\n86#1:153,2\n94#1:155,2\n99#1:157,2\n119#1:159,3\n*E\n")
public final class ScheduleWidgetRefresher {

    @NotNull
    public static final ScheduleWidgetRefresher INSTANCE = new ScheduleWidgetRefresher();

    private ScheduleWidgetRefresher() {
    }

    /**
     * Returns true as soon as any of the six providers has at least one placed widget. This list
     * must match the providers that refreshAll draws; otherwise the alarm is dropped while a
     * widget still needs updates, or kept when none do.
     */
    public final boolean hasActiveWidgets(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (Class<?> cls : CollectionsKt.listOf(ScheduleAppWidgetProvider.class, ScheduleTodayAppWidgetProvider.class, NextClassWidgetProvider.class, ScheduleRichAppWidgetProvider.class, ScheduleTodayRichAppWidgetProvider.class, NextClassRichWidgetProvider.class)) {
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, cls));
            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "getAppWidgetIds(...)");
            if (!(appWidgetIds.length == 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only re-arms or drops the alarm; it does not redraw any widget.
     */
    public final void refresh(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!hasActiveWidgets(context)) {
            WidgetRefreshAlarm.INSTANCE.cancel(context);
            return;
        }
        // loadSnapshot may return null. In that case schedule leaves the alarm cancelled.
        WidgetRefreshAlarm.INSTANCE.schedule(context, ScheduleWidgetStorage.INSTANCE.loadSnapshot(context));
    }

    /**
     * Redraws every placed widget of each provider, then re-arms the alarm from the stored
     * snapshot. Providers with no placed widgets give an empty id array and are skipped.
     */
    public final void refreshAll(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] gridIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ScheduleAppWidgetProvider.class));
        Intrinsics.checkNotNullExpressionValue(gridIds, "getAppWidgetIds(...)");
        // Only the large grid renderers are passed the widget's options bundle. The other
        // renderers take just the id.
        for (int widgetId : gridIds) {
            WeeklyGridLargeRenderer.instance.update(context, appWidgetManager, widgetId, appWidgetManager.getAppWidgetOptions(widgetId));
        }
        int[] todayIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ScheduleTodayAppWidgetProvider.class));
        Intrinsics.checkNotNullExpressionValue(todayIds, "getAppWidgetIds(...)");
        for (int widgetId : todayIds) {
            TodayCoursesMediumRenderer.instance.update(context, appWidgetManager, widgetId);
        }
        int[] nextClassIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, NextClassWidgetProvider.class));
        Intrinsics.checkNotNullExpressionValue(nextClassIds, "getAppWidgetIds(...)");
        for (int widgetId : nextClassIds) {
            NextClassSmallRenderer.INSTANCE.renderWidget(context, appWidgetManager, widgetId);
        }
        int[] richGridIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ScheduleRichAppWidgetProvider.class));
        Intrinsics.checkNotNullExpressionValue(richGridIds, "getAppWidgetIds(...)");
        for (int widgetId : richGridIds) {
            WeeklyGridRichLargeRenderer.INSTANCE.updateWidget(context, appWidgetManager, widgetId, appWidgetManager.getAppWidgetOptions(widgetId));
        }
        int[] richTodayIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ScheduleTodayRichAppWidgetProvider.class));
        Intrinsics.checkNotNullExpressionValue(richTodayIds, "getAppWidgetIds(...)");
        for (int widgetId : richTodayIds) {
            TodayCoursesRichMediumRenderer.instance.update(context, appWidgetManager, widgetId);
        }
        int[] richNextClassIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, NextClassRichWidgetProvider.class));
        Intrinsics.checkNotNullExpressionValue(richNextClassIds, "getAppWidgetIds(...)");
        for (int widgetId : richNextClassIds) {
            NextClassRichSmallRenderer.INSTANCE.renderWidget(context, appWidgetManager, widgetId);
        }
        // This runs after every redraw. schedule checks for placed widgets itself, so with none
        // the alarm ends up cancelled.
        WidgetRefreshAlarm.INSTANCE.schedule(context, ScheduleWidgetStorage.INSTANCE.loadSnapshot(context));
    }
}
