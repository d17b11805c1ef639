/*
 * Wraps SharedPreferences with static helpers that open files through the context stored by init.
 * The plain get and put helpers share one file name, which removeDefaultKey also uses. The
 * encrypted pair passes both the entry name and the value through CryptoUtils with the shared
 * cryptKey, trimming the encrypted name, and removeEncryptedKey derives the same name to delete
 * the entry.
 */
package com.zalverix.store.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import org.json.JSONObject;
import org.json.JSONException;
import org.json.JSONArray;
import app.utils.CryptoUtils;

public class PreferencesUtils {
	/**
	 * Read at each call of the encrypted methods; a get or remove finds an entry only if it
	 * derives the same encrypted name as the put did.
	 */
	public static String cryptKey = "";//app加密秘钥
	/**
	 * Set only by init, and every method dereferences it, so init must run first.
	 */
	private static Context appContext;

	public static void init(Context context) {
		appContext = context;
	}

	public static void putString(String key, String value) {
		SharedPreferences sp = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// apply queues the disk write and returns at once, unlike the commit in
		// putEncryptedString.
		editor.apply();
	}

	public static String getString2(String key) {
		SharedPreferences sp = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
		// A missing key gives ""; a key stored by putInt makes getString throw ClassCastException.
		return sp.getString(key, "");
	}



	public static void putInt(String key, int value) {
		SharedPreferences sp = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public static void putArray(String key, JSONArray array) {
		SharedPreferences sp = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Stored as JSON text, so getArray reads it back with getString.
		editor.putString(key, array.toString());
		editor.apply();
	}



	
	public static int getInt(String key) {
		SharedPreferences sp = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
		// A missing key gives 0, the same as a stored 0; getIntWithDefault can tell them apart.
		return sp.getInt(key, 0);
	}

	public static int getIntWithDefault(String key, int defValue){
		SharedPreferences sp = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
		return sp.getInt(key, defValue);
	}

	public static boolean hasValue(String key) {
		SharedPreferences sp = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
		// Only string entries count, and null or empty strings both read as absent.
		String value = sp.getString(key, "");
		return !TextUtils.isEmpty(value);
	}

	public static JSONArray getArray(String key) {
		SharedPreferences sp = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
		// A missing key yields a new empty array, but stored text that isn't valid JSON yields
		// null.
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

	public static JSONObject getObject(String key) {
		SharedPreferences sp = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
		// Same rule as getArray: a missing key gives an empty object, and malformed text gives
		// null.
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

	/**
	 * 获取加密的键值
	 */
	public static @NonNull
	String getEncryptedString(@NonNull String fileName, @NonNull String key) {
		SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		// The name is encrypted and trimmed as in putEncryptedString, so both reach the same
		// entry; a missing entry passes the default to decrypt.
		String value = sharedPreferences.getString(CryptoUtils.encrypt(key, cryptKey).trim(), "");
		String decryptValue = CryptoUtils.decrypt(value, cryptKey);
		return decryptValue;
	}

	/**
	 * 存储加密键值
	 */
	public static void putEncryptedString(@NonNull String fileName, @NonNull String key, String value) {
		SharedPreferences sharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// commit writes synchronously before returning; the value is stored encrypted but not
		// trimmed.
		editor.putString(CryptoUtils.encrypt(key, cryptKey).trim(), CryptoUtils.encrypt(value, cryptKey));
		editor.commit();
	}

	/**
	 * 删除键值
	 */
	public static void removeKey(String fileName, String key){
		// key is used verbatim; encrypted entries need removeEncryptedKey, which derives the
		// stored name.
		SharedPreferences sp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.apply();
	}

	/**
	 * 删除加密键值
	 */
	public static void removeEncryptedKey(String fileName, String key){
		// Encrypts and trims exactly as putEncryptedString does, so the derived name matches the
		// stored one.
		String decryptKey = CryptoUtils.encrypt(key, cryptKey);
		// A key that cannot be encrypted was never stored, so there is nothing to remove.
		if (decryptKey != null) removeKey(fileName, decryptKey.trim());
	}

	/**
	 * 删除默认文件存储的键值
	 */
	public static void removeDefaultKey(String key){
		// Uses the same file name as the plain put and get helpers, so this removes what they
		// wrote.
		removeKey("", key);
	}
}
