package app.input;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.anim.Shaker;
import app.data.GameAssets;
import app.game.PlayScreen;

/**
* The gem actor that can be engaged in chaining action, or the item the player needs to bring down.
*/
public class Piece extends Actor{

	/**
	* Current position of the actor in game board.
	*/
	public Point position;

	/**
	* Whether the actor's current action is finished, so that other actions can start.
	*/
	public boolean ready = true;

	/**
	* Whether the actor is in the process of executing an action, so that
	* it should not initiate another action.
	*/
	public boolean busy = false;

	/**
	* Whether the actor has been touched on by player.
	*/
	boolean highlighted = false;

	public boolean selected = false;

	/**
	* Pulsing animation played while the piece is selected.
	*/
	Action idleAction;

	/**
	* Type index of the piece. A piece can match others that have the same type index.
	*/
	public int type = 0;

	/**
	* Texture info of the piece when used to display the piece.
	*/
	public TextureRegion texture;

	/**
	* Special state of the piece; 0 means a plain piece.
	*/
	public int state = 0;

	public boolean solid = true;
	/**
	* Whether the piece can be seen or not.
	*/
	public boolean revealed = false;

	/**
	* Whether the piece is an item that leaves the board once it reaches the bottom row.
	*/
	public boolean fixed = true;

	/**
	* Texture info of the overlay image.
	*/
	private TextureRegion overlay;

	/**
	* Rotation of the overlay image textures of a piece.
	*/
	private int spinAngle = 0;

	/**
	* When false, a falling piece may pass through blockers below it.
	*/
	private boolean chainEnabled = true;

	/**
	 * Created once per piece and reused for every move.
	 */
	private Runnable moveBackTask = new EnableMoveTask(this);
	private Runnable moveDoneTask = new ReturnTask(this);
	
	public Piece(){
	}

	/**
	* Creates a hidden piece of the given type; items and plain pieces use different textures.
	*/
	public Piece(boolean item, int type){
		super();
		this.type = type;
		this.fixed = item;
		if(this.fixed){
			texture = (TextureRegion)GameAssets.getInstance().animalWList2.get(this.type);
		} else{
			texture = (TextureRegion)GameAssets.getInstance().animalEList.get(this.type);
		}
		this.setOrigin(55f,55f);
		this.setBounds(this.getX(), this.getY(), 110f, 110f);
		hit(99f, 99f, true);
		// Hidden until a ShowTask reveals it.
		this.setVisible(false);	
	}

	/**
	 * PlaySoundTask always receives true here, so whether a sound plays depends only on fixed.
	 */
	private Action createShowAction(boolean playSound, float delay){
		return Actions.sequence(
		Actions.scaleTo(1.5f, 1.5f, 0.2f),
		Actions.delay(delay),
		Actions.visible(false),
		Actions.run(new PlaySoundTask(this, true)));
	}

	private void drawRegion(SpriteBatch batch, TextureRegion region, float angle) {
		// Centres the region in the 110-pixel cell using integer division; a region 91 wide is
		// offset by 9.
		float x = getX() + (110 - region.getRegionWidth()) / 2;
		float y = getY() + (110 - region.getRegionHeight()) / 2;
		float centerX = region.getRegionWidth() / 2;
		float centerY = region.getRegionHeight() / 2;
		float w = region.getRegionWidth();
		float h = region.getRegionHeight();
		batch.draw(region,x,y,centerX,centerY,w,h,getScaleX(),getScaleY(),angle);
	}

	/**
	 * Off-grid cells, or a board with no array, never count as free.
	 */
	private boolean isFreeCell(int col, int row){
		return board.pieces != null && isValidCol(col) && isValidRow(row)
																		 && board.pieces[col][row] == null;
	}

	private Action createCommitAction(boolean chain, float delay){
		return Actions.sequence(
		Actions.delay(delay),
		Actions.run(new CommitTask(this, chain)));
	}

	private Action createRemoveAction(float delay){
		return Actions.sequence(
		Actions.delay(delay),
		Actions.run(new ClearCellTask(this)));
	}

	private boolean isBlockerAt(int col, int row){
		return board.pieces != null && isValidCol(col) && isValidRow(row)
				   && board.pieces[col][row] instanceof BlockerPiece;
	}

	private static boolean isValidCol(int col){
		// The board is 7 columns by 8 rows.
		return col >= 0 && col < 7;
	}

	private static boolean isValidRow(int row){
		return row >= 0 && row < 8;
	}

	private boolean isValidPoint(Point point){
		return isValidCol(point.x) && isValidRow(point.y);
	}

