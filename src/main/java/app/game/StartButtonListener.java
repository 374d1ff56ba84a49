package app.game;

import app.board.ButtonClickListener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class StartButtonListener extends ButtonClickListener {

	final MainMenuScreen screen;

	StartButtonListener(MainMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// Opens the level list, before the base listener finishes the touch.
		SceneSwitcher.openLevelList(screen.game);
		super.touchUp(event, x, y, pointer, button);

	}

}
