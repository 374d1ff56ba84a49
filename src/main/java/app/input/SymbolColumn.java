/*
 * Stacks count symbol images in one 110 by 110 cell, all centred on top of each other, and removes
 * them one at a time. advance() sends the top remaining image up and then far down while it spins.
 * When the column runs out, it clears its slot in the play screen's gems array, so setGrid must be
 * called before the last advance.
 */
package app.input;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

import app.data.GameAssets;
import app.game.PlayScreen;

public final class SymbolColumn extends Group {
    public ArrayList symbols;
    public int count;
    public Point position;
    private PlayScreen grid;

    public SymbolColumn(int height, Point cell) {
        this.count = 0;
        setBounds(getX(), getY(), 110F, 110F);
        setOrigin(55F, 55F);
        this.count = height;
        this.position = cell;
        symbols = new ArrayList();
        populate();
    }

    private void populate() {
        for (int i = 0; i < count; i++) {
            int index = i;
            // Indices past the end of animalWList wrap around, so a column taller than the list
            // repeats symbols. With 5 entries, image 6 uses entry 1.
            if (index >= GameAssets.getInstance().animalWList.size()) {
                index = index % GameAssets.getInstance().animalWList.size();
            }
            Image symbolView = new Image((TextureRegion) GameAssets.getInstance().animalWList.get(index));
            symbolView.setPosition(getX() + (110F - symbolView.getWidth()) / 2.0F,
                    getY() + (110F - symbolView.getHeight()) / 2.0F);
            symbolView.setOrigin(symbolView.getWidth() / 2.0F, symbolView.getHeight() / 2.0F);
            symbols.add(symbolView);
            addActor(symbolView);
        }
    }

    public final void advance() {
        // count also serves as the index of the next image to remove. Images therefore leave in
        // reverse order of addition, starting with the one drawn on top.
        count--;
        if (count >= 0) {
            Image image = (Image) symbols.get(count);
            if (image != null && image.isVisible()) {
                // The image first moves to y 110 over 0.3 s, then to y -1100 over 2 s. FinishTask
                // receives the column and the image once the fall ends.
                Action damp = Actions.moveTo(0F, 110F, 0.3F);
                Action fall = Actions.moveTo(0F, -1100F, 2.0F);
                Action move = Actions.sequence(damp, fall);
                boolean leftSide = this.position.x < 4;
                // Columns with x below 4 spin one way and all others the opposite way, at 50
                // degrees every 0.05 s, repeated forever alongside the move.
                Action spin = Actions.rotateBy(leftSide ? 50F : -50F, 0.05F);
                Action act = Actions.forever(spin);
                Action runTask = Actions.run(new FinishTask(this, image));
                Action action = Actions.sequence(move, runTask);
                action = Actions.parallel(act, action);
                image.addAction(action);
            }
            // if the column is empty, set to null
            if (count <= 0) {
                // The slot is cleared on the same call that launches the last image, not when its
                // animation ends. Later calls push count below zero and do nothing.
                grid.gems[position.x][position.y] = null;
            }
        }
    }

    public final void setGrid(PlayScreen playScreen) {
        grid = playScreen;
    }
}
