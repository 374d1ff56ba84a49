/*
 * Tries to spawn a tile in a random column of row 7. If that cell is valid, it adds an image at
 * 15x scale over the board, sets mode 1 and plays a sound. The image then shrinks to normal size
 * over one second, and PlaceTileRunnable puts the real piece there. If the cell is not valid,
 * nothing spawns and pendingBonus is set instead.
 */
package app.game;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.data.GameAssets;

final class SpawnTileRunnable implements Runnable {
    final PlayScreen game;

    SpawnTileRunnable(PlayScreen game) {
        this.game = game;
    }

    @Override
    public final void run() {
        // MathUtils.random(0, 7) includes both ends, so any of the 8 columns can be chosen.
        final Point point = new Point(MathUtils.random(0, 7), 7);
        if (game.isValidPosition(point.x, point.y)) {
            final Image image = new Image((TextureRegion) GameAssets.getInstance().animalWList2.get(4));
            image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
            image.setPosition((point.x + 2) * 110, (point.y + 4) * 110);
            image.setScale(15);
            game.boardStage.addActor(image);
            game.mode = 1;
            GameAssets.playSound(GameAssets.getInstance().jewelsStarSound);
            image.addAction(Actions.sequence(Actions.scaleTo(1, 1, 1), Actions.run(new PlaceTileRunnable(this, point, image))));
        }
        else {
            game.pendingBonus = true;
        }
    }
}
