/*
 * Tests the six home screen widgets end to end. A schedule snapshot is saved through the widget
 * bridge, a widget is placed on the shadow launcher, and the views it shows are checked for text,
 * colour and visibility. setUp waits until the real clock is safely inside today, because snapshot
 * builds courses around the current time and the expected states depend on that clock. Further
 * cases cover empty states, grid image sizing from launcher options, arming, cancelling and firing
 * the refresh alarm, the content provider serving the stored JSON, and the slot labels of the rich
 * weekly grid.
 */
package com.norvorix.starschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget.ScheduleWidgetOccurrence;
import app.widget.ScheduleWidgetRenderersKt;
import app.widget.WidgetRefreshAlarm;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleWidgetsTest {
    static final int GONE = View.GONE;
    static final int SHOWN = View.VISIBLE;
    final Application ctx = RuntimeEnvironment.getApplication();
    /**
     * The shadow launcher, the alarm manager and its shadow all come from the application
     * Robolectric provides for the current test.
     */
    final ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(ctx));
    final AlarmManager alarms = ctx.getSystemService(AlarmManager.class);
    final ShadowAlarmManager alarmShadow = shadowOf(alarms);
    DartSide dart;
    long now;
    long dayStart;
    long dayEnd;
    int weekday;

    @Before
    public void setUp() throws Exception {
        dart = DartSide.start();
        // The widgets read the real clock: keep at least 1 min after the start of today and 3 min before its end.
        while (true) {
            now = System.currentTimeMillis();
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(now);
            // Calendar numbers Sunday 1 to Saturday 7, and (d + 5) % 7 + 1 renumbers that to
            // Monday 1 through Sunday 7. For example, Monday 2 gives 7 % 7 + 1 = 1, and Sunday 1
            // gives 6 % 7 + 1 = 7.
            weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            // These are the midnights at the start and end of today in the default time zone.
            // Adding one calendar day rather than 24 hours keeps dayEnd at the next midnight even
            // across a daylight-saving change.
            dayStart = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_YEAR, 1);
            dayEnd = day.getTimeInMillis();
            // The clock is rechecked every 5 seconds until now is at least 1 minute past midnight
            // and 3 minutes before the next one. This leaves d in snapshot at least 60,000 / 5 =
            // 12,000 ms.
            if (now - dayStart >= 60_000 && dayEnd - now >= 180_000) {
                return;
            }
            Thread.sleep(5_000);
        }
    }

    /**
     * The title, location and teacher are derived from the id: id "c" gives 课c, Rc and Tc, and the
     * next-class widgets later show the last two as "Rc  Tc".
     */
    static JSONObject course(String id, long start, long end, String startText, String endText) throws Exception {
        return new JSONObject().put("id", id).put("title", "课" + id).put("location", "R" + id).put("teacher", "T" + id)
                .put("colorHex", "#10B981").put("startAtMillis", start).put("endAtMillis", end)
                .put("startTimeText", startText).put("endTimeText", endText);
    }

    /**
     * A weekly grid cell two periods long, starting at the given period on day 1 to 7.
     */
    static JSONObject cell(int day, int start, String name) throws Exception {
        return new JSONObject().put("day", day).put("startPeriod", start).put("span", 2).put("shortName", name).put("colorHex", "#F97316");
    }

    /** Today: d done, c running, u1 and u2 later; y yesterday, t tomorrow; a grid of three cells. */
    String snapshot() throws Exception {
        // d is a fifth of the shorter distance to either midnight, capped at 10 minutes, so every
        // course from d (starting at now - 3d) to u2 (ending at now + 4d) falls inside today. At
        // noon, d is 600,000 ms and c runs from 11:50 to 12:10. The time texts are fixed labels,
        // unrelated to the millis.
        long d = Math.min(600_000, Math.min(now - dayStart, dayEnd - now) / 5);
        // u2 comes first in the array, yet the list widgets are expected in start order, so they
        // must sort by start rather than keep array order.
        JSONArray courses = new JSONArray().put(course("u2", now + 3 * d, now + 4 * d, "16:00", "17:40"))
                .put(course("d", now - 3 * d, now - 2 * d, "08:00", "09:40")).put(course("c", now - d, now + d, "10:00", "11:40"))
                .put(course("u1", now + 2 * d, now + 3 * d, "14:00", "15:40"))
                .put(course("y", dayStart - 7_200_000, dayStart - 3_600_000, "08:00", "09:40"))
                .put(course("t", dayEnd + 3_600_000, dayEnd + 7_200_000, "08:00", "09:40"));
        // There are two cells today and one tomorrow; weekday % 7 + 1 wraps Sunday (7) around to
        // Monday (1).
        JSONArray grid = new JSONArray().put(cell(weekday, 1, "高数")).put(cell(weekday, 3, "英语")).put(cell(weekday % 7 + 1, 5, "物理"));
        return new JSONObject().put("scheduleName", "2027春季").put("currentWeekNumber", 3).put("todayWeekday", weekday)
                .put("totalPeriods", 8).put("occurrences", courses).put("weeklyGrid", grid).toString();
    }

    /** Only yesterday's course, no grid: nothing for any widget to show. */
    String endedSnapshot() throws Exception {
        return new JSONObject().put("occurrences", new JSONArray().put(course("y", dayStart - 7_200_000, dayStart - 3_600_000, "08:00", "09:40"))).toString();
    }

    void save(String json) {
        assertNull(dart.call(DartSide.WIDGETS, "saveScheduleSnapshot", json).errorCode);
    }

    View place(Class<? extends AppWidgetProvider> provider) {
        // Creating the widget runs its provider's update, so the returned view already reflects
        // the snapshot saved before.
        return launcher.getViewFor(launcher.createWidget(provider, R.layout.widgetNextClass));
    }

    /** The texts of the views, joined by "|". */
    static String text(View widget, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Each id must be a TextView, or the cast fails. Two views with texts a and b give
            // "a|b".
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) widget.findViewById(id)).getText());
        }
        return texts.toString();
    }

    static int color(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getCurrentTextColor();
    }

    static int shown(View widget, int id) {
        return widget.findViewById(id).getVisibility();
    }

    /** The grid image as the launcher reads it: through the content URI the widget shows. */
    Bitmap gridImage(View widget, int id) throws Exception {
        Field field = ImageView.class.getDeclaredField("mUri");
        field.setAccessible(true);
        Uri uri = (Uri) field.get(widget.findViewById(id));
        // The image must be served through the app's own file provider authority and is decoded by
        // opening that URI. An undecodable stream gives a null bitmap, which the callers assert
        // against.
        assertEquals("content://" + ctx.getPackageName() + ".fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void weeklyGridShowsHeaderTodayAndGridImage() throws Exception {
        save(snapshot());
        View widget = place(ScheduleAppWidgetProvider.class);

        assertEquals("第3周 · " + ScheduleWidgetRenderersKt.weekdayLabel(weekday), text(widget, R.id.weeklyHeader));
        int[] labels = {R.id.weekdayLabel1, R.id.weekdayLabel2, R.id.weekdayLabel3, R.id.weekdayLabel4, R.id.weekdayLabel5, R.id.weekdayLabel6, R.id.weekdayLabel7};
        // labels is Monday-first, so weekday - 1 indexes today, expected in #5B5CF6, and weekday %
        // 7 indexes the next day, expected grey. On Sunday the next day is labels[0], Monday.
        assertEquals(Color.parseColor("#5B5CF6"), color(widget, labels[weekday - 1]));
        assertEquals(Color.parseColor("#9CA3AF"), color(widget, labels[weekday % 7]));
        assertEquals(GONE, shown(widget, R.id.emptyView));
        assertNotNull(gridImage(widget, R.id.weeklyGridImage));
    }

    @Test
    public void richWeeklyGridShowsHeaderTodayAndGridImage() throws Exception {
        save(snapshot());
        View widget = place(ScheduleRichAppWidgetProvider.class);

        assertEquals("2027春季  |  第3周  " + ScheduleWidgetRenderersKt.weekdayLabel(weekday), text(widget, R.id.headerSubtitleText));
        int[] labels = {R.id.weekdayLabelMon, R.id.weekdayLabelTue, R.id.weekdayLabelWed, R.id.weekdayLabelThu, R.id.weekdayLabelFri, R.id.weekdayLabelSat, R.id.weekdayLabelSun};
        assertEquals(Color.parseColor("#5B5CF6"), color(widget, labels[weekday - 1]));
        assertEquals(Color.parseColor("#9CA3AF"), color(widget, labels[weekday % 7]));
        assertEquals(GONE, shown(widget, R.id.emptyView));
        assertNotNull(gridImage(widget, R.id.gridImage));
    }

    @Test
    public void todayListShowsFirstThreeOfTodayWithStatusAndSummary() throws Exception {
        save(snapshot());
        View widget = place(ScheduleTodayAppWidgetProvider.class);

        // The rows show the first three of today's four courses in start order, d, c and u1,
        // whatever their state; row 2 shows c's start text.
        assertEquals("课d|课c|课u1|10:00", text(widget, R.id.todayRow1Name, R.id.todayRow2Name, R.id.todayRow3Name, R.id.todayRow2Time));
        // The time colours mark the state: finished d in light grey, running c in the accent
        // colour, upcoming u1 dark. Only the running row shows its badge.
        assertEquals(Color.parseColor("#D1D5DB"), color(widget, R.id.todayRow1Time));
        assertEquals(Color.parseColor("#5B5CF6"), color(widget, R.id.todayRow2Time));
        assertEquals(Color.parseColor("#374151"), color(widget, R.id.todayRow3Time));
        assertEquals(List.of(GONE, SHOWN, GONE), List.of(shown(widget, R.id.todayRow1Badge), shown(widget, R.id.todayRow2Badge), shown(widget, R.id.todayRow3Badge)));
        // The summary counts four courses with three not finished (c, u1 and u2). The end time
        // comes from u2's 17:40, the latest course today.
        assertEquals("共4节 · 剩3节", text(widget, R.id.todaySummary));
        assertEquals("下课 17:40", text(widget, R.id.todayEndTime));
        assertEquals(GONE, shown(widget, R.id.todayEmpty));
    }

    @Test
    public void richTodayListShowsNextThreeUnfinishedWithCurrentCard() throws Exception {
        save(snapshot());
        View widget = place(ScheduleTodayRichAppWidgetProvider.class);

        // Unlike the plain list, the rich list leaves out the finished d and starts at the running
        // course, whose card text is white.
        assertEquals("课c|课u1|课u2", text(widget, R.id.richRow1Name, R.id.richRow2Name, R.id.richRow3Name));
        assertEquals("10:00 - 11:40|Tc", text(widget, R.id.richRow1Time, R.id.richRow1Teacher));
        assertEquals(Color.WHITE, color(widget, R.id.richRow1Name));
        assertEquals(Color.parseColor("#111827"), color(widget, R.id.richRow2Name));
        assertEquals(GONE, shown(widget, R.id.emptyView));
    }

    @Test
    public void nextClassShowsCurrentAndFollowingCourse() throws Exception {
        save(snapshot());
        View widget = place(NextClassWidgetProvider.class);

        // The running course c is labelled as current, with location and teacher joined by two
        // spaces, and u1 follows it. The plain widget shows only u1's start text, while the rich
        // one below shows its full range and detail.
        assertEquals("当前|课c|10:00 - 11:40|Rc  Tc", text(widget, R.id.nextLabel, R.id.nextName, R.id.nextTime, R.id.nextDetail));
        assertEquals("接下来|课u1|14:00", text(widget, R.id.afterLabel, R.id.afterName, R.id.afterTime));
        assertEquals(GONE, shown(widget, R.id.emptyView));
    }

    @Test
    public void richNextClassShowsCurrentCardAndFollowingDetails() throws Exception {
        save(snapshot());
        View widget = place(NextClassRichWidgetProvider.class);

        assertEquals("当前|课c|10:00 - 11:40|Rc  Tc", text(widget, R.id.nextLabel, R.id.nextName, R.id.nextTime, R.id.nextDetail));
        assertEquals(Color.WHITE, color(widget, R.id.nextName));
        assertEquals("接下来|课u1|14:00 - 15:40|Ru1  Tu1", text(widget, R.id.afterLabel, R.id.afterName, R.id.afterTime, R.id.afterDetail));
        assertEquals(GONE, shown(widget, R.id.emptyView));
    }

    /**
     * For each provider, the ids of the empty-state view and of the view holding content.
     */
    static final Map<Class<? extends AppWidgetProvider>, int[]> EMPTY_AND_CONTENT = Map.of(
            ScheduleAppWidgetProvider.class, new int[]{R.id.emptyView, R.id.weeklyGridImage},
            ScheduleRichAppWidgetProvider.class, new int[]{R.id.emptyView, R.id.gridImage},
            ScheduleTodayAppWidgetProvider.class, new int[]{R.id.todayEmpty, R.id.todayList},
            ScheduleTodayRichAppWidgetProvider.class, new int[]{R.id.emptyView, R.id.richList},
            NextClassWidgetProvider.class, new int[]{R.id.emptyView, R.id.nextContent},
            NextClassRichWidgetProvider.class, new int[]{R.id.emptyView, R.id.nextContent});

    static void assertEmpty(boolean empty, Class<?> kind, View widget) {
        int[] ids = EMPTY_AND_CONTENT.get(kind);
        // Empty means [VISIBLE, GONE] and content means [GONE, VISIBLE]; the provider's name
        // serves as the failure message.
        assertEquals(kind.getSimpleName(), empty ? List.of(SHOWN, GONE) : List.of(GONE, SHOWN), List.of(shown(widget, ids[0]), shown(widget, ids[1])));
    }

    @Test
    public void everyWidgetShowsItsEmptyStateWithNothingLeftOrASnapshotThatIsNotJson() throws Exception {
        // A snapshot holding only yesterday's course, and text that is not JSON at all, must both
        // give every widget its empty state. save still expects no error code for the non-JSON
        // text.
        for (String json : new String[]{endedSnapshot(), "not json {"}) {
            save(json);
            for (Class<? extends AppWidgetProvider> kind : AppStart.PROVIDERS) {
                assertEmpty(true, kind, place(kind));
            }
        }
    }

    @Test
    public void gridsRedrawAtTheSizeTheLauncherReports() throws Exception {
        save(snapshot());
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 300);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 400);
        float density = ctx.getResources().getDisplayMetrics().density;
        // provider, image, dp taken off the height for the header
        Object[][] grids = {{ScheduleAppWidgetProvider.class, R.id.weeklyGridImage, 65}, {ScheduleRichAppWidgetProvider.class, R.id.gridImage, 90}};
        for (Object[] grid : grids) {
            @SuppressWarnings("unchecked")
            int id = launcher.createWidget((Class<? extends AppWidgetProvider>) grid[0], R.layout.widgetNextClass);
            // The provider the shadow holds for this id is called directly with the new options,
            // as a launcher resize would do.
            launcher.getAppWidgetProviderFor(id).onAppWidgetOptionsChanged(ctx, AppWidgetManager.getInstance(ctx), id, options);
            Bitmap image = gridImage(launcher.getViewFor(id), (int) grid[1]);
            // The image must be the full reported width and the height less the header, in pixels,
            // each truncated. At density 1.5 the plain grid gives 450x502 (335 dp * 1.5 = 502.5)
            // and the rich one 450x465.
            assertEquals((int) (300 * density) + "x" + (int) ((400 - (int) grid[2]) * density), image.getWidth() + "x" + image.getHeight());
        }
    }

    @Test
    public void everyProviderKeepsTheRefreshAlarmInStepWhenEnabledOrDisabled() throws Exception {
        save(snapshot());
        PendingIntent refresh = WidgetRefreshAlarm.INSTANCE.buildPendingIntent(ctx);
        for (Class<? extends AppWidgetProvider> kind : AppStart.PROVIDERS) {
            // An alarm with the refresh intent is set before each onDisabled, so every provider
            // must cancel it on its own. Each call uses a fresh instance, so no state carries over
            // between providers.
            alarms.set(AlarmManager.RTC, now + 3_600_000, refresh); // left from the last widget, just removed
            kind.getDeclaredConstructor().newInstance().onDisabled(ctx);
            assertEquals(kind.getSimpleName(), List.of(), alarmShadow.getScheduledAlarms());
        }
        // With one widget placed, each provider's onEnabled must arm exactly one alarm after the
        // previous one has been cancelled.
        place(NextClassWidgetProvider.class);
        for (Class<? extends AppWidgetProvider> kind : AppStart.PROVIDERS) {
            alarms.cancel(refresh);
            kind.getDeclaredConstructor().newInstance().onEnabled(ctx);
            assertEquals(kind.getSimpleName(), 1, alarmShadow.getScheduledAlarms().size());
        }
    }

    @Test
    public void refreshAlarmIsArmedAtTheNextBoundaryWhileWidgetsArePlacedAndCancelledWithNone() throws Exception {
        // A one-minute course starting two minutes from now makes its start the next boundary.
        long start = now + 120_000;
        save(new JSONObject().put("occurrences", new JSONArray().put(course("a", start, start + 60_000, "", ""))).toString());
        alarms.set(AlarmManager.RTC, now + 3_600_000, WidgetRefreshAlarm.INSTANCE.buildPendingIntent(ctx)); // from widgets since removed
        // Reloading with no widgets placed must cancel the leftover alarm rather than arm a new
        // one.
        dart.call(DartSide.WIDGETS, "reloadScheduleWidgets", null);
        assertEquals(List.of(), alarmShadow.getScheduledAlarms());

        place(NextClassWidgetProvider.class);
        place(ScheduleTodayAppWidgetProvider.class);
        // Two placed widgets still share a single alarm. It fires at the course start as
        // RTC_WAKEUP, whereas the leftover alarm was plain RTC.
        assertEquals(1, alarmShadow.getScheduledAlarms().size());
        assertEquals(start, alarmShadow.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarmShadow.peekNextScheduledAlarm().type);
    }

    @Test
    public void firedRefreshAlarmRedrawsEveryWidget() throws Exception {
        save(endedSnapshot());
        Map<Integer, Class<? extends AppWidgetProvider>> placed = new HashMap<>();
        for (Class<? extends AppWidgetProvider> kind : AppStart.PROVIDERS) {
            placed.put(launcher.createWidget(kind, R.layout.widgetNextClass), kind);
        }
        save(snapshot());
        // Sending the PendingIntent delivers the refresh, and idling the main looper runs it.
        // After that, every widget placed under the empty snapshot must show content, and there
        // must still be exactly one alarm.
        alarmShadow.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        placed.forEach((id, kind) -> assertEmpty(false, kind, launcher.getViewFor(id)));
        assertEquals(1, alarmShadow.getScheduledAlarms().size());
    }

    String query(String path) {
        try (Cursor cursor = ctx.getContentResolver().query(Uri.parse("content://" + ScheduleContentProvider.AUTHORITY + path), null, null, null, null)) {
            // A null cursor gives null, a cursor with no rows gives "no row", and otherwise the
            // result is the json column of the first row.
            return cursor == null ? null : cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("json")) : "no row";
        }
    }

    @Test
    public void contentProviderServesTheStoredSnapshotJson() throws Exception {
        // Before any save the provider serves "{}". After a save it serves the exact saved text,
        // and an unknown path gives no cursor at all.
        assertEquals("{}", query("/snapshot"));
        String json = snapshot();
        save(json);
        assertEquals(json, query("/snapshot"));
        assertNull(query("/other"));
    }

    @Test
    public void richGridSlotLabelsAreDistinctTimePairsNumberedInStartOrder() {
        List<ScheduleWidgetOccurrence> occurrences = new ArrayList<>();
        String[][] times = {{"10:00", "11:40"}, {"9:00", "9:45"}, {"08:00", "09:40"}, {"08:00", "09:40"}, {" ", "12:00"}, {"08:00", "10:00"}};
        for (String[] time : times) {
            occurrences.add(new ScheduleWidgetOccurrence("x", "n", "", "", "#000000", 0, 0, time[0], time[1]));
        }
        // The duplicate 08:00–09:40 pair merges into one slot and the pair with a blank start is
        // dropped. The rest are numbered from 1 by start time, comparing times as times: as text,
        // "9:00" would sort after "10:00".
        assertEquals(Map.of(1, new Pair<>("08:00", "09:40"), 2, new Pair<>("08:00", "10:00"), 3, new Pair<>("9:00", "9:45"), 4, new Pair<>("10:00", "11:40")),
                WeeklyGridRichLargeRenderer.INSTANCE.buildSlotLabels(occurrences));
    }
}
