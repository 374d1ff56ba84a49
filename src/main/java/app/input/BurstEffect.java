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
public final class BurstEffect extends Actor{

	/**
	* Duration of one animation frame.
	*/
	private float frameDuration = 0.1f;

	/**
	* Animation graphic's size.
	*/
	private float frameWidth = 0f;

	/**
	* Time elapsed since the start of the animation.
	*/
	private float elapsed = 0f;

	/**
	* Object for loading animation textures.
	*/
	private Animation animation;

	/**
	* Constructor.
	*/
	public BurstEffect(){
		super();

		// Frames are 0.1 s each, and getKeyFrame is called without looping, so the last frame
		// stays until removal.
		animation = new Animation(frameDuration, GameAssets.getInstance().animalZArray);
		// The width of frame 0 is used for both width and height of every frame.
		frameWidth = ((TextureRegion)GameAssets.getInstance().animalZArray.get(0)).getRegionWidth();
		setBounds(this.getX(), this.getY(), 110f, 110f);
		// Lifetime is frame count × 0.1 s + 0.2 s; 10 frames last 1.2 s.
		this.addAction(
		Actions.delay(GameAssets.getInstance().animalZArray.size * frameDuration + 0.2f,
		Actions.run(new RemoveBurstTask(this))));
	}

	/**
	* Draws the current animation frame centred in the actor.
	* @param batch - SpriteBatch object for drawing practical elements.
	* @param parentAlpha - value between 0 and 1.
	*/
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha){
		// Time comes from the global frame delta, not from the act delta.
		elapsed += Gdx.graphics.getDeltaTime();
		TextureRegion region = animation.getKeyFrame(this.elapsed, false);
		float x = this.getX() + (this.getWidth() - frameWidth) / 2;
		float y = this.getY() + (this.getHeight() - frameWidth) / 2;
		float centerX = frameWidth / 2;
		float centerY = frameWidth / 2;
		float w = frameWidth;
		float h = frameWidth;
		batch.draw(region, x, y, centerX, centerY, w, h, getScaleX(), getScaleY(), getRotation());
	}
}
