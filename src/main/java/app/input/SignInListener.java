/*
 * Receives the result of a sign-in started by SignInClickListener: success shows the leaderboards
 * and adds the badge to the panel's sign-in button, and failure changes nothing.
 */
package app.input;

import com.ads.api.gamecenter.GameHelperListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class SignInListener implements GameHelperListener {

	final SignInClickListener owner;

	SignInListener(SignInClickListener owner) {

		this.owner = owner;
	}

	@Override
	public final void onSignInFailed() {
	}

	@Override
	public final void onSignInSucceeded() {
		owner.owner.screen.showAllLeaderboards();

		Image badge = new Image(app.data.GameAssets.getInstance().googlePlus3);
		owner.owner.signInButton.addActor(badge);
	}
}
