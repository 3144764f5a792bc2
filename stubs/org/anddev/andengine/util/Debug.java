// Stand-in for AndEngine (GLES1): logs errors through android.util.Log. Draws nothing.
package org.anddev.andengine.util;

import android.util.Log;

/**
 * Logs the throwable's text and stack trace at error level.
 */
public class Debug {
	private static final String TAG = "AndEngine";

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, pThrowable.toString(), pThrowable);
	}
}
