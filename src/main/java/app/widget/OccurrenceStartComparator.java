/*
 * Ranks occurrences by ascending start time, with equal starts giving zero. findCurrentAndNext
 * sorts its not-yet-ended occurrences with it before scanning them in order. Both arguments are
 * cast to ScheduleWidgetOccurrence, so any other type throws ClassCastException.
 */
package app.widget;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension("SMAP\nComparisons.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Comparisons.kt\nkotlin/comparisons/ComparisonsKt__ComparisonsKt$compareBy$2\n+ 2 ScheduleWidgetStorage.kt\ncom/example/starschedule/ScheduleWidgetSnapshot\n*L\n1#1,328:1\n57#2:329\n*E\n")
public final class OccurrenceStartComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ScheduleWidgetOccurrence) first).getStartMillis(), ((ScheduleWidgetOccurrence) second).getStartMillis());
    }
}
