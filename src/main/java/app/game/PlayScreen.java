/*
 * Runs one level as a libGDX Screen. show builds the board and HUD stages, fills the 7x8 grid with
 * random pieces that form no line of three, and installs an input chain. Each render then calls
 * update while the mode is below 3: update refills empty top cells, ticks the level clock, clears
 * cascades once the board settles, lights a hint after idle time, and finally hands over to
 * finish. Swaps run through swapSelected and triggerMatch, and triggerMatch clears pieces through
 * the recursive clearPiece. The public fields are shared with the pieces, listeners and runnables
 * that act on this screen, and show must run before any other method because it creates the
 * stages.
 */
package app.game;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import android.graphics.Point;

import app.board.BoardUtils;
import app.core.MainGame;
import app.data.GameAssets;
import app.data.LevelData;
import app.data.SaveManager;
import app.input.BlockerPiece;
import app.input.BurstEffect;
import app.input.ExplosionEffect;
import app.input.HudPanel;
import app.input.Piece;
import app.input.ResultPanel;
import app.input.SlidingBar;
import app.input.SparkEffect;
import app.input.SymbolColumn;
import app.input.TextLabel;
import app.stage.GameFailStage;
import app.stage.GameMainStage;
import app.stage.GameSuccessStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

/**
 * One level: the 7x8 board, the HUD with the time bar, and the pause and result stages.
 */
