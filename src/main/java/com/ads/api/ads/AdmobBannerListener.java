/*
 * Ad SDK callback for one AdmobBanner; it logs each load success or failure together with the
 * banner's ad unit id through LogUtil.
 */
package com.ads.api.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Logs the banner's load results.
 */
final class AdmobBannerListener extends AdListener {
	private static final String TAG = "AdmobBanner";
	private final AdmobBanner banner;

	AdmobBannerListener(AdmobBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onAdLoaded() {
		// The super calls keep AdListener's base behaviour before the logging.
		super.onAdLoaded();
		LogUtil.debug(TAG, "banner loaded: " + banner.adUnitId);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		LogUtil.debug(TAG, "banner failed to load: " + banner.adUnitId + ", code " + errorCode);
	}
}
