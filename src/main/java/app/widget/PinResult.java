package app.widget;

/** Outcome of a pin request, sent to Dart by its name. */
public enum PinResult {
    UNSUPPORTED_OS,
    LAUNCHER_DOES_NOT_SUPPORT,
    SHOWED_SYSTEM_PIN_DIALOG,
    UNKNOWN_PROVIDER,
    OPENED_VENDOR_LIBRARY
}
