/*
 * Draws a three-part gauge: a full bar, an end piece cut from rightRegion, and a left cap. The end
 * piece's width is set to the bar width times the unused fraction, and it is drawn turned 180
 * degrees against the bar's right end. fillRegion is the same object as rightRegion, so resizing
 * it changes the region the caller passed in.
 */
package app.input;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class SlidingBar extends Actor {
    private TextureRegion barRegion;
    private TextureRegion rightRegion;
    private TextureRegion fillRegion;
    private TextureRegion leftRegion;
    public float value;
    public float maxValue;

    public SlidingBar(TextureRegion leftRegion, TextureRegion barRegion, TextureRegion rightRegion) {
        maxValue = 100F;
        value = 0.0F;
        this.leftRegion = leftRegion;
        this.barRegion = barRegion;
        this.rightRegion = rightRegion;
        fillRegion = this.rightRegion;
        setBounds(0.0F, 0.0F, this.barRegion.getRegionWidth(), this.barRegion.getRegionHeight());
        setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
    }

    private float getFraction() {
        return value / maxValue;
    }

    /**
     * Resets value to the new maximum, so the bar starts full and the end piece shrinks to zero
     * width.
     */
    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        value = this.maxValue;
        fillRegion.setRegionWidth((int) (getWidth() * (1.0F - getFraction())));
    }

    /**
     * Values above maxValue are clamped; values below zero are kept as they are. Example: width
     * 200, max 100 and value 25 give an end piece 150 pixels wide.
     */
    public final void setValue(int val) {
        value = val;
        if (value < maxValue) {
            value = val;
        } else {
            value = maxValue;
        }
        fillRegion.setRegionWidth((int) (getWidth() * (1.0F - getFraction())));
    }

    @Override
    public final void draw(SpriteBatch batch, float alpha) {
        // The bar's position scales x by 1.15 and y by 1.07, so its gap from the cap grows with
        // the actor's position.
        batch.draw(barRegion, getX() * 1.15F, getY() * 1.07F - (getHeight() - barRegion.getRegionHeight()) / 2.0F,
                barRegion.getRegionWidth() / 2, barRegion.getRegionHeight() / 2, barRegion.getRegionWidth(),
                barRegion.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
        // Placing the piece at the bar's right edge minus its own width makes it grow leftward
        // from the right end as the value falls.
        batch.draw(fillRegion, getX() * 1.15F + barRegion.getRegionWidth() - fillRegion.getRegionWidth(),
                getY() - (getHeight() - fillRegion.getRegionHeight()) / 2.0F, fillRegion.getRegionWidth() / 2,
                fillRegion.getRegionHeight() / 2, fillRegion.getRegionWidth(), fillRegion.getRegionHeight(),
                getScaleX(), getScaleY(), 180.0F + getRotation());
        // The left cap is drawn last, so it sits on top of the other two parts.
        batch.draw(leftRegion, getX(), getY() - (getHeight() - leftRegion.getRegionHeight()) / 2.0F,
                leftRegion.getRegionWidth() / 2, leftRegion.getRegionHeight() / 2, leftRegion.getRegionWidth(),
                leftRegion.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
