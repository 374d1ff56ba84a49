package app.input;

/**
 * Action run when an item leaves the board: optionally spawns an effect
 * at its cell, then lets the board show the bonus.
 */
final class MergeTask implements Runnable
{
    final Piece piece;
    final boolean placeOnBoard;

    MergeTask(Piece inPiece, boolean place)
    {
        this.piece = inPiece;
        this.placeOnBoard = place;
    }

    @Override
    public final void run()
    {
		// The effect is spawned only when requested; showBonus always runs.
		if(this.placeOnBoard){
			piece.board.spawnEffect(0, piece.position);
		}
		piece.board.showBonus(piece.position);
    }
}
