/*
 * Holds one parsed schedule snapshot: occurrences with absolute start and end times, cells for a
 * weekly grid, and week, weekday and period counters. Companion.fromJson builds it from JSON text,
 * filling in defaults for absent keys and returning null when parsing throws. Each query method
 * takes a clock value and changes no state: findCurrentAndNext picks what to show,
 * occurrencesOnDay lists what is left of that calendar day, and nextUpdateMillis says when those
 * answers may next change. Day boundaries come from Calendar in the default time zone, through the
 * companion's isSameDay and startOfNextDay helpers.
 */
package app.widget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

@SourceDebugExtension("SMAP\nScheduleWidgetStorage.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetStorage.kt\ncom/example/starschedule/ScheduleWidgetSnapshot\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,281:1\n774#2:282\n865#2,2:283\n1056#2:285\n295#2,2:286\n295#2,2:288\n295#2,2:290\n295#2,2:292\n774#2:294\n865#2,2:295\n1056#2:297\n*S KotlinDebug\n*F\n+ 1 ScheduleWidgetStorage.kt\ncom/example/starschedule/ScheduleWidgetSnapshot\n*L\n56#1:282\n56#1:283,2\n57#1:285\n62#1:286,2\n66#1:288,2\n68#1:290,2\n78#1:292,2\n93#1:294\n93#1:295,2\n94#1:297\n*E\n")
public final class ScheduleWidgetSnapshot {
    /**
     * Copied from the JSON as read and defaulting to 1 when absent; no value is rejected.
     */
    public final int schemaVersion;

    /**
     * fromJson supplies this list already sorted by start time, but the constructor keeps whatever
     * order it is given, so the query methods sort it again themselves.
     */
    @NotNull
    public final List<ScheduleWidgetOccurrence> occurrences;

    /**
     * Grid cells stay in JSON array order, unsorted and not range-checked.
     */
    @NotNull
    public final List<WeeklyGridCourse> weeklyGrid;
    /**
     * This field and todayWeekday both default to 0 when the JSON lacks them.
     */
    public final int currentWeekNumber;

    public final int todayWeekday;
    /**
     * Defaults to 8 when absent from the JSON.
     */
    public final int totalPeriods;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Falls back to a fixed default label when the key is absent.
     */
    @NotNull
    public final String scheduleName;
    /**
     * Defaults to 0 when absent; none of the query methods read it.
     */
    public final long generatedAtMillis;

    /**
     * Throws when the name or either list is null, and stores the lists by reference without
     * copying them.
     */
    public ScheduleWidgetSnapshot(int schemaVersion, @NotNull String scheduleName, long generatedAtMillis, @NotNull List<ScheduleWidgetOccurrence> occurrences, @NotNull List<WeeklyGridCourse> weeklyGrid, int currentWeekNumber, int todayWeekday, int totalPeriods) {
        Intrinsics.checkNotNullParameter(scheduleName, "scheduleName");
        Intrinsics.checkNotNullParameter(occurrences, "occurrences");
        Intrinsics.checkNotNullParameter(weeklyGrid, "weeklyGrid");
        this.schemaVersion = schemaVersion;
        this.scheduleName = scheduleName;
        this.generatedAtMillis = generatedAtMillis;
        this.occurrences = occurrences;
        this.weeklyGrid = weeklyGrid;
        this.currentWeekNumber = currentWeekNumber;
        this.todayWeekday = todayWeekday;
        this.totalPeriods = totalPeriods;
    }

    /**
     * Each set mask bit keeps the current field instead of the argument: bit 1 schemaVersion, 2
     * scheduleName, 4 generatedAtMillis, 8 occurrences, 16 weeklyGrid, 32 currentWeekNumber, 64
     * todayWeekday, 128 totalPeriods. Example: mask 6 keeps the name and the timestamp and takes
     * the other six values from the arguments.
     */
    public static ScheduleWidgetSnapshot copy$default(ScheduleWidgetSnapshot snapshot, int schemaVersion, String scheduleName, long generatedAtMillis, List occurrences, List weeklyGrid, int currentWeekNumber, int todayWeekday, int totalPeriods, int mask, Object unused) {
        return snapshot.copy((mask & 1) != 0 ? snapshot.schemaVersion : schemaVersion, (mask & 2) != 0 ? snapshot.scheduleName : scheduleName, (mask & 4) != 0 ? snapshot.generatedAtMillis : generatedAtMillis, (mask & 8) != 0 ? snapshot.occurrences : occurrences, (mask & 16) != 0 ? snapshot.weeklyGrid : weeklyGrid, (mask & 32) != 0 ? snapshot.currentWeekNumber : currentWeekNumber, (mask & 64) != 0 ? snapshot.todayWeekday : todayWeekday, (mask & 128) != 0 ? snapshot.totalPeriods : totalPeriods);
    }

