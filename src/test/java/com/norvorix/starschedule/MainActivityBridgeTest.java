/*
 * Tests MainActivity through the widget bridge channel and through its window setup, with
 * Robolectric faking the device maker, brand and the secure navigation_mode setting before each
 * start. start sets those values, and call sends a method on WIDGETS and returns the error code if
 * there is one, or else the answer. launcher gives the shadow home screen, used to place widgets
 * and to switch pin support. The cases cover system bar styling and its return on focus, Xiaomi
 * gesture detection, storing and reloading the snapshot, pinning per vendor, and opening the
 * Xiaomi and vivo widget libraries.
 */
package com.norvorix.starschedule;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
import static android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
import static com.norvorix.starschedule.DartSide.WIDGETS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.TextView;
import app.widget.ScheduleWidgetStorage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBridgeTest {
    /**
     * This is the mask of both light-bar flags, used to check and clear only these bits of the
     * appearance.
     */
    static final int LIGHT = APPEARANCE_LIGHT_STATUS_BARS | APPEARANCE_LIGHT_NAVIGATION_BARS;
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The build fields and the setting must be in place before DartSide.start, since the tests
     * expect them to take effect in the started activity. A null navigationMode stores null for
     * the key.
     */
    DartSide start(String make, String brand, String navigationMode) {
        ShadowBuild.setManufacturer(make);
        ShadowBuild.setBrand(brand);
        Settings.Secure.putString(ctx.getContentResolver(), "navigation_mode", navigationMode);
        return DartSide.start();
    }

    Object call(DartSide dart, String method, Object arg) {
        DartSide.Answer answer = dart.call(WIDGETS, method, arg);
        // Errors and answers share one return value, so an assertion on a string such as
        // "invalid_args" cannot tell an error code from a String answer with the same text.
        return answer.errorCode != null ? answer.errorCode : answer.value;
    }

    ShadowAppWidgetManager launcher() {
        return shadowOf(AppWidgetManager.getInstance(ctx));
    }

    @Test
    public void startUpStylesWindowAndOnlyFocusGainReappliesIt() {
        DartSide dart = start("Google", "google", "2"); // the gesture setting counts on Xiaomi makes only
        Window window = dart.activity.getWindow();
        WindowInsetsController bars = window.getInsetsController();
        // The status bar is expected fully transparent (colour 0), the navigation bar is expected
        // in the app's navigation_bar colour, and both bars use the light appearance.
        assertEquals(0, window.getStatusBarColor());
        assertEquals(ctx.getColor(R.color.navigation_bar), window.getNavigationBarColor());
        assertEquals(LIGHT, bars.getSystemBarsAppearance() & LIGHT);
        assertEquals(BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());
        assertFalse(dart.activity.isGestureNavigation);
        // 3 is the value the Xiaomi gesture case below expects; a Google device must not get it.
        assertNotEquals(3, window.getAttributes().layoutInDisplayCutoutMode);

        // The styling is cleared by hand. A focus loss must leave it cleared, and a focus gain
        // must bring back both the appearance and the swipe behaviour.
        bars.setSystemBarsAppearance(0, LIGHT);
        bars.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT);
        dart.activity.onWindowFocusChanged(false);
        assertEquals(0, bars.getSystemBarsAppearance() & LIGHT);
        dart.activity.onWindowFocusChanged(true);
        assertEquals(LIGHT, bars.getSystemBarsAppearance() & LIGHT);
        assertEquals(BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());
    }

    @Test
    public void xiaomiGestureNavigationSetsCutoutModeAndUnreadableModeDoesNot() {
        MainActivity gesture = start("Xiaomi", "Redmi", "2").activity;
        assertTrue(gesture.isGestureNavigation);
        assertEquals(3, gesture.getWindow().getAttributes().layoutInDisplayCutoutMode);

        // A navigation_mode that is not a number leaves gesture navigation off, and the activity
        // still starts.
        MainActivity unreadable = start("Xiaomi", "Redmi", "none").activity;
        assertFalse(unreadable.isGestureNavigation);
        assertNotEquals(3, unreadable.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void saveScheduleSnapshotStoresWhereStorageReadsAndRejectsBlank() throws Exception {
        DartSide dart = start("Google", "google", null);
        String json = "{\"scheduleName\":\"Term 2\"}";
        // A successful save answers null. The same text is expected both in the snapshot file
        // under the app's files directory and in the shared preferences, and the storage must read
        // it back parsed.
        assertNull(call(dart, "saveScheduleSnapshot", json));
        File file = new File(ctx.getFilesDir(), ScheduleWidgetStorage.SNAPSHOT_FILE_NAME);
        assertEquals(json, Files.readString(file.toPath()));
        assertEquals(json, ctx.getSharedPreferences(ScheduleWidgetStorage.PREFS_NAME, 0).getString(ScheduleWidgetStorage.SNAPSHOT_KEY, null));
        assertEquals("Term 2", ScheduleWidgetStorage.INSTANCE.loadSnapshot(ctx).scheduleName);

        // A whitespace-only or missing argument is refused with invalid_args and leaves the
        // earlier snapshot in place.
        assertEquals("invalid_args", call(dart, "saveScheduleSnapshot", " "));
        assertEquals("invalid_args", call(dart, "saveScheduleSnapshot", null));
        assertEquals(json, ScheduleWidgetStorage.INSTANCE.readSnapshotJson(ctx));
    }

    @Test
    public void reloadRedrawsPlacedWidgetFromStoredSnapshotAndArmsAlarm() {
        DartSide dart = start("Google", "google", null);
        // The widget is placed and the snapshot saved with no alarm armed yet, so the widget text
        // and the alarm checked after reloadScheduleWidgets come from the reload.
        int id = launcher().createWidget(NextClassWidgetProvider.class, R.layout.widgetNextClass);
        long now = System.currentTimeMillis();
        // The class begins two hours from now (7,200,000 ms) and lasts one hour (3,600,000 ms).
        long begins = now + 7_200_000L;
        call(dart, "saveScheduleSnapshot", "{\"occurrences\":[{\"id\":\"1\",\"title\":\"Optics\",\"startAtMillis\":"
                + begins + ",\"endAtMillis\":" + (begins + 3_600_000L) + "}]}");
        ShadowAlarmManager alarms = shadowOf(ctx.getSystemService(AlarmManager.class));
        assertNull(alarms.peekNextScheduledAlarm());

        assertNull(call(dart, "reloadScheduleWidgets", null));
        assertEquals("Optics", ((TextView) launcher().getViewFor(id).findViewById(R.id.nextName)).getText().toString());
        long at = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        // The alarm must fall after now and no later than the class start, so a redraw is due by
        // the time the class begins.
        assertTrue(at > now && at <= begins);
    }

    @Test
    public void ordinaryDevicePinsThroughLauncherAndHasNoVendorLibrary() {
        DartSide dart = start("Google", "google", null);
        // With pinning unsupported the answer is LAUNCHER_DOES_NOT_SUPPORT. Once pinning is
        // enabled, each of the six keys must pin exactly one widget of its own provider.
        launcher().setRequestPinAppWidgetSupported(false);
        assertEquals("LAUNCHER_DOES_NOT_SUPPORT", call(dart, "requestPinWidget", "weekly_large"));
        launcher().setRequestPinAppWidgetSupported(true);
        Object[][] keys = {{"weekly_large", ScheduleAppWidgetProvider.class}, {"weekly_large_rich", ScheduleRichAppWidgetProvider.class},
            {"today_medium", ScheduleTodayAppWidgetProvider.class}, {"today_medium_rich", ScheduleTodayRichAppWidgetProvider.class},
            {"next_class_small", NextClassWidgetProvider.class}, {"next_class_small_rich", NextClassRichWidgetProvider.class}};
        for (Object[] key : keys) {
            assertEquals("SHOWED_SYSTEM_PIN_DIALOG", call(dart, "requestPinWidget", key[0]));
            // Each key maps to a different provider class, so every count starts from zero.
            assertEquals(1, AppWidgetManager.getInstance(ctx).getAppWidgetIds(new ComponentName(ctx, (Class<?>) key[1])).length);
        }
        // Unknown and blank keys are told apart: an unknown name gives UNKNOWN_PROVIDER, while
        // whitespace gives invalid_args.
        assertEquals("UNKNOWN_PROVIDER", call(dart, "requestPinWidget", "huge"));
        assertEquals("invalid_args", call(dart, "requestPinWidget", " "));

        // An ordinary device reports no vendor, and both the library checks and the open calls
        // answer false without starting any activity. An unknown method reports notImplemented
        // rather than an error.
        assertEquals("OTHER", call(dart, "getWidgetVendor", null));
        for (String method : new String[] {"isMiuiWidgetLibrarySupported", "openMiuiWidgetLibrary", "isVivoWidgetLibrarySupported", "openVivoWidgetLibrary"}) {
            assertEquals(method, false, call(dart, method, null));
        }
        assertNull(shadowOf(dart.activity).getNextStartedActivity());
        assertTrue(dart.call(WIDGETS, "dropEverything", null).notImplemented);
    }

    @Test
    public void xiaomiOpensMiuiLibraryAndFallsBackWhenLauncherLacksIt() {
        DartSide dart = start("Xiaomi", "POCO", null);
        // getDeviceMeta is on its own channel. It answers the faked maker and brand along with the
        // real build model, release and SDK level, so the expected map takes those from Build.
        assertEquals(Map.of("manufacturer", "Xiaomi", "brand", "POCO", "model", Build.MODEL, "osVersion", Build.VERSION.RELEASE,
                "sdkInt", Build.VERSION.SDK_INT), dart.call(DeviceMetaPlugin.CHANNEL_NAME, "getDeviceMeta", null).value);
        assertEquals("XIAOMI", call(dart, "getWidgetVendor", null));
        assertEquals(true, call(dart, "isMiuiWidgetLibrarySupported", null));
        assertEquals(true, call(dart, "openMiuiWidgetLibrary", null));
        // The library opens through the miui WIDGET_LIBRARY action aimed at com.miui.home. Pinning
        // also goes there, carrying the provider's flattened component name as the provider extra.
        Intent opened = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals("miui.intent.action.WIDGET_LIBRARY", opened.getAction());
        assertEquals("com.miui.home", opened.getPackage());
        assertEquals("OPENED_VENDOR_LIBRARY", call(dart, "requestPinWidget", "today_medium"));
        assertEquals(new ComponentName(ctx, ScheduleTodayAppWidgetProvider.class).flattenToString(),
                shadowOf(dart.activity).getNextStartedActivity().getStringExtra("provider"));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no launcher takes the intent
        // With the library unreachable, opening answers false and pinning falls back to the system
        // pin dialog, which needs launcher pin support switched on first.
        launcher().setRequestPinAppWidgetSupported(true);
        assertEquals(false, call(dart, "openMiuiWidgetLibrary", null));
        assertEquals("SHOWED_SYSTEM_PIN_DIALOG", call(dart, "requestPinWidget", "today_medium"));
    }

    @Test
    public void vivoOpensVivoLauncherFromOs14Only() {
        DartSide dart = start("vivo", "iQOO", null);
        assertEquals("VIVO", call(dart, "getWidgetVendor", null));
        assertEquals(true, call(dart, "isVivoWidgetLibrarySupported", null));
        assertEquals(true, call(dart, "openVivoWidgetLibrary", null));
        Intent opened = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("com.bbk.launcher2", opened.getPackage());
        // The vivo launcher is opened with a VIEW intent whose data URI has a pkg query parameter
        // naming this app.
        assertEquals(ctx.getPackageName(), opened.getData().getQueryParameter("pkg"));
        assertEquals("OPENED_VENDOR_LIBRARY", call(dart, "requestPinWidget", "next_class_small"));
        assertNotNull(shadowOf(dart.activity).getNextStartedActivity());

        // With the vivo OS version overridden to 13.5, library support is reported off. With
        // launcher pinning also off, the pin request answers LAUNCHER_DOES_NOT_SUPPORT and starts
        // nothing.
        ShadowSystemProperties.override("ro.vivo.os.version", "13.5");
        launcher().setRequestPinAppWidgetSupported(false);
        assertEquals(false, call(dart, "isVivoWidgetLibrarySupported", null));
        assertEquals("LAUNCHER_DOES_NOT_SUPPORT", call(dart, "requestPinWidget", "next_class_small"));
        assertNull(shadowOf(dart.activity).getNextStartedActivity());
    }
}
