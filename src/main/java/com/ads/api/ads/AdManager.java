/*
 * Chooses and drives one banner and one interstitial from values read through Admeng.getAdBasic(),
 * and holds the static ids and interstitial mode that the banner and interstitial classes read
 * when they are built. The constructor must run first. The preload and show methods do nothing
 * while adsEnabled is false, but hideAd always posts its message.
 */
package com.ads.api.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.api.api.Admeng;

public final class AdManager {
	
	public static boolean adsEnabled = true;
	public static String inmobiBannerId;
	public static String admobBannerId;
	public static String admobInterstitialId;
	static int interstitialsMode = 2;

	private Activity activity;
	private AdMessenger adController;
	private AdmobInterstitial interstitial;
	private InMobiBanner inmobiBanner;
	private AdmobBanner admobBanner;
	
	private boolean useInmobi = true;
	private String openAdName = "inmobi";
	public AdManager(Activity activity) {
		this.activity = activity;
		// The statics are set before any ad object is built because AdmobBanner, AdmobInterstitial
		// and InMobiBanner copy them in their field initialisers.
		adsEnabled = Admeng.getAdBasic().getOpenAd();
		inmobiBannerId = Admeng.getAdBasic().getInmobiBId();
		admobBannerId = Admeng.getAdBasic().getAdmobBId();
		admobInterstitialId = Admeng.getAdBasic().getAdmobIId();
		if (adsEnabled){
			//检查广告ID
			if (TextUtils.isEmpty(admobBannerId) || TextUtils.isEmpty(admobInterstitialId)){
				throw new NullPointerException("admob id Can not be null ");
				 
			}
		}
		adController = new AdMessenger(activity, true);
		if (adsEnabled){
			//初始化广告
			interstitial = new AdmobInterstitial(this.activity);		
			try{
				String mode = Admeng.getAdBasic().getUmengVlaue(activity, "admob_interstitials_mode");
				// A missing or non-numeric value keeps the previous mode. A value of "3" makes
				// every third check show.
				if(!TextUtils.isEmpty(mode))
					interstitialsMode = Integer.valueOf(mode);
			}catch (Exception e) {}
			//开启 inmobi 广告
			String openAd = Admeng.getAdBasic().getUmengVlaue(activity, "open_ad_name");
			System.err.println("openAd : "+openAd);
			// Only an exact "inmobi" picks InMobi. Null, empty or any other value picks the Admob
			// banner.
			useInmobi = TextUtils.isEmpty(openAd)?false:openAd.equals(openAdName);
			if(useInmobi){
				inmobiBanner = new InMobiBanner(activity);
			} else {
				admobBanner = new AdmobBanner(activity);
			}
		}
	}
	
	
	public final void preloadAd(){
		if (adsEnabled)	{
			// preload ad message
			adController.handler.sendEmptyMessageDelayed(AdMessenger.MSG_PRELOAD, 500);
		}
		
	}
	
	public final void hideAd(){
		// hide ad message
		adController.handler.sendEmptyMessageDelayed(AdMessenger.MSG_HIDE, 500);
	}
	
	public final void showBanner(){
		if(adsEnabled){
			if(useInmobi){
				inmobiBanner.show(true);
			} else {				
				admobBanner.show(true);
			}
			
		}
	}
	
	public final void showInterstitial(){
		if (adsEnabled)	{
			interstitial.show();
		}
	}
}
