/*
 * Checks two main menu paths that leave the game. The rate and more-apps buttons start a view
 * intent to the store. Back opens a confirm dialog, and only its positive button finishes the
 * activity. Robolectric shadows record the started intents and the alert dialogs, and idling the
 * main looper lets posted dialog work run.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.GameFixture;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class MenuStoreAndExitTest extends GameFixture {

	private MainMenuScreen menu() throws Exception {
		startGame();
		passSplash();
		return (MainMenuScreen) game.getScreen();
	}

	/**
	 * Only the stage's top-level actors are searched, unlike the recursive withListener. The test
	 * fails when no actor has that listener.
	 */
	private static Actor buttonWith(Stage stage, Class<?> listener) {
		for (Actor actor : stage.getActors())
			for (EventListener l : actor.getListeners())
				if (listener.isInstance(l))
					return actor;
		throw new AssertionError("no button with " + listener.getSimpleName());
	}

	private void assertOpened(String url) {
		// getNextStartedActivity consumes the intent it returns, so consecutive calls check the
		// intents in the order they were started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void rateAndMoreOpenTheStore() throws Exception {
		// buttonStage is private, so it is read by reflection.
		Field field = MainMenuScreen.class.getDeclaredField("buttonStage");
		field.setAccessible(true);
		Stage buttons = (Stage) field.get(menu());

		tap(buttons, buttonWith(buttons, RateButtonListener.class));
		assertOpened("market://details?id=com.ckgame.petcrushlegend");
		tap(buttons, buttonWith(buttons, MoreAppsButtonListener.class));
		assertOpened("market://search?q=pub:ckgame");
	}

	@Test
	public void backAsksBeforeLeavingAndYesFinishes() throws Exception {
		MainMenuScreen menu = menu();
		// The negative button comes first: the dialog closes and the activity keeps running. Back
		// is pressed again, and the positive button then finishes the activity.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			menu.keyDown(Keys.BACK);
			// The dialog is built through posted work, so the main looper is idled before the
			// latest dialog is fetched.
			ShadowLooper.idleMainLooper();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertFalse(activity.isFinishing());
			dialog.getButton(button).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(dialog.isShowing());
		}
		assertTrue(activity.isFinishing());
	}
}
