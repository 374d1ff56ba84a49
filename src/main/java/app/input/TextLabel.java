/*
 * Draws an integer as text with its own BitmapFont and sizes the actor to that text. setValue
 * turns the number into text, with a leading + when signed is set, and recomputes the bounds. draw
 * renders the text at the actor's position with the chosen alignment and the actor's scale.
 */
package app.input;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class TextLabel extends Actor {

	private BitmapFont font;
	private int value = 0;

	private String text = "0";
	private float textHeight = 0, textWidth = 0;

	private boolean signed = false;

	private BitmapFont.HAlignment alignment;

	public TextLabel(String fontName) {
		font = new BitmapFont(Gdx.files.internal(fontName));
		alignment = BitmapFont.HAlignment.CENTER;

		font.getRegion()
				.getTexture()
				.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear,
						com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);

		updateSize();
	}

	private void updateSize() {

		char[] chars = null;

		textHeight = 0;
		// Height comes from the first character's glyph alone and width is the sum of glyph
		// widths, so "120" with widths 20, 22 and 22 gives 64; empty text gives 0 for both.
		if (!TextUtils.isEmpty(text) && (chars = text.toCharArray()).length > 0)
			textHeight = font.getData().getGlyph(chars[0]).height;
		
		textWidth = 0;
		if (!TextUtils.isEmpty(text)) {
			for (char c : text.toCharArray()) {
				final BitmapFont.Glyph glyph = font.getData().getGlyph(c);
				textWidth += glyph.width;
			}
		}

		setBounds(getX(), getY(), textWidth, textHeight);
		setOrigin(textWidth / 2, textHeight / 2);
	}

	public final void setValue(int amt) {
		value = amt;
		text = (signed ? "+" : "") + value;
		updateSize();
	}

	public final void setAlignment(BitmapFont.HAlignment align) {
		alignment = align;
	}

	@Override
	public final void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// An alignment width of 0 makes CENTER centre the text on getX() and LEFT start it there;
		// a scale below 1 moves it down, so a 30-high label at scale 0.6 is drawn 12 units lower.
		font.drawMultiLine(
				batch,
				text,
				getX(),
				getY() + textHeight * (getScaleY() - 1),
				0f,
				alignment);
		// The scale is applied after drawing, so each frame is drawn with the scale set during the
		// frame before.
		font.setScale(getScaleX(), getScaleY());
	}
}
