/*
 * Shows one star slot on the result screen: a base image, a looping gauge centred on it at
 * enlarged scale, and a pulse image that starts at scale zero. animateIn waits, scales the pulse
 * up, runs RewardCallback to start the gauge and play a sound, then settles the pulse back to
 * normal size.
 */
package app.input;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.data.GameAssets;

public final class RewardBadge extends Group
{
    LoopAnimationActor gauge;
    private Image pulse;

    public RewardBadge()
    {
        Image image = new Image((TextureRegion)GameAssets.getInstance().starList.get(5));
        setBounds(0.0F, 0.0F, image.getWidth(), image.getHeight());
        addActor(image);
        gauge = new LoopAnimationActor();
        gauge.setPosition((getWidth() - gauge.getWidth()) / 2.0F, (getHeight() - gauge.getHeight()) / 2.0F);
        // scale adds to the current scale instead of setting it, so from the default of 1 the
        // gauge ends at 4.
        gauge.scale(3F);
        addActor(gauge);
        pulse = new Image((TextureRegion)GameAssets.getInstance().starList.get(6));
        pulse.setPosition(5F, getHeight() * 0.1F);
        pulse.setOrigin(pulse.getWidth() / 2.0F, pulse.getHeight() / 2.0F);
        // At scale zero the pulse cannot be seen until animateIn grows it.
        pulse.setScale(0.0F);
        addActor(pulse);
    }

    public final void animateIn(float delay)
    {
        Action scale = Actions.scaleTo(1.2F, 1.2F, 0.2F);
        Action wait = Actions.delay(delay);

        Action onCompleteCallback = Actions.run(new RewardCallback(this));
        Action descendingAction = Actions.scaleTo(1.0F, 1.0F, 0.1F);

        // Timeline: the given delay, a 0.2 s overshoot to 1.2, the callback, then a 0.1 s pause
        // and a 0.1 s shrink to 1.0. With a delay of 0.3 the callback fires at about 0.5 s.
        scale = Actions.sequence(wait, scale, onCompleteCallback, Actions.delay(0.1F, descendingAction));
        pulse.addAction(scale);
    }
}
