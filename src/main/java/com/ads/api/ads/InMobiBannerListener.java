/*
 * Bridges InMobi banner callbacks to the InMobiBanner's handler. Each callback logs through
 * LogUtil, then posts a message, so the banner reacts on the handler's thread rather than in the
 * SDK callback.
 */
package com.ads.api.ads;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;

/**
 * Passes load results to InMobiBannerHandler: 101 loaded, 102 failed with the error in obj.
 */
final class InMobiBannerListener implements IMBannerListener {
	private static final int MSG_IM_BANNER_ADS_LOADED = 101;
	private static final int MSG_IM_BANNER_AD_FAILED = 102;
	private final InMobiBanner banner;

	InMobiBannerListener(InMobiBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onBannerLoaded(IMBanner imBanner) {
		LogUtil.debug("InMobiBanner", "banner loaded");
		// The message carries only the code, with no payload.
		banner.handler.sendEmptyMessage(MSG_IM_BANNER_ADS_LOADED);
	}

	@Override
	public final void onBannerFailed(IMBanner imBanner, String error) {
		LogUtil.debug("InMobiBanner", "banner failed: " + error);
		// obtainMessage puts the error text in obj, where the handler can read it.
		banner.handler.obtainMessage(MSG_IM_BANNER_AD_FAILED, error).sendToTarget();
	}
}
