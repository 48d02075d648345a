package app.widget;

public final class WidgetTheme {
    /**
     * Accent color in #RRGGBB form, which Color.parseColor accepts.
     */
    @ts.l_2
    public static final String DEFAULT_ACCENT_COLOR = "#5B5CF6";

    public WidgetTheme() {
    }
}
