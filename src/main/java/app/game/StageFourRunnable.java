/*
 * Deferred action that switches the play screen to mode 4 through setMode.
 */
package app.game;

final class StageFourRunnable implements Runnable {
    final PlayScreen game;

    StageFourRunnable(PlayScreen game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.setMode(4);
    }
}
