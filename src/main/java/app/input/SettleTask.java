package app.input;

/**
 * Action to mark the piece has settled to its new position after a diagonal slide.
 */
final class SettleTask implements Runnable
{
    final Piece piece;
    final int fromX;
    final int fromY;

    /**
     * @param inPiece - the sliding piece.
     * @param col - column index the piece came from.
     * @param row - row index the piece came from.
     */
    SettleTask(Piece inPiece, int col, int row)
    {
        piece = inPiece;
        fromX = col;
        fromY = row;
    }

    @Override
    public final void run()
    {
        // The target cell holds the BlockerPiece that updateFall placed there as a reservation; it
        // is taken off the stage before being replaced.
        piece.board.pieces[piece.position.x][piece.position.y].remove();
        piece.board.pieces[piece.position.x][piece.position.y] = piece;

	    // The old cell is freed only after the new one is taken.
	    piece.board.pieces[fromX][fromY] = null;
		
	    piece.ready = true;
		// An item that slides onto row 0 leaves the board at once.
		if(piece.fixed && piece.position.y == 0){
			piece.slideOut(0, 0, true, 0.2f, null);
	}
    }
}
