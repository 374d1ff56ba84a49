/*
 * Home button handler on the level list: it switches to the main menu, then lets the base listener
 * finish the touch.
 */
package app.game;

import app.board.ButtonClickListener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class MenuButtonListener extends ButtonClickListener {

	final MenuScreen menu;

	MenuButtonListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		SceneSwitcher.openMainMenu(menu.game);
		super.touchUp(event, x, y, pointer, button);

	}

}
