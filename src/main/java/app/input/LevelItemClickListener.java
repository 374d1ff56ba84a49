/*
 * Opens a level when its LevelItem row is tapped, telling a tap from a drag by comparing the
 * touch-down and touch-up points, then saves that level as the current page.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.board.ButtonClickListener;
import app.board.LevelConfig;
import app.data.SaveManager;
import app.game.SceneSwitcher;

final class LevelItemClickListener extends ButtonClickListener {
	final LevelItem owner;

	LevelItemClickListener(LevelItem levelItem) {
		owner = levelItem;
	}

	private float downX, downY;

	@Override
	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// The down point is kept so touchUp can measure how far the touch moved.
		downX = x;
		downY = y;

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {

		// only a tap (not a drag) opens the level
		if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10) {
			// Both offsets must stay under 10 units, so a move of exactly 10 counts as a drag;
			// level 5 loads index 4.
			SceneSwitcher.openLevel(owner.screen, LevelConfig.loadLevel(owner.level - 1));

			SaveManager.savePage(owner.level);
		}

		super.touchUp(event, x, y, pointer, button);
	}
}
