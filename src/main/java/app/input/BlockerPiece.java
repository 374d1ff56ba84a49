package app.input;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.data.GameAssets;

/**
* The actor to show the blocking pieces.
*/
public final class BlockerPiece extends Piece{

	/**
	* Constructor of a blocker piece.
	*/
	public BlockerPiece(){
		// Not fixed, so setState can act on it; unlike Piece, it is visible as soon as it is
		// created.
		super(false, 0);
		texture = (TextureRegion)GameAssets.getInstance().animalWList2.get(3);
		setVisible(true);
	}

	/**
	* Should not do anything for a blocker actor. 
	*/
	@Override
	public final void updateFall(){}
}
