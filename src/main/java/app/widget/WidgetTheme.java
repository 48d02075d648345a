package app.widget;

import org.jetbrains.annotations.NotNull;

public final class WidgetTheme {
    /**
     * Accent color in #RRGGBB form, which Color.parseColor accepts.
     */
    @NotNull
    public static final String DEFAULT_ACCENT_COLOR = "#5B5CF6";

    public WidgetTheme() {
    }
}
