/*
 * Clears the interstitial's loading flag when a load succeeds or fails, so the next check in
 * InterstitialHandler may start another load. The other callbacks only call their base versions.
 */
package com.ads.api.ads;

import com.google.android.gms.ads.AdListener;

final class InterstitialListener extends AdListener {
	private final AdmobInterstitial interstitial;

	InterstitialListener(AdmobInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		interstitial.loading = false;
	}

	@Override
	public final void onAdLeftApplication() {
		super.onAdLeftApplication();
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		interstitial.loading = false;
	}

	@Override
	public final void onAdOpened() {
		super.onAdOpened();
	}
}
