/*
 * Runs the interstitial's load and show steps on the handler's looper. Load creates the
 * InterstitialAd with the configured unit id and starts the first request. Check shows a loaded ad
 * only on every interstitialsMode-th call. Otherwise it starts at most one reload at a time,
 * guarded by the loading flag that InterstitialListener clears.
 */
package com.ads.api.ads;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ads.api.api.Admeng;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialHandler extends Handler {
	private final AdmobInterstitial interstitial;

	InterstitialHandler(AdmobInterstitial interstitial) {
		this.interstitial = interstitial;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOAD:
			// A non-empty value replaces the id copied from AdManager.admobInterstitialId.
			String unitId = Admeng.getAdBasic().getUmengVlaue(interstitial.activity, "admob_interstitial");
			if (!TextUtils.isEmpty(unitId)) {
				interstitial.adUnitId = unitId;
			}
			interstitial.interstitialAd = new InterstitialAd(interstitial.activity);
			interstitial.interstitialAd.setAdUnitId(interstitial.adUnitId);
			interstitial.interstitialAd.setAdListener(interstitial.adListener);
			interstitial.interstitialAd.loadAd(new AdRequest.Builder().build());

			break;
		case MSG_CHECK:
			if (interstitial.interstitialAd != null){
				if (interstitial.interstitialAd.isLoaded()) {
					// With mode 2 and a count starting at 1, calls 1, 2, 3 and 4 give remainders
					// 1, 0, 1 and 0, so the second and fourth calls show if the ad is loaded.
					if (interstitial.impressionCount%AdManager.interstitialsMode == 0){
						interstitial.interstitialAd.show();
					}
				} else {   
					if (!interstitial.loading){   //广告未准备好，且当前没有正在进行的加载
						interstitial.loading = true;
						interstitial.interstitialAd.loadAd(new AdRequest.Builder().build());  //开始加载广告
					}
					
				}
				// The count grows on every check, loaded or not, so a turn skipped while loading
				// is not made up later.
				interstitial.impressionCount++;
			}

			break;
		case MSG_SHOW:
			if (interstitial.interstitialAd != null)
				interstitial.interstitialAd.show();
			break;

		default:
			break;
		}
	}

	private static final int MSG_LOAD = 3007;
	private static final int MSG_CHECK = 3008;
	private static final int MSG_SHOW = 3009;
}
