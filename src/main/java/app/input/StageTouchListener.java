/*
 * Touch handler for the main menu panel. On release it switches the player from mode 3 back to
 * mode 2 and leaves any other mode unchanged.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.board.ButtonClickListener;

final class StageTouchListener extends ButtonClickListener {
    final MainMenuPanel owner;

    StageTouchListener(MainMenuPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (owner.player.mode == 3) {
            owner.player.setMode(2);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
