/*
 * Handles releases on the rank button of RankPanel by passing them straight to the base
 * ButtonClickListener, with no action of its own.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.board.ButtonClickListener;

final class PanelClickListener extends ButtonClickListener {

	final RankPanel owner;

	PanelClickListener(RankPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);
	}
}
