/*
 * Checks ad setup when MainActivity starts, as it is steered by online values in the online_config
 * preferences. The open_ad_name value picks either the InMobi banner or the AdMob banner, and
 * admob_interstitials_mode sets how often an interstitial shows. Private fields of Admeng,
 * AdManager and the banner classes are read by reflection. Handler messages 2005 and 2006,
 * delivered by idling the main looper, show and hide a banner.
 */
package com.ads.api.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.GameFixture;

import com.ads.api.api.Admeng;
import com.ckgame.petcrushlegend.activity.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.monetization.IMBanner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class AdsTest extends GameFixture {

	/** Online values, then MainActivity's start and 2 s of the main looper (banner init, interstitial load). */
	private AdManager start(String... online) throws Exception {
		SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("online_config", 0).edit();
		for (int i = 0; i < online.length; i += 2)
			prefs.putString(online[i], online[i + 1]);
		prefs.commit();
		// A fresh MainActivity is built after the values are committed, and it replaces the
		// fixture's activity for this test.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// adManager is a static field of Admeng, so it is read with a null target.
		return (AdManager) field(Admeng.class, null, "adManager");
	}

	/**
	 * Reads a declared field of the given class, private or not. A null target reads a static
	 * field.
	 */
	private static Object field(Class<?> type, Object target, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	private View lastContentChild() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void startPutsTheAdmobBannerOnScreenAndLoadsTheInterstitial() throws Exception {
		AdManager manager = start();
		View banner = lastContentChild();
		assertTrue(banner instanceof LinearLayout);
		assertTrue(((LinearLayout) banner).getChildAt(0) instanceof AdView);
		AdmobInterstitial interstitial = (AdmobInterstitial) field(AdManager.class, manager, "interstitial");
		// Two seconds of looper time are enough for the interstitial to be loaded.
		assertTrue(interstitial.interstitialAd.isLoaded());

		// Hidden by its own message, then shown again.
		((Handler) field(AdmobBanner.class, field(AdManager.class, manager, "admobBanner"), "handler")).sendEmptyMessage(2006);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, banner.getVisibility());
		Admeng.showAdmobB();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void inmobiBannerIsPickedByNameAndShownWhenLoaded() throws Exception {
		AdManager manager = start("open_ad_name", "inmobi", "inmobi_banner", "4028cb1234");
		// Naming InMobi leaves admobBanner null and adds the InMobi layout last to the content
		// view.
		assertNull(field(AdManager.class, manager, "admobBanner"));
		InMobiBanner banner = (InMobiBanner) field(AdManager.class, manager, "inmobiBanner");
		assertSame(banner.layout, lastContentChild());
		assertTrue(banner.layout.getChildAt(0) instanceof IMBanner);

		// Hidden (its own hide message), then shown: the show brings it back; hidden again, a load
		// result shows it too.
		banner.handler.sendEmptyMessage(2006);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, banner.layout.getVisibility());
		Admeng.showAdmobB();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, banner.layout.getVisibility());
		// A color of 0 is fully transparent, which is the background the show gives the layout.
		assertEquals(0, ((ColorDrawable) banner.layout.getBackground()).getColor());
		banner.handler.sendEmptyMessage(2006);
		// The banner is hidden again, and a finished banner load also makes it visible.
		banner.imBanner.loadBanner();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, banner.layout.getVisibility());

		// A show that comes before the delayed init builds the banner once.
		ViewGroup content = activity.findViewById(android.R.id.content);
		int views = content.getChildCount();
		// A show message (2005) sent to a new banner before its delayed init runs adds exactly one
		// view after a second, not two.
		new InMobiBanner(activity).handler.sendEmptyMessage(2005);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(views + 1, content.getChildCount());
	}

	@Test
	public void otherNameGivesAdmobAndTheInterstitialShowsOnEverySecondRequest() throws Exception {
		// The static value is preset to 5, so the assertions can only pass if the online value of
		// 2 replaces it.
		AdManager.interstitialsMode = 5; // the online value must replace it
		AdManager manager = start("open_ad_name", "admob", "admob_interstitials_mode", "2");
		assertNull(field(AdManager.class, manager, "inmobiBanner"));
		assertNotNull(field(AdManager.class, manager, "admobBanner"));
		assertTrue(((LinearLayout) lastContentChild()).getChildAt(0) instanceof AdView);

		InterstitialAd ad = ((AdmobInterstitial) field(AdManager.class, manager, "interstitial")).interstitialAd;
		assertTrue(ad.isLoaded());
		// Requests 1 and 3 do not show (3 finds none loaded and loads one), 2 and 4 show it.
		for (int request = 1; request <= 4; request++) {
			Admeng.showAdmobI();
			ShadowLooper.idleMainLooper();
			// Odd requests end with an ad loaded: request 1 does not show it, and request 3 loads
			// a new one. Even requests show it and leave none loaded.
			assertEquals("request " + request, request % 2 == 1, ad.isLoaded());
		}
	}
}
