/*
 * Base class for Robolectric tests of the game. standIns runs before each test: it builds the
 * libGDX mocks once per JVM and installs them. A test then calls startGame, passSplash and frames
 * in that order. Work the game posts to Gdx.app is queued and run only from runPosted on the test
 * thread, so frames advance deterministically.
 */
package app;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;

import app.board.GameFlags;
import app.core.MainGame;
import app.data.GameAssets;

import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.Timer;
import com.ckgame.petcrushlegend.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the game without a GL: libGDX's backend is replaced by mocks (800x1280, 60 frames a
 * second), its files read from the test class path, and what it posts to Gdx.app runs on call.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameFixture {

	/**
	 * The mocked postRunnable appends here; runPosted drains the list.
	 */
	private static final ArrayList<Runnable> posted = new ArrayList<Runnable>();
	private static Application app;
	private static Graphics graphics;
	private static GL10 gl;
	private static Audio audio;
	private static Input input;
	/**
	 * The last processor passed to setInputProcessor, returned by getInputProcessor, so tests can
	 * see what PlayScreen.setMode installed.
	 */
	private static InputProcessor processor;

	protected MainActivity activity;
	protected MainGame game;

	static {
		// Set in a static block so it is in place before any libGDX class tries to load natives;
		// GdxNatives supplies Java bodies for the ones that must return data.
		GdxNativesLoader.disableNativesLoading = true;
	}

	@Before
	public final void standIns() throws Exception {
		// The mocks are static and built only once, and stubOnly records no calls, so thousands of
		// rendered frames keep nothing in memory.
		if (app == null) {
			app = mock(Application.class, withSettings().stubOnly());
			doAnswer(call -> posted.add(call.getArgument(0))).when(app).postRunnable(any());
			gl = mock(GL10.class, withSettings().stubOnly());
			graphics = mock(Graphics.class, withSettings().stubOnly());
			when(graphics.getWidth()).thenReturn(800);
			when(graphics.getHeight()).thenReturn(1280);
			// A fixed 1/60 s delta makes timing exact: 120 frames are 2 s of game time.
			when(graphics.getDeltaTime()).thenReturn(1 / 60f);
			when(graphics.getGL10()).thenReturn(gl);
			when(graphics.getGLCommon()).thenReturn(gl);
			audio = mock(Audio.class, withSettings().stubOnly());
			// thenAnswer gives each newSound or newMusic call a fresh mock.
			when(audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
			when(audio.newMusic(any())).thenAnswer(call -> mock(Music.class));
			input = mock(Input.class, withSettings().stubOnly());
			doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
			when(input.getInputProcessor()).thenAnswer(call -> processor);
		}
		installStandIns();
		// GameHelper.signedIn and GameFlags.enabled are static and carry over between tests, so
		// they are reset each time.
		setStatic(GameHelper.class, "signedIn", false);
		GameFlags.enabled = true;
	}

	/** Puts the stand-ins back, as MainActivity puts its Android backend in their place. */
	protected static void installStandIns() {
		Gdx.app = app;
		Gdx.graphics = graphics;
		Gdx.gl = gl;
		Gdx.gl10 = gl;
		Gdx.gl11 = null;
		// gl11 and gl20 are left null, so only the GL10 mock is reachable.
		Gdx.gl20 = null;
		Gdx.audio = audio;
		Gdx.input = input;
		Gdx.files = new LwjglFiles();
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// setAccessible lets this write private static fields; the value must fit the field's
		// type.
		field.set(null, value);
	}

	/** The real start: MainActivity makes the MainGame, which then runs on the stand-ins. */
	protected final MainGame startGame() {
		// setup runs onCreate, whose initialize overwrites Gdx's fields, so the mocks are
		// installed again afterwards.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An installed app has a signing certificate; Robolectric gives none.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] { new Signature(new byte[] { 1, 2, 3 }) };
		installStandIns();
		game = (MainGame) activity.getApplicationListener();
		// create is called by hand, since no GL thread starts the listener here.
		game.create();
		return game;
	}

	/** Waits on the splash until the assets are loaded and 2 s have passed. */
	protected final void passSplash() throws Exception {
		// Renders up to 500 frames, with 10 ms between them, until the atlas appears; if it never
		// does, the method goes on regardless.
		for (int i = 0; i < 500 && GameAssets.getInstance().atlas == null; i++) {
			frames(1);
			Thread.sleep(10);
		}
		// Moves Robolectric's main-looper clock forward 2 s, running the messages that were
		// delayed until then.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// A new timer thread: the last one ended when MainActivity's start changed Gdx.app.
		Field thread = Timer.class.getDeclaredField("thread");
		thread.setAccessible(true);
		LifecycleListener timer = (LifecycleListener) thread.get(null);
		// Pausing and resuming the Timer's lifecycle listener starts a fresh timer thread, which
		// is bound to the current Gdx.app.
		timer.pause();
		timer.resume();
		// Waits up to about 5 s for the timer to post, then runs what it posted.
		for (int i = 0; i < 500 && posted.isEmpty(); i++)
			Thread.sleep(10);
		runPosted();
	}

	/** Renders frames of 1/60 s, running what the game posted and the main looper's messages. */
	protected final void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each frame renders, then runs what that render posted, then idles the main looper,
			// so posted work lands before the next render.
			game.render();
			runPosted();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected static void runPosted() {
		// The list is copied and cleared before running, so a runnable that posts again is run in
		// the next drain rather than in a loop here.
		ArrayList<Runnable> runnables = new ArrayList<Runnable>(posted);
		posted.clear();
		for (Runnable runnable : runnables)
			runnable.run();
	}

	/** A press and release on the actor's centre, moved by (dx, dy) stage units in between. */
	protected static void drag(Stage stage, Actor actor, float dx, float dy) {
		// Updating the camera first keeps the projection current for the coordinate conversions
		// below.
		stage.getCamera().update();
		// The actor's local centre is converted to stage coordinates and then to screen
		// coordinates, whose y axis points down.
		Vector2 down = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		Vector2 up = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2 + dx, actor.getHeight() / 2 + dy)));
		// Pointer 0 and button 0, with no touchDragged in between, so listeners see only a press
		// and a release.
		stage.touchDown((int) down.x, (int) down.y, 0, 0);
		stage.touchUp((int) up.x, (int) up.y, 0, 0);
	}

	protected static void tap(Stage stage, Actor actor) {
		drag(stage, actor, 0, 0);
	}
}
