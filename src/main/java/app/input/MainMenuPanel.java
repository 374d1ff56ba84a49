/*
 * Builds the pause panel for a PlayScreen: a backdrop whose texture sets the panel's size, a
 * header, a pause image and three buttons in a row. The menu button goes through MenuClickListener
 * to the level list. The retry button uses LevelButtonListener and the go button uses
 * StageTouchListener, each given this panel so it can reach the screen and player fields. All
 * positions are computed from the backdrop's size.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.core.MainGame;
import app.game.PlayScreen;

public final class MainMenuPanel extends Group {
	PlayScreen player;
	MainGame screen;

	public MainMenuPanel(MainGame screen, PlayScreen player) {
		this.player = player;
		this.screen = screen;

		Image backdrop = new Image(app.data.GameAssets.getInstance().btnE1);

		// Sizing the group to the backdrop first lets getWidth and getHeight below place children
		// relative to it.
		setBounds(0, 0, backdrop.getWidth(), backdrop.getHeight());

		backdrop.setPosition(0, 0);

		Image header = new Image(app.data.GameAssets.getInstance().target8);
		header.setPosition((backdrop.getWidth() - header.getWidth()) / 2,
				backdrop.getHeight() * 0.92f);

		addActor(header);
		// Children draw in the order they are added, so the backdrop is drawn over the header
		// where the two overlap.
		addActor(backdrop);

		Image pauseImage = new Image(app.data.GameAssets.getInstance().pause);
		addActor(pauseImage);
		pauseImage.setPosition((getWidth() - pauseImage.getWidth()) / 2, getHeight() * 0.55f);

		// menu button
		final TextureRegionDrawable menuUpButton = new TextureRegionDrawable(
				app.data.GameAssets.getInstance().btnMenu);
		final TextureRegionDrawable menuDownButton = new TextureRegionDrawable(
				app.data.GameAssets.getInstance().btnMenu2);
		// The up image doubles as the checked image, so a toggled button looks the same as an
		// unpressed one.
		final Button.ButtonStyle menuButtonStyle = new Button.ButtonStyle(
				menuUpButton, menuDownButton, menuUpButton);
		final Button menuButton = new Button(menuButtonStyle);
		// The x factors 0.1, 0.5 and 0.9 spread the buttons across the free width; with a 600-wide
		// panel and 100-wide buttons they land at 50, 250 and 450.
		menuButton.setPosition((getWidth() - menuButton.getWidth()) * 0.1f,
				getHeight() * 0.2f);
		addActor(menuButton);

		menuButton.addListener(new MenuClickListener(this));

		// retry button
		final TextureRegionDrawable retryUpButton = new TextureRegionDrawable(
				app.data.GameAssets.getInstance().btnRetry);
		final TextureRegionDrawable retryDownButton = new TextureRegionDrawable(
				app.data.GameAssets.getInstance().btnRetry2);
		final Button.ButtonStyle retryButtonStyle = new Button.ButtonStyle(
				retryUpButton, retryDownButton, retryUpButton);
		final Button retryButton = new Button(retryButtonStyle);
		retryButton.setPosition((getWidth() - retryButton.getWidth()) * 0.5f,
				getHeight() * 0.2f);
		addActor(retryButton);

		retryButton.addListener(new LevelButtonListener(this));

		// go button
		final TextureRegionDrawable goUpButton = new TextureRegionDrawable(
				app.data.GameAssets.getInstance().btnGo);
		final TextureRegionDrawable goDownButton = new TextureRegionDrawable(
				app.data.GameAssets.getInstance().btnGo1);
		final Button.ButtonStyle goButtonStyle = new Button.ButtonStyle(
				goUpButton, goDownButton, goUpButton);
		final Button goButton = new Button(goButtonStyle);
		goButton.setPosition((getWidth() - goButton.getWidth()) * 0.9f,
				getHeight() * 0.2f);
		addActor(goButton);

		goButton.addListener(new StageTouchListener(this));

	}
}
