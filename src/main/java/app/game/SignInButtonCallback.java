/*
 * Sign-in result for the main menu's sign-in button: success adds the badge image as a child of
 * MainMenuScreen.signInButton, and failure changes nothing.
 */
package app.game;

import app.data.GameAssets;

import com.ads.api.gamecenter.GameHelperListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class SignInButtonCallback implements GameHelperListener {

	final SignInButtonListener parent;

	SignInButtonCallback(SignInButtonListener parent) {
		this.parent = parent;
	}

	public final void onSignInSucceeded() {
		Image badge = new Image(GameAssets.getInstance().googlePlus3);
		parent.screen.signInButton.addActor(badge);
	}

	public final void onSignInFailed() {
	}

}
