/*
 * Pause handler for the HUD. On release it switches the play screen from mode 2 to mode 3; in any
 * other mode the tap only reaches the base listener.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.board.ButtonClickListener;

final class PanelTouchListener extends ButtonClickListener {
    final HudPanel owner;

    PanelTouchListener(HudPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (owner.game.mode == 2) {
            owner.game.setMode(3);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
