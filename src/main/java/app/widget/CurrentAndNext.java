package app.widget;

/**
 * The course a next-class widget leads with and the one after it, each with its label. second is
 * null when nothing follows.
 */
public final class CurrentAndNext {
    public final long anchorMillis;

    @ts.l_2
    public final ScheduleWidgetOccurrence first;

    @ts.l_2
    public final String firstLabel;

    @ts.m_2
    public final ScheduleWidgetOccurrence second;

    @ts.l_2
    public final String secondLabel;

    public CurrentAndNext(long anchorMillis, @ts.l_2 ScheduleWidgetOccurrence first, @ts.l_2 String firstLabel, @ts.m_2 ScheduleWidgetOccurrence second, @ts.l_2 String secondLabel) {
        this.anchorMillis = anchorMillis;
        this.first = first;
        this.firstLabel = firstLabel;
        this.second = second;
        this.secondLabel = secondLabel;
    }
}
