/*
 * Shows one animal image from animalWList2, chosen by index, with a "count/max" counter under it,
 * and the actor is drawn at half scale. Callers set max and count, and count is capped at max when
 * set.
 */
package app.input;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.data.GameAssets;

public final class LevelProgressActor extends Actor {
	private TextureRegion region;

	private int count = 0, max = 6;

	public int index = 0;

	private SmallFont font;

	public LevelProgressActor(int i) {

		index = i;

		this.setBounds(getX(), getY(), 74, 100);

		region = (TextureRegion) GameAssets.getInstance().animalWList2.get(i);

		font = SmallFont.createSmallFont(40);
		font.setScale(0.6f);

		this.setScale(0.5f);
	}

	public final void setMax(int max) {
		this.max = max;

	}

	public final boolean isFull() {
		if (count >= max)
			return true;
		else
			return false;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int c) {
		// Values above max are capped, so with max 6, setCount(9) stores 6 and isFull then returns
		// true.
		count = c > max ? max : c;
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		// The region is centred in a 74×100 box using integer halves, so a 50-wide region is
		// offset by 12, and it is then lifted 10 units.
		batch.draw(region, getX() + (74 - region.getRegionWidth()) / 2,
				getY() + (100 - region.getRegionHeight()) / 2 + 10,
				region.getRegionWidth() / 2, region.getRegionHeight() / 2,
				region.getRegionWidth(), region.getRegionHeight(), getScaleX(),
				getScaleY(), this.getRotation());

		// A negative count or max hides the counter text.
		if (max >= 0 && count >= 0) {
			font.drawMultiLine(batch, count + "/" + max, getX() + 35 + 2, getY() + 20
					- 1, 0f, BitmapFont.HAlignment.CENTER);
		}
	}
}
