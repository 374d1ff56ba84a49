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

/**
 * Leaderboard strip built from googleEList, holding a background, icon, sign-in button, rank
 * button, a second image and a level label.
 */
public final class RankPanel extends Group {
	private int level;

	private Image img0;
	private Image img1;
	Button signInButton;
	private Button btnOk;

	MainGame screen;

	private Image img3;
	private TextLabel text1;

	public RankPanel(final MainGame screen, int pLevel) {
		this.level = pLevel;
		this.screen = screen;

		// googleEList must hold regions at indices 0 through 4.
		img0 = new Image((TextureRegion) app.data.GameAssets.getInstance().googleEList.get(0));

		this.setBounds(0, 0, img0.getWidth(), img0.getHeight());

		this.addActor(img0);

		img1 = new Image((TextureRegion) app.data.GameAssets.getInstance().googleEList.get(4));
		img1.setPosition(img0.getWidth() * 0.01f,
				(img0.getHeight() - img1.getHeight()) / 2f);
		addActor(img1);

		// sign in button
		final TextureRegionDrawable h1 = new TextureRegionDrawable(
				(TextureRegion) app.data.GameAssets.getInstance().googleEList.get(1));
		final TextureRegionDrawable h2 = new TextureRegionDrawable(
				(TextureRegion) app.data.GameAssets.getInstance().googleEList.get(2));

		final Button.ButtonStyle bs1 = new Button.ButtonStyle(h1, h2, h1);

		signInButton = new Button(bs1);

		signInButton.setPosition(
				img0.getWidth() * 0.85f - signInButton.getWidth() / 2f,
				(img0.getHeight() - signInButton.getHeight()) / 2f);

		addActor(signInButton);

		signInButton.addListener(new SignInClickListener(this));

		// The googlePlus3 badge marks the signed-in state. SignInListener adds the same badge when
		// sign-in succeeds later.
		if (GameHelper.isSignIn()) {
			Image imgo = new Image(
					app.data.GameAssets.getInstance().googlePlus3);
			signInButton.addActor(imgo);
		}

		// rank button
		final TextureRegionDrawable h4 = new TextureRegionDrawable(
				GameAssets.getInstance().rank);
		final TextureRegionDrawable h5 = new TextureRegionDrawable(
				GameAssets.getInstance().rank2);

		final Button.ButtonStyle bs2 = new Button.ButtonStyle(h4, h5, h4);

		btnOk = new Button(bs2);
		// Centred at 75% of the width, close to the sign-in button at 85%. Only one of them is
		// visible at first.
		btnOk.setPosition(img0.getWidth() * 0.75f - btnOk.getWidth() / 2f,
				(img0.getHeight() - btnOk.getHeight()) / 2f);

		addActor(btnOk);

		btnOk.addListener(new PanelClickListener(this));

		img3 = new Image((TextureRegion) app.data.GameAssets.getInstance().googleEList.get(3));

		img3.setPosition(img0.getWidth() * 0.15f,
				(img0.getHeight() - img3.getHeight()) / 2f);

		addActor(img3);

		// Each label loads its own copy of the font file.
		text1 = new TextLabel("font/smallfont.fnt");
		text1.setAlignment(BitmapFont.HAlignment.LEFT);
		text1.setScale(1.6f);
		// setValue must come before setPosition, because the vertical placement reads the height
		// computed from the text.
		text1.setValue(level);
		text1.setPosition(img3.getX() + img3.getWidth() * 1.1f, img0.getHeight() / 2f + text1.getHeight()/2f);

		addActor(text1);

		// Only the icon and sign-in button start visible. The rank button, second image and label
		// stay hidden.
		img1.setVisible(true);
		signInButton.setVisible(true);
		btnOk.setVisible(false);
		img3.setVisible(false);
		text1.setVisible(false);
	}
}
