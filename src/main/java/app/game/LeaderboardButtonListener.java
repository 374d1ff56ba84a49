/*
 * Click handler for the rank button. When already signed in, it asks MainGame to show all
 * leaderboards; otherwise it registers a LeaderboardSignInCallback and starts sign-in, and that
 * callback shows them on success.
 */
package app.game;

import app.board.ButtonClickListener;
import app.core.MainGame;

import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class LeaderboardButtonListener extends ButtonClickListener {

	final MainMenuScreen screen;

	LeaderboardButtonListener(MainMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {

		if (GameHelper.isSignIn()) {
			screen.game.showAllLeaderboards();
		} else {
			// The listener is set before sign-in begins so that the result reaches this callback.
			GameHelper.setGameHelperListener(new LeaderboardSignInCallback(
					this));
			MainGame.beginSignIn();
		}

		super.touchUp(event, x, y, pointer, button);

	}

}
