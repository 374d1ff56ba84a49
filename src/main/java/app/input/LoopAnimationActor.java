/*
 * Plays the btnBArray frames once at 0.1 seconds each after start is called, then removes itself
 * from its parent through RemoveActorRunnable. Nothing is drawn before start, and the animation
 * time only advances while the actor is drawn.
 */
package app.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class LoopAnimationActor extends Actor {
	private boolean started = false;

	private float frameDuration = 0.1f;
	private float frameWidth = 0, frameHeight = 0;

	private Animation animation;
	private float stateTime = 0;

	public LoopAnimationActor() {
		animation = new Animation(frameDuration, app.data.GameAssets
				.getInstance().btnBArray);

		frameWidth = ((TextureRegion) app.data.GameAssets.getInstance().btnBArray
				.get(0)).getRegionWidth();
		frameHeight = ((TextureRegion) app.data.GameAssets.getInstance().btnBArray
				.get(0)).getRegionHeight();

		setBounds(getX(), getY(), frameWidth, frameHeight);
	}

	// plays the animation once, then removes the actor
	public final void start() {
		if (!started) {
			started = true;
			// Removal is timed to the full animation length, so 8 frames give 0.8 seconds; the
			// started flag makes repeated calls schedule it only once.
			addAction(Actions.delay(app.data.GameAssets.getInstance().btnBArray
					.size * frameDuration, Actions.run(new RemoveActorRunnable(
					this))));
		}
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		if (started) {
			stateTime += Gdx.graphics.getDeltaTime();

			// With looping off, the last frame holds if drawing runs past the animation length
			// before the removal fires.
			TextureRegion frame = animation.getKeyFrame(stateTime, false);
			// Centres the frame in the actor's bounds, which start equal to the frame size, so the
			// offset is 0 until the bounds change.
			batch.draw(frame, getX() + (getWidth() - frameWidth) / 2,
					getY() + (getHeight() - frameHeight) / 2, frameWidth / 2,
					frameHeight / 2, frameWidth, frameHeight, getScaleX(),
					getScaleY(), getRotation());
		}

		super.draw(batch, parentAlpha);
	}

}