    /**
     * component1 to component8 return the fields in constructor order, which positional
     * destructuring relies on.
     */
    public final int component1() {
        return this.schemaVersion;
    }

    @NotNull
    public final String component2() {
        return this.scheduleName;
    }

    public final long component3() {
        return this.generatedAtMillis;
    }

    @NotNull
    public final List<ScheduleWidgetOccurrence> component4() {
        return this.occurrences;
    }

    @NotNull
    public final List<WeeklyGridCourse> component5() {
        return this.weeklyGrid;
    }

    public final int component6() {
        return this.currentWeekNumber;
    }

    public final int component7() {
        return this.todayWeekday;
    }

    public final int component8() {
        return this.totalPeriods;
    }

    /**
     * Builds a new instance with the same null checks as the constructor; the lists are shared
     * with the new instance, not copied.
     */
    @NotNull
    public final ScheduleWidgetSnapshot copy(int schemaVersion, @NotNull String scheduleName, long generatedAtMillis, @NotNull List<ScheduleWidgetOccurrence> occurrences, @NotNull List<WeeklyGridCourse> weeklyGrid, int currentWeekNumber, int todayWeekday, int totalPeriods) {
        Intrinsics.checkNotNullParameter(scheduleName, "scheduleName");
        Intrinsics.checkNotNullParameter(occurrences, "occurrences");
        Intrinsics.checkNotNullParameter(weeklyGrid, "weeklyGrid");
        return new ScheduleWidgetSnapshot(schemaVersion, scheduleName, generatedAtMillis, occurrences, weeklyGrid, currentWeekNumber, todayWeekday, totalPeriods);
    }

    // Picks the running occurrence and the one after it, or else the first upcoming one and the one after that.
    @Nullable
    public final CurrentAndNext findCurrentAndNext(long nowMillis) {
        // An occurrence that ends exactly at nowMillis is dropped, so an occurrence is no longer
        // running at its end instant.
        Collection<ScheduleWidgetOccurrence> notEnded = new ArrayList<>();
        for (ScheduleWidgetOccurrence occurrence : this.occurrences) {
            if (occurrence.getEndMillis() > nowMillis) {
                notEnded.add(occurrence);
            }
        }
        // Sorting here lets the scans below meet occurrences earliest start first, whatever order
        // the list was built in.
        List<ScheduleWidgetOccurrence> sorted = CollectionsKt.sortedWith(notEnded, new OccurrenceStartComparator<>());
        // Null means nothing in the list is running or still to come.
        if (sorted.isEmpty()) {
            return null;
        }
        ScheduleWidgetOccurrence current = null;
        // When occurrences overlap, the earliest-starting one that contains now wins.
        for (ScheduleWidgetOccurrence candidate : sorted) {
            if (candidate.getStartMillis() <= nowMillis && candidate.getEndMillis() > nowMillis) {
                current = candidate;
                break;
            }
        }
        if (current != null) {
            ScheduleWidgetOccurrence next = null;
            for (ScheduleWidgetOccurrence candidate : sorted) {
                // Prefers the first other occurrence that starts once the current one ends.
                // Example: at 10:30, with A from 10:00 to 11:00, B from 10:45 to 11:30 and C from
                // 11:00 to 12:00, current is A and next is C, because B starts before A ends.
                // Entries are told apart by id, so any entry sharing the current id is skipped
                // too.
                if (!Intrinsics.areEqual(candidate.getOccurrenceId(), current.getOccurrenceId()) && candidate.getStartMillis() >= current.getEndMillis()) {
                    next = candidate;
                    break;
                }
            }
            // When no such entry exists, settles for any other one starting after now, even if it
            // overlaps the current one. In the example without C this yields B, and next may still
            // stay null.
            if (next == null) {
                for (ScheduleWidgetOccurrence candidate : sorted) {
                    if (!Intrinsics.areEqual(candidate.getOccurrenceId(), current.getOccurrenceId()) && candidate.getStartMillis() > nowMillis) {
                        next = candidate;
                        break;
                    }
                }
            }
            // The first argument is the current occurrence's start.
            return new CurrentAndNext(current.getStartMillis(), current, "当前", next, "接下来");
        }
        // Nothing contains now and every remaining entry ends after now, so this entry starts
        // after now and is the soonest to begin.
        ScheduleWidgetOccurrence first = CollectionsKt.first(sorted);
        ScheduleWidgetOccurrence following = null;
        for (ScheduleWidgetOccurrence candidate : sorted) {
            // A strictly later start is required, so an entry starting at the same instant as the
            // first is never picked as the following one.
            if (!Intrinsics.areEqual(candidate.getOccurrenceId(), first.getOccurrenceId()) && candidate.getStartMillis() > first.getStartMillis()) {
                following = candidate;
                break;
            }
        }
        // The labels here shift one step compared with the running case.
        return new CurrentAndNext(first.getStartMillis(), first, "接下来", following, "之后");
    }

