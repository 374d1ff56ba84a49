package app.input;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.data.LevelData;

import java.util.ArrayList;
import java.util.Iterator;

/**
* The panel showing the player's progress towards level goals such as
* collecting gems, clearing blockers or reaching a score target.
*/
public final class GoalPanel extends Group{

	/**
	* Display label.
	*/
	public TextLabel countLabel;

	/**
	* Pieces associated to the progress towards a goal.
	*/
	public ArrayList pieces;

	/**
	* LevelData object for current level being played, holding the level's goals and limits.
	*/
	private LevelData level;
	
	private ArrayList pieceTypes;
	
	/**
	* Constructor.
	*/
	public GoalPanel(LevelData levelData){
		this.setBounds(this.getX(), this.getY(), 230f, 100f);
		this.setOrigin(115f, 50f);

		this.level = levelData;
		// A level with a combo target but no levelMode value is treated as mode 1.
		if(levelData.levelMode == 0 && levelData.combo > 0)
			levelData.levelMode = 1;

		pieces = new ArrayList();
		pieceTypes = new ArrayList();
		
		// Case 1 falls through to default, so mode 1 gets the combo piece and the count label;
		// mode 2 gets goal pieces only and no label.
		switch(levelData.levelMode){
		case 1:
			addPiece(0, 78, 0, levelData.combo);
		default:
			createLabel();
			break;
		case 2:
			layoutPieces();
			break;
		}
	}

	/**
	* Add an actor to the panel to show the collection progress of a certain type of goal.
	* @param type - index of the goal.
	* @param x - x position of the actor in the panel.
	* @param y - unused; the actor is placed at the bottom of the panel.
	* @param max - The target quantity for this goal.
	*/
	private void addPiece(int type, float x, float y, int max){
		LevelProgressActor actor = new LevelProgressActor(type);
		actor.setMax(max);
		actor.setPosition(x, 0);
		pieces.add(actor);
		pieceTypes.add(type);
		addActor(actor);
	}

	private void createLabel(){
		countLabel = new TextLabel("font/smallfont.fnt");
		countLabel.setPosition(this.getWidth() * .49f, this.getHeight() * .47f);
		countLabel.setValue(level.successScore);
		addActor(countLabel);
	}

	/**
	* Create actors for up to three level goals.
	*/
	private void layoutPieces(){
		// One slot per shuffled goal plus one for a combo goal, capped at 3.
		int numPieces = level.shuffledIndices.length;
		if(level.combo > 0)
			numPieces++;
		if(numPieces > 3)
			numPieces = 3;
		int actorWidth = 230 / numPieces;
		float x = 0f;
		float y = 0f;
		int j = 0;
		for(int i = 0; i < numPieces; i++){
			// Centres a 74-wide actor in its slot; with 3 slots each is 76 wide, giving x = 1, 77,
			// 153.
			x = actorWidth * i + (actorWidth - 74) / 2;
			// The combo goal takes slot 0; j indexes the goal arrays separately so they are not
			// shifted by it.
			if(i == 0 && level.combo > 0){
				addPiece(0, x, y, level.combo);
			}else{
				addPiece(level.shuffledIndices[j], x, y, level.targets[j]);
				j++;
			}
		}
	}

	public final LevelProgressActor getPiece(int type){
		return (LevelProgressActor)pieces.get(pieceTypes.indexOf(type));
	}

	/**
	* @return the status of the level, i.e. completed or not.
	*/
	public final boolean isComplete(){
		boolean result = true;
		// Modes 1 and 2 complete when every piece is full (an empty list counts as complete);
		// other modes compare score with successScore.
		switch(level.levelMode){
		default:
			result = level.score >= level.successScore;
			break;
		case 1:
		case 2:
			LevelProgressActor actor;
			Iterator i = pieces.iterator();
			while(i.hasNext()){
				actor = (LevelProgressActor)i.next();
				if(!actor.isFull()){
					result = false;
					break;
				}
			}
			break;
		}
		return result;

	}

	/**
	* Updates the label with the current score.
	* @param delta - time passed while previous act operation.
	*/
	@Override
	public final void act(float delta){
		super.act(delta);
		// The label exists only when the constructor took the default branch.
		if(countLabel != null)
			countLabel.setValue(level.score);
	}

	/**
	* Add one step to the progress of the goal piece of type 0, if there is one.
	* @param linkType - unused.
	*/
	public final void addProgress(int linkType){
		
		switch(level.levelMode){
		case 1:
		case 2:
			// Only the first piece of type 0 advances; without one, nothing happens.
			int index = pieceTypes.indexOf(0);
			LevelProgressActor actor = null;
			if(index != -1)
				actor = (LevelProgressActor)pieces.get(index);
			if(actor != null)
				actor.setCount(actor.getCount() + 1);
			break;
		}
	}
}
