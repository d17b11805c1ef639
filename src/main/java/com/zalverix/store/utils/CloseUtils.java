/*
 * Closes a possibly null Closeable, logging an IOException instead of throwing; returns true even
 * then.
 */
package com.zalverix.store.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {
	public static boolean closeQuietly(Closeable io) {
		if (io != null) {
			try {
				io.close();
			} catch (IOException e) {
				LogUtils.logException(e);
			}
		}
		return true;
	}
}
