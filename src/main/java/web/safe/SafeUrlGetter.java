package web.safe;

import android.util.Log;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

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

        // 切到主线程读取 URL，当前线程最多等待 TIMEOUT_MS
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();

        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {

                // Each call keeps its own result; the url field only mirrors the latest read.
                result.set(webView.getUrl());
                setUrl(result.get());

                latch.countDown(); // 通知等待的线程
            }
        });

        try {
            // A main thread that does not answer in time gives null.
            latch.await(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // The interrupt is kept for the caller; only this call's own read is returned.
            Thread.currentThread().interrupt();
            Log.e(TAG, "getUrlMethod: InterruptedException " + e.getMessage(), e);
        }
        return result.get();

    }

    public WebView getWebView() {
        return webView;
    }

    public void setUrl(String url) {
        this.url = url;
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
