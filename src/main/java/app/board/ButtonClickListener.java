/*
 * Click listener for buttons that plays the shared click sound on every press, then hands off to
 * the normal ClickListener handling; release handling is unchanged.
 */
package app.board;

import app.data.GameAssets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonClickListener extends ClickListener{
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The sound plays on press, even if the touch later leaves the button and no click fires.
        GameAssets.playClickSound();
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
    }
}
