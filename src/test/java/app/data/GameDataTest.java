/*
 * Checks three pieces of game data: saved progress, the level table and the per-frame countdown.
 * For saved progress, the save store keeps the best score per level, the unlocked levels, the list
 * page and the stars. For the level table, LevelConfig gives 80 levels, indexed from zero, with
 * score and time tiers and five piece choices each. For the countdown, LevelData.tick turns frames
 * into whole seconds and plays the time warning once.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import app.GameFixture;
import app.board.LevelConfig;

import com.badlogic.gdx.audio.Sound;

import java.util.HashSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameDataTest extends GameFixture {

	@Test
	public void saveManagerKeepsBestScoresUnlocksPageAndStars() {
		// The store is initialised with the Robolectric application before any read or write, so
		// every later call works against a fresh preference store.
		SaveManager.init(RuntimeEnvironment.getApplication());
		assertEquals(0, SaveManager.getBestScore(3));
		SaveManager.saveBestScore(3, 500);
		// Saving keeps the maximum. A 400 after a 500 leaves 500, and a 501 replaces it; another
		// level's score stays at its default of 0.
		SaveManager.saveBestScore(3, 400);
		assertEquals(500, SaveManager.getBestScore(3));
		SaveManager.saveBestScore(3, 501);
		assertEquals(501, SaveManager.getBestScore(3));
		assertEquals(0, SaveManager.getBestScore(4));

		// Only level 1 is open with nothing saved. Unlocking level 2 opens that level alone and
		// not the ones after it.
		assertTrue(SaveManager.isUnlocked(1));
		assertFalse(SaveManager.isUnlocked(2));
		SaveManager.unlockLevel(2);
		assertTrue(SaveManager.isUnlocked(2));
		assertFalse(SaveManager.isUnlocked(3));

		// The page defaults to 1 until a page is saved.
		assertEquals(1, SaveManager.getPage());
		SaveManager.savePage(7);
		assertEquals(7, SaveManager.getPage());

		SaveManager.saveStars(3, 2);
		assertEquals(2, SaveManager.getStars(3));
		assertEquals(0, SaveManager.getStars(4));
		// Saving stars for level 3 leaves its best score at 501, so the two values are stored
		// apart.
		assertEquals(501, SaveManager.getBestScore(3));
	}

	@Test
	public void levelConfigGivesEightyLevelsInScoreAndTimeTiers() {
		// Each row of the table below holds the first and last level of a tier, as level, target
		// score and seconds.
		assertEquals(80, LevelConfig.levels.size());
		// level, target score, seconds: both ends of each tier of 16
		int[][] tiers = { { 1, 5000, 120 }, { 16, 8750, 120 }, { 17, 12200, 180 }, { 32, 15200, 180 },
				{ 33, 20150, 240 }, { 48, 22400, 240 }, { 49, 27300, 240 }, { 64, 28800, 240 },
				{ 65, 48900, 240 }, { 80, 50400, 240 } };
		for (int[] tier : tiers) {
			// loadLevel takes a zero-based index, so tier[0] - 1 fetches that level: index 0 gives
			// level 1.
			LevelData level = LevelConfig.loadLevel(tier[0] - 1);
			assertEquals(tier[0], level.level);
			assertEquals("score of " + tier[0], tier[1], level.successScore);
			assertEquals("time of " + tier[0], tier[2], level.timeLeft);
			// Duplicates collapse in the set, so the five choices must be distinct piece types in
			// 0..5, which leaves one of the six types out of each level.
			HashSet<Object> choices = new HashSet<Object>(level.choices);
			assertEquals(5, choices.size());
			for (Object choice : choices)
				assertTrue((Integer) choice >= 0 && (Integer) choice <= 5);
		}
		// Index 80 is one past the last level, and loadLevel returns null there instead of
		// throwing.
		assertNull(LevelConfig.loadLevel(80));
	}

	private static void ticks(LevelData level, int frames) {
		for (int i = 0; i < frames; i++)
			level.tick();
	}

	@Test
	public void tickCountsSecondsDownToZeroAndWarnsOnceAtFive() {
		// A mock Sound takes the place of the time warning, so the test can count its play calls.
		Sound warning = mock(Sound.class);
		GameAssets.getInstance().timeSound = warning;
		LevelData level = new LevelData();
		level.timeLeft = 7;
		// Frames of 1/60 s: no second before 60 frames, one per second after.
		ticks(level, 55);
		assertEquals(7, level.timeLeft);
		// 55 + 15 = 70 frames pass the 60-frame mark, so exactly one second is taken, from 7 to 6.
		ticks(level, 15);
		assertEquals(6, level.timeLeft);
		verify(warning, never()).play(anyFloat());
		// 130 frames in all bring the count to 5, which plays the warning at volume 1.
		ticks(level, 60);
		assertEquals(5, level.timeLeft);
		verify(warning).play(1f);
		// A thousand more frames stop the count at 0, not below. The plain verify still means
		// exactly one play, so the warning does not repeat on later seconds.
		ticks(level, 1000);
		assertEquals(0, level.timeLeft);
		verify(warning).play(1f);
	}
}
