// Stand-in for the InMobi SDK: banner load results.
package com.inmobi.monetization;

public interface IMBannerListener {

	void onBannerLoaded(IMBanner banner);

	void onBannerFailed(IMBanner banner, String error);
}
