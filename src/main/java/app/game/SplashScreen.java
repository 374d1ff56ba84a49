/*
 * Startup screen. show() displays a stretched background, a centered LogoAnimation restarted every
 * 1.8 s, and plays a sound clip. Each render() polls GameAssets.update(). The first time it
 * reports done, regions are initialized, a noop message is posted, and SplashTimerTask is
 * scheduled to open the main menu after delaySeconds. The started flag keeps this from happening
 * twice.
 */
package app.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.core.MainGame;
import app.data.GameAssets;
import app.input.LogoAnimation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;

public final class SplashScreen extends BaseScreen implements InputProcessor,
		Screen {

	private Stage backgroundStage;
	private Stage uiStage;
	private Music music;
	private Texture backgroundTexture;
	private LogoAnimation logo;

	/**
	 * Set once asset setup and the timer have been triggered, so render never schedules delayTask
	 * a second time.
	 */
	private boolean started = false;
	private int delaySeconds = 2;
	/**
	 * A single task bound to this screen; Timer.schedule runs it once after the delay.
	 */
	private Timer.Task delayTask = new SplashTimerTask(this);

	public SplashScreen(MainGame game) {
		super(game);
	}

	@Override
	public final void dispose() {
		// All the fields released here are created in show(), which must have run first.
		uiStage.dispose();
		backgroundStage.dispose();
		// Stops the clip before releasing it.
		music.stop();
		music.dispose();
		backgroundTexture.dispose();
		logo.dispose();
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

	@Override
	public final void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		backgroundStage.act(delta);
		backgroundStage.draw();

		uiStage.act(delta);
		uiStage.draw();

		// Once assets are loaded, schedule the switch to the main menu
		if (GameAssets.getInstance().update() && !started) {
			GameAssets.getInstance().initRegions();

			game.sendNoopMessage();
			// delaySeconds is 2, so the main menu opens about two seconds after loading completes,
			// even if loading finished on the first frame.
			Timer.schedule(delayTask, delaySeconds);

			started = true;
		}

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

		Gdx.input.setCatchBackKey(true);

		backgroundStage = new Stage(800.0f, 1280.0f, false);

		uiStage = new Stage(800.0f, 1280.0f, false);

		{
			// Loaded directly instead of through GameAssets, so this screen owns this texture and
			// disposes it.
			backgroundTexture = new Texture(Gdx.files.internal("pic/bg_logo.png"));
			Image background = new Image(backgroundTexture);
			background.setPosition(0, 0);
			// Stretched to fill the 800x1280 virtual stage whatever the image size.
			background.setWidth(800.0f);
			background.setHeight(1280.0f);
			backgroundStage.addActor(background);
		}

		logo = new LogoAnimation();
		// Centered, then lifted 50 units; a 400x300 frame lands at (200, 540).
		logo.setPosition((800 - logo.getFrameWidth()) / 2,
				(1280 - logo.getFrameHeight()) / 2 + 50);

		music = Gdx.audio.newMusic(Gdx.files.internal("se/spring.ogg"));
		music.play();
		// parallel(run, delay(1.8)) ends after 1.8 s and forever repeats it, so the logo restarts
		// every 1.8 s while the screen is shown.
		logo.addAction(forever(sequence(parallel(
				run(new LogoShowRunnable(this, logo)), delay(1.8f)))));
		uiStage.addActor(logo);

		// This screen takes input directly and consumes nothing.
		Gdx.input.setInputProcessor(this);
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
