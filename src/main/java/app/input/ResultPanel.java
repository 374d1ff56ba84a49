/*
 * Builds the end-of-level panel. It stops the background music, plays a win or timeout sound, and
 * stacks a centred icon over the background images.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.data.GameAssets;

/**
* The background image or message shown after player finished / failed the level.
*/
public final class ResultPanel extends Group{

	/**
	* Constructor.
	* @param success - whether the player completed the level successfully.
	*/
	public ResultPanel(boolean success){
		Image background = new Image(GameAssets.getInstance().target1);
		Image bg2 = new Image(GameAssets.getInstance().target4);
		this.addActor(bg2);
		// bg2 is added first so it is drawn beneath background.
		this.addActor(background);
		// The panel takes the size of the target1 image, and the positions below are computed
		// against it.
		this.setBounds(0, 0, background.getWidth(),background.getHeight());
				
		Image icon;
		GameAssets.stopMusic(GameAssets.getInstance().bgMusic);
		if(success){
			GameAssets.playSound(GameAssets.getInstance().winSound);
			icon = new Image(GameAssets.getInstance().target2);
			icon.setPosition((this.getWidth()- icon.getWidth()) / 2f, (this.getHeight()- icon.getHeight()) / 2f);
			// On success, bg2 is centred horizontally at twice the icon's y; on failure it is
			// hidden instead.
			bg2.setPosition((this.getWidth()- bg2.getWidth()) / 2f, icon.getY() * 2f);
			bg2.setVisible(true);

		}else{
			GameAssets.playSound(GameAssets.getInstance().timeoutSound);
			icon = new Image(GameAssets.getInstance().target3);
			icon.setPosition((this.getWidth()- icon.getWidth()) / 2f, (this.getHeight()- icon.getHeight()) / 2f);
			bg2.setVisible(false);
		}
		
		// The icon is added last so it draws above both backgrounds.
		addActor(icon);
	}
}
