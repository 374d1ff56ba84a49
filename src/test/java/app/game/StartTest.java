/*
 * Starts the game with an online value first_url stored, then passes the splash to the main menu.
 * Reaching the menu starts a view intent to that URL. After three seconds of the main looper, the
 * banner layout added last to the content view has a ColorDrawable background.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import app.GameFixture;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends GameFixture {

	@Test
	public void splashLeadsToMainMenuWithTheStartAds() throws Exception {
		// The value is committed before startGame, so the start-up code can read it.
		RuntimeEnvironment.getApplication().getSharedPreferences("online_config", 0).edit()
				.putString("first_url", "http://localhost/promo").commit();
		startGame();
		assertTrue(game.getScreen() instanceof SplashScreen);

		passSplash();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		Intent promotion = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://localhost/promo", promotion.getDataString());
		// The banner's show message makes its layout transparent.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner layout is taken as the last child of the activity's content view.
		ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		assertTrue(banner.getBackground() instanceof ColorDrawable);
	}
}
