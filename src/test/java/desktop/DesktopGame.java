/*
 * Runs the whole game in a desktop window under JUnit. Robolectric builds MainActivity, and LWJGL
 * renders its ApplicationListener on a separate main-loop thread. The calling thread stays in a
 * loop until that thread ends, idling the Android main looper every 20 ms so that Handler messages
 * posted from the render thread are delivered. It optionally asks the window to exit once the time
 * limit has passed.
 */
package desktop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.ckgame.petcrushlegend.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Plays the game in a desktop window (see README): Robolectric hosts the Android side,
 * libGDX's LWJGL backend draws. Not a test: run it by name, -Dtest=DesktopGame.
 * -Dseconds=N closes the window after N seconds; -Donline.KEY=VALUE sets the online value KEY.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DesktopGame {
	@Test
	public void play() throws Exception {
		// Each system property named online.KEY is written as string preference KEY. substring(7)
		// drops the seven characters of "online.".
		SharedPreferences.Editor online = RuntimeEnvironment.getApplication()
				.getSharedPreferences(MobclickAgent.PREFS_NAME, Context.MODE_PRIVATE).edit();
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("online.")) online.putString(name.substring(7), System.getProperty(name));
		}
		// The values are committed before the activity is built, so its start-up reads them.
		online.commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An installed app has a signing certificate; BoardUtils.logSignature reads it.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.signatures = new Signature[] { new Signature(new byte[] { 0x30, 0x01, 0x02, 0x03 }) };

		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Match-3";
		config.width = 480;
		config.height = 768;
		config.forceExit = false; // else System.exit ends the surefire JVM
		// The anonymous subclass exists only to reach mainLoopThread, which the thread loop below
		// then watches.
		Thread loop = new LwjglApplication(activity.getApplicationListener(), config) {
			Thread loop() { return mainLoopThread; }
		}.loop();

		Long seconds = Long.getLong("seconds");
		// With no seconds property the deadline is Long.MAX_VALUE and never comes. For example,
		// -Dseconds=30 gives now plus 30000 ms.
		long end = seconds == null ? Long.MAX_VALUE : System.currentTimeMillis() + 1000 * seconds;
		while (loop.isAlive()) { // the window's main loop ends when it closes
			// Past the deadline, exit is requested on every pass until the loop thread ends.
			if (System.currentTimeMillis() > end) Gdx.app.exit();
			// Handler messages posted from the render thread, and those delayed, as time passes
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// Sleeping the same 20 ms that the looper is idled keeps looper time roughly in step
			// with real time.
			Thread.sleep(20);
		}
	}
}
