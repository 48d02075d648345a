/*
 * Builds the rich medium widget, which shows up to three occurrences from the stored snapshot that
 * have not yet ended, each as a card with time range, name, room and instructor. update composes
 * the header from week number and weekday and filters by end time against one clock reading. It
 * then sorts with StartTimeComparator and fills three fixed card slots. Cards for courses already
 * under way get a highlighted background and light text, and the others use the default card. With
 * no snapshot, or nothing left to show, the list is hidden and the empty view is shown.
 */
package com.norvorix.starschedule;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import app.widget.RichCellIds;
import app.widget.ScheduleWidgetOccurrence;
import app.widget.ScheduleWidgetRenderersKt;
import app.widget.ScheduleWidgetSnapshot;
import app.widget.ScheduleWidgetStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;

/**
 * 今日课程富信息（中尺寸）。
 */
@SourceDebugExtension({"SMAP\nScheduleWidgetRichRenderers.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetRichRenderers.kt\ncom/norvorix/starschedule/TodayCoursesRichMediumRenderer\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,498:1\n774#2:499\n865#2,2:500\n1056#2:502\n1878#2,3:503\n*S KotlinDebug\n*F\n+ 1 ScheduleWidgetRichRenderers.kt\ncom/norvorix/starschedule/TodayCoursesRichMediumRenderer\n*L\n126#1:499\n126#1:500,2\n127#1:502\n167#1:503,3\n*E\n"})
public final class TodayCoursesRichMediumRenderer {
    // Shared instance; the renderer has no fields, so each update depends only on its arguments,
    // the stored snapshot and the clock.
    @NotNull
    public static final TodayCoursesRichMediumRenderer instance = new TodayCoursesRichMediumRenderer();

