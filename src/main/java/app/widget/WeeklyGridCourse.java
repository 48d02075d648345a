/*
 * Immutable value holding one course's place in a weekly grid: its day, first period and number of
 * periods, plus a short label and a color string. Two instances are equal when all five fields
 * match, and copy builds a new instance with chosen fields replaced. Fields are final, so an
 * instance never changes after construction.
 */
package app.widget;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WeeklyGridCourse {
    public final int day;

    @NotNull
    public final String colorHex;
    public final int span;
    public final int startPeriod;

    @NotNull
    public final String shortName;

    /**
     * Both strings are checked for null and the constructor throws when either is null; the int
     * fields take any value, with no range check.
     */
    public WeeklyGridCourse(int day, int startPeriod, int span, @NotNull String shortName, @NotNull String colorHex) {
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        Intrinsics.checkNotNullParameter(colorHex, "colorHex");
        this.day = day;
        this.startPeriod = startPeriod;
        this.span = span;
        this.shortName = shortName;
        this.colorHex = colorHex;
    }

    /**
     * component1 through component5 return the fields in constructor order: day, startPeriod,
     * span, shortName, colorHex.
     */
    public final int component1() {
        return this.day;
    }

    public final int component2() {
        return this.startPeriod;
    }

    public final int component3() {
        return this.span;
    }

    @NotNull
    public final String component4() {
        return this.shortName;
    }

    @NotNull
    public final String component5() {
        return this.colorHex;
    }

    /**
     * Each set bit in mask keeps the receiver's value for that argument: 1 day, 2 startPeriod, 4
     * span, 8 shortName, 0x10 colorHex. With mask 5, day and span come from the receiver and the
     * other three from the arguments.
     */
    public static WeeklyGridCourse copy$default(WeeklyGridCourse weeklyGridCourse, int day, int startPeriod, int span, String shortName, String colorHex, int mask, Object obj) {
        if ((mask & 1) != 0) {
            day = weeklyGridCourse.day;
        }
        if ((mask & 2) != 0) {
            startPeriod = weeklyGridCourse.startPeriod;
        }
        if ((mask & 4) != 0) {
            span = weeklyGridCourse.span;
        }
        if ((mask & 8) != 0) {
            shortName = weeklyGridCourse.shortName;
        }
        if ((mask & 0x10) != 0) {
            colorHex = weeklyGridCourse.colorHex;
        }
        return weeklyGridCourse.copy(day, startPeriod, span, shortName, colorHex);
    }

    @NotNull
    public final WeeklyGridCourse copy(int day, int startPeriod, int span, @NotNull String shortName, @NotNull String colorHex) {
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        Intrinsics.checkNotNullParameter(colorHex, "colorHex");
        return new WeeklyGridCourse(day, startPeriod, span, shortName, colorHex);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeeklyGridCourse)) {
            return false;
        }
        WeeklyGridCourse otherCourse = (WeeklyGridCourse) other;
        // Ints compare by value and strings through areEqual, so two courses whose shortName and
        // colorHex hold the same text are equal even as distinct objects.
        return this.day == otherCourse.day && this.startPeriod == otherCourse.startPeriod && this.span == otherCourse.span
                && Intrinsics.areEqual(this.shortName, otherCourse.shortName) && Intrinsics.areEqual(this.colorHex, otherCourse.colorHex);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, over the
        // same fields equals compares; for day 1, startPeriod 2 and span 3 the prefix is
        // (1*31+2)*31+3 = 1026 before the strings are folded in, and int overflow wraps.
        return (((((((Integer.hashCode(this.day) * 31) + Integer.hashCode(this.startPeriod)) * 31) + Integer.hashCode(this.span)) * 31) + this.shortName.hashCode()) * 31) + this.colorHex.hashCode();
    }

    /**
     * These getters return the same values as the componentN methods.
     */
    public final int getDayIndex() {
        return this.day;
    }

    public final int getStartPeriodIndex() {
        return this.startPeriod;
    }

    public final int getSpanLength() {
        return this.span;
    }

    @NotNull
    public final String getShortLabel() {
        return this.shortName;
    }

    @NotNull
    public final String getColorHexCode() {
        return this.colorHex;
    }

    @Override
    @NotNull
    public String toString() {
        return "WeeklyGridCourse(day=" + this.day + ", startPeriod=" + this.startPeriod + ", span=" + this.span + ", shortName=" + this.shortName + ", colorHex=" + this.colorHex + ")";
    }
}
