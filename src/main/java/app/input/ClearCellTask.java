package app.input;

/**
 * Action to remove the piece actor from game board.
 */
final class ClearCellTask implements Runnable
{
    final Piece piece;

    ClearCellTask(Piece inPiece)
    {
        this.piece = inPiece;
    }

    @Override
    public final void run()
    {
        // Uses the piece's current cell, so it must run after any move has finished.
        piece.board.pieces[piece.position.x][piece.position.y] = null;
        piece.remove();
    }
}
