// Stand-in for the Google Mobile Ads SDK: a banner view; a unit id loads an empty ad, no id fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class AdView extends View {

	private static final int ERROR_INVALID_REQUEST = 1;

	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Reports later on the main looper; the listener is read then, not now.
	 */
	public void loadAd(AdRequest request) {
		// The ad size is never checked in this stub, though the real SDK needs one set before
		// loading.
		final boolean ok = !TextUtils.isEmpty(adUnitId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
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
}
