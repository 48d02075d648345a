package app.config;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.content.Context;
import crypto.CryptoUtils;
import java.security.MessageDigest;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import security.KeyProvider;

@RunWith(RobolectricTestRunner.class)
public class ConfigCryptoTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void eachCallUsesItsKeyAndFormat() throws Exception {
        String sealed = ConfigCrypto.encryptWithFallbackKey(ctx, "token=42");
        assertEquals("token=42", CryptoUtils.decrypt(sealed, KeyProvider.getFallbackKey(ctx)));

        String key = KeyProvider.getDeviceKey(ctx);
        assertEquals("main", ConfigCrypto.decryptWithDeviceKey(ctx, CryptoUtils.encrypt("main", key)));
        byte[] old = new byte[32]; // 16-byte IV (zeros), then AES/CBC text
        Cipher cbc = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cbc.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8)), "AES"),
                new IvParameterSpec(new byte[16]));
        cbc.doFinal("old".getBytes(UTF_8), 0, 3, old, 16);
        assertEquals("old", ConfigCrypto.decryptWithSecondaryKey(ctx, Base64.getEncoder().encodeToString(old)));
    }

    @Test
    public void emptyInputGivesEmptyWithoutMakingDeviceKey() {
        assertEquals("", ConfigCrypto.encryptWithFallbackKey(ctx, ""));
        assertEquals("", ConfigCrypto.decryptWithDeviceKey(ctx, ""));
        assertEquals("", ConfigCrypto.decryptWithSecondaryKey(ctx, null));
        assertFalse(ctx.getSharedPreferences(KeyProvider.PREFS_NAME, 0).contains(KeyProvider.DEVICE_KEY));
    }
}
