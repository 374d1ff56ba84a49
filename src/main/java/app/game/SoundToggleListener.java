/*
 * Sound icon handler on the main menu: each tap flips the shared GameFlags.enabled flag, then
 * starts or stops the background music and swaps the icon to match.
 */
package app.game;

import app.board.ButtonClickListener;
import app.board.GameFlags;
import app.data.GameAssets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class SoundToggleListener extends ButtonClickListener {

	final MainMenuScreen screen;
	final Image soundImage;
	final TextureRegionDrawable soundOnDrawable, soundOffDrawable;

	SoundToggleListener(MainMenuScreen screen, Image sound,
			TextureRegionDrawable soundOnDrawable,
			TextureRegionDrawable soundOffDrawable) {
		this.screen = screen;
		this.soundImage = sound;
		this.soundOnDrawable = soundOnDrawable;
		this.soundOffDrawable = soundOffDrawable;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchUp(event, x, y, pointer, button);

		// GameFlags.enabled is static, so the new value is also what MainMenuScreen.show() reads
		// next time to choose the icon and decide whether to start the music.
		GameFlags.enabled = !GameFlags.enabled;

		if (GameFlags.enabled) {
			GameAssets.playMusic(GameAssets.getInstance().bgMusic);
			soundImage.setDrawable(soundOnDrawable);
		} else {
			GameAssets.stopMusic(GameAssets.getInstance().bgMusic);
			soundImage.setDrawable(soundOffDrawable);
		}
	}

}
