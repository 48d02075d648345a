package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text encryption for config values. The AES key is the SHA-256 of the key text. The main format
 * is Base64 of a 12-byte IV followed by the AES/GCM cipher text; the secondary format, kept for
 * older values, is Base64 of a 16-byte IV followed by the AES/CBC/PKCS5Padding cipher text.
 */
public final class CryptoUtils {
    private static final int GCM_IV_BYTES = 12;
    private static final int CBC_IV_BYTES = 16;

    private CryptoUtils() {
    }

    public static String encrypt(String content, String key) {
        try {
            byte[] iv = new byte[GCM_IV_BYTES];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static String decrypt(String content, String key) {
        byte[] in = Base64.getDecoder().decode(content);
        return open("AES/GCM/NoPadding", key, new GCMParameterSpec(128, in, 0, GCM_IV_BYTES), in, GCM_IV_BYTES);
    }

    public static String decryptSecondary(String content, String key) {
        byte[] in = Base64.getDecoder().decode(content);
        return open("AES/CBC/PKCS5Padding", key, new IvParameterSpec(in, 0, CBC_IV_BYTES), in, CBC_IV_BYTES);
    }

    private static String open(String transformation, String key, java.security.spec.AlgorithmParameterSpec spec, byte[] in, int ivBytes) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), spec);
            return new String(cipher.doFinal(in, ivBytes, in.length - ivBytes), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("decrypt failed", e);
        }
    }

    private static SecretKeySpec aesKey(String key) throws GeneralSecurityException {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
