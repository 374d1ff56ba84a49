/*
 * Sign-in result for the rank button: success opens all leaderboards and adds the signed-in badge
 * image to the menu's sign-in button; failure does nothing.
 */
package app.game;

import app.data.GameAssets;

import com.ads.api.gamecenter.GameHelperListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class LeaderboardSignInCallback implements GameHelperListener {

	final LeaderboardButtonListener parent;

	LeaderboardSignInCallback(LeaderboardButtonListener parent) {
		this.parent = parent;
	}

	public final void onSignInSucceeded() {
		parent.screen.game.showAllLeaderboards();
		Image badge = new Image(GameAssets.getInstance().googlePlus3);
		parent.screen.signInButton.addActor(badge);
	}

	public final void onSignInFailed() {
	}

}