    /**
     * Combines all eight fields in constructor order with the multiplier 31, so instances that are
     * equal under equals hash alike.
     */
    @Override
    public int hashCode() {
        return (((((((((((((Integer.hashCode(this.schemaVersion) * 31) + this.scheduleName.hashCode()) * 31) + Long.hashCode(this.generatedAtMillis)) * 31) + this.occurrences.hashCode()) * 31) + this.weeklyGrid.hashCode()) * 31) + Integer.hashCode(this.currentWeekNumber)) * 31) + Integer.hashCode(this.todayWeekday)) * 31) + Integer.hashCode(this.totalPeriods);
    }

    // Earliest upcoming boundary (next midnight, or any start or end), never less than one minute ahead.
    @Nullable
    public final Long nextUpdateMillis(long nowMillis) {
        // Starts and ends less than a minute away are left out, so an instant that is passing
        // right now is not returned.
        long minimumMillis = 60000L + nowMillis;
        List<Long> candidates = CollectionsKt.createListBuilder();
        // Midnight is always a candidate, even when it is under a minute away, and coerceAtLeast
        // below then lifts it. Example: at 23:59:30 midnight is 30 s away, so it is the minimum
        // and the result becomes 00:00:30.
        candidates.add(Long.valueOf(Companion.startOfNextDay(nowMillis)));
        for (ScheduleWidgetOccurrence occurrence : this.occurrences) {
            if (occurrence.getStartMillis() >= minimumMillis) {
                candidates.add(Long.valueOf(occurrence.getStartMillis()));
            }
            if (occurrence.getEndMillis() >= minimumMillis) {
                candidates.add(Long.valueOf(occurrence.getEndMillis()));
            }
        }
        // Takes the minimum over midnight and every start and end at least a minute away.
        Long earliest = CollectionsKt.minOrNull(CollectionsKt.build(candidates));
        if (earliest != null) {
            return RangesKt.coerceAtLeast(earliest.longValue(), minimumMillis);
        }
        return null;
    }

    @NotNull
    public final List<ScheduleWidgetOccurrence> occurrencesOnDay(long nowMillis) {
        Collection<ScheduleWidgetOccurrence> remaining = new ArrayList<>();
        for (ScheduleWidgetOccurrence occurrence : this.occurrences) {
            // Matches on the start's calendar day, so an occurrence that began the previous day
            // and runs past midnight is excluded, as is one that has already ended.
            if (occurrence.getEndMillis() > nowMillis && Companion.isSameDay(occurrence.getStartMillis(), nowMillis)) {
                remaining.add(occurrence);
            }
        }
        // Sorted by start, with ties kept in list order.
        return CollectionsKt.sortedWith(remaining, new WeekStartComparator<>());
    }

    /**
     * The read accessors return the same fields as the component methods.
     */
    @NotNull
    public final List<ScheduleWidgetOccurrence> readOccurrences() {
        return this.occurrences;
    }

    @NotNull
    public final List<WeeklyGridCourse> readWeeklyGrid() {
        return this.weeklyGrid;
    }

    public final int readSchemaVersion() {
        return this.schemaVersion;
    }

    @NotNull
    public final String readScheduleName() {
        return this.scheduleName;
    }

    public final long readGeneratedAtMillis() {
        return this.generatedAtMillis;
    }

