/*
 * Hosts the Flutter UI and connects it to the home-screen widget code. configureFlutterEngine adds
 * the push plugin, the device channel and the starschedule/widget_bridge channel, and every call
 * on that channel goes to handleWidgetCall with this activity as its Context. onCreate makes the
 * window draw edge to edge, with a transparent status bar, dark bar icons and a navigation bar
 * coloured from resources. applyWindowStyle then shows the status bar and hides the navigation
 * bar, and it runs again each time the window regains focus.
 */
package com.norvorix.starschedule;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import app.widget.MiuiWidgetLibrary;
import app.widget.ScheduleWidgetRefresher;
import app.widget.ScheduleWidgetStorage;
import app.widget.VivoWidgetLauncher;
import app.widget.WidgetPinner;
import app.widget.WidgetVendorDetector;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import push.PushPlugin;

public final class MainActivity extends FlutterActivity {
    /**
     * Set in each onCreate to the result of isMiuiGestureNavigation, whatever the API level.
     */
    public boolean isGestureNavigation;

    /**
     * Handles widget_bridge calls by method name. Each matched case answers result once and
     * returns, so result.notImplemented() at the end is reached only for a null or unmatched name.
     */
    public static final void handleWidgetCall(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        String methodName = call.method;
        if (methodName != null) {
            switch (methodName) {
                case "requestPinWidget": {
                    // The argument is the bare provider key string, not a map, so a map argument
                    // fails the instanceof test and gets invalid_args.
                    Object arguments = call.arguments;
                    String providerKey = arguments instanceof String ? (String) arguments : null;
                    // A missing, non-String or blank argument gets invalid_args without any pin
                    // attempt. The pin outcome goes back as its enum name.
                    if (providerKey != null && !StringsKt.isBlank(providerKey)) {
                        result.success(WidgetPinner.INSTANCE.pinWidgetByKey(activity, providerKey).name());
                        return;
                    }
                    result.error("invalid_args", "providerKey is required", null);
                    return;
                }
                case "reloadScheduleWidgets":
                    // success(null) is sent only after refreshAll returns, so the Dart caller's
                    // await resolves after the refresh call has finished.
                    ScheduleWidgetRefresher.INSTANCE.refreshAll(activity);
                    result.success(null);
                    return;
                case "getWidgetVendor":
                    // The vendor crosses the channel as its enum constant name, so renaming a
                    // constant changes the string Dart receives.
                    result.success(WidgetVendorDetector.INSTANCE.detectVendor().name());
                    return;
                case "isMiuiWidgetLibrarySupported":
                    // The four library calls reply with the boolean their helper returns, boxed
                    // for the channel.
                    result.success(Boolean.valueOf(MiuiWidgetLibrary.INSTANCE.isSupported(activity)));
                    return;
                case "openMiuiWidgetLibrary":
                    result.success(Boolean.valueOf(MiuiWidgetLibrary.INSTANCE.open(activity)));
                    return;
                case "isVivoWidgetLibrarySupported":
                    result.success(Boolean.valueOf(VivoWidgetLauncher.INSTANCE.isSupportedVivo()));
                    return;
                case "openVivoWidgetLibrary":
                    result.success(Boolean.valueOf(VivoWidgetLauncher.INSTANCE.openInVivoLauncher(activity)));
                    return;
                case "saveScheduleSnapshot": {
                    Object arguments = call.arguments;
                    // The snapshot arrives as one String, as the provider key does. A blank value
                    // such as "  " is rejected with its own message, and nothing is saved.
                    String snapshotJson = arguments instanceof String ? (String) arguments : null;
                    if (snapshotJson != null && !StringsKt.isBlank(snapshotJson)) {
                        ScheduleWidgetStorage.INSTANCE.saveSnapshot(activity, snapshotJson);
                        result.success(null);
                        return;
                    }
                    result.error("invalid_args", "snapshot json is empty", null);
                    return;
                }
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    @Override
    @NotNull
    public RenderMode getRenderMode() {
        // The Flutter view draws into a surface-backed view rather than a texture.
        return RenderMode.surface;
    }

    public final void applyWindowStyle() {
        // setAppearanceLight* gives dark icons on both bars. With the transient behaviour, swiping
        // from the edge shows the hidden navigation bar only for a moment before it hides again.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.hide(WindowInsetsCompat.Type.navigationBars());
    }

    @Override
    public void configureFlutterEngine(@NotNull FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        // The superclass setup runs before the extra plugin and channels are registered on the
        // same engine.
        super.configureFlutterEngine(flutterEngine);
        flutterEngine.getPlugins().add(new PushPlugin());
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        Intrinsics.checkNotNullExpressionValue(messenger, "getBinaryMessenger(...)");
        DeviceMetaPlugin.registrar.registerChannel(messenger);
        // The Dart side must open the channel under the same name. The lambda captures this
        // activity, so each handled call has a live Context.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "starschedule/widget_bridge").setMethodCallHandler((methodCall, methodResult) -> handleWidgetCall(this, methodCall, methodResult));
    }

    public final boolean isMiuiGestureNavigation() {
        Object navigationMode;
        // Lowercasing with Locale.ROOT keeps the substring test the same whatever the device
        // language is.
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        Locale locale = Locale.ROOT;
        String lowerManufacturer = manufacturer.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerManufacturer, "toLowerCase(...)");
        String brand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
        String lowerBrand = brand.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerBrand, "toLowerCase(...)");
        // The system setting is read only when the manufacturer or brand contains one of the three
        // substrings. Any other device returns false at once.
        if (!StringsKt.contains(lowerManufacturer, "xiaomi", false) && !StringsKt.contains(lowerManufacturer, "redmi", false) && !StringsKt.contains(lowerManufacturer, "poco", false) && !StringsKt.contains(lowerBrand, "xiaomi", false) && !StringsKt.contains(lowerBrand, "redmi", false) && !StringsKt.contains(lowerBrand, "poco", false)) {
            return false;
        }
        // Any throw, including a missing setting, is caught as a failure instead of propagating.
        // Example: setting absent gives failure, then 0, then false. A stored 2 gives true, and 0
        // or 1 gives false.
        try {
            navigationMode = Integer.valueOf(Settings.Secure.getInt(getContentResolver(), "navigation_mode"));
        } catch (Throwable cause) {
            navigationMode = ResultKt.createFailure(cause);
        }
        // a failed lookup counts as mode 0; mode 2 is gesture navigation
        Object mode = navigationMode instanceof Result.Failure ? Integer.valueOf(0) : navigationMode;
        return ((Number) mode).intValue() == 2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These flags and the decor-fits setting are applied before super.onCreate, so they are in
        // place before the Flutter content is attached. With decor fitting off, content draws
        // behind both system bars.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);
        // The same resource colour is reused below as the divider colour, so no contrasting line
        // appears above the navigation bar.
        int navigationBarColor = getColor(R.color.navigation_bar);
        getWindow().setNavigationBarColor(navigationBarColor);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int sdkInt = Build.VERSION.SDK_INT;
        // The divider colour needs API 28 and the contrast switches need API 29, hence the version
        // gates. Turning enforcement off stops the system from adding a scrim behind the bars.
        if (sdkInt >= Build.VERSION_CODES.P) {
            getWindow().setNavigationBarDividerColor(navigationBarColor);
        }
        if (sdkInt >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
            getWindow().setStatusBarContrastEnforced(false);
        }
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
        // The assignment always runs. The ALWAYS cutout mode, which lets content extend into the
        // cutout area, is applied only when gesture navigation was detected and the API level is
        // 30 or higher.
        if ((isGestureNavigation = isMiuiGestureNavigation()) && sdkInt >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(attributes);
        }
        // Runs the insets setup again, which this time also hides the navigation bar and sets the
        // swipe behaviour.
        applyWindowStyle();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus does nothing. Regaining it reapplies the style, so the navigation bar is
        // hidden again after another window held focus.
        if (hasFocus) {
            applyWindowStyle();
        }
    }
}