    public final void update(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetTodayCoursesRich);
        ScheduleWidgetRenderersKt.setOpenAppClick(context, remoteViews);
        ScheduleWidgetSnapshot snapshot = ScheduleWidgetStorage.INSTANCE.loadSnapshot(context);
        long currentTimeMillis = System.currentTimeMillis();
        int weekNumber = snapshot != null ? snapshot.readCurrentWeekNumber() : 0;
        String weekdayText = ScheduleWidgetRenderersKt.weekdayLabel(snapshot != null ? snapshot.readTodayWeekday() : 0);
        // Joins the parts with " · " only when both exist: week 5 plus a weekday label L gives
        // "第5周 · L", only L gives "L", and neither leaves the header empty.
        StringBuilder sb = new StringBuilder();
        if (weekNumber > 0) {
            sb.append("第" + weekNumber + "周");
        }
        if (weekdayText.length() > 0) {
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(weekdayText);
        }
        String headerText = sb.toString();
        remoteViews.setTextViewText(R.id.richHeader, headerText);
        Iterable occurrences = snapshot != null ? snapshot.readOccurrences() : CollectionsKt.emptyList();
        Collection upcomingOccurrences = new ArrayList();
        for (Object occurrence : occurrences) {
            // Keeps every occurrence whose end is still after now, with no same-day test, so the
            // cards are not limited to today's date.
            if (((ScheduleWidgetOccurrence) occurrence).getEndMillis() > currentTimeMillis) {
                upcomingOccurrences.add(occurrence);
            }
        }
        // Sorts by start ascending before taking three, so these are the earliest-starting
        // unfinished courses, and a course already under way comes ahead of later ones.
        List nextThree = CollectionsKt.take(CollectionsKt.sortedWith(upcomingOccurrences, new StartTimeComparator<>()), 3);
        List rowIds = CollectionsKt.listOf(
                new RichCellIds[]{new RichCellIds(R.id.richRow1Accent, R.id.richRow1Container, R.id.richRow1Name, R.id.richRow1Room, R.id.richRow1Teacher, R.id.richRow1Time),
                        new RichCellIds(R.id.richRow2Accent, R.id.richRow2Container, R.id.richRow2Name, R.id.richRow2Room, R.id.richRow2Teacher, R.id.richRow2Time),
                        new RichCellIds(R.id.richRow3Accent, R.id.richRow3Container, R.id.richRow3Name, R.id.richRow3Room, R.id.richRow3Teacher, R.id.richRow3Time)});
        // When nothing remains, the update is pushed at once and the card slots are left as the
        // layout defines them.
        if (nextThree.isEmpty()) {
            remoteViews.setViewVisibility(R.id.richList, View.GONE);
            remoteViews.setViewVisibility(R.id.emptyView, View.VISIBLE);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }
        remoteViews.setViewVisibility(R.id.richList, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.emptyView, View.GONE);
        int index = 0;
        // Fills the three slots in order: slot i shows the i-th entry of nextThree, or stays empty
        // when the list is shorter.
        for (Object item : rowIds) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            RichCellIds ids = (RichCellIds) item;
            ScheduleWidgetOccurrence course = (ScheduleWidgetOccurrence) CollectionsKt.getOrNull(nextThree, index);
            if (course == null) {
                // A missing row keeps its space, so the cards stay the same height.
                remoteViews.setViewVisibility(ids.readContainerId(), View.INVISIBLE);
            } else {
                remoteViews.setViewVisibility(ids.readContainerId(), View.VISIBLE);
                int color = ScheduleWidgetRenderersKt.parseColorOrDefault(course.getColor());
                remoteViews.setInt(ids.readAccentId(), "setColorFilter", color);
                // The time shows start and end joined by " - ", for example "08:00 - 09:40" when
                // those are the stored strings.
                remoteViews.setTextViewText(ids.readTimeId(), course.getStartTime() + " - " + course.getEndTime());
                remoteViews.setTextViewText(ids.readNameId(), course.getName());
                remoteViews.setTextViewText(ids.readRoomId(), course.getPlace());
                remoteViews.setTextViewText(ids.readTeacherId(), course.getInstructor());
                // 已开始的课程使用高亮卡片
                boolean isCurrent = course.getStartMillis() <= currentTimeMillis;
                // The filter above kept only courses ending after now, so a started course here is
                // one in progress; its time text is white on the highlighted card and in the
                // course color otherwise.
                remoteViews.setTextColor(ids.readTimeId(), isCurrent ? Color.parseColor("#FFFFFF") : color);
                // Both branches set the background and all three other text colors, so a card's
                // look depends only on whether its course has started.
                if (isCurrent) {
                    remoteViews.setInt(ids.readContainerId(), "setBackgroundResource", R.drawable.richCardCurrent);
                    remoteViews.setTextColor(ids.readNameId(), Color.parseColor("#FFFFFF"));
                    remoteViews.setTextColor(ids.readRoomId(), Color.parseColor("#E0E7FF"));
                    remoteViews.setTextColor(ids.readTeacherId(), Color.parseColor("#C7D2FE"));
                } else {
                    remoteViews.setInt(ids.readContainerId(), "setBackgroundResource", R.drawable.richCardDefault);
                    remoteViews.setTextColor(ids.readNameId(), Color.parseColor("#111827"));
                    remoteViews.setTextColor(ids.readRoomId(), Color.parseColor("#6B7280"));
                    remoteViews.setTextColor(ids.readTeacherId(), Color.parseColor("#9CA3AF"));
                }
            }
            index = nextIndex;
        }
        // Pushes the finished views, which replace the widget's previous content.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    // Orders ScheduleWidgetOccurrence items by ascending startMillis, casting the raw arguments,
    // so any other element type fails with ClassCastException.
    @SourceDebugExtension({"SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 ScheduleWidgetRichRenderers.kt\ncom/norvorix/starschedule/TodayCoursesRichMediumRenderer\n*L\n1#1,328:1\n127#2:329\n*E\n"})
    public static final class StartTimeComparator<T> implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            return ComparisonsKt.compareValues(Long.valueOf(((ScheduleWidgetOccurrence) o1).getStartMillis()), Long.valueOf(((ScheduleWidgetOccurrence) o2).getStartMillis()));
        }
    }
}
