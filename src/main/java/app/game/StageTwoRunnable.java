/*
 * Deferred action that switches the play screen to mode 2 through setMode.
 */
package app.game;

final class StageTwoRunnable implements Runnable {
    final PlayScreen game;

    StageTwoRunnable(PlayScreen game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.setMode(2);
    }
}
