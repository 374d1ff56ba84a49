/*
 * Builds the end-of-level panel: a background that sets the group's size, a rotating decoration,
 * three reward badges, score and best-score readouts, and menu, retry and next buttons. The button
 * listeners read this group's game and mainGame fields. Almost all layout is given as fractions of
 * the background's size, so setBounds must run before anything is placed using getWidth or
 * getHeight. The first act() plays the game-over sound and starts a staggered badge animation for
 * each earned star. Every act() then copies the current and best scores into the labels.
 */
package app.input;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.data.GameAssets;
import app.core.MainGame;
import app.game.PlayScreen;

public final class ResultScreen extends Group {
    private TextLabel scoreLabel;
    private RewardBadge starThree;
    private Image background;
    PlayScreen game;
    private TextLabel bestLabel;
    private RewardBadge starOne;
    private RewardBadge starTwo;
    MainGame mainGame;
    private boolean initialized = false;

    public ResultScreen(MainGame mainGame, PlayScreen playScreen) {
        // Initialize defaults
        initialized = false;
        // Set references
        this.game = playScreen;
        this.mainGame = mainGame;
        // Background frame
        background = new Image(GameAssets.getInstance().btnE1);
        // The group takes its size from the background image, and every later placement that uses
        // getWidth() or getHeight() depends on this.
        setBounds(0, 0, background.getWidth(), background.getHeight());
        background.setPosition(0, 0);
        // Rotating decorative
        RotatingDecor decor = new RotatingDecor();
        decor.setPosition(0F, background.getHeight() * 0.9F);
        addActor(decor);
        // The decor is added before the background, so the background draws over it.
        addActor(background);
        // 3 stars
        starOne = new RewardBadge();
        // The badges share one height at 68 percent and spread along x at 0.2, 0.5 and 0.8 of the
        // free width. Example: width 600 and badge width 100 give x positions 100, 250 and 400.
        starOne.setPosition((getWidth() - starOne.getWidth()) * 0.2F, getHeight() * 0.68F);
        addActor(starOne);
        starTwo = new RewardBadge();
        starTwo.setPosition((getWidth() - starTwo.getWidth()) * 0.5F, getHeight() * 0.68F);
        addActor(starTwo);
        starThree = new RewardBadge();
        starThree.setPosition((getWidth() - starThree.getWidth()) * 0.8F, getHeight() * 0.68F);
        addActor(starThree);
        // Score panels
        Image scoreBg = new Image(GameAssets.getInstance().targetScoreBg);
        scoreBg.setPosition(50F, getHeight() * 0.35F);
        addActor(scoreBg);

        Image scoreTitle = new Image(GameAssets.getInstance().score);
        scoreTitle.setPosition(getWidth() * 0.35F - scoreTitle.getWidth()/2, getHeight() * 0.50F);
        addActor(scoreTitle);

        // Best score title
        Image bestTitle = new Image(GameAssets.getInstance().bestScore);
        bestTitle.setPosition(getWidth() * 0.35F - bestTitle.getWidth()/2, getHeight() * 0.38F);
        addActor(bestTitle);

        // Score number labels
        scoreLabel = new TextLabel("font/smallfont.fnt");
        // Both number labels start 35 units right of the best-score title's right edge, so they
        // line up in one column. Each label's y offset comes from its own height.
        scoreLabel.setPosition(bestTitle.getX() + bestTitle.getWidth() + 50F - 15F, scoreTitle.getY() + scoreLabel.getHeight() * 1.5F);
        scoreLabel.setScale(1.5F);
        // The first act() call overwrites this with the score from the progress record.
        scoreLabel.setValue(2300);
        scoreLabel.setAlignment(BitmapFont.HAlignment.LEFT);
        addActor(scoreLabel);

        bestLabel = new TextLabel("font/smallfont.fnt");
        bestLabel.setAlignment(BitmapFont.HAlignment.LEFT);
        bestLabel.setPosition(bestTitle.getX() + bestTitle.getWidth() + 50F - 15F, bestTitle.getY() + bestLabel.getHeight() * 1.62F);
        bestLabel.setScale(1.5F);
        addActor(bestLabel);

        // Menu button
        TextureRegionDrawable drawableUp = new TextureRegionDrawable(GameAssets.getInstance().btnMenu);
        TextureRegionDrawable drawableDown = new TextureRegionDrawable(GameAssets.getInstance().btnMenu2);
        Button.ButtonStyle btnStyle = new Button.ButtonStyle(drawableUp, drawableDown, drawableUp);
        Button btnMenu = new Button(btnStyle);
        // The three buttons share one row at 10 percent of the height and use 0.1, 0.5 and 0.9 of
        // the free width.
        btnMenu.setPosition((getWidth()-btnMenu.getWidth())*0.1F, getHeight() * 0.1F);
        addActor(btnMenu);
        // The menu button uses ReplayListener, which opens the level list.
        btnMenu.addListener(new ReplayListener(this));

        // Retry button
        drawableUp = new TextureRegionDrawable(GameAssets.getInstance().btnRetry);
        drawableDown = new TextureRegionDrawable(GameAssets.getInstance().btnRetry2);
        btnStyle = new Button.ButtonStyle(drawableUp, drawableDown, drawableUp);
        Button btnRetry = new Button(btnStyle);
        btnRetry.setPosition((getWidth()-btnRetry.getWidth())*0.5F, getHeight() * 0.1F);
        addActor(btnRetry);
        // The retry button is wired to PrevLevelListener, which loads the level numbered one below
        // the current one.
        btnRetry.addListener(new PrevLevelListener(this));

        // Next button
        drawableUp = new TextureRegionDrawable(GameAssets.getInstance().btnNext);
        drawableDown = new TextureRegionDrawable(GameAssets.getInstance().btnNext2);
        btnStyle = new Button.ButtonStyle(drawableUp, drawableDown, drawableUp);
        Button btnNext = new Button(btnStyle);
        btnNext.setPosition((getWidth()-btnNext.getWidth())*0.9F, getHeight() * 0.1F);
        addActor(btnNext);
        btnNext.addListener(new NextLevelListener(this));
    }

    @Override
    public final void act(float delta) {
        // Initialization
        if (!initialized) {
            // The initialized flag makes this block run once per ResultScreen, on its first act()
            // and not at construction. The sound and badge animations therefore start when the
            // panel is first updated.
            GameAssets.playSound(GameAssets.getInstance().gameOverSound);
            initialized = true;
            // Animate in
            if (game.progress.starCount > 0) {
                starOne.animateIn(0.1F);
            }
            if (game.progress.starCount > 1) {
                starTwo.animateIn(0.3F);
            }
            if (game.progress.starCount > 2) {
                starThree.animateIn(0.5F);
            }
        }
        // Numbers
        if (game != null) {
            // The labels are refreshed every frame, so score changes made while this panel is
            // showing still appear.
            scoreLabel.setValue(game.progress.score);
        }
        if (game != null) {
            bestLabel.setValue(game.progress.bestScore);
        }
        super.act(delta);
    }
}
