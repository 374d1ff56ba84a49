/*
 * Holds the state of one InMobi banner and posts delayed messages to InMobiBannerHandler, which
 * builds and shows it. Construction schedules a build after 500 ms, and show schedules a show
 * after 3000 ms.
 */
package com.ads.api.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.inmobi.monetization.IMBanner;

public final class InMobiBanner {

	private final int MSG_INIT = 2004;
	private final int MSG_SHOW = 2005;
	private final int MSG_HIDE = 2006;
	
	Activity activity;
	Handler handler;
	InMobiBannerListener bannerListener;
	IMBanner imBanner;
	String appId = AdManager.inmobiBannerId;
	LinearLayout layout = null;
	int gravity = 22;
	public InMobiBanner(Activity activity) {
		this.activity = activity;
		this.handler = new InMobiBannerHandler(this);
		this.handler.sendEmptyMessageDelayed(MSG_INIT, 500);
		
	}
	
	/**
	 * Returns the first code, in table order, whose dp size scaled by density fits the screen in
	 * pixels, so the largest fitting unit wins. Example: density 2 on a 1080x1920 screen gives
	 * 728*2=1456, which is over 1080. The next row gives 468*2=936 ≤ 1080 and 60*2=120 ≤ 1920, so
	 * the result is 12.
	 */
	static Integer getBannerSize(Activity activity) {
		Display display = ((WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		double density = metrics.density;
		double width = metrics.widthPixels;
		double height = metrics.heightPixels;
		int[][] bannerSize = new int[][] {
				// format {ad unit size, width dp, height dp}
				{ 11, 728, 90 },
				{ 12, 468, 60 },
				{ 15, 320, 50 }, };
		// check for the largest ad unit possible
		for (int i = 0; i < bannerSize.length; i++) {
			if ((bannerSize[i][1] * density) <= width
					&& (bannerSize[i][2] * density) <= height)
				return bannerSize[i][0];
		}
		// if nothing found, then returned the default banner size.
		return 15;
	}
	
	public final void show(boolean show){
		this.handler.sendEmptyMessageDelayed(MSG_SHOW, 3000);
	}
}
