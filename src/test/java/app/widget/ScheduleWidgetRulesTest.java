package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleWidgetRulesTest {
    /** A fixed Monday, 1 March 2027, at hour:minute in the default time zone (hour 24 is the next midnight). */
    static long at(int hour, int minute) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2027, Calendar.MARCH, 1, hour, minute);
        return day.getTimeInMillis();
    }

    static ScheduleWidgetOccurrence occ(String id, long start, long end) {
        return new ScheduleWidgetOccurrence(id, id, "", "", "#000000", start, end, "", "");
    }

    static ScheduleWidgetSnapshot snap(ScheduleWidgetOccurrence... occurrences) {
        return new ScheduleWidgetSnapshot(1, "s", 0, List.of(occurrences), List.of(), 0, 0, 8);
    }

    static String pick(ScheduleWidgetSnapshot snapshot, long now) {
        CurrentAndNext pair = snapshot.findCurrentAndNext(now);
        return pair == null ? null : pair.firstLabel + " " + pair.first.id + ", " + pair.secondLabel + " " + (pair.second == null ? "-" : pair.second.id);
    }

    @Test
    public void findCurrentAndNextPicksTheRunningOrFirstUpcomingCourseAndTheOneAfter() {
        ScheduleWidgetOccurrence a = occ("a", at(8, 0), at(9, 40));
        ScheduleWidgetSnapshot day = snap(occ("late", at(14, 0), at(15, 0)), occ("b", at(9, 40), at(11, 0)), a, occ("same", at(8, 0), at(8, 30)));

        assertEquals("当前 a, 接下来 b", pick(day, at(9, 0)));
        assertEquals("当前 b, 接下来 late", pick(day, at(9, 40)));
        assertEquals("当前 late, 接下来 -", pick(day, at(14, 30)));
        assertEquals("当前 a, 接下来 o", pick(snap(a, occ("o", at(9, 0), at(10, 0))), at(8, 30)));
        assertEquals("接下来 a, 之后 b", pick(day, at(7, 0)));
        assertNull(pick(day, at(15, 0)));
        assertNull(pick(snap(), at(7, 0)));
    }

    @Test
    public void nextUpdateIsTheEarliestBoundaryAtLeastAMinuteAhead() {
        long now = at(10, 0);
        ScheduleWidgetOccurrence past = occ("past", at(8, 0), at(9, 0));

        assertEquals(at(10, 30), (long) snap(occ("soon", now + 30_000, at(10, 30)), occ("b", at(11, 0), at(12, 0))).nextUpdateMillis(now));
        assertEquals(at(11, 0), (long) snap(past, occ("b", at(11, 0), at(12, 0))).nextUpdateMillis(now));
        assertEquals(at(24, 0), (long) snap(past).nextUpdateMillis(now));
        assertEquals(at(24, 0) + 30_000, (long) snap().nextUpdateMillis(at(24, 0) - 30_000));
    }

    @Test
    public void occurrencesOnDayKeepsTodaysUnfinishedCoursesInStartOrder() {
        List<String> ids = new ArrayList<>();
        for (ScheduleWidgetOccurrence occurrence : snap(occ("later", at(14, 0), at(15, 0)), occ("tomorrow", at(32, 0), at(33, 0)),
                occ("running", at(9, 30), at(11, 0)), occ("done", at(8, 0), at(9, 0)), occ("endsNow", at(9, 0), at(10, 0)),
                occ("overnight", at(-1, 0), at(10, 30))).occurrencesOnDay(at(10, 0))) {
            ids.add(occurrence.id);
        }
        assertEquals(List.of("running", "later"), ids);
    }

    @Test
    public void fromJsonFillsDefaultsSkipsEntriesThatAreNotObjectsAndRejectsMalformedText() {
        assertEquals(new ScheduleWidgetSnapshot(1, "默认课表", 0, List.of(), List.of(), 0, 0, 8), ScheduleWidgetSnapshot.Companion.fromJson("{}"));

        ScheduleWidgetSnapshot parsed = ScheduleWidgetSnapshot.Companion.fromJson(
                "{\"occurrences\": [{\"id\": \"late\", \"startAtMillis\": 5}, {}, 7, null, \"x\"], \"weeklyGrid\": [{}, 3]}");
        assertEquals(List.of(new ScheduleWidgetOccurrence("", "", "", "", "#7AA7FF", 0, 0, "", ""),
                new ScheduleWidgetOccurrence("late", "", "", "", "#7AA7FF", 5, 0, "", "")), parsed.occurrences);
        assertEquals(List.of(new WeeklyGridCourse(1, 1, 1, "", "#7AA7FF")), parsed.weeklyGrid);

        assertNull(ScheduleWidgetSnapshot.Companion.fromJson("not json {"));
        assertNull(ScheduleWidgetSnapshot.Companion.fromJson("[]"));
    }

    @Test
    public void parseColorOrDefaultFallsBackToTheDefaultBlue() {
        assertEquals(Color.rgb(0x10, 0xB9, 0x81), ScheduleWidgetRenderersKt.parseColorOrDefault("#10B981"));
        assertEquals(Color.rgb(0x7A, 0xA7, 0xFF), ScheduleWidgetRenderersKt.parseColorOrDefault("teal-ish"));
        assertEquals(Color.rgb(0x7A, 0xA7, 0xFF), ScheduleWidgetRenderersKt.parseColorOrDefault(""));
    }

    @Test
    public void truncateToWidthKeepsTheLongestPrefixThatFits() {
        Paint paint = new Paint();
        paint.setTextSize(20);

        assertEquals("Algebra", ScheduleWidgetRenderersKt.truncateToWidth("Algebra", paint, paint.measureText("Algebra")));
        assertEquals("Alg", ScheduleWidgetRenderersKt.truncateToWidth("Algebra", paint, paint.measureText("Alg")));
        assertEquals("", ScheduleWidgetRenderersKt.truncateToWidth("Algebra", paint, 0));
    }
}
