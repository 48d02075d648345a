/*
 * Builds the medium "today" widget as RemoteViews from the stored schedule snapshot and pushes it
 * with AppWidgetManager. update keeps the snapshot's occurrences that start on the current day,
 * orders them with StartTimeComparator, and fills three fixed rows. Each row's colors and badge
 * depend on whether its course has ended, is under way or is still ahead. A footer then shows the
 * total and remaining counts and the end time of the course that starts last. Without a snapshot,
 * week, weekday and occurrences fall back to 0, 0 and an empty list, so the empty state is shown.
 */
package com.norvorix.starschedule;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import app.widget.CourseStatus;
import app.widget.ScheduleWidgetOccurrence;
import app.widget.ScheduleWidgetRenderersKt;
import app.widget.ScheduleWidgetSnapshot;
import app.widget.ScheduleWidgetStorage;
import app.widget.TodayRowIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 今日课程列表（中尺寸）渲染器。
 */
@SourceDebugExtension({"SMAP\nScheduleWidgetRenderers.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetRenderers.kt\ncom/norvorix/starschedule/TodayCoursesMediumRenderer\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,529:1\n774#2:530\n865#2,2:531\n1056#2:533\n1878#2,3:534\n1788#2,4:537\n*S KotlinDebug\n*F\n+ 1 ScheduleWidgetRenderers.kt\ncom/norvorix/starschedule/TodayCoursesMediumRenderer\n*L\n135#1:530\n135#1:531,2\n136#1:533\n178#1:534,3\n229#1:537,4\n*E\n"})
public final class TodayCoursesMediumRenderer {
    // Shared instance; the renderer has no fields, so each call works only from its arguments, the
    // stored snapshot and the clock.
    @NotNull
    public static final TodayCoursesMediumRenderer instance = new TodayCoursesMediumRenderer();

