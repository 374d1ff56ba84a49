/*
 * A Runnable that RewardBadge fires partway through its animation. It starts the badge's gauge and
 * plays the star sound.
 */
package app.input;

import app.data.GameAssets;

final class RewardCallback
implements Runnable
{
    final RewardBadge badge;

    RewardCallback(RewardBadge badge)
    {
        this.badge = badge;
    }

    @Override
    public final void run()
    {
        badge.gauge.start();
        GameAssets.playSound(GameAssets.getInstance().starSound);
    }
}
