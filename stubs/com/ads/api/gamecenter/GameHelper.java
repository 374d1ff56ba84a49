// Stand-in for Google Play Games sign-in and leaderboards: signs in at once, screens only logged.
package com.ads.api.gamecenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class GameHelper {

	private static final String TAG = "GameHelper";

	private static volatile GameHelperListener listener;
	private static volatile boolean signedIn;

	private GameHelper() {
	}

	public static void setGameHelperListener(GameHelperListener l) {
		listener = l;
	}

	/**
	 * No account server here: signed in now, reported later on the main looper.
	 */
	public static void beginUserInitiatedSignIn() {
		// Sign-in always succeeds and onSignInFailed is never called here, while a real Google
		// Play Games sign-in can fail or be cancelled.
		signedIn = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GameHelperListener l = listener;
				if (l != null) {
					l.onSignInSucceeded();
				}
			}
		});
	}

	public static boolean isSignIn() {
		return signedIn;
	}

	public static void showAllLeaderbiadrd() {
		Log.d(TAG, "would open all leaderboards");
	}

	public static void showLeaderbiadrd(String leaderboardId) {
		Log.d(TAG, "would open leaderboard " + leaderboardId);
	}

	public static void showAchievement() {
		Log.d(TAG, "would open achievements");
	}
}
