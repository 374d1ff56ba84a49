/*
 * Builds one row of a level-select list as a 720×172 group whose look comes from saved progress:
 * SaveManager supplies whether the level is unlocked, its star count and its best score, and
 * GameAssets supplies the textures. Every row shows the level number and best score. Only unlocked
 * rows get a click listener, the unlocked background, stars and a medal. The unlocked row whose
 * level equals the saved page pulses, and tapping a row through LevelItemClickListener is what
 * stores that page.
 */
package app.input;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.MainGame;
import app.data.SaveManager;

public final class LevelItem extends Group {
	public int level = 0;

	public boolean unlocked = false;
	public int state = 0;

	private int stars = 3, score = 0;

	public LevelItem(int level, int stars, final MainGame screen) {
		this.level = level;

		this.screen = screen;
		float rowWidth = 720;
		float rowHeight = 172;
		// getX() and getY() are still 0 here, so the row keeps its position and only gains its
		// size.
		this.setBounds(getX(), getY(), rowWidth, rowHeight);
		// A centred origin makes the pulse below scale the row about its middle rather than its
		// lower-left corner.
		this.setOrigin(rowWidth / 2, rowHeight / 2);

		Image background = null;

		// This flag decides which background is used, whether taps are handled and whether stars
		// and a medal are drawn.
		unlocked = app.data.SaveManager.isUnlocked(this.level);
		this.stars = app.data.SaveManager.getStars(this.level);
		state = 1;
		score = app.data.SaveManager.getBestScore(this.level);

		if (unlocked) {
			backgroundRegion = (TextureRegion) app.data.GameAssets.getInstance().stagesEList
					.get(1);
			// Only unlocked rows receive the listener, so taps on locked rows open nothing.
			this.addListener(new LevelItemClickListener(this));
		} else
			backgroundRegion = (TextureRegion) app.data.GameAssets.getInstance().stagesEList
					.get(0);

		// row background
		background = new Image(backgroundRegion);
		// Centres the background in the row; a 700×160 image would be offset by (10, 6).
		background.setPosition(getX() + (getWidth() - background.getWidth())
				/ 2, getY() + (getHeight() - background.getHeight()) / 2);
		background.setOrigin(background.getWidth() / 2,
				background.getHeight() / 2);

		addActor(background);

		// forever scale action
		if (unlocked && level == SaveManager.getPage()) {
			// Two one-second scale steps, down to 0.9 and back to 1.0, repeat without end, giving
			// a two-second pulse.
			addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 1.0f),
					Actions.scaleTo(1.0f, 1.0f, 1.0f))));
		}

		// level number
		TextLabel levelLabel = new TextLabel("font/levelfont.fnt");
		levelLabel.setPosition(getWidth()*0.1f, getHeight()-levelLabel.getHeight()/2);
		levelLabel.setValue(level);
		addActor(levelLabel);

		TextLabel scoreLabel = new TextLabel("font/levelfont.fnt");
		scoreLabel.setPosition(getWidth()*0.8f+scoreLabel.getWidth()/2, getHeight()-scoreLabel.getHeight()/2);
		scoreLabel.setValue(score);
		scoreLabel.setScale(0.6f);
		addActor(scoreLabel);
		
		// stars
		if (unlocked) {

			star = (TextureRegion) app.data.GameAssets.getInstance().stagesEList
					.get(2);

			// Each further star adds one image at a fixed x, so 2 stars place images at x 525.6
			// and 576.
			if (this.stars > 0) {
				Image starImage = new Image(star);
				starImage.setPosition(525.60004f, 122.119995f);
				this.addActor(starImage);
			}
			if (this.stars > 1) {
				Image starImage = new Image(star);
				starImage.setPosition(576f, 122.119995f);
				this.addActor(starImage);
			}

			if (this.stars > 2) {
				Image starImage = new Image(star);
				starImage.setPosition(626.4f, 122.119995f);
				this.addActor(starImage);
			}
			// medal
			if (this.stars > 2) {
				medal = (TextureRegion) app.data.GameAssets.getInstance().treeList
						.get(2);
				Image medalImage = new Image(medal);
				medalImage.setPosition(396f, 25.800001f);
				this.addActor(medalImage);
			} else if (this.stars > 1) {
				medal = (TextureRegion) app.data.GameAssets.getInstance().treeList
						.get(1);
				Image medalImage = new Image(medal);
				medalImage.setPosition(396f, 25.800001f);
				this.addActor(medalImage);
			} else if (this.stars > 0) {
				medal = (TextureRegion) app.data.GameAssets.getInstance().treeList
						.get(0);
				Image medalImage = new Image(medal);
				medalImage.setPosition(396f, 25.800001f);
				this.addActor(medalImage);
			}
		}
	}

	private TextureRegion medal;
	private TextureRegion star;
	MainGame screen;
	private TextureRegion backgroundRegion;

}
