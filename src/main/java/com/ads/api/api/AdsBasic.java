/*
 * The contract the app implements for the ad library. Admeng.init calls updateData once and keeps
 * the instance, and showImaginecnFull reads the promotion URLs from it.
 */
package com.ads.api.api;

import android.content.Context;

/**
 * What the app supplies to the library: ad ids, the ads switch and the online config values.
 */
public abstract class AdsBasic {

	public abstract String getAdmobIId();

	public abstract String getAdmobBId();

	public abstract String getInmobiBId();

	public abstract String getLevelId();

	public abstract boolean getOpenAd();

	// Refreshes the online values.
	public abstract void updateData(Context context);

	public abstract String getUmengDataConfigUrl();

	/**
	 * showImaginecnFull tries this first and falls back to getImaginecnDataDefUrl(0) when this
	 * returns null or an empty string.
	 */
	public abstract String getUmengDataFirstUrl();

	public abstract String getUmengDataExitUrl();

	public abstract String getUmengVlaue(Context context, String key);

	// May return null.
	public abstract String getImaginecnDataDefUrl(int type);

	public abstract void sendEventMessage(Context context, String key, String value);
}