    public final int readCurrentWeekNumber() {
        return this.currentWeekNumber;
    }

    public final int readTodayWeekday() {
        return this.todayWeekday;
    }

    public final int readTotalPeriods() {
        return this.totalPeriods;
    }

    /**
     * Lists every field in constructor order, using each list's own toString.
     */
    @Override
    @NotNull
    public String toString() {
        return "ScheduleWidgetSnapshot(schemaVersion=" + this.schemaVersion + ", scheduleName=" + this.scheduleName + ", generatedAtMillis=" + this.generatedAtMillis + ", occurrences=" + this.occurrences + ", weeklyGrid=" + this.weeklyGrid + ", currentWeekNumber=" + this.currentWeekNumber + ", todayWeekday=" + this.todayWeekday + ", totalPeriods=" + this.totalPeriods + ")";
    }

    /**
     * Bit 1 of the mask substitutes the current system time for nowMillis, and the two methods
     * below follow the same rule.
     */
    public static List occurrencesOnDay$default(ScheduleWidgetSnapshot snapshot, long nowMillis, int mask, Object unused) {
        return snapshot.occurrencesOnDay((mask & 1) != 0 ? System.currentTimeMillis() : nowMillis);
    }

    public static Long nextUpdateMillis$default(ScheduleWidgetSnapshot snapshot, long nowMillis, int mask, Object unused) {
        return snapshot.nextUpdateMillis((mask & 1) != 0 ? System.currentTimeMillis() : nowMillis);
    }

    public static CurrentAndNext findCurrentAndNext$default(ScheduleWidgetSnapshot snapshot, long nowMillis, int mask, Object unused) {
        return snapshot.findCurrentAndNext((mask & 1) != 0 ? System.currentTimeMillis() : nowMillis);
    }

    /**
     * Equal only when all eight fields match. The lists compare element by element in order, so
     * the same occurrences in another order make two snapshots unequal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduleWidgetSnapshot)) {
            return false;
        }
        ScheduleWidgetSnapshot snapshot = (ScheduleWidgetSnapshot) other;
        return this.schemaVersion == snapshot.schemaVersion && Intrinsics.areEqual(this.scheduleName, snapshot.scheduleName) && this.generatedAtMillis == snapshot.generatedAtMillis && Intrinsics.areEqual(this.occurrences, snapshot.occurrences) && Intrinsics.areEqual(this.weeklyGrid, snapshot.weeklyGrid) && this.currentWeekNumber == snapshot.currentWeekNumber && this.todayWeekday == snapshot.todayWeekday && this.totalPeriods == snapshot.totalPeriods;
    }

    /**
     * Stateless helpers for parsing and day arithmetic, reached through the single Companion
     * field.
     */
    @SourceDebugExtension("SMAP\nScheduleWidgetStorage.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetStorage.kt\ncom/example/starschedule/ScheduleWidgetSnapshot$Companion\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,281:1\n1056#2:282\n1#3:283\n*S KotlinDebug\n*F\n+ 1 ScheduleWidgetStorage.kt\ncom/example/starschedule/ScheduleWidgetSnapshot$Companion\n*L\n139#1:282\n*E\n")
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Uses the default time zone. Year and day of year are compared, so 5 March of two
         * different years is not the same day.
         */
        public final boolean isSameDay(long aAtMillis, long bAtMillis) {
            Calendar first = Calendar.getInstance();
            first.setTimeInMillis(aAtMillis);
            Calendar second = Calendar.getInstance();
            second.setTimeInMillis(bAtMillis);
            return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
        }

        /**
         * Adds one day before zeroing the time fields, so any instant of a day maps to
         * 00:00:00.000 of the next day in the default time zone, and Calendar rolls over month and
         * year ends.
         */
        public final long startOfNextDay(long baseAtMillis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(baseAtMillis);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }

