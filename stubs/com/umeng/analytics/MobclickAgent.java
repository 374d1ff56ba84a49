// Stand-in for Umeng analytics: online values are read from the SharedPreferences file "online_config".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class MobclickAgent {

	public static final String PREFS_NAME = "online_config";

	// Values as of the last updateOnlineConfig; null until the first one.
	private static Map<String, ?> snapshot;

	private MobclickAgent() {
	}

	public static synchronized void updateOnlineConfig(Context context) {
		snapshot = new HashMap<String, Object>(
				context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll());
	}

	// "" when the key is unset.
	public static synchronized String getConfigParams(Context context, String key) {
		if (snapshot == null) {
			updateOnlineConfig(context);
		}
		Object value = snapshot.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	public static void onEvent(Context context, String eventId, String value) {
		// Only logs; the event is neither recorded nor sent, unlike Umeng.
		Log.d("MobclickAgent", "event " + eventId + ": " + value);
	}
}
