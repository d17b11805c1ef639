/*
 * Exposes a static saveUsername method that takes an Activity and a username; its body is empty.
 */
package com.zalverix.store.utils;

import android.app.Activity;

public class UserSession {

    public static void saveUsername(Activity act, String username) {
    }
}
