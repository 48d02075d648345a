/*
 * Static string helpers that encrypt with the fallback key, and decrypt either with the device key
 * or through the secondary routine with the device key.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import crypto.CryptoUtils;

import security.KeyProvider;

public class ConfigCrypto {

    public static String encryptWithFallbackKey(Context context, String content) {
        // Null or empty input, here and in both decrypt methods, returns an empty string without
        // fetching any key.
        return TextUtils.isEmpty(content) ? "" : CryptoUtils.encrypt(content, KeyProvider.getFallbackKey(context));
    }

    public static String decryptWithDeviceKey(Context context, String content) {
        return TextUtils.isEmpty(content) ? "" : CryptoUtils.decrypt(content, KeyProvider.getDeviceKey(context));
    }

    public static String decryptWithSecondaryKey(Context context, String content) {
        return TextUtils.isEmpty(content) ? "" : CryptoUtils.decryptSecondary(content, KeyProvider.getDeviceKey(context));
    }
}