	public final Point getPosition(){
		return position;
	}

	/**
	 * The ready flag stops a second show from being scheduled; it stays false until ShowTask runs.
	 */
	public final void activate(float delay){
		if(ready){
			ready = false;
			this.addAction(Actions.sequence(
			Actions.delay(delay),
			Actions.run(new ShowTask(this))));
		}
	}

	public final void setState(int newState){
		// Items never change state; an unchanged state leaves the textures as they are.
		if(!fixed && state != newState){

			state = newState;
			overlay = null;

			switch(state){
			case 2:
				texture = (TextureRegion)GameAssets.getInstance().animalHList.get(type);
				break;
			case 3:
				texture = (TextureRegion)GameAssets.getInstance().animalSList.get(type);
				break;
			case 4:
				texture = (TextureRegion)GameAssets.getInstance().animalDList.get(type);
				overlay = GameAssets.getInstance().animalB;
				break;
			case 5:
				// State 5 also changes the type to 6, so matching then uses type 6.
				texture = (TextureRegion)GameAssets.getInstance().animalEList.get(6);
				overlay = GameAssets.getInstance().animalB;
				type = 6;
				break;
			}
		}
	}

	public final void slideOut(int movingCol, int movingRow, boolean resetOnBoard, float interval, Point fixedPos){
		// Items leave only from row 0; busy stops a second slide-out, e.g. from the next draw.
		if((fixed == false || position.y == 0) && busy == false){

			busy = true;
			if(fixed){
				this.addAction(Actions.parallel(
				createShowAction(true, 0f),
				createRemoveAction(0.2f * (movingCol + 5)),
				Actions.sequence(
				Actions.run(new MergeTask(this, resetOnBoard)))));
			} else{

				if(fixedPos != null){
					// The piece moves toward fixedPos by whole 110-pixel cells in 0.2 s while it
					// plays the show and commit actions.
					this.addAction(Actions.parallel(
					Actions.parallel(Actions.moveBy(
					(fixedPos.x - position.x) * 110,
					(fixedPos.y - position.y) * 110,
					0.2f)),
					createShowAction(true, 0f),
					createCommitAction(resetOnBoard, 0f),
					createRemoveAction(0.2f * (movingCol + 2))));
				} else{
					this.addAction(Actions.parallel(
					createShowAction(true, 0f),
					createCommitAction(resetOnBoard, 0f),
					createRemoveAction(0.2f * (movingCol + 2))));
				}
			}
		}
	}

	PlayScreen board;

	/**
	* Sets the board screen this piece belongs to.
	* @param game - the board screen.
	*/
	public final void setBoard(PlayScreen game){
		board = game;
	}
	
	public final void setGridPosition(Point point){
		position = point;
	}

	public final void reveal(boolean showing){
		revealed = true;
		this.setVisible(true);
	}

	public final void setHighlight(boolean enabled, boolean chain){
		if(highlighted != enabled){

			if(!enabled)
				this.setScale(1f);
			else
				this.setScale(1.1f);

			// The pulse is added only when chain turns on and removed when it turns off.
			if(chain && selected != chain){
				idleAction = Actions.forever(Actions.sequence(
				Actions.scaleTo(0.7f, 0.7f, 0.5f),
				Actions.scaleTo(1.2f, 1.2f, 0.5f),
				Actions.scaleTo(1f, 1f, 0.5f)));
				this.addAction(idleAction);
			} else if(!chain)
				this.removeAction(idleAction);

			highlighted = enabled;
			selected = chain;
		}
	}

	public final void moveAway(Point target){
		ready = false;
		// The piece moves out and back 0.1 s each way; position is not changed, and moveBackTask
		// makes it ready again.
		this.addAction(
Actions.sequence(
Actions.parallel(Actions.moveBy((target.x - position.x) * 110, (target.y - position.y) * 110, 0.1f)),
Actions.parallel(Actions.moveBy((position.x - target.x) * 110, (position.y - target.y) * 110, 0.1f)), Actions.run(moveBackTask)));
	}

	public final boolean isFixed(){
		return fixed;
	}
	
	public final boolean hasType(int type){
		return this.type == type;
	}

	public final void moveTo(Point toPoint){
		ready = false;
		this.addAction(
		Actions.sequence(
		Actions.parallel(Actions.moveBy(
		(toPoint.x - position.x) * 110,
		(toPoint.y - position.y) * 110, 0.1f)),
		Actions.run(moveDoneTask)));
		
		// The grid position and board cell update at once, before the animation ends; the old cell
		// is not cleared here.
		position = toPoint;
		board.pieces[position.x][position.y] = this;
	}

