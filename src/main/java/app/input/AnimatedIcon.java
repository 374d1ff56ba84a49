/*
 * Draws one HUD star slot. Until it is activated it shows a shared idle region; after that it
 * shows a region chosen by index, with a non-looping animation centred on top. The constructor
 * takes every region and frame from the GameAssets singleton. activate() sets the flag and plays a
 * sound, and draw() only advances the animation clock while the flag is set, so the animation
 * starts from its first frame at the first draw after activation.
 */
package app.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.data.GameAssets;

public final class AnimatedIcon extends Actor {
    private float frameDuration;
    private float frameWidth;
    private TextureRegion idleRegion;
    private boolean activated;
    public int index;
    private Animation animation;
    private float stateTime;
    private TextureRegion activeRegion;

    public AnimatedIcon(int index) {
        frameDuration = 0.1F;
        frameWidth = 0.0F;
        activated = false;
        this.index = index;
        // Entry 3 of starList is the idle look that every icon shares; index picks the active
        // look, so it must be a valid position in that list.
        idleRegion = (TextureRegion) GameAssets.getInstance().starList.get(3);
        activeRegion = (TextureRegion) GameAssets.getInstance().starList.get(index);
        setBounds(getX(), getY(), idleRegion.getRegionWidth(), idleRegion.getRegionHeight());
        setOrigin(idleRegion.getRegionWidth() / 2, idleRegion.getRegionHeight() / 2);
        stateTime = 0.0F;
        animation = new Animation(frameDuration, GameAssets.getInstance().animalCArray);
        // The animation frame is treated as square: its width is used as both width and height
        // when it is centred and drawn.
        frameWidth = ((TextureRegion) GameAssets.getInstance().animalCArray.get(0)).getRegionWidth();
    }

    public final void activate() {
        activated = true;
        GameAssets.playSound(GameAssets.getInstance().smallStarSound);
    }

    public final boolean isActivated() {
        return activated;
    }

    @Override
    public final void draw(SpriteBatch batch, float alpha) {
        TextureRegion frame;
        super.draw(batch, alpha);
        if (!activated) {
            batch.draw(idleRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                    getScaleY(), getRotation());
        } else {
            batch.draw(activeRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
                    getScaleY(), getRotation());
            // The clock uses the global frame delta instead of an act() delta. With looping off,
            // getKeyFrame holds the last frame once stateTime passes the end of the animation.
            stateTime += Gdx.graphics.getDeltaTime();
            frame = animation.getKeyFrame(stateTime, false);
            float x = getX() + (getWidth() - frameWidth) / 2.0F;
            float y = getY() + (getHeight() - frameWidth) / 2.0F;
            batch.draw(frame, x, y, frameWidth / 2.0F, frameWidth / 2.0F, frameWidth, frameWidth, getScaleX(),
                    getScaleY(), getRotation());
        }
    }
}
