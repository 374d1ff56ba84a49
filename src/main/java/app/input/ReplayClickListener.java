package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.board.ButtonClickListener;
import app.game.SceneSwitcher;

/**
 * Menu button of ResultPanel2. On release it opens the level list, then the base listener
 * runs.
 */
final class ReplayClickListener extends ButtonClickListener {
	final ResultPanel2 dialog;

	ReplayClickListener(ResultPanel2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		SceneSwitcher.openLevelList(dialog.screen);
		super.touchUp(event, x, y, pointer, button);
	}
}
