/*
 * Checks under Robolectric that SafeUrlGetter.getUrl2 reads a WebView's URL from any thread. Also
 * checks that WebViewHardener.hardenWebView turns off file, content and geolocation access,
 * forbids mixed content and removes named JavaScript bridges.
 */
package web.safe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;

@RunWith(RobolectricTestRunner.class)
public class WebSafeTest {
    final WebView web = new WebView(RuntimeEnvironment.getApplication());

    @Test
    public void getUrl2AnswersWebViewUrlOnMainAndOtherThread() throws Exception {
        assertEquals("", new SafeUrlGetter().getUrl2());
        String url = "https://example.org/a";
        web.loadUrl(url);
        SafeUrlGetter getter = new SafeUrlGetter(web);
        // The test itself runs on the main thread, so here the URL is read directly.
        assertEquals(url, getter.getUrl2());

        FutureTask<String> other = new FutureTask<>(getter::getUrl2);
        new Thread(other).start();
        Thread.sleep(100);
        assertFalse(other.isDone()); // it waits for the main thread to read the URL
        // Idling the main looper up to 500 times, 10 ms apart, lets the queued read run and hands
        // its result to the waiting thread.
        for (int i = 0; i < 500 && !other.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(url, other.get(1, TimeUnit.SECONDS));

        FutureTask<String> unanswered = new FutureTask<>(getter::getUrl2);
        new Thread(unanswered).start();
        // The main looper is never idled this time, so the getter gives up within two seconds and
        // answers null instead of the URL.
        assertNull(unanswered.get(2, TimeUnit.SECONDS)); // the main thread never runs the read
    }

    @Test
    public void hardenWebViewAppliesEverySettingAndDropsBridges() {
        RoboWebSettings settings = (RoboWebSettings) web.getSettings();
        // These settings are first set to the permissive value, so the asserts show that
        // hardenWebView changed them rather than leaving defaults.
        settings.setGeolocationEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        String[] bridges = {"searchBoxJavaBridge_", "accessibility", "accessibilityTraversal"};
        for (String bridge : bridges) {
            web.addJavascriptInterface(new Object(), bridge);
        }

        WebViewHardener.hardenWebView(web);
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertFalse(settings.getGeolocationEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertFalse(settings.getAllowContentAccess());
        for (String bridge : bridges) {
            assertNull(shadowOf(web).getJavascriptInterface(bridge));
        }
    }
}
