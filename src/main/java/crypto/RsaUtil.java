/*
 * Turns Base64 RSA keys into key objects with KeyFactory, encrypts text with a public key, and
 * decrypts with a private key given as Base64 text; cipher text travels as single-line Base64. Key
 * parsing failures, whether bad Base64 or a spec the factory rejects, come back as
 * InvalidKeyException with the cause kept, so callers handle a bad key through one exception. Each
 * call creates its own Cipher and shares no state.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA (PKCS1 padding) for short secrets such as an AES key. Keys are Base64 text (X.509 public,
 * PKCS#8 private); cipher text travels as Base64.
 */
public class RsaUtil {

    /**
     * PKCS1 padding caps the plain text at the key's byte size minus 11, so a 2048-bit key takes
     * at most 245 UTF-8 bytes; longer input throws IllegalBlockSizeException.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RsaUtil() {
    }

    public static PublicKey getPublicKey(String base64Key) throws NoSuchAlgorithmException, InvalidKeyException {
        try {
            byte[] bytes = Base64.decode(base64Key, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new InvalidKeyException(e);
        }
    }

    private static PrivateKey getPrivateKey(String base64Key) throws NoSuchAlgorithmException, InvalidKeyException {
        try {
            byte[] bytes = Base64.decode(base64Key, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(bytes));
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new InvalidKeyException(e);
        }
    }

    public static String encrypt(String data, PublicKey key) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS1 encryption pads randomly, so the same text and key give different output on each
        // call.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String data, String base64PrivateKey) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The private key is parsed again on every call.
        cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(base64PrivateKey));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
