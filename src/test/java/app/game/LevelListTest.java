/*
 * Drives the level list reached through the main menu's Play button and reads what each of its 80
 * rows shows. The rows are LevelItem children of rowsTable in level order. Each row shows a level
 * number and a best score through TextLabel, read by reflection, plus star and medal images
 * matched against GameAssets regions. Each test calls openList first, which seeds saved progress
 * so the rows have something to show.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.GameFixture;
import app.data.GameAssets;
import app.data.SaveManager;
import app.input.LevelItem;
import app.input.TextLabel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LevelListTest extends GameFixture {

	private MenuScreen list;

	/** Level 2 open with two stars and a best score, then Play and every row built. */
	private void openList(int page) throws Exception {
		startGame();
		// Progress is saved after startGame but before the splash is passed, so the list built
		// after Play reads these values.
		SaveManager.unlockLevel(2);
		SaveManager.saveStars(2, 2);
		SaveManager.saveBestScore(2, 1234);
		SaveManager.savePage(page);
		passSplash();
		// The menu's input multiplexer puts the button stage first, and Play is searched for
		// there.
		Stage buttons = (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
		tap(buttons, MainMenuTest.withListener(buttons.getRoot(), StartButtonListener.class));
		list = (MenuScreen) game.getScreen();
		frames(120);
	}

	private LevelItem row(int level) {
		// Row index level - 1 relies on rows being added in level order, and the assertion fails
		// if that order breaks.
		LevelItem row = (LevelItem) list.rowsTable.getChildren().get(level - 1);
		assertEquals(level, row.level);
		return row;
	}

	/** Star and medal images, then the numbers the labels show (level, best score). */
	private static List<Object> shown(LevelItem row) throws Exception {
		List<Object> shown = new ArrayList<Object>();
		// value is private in TextLabel, so reflection reads the number each label shows.
		Field value = TextLabel.class.getDeclaredField("value");
		value.setAccessible(true);
		for (Actor child : row.getChildren()) {
			if (child instanceof TextLabel)
				shown.add(value.get(child));
			else if (child != row.getChildren().first()) {
				Object region = ((TextureRegionDrawable) ((Image) child).getDrawable()).getRegion();
				shown.add(region == GameAssets.getInstance().stagesEList.get(2) ? "star"
						: "medal" + GameAssets.getInstance().treeList.indexOf(region));
			}
		}
		return shown;
	}

	@Test
	public void rowsShowTheSavedProgress() throws Exception {
		openList(2);
		// There is one row per level, and all of them sit in a single cell of listTable.
		assertEquals(80, list.rowsTable.getChildren().size);
		assertEquals(1, list.listTable.getCells().size());
		assertTrue(row(1).unlocked);
		// A row with no stars shows only its number and a score of 0, whether it is open or
		// locked. Row 2, with two saved stars, adds two stars and medal1.
		assertEquals(List.of(1, 0), shown(row(1)));
		assertTrue(row(2).unlocked);
		assertEquals(List.of(2, 1234, "star", "star", "medal1"), shown(row(2)));
		assertFalse(row(3).unlocked);
		assertEquals(List.of(3, 0), shown(row(3)));
		// Only the open row with progress carries running actions; row 1 has none.
		assertTrue(row(2).getActions().size > 0);
		assertEquals(0, row(1).getActions().size);
	}

	@Test
	public void aTapOnAnOpenRowPlaysItAndSavesThePage() throws Exception {
		openList(1);
		// A tap on locked row 3 and a 15-pixel drag over row 2 must both leave the list on screen.
		tap(list.uiStage, row(3));
		drag(list.uiStage, row(2), 15, 0);
		assertTrue(game.getScreen() == list);

		tap(list.uiStage, row(2));
		// A plain tap on open row 2 starts level 2, and the saved page moves from 1 to 2.
		assertTrue(game.getScreen() instanceof PlayScreen);
		assertEquals(2, ((PlayScreen) game.getScreen()).progress.level);
		assertEquals(2, SaveManager.getPage());
	}

	@Test
	public void homeReturnsToTheMainMenu() throws Exception {
		openList(1);
		// The home button lives on overlayStage, not uiStage, and is found by its listener type.
		tap(list.overlayStage, MainMenuTest.withListener(list.overlayStage.getRoot(), MenuButtonListener.class));
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}
}
