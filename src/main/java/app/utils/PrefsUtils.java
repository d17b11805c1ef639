/*
 * Static helpers around SharedPreferences. Plain getters and setters handle strings, ints and JSON
 * values in a single fixed preferences file. Encrypted variants store both key and value through
 * CryptoUtils, using the shared password field, in a file the caller names. setContext must run
 * before any other method, because each one opens preferences through the static context. An
 * encrypted key is the trimmed Base64 ciphertext of the key, so reads, writes and removals must
 * all use the same password to find an entry.
 */
package app.utils;

import org.json.JSONObject;
import org.json.JSONArray;
import org.json.JSONException;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 基于SharedPreference
 * <p>
 * 对明文需要加密的, 调用encrypt加密和decrypt解密
 * <p>
 * （先读decrypt,写再encrypt）
 */
public class PrefsUtils {

    /**
     * Set by setContext and shared by every method in this class.
     */
    private static Context context;
    /**
     * Used for every encrypted key and value. Encryption with a fixed salt gives the same output
     * for the same input, which is what lets an encrypted key be looked up again. Changing the
     * password leaves earlier entries unreachable.
     */
    public static String password = "";


    public static void setContext(Context mContext) {
        context = mContext;

    }

    public static void putString(String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();

        e.putString(key, value);
        // apply queues the disk write asynchronously, so the call returns before the value is
        // persisted.
        e.apply();
    }

    public static void putInt(String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();

        e.putInt(key, value);
        e.apply();
    }

    public static void putJsonArray(String key, JSONArray value) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();

        // The JSON is stored as its string form and parsed back by getJsonArray.
        e.putString(key, value.toString());
        e.apply();
    }

    public static void putJsonObject(String key, JSONObject value) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();

        e.putString(key, value.toString());
        e.apply();
    }


    public static int getInt(String key) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Returns 0 when the key is absent.
        return sp.getInt(key, 0);
    }


    public static int getInt(String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }


    public static String getString(String key) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Reports false both for a missing key and for a stored empty string, since TextUtils.isEmpty
     * treats them alike.
     */
    public static boolean hasString(String key) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String str = sp.getString(key, "");

        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * A missing key yields a new empty array. Stored text that fails to parse yields null, because
     * the JSONException is only printed.
     */
    public static JSONArray getJsonArray(String key) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);

        String result = sp.getString(key, null);
        JSONArray array = null;

        if (result != null) {
            try {
                array = new JSONArray(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            array = new JSONArray();
        }

        return array;
    }

    /**
     * Follows the same rules as getJsonArray: an absent key gives an empty object, and unparseable
     * text gives null.
     */
    public static JSONObject getJsonObject(String key) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);

        String result = sp.getString(key, null);
        JSONObject object = null;

        if (result != null) {
            try {
                object = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            object = new JSONObject();
        }

        return object;
    }


    @NonNull
    public static String getEncryptedString( @NonNull String fileName, @NonNull String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // Looks the entry up by the same trimmed encrypted key that putEncryptedString writes,
        // then decrypts the stored value with the current password.
        String value = sharedPreferences.getString(CryptoUtils.encrypt(key, password).trim(), "");

        return CryptoUtils.decrypt(value, password);
    }


    public static void putEncryptedString( @NonNull String fileName, @NonNull String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Only the key is trimmed. The value is stored exactly as encrypt returned it, and decrypt
        // decodes it with the matching Base64 flag.
        editor.putString(CryptoUtils.encrypt(key, password).trim(), CryptoUtils.encrypt(value, password));
        // commit writes synchronously, unlike the apply calls in the plain setters.
        editor.commit();
    }


    public static void remove(String fileName, String key) {
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.remove(key);
        editor.apply();
    }

    public static void removeEncrypted(String fileName, String key) {
        // Removal must use the encrypted form of the key, because that is the name
        // putEncryptedString stored it under.
        String decryptKey = CryptoUtils.encrypt(key, password).trim();
        remove(fileName, decryptKey);
    }

    /**
     * Targets the same file name that the plain getters and setters use.
     */
    public static void remove(String key) {
        remove("", key);
    }
}
