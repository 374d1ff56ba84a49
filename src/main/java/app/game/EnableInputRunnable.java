/*
 * Deferred action that sets the play screen's mode to 2 and turns on its autoFinish flag.
 */
package app.game;

final class EnableInputRunnable implements Runnable {
    final PlayScreen game;

    EnableInputRunnable(PlayScreen game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.mode = 2;
        game.autoFinish = true;
    }
}
