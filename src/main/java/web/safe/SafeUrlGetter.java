package web.safe;

import android.util.Log;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;

import thread.MainThreadChecker;
import thread.MainThreadPoster;

public class SafeUrlGetter {
    public static final String TAG = "SafeGetUrl";
    public String url;
    public WebView webView;
    public static final long TIMEOUT_MS = 200L;

    /**
     * A null webView gives "", while WebView.getUrl itself may return null.
     */
    public String getUrl2() {
        if (webView == null) return "";

        // 已在主线程时直接读取
        if (MainThreadChecker.isMainThread()) {
            return webView.getUrl();
        }

        // 切到主线程读取 URL，当前线程等待结果
        CountDownLatch latch = new CountDownLatch(1);

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {

                // The result passes through the url field, so calls on one instance share it.
                setUrl(webView.getUrl());

                latch.countDown(); // 通知等待的线程
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            // After an interrupt, the field's current value is returned, which may be stale or
            // null.
            Log.e(TAG, "getUrlMethod: InterruptedException " + e.getMessage(), e);
        }
        return this.url;

    }

    public WebView getWebView() {
        return webView;
    }

    public void setUrl(String url2) {
        this.url = url2;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public SafeUrlGetter(WebView webView) {
        this.webView = webView;
    }

    public SafeUrlGetter() {
    }
}
