/*
 * Runs when the spawn image of SpawnTileRunnable finishes shrinking. It replaces any piece at the
 * chosen cell with a new active one, plays effect 0 there, removes the image and sets mode 2.
 */
package app.game;

import android.graphics.Point;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * @see SpawnTileRunnable#run()
 */
final class PlaceTileRunnable implements Runnable {
    final SpawnTileRunnable owner;
    final Point point;
    final Image image;

    PlaceTileRunnable(SpawnTileRunnable owner, Point point, Image image) {
        this.owner = owner;
        this.point = point;
        this.image = image;
    }

    @Override
    public final void run() {
        if (owner.game.pieces[point.x][point.y] != null) {
            owner.game.pieces[point.x][point.y].remove();
            owner.game.pieces[point.x][point.y] = null;
        }
        owner.game.spawnEffect(0, point);
        owner.game.pieces[point.x][point.y] = owner.game.createPiece(point, true, true);
        // Cell to pixels is (x+2)*110, (y+4)*110, so cell (3,7) lands at (550, 1210), the same
        // spot as the spawn image.
        owner.game.pieces[point.x][point.y].setPosition((point.x + 2) * 110, (point.y + 4) * 110);
        owner.game.pieces[point.x][point.y].activate(0.02f);
        image.remove();
        owner.game.mode = 2;
    }
}
