package app.widget;

/** Device vendor groups that WidgetVendorDetector tells apart. */
public enum WidgetVendor {
    XIAOMI,
    VIVO,
    OPPO,
    HONOR,
    HUAWEI,
    MEIZU,
    OTHER
}
