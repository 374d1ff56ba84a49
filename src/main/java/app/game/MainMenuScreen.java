/*
 * Title screen. show() builds a background stage of pulsing characters and a button stage with
 * play, rate, rank, sign-in, more and sound controls, each wired to its own listener class.
 * render() clears the screen and draws the background stage under the button stage. Input passes
 * through a multiplexer that asks the button stage first and then this screen, whose keyDown turns
 * the back key into the exit flow through setMode.
 */
package app.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.board.GameFlags;
import app.core.MainGame;
import app.data.GameAssets;

import com.ads.api.api.Admeng;
import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class MainMenuScreen extends BaseScreen implements InputProcessor,
		Screen {

	private Stage buttonStage;

	private Stage backgroundStage;
	/**
	 * Package-visible so SignInButtonCallback and LeaderboardSignInCallback can add the signed-in
	 * badge as a child actor; it stays null until show() runs.
	 */
	Button signInButton;

	public MainMenuScreen(MainGame game) {
		super(game);
	}

	/**
	 * Skips null, so disposing a screen whose show() never ran does not throw.
	 */
	private static void disposeStage(Stage stage) {
		if (stage != null)
			stage.dispose();
	}

	/**
	 * Acts before drawing, so actions such as the scale pulses advance before the frame is drawn;
	 * null stages are skipped.
	 */
	private static void actAndDraw(Stage stage, float delta) {
		if (stage != null) {
			stage.act(delta);
			stage.draw();
		}
	}

	@Override
	public final void dispose() {
		disposeStage(buttonStage);
		disposeStage(backgroundStage);
	}

	@Override
	public final void hide() {
	}

	/**
	 * Only the back key is handled: in MODE_MAIN it goes through setMode(MODE_EXIT), and in
	 * MODE_EXIT it reopens the main menu. The method always returns false, so the key is never
	 * reported as consumed.
	 */
	public final boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			if (mode == MODE_MAIN) {
				setMode(MODE_EXIT);
			} else if (mode == MODE_EXIT) {
				SceneSwitcher.openMainMenu(game);
			}
		}
		return false;
	}

	@Override
	public final boolean keyTyped(char character) {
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

	@Override
	public final void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// The background is drawn first so the buttons appear on top.
		actAndDraw(backgroundStage, delta);
		actAndDraw(buttonStage, delta);
	}

	@Override
	public final void resize(int width, int height) {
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

		// Catching the back key keeps Android from finishing the activity and delivers the key to
		// keyDown instead.
		Gdx.input.setCatchBackKey(true);

		// Both stages use an 800x1280 virtual size; the background stage does not keep aspect
		// ratio, while the button stage does.
		backgroundStage = new Stage(800.0f, 1280.0f, false);

		buttonStage = new Stage(800.0f, 1280.0f, true);

		final Image background = new Image(GameAssets.getInstance().bg14);
		background.setPosition(0, 0);

		final Image mainActor = new Image(GameAssets.getInstance().bgPig);
		// Centered horizontally on the background and raised to 18% of its height; for example, an
		// 800x1280 background and a 300-wide actor give x 250 and y 230.4.
		mainActor.setPosition(
				(background.getWidth() - mainActor.getWidth()) / 2,
				background.getHeight() * 0.18f);
		// Pulses forever around the actor's origin, shrinking to 90% over 1 s and returning to
		// full size over 1 s.
		mainActor.addAction(forever(sequence(scaleTo(0.9f, 0.9f, 1),
				scaleTo(1f, 1f, 1))));

		final Image leftActor = new Image(GameAssets.getInstance().bgRabbit);
		// x is 12% of half the summed widths; for example, widths 800 and 300 give 1100 / 2 * 0.12
		// = 66.
		leftActor.setPosition((background.getWidth() + mainActor.getWidth())
				/ 2 * 0.12f, background.getHeight() * 0.2f);
		leftActor.addAction(forever(sequence(scaleTo(0.9f, 0.9f, 1),
				scaleTo(1f, 1f, 1))));

		final Image rightActor = new Image(GameAssets.getInstance().bgBear);
		// Uses the same base as the left actor scaled by 0.85; the same widths give 467.5.
		rightActor.setPosition((background.getWidth() + mainActor.getWidth())
				/ 2 * 0.85f, background.getHeight() * 0.2f);
		rightActor.addAction(forever(sequence(scaleTo(0.9f, 0.9f, 1),
				scaleTo(1f, 1f, 1))));

		// Add order is draw order, so the background goes first and the middle actor last, on top
		// of the side actors.
		backgroundStage.addActor(background);
		backgroundStage.addActor(leftActor);
		backgroundStage.addActor(rightActor);
		backgroundStage.addActor(mainActor);

		{
			// Button Play
			final TextureRegionDrawable upDrawableStart = new TextureRegionDrawable(
					GameAssets.getInstance().play);
			final TextureRegionDrawable downDrawableStart = new TextureRegionDrawable(
					GameAssets.getInstance().play2);
			// The third drawable is the checked state; the play button uses its pressed image
			// there, while the other buttons reuse their up image.
			final ButtonStyle startButtonStyle = new ButtonStyle(
					upDrawableStart, downDrawableStart, downDrawableStart);

			final Button startButton = new Button(startButtonStyle);
			startButton.setPosition(
					(800.0f - startButton.getWidth()) / 2, 730);

			buttonStage.addActor(startButton);

			startButton.addListener(new StartButtonListener(this));
		}

		{
			// Button Rate
			final TextureRegionDrawable upDrawableRate = new TextureRegionDrawable(
					GameAssets.getInstance().rate);
			final TextureRegionDrawable downDrawableRate = new TextureRegionDrawable(
					GameAssets.getInstance().rate2);
			final ButtonStyle rateButtonStyle = new ButtonStyle(upDrawableRate,
					downDrawableRate, upDrawableRate);

			final Button rateButton = new Button(rateButtonStyle);

			// y is 710 minus the button height, so the button's top edge sits at 710.
			rateButton.setPosition(
					(800.0f - rateButton.getWidth()) / 2,
					640 - rateButton.getHeight() + 70);

			buttonStage.addActor(rateButton);

			rateButton.addListener(new RateButtonListener(this));

		}

		{
			// Button rank
			final TextureRegionDrawable upDrawableRank = new TextureRegionDrawable(
					GameAssets.getInstance().rank);
			final TextureRegionDrawable downDrawableRank = new TextureRegionDrawable(
					GameAssets.getInstance().rank2);
			final ButtonStyle rankButtonStyle = new ButtonStyle(upDrawableRank,
					downDrawableRank, upDrawableRank);
			final Button rankButton = new Button(rankButtonStyle);
			// Centered at y 128; the sign-in and more buttons sit 1.5 of their own widths to the
			// left and right of this slot.
			rankButton.setPosition(
					(800.0f - rankButton.getWidth()) / 2, 128);
			buttonStage.addActor(rankButton);
			rankButton.addListener(new LeaderboardButtonListener(this));
		}

		{
			// Button google plus
			final TextureRegionDrawable upDrawableGp = new TextureRegionDrawable(
					GameAssets.getInstance().googlePlus);
			final TextureRegionDrawable downDrawableGp = new TextureRegionDrawable(
					GameAssets.getInstance().googlePlus2);
			final ButtonStyle gpButtonStyle = new ButtonStyle(upDrawableGp,
					downDrawableGp, upDrawableGp);

			signInButton = new Button(gpButtonStyle);
			signInButton.setPosition(
					(800.0f - signInButton.getWidth()) / 2
							- (signInButton.getWidth() * 1.5f), 128);

			buttonStage.addActor(signInButton);

			signInButton.addListener(new SignInButtonListener(this));
			// When already signed in as the menu is built, the badge is added now; otherwise the
			// sign-in callbacks add it after success.
			if (GameHelper.isSignIn()) {
				Image badge = new Image(GameAssets.getInstance().googlePlus3);
				signInButton.addActor(badge);
			}
		}

		{
			// Button more
			final TextureRegionDrawable upDrawableMore = new TextureRegionDrawable(
					GameAssets.getInstance().more);
			final TextureRegionDrawable downDrawableMore = new TextureRegionDrawable(
					GameAssets.getInstance().more2);
			final ButtonStyle moreButtonStyle = new ButtonStyle(upDrawableMore,
					downDrawableMore, upDrawableMore);

			final Button moreButton = new Button(moreButtonStyle);

			moreButton.setPosition(
					(800.0f - moreButton.getWidth()) / 2
							+ (moreButton.getWidth() * 1.5f), 128);

			buttonStage.addActor(moreButton);

			moreButton.addListener(new MoreAppsButtonListener(this));

		}

		{
			// Sound settings
			final TextureRegionDrawable soundDrawable = new TextureRegionDrawable(
					GameAssets.getInstance().sound);
			final TextureRegionDrawable soundOffDrawable = new TextureRegionDrawable(
					GameAssets.getInstance().soundOff);

			// The initial icon follows GameFlags.enabled; SoundToggleListener flips the flag and
			// swaps the drawable on each tap.
			final Image sound = new Image(GameFlags.enabled ? soundDrawable
					: soundOffDrawable);
			// Placed in the top-right corner with a margin of 0.3 of the icon size; a 100x100 icon
			// lands at (670, 1150).
			sound.setPosition(buttonStage.getWidth() - sound.getWidth() * 1.3f,
					buttonStage.getHeight() - sound.getHeight() * 1.3f);

			buttonStage.addActor(sound);

			// Music is started on every show() while sound is enabled.
			if (GameFlags.enabled) {
				GameAssets.playMusic(GameAssets.getInstance().bgMusic);
			}

			sound.addListener(new SoundToggleListener(this, sound,
					soundDrawable, soundOffDrawable));

		}

		// The button stage is asked first, and this screen only gets events the stage did not
		// handle, including the back key.
		final InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(buttonStage);
		inputMultiplexer.addProcessor(this);

		setMode(MODE_MAIN);

		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	public final boolean touchDown(int screenX, int screenY, int pointer,
			int button) {
		return false;
	}

	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public final boolean touchUp(int screenX, int screenY, int pointer,
			int button) {

		return false;
	}

	/**
	 * Back-key state read by keyDown; it starts at MODE_MAIN's value, 2.
	 */
	public int mode = 2;

	public final int MODE_MAIN = 2;

	public final int MODE_EXIT = 1;

	/**
	 * MODE_MAIN records the mode and reinstalls input in the order button stage, then this screen.
	 * MODE_EXIT only calls Admeng.showImaginecnExit and leaves mode unchanged. Other values do
	 * nothing.
	 */
	private void setMode(int mode) {

		switch (mode) {
		case MODE_MAIN:
			InputMultiplexer inputMultiplexer = new InputMultiplexer();

			this.mode = mode;

			inputMultiplexer.addProcessor(buttonStage);
			inputMultiplexer.addProcessor(this);

			Gdx.input.setInputProcessor(inputMultiplexer);
			break;
		case MODE_EXIT:
			Admeng.showImaginecnExit();
			break;
		}
	}
}