public final class PlayScreen extends BaseScreen implements InputProcessor,
		Screen {

	/**
	 * Points for each cleared cell, and for each bonus item that leaves the board.
	 */
	private static final int cellPoints = 100, bonusPoints = 1000;
	/**
	 * Seconds without a touch before a hint shows.
	 */
	private static final float hintDelay = 5f;
	/**
	 * The special state a gain from BoardUtils.collectMatches gives the moved piece.
	 */
	private static final int[] gainStates = { 0, 2, 5, 3, 4 };

	/**
	 * Level data: timeLeft is ticked and shown on the bar, choices gives the piece types, and
	 * score, stars and best score are written when the level ends.
	 */
	public LevelData progress;
	/**
	 * Indexed [x][y], with x from 0 to 6 and y from 0 to 7; y = 7 is the top row, where update
	 * drops in new pieces, and null means an empty cell.
	 */
	public Piece[][] pieces = new Piece[7][8];
	/**
	 * Entries may be null; tapGem advances only the ones that are set.
	 */
	public SymbolColumn[][] gems = new SymbolColumn[7][8];
	public Stage boardStage;
	public HudPanel hud;
	/**
	 * swapSelected reads entries 0 and 1, so the list must hold two pieces before that call;
	 * deselectAll turns off their highlights and empties it.
	 */
	public ArrayList selectedPieces = new ArrayList();

	/**
	 * 1 while an animation owns the board, 2 playing, 3 paused, 4 over.
	 */
	public int mode = 2;
	/**
	 * Becomes true once timeLeft reaches zero and then stays true; after that the clock and the
	 * idle count stop, and finish can run once the board settles.
	 */
	public boolean finished = false;
	/**
	 * Set only by setMode, and true only in mode 2.
	 */
	public boolean canSwap = true;
	/**
	 * Goes false while the board is moving. When the board settles, one triggerMatch pass over
	 * every cell sets it back to true, so each settle is checked exactly once.
	 */
	public boolean matchesChecked = true;
	/**
	 * While false, finish shows the result panel; once true, each finish call advances the bonus
	 * sequence by one step.
	 */
	public boolean autoFinish = false;
	/**
	 * Lets finish spawn one bonus without spending a lit star.
	 */
	public boolean pendingBonus = false;
	/**
	 * showBonus adds one for each rising score label; finish saves the result only when this count
	 * is zero.
	 */
	public int pendingEffects = 0;
	/**
	 * Reset by clearHighlights and increased by delta in update while the level is running; a hint
	 * appears once it passes hintDelay.
	 */
	public float idleTime = 0;

	private Stage hudStage;
	private Stage overlayStage;
	private SlidingBar timeBar;
	/**
	 * Filled in show; setMode installs it as the input processor for mode 2.
	 */
	private InputMultiplexer playInput = new InputMultiplexer();
	/**
	 * Pieces lit by the current hint; while the list is non-empty no new hint is searched for.
	 */
	private ArrayList hinted = new ArrayList();
	/**
	 * Set to the number of lit stars when the result panel appears; finish spends one for each
	 * bonus it spawns.
	 */
	private int bonusLeft = 0;
	/**
	 * A state-5 piece swapped with another, cleared with that piece's type once the swap ends.
	 */
	private Piece bomb, bombPartner;

	/**
	 * Only stores the level; the stages and pieces are created in show.
	 */
	public PlayScreen(MainGame game, LevelData level) {
		super(game);
		this.progress = level;
	}

	@Override
	public final void show() {
		// A virtual 800x1280 stage that does not keep the aspect ratio; the HUD stage below uses
		// the same size.
		boardStage = new Stage(800.0f, 1280.0f, false);
		// Cell (x, y) sits at ((x + 2) * 110, (y + 4) * 110); this shows the whole board below
		// the HUD.
		boardStage.getCamera().translate(205, 290, 0);
		Image background = new Image(GameAssets.getInstance().bgStage);
		// Given the same offset as the camera, so the background covers the area shown.
		background.setPosition(205, 290);
		boardStage.addActor(background);

		hudStage = new Stage(800.0f, 1280.0f, false);
		hud = new HudPanel(this);
		hud.setPosition(0, 1110);
		ArrayList time = GameAssets.getInstance().timeEList;
		// The bar is built from the first three regions of timeEList.
		timeBar = new SlidingBar((TextureRegion) time.get(0), (TextureRegion) time.get(1), (TextureRegion) time.get(2));
		timeBar.setPosition(50, -45);
		// The bar's maximum is the starting timeLeft, so the bar drains as update ticks the clock.
		timeBar.setMaxValue(progress.timeLeft);
		hud.addActor(timeBar);
		hudStage.addActor(hud);

		// A full board with no line of three.
		for (int x = 0; x < 7; x++) {
			for (int y = 0; y < 8; y++) {
				ArrayList line = new ArrayList();
				// Re-rolls the cell until collectMatches finds no line through the new piece.
				// Cells are filled with x and y rising, so only pieces already placed to the left
				// or below can complete a line. Any earlier roll is removed from the stage first.
				do {
					if (pieces[x][y] != null)
						pieces[x][y].remove();
					pieces[x][y] = createPiece(new Point(x, y), false, true);
					line.clear();
					BoardUtils.collectMatches(line, pieces, pieces[x][y]);
				} while (!line.isEmpty());
				// Staggers the drop by row: row 0 starts at once and row 7 starts 0.14 s later.
				pieces[x][y].activate(0.02f * y);
			}
		}

		// The HUD gets each event first, then the board, then this screen.
		playInput.addProcessor(hudStage);
		playInput.addProcessor(boardStage);
		playInput.addProcessor(this);
		// Installs playInput as Gdx's input processor and allows swaps.
		setMode(2);
	}

	public final Piece createPiece(Point point, boolean item, boolean swappable) {
		// Items are always type 4. Otherwise the type is a random entry of choices, because
		// MathUtils.random(n - 1) returns an index from 0 to n - 1; choices must not be empty.
		int type = item ? 4 : (Integer) progress.choices.get(MathUtils.random(progress.choices.size() - 1));
		Piece piece = new Piece(item, type);
		piece.setBoard(this);
		piece.setGridPosition(point);
		// For example, cell (3, 0) is placed at (550, 440).
		piece.setPosition((point.x + 2) * 110, (point.y + 4) * 110);
		if (swappable)
			piece.addListener(new TouchSwapListener(this));
		boardStage.addActor(piece);
		return piece;
	}

	/**
	 * A cell where a bonus item may drop in: on the board and holding a settled plain piece.
	 */
	public final boolean isValidPosition(int x, int y) {
		// The bounds checks come first, so pieces[x][y] is read only for a cell on the board.
		return BoardUtils.isValidColumn(x) && BoardUtils.isValidRow(y)
				&& !BoardUtils.isInvalidTile(pieces[x][y]) && !pieces[x][y].fixed;
	}

	public final void swapSelected() {
		Piece first = (Piece) selectedPieces.get(0);
		Piece second = (Piece) selectedPieces.get(1);
		// Both cells are read before either piece moves, so each piece is sent to the other's
		// original cell.
		Point firstCell = first.getPosition();
		Point secondCell = second.getPosition();
		// A piece in state 5 always swaps, even when no line would form. When both pieces are in
		// state 5, first becomes the bomb. A swap that forms no line calls moveAway instead, so
		// the two pieces do not trade cells here.
		if (BoardUtils.canSwap(pieces, first, second) || first.state == 5 || second.state == 5) {
			if (first.state == 5 || second.state == 5) {
				bomb = first.state == 5 ? first : second;
				bombPartner = bomb == first ? second : first;
			}
			first.moveTo(secondCell);
			second.moveTo(firstCell);
		} else {
			first.moveAway(secondCell);
			second.moveAway(firstCell);
		}
	}

	public final void deselectAll() {
		for (Object piece : selectedPieces)
			((Piece) piece).setHighlight(false, false);
		selectedPieces.clear();
	}

	/**
	 * Ends a shown hint; called on every press, so the wait for the next one starts again.
	 */
	public final void clearHighlights() {
		for (Object piece : hinted)
			((Piece) piece).setHighlight(false, false);
		hinted.clear();
		idleTime = 0;
	}

	/**
	 * Clears the line the piece stands in; a line of 4, of 5 or an L/T turns the piece into a
	 * special one instead of clearing it.
	 */
	public final void triggerMatch(Piece piece) {
		// The bomb is cleared with the partner's type when the partner's move triggers matching.
		// bombPartner is nulled first, so this happens only once.
		if (piece == bombPartner) {
			bombPartner = null;
			clearPiece(bomb, piece.type, null);
		}
		ArrayList matches = new ArrayList();
		// The gain picks the new state from gainStates. For example, "*000" gives gain 1, so the
		// piece becomes state 2 (row clear) and its three partners clear.
		int gain = BoardUtils.collectMatches(matches, pieces, piece);
		if (matches.isEmpty())
			return;
		Point toward = null;
		if (gain == 0) {
			// Only a plain line clears the moved piece itself; a gain keeps it on the board as a
			// special piece.
			matches.add(piece);
			GameAssets.playSound(GameAssets.getInstance().eliminateSound);
		} else {
			piece.setState(gainStates[gain]);
			// toward is the special piece's cell, so its partners slide toward that cell as they
			// clear.
			toward = piece.getPosition();
		}
		for (Object match : matches)
			clearPiece((Piece) match, -1, toward);
	}

	/**
	 * Clears a piece, and what its special state implies: 2 its row, 3 its column, 4 the 3x3
	 * around it, 5 every piece of the given type (-1 for a random one).
	 */
	private void clearPiece(Piece piece, int type, Point toward) {
		// Returns before slideOut for a piece that is already busy, so such a piece is not cleared
		// again by a chain that reaches back to it.
		if (piece.busy)
			return;
		piece.slideOut(0, 0, true, 0.2f, toward);
		// more stays null for any state without a case, and such a piece only slides out.
		ArrayList more = null;
		switch (piece.state) {
		case 2:
			more = BoardUtils.getRowTiles(pieces, piece, false);
			break;
		case 3:
			more = BoardUtils.getColumnTiles(pieces, piece, false);
			break;
		case 4:
			more = BoardUtils.getNeighborTiles(pieces, piece, false);
			spawnEffect(2, piece.getPosition());
			GameAssets.playSound(GameAssets.getInstance().explosionSound);
			break;
		case 5:
			// type comes from triggerMatch for a bomb, or is -1 when another clear reaches this
			// piece.
			more = BoardUtils.findTilesByType(pieces, type, progress, false);
			break;
		}
		if (more == null)
			return;
		// State 4 has already played its explosion, so only row, column and type clears get the
		// spark and the lightning sound.
		if (piece.state != 4) {
			spawnEffect(1, piece.getPosition());
			GameAssets.playSound(GameAssets.getInstance().lightningSound);
		}
		// Each reached piece is cleared with type -1, so a state-5 piece caught in another clear
		// removes a random type.
		for (Object other : more)
			clearPiece((Piece) other, -1, null);
	}

	/**
	 * Kind 0 is the plain burst, 1 the spark of a line clear, 2 the explosion of a 3x3 clear.
	 */
	public final void spawnEffect(int kind, Point point) {
		// Any kind other than 0 or 1 gives the explosion.
		Actor effect = kind == 0 ? new BurstEffect() : kind == 1 ? new SparkEffect() : new ExplosionEffect();
		effect.setPosition((point.x + 2) * 110, (point.y + 4) * 110);
		effect.setTouchable(Touchable.disabled);
		boardStage.addActor(effect);
	}

	/**
	 * Called for every cleared cell.
	 */
	public final void tapGem(Point point) {
		// Each cleared cell scores 100 points, whether or not a gem is set there.
		if (gems[point.x][point.y] != null)
			gems[point.x][point.y].advance();
		hud.addScore(cellPoints);
	}

	/**
	 * A bonus item left the board at point.
	 */
	public final void showBonus(Point point) {
		hud.addScore(bonusPoints);
		TextLabel label = new TextLabel("font/smallfont.fnt");
		label.setValue(bonusPoints);
		label.setScale(2f);
		label.setPosition((point.x + 2) * 110, (point.y + 4) * 110);
		// Counted before the label rises; the RemoveTileRunnable run at the end of the move is
		// queued to take the label away once it has risen one cell (110 units) over 1 s.
		pendingEffects++;
		label.addAction(sequence(moveBy(0, 110, 1f), run(new RemoveTileRunnable(this, 0, label))));
		boardStage.addActor(label);
	}

	public final void setMode(int mode) {
		this.mode = mode;
		// Any overlay is disposed before the switch, so at most one overlay stage exists at a
		// time.
		canSwap = mode == 2;
		if (overlayStage != null)
			overlayStage.dispose();
		overlayStage = null;
		switch (mode) {
		case 2:
			Gdx.input.setInputProcessor(playInput);
			return;
		// Mode 3 shows GameFailStage.
		case 3:
			overlayStage = new GameFailStage(game, this);
			break;
		case 4:
			// Mode 4 shows GameMainStage when the bonus is ready and GameSuccessStage otherwise,
			// and both show an interstitial ad.
			if (hud.isBonusReady()) {
				GameMainStage result = new GameMainStage(game, this);
				result.showInterstitialAd();
				overlayStage = result;
			} else {
				GameSuccessStage result = new GameSuccessStage(game, this);
				result.showInterstitialAd();
				overlayStage = result;
			}
			break;
		}
		// Mode 1, or any mode without a case, leaves overlayStage null, so input is set to null
		// and no touch is handled.
		Gdx.input.setInputProcessor(overlayStage);
	}

	/**
	 * True only when every cell holds a valid piece that is not a blocker; update uses it to time
	 * cascades, hints and the finish.
	 */
	private boolean isSettled() {
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 8; y++)
				if (BoardUtils.isInvalidTile(pieces[x][y]) || pieces[x][y] instanceof BlockerPiece)
					return false;
		return true;
	}

	private int litStars() {
		int lit = 0;
		for (int i = 0; i < 3; i++)
			if (hud.stars.isStarActive(i))
				lit++;
		return lit;
	}

	/**
	 * Scans column by column from (0, 0) and returns the first fixed piece.
	 */
	private Piece findItem() {
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 8; y++)
				if (pieces[x][y] != null && pieces[x][y].fixed)
					return pieces[x][y];
		return null;
	}

	private void update(float delta) {
		// New pieces drop into every empty top cell.
		for (int x = 0; x < 7; x++) {
			if (pieces[x][7] == null) {
				pieces[x][7] = createPiece(new Point(x, 7), false, true);
				pieces[x][7].activate(0);
			}
		}
		if (!finished) {
			progress.tick();
			timeBar.setValue(progress.timeLeft);
			// Once finished is true, the clock is no longer ticked.
			finished = progress.timeLeft <= 0;
		}
		boolean settled = isSettled();
		// Cascades: lines made by falling pieces clear once the board has settled.
		if (!settled) {
			matchesChecked = false;
		} else if (!matchesChecked) {
			matchesChecked = true;
			for (int x = 0; x < 7; x++)
				for (int y = 0; y < 8; y++)
					triggerMatch(pieces[x][y]);
			// Returns after the cascade pass, so hints and the finish wait until the next frame.
			return;
		}
		if (!finished) {
			idleTime += delta;
			// A hint is searched for only after 5 s without a press, with no hint shown and the
			// board settled. If no candidate is found, hinted stays empty and the search repeats
			// every frame.
			if (idleTime > hintDelay && hinted.isEmpty() && settled) {
				for (Object cell : BoardUtils.findMatchCandidates(pieces)) {
					Piece piece = pieces[((Point) cell).x][((Point) cell).y];
					piece.setHighlight(true, true);
					hinted.add(piece);
				}
			}
		} else if (mode == 2 && settled) {
			// finish runs only while the mode is 2; its first call sets the mode to 1, so it is
			// not repeated until the mode is 2 again.
			finish();
		}
	}

	/**
	 * Time is up and the board has settled: the result panel, then the bonus items one by one,
	 * then the result stage.
	 */
	private void finish() {
		if (!autoFinish) {
			mode = 1;
			boolean won = hud.isBonusReady();
			ResultPanel panel = new ResultPanel(won);
			// Centred in the 800x1280 HUD stage; after 2 s it runs EnableInputRunnable on a win or
			// StageFourRunnable otherwise, and then removes itself.
			panel.setPosition((800 - panel.getWidth()) / 2, (1280 - panel.getHeight()) / 2);
			panel.addAction(sequence(delay(2f),
					run(won ? new EnableInputRunnable(this) : new StageFourRunnable(this)), removeActor()));
			hudStage.addActor(panel);
			bonusLeft = litStars();
			return;
		}
		Piece item = findItem();
		if (item != null) {
			// The pieces under an item clear, so it falls to the bottom row and leaves.
			for (Object piece : BoardUtils.getColumnTiles(pieces, item, false))
				if (piece != item)
					clearPiece((Piece) piece, -1, null);
		} else if (pendingBonus || bonusLeft > 0) {
			// A pending bonus does not spend a star; otherwise one is spent, so 3 lit stars give
			// three spawns.
			if (!pendingBonus)
				bonusLeft--;
			pendingBonus = false;
			new SpawnTileRunnable(this).run();
		} else if (pendingEffects == 0) {
			progress.starCount = litStars();
			// The best score is saved every time, the stars only when they beat the stored count,
			// and the next level is always unlocked.
			SaveManager.saveBestScore(progress.level, progress.score);
			if (progress.starCount > SaveManager.getStars(progress.level))
				SaveManager.saveStars(progress.level, progress.starCount);
			progress.bestScore = SaveManager.getBestScore(progress.level);
			SaveManager.unlockLevel(progress.level + 1);
			setMode(4);
		}
	}

	@Override
	public final void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// In modes 1 and 2 the game updates and the stages act; in modes 3 and 4 the board and HUD
		// freeze but are still drawn, with the overlay drawn on top.
		if (mode < 3) {
			update(delta);
			boardStage.act(delta);
			hudStage.act(delta);
		}
		boardStage.draw();
		hudStage.draw();
		if (overlayStage != null) {
			overlayStage.act(delta);
			overlayStage.draw();
		}
	}

	@Override
	public final void dispose() {
		// The null checks cover dispose being called before show.
		if (boardStage != null)
			boardStage.dispose();
		if (hudStage != null)
			hudStage.dispose();
		if (overlayStage != null)
			overlayStage.dispose();
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void resume() {
	}

	/**
	 * All InputProcessor callbacks here return false, so this screen, which is last in playInput,
	 * consumes no event.
	 */
	@Override
	public final boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public final boolean keyTyped(char character) {
		return false;
	}

	@Override
	public final boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public final boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public final boolean scrolled(int amount) {
		return false;
	}

	@Override
	public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public final boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}
}
