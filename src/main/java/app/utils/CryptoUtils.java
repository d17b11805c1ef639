/*
 * Encrypts strings with a password into Base64 text and decrypts them back. It also turns a string
 * into an uppercase hex digest. encrypt and decrypt each build a fresh cipher through
 * createCipher, which derives the key from the password plus the fixed salt and iteration count.
 * Text therefore decrypts only with the same password and these same constants. Both methods catch
 * every exception and return null rather than throwing. md5Hex hashes the string's bytes with
 * MessageDigest and hands the digest to toHex.
 */
package app.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class CryptoUtils {

    // Number of iterations
    private static final int iterationCount = 5;
    // PBE needs an 8-byte salt; an empty one cannot make a key.
    private static final byte[] salt = new byte[]{1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * The same salt and iteration count go into both the key spec and the parameter spec, so the
     * encrypt and decrypt modes derive identical keys and cipher state.
     */
    private static Cipher createCipher(int mode, String password) throws InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        // Create the key
        KeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount);
        SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);
        AlgorithmParameterSpec paramSpec = new PBEParameterSpec(salt, iterationCount);

        // Create the cipher
        Cipher cipher = Cipher.getInstance(key.getAlgorithm());

        // Initialize the cipher in the given mode
        cipher.init(mode, key, paramSpec);
        return cipher;
    }

    /**
     * Encrypt a string with Password-based encryption (PBE)
     */
    public static String encrypt(String plaintext, String password) {
        //Encrypt
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, password);
            // Plaintext is encoded as UTF-8 before encryption. A null plaintext or password throws
            // inside the try and ends as a null result.
            byte[] ciphertext = cipher.doFinal(plaintext.getBytes("UTF-8"));
            // Base64.DEFAULT wraps long output and ends it with a newline, which is why PrefsUtils
            // trims results it uses as preference keys.
            return Base64.encodeToString(ciphertext, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decrypt a string with Password-based encryption (PBE)
     */
    public static String decrypt(String ciphertext, String password) {
        try {
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE, password);
            // Decoding must use the same Base64 flag that encrypt used to encode.
            byte[] ciphertextBytes = Base64.decode(ciphertext, Base64.DEFAULT);
            byte[] passDec = cipher.doFinal(ciphertextBytes);
            return new String(passDec);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Round-trips a sample value through encrypt and decrypt and prints both results.
     */
    public static void main(String[] args) throws Exception {
        String result = encrypt("123456", "");
        System.out.println(result);
        System.out.println(CryptoUtils.decrypt(result, ""));
    }

    /**
     * 字符串签名
     */
    public static String md5Hex(String srcContent) {
        // Null or empty input returns null before any hashing is attempted.
        if (TextUtils.isEmpty(srcContent))
            return null;

        String strDes = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("");
            md5.update((srcContent.getBytes()));
            strDes = toHex(md5.digest()); // to HexString
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return strDes.toUpperCase();
    }

    /**
     * Writes each byte as two hex digits. Masking with 0xff maps a negative byte such as -1 to ff.
     * Bytes 0 to 15 get a leading zero because Integer.toHexString drops it, so 10 becomes 0a
     * rather than a.
     */
    private static String toHex(byte bytes[]) {
        StringBuffer retString = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            if (bytes[i] >= 0 && bytes[i] < 16) {
                retString.append("0");
            }
            retString.append(Integer.toHexString(bytes[i] & 0xff));
        }
        return retString.toString();
    }

}
