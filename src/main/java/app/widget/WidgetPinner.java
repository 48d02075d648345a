/*
 * Pins a home-screen widget chosen by a string key. pinWidgetByKey resolves the key to a provider
 * class through providerFor, then picks a path from the vendor reported by WidgetVendorDetector.
 * Two vendor cases first try a vendor-specific screen and fall back to requestPinWidget, and every
 * other vendor goes straight to requestPinWidget. The outcome comes back as a PinResult rather
 * than an exception.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.norvorix.starschedule.NextClassRichWidgetProvider;
import com.norvorix.starschedule.NextClassWidgetProvider;
import com.norvorix.starschedule.ScheduleAppWidgetProvider;
import com.norvorix.starschedule.ScheduleRichAppWidgetProvider;
import com.norvorix.starschedule.ScheduleTodayAppWidgetProvider;
import com.norvorix.starschedule.ScheduleTodayRichAppWidgetProvider;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class WidgetPinner {

    @NotNull
    public static final WidgetPinner INSTANCE = new WidgetPinner();

    /**
     * Holds the six keys accepted by providerFor; each constant equals one case label there.
     */
    public static final class WidgetKeys {

        @NotNull
        public static final String NEXT_CLASS_SMALL = "next_class_small";

        @NotNull
        public static final String NEXT_CLASS_SMALL_RICH = "next_class_small_rich";

        @NotNull
        public static final String TODAY_MEDIUM = "today_medium";

        @NotNull
        public static final String TODAY_MEDIUM_RICH = "today_medium_rich";

        @NotNull
        public static final String WEEKLY_LARGE = "weekly_large";

        @NotNull
        public static final String WEEKLY_LARGE_RICH = "weekly_large_rich";

        @NotNull
        public static final WidgetKeys INSTANCE = new WidgetKeys();
    }

    // Maps a widget key to its provider class, or null for an unknown key.
    public final Class<?> providerFor(String widgetKey) {
        // Switching on a null key would throw, so callers must pass a non-null string;
        // pinWidgetByKey guarantees this with its null check.
        switch (widgetKey) {
            case "weekly_large":
                return ScheduleAppWidgetProvider.class;
            case "today_medium":
                return ScheduleTodayAppWidgetProvider.class;
            case "weekly_large_rich":
                return ScheduleRichAppWidgetProvider.class;
            case "today_medium_rich":
                return ScheduleTodayRichAppWidgetProvider.class;
            case "next_class_small":
                return NextClassWidgetProvider.class;
            case "next_class_small_rich":
                return NextClassRichWidgetProvider.class;
            default:
                return null;
        }
    }

    // Asks the launcher to show the system pin dialog (API 26+).
    public final PinResult requestPinWidget(Context context, final Class<?> providerClass) {
        Object result;
        boolean pinned;
        // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26, so this
        // check must come before either call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return PinResult.UNSUPPORTED_OS;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (appWidgetManager == null) {
            return PinResult.UNSUPPORTED_OS;
        }
        if (!appWidgetManager.isRequestPinAppWidgetSupported()) {
            return PinResult.LAUNCHER_DOES_NOT_SUPPORT;
        }
        ComponentName componentName = new ComponentName(context, providerClass);
        try {
            // Empty extras and a null callback mean the app gets no notice of whether the user
            // accepts the dialog.
            result = Boolean.valueOf(appWidgetManager.requestPinAppWidget(componentName, Bundle.EMPTY, null));
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        if (result instanceof Result.Failure) {
            result = Boolean.FALSE;
        }
        pinned = ((Boolean) result).booleanValue();
        // A throw and a false return both map to LAUNCHER_DOES_NOT_SUPPORT; true means the
        // launcher took the request, not that the widget was added.
        return pinned ? PinResult.SHOWED_SYSTEM_PIN_DIALOG : PinResult.LAUNCHER_DOES_NOT_SUPPORT;
    }

    @NotNull
    public final PinResult pinWidgetByKey(@NotNull Context context, @NotNull String providerKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(providerKey, "providerKey");
        Class<?> providerClass = providerFor(providerKey);
        // An unknown key returns before vendor detection, so no vendor screen or dialog is opened.
        if (providerClass == null) {
            return PinResult.UNKNOWN_PROVIDER;
        }
        WidgetVendor vendor = WidgetVendorDetector.INSTANCE.detectVendor();
        switch (vendor) {
            case XIAOMI:
                PinResult pinResult = null;
                // tryOpen returning true ends with OPENED_VENDOR_LIBRARY; false and null both lead
                // to the system pin dialog, the null case through the check on pinResult below.
                Boolean opened = MiuiWidgetLibrary.INSTANCE.tryOpen(context, providerClass);
                if (opened != null) {
                    pinResult = opened.booleanValue() ? PinResult.OPENED_VENDOR_LIBRARY : INSTANCE.requestPinWidget(context, providerClass);
                }
                return pinResult == null ? requestPinWidget(context, providerClass) : pinResult;
            case VIVO:
                VivoWidgetLauncher vivoWidgetLauncher = VivoWidgetLauncher.INSTANCE;
                // The launcher path counts only on a supported device with a successful activity
                // start; otherwise the system pin dialog is requested instead.
                return (vivoWidgetLauncher.isSupportedVivo() && vivoWidgetLauncher.openInVivoLauncher(context)) ? PinResult.OPENED_VENDOR_LIBRARY : requestPinWidget(context, providerClass);
            default:
                return requestPinWidget(context, providerClass);
        }
    }
}
