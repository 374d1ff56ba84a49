/*
 * Builds the InMobi banner lazily on whichever of init or show comes first. It initialises InMobi
 * with the app id, creates an IMBanner sized by getBannerSize, attaches an InMobiBannerListener,
 * starts loading and adds a full-size LinearLayout over the activity content. Later show messages
 * make the layout visible again, hide sets it to GONE, and message 101 also makes it visible. The
 * imBanner null check limits the build to one run, and every message is also passed to
 * Handler.handleMessage at the end.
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
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;

final class InMobiBannerHandler extends Handler {
	private final InMobiBanner banner;

	InMobiBannerHandler(InMobiBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_IM_BANNER_ADS_LOADED:
			// Unlike the show path, this case does not build the layout, so it relies on init or
			// show having run already.
			banner.layout.setVisibility(View.VISIBLE);
			break;
		case MSG_IM_BANNER_AD_FAILED:
			// A load failure changes nothing here, and the layout keeps its visibility.
			break;
		case MSG_SHOW:
			if (banner.imBanner == null) {
				// An empty lookup keeps the id copied from AdManager.inmobiBannerId.
				String appId = Admeng.getAdBasic().getUmengVlaue(banner.activity, "inmobi_banner");
				if (!TextUtils.isEmpty(appId)) {
					banner.appId = appId;
				}
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				banner.layout = new LinearLayout(banner.activity);
				banner.layout.setOrientation(LinearLayout.VERTICAL);
				// InMobi is initialised with the same id that creates the IMBanner just after it.
				// Because of the null check, this happens once per InMobiBanner.
				InMobi.initialize(banner.activity, banner.appId);
				banner.imBanner = new IMBanner(banner.activity, banner.appId, banner.getBannerSize(banner.activity));
				banner.imBanner.disableHardwareAcceleration();
				banner.bannerListener = new InMobiBannerListener(banner);
				banner.imBanner.setIMBannerListener(banner.bannerListener);
				banner.imBanner.loadBanner();
				banner.layout.addView(banner.imBanner);
				// These are the same gravity codes as the Admob banner: 20 to 28 map to nine
				// positions and any other value to top centre. The default 22 gives bottom centre.
				switch (banner.gravity) {
				case 20:
					banner.layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
					break;
				case 21:
					banner.layout.setGravity(Gravity.CENTER);
					break;
				case 22:
					banner.layout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					break;
				case 23:
					banner.layout.setGravity(Gravity.TOP | Gravity.LEFT);
					break;
				case 24:
					banner.layout.setGravity(Gravity.TOP | Gravity.RIGHT);
					break;
				case 25:
					banner.layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					break;
				case 26:
					banner.layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
					break;
				case 27:
					banner.layout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
					break;
				case 28:
					banner.layout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
					break;
				default:
					banner.layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
					break;
				}
				try {
					// A failed addContentView is only printed. imBanner is already set, so no
					// later message rebuilds the banner.
					banner.activity.addContentView(banner.layout, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Colour 0 is fully transparent. A layout hidden by 2006 shows again.
			banner.layout.setBackgroundColor(0);
			banner.layout.setVisibility(View.VISIBLE);
			break;
		case MSG_INIT:
			// A show that came first has built the banner already.
			if (banner.imBanner != null) {
				break;
			}
			// The init path repeats the show-path build for when init is handled first.
			String appId = Admeng.getAdBasic().getUmengVlaue(banner.activity, "inmobi_banner");
			if (!TextUtils.isEmpty(appId)) {
				banner.appId = appId;
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			banner.layout = new LinearLayout(banner.activity);
			banner.layout.setOrientation(LinearLayout.VERTICAL);
			InMobi.initialize(banner.activity, banner.appId);
			banner.imBanner = new IMBanner(banner.activity, banner.appId, banner.getBannerSize(banner.activity));
			banner.imBanner.disableHardwareAcceleration();
			banner.bannerListener = new InMobiBannerListener(banner);
			banner.imBanner.setIMBannerListener(banner.bannerListener);
			banner.imBanner.loadBanner();
			banner.layout.addView(banner.imBanner);
			switch (banner.gravity) {
			case 20:
				banner.layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				break;
			case 21:
				banner.layout.setGravity(Gravity.CENTER);
				break;
			case 22:
				banner.layout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				break;
			case 23:
				banner.layout.setGravity(Gravity.TOP | Gravity.LEFT);
				break;
			case 24:
				banner.layout.setGravity(Gravity.TOP | Gravity.RIGHT);
				break;
			case 25:
				banner.layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				break;
			case 26:
				banner.layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				break;
			case 27:
				banner.layout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
				break;
			case 28:
				banner.layout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
				break;
			default:
				banner.layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
				break;
			}
			try {
				banner.activity.addContentView(banner.layout, params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case MSG_HIDE:
			// A hide before any build, or when the layout is already GONE, leaves the state
			// unchanged.
			if (banner.layout != null && banner.layout.getVisibility() != View.GONE) {
				banner.layout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		// Every message, handled or not, reaches the base Handler.handleMessage, whose default
		// does nothing.
		super.handleMessage(msg);
	}

	private static final int MSG_IM_BANNER_ADS_LOADED = 101;
	private static final int MSG_IM_BANNER_AD_FAILED = 102;
	private static final int MSG_INIT = 2004;
	private static final int MSG_SHOW = 2005;
	private static final int MSG_HIDE = 2006;
}
