/*
 * Encrypts and decrypts UTF-8 text with AES, keyed by the UTF-8 bytes of a key string, and carries
 * the cipher text as single-line Base64. Each call builds its own Cipher, so the methods share no
 * state, and the output of encrypt is what decrypt takes.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a text key of 16 characters; cipher text travels as Base64.
 */
public class AesUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AesUtil() {
    }

    public static String encrypt(String data, String key) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // AES accepts 16, 24 or 32 key bytes; any other UTF-8 length, such as 16 characters that
        // include non-ASCII ones, makes init throw InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // A wrong key normally fails the padding check with BadPaddingException.
        byte[] out = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }
}
