/*
 * Timer task that SplashScreen schedules after loading: it calls two Admeng ad methods, then opens
 * the main menu through SceneSwitcher.
 */
package app.game;

import com.ads.api.api.Admeng;
import com.badlogic.gdx.utils.Timer;

final class SplashTimerTask extends Timer.Task {

	final SplashScreen splash;

	SplashTimerTask(SplashScreen splash) {
		this.splash = splash;
	}

	@Override
	public final void run() {

		Admeng.showImaginecnFull();
		Admeng.showAdmobB();

		SceneSwitcher.openMainMenu(splash.game);
	}

}
