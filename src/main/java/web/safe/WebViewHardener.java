/*
 * Locks down one WebView. hardenWebView turns off file, content-URL and geolocation access,
 * forbids mixed content, and removes three named JavaScript interfaces, with one helper per
 * concern. Each helper is public and can also be applied on its own.
 */
package web.safe;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewHardener {
    /**
     * webView must not be null, and as with any WebView call this should run on the thread that
     * owns the view.
     */
    public static void hardenWebView(WebView webView) {
        WebSettings settings = webView.getSettings();

        disableFileAccess(settings);

        // removeJavascriptBridges
        removeJavascriptBridges(webView);

        applyNoopSettings(settings);

        // disableGeolocation
        disableGeolocation(settings);

        // setSafeMixedContentMode
        setSafeMixedContentMode(settings);

        // disableContentAccess
        disableContentAccess(settings);
    }

    public static void disableFileAccess(WebSettings settings) {
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    // 删除 WebView 暴露的不安全 JavaScript 接口
    public static void removeJavascriptBridges(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    // 预留，目前不做任何设置
    public static void applyNoopSettings(WebSettings settings) {
    }


    //禁用地理位置存取
    public static void disableGeolocation(WebSettings settings) {
        settings.setGeolocationEnabled(false);
    }

    //禁止混合内容模式
    public static void setSafeMixedContentMode(WebSettings settings) {
         // An HTTPS page may then load no HTTP subresources.
         settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    //禁用内容访问
    public static void disableContentAccess(WebSettings settings) {
        settings.setAllowContentAccess(false);
    }


}
