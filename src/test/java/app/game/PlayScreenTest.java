/*
 * Plays levels on a 7-by-8 board of Piece objects held in play.pieces[x][y], with cells 110 pixels
 * apart. open() deals a level and then overwrites the board with a pattern that has no line. Each
 * test then sets a few cell types with set(), swipes one piece and checks the outcome. The checks
 * cover lines cleared, special pieces (states 2, 4 and 5) and what they clear, pause and resume,
 * time running out below or above the target, and the idle hint. settle() waits until every cell
 * holds a ready, idle, ordinary piece before the board is rearranged again.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.GameFixture;
import app.board.LevelConfig;
import app.data.SaveManager;
import app.input.BlockerPiece;
import app.input.Piece;
import app.stage.GameFailStage;
import app.stage.GameMainStage;
import app.stage.GameSuccessStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.ArrayList;

import org.junit.Test;

public class PlayScreenTest extends GameFixture {

	private PlayScreen play;

	private void open(int level) throws Exception {
		startGame();
		passSplash();
		// loadLevel is zero-based, so level n is fetched with index n - 1.
		SceneSwitcher.openLevel(game, LevelConfig.loadLevel(level - 1));
		play = (PlayScreen) game.getScreen();
		// After 15 frames the dealt board is replaced by pattern(), so every test starts from a
		// known layout.
		frames(15);
		pattern();
	}

	/** Plain pieces of type (x + 2y) mod 4: no line anywhere. */
	private void pattern() {
		// Example: row 0 reads types 0,1,2,3,0,1,2 and row 1 reads 2,3,0,1,2,3,0. A row repeats
		// only every four cells and a column alternates between two types, so no three equal
		// pieces are ever adjacent.
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 8; y++) {
				play.pieces[x][y].state = 0;
				play.pieces[x][y].type = (x + 2 * y) % 4;
			}
	}

	/**
	 * Cells come as x, y pairs. For example, set(5, 0, 0, 1, 0) makes (0,0) and (1,0) type 5.
	 */
	private void set(int type, int... cells) {
		for (int i = 0; i < cells.length; i += 2)
			play.pieces[cells[i]][cells[i + 1]].type = type;
	}

	/** Drags the piece at (x, y) one cell by (dx, dy), then lets the swap end. */
	private void swipe(int x, int y, int dx, int dy) {
		drag(play.boardStage, play.pieces[x][y], dx * 110, dy * 110);
		frames(8);
	}

	private void settle() {
		// Waits at most 100 rounds of 10 frames. The board counts as settled only when every cell
		// is filled, ready, not busy and not a BlockerPiece.
		for (int i = 0; i < 100; i++) {
			frames(10);
			boolean settled = true;
			for (Piece[] column : play.pieces)
				for (Piece piece : column)
					settled &= piece != null && piece.ready && !piece.busy && !(piece instanceof BlockerPiece);
			if (settled)
				return;
		}
		throw new AssertionError("the board did not settle");
	}

	private ArrayList<Piece> row(int y) {
		ArrayList<Piece> pieces = new ArrayList<Piece>();
		for (int x = 0; x < 7; x++)
			pieces.add(play.pieces[x][y]);
		return pieces;
	}

	private static Actor last(Group group) {
		// peek returns the last child, which is the one added most recently and drawn on top.
		return group.getChildren().peek();
	}

	private static Stage overlay() {
		// While an overlay is up, the overlay stage itself is the input processor.
		return (Stage) Gdx.input.getInputProcessor();
	}

	@Test
	public void swapsClearLinesOrGoBack() throws Exception {
		open(1);
		Piece left = play.pieces[3][0], right = play.pieces[4][0];
		// Swapping (3,0) with (4,0) in the pattern makes no line, so both pieces return to their
		// cells and no score is given.
		swipe(3, 0, 1, 0);
		frames(10);
		assertSame(left, play.pieces[3][0]);
		assertSame(right, play.pieces[4][0]);
		assertEquals(0, play.progress.score);

		set(5, 0, 0, 1, 0, 2, 1);
		ArrayList<Piece> line = new ArrayList<Piece>(row(0).subList(0, 2));
		line.add(play.pieces[2][1]);
		swipe(2, 1, 0, -1);
		// A line there once the board settles clears too, even after a release while it moved.
		set(4, 4, 7, 5, 7, 6, 7);
		line.addAll(row(7).subList(4, 7));
		tap(play.boardStage, play.pieces[6][0]);
		settle();
		// Two lines of three are cleared, for a score of at least 600, and every piece in them has
		// left the stage.
		assertTrue(play.progress.score >= 600);
		for (Piece piece : line)
			assertNull(piece.getStage());
	}

	@Test
	public void specialPiecesAndWhatTheyClear() throws Exception {
		open(1);
		// A line of four along a row: the moved piece clears its row later.
		set(5, 0, 0, 1, 0, 3, 0, 2, 1);
		Piece special = play.pieces[2][1];
		swipe(2, 1, 0, -1);
		assertEquals(2, special.state);
		assertFalse(special.busy);
		settle();
		pattern();
		// pattern() reset the state, so it is set back. The line is then completed by moving (1,1)
		// down, and the row is captured before the swap.
		special.state = 2;
		special.type = 5;
		set(5, 0, 0, 1, 1);
		ArrayList<Piece> bottom = row(0);
		swipe(1, 1, 0, -1);
		// The piece that was at (1,0) moves up out of row 0. Every other piece of the captured row
		// must be busy clearing.
		for (Piece piece : bottom)
			assertTrue(piece == bottom.get(1) || piece.busy);

		// An L: the 3x3 around the piece.
		settle();
		pattern();
		set(5, 4, 3, 5, 3, 3, 4, 3, 5, 2, 3);
		swipe(2, 3, 1, 0);
		Piece corner = play.pieces[3][3];
		assertEquals(4, corner.state);
		settle();
		pattern();
		corner.state = 4;
		corner.type = 5;
		set(5, 4, 3, 5, 4);
		// Moving (5,4) down makes a line through (3,3). The busy cells expected are the 3x3 around
		// (3,3), x 2..4 and y 2..4, plus (5,3) from the line itself.
		swipe(5, 4, 0, -1);
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 8; y++)
				assertEquals(x + "," + y, x >= 2 && x <= 5 && y >= 2 && y <= 4 && (x <= 4 || y == 3), play.pieces[x][y].busy);

		// A state-5 piece swapped with a piece clears every piece of that one's type.
		settle();
		pattern();
		// In the pattern the partner at (4,3) has type (4 + 6) % 4 = 2. The swap marks every
		// type-2 piece and the state-5 piece itself busy, and nothing else.
		play.pieces[3][3].setState(5);
		swipe(3, 3, 1, 0);
		for (Piece[] column : play.pieces)
			for (Piece piece : column)
				assertEquals(piece.type == 2 || piece.state == 5, piece.busy);
	}

	@Test
	public void pauseStopsTheTimeAndGoGoesOn() throws Exception {
		open(1);
		Button pause = null;
		// The last Button among the hud's children is taken as the pause button.
		for (Actor actor : play.hud.getChildren())
			if (actor instanceof Button)
				pause = (Button) actor;
		tap(play.hud.getStage(), pause);
		// Pausing puts up a GameFailStage overlay, and 120 frames pass without the time changing.
		assertTrue(overlay() instanceof GameFailStage);
		int time = play.progress.timeLeft;
		frames(120);
		assertEquals(time, play.progress.timeLeft);

		Group panel = (Group) last(overlay().getRoot());
		// The panel's last child resumes play: mode becomes 2 and the clock runs again.
		tap(overlay(), last(panel));
		assertEquals(2, play.mode);
		frames(120);
		assertTrue(play.progress.timeLeft < time);

		tap(play.hud.getStage(), pause);
		panel = (Group) last(overlay().getRoot());
		// The fourth child of the pause panel leaves for the level list.
		tap(overlay(), panel.getChildren().get(3));
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void timeUpBelowTheTargetIsGameOver() throws Exception {
		open(1);
		// With 1 second left and a score of 0, below level 1's target of 5000, time runs out into
		// mode 4. Level 2 stays locked.
		play.progress.timeLeft = 1;
		frames(200);
		assertEquals(4, play.mode);
		assertTrue(overlay() instanceof GameSuccessStage);
		assertFalse(SaveManager.isUnlocked(2));

		Group panel = (Group) last(overlay().getRoot());
		// The panel's last child restarts: a new PlayScreen opens on level 1.
		tap(overlay(), last(panel));
		assertNotSame(play, game.getScreen());
		assertEquals(1, ((PlayScreen) game.getScreen()).progress.level);
	}

	@Test
	public void timeUpAboveTheTargetRunsTheBonusAndSaves() throws Exception {
		open(1);
		// Level 1's target is 5000. That score lights only star 0, and a total of 9000 lights star
		// 2. A few frames pass so the hud updates.
		play.hud.addScore(5000);
		frames(3);
		assertTrue(play.hud.stars.isStarActive(0));
		assertFalse(play.hud.stars.isStarActive(1));
		play.hud.addScore(4000);
		frames(3);
		assertTrue(play.hud.stars.isStarActive(2));

		play.progress.timeLeft = 1;
		// Frames run in steps of 10, up to 1500 in all, until mode 4, so the time-bonus sequence
		// can finish.
		for (int i = 0; i < 150 && play.mode != 4; i++)
			frames(10);
		assertTrue(overlay() instanceof GameMainStage);
		assertEquals(3, play.progress.starCount);
		// With three stars the final score is at least 12000. It is saved as the best score along
		// with 3 stars, and level 2 is unlocked.
		assertTrue(play.progress.score >= 9000 + 3 * 1000);
		assertEquals(play.progress.score, SaveManager.getBestScore(1));
		assertEquals(play.progress.score, play.progress.bestScore);
		assertEquals(3, SaveManager.getStars(1));
		assertTrue(SaveManager.isUnlocked(2));

		// The result group is the overlay root's second child. Its last child opens level 2 and
		// saves page 2.
		Group result = (Group) overlay().getRoot().getChildren().get(1);
		tap(overlay(), last(result));
		assertEquals(2, ((PlayScreen) game.getScreen()).progress.level);
		assertEquals(2, SaveManager.getPage());
	}

	@Test
	public void aHintAfterIdling() throws Exception {
		open(1);
		set(5, 0, 0, 1, 0, 2, 1);
		// One frame after this idle time shows no hint, but eleven frames show one. The hinted
		// pieces are the three cells that make the line.
		play.idleTime = 4.9f;
		frames(1);
		assertFalse(play.pieces[2][1].selected);
		frames(10);
		for (int[] cell : new int[][] { { 0, 0 }, { 1, 0 }, { 2, 1 } })
			assertTrue(play.pieces[cell[0]][cell[1]].selected);
		// A zero-length drag on any other piece is enough to clear the hint.
		drag(play.boardStage, play.pieces[5][5], 0, 0);
		assertFalse(play.pieces[2][1].selected);
	}
}
