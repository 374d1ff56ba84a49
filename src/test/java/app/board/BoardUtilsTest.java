/*
 * Tests BoardUtils on hand-built boards. board parses rows of characters into a 7x8 piece grid and
 * records the piece marked '*'. Most tests start the game and pass the splash first, so libGDX and
 * the assets are in place as in play. The tests cover match gains, swap legality, swipe direction,
 * hints, and the private move search, which is reached by reflection.
 */
package app.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import app.GameFixture;
import app.input.BlockerPiece;
import app.input.Piece;

import com.badlogic.gdx.math.Vector2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BoardUtilsTest extends GameFixture {

	/**
	 * Set by board to the last '*' it reads; a board without a '*' leaves the previous value.
	 */
	private Piece marked;

	/**
	 * A 7x8 board, rows from the top (y = rows.length - 1) down to y = 0: '.' empty, '#' a
	 * blocker, a digit a piece of that type, '*' the marked piece, of type 0.
	 */
	private Piece[][] board(String... rows) {
		Piece[][] board = new Piece[7][8];
		for (int i = 0; i < rows.length; i++)
			for (int x = 0; x < rows[i].length(); x++) {
				char c = rows[i].charAt(x);
				if (c == '.')
					continue;
				// A digit c gives type c - '0' and '*' gives type 0; the pieces are never added to
				// a stage.
				Piece piece = c == '#' ? new BlockerPiece() : new Piece(false, c == '*' ? 0 : c - '0');
				// The first string is the top row. For example, board("0", "1") puts the 0 at y =
				// 1 and the 1 at y = 0, and rows above the last string stay empty; a row longer
				// than 7 characters throws.
				piece.setGridPosition(new Point(x, rows.length - 1 - i));
				board[x][rows.length - 1 - i] = piece;
				if (c == '*')
					marked = piece;
			}
		return board;
	}

	private static List<Point> cells(int... xy) {
		List<Point> cells = new ArrayList<Point>();
		// Reads the numbers as (x, y) pairs, so an odd count throws.
		for (int i = 0; i < xy.length; i += 2)
			cells.add(new Point(xy[i], xy[i + 1]));
		return cells;
	}

	private void assertGain(int gain, int others, String... rows) {
		ArrayList falling = new ArrayList();
		Piece[][] board = board(rows);
		assertEquals(Arrays.toString(rows), gain, BoardUtils.collectMatches(falling, board, marked));
		assertEquals(others, falling.size());
		// The moved piece itself must never be in the list, since triggerMatch adds it only for a
		// plain line.
		assertFalse(falling.contains(marked));
	}

	@Test
	public void collectMatchesScoresTheLinesThroughTheMovedPiece() throws Exception {
		startGame();
		passSplash();
		assertGain(0, 2, "0*0"); // a plain line of three
		assertGain(1, 3, "*000"); // four along x
		assertGain(3, 3, "0", "0", "0", "*"); // four along y
		assertGain(2, 4, "00*00"); // five, both sides counted
		assertGain(4, 4, "0..", "0..", "*00"); // an L
		assertGain(0, 0, "*010"); // another type ends the run
	}

	@Test
	public void canSwapOnlyWhenTheSwapLinesUpThree() throws Exception {
		startGame();
		passSplash();
		Piece[][] b = board("0010");
		// Swapping the 1 at (2, 0) with the 0 at (3, 0) makes "0001", which has three 0s in a row.
		assertTrue(BoardUtils.canSwap(b, b[2][0], b[3][0]));
		b = board("0", "1", "0", "0");
		// The rows put 0 at y = 3, 1 at y = 2, and 0 at y = 1 and y = 0; moving the top 0 down to
		// y = 2 lines up three.
		assertTrue(BoardUtils.canSwap(b, b[0][2], b[0][3]));
		// The partner's cell holds the other type after the swap, so it does not count.
		b = board("010");
		// Swapping gives "001", so the 0 that moves lines up with nothing.
		assertFalse(BoardUtils.canSwap(b, b[1][0], b[2][0]));
	}

	@Test
	public void swipeTargetIsTheNeighbourDraggedTowardFromFortyUnits() {
		// Press and release inside the 110-unit piece, as TouchSwapListener passes them.
		Point from = new Point(3, 3);
		Vector2 press = new Vector2(55, 55);
		// From a press at the piece's centre, a release 45 units to the right picks (4, 3) and 45
		// units to the left picks (2, 3), while 35 units to the right is under 40 and gives null.
		assertEquals(new Point(4, 3), BoardUtils.getSwipeTarget(from, press, new Vector2(100, 60)));
		assertEquals(new Point(2, 3), BoardUtils.getSwipeTarget(from, press, new Vector2(10, 50)));
		assertEquals(new Point(3, 4), BoardUtils.getSwipeTarget(from, press, new Vector2(60, 100)));
		assertEquals(new Point(3, 2), BoardUtils.getSwipeTarget(from, press, new Vector2(50, 10)));
		assertNull(BoardUtils.getSwipeTarget(from, press, new Vector2(90, 55)));
		// A swipe off the right edge from x = 6, or below row 0, gives null.
		assertNull(BoardUtils.getSwipeTarget(new Point(6, 3), press, new Vector2(100, 55)));
		assertNull(BoardUtils.getSwipeTarget(new Point(3, 0), press, new Vector2(55, 10)));
	}

	/**
	 * The only move: the marked piece (2, 3) down, to line up with (3, 2) and (4, 2). The pair
	 * above it lies behind a blocker, so moving up is no move.
	 */
	private static final String[] DOWN = { ".......", "..0....", "..0....", "..#....", "..*....", "..100..", ".......", "......." };

	@Test
	public void hintIsTheOnlyMoveWithItsPieceLastOrNothing() throws Exception {
		startGame();
		passSplash();
		Piece[][] b = board(DOWN);
		// The two partner cells come first and the piece to move comes last.
		assertEquals(cells(3, 2, 4, 2, 2, 3), BoardUtils.findMatchCandidates(b));
		// A type-2 piece at (4, 2) breaks the only line, so no hint remains.
		b[4][2] = new Piece(false, 2);
		b[4][2].setGridPosition(new Point(4, 2));
		assertEquals(cells(), BoardUtils.findMatchCandidates(b));
	}

	@Test
	public void moveCandidatesUpAndDownRight() throws Exception {
		startGame();
		passSplash();
		// Looks the private method up by name and parameter types, so renaming it or changing its
		// signature breaks this test.
		Method moves = BoardUtils.class.getDeclaredMethod("findMoveCandidates", Piece[][].class, Piece.class);
		moves.setAccessible(true);
		// (3, 1) up, between (2, 2) and (4, 2); the cell below it is empty.
		Piece[][] b = board("..010..", "...*...", ".......");
		assertEquals(cells(2, 2, 4, 2), moves.invoke(null, b, marked));
		// (3, 1) up, under (3, 3) and (3, 4).
		b = board("...0...", "...0...", "...1...", "...*...", ".......");
		// The expected order lists (3, 4) before (3, 3).
		assertEquals(cells(3, 4, 3, 3), moves.invoke(null, b, marked));
		b = board(DOWN);
		assertEquals(cells(3, 2, 4, 2), moves.invoke(null, b, marked));
	}
}
