package app.input;

/**
 * Action to mark game piece as ready, when current action is finished.
 */
final class EnableMoveTask implements Runnable
{
    final Piece piece;

    EnableMoveTask(Piece inPiece)
    {
        this.piece = inPiece;
    }

    @Override
    public final void run()
    {
		// Runs after moveAway's return trip; the highlight flag is cleared but the scale is left
		// unchanged.
		piece.ready = true;
	    piece.highlighted = false;
	}
}
