/*
 * Turns a press and release on a board piece into a swap. touchDown records the pressed piece and
 * the start point. touchUp resolves the neighbour swiped toward and asks the screen to swap when
 * exactly two pieces are selected. Either way, touchUp clears the selection, resets idle time and
 * sets matchesChecked.
 */
package app.game;

import app.board.BoardUtils;
import app.input.BlockerPiece;
import app.input.Piece;

import android.graphics.Point;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TouchSwapListener extends ClickListener {
    final PlayScreen game;

    private Vector2 dragStart = null;

    TouchSwapListener(PlayScreen game) {
        this.game = game;
    }

    @Override
    public final boolean touchDown(final InputEvent event, float x, float y, int pointer, int button) {

        // Once the level is finished, a press selects nothing but still clears highlights and
        // reaches ClickListener.
        if (false==game.finished){
            Piece piece = (Piece) event.getListenerActor();
            if (BoardUtils.isInvalidTile(piece)) {
                // Returning false declines the touch, so this listener gets no touchUp for it.
                return false;
            }

            piece.setHighlight(true, false);
            dragStart = new Vector2(x, y);
            game.selectedPieces.add(piece);
        }
        game.clearHighlights();
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // A swipe needs exactly the one piece selected in touchDown.
        if (dragStart != null && game.selectedPieces.size() == 1) {
            // Resolve the neighbouring cell the finger was swiped towards
            Point swipeTarget = BoardUtils.getSwipeTarget(((Piece) game.selectedPieces.get(0)).getPosition(), dragStart, new Vector2(x, y));
            // A swipe off the board, onto a blocker, onto an invalid tile or onto the already
            // selected piece adds nothing, so no swap happens.
            if (swipeTarget != null && !(game.pieces[swipeTarget.x][swipeTarget.y] instanceof BlockerPiece)) {
                Piece targetTile = game.pieces[swipeTarget.x][swipeTarget.y];

                if (!BoardUtils.isInvalidTile(targetTile) && !game.selectedPieces.contains(targetTile)) {
                    game.selectedPieces.add(targetTile);
                }
            }

            if (game.selectedPieces.size() == 2) {
                game.swapSelected();
            }
        }

        // Runs whether or not a swap happened, so every release ends with an empty selection.
        game.deselectAll();
        game.idleTime = 0;
        game.matchesChecked=true;
        super.touchUp(event, x, y, pointer, button);
    }
}