        /**
         * Any exception while parsing, malformed JSON included, is caught and becomes null, so
         * callers cannot tell bad text apart from other failures.
         */
        @Nullable
        public final ScheduleWidgetSnapshot fromJson(@NotNull String raw) {
            Object result;
            Intrinsics.checkNotNullParameter(raw, "raw");
            try {
                JSONObject root = new JSONObject(raw);
                // Absent keys take defaults: version 1, a fixed name label, timestamp 0, week and
                // weekday 0, and eight periods. An absent or non-array list becomes empty.
                int schemaVersion = root.optInt("schemaVersion", 1);
                String scheduleName = root.optString("scheduleName", "默认课表");
                Intrinsics.checkNotNullExpressionValue(scheduleName, "optString(...)");
                result = new ScheduleWidgetSnapshot(schemaVersion, scheduleName, root.optLong("generatedAtMillis", 0L), parseOccurrences(root.optJSONArray("occurrences")), parseWeeklyGrid(root.optJSONArray("weeklyGrid")), root.optInt("currentWeekNumber", 0), root.optInt("todayWeekday", 0), root.optInt("totalPeriods", 8));
            } catch (Throwable throwable) {
                // The failure value only marks that the catch ran; it is replaced by null below.
                result = ResultKt.createFailure(throwable);
            }
            if (result instanceof Result.Failure) {
                result = null;
            }
            return (ScheduleWidgetSnapshot) result;
        }

        /**
         * Each missing string key becomes empty and the color a fixed default hex. Missing times
         * become 0, so such an occurrence counts as already ended in every query.
         */
        public final ScheduleWidgetOccurrence parseOccurrence(JSONObject item) {
            String id = item.optString("id", "");
            Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
            String title = item.optString("title", "");
            Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
            String location = item.optString("location", "");
            Intrinsics.checkNotNullExpressionValue(location, "optString(...)");
            String teacher = item.optString("teacher", "");
            Intrinsics.checkNotNullExpressionValue(teacher, "optString(...)");
            String colorHex = item.optString("colorHex", "#7AA7FF");
            Intrinsics.checkNotNullExpressionValue(colorHex, "optString(...)");
            long startAtMillis = item.optLong("startAtMillis", 0L);
            long endAtMillis = item.optLong("endAtMillis", 0L);
            String startTimeText = item.optString("startTimeText", "");
            Intrinsics.checkNotNullExpressionValue(startTimeText, "optString(...)");
            String endTimeText = item.optString("endTimeText", "");
            Intrinsics.checkNotNullExpressionValue(endTimeText, "optString(...)");
            return new ScheduleWidgetOccurrence(id, title, location, teacher, colorHex, startAtMillis, endAtMillis, startTimeText, endTimeText);
        }

        public final List<ScheduleWidgetOccurrence> parseOccurrences(JSONArray jsonArray) {
            if (jsonArray == null) {
                return CollectionsKt.emptyList();
            }
            List<ScheduleWidgetOccurrence> parsed = CollectionsKt.createListBuilder();
            int length = jsonArray.length();
            for (int index = 0; index < length; index++) {
                // Entries that are not JSON objects are skipped instead of failing the whole
                // array.
                JSONObject item = jsonArray.optJSONObject(index);
                if (item != null) {
                    ScheduleWidgetOccurrence occurrence = ScheduleWidgetSnapshot.Companion.parseOccurrence(item);
                    if (occurrence != null) {
                        parsed.add(occurrence);
                    }
                }
            }
            // The result is sorted by start, with ties kept in array order.
            return CollectionsKt.sortedWith(CollectionsKt.build(parsed), new CompanionStartComparator<>());
        }

        /**
         * A null array yields an empty list, and entries that are not objects are skipped.
         */
        public final List<WeeklyGridCourse> parseWeeklyGrid(JSONArray jsonArray) {
            if (jsonArray == null) {
                return CollectionsKt.emptyList();
            }
            List<WeeklyGridCourse> parsed = CollectionsKt.createListBuilder();
            int length = jsonArray.length();
            for (int index = 0; index < length; index++) {
                JSONObject item = jsonArray.optJSONObject(index);
                if (item != null) {
                    // day, startPeriod and span default to 1, and the color falls back to the same
                    // default hex that occurrences use.
                    int day = item.optInt("day", 1);
                    int startPeriod = item.optInt("startPeriod", 1);
                    int span = item.optInt("span", 1);
                    String shortName = item.optString("shortName", "");
                    Intrinsics.checkNotNullExpressionValue(shortName, "optString(...)");
                    String colorHex = item.optString("colorHex", "#7AA7FF");
                    Intrinsics.checkNotNullExpressionValue(colorHex, "optString(...)");
                    parsed.add(new WeeklyGridCourse(day, startPeriod, span, shortName, colorHex));
                }
            }
            // Kept in array order without sorting.
            return CollectionsKt.build(parsed);
        }
    }
}
