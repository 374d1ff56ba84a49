/*
 * Plays a six-frame logo animation loaded from pic/logo_0.png through pic/logo_5.png, each frame
 * shown for 0.4 seconds without looping, so after 2.4 seconds the last frame stays on screen. The
 * actor creates its own textures, so dispose must be called once it is no longer drawn. restart
 * sets the time back to zero so the frames replay from the first.
 */
package app.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public final class LogoAnimation extends Actor {
	private Animation animation;
	private Array frames = new Array();
	private boolean playing = true;
	private float stateTime,frameDuration = 0.4f;

	private Array frameList = new Array();

	private int width ;
	private int height ;

	public LogoAnimation(){

		for (int i = 0; i <= 5; i++) {
			Texture tex = new Texture(Gdx.files.internal("pic/logo_" + i
					+ ".png"));
			frameList.add(new TextureRegion(tex));
		}

		// Every frame is drawn at the first frame's size.
		width = ((TextureRegion)frameList.get(0)).getRegionWidth();
		height = ((TextureRegion)frameList.get(0)).getRegionHeight();
		
		frames = frameList;
		animation = new Animation(frameDuration,frames,0);
	}
	
	public final int getFrameWidth(){
		return width;
	}
	
	public final void restart(boolean value){
		playing = true;
		stateTime = 0;
	}

	public final int getFrameHeight(){
		return height;		
	}

	public final void dispose(){
		// Frees each texture created in the constructor; the regions must not be drawn after this.
		for (int i = 0; i < frameList.size; i++)
			((TextureRegion)frameList.get(i)).getTexture().dispose();
	}

	
	@Override
	public final void draw(SpriteBatch batch,float parentAlpha){
		if (frames.size > 0 && playing){
			// Time advances by the frame delta inside draw, so the animation only progresses while
			// the actor is drawn.
			stateTime += Gdx.graphics.getDeltaTime();

			TextureRegion frame;
			frame = animation.getKeyFrame(stateTime,false);
			
			batch.draw(frame,getX(),getY(), width/2, height/2, width, height, getScaleX(), getScaleY(), this.getRotation());			
		}else{
			batch.draw((TextureRegion)frameList.get(0),getX(), getY(), width/2, height/2, width, height, getScaleX(), getScaleY(), this.getRotation());

		}
			
	}



}
