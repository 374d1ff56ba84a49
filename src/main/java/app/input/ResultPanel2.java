/*
 * Builds the game-over panel for a PlayScreen: a backdrop that sets the panel's size, a header, a
 * game-over image and two buttons, and it plays the lose sound as soon as it is constructed. The
 * menu button uses ReplayClickListener to open the level list. The retry button uses
 * NextLevelClickListener to reload the player's current level. Both listeners read the screen and
 * player fields of this panel.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.core.MainGame;
import app.data.GameAssets;
import app.game.PlayScreen;

public final class ResultPanel2 extends Group {
	PlayScreen player;
	MainGame screen;

	public ResultPanel2(MainGame screen, PlayScreen player) {
		this.player = player;
		this.screen = screen;

		Image backdrop = new Image(app.data.GameAssets.getInstance().btnE1);

		setBounds(0, 0, backdrop.getWidth(), backdrop.getHeight());

		backdrop.setPosition(0, 0);

		Image header = new Image(app.data.GameAssets.getInstance().target7);
		header.setPosition((backdrop.getWidth() - header.getWidth()) / 2,
				backdrop.getHeight() * 0.90f);

		addActor(header);
		// Added after the header, so the backdrop is drawn over it where they overlap.
		addActor(backdrop);

		Image message = new Image(app.data.GameAssets.getInstance().gameOver);
		addActor(message);
		// The extra 10 units shift the message right of centre.
		message.setPosition((getWidth() - message.getWidth()) / 2 + 10,
				getHeight() * 0.45f);

		// menu button
		final TextureRegionDrawable menuUpButton = new TextureRegionDrawable(
				app.data.GameAssets.getInstance().btnMenu);
		final TextureRegionDrawable menuDownButton = new TextureRegionDrawable(
				app.data.GameAssets.getInstance().btnMenu2);
		final Button.ButtonStyle menuButtonStyle = new Button.ButtonStyle(
				menuUpButton, menuDownButton, menuUpButton);
		final Button menuButton = new Button(menuButtonStyle);
		// The menu button starts at one eighth of the width and the retry button ends at seven
		// eighths; with a 640-wide panel that is x 80 and a right edge at 560.
		menuButton.setPosition(getWidth() / 8f, getHeight() * 0.1f);
		addActor(menuButton);

		// The menu button leads to the level list.
		menuButton.addListener(new ReplayClickListener(this));

		// retry button
		final TextureRegionDrawable retryUpButton = new TextureRegionDrawable(
				app.data.GameAssets.getInstance().btnRetry);
		final TextureRegionDrawable retryDownButton = new TextureRegionDrawable(
				app.data.GameAssets.getInstance().btnRetry2);
		final Button.ButtonStyle retryButtonStyle = new Button.ButtonStyle(
				retryUpButton, retryDownButton, retryUpButton);
		final Button retryButton = new Button(retryButtonStyle);
		retryButton.setPosition(getWidth() / 8 * 7f - retryButton.getWidth(),
				getHeight() * 0.1f);
		addActor(retryButton);

		retryButton.addListener(new NextLevelClickListener(this));
		
		// play sound
		GameAssets.playSound(GameAssets.getInstance().loseSound);

	}
}
