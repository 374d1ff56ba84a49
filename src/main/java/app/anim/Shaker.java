/*
 * Returns a scene2d action sequence that moves an actor to a base point over 0.05 seconds, then
 * jolts it 22 units below and 11 units above that point in two very short steps.
 */
package app.anim;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class Shaker
{
    public static Action bounceAction(float baseX, float baseY, float waitDuration)
    {
        Action settle   = Actions.moveTo(baseX, baseY, 0.05F);
        Action dip      = Actions.moveTo(baseX, baseY - 22F, 0.002F);
        Action rebound  = Actions.moveTo(baseX, 11F + baseY, 0.002F);

        return Actions.sequence(settle, dip, rebound);
    }
}
