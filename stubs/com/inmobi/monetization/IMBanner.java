// Stand-in for the InMobi SDK: a banner view; an app id loads an empty ad, no id fails.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class IMBanner extends View {

	private final String appId;
	private final int size;
	private IMBannerListener listener;

	public IMBanner(Activity activity, String appId, int size) {
		super(activity);
		this.appId = appId;
		this.size = size;
	}

	public void disableHardwareAcceleration() {
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	public void setIMBannerListener(IMBannerListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports later on the main looper; the listener is read then.
	 */
	public void loadBanner() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				IMBannerListener l = listener;
				if (l == null) {
					return;
				}
				// Only an empty app id fails; the size is never used and no ad is fetched, unlike
				// the real banner.
				if (TextUtils.isEmpty(appId)) {
					l.onBannerFailed(IMBanner.this, "app id is empty");
				} else {
					l.onBannerLoaded(IMBanner.this);
				}
			}
		});
	}
}
