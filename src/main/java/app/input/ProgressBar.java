package app.input;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.data.GameAssets;

public final class ProgressBar extends Actor {
    private TextureRegion fillRegion;
    private TextureRegion trackRegion;
    private float progress;
    public float max;
    private boolean lowWarningShown;

    public ProgressBar() {
        max = 100F;
        // setMaximum sets progress back to zero, so this 100 only lasts until the maximum is set.
        progress = 100F;
        lowWarningShown = false;
        fillRegion = GameAssets.getInstance().progressBg1;
        trackRegion = GameAssets.getInstance().progressBg;
        setBounds(getX(), getY(), fillRegion.getRegionWidth(), fillRegion.getRegionHeight());
    }

    public final float getProgress() {
        return progress;
    }

    public final void setProgress(float newProgress) {
        progress = newProgress;
    }

    public final int getPercent() {
        // Truncates toward zero. For example, progress 129 of max 200 gives 64, not 65.
        return (int)(progress / max * 100F);
    }

    public final void setMaximum(float max) {
        this.max = max;
        progress = 0.0F;
    }

    @Override
    public final void draw(SpriteBatch batch, float alpha) {
        batch.draw(trackRegion, getX(), getY(), trackRegion.getRegionWidth(), trackRegion.getRegionHeight());
        float scale = fillRegion.getRegionWidth() / max;
        // Progress above max is clamped only here at draw time, so getProgress can exceed max
        // until the next draw.
        if (progress >= max) {
            progress = max;
        }
        // The fill is offset to the right by progress scaled to the region width.
        batch.draw(fillRegion, getX() + progress * scale, getY(), fillRegion.getRegionWidth(), fillRegion.getRegionHeight());
        if (progress <= 11F && lowWarningShown == false) {
            lowWarningShown = true;
        }
        super.draw(batch, alpha);
    }

    @Override
    public final float getWidth() {
        return fillRegion.getRegionWidth();

    }
}
