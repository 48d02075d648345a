package app.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Opens the widget library of the Xiaomi launcher (MIUI / HyperOS), on Xiaomi devices only. */
public final class MiuiWidgetLibrary {

    @NotNull
    public static final MiuiWidgetLibrary INSTANCE = new MiuiWidgetLibrary();

    @NotNull
    public static final String LAUNCHER_PACKAGE = "com.miui.home";

    @NotNull
    public static final String ACTION_WIDGET_LIBRARY = "miui.intent.action.WIDGET_LIBRARY";

    public final boolean isSupported(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return WidgetVendorDetector.INSTANCE.detectVendor() == WidgetVendor.XIAOMI;
    }

    public final boolean open(@NotNull Context context) {
        return Boolean.TRUE.equals(tryOpen(context, null));
    }

    /**
     * Null where the library is not supported; else whether the launcher took the intent. A
     * provider class, when given, asks the library to show that widget.
     */
    @Nullable
    public final Boolean tryOpen(@NotNull Context context, @Nullable Class<?> providerClass) {
        if (!isSupported(context)) {
            return null;
        }
        Intent intent = new Intent(ACTION_WIDGET_LIBRARY).setPackage(LAUNCHER_PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (providerClass != null) {
            intent.putExtra("provider", new ComponentName(context, providerClass).flattenToString());
        }
        try {
            context.startActivity(intent);
            return Boolean.TRUE;
        } catch (RuntimeException e) {
            return Boolean.FALSE;
        }
    }
}
