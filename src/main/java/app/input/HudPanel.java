/*
 * Builds the in-game heads-up panel and turns score into star awards. The progress bar's maximum
 * is twice the level's success score, so reaching the success score fills half the bar. Each
 * frame, act() reads the bar's percentage and lights the stars at 50, 65 and 80 percent.
 * addScore() pushes each score change into both the shared progress record and the bar.
 */
package app.input;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.data.GameAssets;
import app.game.PlayScreen;

public final class HudPanel extends Group {
    PlayScreen game;
    private Image frame;
    public StarRow stars;
    public TextLabel levelLabel;
    public GoalPanel goalPanel;
    public ProgressBar progressBar;

    public HudPanel(PlayScreen game) {
        this.game = game;
        progressBar = new ProgressBar();
        progressBar.setPosition(22F, 55F);
        // setMaximum also resets progress to 0, so it has to run before any addScore call.
        // Example: successScore 1000 gives a max of 2000, and 1000 points then read as 50 percent.
        progressBar.setMaximum(this.game.progress.successScore * 2);
        addActor(progressBar);
        frame = new Image(GameAssets.getInstance().frameE1);
        // The frame is added after the bar so that it draws over the bar.
        addActor(frame);
        stars = new StarRow();
        stars.layout(130F, 51F);
        stars.addTo(this);
        levelLabel = new TextLabel("font/timefont.fnt");
        levelLabel.setValue(this.game.progress.level);
        levelLabel.setPosition(390F, 115F);
        levelLabel.setScale(0.9F);
        addActor(levelLabel);
        TextureRegionDrawable buttonUp = new TextureRegionDrawable(GameAssets.getInstance().btnPause);
        TextureRegionDrawable buttonDown = new TextureRegionDrawable(GameAssets.getInstance().btnPause2);
        Button.ButtonStyle style = new Button.ButtonStyle(buttonUp, buttonDown, buttonUp);
        Button pauseButton = new Button(style);
        pauseButton.setPosition(680F, 30F);
        // The pause listener only acts while the play screen is in mode 2.
        pauseButton.addListener(new PanelTouchListener(this));
        addActor(pauseButton);
        goalPanel = new GoalPanel(this.game.progress);
        goalPanel.setPosition(480F, 28F);
        addActor(goalPanel);
    }

    public final void addScore(int points) {
        game.progress.score += points;
        progressBar.setProgress(progressBar.getProgress() + points);
    }

    public final boolean isBonusReady() {
        return goalPanel.isComplete();
    }

    @Override
    public final void act(float dt) {
        int percent = progressBar.getPercent();
        // The else-if chain lights at most one star per frame. A jump from 0 to 90 percent lights
        // stars 0, 1 and 2 over three frames in a row.
        if (percent >= 50 && !stars.isStarActive(0)) {
            stars.activateStar(0);
        } else if (percent >= 65 && !stars.isStarActive(1)) {
            stars.activateStar(1);
        } else if (percent >= 80 && !stars.isStarActive(2)) {
            stars.activateStar(2);
        }
        super.act(dt);
    }
}
