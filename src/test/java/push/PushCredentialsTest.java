/*
 * Checks how PushCredentials reads vendor push credentials from the app's manifest metadata under
 * Robolectric: values are put straight into the package's metadata bundle, the static cache is
 * reset, then get and isConfigured are read back for each kind of entry.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushCredentialsTest {
    @Test
    public void onlyPrefixedNonBlankNonPlaceholderValuesAreConfigured() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("starschedule.push.cred.XIAOMI_APP_ID", "2882303761");
        meta.putString("starschedule.push.cred.MEIZU_APP_ID", "  ");
        // A non-string value is still read and comes back as its text, so 105 gives "105".
        meta.putInt("starschedule.push.cred.VIVO_APP_ID", 105);
        meta.putString("other.prefix.NOT_DECLARED", "k");
        // loaded and credentials are static, so without this reset a cache filled earlier in the
        // process would hide the entries just written.
        PushCredentials.loaded = false;
        PushCredentials.credentials.clear();
        PushCredentials c = PushCredentials.INSTANCE;

        assertEquals("2882303761", c.get(app, "XIAOMI_APP_ID"));
        assertTrue(c.isConfigured(app, "XIAOMI_APP_ID"));
        assertEquals("105", c.get(app, "VIVO_APP_ID"));
        assertTrue(c.isConfigured(app, "VIVO_APP_ID"));
        assertFalse(c.isConfigured(app, "MEIZU_APP_ID"));
        assertEquals("PLACEHOLDER_HUAWEI_APP_ID", c.get(app, "HUAWEI_APP_ID"));
        assertFalse(c.isConfigured(app, "HUAWEI_APP_ID"));
        assertEquals("", c.get(app, "NOT_DECLARED"));
        assertFalse(c.isConfigured(app, "NOT_DECLARED"));
    }
}
