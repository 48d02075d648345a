/*
 * Checks how ChannelDetector picks a push channel. getPriorityChannels maps a brand to an ordered
 * list of channel names. detect first tries those names, then any other configured channel in
 * declaration order, and returns null when none is usable. Credentials go into the manifest
 * metadata, and PushCredentials' cache is reset before each detection.
 */
package push.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import push.PushCredentials;

@RunWith(RobolectricTestRunner.class)
public class ChannelDetectorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void priorityChannelsFollowTheBrandFamily() {
        ChannelDetector d = ChannelDetector.INSTANCE;
        for (String brand : List.of("Xiaomi", "Redmi", "POCO")) {
            assertEquals(List.of("xiaomi", "fcm"), d.getPriorityChannels(brand));
        }
        assertEquals(List.of("huawei", "fcm"), d.getPriorityChannels("HUAWEI"));
        // HONOR devices fall back to huawei before fcm.
        assertEquals(List.of("honor", "huawei", "fcm"), d.getPriorityChannels("HONOR"));
        for (String brand : List.of("OPPO", "realme", "OnePlus")) {
            assertEquals(List.of("oppo", "fcm"), d.getPriorityChannels(brand));
        }
        for (String brand : List.of("vivo", "iQOO")) {
            assertEquals(List.of("vivo", "fcm"), d.getPriorityChannels(brand));
        }
        assertEquals(List.of("meizu", "fcm"), d.getPriorityChannels("Meizu"));
        for (String brand : List.of("samsung", "Google", "Pixel")) {
            assertEquals(List.of("fcm"), d.getPriorityChannels(brand));
        }
        // An unknown brand puts fcm first, then every vendor channel in declaration order.
        assertEquals(List.of("fcm", "xiaomi", "huawei", "honor", "oppo", "vivo", "meizu"), d.getPriorityChannels("Nokia"));
    }

    /** The channel detected on a device of brand with these credentials (others are placeholders). */
    private String detect(String brand, String... keys) {
        ShadowBuild.setManufacturer(brand);
        ShadowBuild.setBrand(brand);
        for (String key : keys) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("starschedule.push.cred." + key, "set");
        }
        // Keys put by earlier detect calls in the same test stay in the bundle; only the cache is
        // cleared, so credentials accumulate from one call to the next.
        PushCredentials.loaded = false;
        PushCredentials.credentials.clear();
        PushChannel channel = ChannelDetector.INSTANCE.detect(app);
        return channel == null ? null : channel.getName();
    }

    @Test
    public void detectionTakesThePriorityOrderThenTheFirstAvailableInDeclarationOrder() {
        assertEquals("meizu", detect("Meizu", "XIAOMI_APP_ID", "XIAOMI_APP_KEY", "MEIZU_APP_ID", "MEIZU_APP_KEY"));
        // The xiaomi and meizu keys from the Meizu case are still set. samsung's only priority
        // channel, fcm, has none, so the first configured channel in declaration order wins:
        // xiaomi, ahead of meizu.
        assertEquals("xiaomi", detect("samsung"));
        assertEquals("huawei", detect("HONOR", "HUAWEI_APP_ID"));
        assertEquals("honor", detect("HONOR", "HONOR_APP_ID"));
    }

    @Test
    public void aChannelTheDeviceDoesNotSupportIsNotDetected() {
        // vivo, honor and oppo all have credentials, yet none of them is usable on a Xiaomi
        // device, and xiaomi and fcm have none, so nothing is detected.
        assertNull(detect("Xiaomi", "VIVO_APP_ID", "VIVO_APP_KEY", "HONOR_APP_ID", "OPPO_APP_KEY", "OPPO_APP_SECRET"));
    }
}
