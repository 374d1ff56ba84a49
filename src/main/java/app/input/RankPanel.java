/*
 * Builds a sign-in bar: a background, a side icon, a sign-in button, a rank button and a level
 * icon with its number, all placed relative to the background's size. The constructor ends by
 * hiding the rank button, level icon and level label, so only the background, icon and sign-in
 * button are visible. The sign-in button gets a googlePlus3 badge as a child when GameHelper
 * already reports a signed-in user. Otherwise SignInListener adds the same badge after a later
 * sign-in succeeds.
 */
package app.input;

import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.core.MainGame;
import app.data.GameAssets;

public final class RankPanel extends Group {
	private int level;

	private Image background;
	private Image icon;
	Button signInButton;
	private Button rankButton;

	MainGame screen;

	private Image levelIcon;
	private TextLabel levelLabel;

	public RankPanel(final MainGame screen, int level) {
		this.level = level;
		this.screen = screen;

		// googleEList regions are used by index: 0 background, 1 and 2 the sign-in button's up and
		// down images, 3 the level icon, 4 the side icon.
		background = new Image((TextureRegion) app.data.GameAssets.getInstance().googleEList.get(0));

		this.setBounds(0, 0, background.getWidth(), background.getHeight());

		this.addActor(background);

		icon = new Image((TextureRegion) app.data.GameAssets.getInstance().googleEList.get(4));
		icon.setPosition(background.getWidth() * 0.01f,
				(background.getHeight() - icon.getHeight()) / 2f);
		addActor(icon);

		// sign in button
		final TextureRegionDrawable signInUp = new TextureRegionDrawable(
				(TextureRegion) app.data.GameAssets.getInstance().googleEList.get(1));
		final TextureRegionDrawable signInDown = new TextureRegionDrawable(
				(TextureRegion) app.data.GameAssets.getInstance().googleEList.get(2));

		final Button.ButtonStyle signInStyle = new Button.ButtonStyle(signInUp, signInDown, signInUp);

		signInButton = new Button(signInStyle);

		// The sign-in button is centred at 85% of the width and the rank button at 75%; for a
		// 400-wide bar and an 80-wide button the sign-in x is 300.
		signInButton.setPosition(
				background.getWidth() * 0.85f - signInButton.getWidth() / 2f,
				(background.getHeight() - signInButton.getHeight()) / 2f);

		addActor(signInButton);

		// Whether a tap opens the leaderboards or starts sign-in depends on GameHelper's state at
		// the moment of the tap.
		signInButton.addListener(new SignInClickListener(this));

		if (GameHelper.isSignIn()) {
			Image badge = new Image(
					app.data.GameAssets.getInstance().googlePlus3);
			// As a child of the button, the badge moves and hides together with it.
			signInButton.addActor(badge);
		}

		// rank button
		final TextureRegionDrawable rankUp = new TextureRegionDrawable(
				GameAssets.getInstance().rank);
		final TextureRegionDrawable rankDown = new TextureRegionDrawable(
				GameAssets.getInstance().rank2);

		final Button.ButtonStyle rankStyle = new Button.ButtonStyle(rankUp, rankDown, rankUp);

		rankButton = new Button(rankStyle);
		rankButton.setPosition(background.getWidth() * 0.75f - rankButton.getWidth() / 2f,
				(background.getHeight() - rankButton.getHeight()) / 2f);

		addActor(rankButton);

		rankButton.addListener(new PanelClickListener(this));

		levelIcon = new Image((TextureRegion) app.data.GameAssets.getInstance().googleEList.get(3));

		levelIcon.setPosition(background.getWidth() * 0.15f,
				(background.getHeight() - levelIcon.getHeight()) / 2f);

		addActor(levelIcon);

		levelLabel = new TextLabel("font/smallfont.fnt");
		levelLabel.setAlignment(BitmapFont.HAlignment.LEFT);
		levelLabel.setScale(1.6f);
		levelLabel.setValue(level);
		// The label sits right of the level icon with a gap of 10% of the icon's width, and its y
		// is raised by half its height above the bar's middle.
		levelLabel.setPosition(levelIcon.getX() + levelIcon.getWidth() * 1.1f, background.getHeight() / 2f + levelLabel.getHeight()/2f);

		addActor(levelLabel);

		// The rank button, level icon and level label are built and laid out but hidden by the
		// calls below.
		icon.setVisible(true);
		signInButton.setVisible(true);
		rankButton.setVisible(false);
		levelIcon.setVisible(false);
		levelLabel.setVisible(false);
	}
}
