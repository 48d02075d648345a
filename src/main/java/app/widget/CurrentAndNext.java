package app.widget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The course a next-class widget leads with and the one after it, each with its label. second is
 * null when nothing follows.
 */
public final class CurrentAndNext {
    public final long anchorMillis;

    @NotNull
    public final ScheduleWidgetOccurrence first;

    @NotNull
    public final String firstLabel;

    @Nullable
    public final ScheduleWidgetOccurrence second;

    @NotNull
    public final String secondLabel;

    public CurrentAndNext(long anchorMillis, @NotNull ScheduleWidgetOccurrence first, @NotNull String firstLabel, @Nullable ScheduleWidgetOccurrence second, @NotNull String secondLabel) {
        this.anchorMillis = anchorMillis;
        this.first = first;
        this.firstLabel = firstLabel;
        this.second = second;
        this.secondLabel = secondLabel;
    }
}
