/*
 * Sign-in button handler: it always registers a SignInButtonCallback but starts sign-in only when
 * not already signed in, so a tap while signed in just replaces the listener.
 */
package app.game;

import app.board.ButtonClickListener;
import app.core.MainGame;

import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SignInButtonListener extends ButtonClickListener {

	final MainMenuScreen screen;

	SignInButtonListener(MainMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {

		GameHelper.setGameHelperListener(new SignInButtonCallback(this));

		if (!GameHelper.isSignIn()) {
			MainGame.beginSignIn();
		}

		super.touchUp(event, x, y, pointer, button);

	}

}
