/*
 * Creates linearly filtered fonts from font/smallfont.fnt; each createSmallFont call loads a new
 * font and texture, and records the file name and a size of 40 whatever psize is.
 */
package app.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class SmallFont extends BitmapFont {

	public String name;
	public int size = 40;

	private SmallFont(FileHandle fnt) {
		super(fnt);
	}

	public static SmallFont createSmallFont(int psize) {

		SmallFont font = null;
		
		font = new SmallFont(Gdx.files.internal("font/smallfont.fnt"));

		font.size = 40;
		font.name = "font/smallfont.fnt";

		// Linear filtering keeps glyphs smooth when the font is scaled, as LevelProgressActor does
		// at 0.6.
		font.getRegion()
				.getTexture()
				.setFilter(
						com.badlogic.gdx.graphics.Texture.TextureFilter.Linear,
						com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);

		return font;

	}
}
