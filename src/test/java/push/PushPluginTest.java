/*
 * Drives the push plugin end to end through DartSide under Robolectric. Each test fakes a device
 * brand and manifest credentials, starts the plugin, calls its Dart methods, and reads back the
 * onRegister, onMessage and onNotificationClick events it sent. Vendor work may finish on
 * HuaweiChannel.EXECUTOR or on the main looper, so every call goes through call(), which drains
 * both. Static state in PushCredentials, PushManager and PushBus outlives a test, so reset clears
 * it first.
 */
package push;

import static com.norvorix.starschedule.DartSide.PUSH;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.FirebaseApp;
import com.norvorix.starschedule.DartSide;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

import push.channel.HuaweiChannel;

@RunWith(RobolectricTestRunner.class)
public class PushPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DartSide dart;

    @Before
    public void reset() {
        // These fields are static and would otherwise carry an earlier test's credentials,
        // channel, regId or vendor into this one; online(true) also restores a network that a
        // previous test switched off.
        PushCredentials.loaded = false;
        PushCredentials.credentials.clear();
        PushManager.channel = null;
        PushBus.regId = null;
        PushBus.vendor = null;
        online(true);
    }

    /** A device of brand with these credentials in the manifest, running the app. */
    private void start(String brand, String... creds) {
        ShadowBuild.setManufacturer(brand);
        ShadowBuild.setBrand(brand);
        // creds holds key, value pairs, so its length must be even; an odd length fails on creds[i
        // + 1].
        for (int i = 0; i < creds.length; i += 2) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("starschedule.push.cred." + creds[i], creds[i + 1]);
        }
        dart = DartSide.start();
    }

    /** Also the network of the context Firebase was set up with (once a process, maybe in another test). */
    private void online(boolean on) {
        // A null NetworkInfo leaves no active network, which the registration tests below use to
        // force the offline failures.
        NetworkInfo info = on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        try {
            // FirebaseApp.getInstance throws IllegalStateException until some test has set
            // Firebase up in this process; the exception is swallowed because then only the app
            // context above needs the change.
            shadowOf(FirebaseApp.getInstance().getApplicationContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        } catch (IllegalStateException notSetUp) {
        }
    }

    private Object call(String method, Object args) throws Exception {
        DartSide.Answer answer = dart.call(PUSH, method, args);
        // Waiting on an empty task lets work that the call queued earlier on the Huawei executor
        // run first, provided the executor runs tasks in order. Idling the main looper then
        // delivers what was posted there, such as Task listeners and events to Dart, before
        // answer.value is read.
        HuaweiChannel.EXECUTOR.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return answer.value;
    }

    private Map<?, ?> lastOnRegister(boolean ok, String vendor) {
        List<Object> sent = dart.sent(PUSH, "onRegister");
        // Only the newest onRegister event is checked; if none was sent, get(-1) throws.
        Map<?, ?> event = (Map<?, ?>) sent.get(sent.size() - 1);
        assertEquals(ok, event.get("ok"));
        assertEquals(vendor, event.get("vendor"));
        return event;
    }

    /** Registers online (the regId reaches Dart), unregisters, registers offline: the error Dart got. */
    private Object registerThenFailOffline(String vendor) throws Exception {
        assertEquals(vendor, call("register", null));
        assertFalse(((String) lastOnRegister(true, vendor).get("regId")).isEmpty());
        // Unregistering drops the regId, so the next register is a fresh attempt; the Xiaomi test
        // shows that a register made while registered just repeats the kept regId.
        call("unregister", null);
        online(false);
        call("register", null);
        return lastOnRegister(false, vendor).get("error");
    }

    @Test
    public void registerWithNoConfiguredChannelAnswersNullAndTellsDart() throws Exception {
        // A Xiaomi device has xiaomi and then fcm as its channels, and neither has credentials
        // here, so Dart gets ok=false with vendor none and the call answers null.
        start("Xiaomi");
        assertNull(call("register", null));
        assertEquals("no usable push channel on this device", lastOnRegister(false, "none").get("error"));
        assertNull(call("getVendor", null));
    }

    @Test
    public void xiaomiRegistersAndUnregisterDropsTheRegId() throws Exception {
        start("Redmi", "XIAOMI_APP_ID", "2882303761", "XIAOMI_APP_KEY", "5551");
        MiPushClient.unregisterPush(app);
        online(false);
        // Offline, register still picks the xiaomi channel, answers it and sets the vendor, but no
        // regId arrives until the network is back.
        assertEquals("xiaomi", call("register", null));
        assertNull(call("getRegId", null));
        assertEquals("xiaomi", call("getVendor", null));
        online(true);
        call("register", null);
        Object first = lastOnRegister(true, "xiaomi").get("regId");
        assertEquals(first, call("getRegId", null));
        // Registering again while registered repeats the same regId; only after unregister does a
        // new, different one come.
        call("register", null);
        assertEquals(first, lastOnRegister(true, "xiaomi").get("regId"));
        call("unregister", null);
        call("register", null);
        Object second = lastOnRegister(true, "xiaomi").get("regId");
        assertNotEquals(first, second);
        assertEquals(second, call("getRegId", null));
    }

    @Test
    public void huaweiRegistersOnItsExecutorAndReportsAThrow() throws Exception {
        start("HUAWEI", "HUAWEI_APP_ID", "10492");
        // Each vendor reports failure to Dart in its own text: Huawei a thrown message, Honor a
        // code and msg from its failure callback, OPPO a bare code, vivo a state, and FCM the
        // failure of its task.
        assertEquals("push server unreachable: no network", registerThenFailOffline("huawei"));
    }

    @Test
    public void honorRegistersAndReportsTheFailureCallback() throws Exception {
        start("HONOR", "HONOR_APP_ID", "104");
        assertEquals("code=8001003 msg=no network", registerThenFailOffline("honor"));
    }

    @Test
    public void oppoRegistersAndReportsANonZeroCode() throws Exception {
        start("OPPO", "OPPO_APP_KEY", "k", "OPPO_APP_SECRET", "s");
        assertEquals("code=-4", registerThenFailOffline("oppo"));
    }

    @Test
    public void vivoRegistersAndReportsANonZeroState() throws Exception {
        start("vivo", "VIVO_APP_ID", "1", "VIVO_APP_KEY", "k");
        assertEquals("state=104", registerThenFailOffline("vivo"));
    }

    @Test
    public void meizuRegisters() throws Exception {
        start("Meizu", "MEIZU_APP_ID", "1", "MEIZU_APP_KEY", "k");
        assertEquals("meizu", call("register", null));
        // Meizu has no offline case here; the regId that getRegId answers must equal the one sent
        // in onRegister.
        assertEquals(call("getRegId", null), lastOnRegister(true, "meizu").get("regId"));
    }

    @Test
    public void fcmSetsUpFirebaseRegistersAndReportsAFailedTask() throws Exception {
        // A samsung device has only fcm as its channel; the three FCM credentials are enough for
        // the plugin to set Firebase up, after which getInstance no longer throws.
        start("samsung", "FCM_APPLICATION_ID", "1:1:android:1", "FCM_API_KEY", "AIza", "FCM_PROJECT_ID", "p");
        assertEquals("SERVICE_NOT_AVAILABLE", registerThenFailOffline("fcm"));
        assertNotNull(FirebaseApp.getInstance());
    }

    @Test
    public void vendorPermissionInfoAndDeviceInfo() throws Exception {
        start("Xiaomi");
        assertEquals(Map.of("vendor", "xiaomi", "hasAutoStart", true), call("getVendorPermissionInfo", null));
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("google");
        // The vendor is worked out from Build on every call, not fixed at start, so changing the
        // brand mid-test changes the answer.
        assertEquals(Map.of("vendor", "other", "hasAutoStart", false), call("getVendorPermissionInfo", null));
        // brand follows the manufacturer: with manufacturer Google and brand google, the answer
        // holds Google.
        assertEquals(Map.of("brand", "Google", "osVersion", Build.VERSION.RELEASE), call("getDeviceInfo", null));
    }

    private Intent open(String kind) throws Exception {
        assertEquals(true, call("openVendorPermissionSettings", Map.of("kind", kind)));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openVendorPermissionSettingsStartsTheScreenOfEachKind() throws Exception {
        start("Xiaomi");
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, open("battery").getAction());
        Intent notification = open("notification");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notification.getAction());
        assertEquals(app.getPackageName(), notification.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", open("auto_start").getComponent().getClassName());
        // On Xiaomi, protected_apps falls back to the app's details screen; after the switch to
        // HUAWEI, the same kind opens Huawei's protect screen instead.
        Intent details = open("protected_apps");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setBrand("HUAWEI");
        assertEquals("com.huawei.systemmanager.optimize.process.ProtectActivity", open("protected_apps").getComponent().getClassName());
        // An unknown kind answers the error code invalid_kind and starts nothing; dart.call is
        // used directly because call() returns only the value.
        assertEquals("invalid_kind", dart.call(PUSH, "openVendorPermissionSettings", Map.of("kind", "wifi")).errorCode);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void busEventsReachDartUntilThePluginDetaches() throws Exception {
        start("Xiaomi");
        PushBus.INSTANCE.notifyMessage("xiaomi", "Class moved", "Room 204", Map.of("id", "7"));
        PushBus.INSTANCE.notifyNotificationClick("fcm", "Exam", null, Map.of());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Map.of("vendor", "xiaomi", "title", "Class moved", "body", "Room 204", "data", Map.of("id", "7"),
                "passThrough", false)), dart.sent(PUSH, "onMessage"));
        assertEquals("Exam", ((Map<?, ?>) dart.sent(PUSH, "onNotificationClick").get(0)).get("title"));
        // This event is posted before detach but not yet run, since the main looper is idled only
        // after destroy; the counts below show that it is dropped, not delivered late.
        PushBus.INSTANCE.notifyMessage("xiaomi", "posted before detach", null, Map.of());
        dart.controller.destroy();
        PushBus.INSTANCE.notifyNotificationClick("xiaomi", "after detach", null, Map.of());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dart.sent(PUSH, "onMessage").size());
        assertEquals(1, dart.sent(PUSH, "onNotificationClick").size());
    }
}