	public final boolean isActive(){
		return (state != 0);
	}

	public final boolean isSpecial(){
		return state == 3 || state == 2;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha){
		super.draw(batch, parentAlpha);
		if(!fixed && overlay != null){
			// The overlay turns 4 degrees per frame and is drawn beneath the main texture; the
			// angle stays within (-360, 0].
			spinAngle = (spinAngle - 4) % 360;
			drawRegion(batch, overlay, spinAngle);
		}
		float rotation = this.getRotation();
		drawRegion(batch, texture, rotation);

		// Falling is checked every frame, but only once the piece is revealed and not busy.
		if(!busy && revealed){
			updateFall();
		}
	}

	/**
	* Check if there is a gap space below current piece and drop it into the space.
	*/
	public void updateFall(){

		if(board != null && ready && board.canSwap){

			float oldx = this.getX();
			float oldy = this.getY();
			int row = 0;
			Point fromPoint = new Point(position.x, position.y);

			int gapCount = 0;

			// Counts the run of free cells below the piece. When chainEnabled is false, a blocker
			// is crossed only if a run of blockers below it ends in a free cell.
			if(position.y != 0){
				row = position.y - 1;
				while(row >= 0){
					if(isFreeCell(position.x, row)){
						gapCount++;
						row--;
					} else if(!chainEnabled && isBlockerAt(position.x, row)){

						int below = row - 1;
						boolean ok = false;
						while(below >= 0){
							if(isFreeCell(position.x, below)){
								ok = true;
								break;
							}
							if(!isBlockerAt(position.x, below)){
								break;
							}
							below--;
						}//end while
						if(ok){
							gapCount++;
							row--;
							continue;
						}
						break;
					} else
						break;
				}//end while
			}
			if(gapCount != 0){
				oldy -= gapCount * 110;
				if(ready){
					ready = false;

					// The new position is taken before the fall animation runs.
					position = new Point(position.x, position.y - gapCount);
					if(isValidPoint(position)){
						// reserve the target cell until the fall finishes
						board.pieces[position.x][position.y] = new BlockerPiece();
						this.addAction(Actions.sequence(
						Shaker.bounceAction(oldx, oldy, 0.05f),
						Actions.run(new SwapBackTask(this, fromPoint.x, fromPoint.y))));
					}
				}
			} else if(fixed && position.y == 0){
				// An item already on row 0 with no gap leaves the board.
				slideOut(0, 0, true, 0.2f, null);
			} else if(ready){
				// Snaps to the cell's pixel position, offset by 2 columns and 4 rows: cell (0,0)
				// is at (220, 440).
				if(this.getX() != ((position.x + 2) * 110) || this.getY() != ((position.y + 4) * 110))
					this.setPosition((position.x + 2) * 110, (position.y + 4) * 110);

				// try to slide diagonally down beside a blocker
				int col = position.x;
				// On row 0 this becomes -1, so no diagonal slide is possible.
				row = position.y - 1;

				float newX = this.getX();
				float newY = this.getY();
				boolean slide = false;

				// Slides only into a free cell below a neighbouring blocker on the same row; the
				// right side is tried before the left.
				if(isValidCol(position.x + 1) && isFreeCell(position.x + 1, row)
				   && isBlockerAt(position.x + 1, position.y)){
					slide = true;
					col = position.x + 1;
					newX += 110;
					newY -= 110;
				} else if(isValidCol(position.x - 1) && isFreeCell(position.x - 1, row)
						  && isBlockerAt(position.x - 1, position.y)){
					slide = true;
					col = position.x - 1;
					newX -= 110;
					newY -= 110;
				}

				if(ready && slide){
					ready = false;
					position = new Point(col, row);

					if(isValidPoint(position)){
						board.pieces[position.x][position.y] = new BlockerPiece();
						this.addAction(Actions.sequence(
						Shaker.bounceAction(newX, newY, 0.05f),
						Actions.run(new SettleTask(this, fromPoint.x, fromPoint.y))));

					}
				}
			}
		}
	}

	public final void vanish(){
		// Spins until removed; after 0.4 s it shrinks to nothing over 0.2 s.
		this.addAction(Actions.parallel( 
		Actions.forever(Actions.rotateBy(-360f,0.1f)), 
		Actions.sequence(
		Actions.delay(0.4f,Actions.scaleTo(0,0,0.2f)), 
		Actions.run(new RemoveTask(this)))));
	}

	@Override
	public void setPosition(float x, float y)
	{
		super.setPosition(x, y);	
	}
}
