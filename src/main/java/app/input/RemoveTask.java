package app.input;

/**
 * Action to remove the piece from stage, when its current action is finished.
 */
final class RemoveTask implements Runnable
{
    final Piece piece;

    RemoveTask(Piece piece)
    {
        this.piece = piece;
    }

    @Override
    public final void run()
    {
        // Removes only the actor; the board cell is not cleared.
        piece.remove();
    }
}
