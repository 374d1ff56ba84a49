/*
 * More button handler: it passes the game's activity to Admeng.toMore, then lets the base
 * ButtonClickListener finish the touch.
 */
package app.game;

import app.board.ButtonClickListener;

import com.ads.api.api.Admeng;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MoreAppsButtonListener extends ButtonClickListener {

	final MainMenuScreen screen;

	MoreAppsButtonListener(MainMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {

		Admeng.toMore(screen.game.getActivity());

		super.touchUp(event, x, y, pointer, button);
	}
}
