/*
 * Plays a one-shot frame animation inside a 110 by 110 actor and then removes the actor from its
 * stage. The constructor builds the animation and schedules its own removal through
 * RemoveExplosionTask. The draw method advances the clock and renders the current frame centred in
 * the bounds.
 */
package app.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.data.GameAssets;

/**
 * Short animation effect that removes itself once played.
 */
public final class ExplosionEffect extends Actor
{
    /**
     * Duration of one animation frame.
     */
    private float frameDuration = 0.1f;

    /**
     * Animation graphic's width.
     */
    private float frameWidth = 0f;

    /**
     * Animation graphic's height.
     */
    private float frameHeight = 0f;

    /**
     * Time elapsed since the start of the animation.
     */
    private float elapsed = 0f;

    /**
     * Object for loading animation textures properly.
     */
    private Animation animation;

    /**
     * Constructor.
     */
    public ExplosionEffect(){
        super();
        animation = new Animation(frameDuration, GameAssets.getInstance().animalAArray);
        // Frame 7's size is used to draw every frame, so frames of another size are stretched or
        // squeezed to it.
        frameWidth = ((TextureRegion)GameAssets.getInstance().animalAArray.get(7)).getRegionWidth();
        frameHeight = ((TextureRegion)GameAssets.getInstance().animalAArray.get(7)).getRegionHeight();
        setBounds(this.getX(), this.getY(), 110f, 110f);
        // Removal waits for the whole animation plus 0.2 s; for example, 10 frames give 10 × 0.1 +
        // 0.2 = 1.2 s.
        this.addAction(
        Actions.delay(GameAssets.getInstance().animalAArray.size * frameDuration + 0.2f,
        Actions.run(new RemoveExplosionTask(this))));
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha){
        // Time advances only while the actor is drawn, using the global frame delta. With looping
        // off, getKeyFrame holds the last frame once elapsed passes the end.
        elapsed += Gdx.graphics.getDeltaTime();
        TextureRegion region = animation.getKeyFrame(elapsed, false);
        // Centres the frame in the box; for example, a 90-wide frame gets an offset of (110 - 90)
        // / 2 = 10.
        float x = this.getX() + (this.getWidth() - frameWidth) / 2;
        float y = this.getY() + (this.getHeight() - frameHeight) / 2;

        float centerX = frameWidth / 2;
        float centerY = frameHeight / 2;
        float w = frameWidth;
        float h = frameHeight;
        batch.draw(region,x,y,centerX,centerY,w,h,getScaleX(),getScaleY(),getRotation());
    }
}
