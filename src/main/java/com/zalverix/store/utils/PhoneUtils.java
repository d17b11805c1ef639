/*
 * True only for eleven digits beginning with 1; null or empty gives false.
 */
package com.zalverix.store.utils;

import android.text.TextUtils;

public class PhoneUtils {

	public static boolean isMobileNumber(String mobiles) {
		if (TextUtils.isEmpty(mobiles)) {
			return false;
		}
		String telRegex = "1\\d{10}";
		return mobiles.matches(telRegex);
	}
}
