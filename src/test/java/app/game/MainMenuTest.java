/*
 * Exercises the main menu's buttons: Play, the leaderboard (rank) button, the sign-in button and
 * the sound toggle. The setup passes the splash and keeps the menu's button stage, which receives
 * touches first, and taps go there. withListener finds a button by the type of its listener
 * instead of by position. Sign-in and leaderboard results show up one frame later, as a badge
 * image on signInButton and as GameHelper log lines.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import app.GameFixture;
import app.board.GameFlags;
import app.data.GameAssets;

import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MainMenuTest extends GameFixture {

	private Stage buttons;

	@Before
	public void mainMenu() throws Exception {
		startGame();
		passSplash();
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		// The menu routes touches to its button stage first.
		buttons = (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
		// One frame is run so the menu has drawn once before any tap.
		frames(1);
	}

	/** The actor in the group (or below it) that has a listener of the given type. */
	static Actor withListener(Actor actor, Class<? extends EventListener> type) {
		// The actor itself is checked before its children and the search is depth-first, so the
		// first match in child order wins. It returns null when nothing in the tree matches.
		for (EventListener listener : actor.getListeners())
			if (type.isInstance(listener))
				return actor;
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren()) {
				Actor found = withListener(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Counts the images in signInButton whose region is googlePlus3, which is the badge the menu
	 * adds once sign-in is done.
	 */
	private int badges() {
		int count = 0;
		for (Actor child : ((MainMenuScreen) game.getScreen()).signInButton.getChildren())
			if (child instanceof Image && ((TextureRegionDrawable) ((Image) child).getDrawable()).getRegion() == GameAssets.getInstance().googlePlus3)
				count++;
		return count;
	}

	/**
	 * Counts GameHelper log lines with exactly this message, which serve here as the sign that the
	 * leaderboards were opened.
	 */
	private static int leaderboardLogs() {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameHelper"))
			if (item.msg.equals("would open all leaderboards"))
				count++;
		return count;
	}

	@Test
	public void playOpensTheLevelList() {
		tap(buttons, withListener(buttons.getRoot(), StartButtonListener.class));
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void rankSignsInThenShowsLeaderboardsAndAtOnceWhenSignedIn() {
		Actor rank = withListener(buttons.getRoot(), LeaderboardButtonListener.class);
		// The first tap signs in at once, but the leaderboard request and the badge only appear
		// after the next frame.
		tap(buttons, rank);
		assertTrue(GameHelper.isSignIn());
		assertEquals(0, leaderboardLogs());
		assertEquals(0, badges());

		frames(1);
		assertEquals(1, leaderboardLogs());
		assertEquals(1, badges());

		// Once signed in, a tap opens the leaderboards after one frame, and the badge count stays
		// at 1, so it is not added twice.
		tap(buttons, rank);
		frames(1);
		assertEquals(2, leaderboardLogs());
		assertEquals(1, badges());
	}

	@Test
	public void signInButtonSignsInAndBadgesItself() {
		tap(buttons, ((MainMenuScreen) game.getScreen()).signInButton);
		assertTrue(GameHelper.isSignIn());
		frames(1);
		assertEquals(1, badges());
		assertEquals(0, leaderboardLogs());
	}

	@Test
	public void soundIconTurnsSoundAndMusicOffAndOn() {
		Image icon = (Image) withListener(buttons.getRoot(), SoundToggleListener.class);
		// The icon sits in the top-right area, with x above 600 and y above 1100.
		assertTrue(icon.getX() > 600 && icon.getY() > 1100);
		Music music = GameAssets.getInstance().bgMusic;
		TextureRegion on = GameAssets.getInstance().sound, off = GameAssets.getInstance().soundOff;
		assertSame(on, ((TextureRegionDrawable) icon.getDrawable()).getRegion());

		// The mock reports playing music, so the toggle stops it. clearInvocations drops the calls
		// made during setup, so the verify below sees only the tap's effects.
		when(music.isPlaying()).thenReturn(true);
		clearInvocations(music);
		tap(buttons, icon);
		assertFalse(GameFlags.enabled);
		verify(music).stop();
		verify(music, never()).play();
		assertSame(off, ((TextureRegionDrawable) icon.getDrawable()).getRegion());

		// With the music now reported as stopped, the second tap turns sound back on and calls
		// play.
		when(music.isPlaying()).thenReturn(false);
		tap(buttons, icon);
		assertTrue(GameFlags.enabled);
		verify(music).play();
		assertSame(on, ((TextureRegionDrawable) icon.getDrawable()).getRegion());
	}
}
