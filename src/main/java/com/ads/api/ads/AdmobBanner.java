/*
 * Holds the state of one Admob banner and posts delayed messages to its AdmobBannerHandler, which
 * builds, shows and hides the view. Construction schedules a build 500 ms later, and each show
 * schedules another show 3000 ms later.
 */
package com.ads.api.ads;

import android.app.Activity;
import android.os.Handler;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class AdmobBanner {
	private final int MSG_INIT = 2004;
	private final int MSG_SHOW = 2005;
	private final int MSG_HIDE = 2006;
	
	Activity activity;
	private Handler handler;
	AdView adView;
	AdListener adListener;
	String adUnitId = AdManager.admobBannerId;
	LinearLayout bannerLayout = null;
	/**
	 * AdmobBannerHandler maps 22 to bottom centre.
	 */
	int gravity = 22;
	public AdmobBanner(Activity activity) {
		this.activity = activity;
		this.handler = new AdmobBannerHandler(this);
		this.adListener = new AdmobBannerListener(this);
		this.handler.sendEmptyMessageDelayed(MSG_INIT, 500);
		
	}
	
	
	public final void show(boolean show){
		System.out.println("AdmobBanner 启动－－－");
		handler.sendEmptyMessageDelayed(MSG_SHOW, 3000);
	}
}
