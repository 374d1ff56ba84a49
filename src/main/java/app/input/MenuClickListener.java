package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.board.ButtonClickListener;
import app.game.SceneSwitcher;

/**
 * Menu button of MainMenuPanel. On release it opens the level list, then the base listener
 * finishes the touch.
 */
final class MenuClickListener extends ButtonClickListener {
	final MainMenuPanel owner;

	MenuClickListener(MainMenuPanel mainMenuPanel) {
		owner = mainMenuPanel;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		SceneSwitcher.openLevelList(owner.screen);
		super.touchUp(event, x, y, pointer, button);
	}
}
