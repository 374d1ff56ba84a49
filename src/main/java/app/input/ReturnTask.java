package app.input;

/**
 * Action to mark the piece ready after a move and let the board check it for matches.
 */
final class ReturnTask implements Runnable
{
    final Piece piece;

    ReturnTask(Piece inPiece)
    {
        this.piece = inPiece;
    }

    @Override
    public final void run()
    {
        piece.ready = true;
        piece.highlighted = false;

        // Items and state-5 pieces never start a match check.
        if(!piece.fixed && piece.state != 5){
            piece.board.triggerMatch(piece);
        }
    }
}
