package app.widget;

import java.util.ArrayList;

import np.p0_2;

import zn.h0_2;
import zn.r0_2;

import zo.m0_2;
import zo.s1_2;

/**
 * Immutable value for one timed entry on a schedule widget. Time is held twice, as epoch millis
 * and as preformatted text, and nothing here checks that the two agree or that the end comes after
 * the start.
 */
@s1_2("SMAP\nScheduleWidgetStorage.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleWidgetStorage.kt\ncom/norvorix/starschedule/ScheduleWidgetOccurrence\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,281:1\n774#2:282\n865#2,2:283\n*S KotlinDebug\n*F\n+ 1 ScheduleWidgetStorage.kt\ncom/norvorix/starschedule/ScheduleWidgetOccurrence\n*L\n21#1:282\n21#1:283,2\n*E\n")
public final class ScheduleWidgetOccurrence {

    @ts.l_2
    public final String colorHex;

    @ts.l_2
    public final String endTimeText;
    public final long endAtMillis;

    @ts.l_2
    public final String id;

    @ts.l_2
    public final String location;

    @ts.l_2
    public final String startTimeText;
    public final long startAtMillis;

    @ts.l_2
    public final String teacher;

    @ts.l_2
    public final String title;

    public ScheduleWidgetOccurrence(@ts.l_2 String id, @ts.l_2 String title, @ts.l_2 String location, @ts.l_2 String teacher, @ts.l_2 String colorHex, long startAtMillis, long endAtMillis, @ts.l_2 String startTimeText, @ts.l_2 String endTimeText) {
        m0_2.p(id, "id");
        m0_2.p(title, "title");
        m0_2.p(location, "location");
        m0_2.p(teacher, "teacher");
        m0_2.p(colorHex, "colorHex");
        m0_2.p(startTimeText, "startTimeText");
        m0_2.p(endTimeText, "endTimeText");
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

    @ts.l_2
    public final String getOccurrenceId() {
        return this.id;
    }

    @ts.l_2
    public final String getName() {
        return this.title;
    }

    @ts.l_2
    public final String getPlace() {
        return this.location;
    }

    @ts.l_2
    public final String getInstructor() {
        return this.teacher;
    }

    @ts.l_2
    public final String getColor() {
        return this.colorHex;
    }

    public final long getStartMillis() {
        return this.startAtMillis;
    }

    public final long getEndMillis() {
        return this.endAtMillis;
    }

    @ts.l_2
    public final String getStartTime() {
        return this.startTimeText;
    }

    @ts.l_2
    public final String getEndTime() {
        return this.endTimeText;
    }

    /**
     * component1 to component9 must stay in constructor parameter order, since positional
     * unpacking relies on that order.
     */
    @ts.l_2
    public final String component1() {
        return this.id;
    }

    @ts.l_2
    public final String component2() {
        return this.title;
    }

    @ts.l_2
    public final String component3() {
        return this.location;
    }

    @ts.l_2
    public final String component4() {
        return this.teacher;
    }

    @ts.l_2
    public final String component5() {
        return this.colorHex;
    }

    public final long component6() {
        return this.startAtMillis;
    }

    public final long component7() {
        return this.endAtMillis;
    }

    @ts.l_2
    public final String component8() {
        return this.startTimeText;
    }

    @ts.l_2
    public final String component9() {
        return this.endTimeText;
    }

    /**
     * Returns a new instance and leaves the receiver unchanged, because every field is final.
     */
    @ts.l_2
    public final ScheduleWidgetOccurrence copy(@ts.l_2 String id, @ts.l_2 String title, @ts.l_2 String location, @ts.l_2 String teacher, @ts.l_2 String colorHex, long startAtMillis, long endAtMillis, @ts.l_2 String startTimeText, @ts.l_2 String endTimeText) {
        m0_2.p(id, "id");
        m0_2.p(title, "title");
        m0_2.p(location, "location");
        m0_2.p(teacher, "teacher");
        m0_2.p(colorHex, "colorHex");
        m0_2.p(startTimeText, "startTimeText");
        m0_2.p(endTimeText, "endTimeText");
        return new ScheduleWidgetOccurrence(id, title, location, teacher, colorHex, startAtMillis, endAtMillis, startTimeText, endTimeText);
    }

    @Override
    public boolean equals(@ts.m_2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleWidgetOccurrence)) {
            return false;
        }
        ScheduleWidgetOccurrence scheduleWidgetOccurrence = (ScheduleWidgetOccurrence) obj;
        // All nine fields take part, so two entries with the same id but different times or texts
        // are not equal.
        return m0_2.g(this.id, scheduleWidgetOccurrence.id) && m0_2.g(this.title, scheduleWidgetOccurrence.title) && m0_2.g(this.location, scheduleWidgetOccurrence.location) && m0_2.g(this.teacher, scheduleWidgetOccurrence.teacher) && m0_2.g(this.colorHex, scheduleWidgetOccurrence.colorHex) && this.startAtMillis == scheduleWidgetOccurrence.startAtMillis && this.endAtMillis == scheduleWidgetOccurrence.endAtMillis && m0_2.g(this.startTimeText, scheduleWidgetOccurrence.startTimeText) && m0_2.g(this.endTimeText, scheduleWidgetOccurrence.endTimeText);
    }

    @Override
    public int hashCode() {
        // This must hash exactly the fields that equals compares, so equal entries hash alike.
        // Each field is folded in with a factor of 31, in declaration order. Adding or removing a
        // field means updating equals, hashCode, toString and copy together.
        return (((((((((((((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.location.hashCode()) * 31) + this.teacher.hashCode()) * 31) + this.colorHex.hashCode()) * 31) + Long.hashCode(this.startAtMillis)) * 31) + Long.hashCode(this.endAtMillis)) * 31) + this.startTimeText.hashCode()) * 31) + this.endTimeText.hashCode();
    }

    @Override
    @ts.l_2
    public String toString() {
        return "ScheduleWidgetOccurrence(id=" + this.id + ", title=" + this.title + ", location=" + this.location + ", teacher=" + this.teacher + ", colorHex=" + this.colorHex + ", startAtMillis=" + this.startAtMillis + ", endAtMillis=" + this.endAtMillis + ", startTimeText=" + this.startTimeText + ", endTimeText=" + this.endTimeText + ")";
    }

    /** Trimmed location and teacher, skipping empty parts, joined by two spaces. */
    @ts.l_2
    public final String getDetailLine() {
        Iterable<?> parts = (Iterable<?>) h0_2.Q(new String[]{p0_2.b6(this.location).toString(), p0_2.b6(this.teacher).toString()});
        ArrayList arrayList = new ArrayList();
        for (Object obj : parts) {
            // Only non-empty parts are joined. If one part is empty, no separator is left dangling
            // at either end.
            if (((String) obj).length() > 0) {
                arrayList.add(obj);
            }
        }
        return r0_2.r3(arrayList, "  ", null, null, 0, null, null, 62, null);
    }

    @ts.l_2
    public final String getTimeRangeText() {
        // For example, "08:00" and "09:40" give "08:00 - 09:40". Empty texts still give " - ".
        return this.startTimeText + " - " + this.endTimeText;
    }
}
