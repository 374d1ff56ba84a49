/*
 * Handles the result screen's next button. On release it either opens the level list, or saves the
 * next level number and opens a level, and then passes the touch on to the base listener.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.data.SaveManager;
import app.game.SceneSwitcher;
import app.board.ButtonClickListener;
import app.board.LevelConfig;

final class NextLevelListener extends ButtonClickListener
{
    final ResultScreen owner;

    NextLevelListener(ResultScreen screen)
    {
        owner = screen;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        // Level 80 goes to the level list instead of loading another level.
        if (owner.game.progress.level == 80)
        {
            SceneSwitcher.openLevelList(owner.mainGame);
        } else
        {
            // The saved page is the current level plus one, while loadLevel is given the unchanged
            // current level number from the shared progress record.
            SaveManager.savePage(owner.game.progress.level + 1);
            SceneSwitcher.openLevel(owner.mainGame, LevelConfig.loadLevel(owner.game.progress.level));
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
