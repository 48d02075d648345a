package app.widget;

import java.util.Comparator;

import zo.s1_2;

/**
 * Orders occurrences by getStartMillis alone; used by occurrencesOnDay. An element that is not a
 * ScheduleWidgetOccurrence fails the cast.
 */
@s1_2("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 ScheduleWidgetStorage.kt\ncom/example/starschedule/ScheduleWidgetSnapshot\n*L\n1#1,328:1\n94#2:329\n*E\n")
public final class WeekStartComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return eo.g_2.l(((ScheduleWidgetOccurrence) first).getStartMillis(), ((ScheduleWidgetOccurrence) second).getStartMillis());
    }
}
