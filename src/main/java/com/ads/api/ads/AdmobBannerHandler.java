/*
 * Builds the Admob banner lazily on the handler's looper. Whichever of init or show arrives first
 * creates an AdView with the configured unit id, wraps it in a full-size LinearLayout positioned
 * by the banner's gravity code, starts loading and adds it over the activity content. Later show
 * messages only make the layout visible again, and hide sets it to GONE. All state lives in the
 * AdmobBanner fields, so the adView null check is what keeps the banner from being built twice.
 */
package com.ads.api.ads;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ads.api.api.Admeng;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class AdmobBannerHandler extends Handler {
	private final AdmobBanner banner;

	AdmobBannerHandler(AdmobBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_INIT:
			// A show that came first has built the banner already.
			if (banner.adView != null) {
				break;
			}
			System.out.println("AdmobBanner 初始化 广告条");
			// The value read here replaces the id copied from AdManager only when it is non-empty,
			// so an empty lookup keeps the constructor-time id.
			String unitId = Admeng.getAdBasic().getUmengVlaue(banner.activity, "admob_banner");
			if (!TextUtils.isEmpty(unitId)) {
				banner.adUnitId = unitId;
			}
			// Match-parent params make the layout cover the content area. The gravity set below,
			// not the params, decides where the banner sits inside it.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			banner.bannerLayout = new LinearLayout(banner.activity);
			banner.bannerLayout.setOrientation(LinearLayout.VERTICAL);
			banner.adView = new AdView(banner.activity);
			banner.adView.setAdSize(AdSize.SMART_BANNER);
			banner.adView.setAdUnitId(banner.adUnitId);
			banner.bannerLayout.addView(banner.adView);
			// Codes 20 to 28 map to nine positions, and any other value falls back to top centre.
			// With the default 22 the banner sits at bottom centre.
			switch (banner.gravity) {
			case 20:
				banner.bannerLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				break;
			case 21:
				banner.bannerLayout.setGravity(Gravity.CENTER);
				break;
			case 22:
				banner.bannerLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				break;
			case 23:
				banner.bannerLayout.setGravity(Gravity.TOP | Gravity.LEFT);
				break;
			case 24:
				banner.bannerLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
				break;
			case 25:
				banner.bannerLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				break;
			case 26:
				banner.bannerLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				break;
			case 27:
				banner.bannerLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				break;
			case 28:
				banner.bannerLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
				break;
			default:
				banner.bannerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
				break;
			}
			banner.adView.loadAd(new AdRequest.Builder().build());
			banner.adView.setAdListener(banner.adListener);
			try {
				// A failed addContentView is only printed. adView is already set, so later show
				// messages skip the build and only change this layout.
				banner.activity.addContentView(banner.bannerLayout, params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case MSG_SHOW:
			// This is the same build as init, reached when a show is handled before init.
			// Afterwards adView is non-null, so the init message skips.
			if (banner.adView == null) {
				System.out.println("AdmobBanner 初始化 广告条");
				unitId = Admeng.getAdBasic().getUmengVlaue(banner.activity, "admob_banner");
				if (!TextUtils.isEmpty(unitId)) {
					banner.adUnitId = unitId;
				}
				params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				banner.bannerLayout = new LinearLayout(banner.activity);
				banner.bannerLayout.setOrientation(LinearLayout.VERTICAL);
				banner.adView = new AdView(banner.activity);
				banner.adView.setAdSize(AdSize.SMART_BANNER);
				banner.adView.setAdUnitId(banner.adUnitId);
				banner.bannerLayout.addView(banner.adView);
				switch (banner.gravity) {
				case 20:
					banner.bannerLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
					break;
				case 21:
					banner.bannerLayout.setGravity(Gravity.CENTER);
					break;
				case 22:
					banner.bannerLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					break;
				case 23:
					banner.bannerLayout.setGravity(Gravity.TOP | Gravity.LEFT);
					break;
				case 24:
					banner.bannerLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
					break;
				case 25:
					banner.bannerLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					break;
				case 26:
					banner.bannerLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
					break;
				case 27:
					banner.bannerLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
					break;
				case 28:
					banner.bannerLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
					break;
				default:
					banner.bannerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
					break;
				}
				banner.adView.loadAd(new AdRequest.Builder().build());
				banner.adView.setAdListener(banner.adListener);
				try {
					banner.activity.addContentView(banner.bannerLayout, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Colour 0 is fully transparent. A layout hidden by 2006 shows again.
			banner.bannerLayout.setBackgroundColor(0);
			banner.bannerLayout.setVisibility(View.VISIBLE);
			System.out.println("AdmobBanner VISIBLE  view");
			break;

		case MSG_HIDE:
			// Hide
			if (banner.bannerLayout == null ||  banner.bannerLayout.getVisibility() == View.GONE) {
				return;
			}
			banner.bannerLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	private static final int MSG_INIT = 2004;
	private static final int MSG_SHOW = 2005;
	private static final int MSG_HIDE = 2006;
}
