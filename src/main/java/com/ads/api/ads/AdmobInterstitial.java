/*
 * Holds the state of one Admob interstitial, shared with InterstitialHandler and
 * InterstitialListener. Construction schedules the first load 1000 ms later.
 */
package com.ads.api.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public final class AdmobInterstitial {
	
	private final int MSG_LOAD = 3007;
	private final int MSG_CHECK = 3008;
	private final int MSG_SHOW = 3009;
	
	Activity activity;
	private Handler handler;
	InterstitialAd interstitialAd;
	AdListener adListener;
	String adUnitId = AdManager.admobInterstitialId;
	boolean loading = false;
	/**
	 * This starts at 1, so with the default mode 2 the first check skips showing and the second
	 * may show.
	 */
	int impressionCount = 1;
	public AdmobInterstitial(Activity activity) {
		this.activity = activity;
		this.handler = new InterstitialHandler(this);
		this.adListener = new InterstitialListener(this);
		this.handler.sendEmptyMessageDelayed(MSG_LOAD, 1000);
		
	}
	
	public final void show(){
		// Until the first load has run, interstitialAd is null and this call does nothing.
		if (interstitialAd != null){
			handler.sendEmptyMessage(MSG_CHECK);
		}
	}

}
