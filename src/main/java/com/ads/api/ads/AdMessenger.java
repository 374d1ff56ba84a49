/*
 * A main-thread Handler that accepts the preload and hide message codes and only writes a debug
 * line for each; any other code is ignored.
 */
package com.ads.api.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes AdManager's preload (1003) and hide (1004) requests on the main thread and logs them.
 */
final class AdMessenger {
	private static final String TAG = "AdMessenger";
	static final int MSG_PRELOAD = 1003;
	static final int MSG_HIDE = 1004;

	final Handler handler;

	AdMessenger(Activity activity, boolean unused) {
		// Bound to the main looper, so messages are handled on the UI thread whichever thread
		// sends them.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_PRELOAD:
					LogUtil.debug(TAG, "preload ads requested");
					break;
				case MSG_HIDE:
					LogUtil.debug(TAG, "hide ads requested");
					break;
				default:
					break;
				}
			}
		};
	}
}
