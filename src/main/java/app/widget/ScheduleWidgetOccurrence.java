package app.widget;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable value for one timed entry on a schedule widget. Time is held twice, as epoch millis
 * and as preformatted text, and nothing here checks that the two agree or that the end comes after
 * the start.
 */
@SourceDebugExtension("SMAP\nScheduleWidgetStorage.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetStorage.kt\ncom/norvorix/starschedule/ScheduleWidgetOccurrence\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,281:1\n774#2:282\n865#2,2:283\n*S KotlinDebug\n*F\n+ 1 ScheduleWidgetStorage.kt\ncom/norvorix/starschedule/ScheduleWidgetOccurrence\n*L\n21#1:282\n21#1:283,2\n*E\n")
public final class ScheduleWidgetOccurrence {

    @NotNull
    public final String colorHex;

    @NotNull
    public final String endTimeText;
    public final long endAtMillis;

    @NotNull
    public final String id;

    @NotNull
    public final String location;

    @NotNull
    public final String startTimeText;
    public final long startAtMillis;

    @NotNull
    public final String teacher;

    @NotNull
    public final String title;

    public ScheduleWidgetOccurrence(@NotNull String id, @NotNull String title, @NotNull String location, @NotNull String teacher, @NotNull String colorHex, long startAtMillis, long endAtMillis, @NotNull String startTimeText, @NotNull String endTimeText) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(teacher, "teacher");
        Intrinsics.checkNotNullParameter(colorHex, "colorHex");
        Intrinsics.checkNotNullParameter(startTimeText, "startTimeText");
        Intrinsics.checkNotNullParameter(endTimeText, "endTimeText");
        this.id = id;
        this.title = title;
        this.location = location;
        this.teacher = teacher;
        this.colorHex = colorHex;
        this.startAtMillis = startAtMillis;
        this.endAtMillis = endAtMillis;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
    }

    /**
     * Each set bit in mask keeps the receiver's value instead of the argument: 1 id, 2 title, 4
     * location, 8 teacher, 16 colorHex, 32 start millis, 64 end millis, 128 start text, 256 end
     * text. For example, mask 3 keeps id and title and takes the other seven from the arguments.
     */
    public static ScheduleWidgetOccurrence copyWithDefaults$default(ScheduleWidgetOccurrence occurrence, String id, String title, String location, String teacher, String colorHex, long startAtMillis, long endAtMillis, String startTimeText, String endTimeText, int mask, Object marker) {
        return occurrence.copy((mask & 1) != 0 ? occurrence.getOccurrenceId() : id, (mask & 2) != 0 ? occurrence.getName() : title, (mask & 4) != 0 ? occurrence.getPlace() : location, (mask & 8) != 0 ? occurrence.getInstructor() : teacher, (mask & 16) != 0 ? occurrence.getColor() : colorHex, (mask & 32) != 0 ? occurrence.getStartMillis() : startAtMillis, (mask & 64) != 0 ? occurrence.getEndMillis() : endAtMillis, (mask & 128) != 0 ? occurrence.getStartTime() : startTimeText, (mask & 256) != 0 ? occurrence.getEndTime() : endTimeText);
    }

    @NotNull
    public final String getOccurrenceId() {
        return this.id;
    }

    @NotNull
    public final String getName() {
        return this.title;
    }

    @NotNull
    public final String getPlace() {
        return this.location;
    }

    @NotNull
    public final String getInstructor() {
        return this.teacher;
    }

    @NotNull
    public final String getColor() {
        return this.colorHex;
    }

    public final long getStartMillis() {
        return this.startAtMillis;
    }

    public final long getEndMillis() {
        return this.endAtMillis;
    }

    @NotNull
    public final String getStartTime() {
        return this.startTimeText;
    }

    @NotNull
    public final String getEndTime() {
        return this.endTimeText;
    }

    /**
     * component1 to component9 must stay in constructor parameter order, since positional
     * unpacking relies on that order.
     */
    @NotNull
    public final String component1() {
        return this.id;
    }

    @NotNull
    public final String component2() {
        return this.title;
    }

    @NotNull
    public final String component3() {
        return this.location;
    }

    @NotNull
    public final String component4() {
        return this.teacher;
    }

    @NotNull
    public final String component5() {
        return this.colorHex;
    }

    public final long component6() {
        return this.startAtMillis;
    }

    public final long component7() {
        return this.endAtMillis;
    }

    @NotNull
    public final String component8() {
        return this.startTimeText;
    }

    @NotNull
    public final String component9() {
        return this.endTimeText;
    }

    /**
     * Returns a new instance and leaves the receiver unchanged, because every field is final.
     */
    @NotNull
    public final ScheduleWidgetOccurrence copy(@NotNull String id, @NotNull String title, @NotNull String location, @NotNull String teacher, @NotNull String colorHex, long startAtMillis, long endAtMillis, @NotNull String startTimeText, @NotNull String endTimeText) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(teacher, "teacher");
        Intrinsics.checkNotNullParameter(colorHex, "colorHex");
        Intrinsics.checkNotNullParameter(startTimeText, "startTimeText");
        Intrinsics.checkNotNullParameter(endTimeText, "endTimeText");
        return new ScheduleWidgetOccurrence(id, title, location, teacher, colorHex, startAtMillis, endAtMillis, startTimeText, endTimeText);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleWidgetOccurrence)) {
            return false;
        }
        ScheduleWidgetOccurrence scheduleWidgetOccurrence = (ScheduleWidgetOccurrence) obj;
        // All nine fields take part, so two entries with the same id but different times or texts
        // are not equal.
        return Intrinsics.areEqual(this.id, scheduleWidgetOccurrence.id) && Intrinsics.areEqual(this.title, scheduleWidgetOccurrence.title) && Intrinsics.areEqual(this.location, scheduleWidgetOccurrence.location) && Intrinsics.areEqual(this.teacher, scheduleWidgetOccurrence.teacher) && Intrinsics.areEqual(this.colorHex, scheduleWidgetOccurrence.colorHex) && this.startAtMillis == scheduleWidgetOccurrence.startAtMillis && this.endAtMillis == scheduleWidgetOccurrence.endAtMillis && Intrinsics.areEqual(this.startTimeText, scheduleWidgetOccurrence.startTimeText) && Intrinsics.areEqual(this.endTimeText, scheduleWidgetOccurrence.endTimeText);
    }

    @Override
    public int hashCode() {
        // This must hash exactly the fields that equals compares, so equal entries hash alike.
        // Each field is folded in with a factor of 31, in declaration order. Adding or removing a
        // field means updating equals, hashCode, toString and copy together.
        return (((((((((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.location.hashCode()) * 31) + this.teacher.hashCode()) * 31) + this.colorHex.hashCode()) * 31) + Long.hashCode(this.startAtMillis)) * 31) + Long.hashCode(this.endAtMillis)) * 31) + this.startTimeText.hashCode()) * 31) + this.endTimeText.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ScheduleWidgetOccurrence(id=" + this.id + ", title=" + this.title + ", location=" + this.location + ", teacher=" + this.teacher + ", colorHex=" + this.colorHex + ", startAtMillis=" + this.startAtMillis + ", endAtMillis=" + this.endAtMillis + ", startTimeText=" + this.startTimeText + ", endTimeText=" + this.endTimeText + ")";
    }

    /** Trimmed location and teacher, skipping empty parts, joined by two spaces. */
    @NotNull
    public final String getDetailLine() {
        List<String> parts = CollectionsKt.listOf(StringsKt.trim(this.location).toString(), StringsKt.trim(this.teacher).toString());
        ArrayList<String> nonEmptyParts = new ArrayList<>();
        for (String part : parts) {
            // Only non-empty parts are joined. If one part is empty, no separator is left dangling
            // at either end.
            if (part.length() > 0) {
                nonEmptyParts.add(part);
            }
        }
        return CollectionsKt.joinToString(nonEmptyParts, "  ", "", "", -1, "...", null);
    }

    @NotNull
    public final String getTimeRangeText() {
        // For example, "08:00" and "09:40" give "08:00 - 09:40". Empty texts still give " - ".
        return this.startTimeText + " - " + this.endTimeText;
    }
}