    // Rebuilds the whole widget on each call from a fresh RemoteViews inflated from the layout,
    // and hands it to updateAppWidget, which replaces the widget's previous views.
    public final void update(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetTodayCourses);
        ScheduleWidgetRenderersKt.setOpenAppClick(context, remoteViews);
        ScheduleWidgetSnapshot snapshot = ScheduleWidgetStorage.INSTANCE.loadSnapshot(context);
        // The clock is read once, so the day filter, every row status and the remaining count in
        // one call all compare against the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        int weekNumber = snapshot != null ? snapshot.readCurrentWeekNumber() : 0;
        String weekdayText = ScheduleWidgetRenderersKt.weekdayLabel(snapshot != null ? snapshot.readTodayWeekday() : 0);
        // If weekdayLabel returns an empty string, the title falls back to plain "今日" with no
        // separator.
        String titleText = weekdayText.length() > 0 ? "今日 · " + weekdayText : "今日";
        remoteViews.setTextViewText(R.id.todayTitle, titleText);
        // A week number of 0 or less, including the missing-snapshot default, blanks the week
        // label instead of printing "第0周".
        remoteViews.setTextViewText(R.id.todayWeek, weekNumber > 0 ? "第" + weekNumber + "周" : "");
        Iterable occurrences = snapshot != null ? snapshot.readOccurrences() : CollectionsKt.emptyList();
        Collection todaysOccurrences = new ArrayList();
        for (Object occurrence : occurrences) {
            // Keeps only occurrences whose start falls on the same day as now, as decided by
            // isSameDay.
            if (ScheduleWidgetRenderersKt.isSameDay(((ScheduleWidgetOccurrence) occurrence).getStartMillis(), currentTimeMillis)) {
                todaysOccurrences.add(occurrence);
            }
        }
        // Sorts ascending by start time into a new list; Kotlin's sortedWith is stable, so courses
        // with equal starts keep their snapshot order.
        List sortedCourses = CollectionsKt.sortedWith(todaysOccurrences, new StartTimeComparator<>());
        // There are exactly three row slots; courses beyond the third are not shown but still
        // count in the footer summary.
        List rowIds = CollectionsKt.listOf(
                new TodayRowIds[]{new TodayRowIds(R.id.todayRow1Container, R.id.todayRow1Time, R.id.todayRow1Accent, R.id.todayRow1Name, R.id.todayRow1Badge, R.id.todayRow1Room),
                        new TodayRowIds(R.id.todayRow2Container, R.id.todayRow2Time, R.id.todayRow2Accent, R.id.todayRow2Name, R.id.todayRow2Badge, R.id.todayRow2Room),
                        new TodayRowIds(R.id.todayRow3Container, R.id.todayRow3Time, R.id.todayRow3Accent, R.id.todayRow3Name, R.id.todayRow3Badge, R.id.todayRow3Room)});
        // The empty state pushes the update and returns early, leaving rows and summary untouched.
        if (sortedCourses.isEmpty()) {
            remoteViews.setViewVisibility(R.id.todayEmpty, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.todayList, View.GONE);
            remoteViews.setViewVisibility(R.id.todayFooter, View.GONE);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }
        remoteViews.setViewVisibility(R.id.todayEmpty, View.GONE);
        remoteViews.setViewVisibility(R.id.todayList, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.todayFooter, View.VISIBLE);
        int index = 0;
        // Walks the three slots with a 0-based index; a slot with no matching course is hidden
        // with GONE, so with two courses the third row collapses.
        for (Object item : rowIds) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            TodayRowIds ids = (TodayRowIds) item;
            List shownCourses = CollectionsKt.take(sortedCourses, 3);
            ScheduleWidgetOccurrence course = (ScheduleWidgetOccurrence) CollectionsKt.getOrNull(shownCourses, index);
            if (course == null) {
                remoteViews.setViewVisibility(ids.readContainerId(), View.GONE);
            } else {
                remoteViews.setViewVisibility(ids.readContainerId(), View.VISIBLE);
                // Ended at or before now is DONE, otherwise started at or before now is CURRENT,
                // otherwise UPCOMING. Example: a course from 10:00 to 11:40 checked at 10:30 is
                // CURRENT, and at exactly 11:40 it is DONE because the end test uses <=.
                CourseStatus status = course.getEndMillis() <= currentTimeMillis ? CourseStatus.DONE : course.getStartMillis() <= currentTimeMillis ? CourseStatus.CURRENT : CourseStatus.UPCOMING;
                remoteViews.setTextViewText(ids.readTimeId(), course.getStartTime());
                remoteViews.setTextViewText(ids.readNameId(), course.getName());
                remoteViews.setTextViewText(ids.readRoomId(), course.getPlace());
                // Tints the accent view with the course color through setColorFilter; the switch
                // below then changes only the accent's alpha.
                remoteViews.setInt(ids.readAccentId(), "setColorFilter", ScheduleWidgetRenderersKt.parseColorOrDefault(course.getColor()));
                // Each branch sets the time, name and room colors, the accent alpha and the badge
                // visibility, and only the CURRENT branch shows the badge.
                switch (status) {
                    case UPCOMING:
                        remoteViews.setTextColor(ids.readTimeId(), Color.parseColor("#374151"));
                        remoteViews.setTextColor(ids.readNameId(), Color.parseColor("#111827"));
                        remoteViews.setTextColor(ids.readRoomId(), Color.parseColor("#9CA3AF"));
                        remoteViews.setInt(ids.readAccentId(), "setAlpha", 200);
                        remoteViews.setViewVisibility(ids.readBadgeId(), View.GONE);
                        break;
                    case CURRENT:
                        remoteViews.setTextColor(ids.readTimeId(), Color.parseColor("#5B5CF6"));
                        remoteViews.setTextColor(ids.readNameId(), Color.parseColor("#111827"));
                        remoteViews.setTextColor(ids.readRoomId(), Color.parseColor("#6B7280"));
                        remoteViews.setInt(ids.readAccentId(), "setAlpha", 255);
                        remoteViews.setViewVisibility(ids.readBadgeId(), View.VISIBLE);
                        break;
                    case DONE:
                        remoteViews.setTextColor(ids.readTimeId(), Color.parseColor("#D1D5DB"));
                        remoteViews.setTextColor(ids.readNameId(), Color.parseColor("#9CA3AF"));
                        remoteViews.setTextColor(ids.readRoomId(), Color.parseColor("#D1D5DB"));
                        remoteViews.setInt(ids.readAccentId(), "setAlpha", 80);
                        remoteViews.setViewVisibility(ids.readBadgeId(), View.GONE);
                        break;
                    default:
                        // Any status outside the three handled values throws.
                        throw new NoWhenBranchMatchedException();
                }
            }
            index = nextIndex;
        }
        // 已结束的课程数
        int doneCount;
        if (sortedCourses instanceof Collection && sortedCourses.isEmpty()) {
            doneCount = 0;
        } else {
            // Counts courses whose end is at or before now, the same test that marks a row DONE,
            // across all of today's courses rather than only the three shown.
            doneCount = 0;
            for (Object item : sortedCourses) {
                if (((ScheduleWidgetOccurrence) item).getEndMillis() <= currentTimeMillis && ++doneCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        int totalCount = sortedCourses.size();
        // Example: five courses today with two ended gives "共5节 · 剩3节"; the lower bound of 0 keeps
        // the remaining count from going negative.
        int remainingCount = RangesKt.coerceAtLeast(totalCount - doneCount, 0);
        remoteViews.setTextViewText(R.id.todaySummary, "共" + totalCount + "节 · 剩" + remainingCount + "节");
        // The list is ordered by start, so this is the course that starts last; its end time is
        // shown even if an earlier, longer course ends later.
        ScheduleWidgetOccurrence lastCourse = (ScheduleWidgetOccurrence) CollectionsKt.lastOrNull(sortedCourses);
        if (lastCourse != null) {
            remoteViews.setTextViewText(R.id.todayEndTime, "下课 " + lastCourse.getEndTime());
        } else {
            remoteViews.setTextViewText(R.id.todayEndTime, "");
        }
        // Only the non-empty path reaches here, with rows, summary and end time filled in.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    // Orders ScheduleWidgetOccurrence items by ascending startMillis; as a raw Comparator it casts
    // both arguments, so any other element type fails with ClassCastException.
    @SourceDebugExtension({"SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 ScheduleWidgetRenderers.kt\ncom/norvorix/starschedule/TodayCoursesMediumRenderer\n*L\n1#1,328:1\n136#2:329\n*E\n"})
    public static final class StartTimeComparator<T> implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            return ComparisonsKt.compareValues(Long.valueOf(((ScheduleWidgetOccurrence) o1).getStartMillis()), Long.valueOf(((ScheduleWidgetOccurrence) o2).getStartMillis()));
        }
    }
}
