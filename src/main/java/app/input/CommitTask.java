package app.input;

/**
 * Action to optionally spawn an effect at the piece's cell, then report the cell to the board.
 */
final class CommitTask implements Runnable
{
    final Piece piece;
    final boolean resetOnBoard;

    CommitTask(Piece inPiece, boolean place)
    {
        this.piece = inPiece;
        this.resetOnBoard = place;
    }

    @Override
    public final void run()
    {
		// The effect is spawned before tapGem, at the same cell.
		if(this.resetOnBoard){
			piece.board.spawnEffect(0, piece.position);
		}
     
		piece.board.tapGem(piece.position);
		
	}
}
