/*
 * Handles a tap on RankPanel's sign-in button: a signed-in user gets the leaderboards, otherwise a
 * SignInListener is registered and sign-in begins.
 */
package app.input;

import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.board.ButtonClickListener;
import app.core.MainGame;

final class SignInClickListener extends ButtonClickListener {

	final RankPanel owner;

	SignInClickListener(RankPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {

		if (GameHelper.isSignIn()) {
			owner.screen.showAllLeaderboards();
		} else {
			// The listener is set before beginSignIn so the result reaches this panel, and each
			// signed-out tap registers a new one.
			GameHelper.setGameHelperListener(new SignInListener(this));

			MainGame.beginSignIn();
		}

		super.touchUp(event, x, y, pointer, button);
	}
}
