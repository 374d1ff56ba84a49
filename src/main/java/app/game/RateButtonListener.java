/*
 * Rate button handler: unlike the other buttons, it runs the base touchUp first and then hands the
 * activity to Admeng.toRating.
 */
package app.game;

import app.board.ButtonClickListener;

import com.ads.api.api.Admeng;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RateButtonListener extends ButtonClickListener {

	final MainMenuScreen screen;

	RateButtonListener(MainMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);

		Admeng.toRating(screen.game.getActivity());

	}
}
