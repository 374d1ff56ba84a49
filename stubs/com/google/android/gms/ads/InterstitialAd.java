// Stand-in for the Google Mobile Ads SDK: a full-screen ad; loaded from a good load until shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class InterstitialAd {

	private static final int ERROR_INVALID_REQUEST = 1;

	private final Handler main = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener;
	private volatile boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		final boolean ok = !TextUtils.isEmpty(adUnitId);
		main.post(new Runnable() {
			@Override
			public void run() {
				loaded = ok;
				AdListener listener = adListener;
				if (listener == null) {
					return;
				}
				if (ok) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(ERROR_INVALID_REQUEST);
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	// Opens and closes the loaded ad; without one it only logs.
	public void show() {
		if (!loaded) {
			Log.w("InterstitialAd", "show() called before the ad loaded");
			return;
		}
		loaded = false;
		Log.i("InterstitialAd", "interstitial shown: " + adUnitId);
		// Opened and closed fire back to back on the main looper, whereas the real SDK reports
		// closed only when the user dismisses the ad.
		main.post(new Runnable() {
			@Override
			public void run() {
				AdListener listener = adListener;
				if (listener != null) {
					listener.onAdOpened();
					listener.onAdClosed();
				}
			}
		});
	}
}
