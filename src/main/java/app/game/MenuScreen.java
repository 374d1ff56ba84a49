/*
 * Level selection screen. show() builds a background stage, a UI stage holding a scroll pane of
 * level rows plus an image drawn over it, and an overlay stage with the home button. render() adds
 * one LevelItem per frame until rowCount rows exist, pulsing the unlocked row whose level equals
 * SaveManager.getPage(). After the last row it scrolls once so that row sits at the top.
 */
package app.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.core.MainGame;
import app.data.GameAssets;
import app.data.SaveManager;
import app.input.LevelItem;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class MenuScreen extends BaseScreen implements InputProcessor,
		Screen {

	/**
	 * render draws backgroundStage, then uiStage, then overlayStage; only overlayStage keeps
	 * aspect ratio.
	 */
	Stage uiStage, backgroundStage, overlayStage;
	Table listTable;
	/**
	 * Replaced in show() by a new table that the scroll pane wraps; render appends rows to it.
	 */
	Table rowsTable = new Table();
	ScrollPane scrollPane;
	/**
	 * True while rows are still being built; render clears it once, after the last row, when it
	 * makes the final scroll.
	 */
	boolean autoScroll = true;
	/**
	 * selectedRow is the 0-based index of the highlighted level and stays 0 if no row matches.
	 */
	int rowCount, selectedRow = 0;
	float rowHeight;

	/**
	 * show() adds its three stages in the order background, UI, overlay, which is the order they
	 * are asked about each event.
	 */
	InputMultiplexer inputMultiplexer = new InputMultiplexer();

	MainGame mainGame;

	public MenuScreen(MainGame game) {
		super(game);

		this.mainGame = game;
	}

	private static void disposeStage(Stage stage) {
		if (stage != null)
			stage.dispose();
	}

	private static void actAndDraw(Stage stage, float delta) {
		if (stage != null) {
			stage.act(delta);
			stage.draw();
		}
	}

	@Override
	public final void dispose() {
		disposeStage(uiStage);
		disposeStage(overlayStage);
		disposeStage(backgroundStage);
	}

	@Override
	public final void hide() {
	}

	@Override
	public final boolean keyDown(int arg0) {
		return false;
	}

	@Override
	public final boolean keyTyped(char arg0) {
		return false;
	}

	@Override
	public final boolean keyUp(int arg0) {
		return false;
	}

	@Override
	public final boolean mouseMoved(int arg0, int arg1) {
		return false;
	}

	@Override
	public final void pause() {
	}

	/**
	 * Index of the next row to build, which is also the number of rows built so far.
	 */
	int rowIndex = 0;

	@Override
	public final void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		actAndDraw(backgroundStage, delta);
		// Add one level row per frame until all rows are built
		if (rowIndex < rowCount && autoScroll) {
			rowsTable.row();
			// Levels are 1-based, so row index 0 becomes level 1.
			LevelItem item = new LevelItem(rowIndex + 1, 1, mainGame);
			rowHeight = item.getHeight();
			rowsTable.add(item);
			if (item.unlocked && item.level == SaveManager.getPage()) {
				item.addAction(forever(sequence(scaleTo(0.9f, 0.9f, 1),
						scaleTo(1f, 1f, 1))));
				selectedRow = rowIndex;
			}

			rowIndex++;

			if (selectedRow != 0 && (selectedRow == 0 || rowIndex <= selectedRow)) {
				scrollPane.setScrollY(rowIndex * rowHeight);
			}
		}
		actAndDraw(uiStage, delta);

		// Runs once, on the first frame after all rows exist, and scrolls the selected row to the
		// top; for example, selectedRow 9 with rowHeight 120 gives scrollY 1080. rowHeight comes
		// from the last item built.
		if (autoScroll && rowIndex >= rowCount) {
			autoScroll = false;
			scrollPane.setScrollY(selectedRow * rowHeight);
		}

		actAndDraw(overlayStage, delta);

	}

	@Override
	public final void resize(int arg0, int arg1) {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final boolean scrolled(int arg0) {
		return false;
	}

	@Override
	public final void show() {
		backgroundStage = new Stage(800.0f, 1280.0f, false);
		Image background = new Image(GameAssets.getInstance().bgStage);
		backgroundStage.addActor(background);

		uiStage = new Stage(800.0f, 1280.0f, false);

		{
			TextureRegionDrawable menuButtonDrawable = new TextureRegionDrawable(
					GameAssets.getInstance().btnHome);
			TextureRegionDrawable menuButtonDownDrawable = new TextureRegionDrawable(
					GameAssets.getInstance().btnHome1);
			ButtonStyle menuButtonStyle = new ButtonStyle(menuButtonDrawable,
					menuButtonDownDrawable, menuButtonDrawable);
			final Button menuButton = new Button(menuButtonStyle);

			menuButton.addListener(new MenuButtonListener(this));

			// Created inside the button block because the button's position depends on this
			// stage's size: x is 80% of 800, which is 640, and y is 1.1 button heights below the
			// top.
			overlayStage = new Stage(800.0f, 1280.0f, true);
			menuButton.setPosition((overlayStage.getWidth()) * 0.8f,
					overlayStage.getHeight()
							- (menuButton.getHeight() * 1.1f));

			overlayStage.addActor(menuButton);

		}
		listTable = new Table();
		listTable.setFillParent(false);
		// The list area spans the full width and 75% of the height (800x960), starting 160 units
		// above the bottom.
		listTable.setSize(backgroundStage.getWidth(),
				backgroundStage.getHeight() * 0.75f);
		listTable.setPosition(0, 160);
		uiStage.addActor(listTable);

		inputMultiplexer.addProcessor(backgroundStage);
		inputMultiplexer.addProcessor(uiStage);
		inputMultiplexer.addProcessor(overlayStage);

		Gdx.input.setInputProcessor(inputMultiplexer);

		rowsTable = new Table();
		ScrollPaneStyle scrollPaneStyle = new ScrollPaneStyle();
		scrollPane = new ScrollPane(rowsTable, scrollPaneStyle);
		listTable.add(scrollPane).fill().expand().colspan(4);

		// Total rows render will build, one per frame.
		rowCount = 80;

		// Added after listTable, so this image draws over the level list.
		Image overlayImage = new Image(GameAssets.getInstance().stageD);
		uiStage.addActor(overlayImage);
	}

	@Override
	public final boolean touchDown(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

	@Override
	public final boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}

	@Override
	public final boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

}
