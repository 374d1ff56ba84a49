/*
 * A static facade over the ad library. init must come first: it stores the activity, the app's
 * AdsBasic and a new AdManager, and any call before it fails on the null fields. The show methods
 * forward to the AdManager, while the rating, more and promotion calls open URIs with ACTION_VIEW.
 * All of the state is static, so a second init replaces the first.
 */
package com.ads.api.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ads.api.ads.AdManager;
import com.ads.api.ads.LogUtil;

/**
 * The library's static front: set up once with init, then called from anywhere in the game.
 */
public final class Admeng {

	private static final String PUBLISHER = "ckgame";

	private static Activity activity;
	private static AdsBasic adsBasic;
	private static AdManager adManager;

	private Admeng() {
	}

	public static void setOpenLog(boolean open) {
		// A global switch, read through LogUtil.enabled by every logging class of the library.
		LogUtil.enabled = open;
	}

	/**
	 * The AdsBasic is kept first, because the AdManager constructor reads it.
	 */
	public static void init(Activity act, AdsBasic basic) {
		activity = act;
		adsBasic = basic;
		// updateData runs before the AdManager is built, so the AdManager sees refreshed values.
		adsBasic.updateData(act);
		adManager = new AdManager(act);
	}

	public static AdsBasic getAdBasic() {
		return adsBasic;
	}

	public static void showAdmobB() {
		adManager.showBanner();
	}

	public static void showAdmobI() {
		adManager.showInterstitial();
	}

	// Store page of this app.
	public static void toRating(Context context) {
		// A market URI needs an installed app that handles it; without one, startActivity throws
		// ActivityNotFoundException.
		open(context, "market://details?id=" + context.getPackageName());
	}

	// Store list of the publisher's other apps.
	public static void toMore(Context context) {
		open(context, "market://search?q=pub:" + PUBLISHER);
	}

	/**
	 * Opens the launch promotion named online (first_url), else the default one; none, no-op.
	 */
	public static void showImaginecnFull() {
		String url = adsBasic.getUmengDataFirstUrl();
		// TextUtils.isEmpty treats null and "" alike, so a missing online value falls back to the
		// default.
		if (TextUtils.isEmpty(url)) {
			url = adsBasic.getImaginecnDataDefUrl(0);
		}
		if (TextUtils.isEmpty(url)) {
			return;
		}
		open(activity, url);
	}

	/**
	 * Asks on the UI thread whether to leave the game; yes finishes the activity.
	 */
	public static void showImaginecnExit() {
		// The activity is captured at call time, so the dialog belongs to the activity current
		// when this is called, even if init runs again.
		final Activity act = activity;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(act)
						.setTitle("Exit")
						.setMessage("Do you want to leave the game?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								act.finish();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.show();
			}
		});
	}

	private static void open(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
