package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.board.ButtonClickListener;
import app.board.LevelConfig;
import app.game.SceneSwitcher;

final class NextLevelClickListener extends ButtonClickListener {
	final ResultPanel2 dialog;

	NextLevelClickListener(ResultPanel2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// progress.level is used 1-based and loadLevel receives level - 1. For example, level 3
		// reloads level index 2.
		SceneSwitcher.openLevel(dialog.screen, LevelConfig.loadLevel(dialog.player.progress.level - 1));
		
		super.touchUp(event, x, y, pointer, button);
	}
}
