// Stand-in for the InMobi SDK: SDK set-up with the app id.
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

public final class InMobi {

	private InMobi() {
	}

	public static void initialize(Activity activity, String appId) {
		// Only logs the id; nothing is set up, unlike the real SDK.
		Log.d("InMobi", "initialize, app id: " + appId);
	}
}
