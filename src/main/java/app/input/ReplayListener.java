/*
 * Listener for the result screen's menu button. It asks the scene switcher for the level list,
 * then lets the base listener finish the touch.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.game.SceneSwitcher;
import app.board.ButtonClickListener;

final class ReplayListener extends ButtonClickListener
{
    final ResultScreen owner;

    ReplayListener(ResultScreen screen)
    {
        owner = screen;
    }

    /**
     * Goes to the level list whatever the level result.
     */
    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        SceneSwitcher.openLevelList(owner.mainGame);
        super.touchUp(event, x, y, pointer, button);
    }
}
