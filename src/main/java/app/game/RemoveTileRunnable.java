/*
 * Completion callback for an effect: it decrements the screen's pending effect count, adds
 * progress for goal index on the HUD goal panel and removes the floating label.
 */
package app.game;

import app.input.TextLabel;

final class RemoveTileRunnable implements Runnable {
    final PlayScreen game;

    final int index;
    final TextLabel label;

    RemoveTileRunnable(PlayScreen game, int index, TextLabel label) {
        this.game = game;
        this.index = index;
        this.label = label;
    }

    @Override
    public final void run() {
        game.pendingEffects--;
        game.hud.goalPanel.addProgress(index);
        label.remove();
    }
}
