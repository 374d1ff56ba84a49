/*
 * Handles the result screen's retry button by opening the level numbered one below the current
 * progress level.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.game.SceneSwitcher;
import app.board.ButtonClickListener;
import app.board.LevelConfig;

final class PrevLevelListener extends ButtonClickListener
{
    final ResultScreen owner;

    PrevLevelListener(ResultScreen screen)
    {
        owner = screen;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        // At level 1 this asks LevelConfig for level 0, and whatever it returns goes straight to
        // the scene switch.
        SceneSwitcher.openLevel(owner.mainGame, LevelConfig.loadLevel(owner.game.progress.level - 1));
        super.touchUp(event, x, y, pointer, button);
    }
}
