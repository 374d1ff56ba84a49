package app.input;

/**
 * Action to mark the piece as revealed and ready for play.
 */
final class ShowTask implements Runnable
{
    final Piece piece;

    ShowTask(Piece inPiece)
    {
        this.piece = inPiece;
    }

    @Override
    public final void run()
    {
        // ready must be set so updateFall can act once the piece is revealed.
        piece.ready = true;
        piece.reveal(true);
    }
}
