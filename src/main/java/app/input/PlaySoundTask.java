package app.input;

import app.data.GameAssets;

/**
 * Action to trigger the sound effect playing according to piece's current status.
 */
final class PlaySoundTask implements Runnable
{
    final Piece piece;
    final boolean playSound;

    PlaySoundTask(Piece inPiece, boolean playSound)
    {
        this.piece = inPiece;
        this.playSound = playSound;
    }

    @Override
    public final void run()
    {
        // Only items play the eliminate sound, and only when the flag is set.
        if (playSound && piece.fixed){
			GameAssets.playSound(GameAssets.getInstance().eliminateSound);
        }
    }
}
