/*
 * Restarts the splash logo animation; SplashScreen runs it from a repeating action, so each 1.8 s
 * cycle replays the logo.
 */
package app.game;

import app.input.LogoAnimation;

final class LogoShowRunnable implements Runnable {

	final SplashScreen splash;
	final LogoAnimation logoActor;

	LogoShowRunnable(SplashScreen splash, LogoAnimation logo) {
		super();
		this.splash = splash;
		this.logoActor = logo;
	}

	@Override
	public final void run() {
		logoActor.restart(true);
	}

}
