/*
 * Draws a ring that turns two degrees on every draw call, with an icon drawn over it at a fixed
 * offset. The angle changes in draw() and not in act(), so the spin speed follows the frame rate,
 * not elapsed time.
 */
package app.input;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.data.GameAssets;

public final class RotatingDecor extends Actor
{
    TextureRegion iconRegion;
    TextureRegion ringRegion;
    int angle;

    public RotatingDecor()
    {
        angle = 0;
        ringRegion = GameAssets.getInstance().target5;
        iconRegion = GameAssets.getInstance().target6;
    }

    @Override
    public final void act(float delta)
    {
        super.act(delta);
    }

    @Override
    public final void draw(SpriteBatch batch, float alpha)
    {
        super.draw(batch, alpha);
        // Java's remainder keeps the sign, so angle runs 0, -2, ... -358 and then returns to 0,
        // giving a steady clockwise turn.
        angle = (angle - 2) % 360;
        batch.draw(ringRegion, getX() - 0.05F * ringRegion.getRegionWidth(), getY() - ringRegion.getRegionHeight() / 4, ringRegion.getRegionWidth() / 2, ringRegion.getRegionHeight() / 2, ringRegion.getRegionWidth(), ringRegion.getRegionHeight(), getScaleX(), getScaleY(), angle);
        // The icon uses the actor's own rotation, so it stays still while the ring spins.
        batch.draw(iconRegion, iconRegion.getRegionWidth() / 5 * 2 + getX(), getY(), iconRegion.getRegionWidth() / 2, iconRegion.getRegionHeight() / 2, iconRegion.getRegionWidth(), iconRegion.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
