/*
 * Static helpers for a 7-column by 8-row match-three board stored as tiles[x][y], where a null
 * cell is empty, a BlockerPiece blocks runs and a busy piece is skipped. collectMatches and
 * canSwap share the private scanners getRowRunTiles and getColumnRunTiles, which walk outward from
 * one cell and return the same-type pieces that would make a run of three or more with it.
 * findMatchCandidates visits every usable cell and asks findMoveCandidates for same-type pieces
 * one swap away, stopping at the first cell that has some. getSwipeTarget turns a drag into the
 * neighbouring cell to swap with. The remaining methods gather pieces by row, column, 3x3 area or
 * type, bound-check cells, and log the package's first signature.
 */
package app.board;

import app.input.BlockerPiece;
import app.input.Piece;
import app.data.LevelData;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.util.Log;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public final class BoardUtils {
	
	private static String signatureHex = "30820253308201bca0030201020204525cf138300d06092a864886f70d0101050500306d310b300906035504061302434e31123010060355040813094755414e47444f4e473111300f060355040713085348454e5a48454e31123010060355040a1309496d6167696e65636e31123010060355040b1309496d6167696e65636e310f300d0603550403130648756e7465723020170d3133313031353037333933365a180f32303638303731383037333933365a306d310b300906035504061302434e31123010060355040813094755414e47444f4e473111300f060355040713085348454e5a48454e31123010060355040a1309496d6167696e65636e31123010060355040b1309496d6167696e65636e310f300d0603550403130648756e74657230819f300d06092a864886f70d010101050003818d0030818902818100d1ab1e2811a099a01da53ccc15bacdb5ce835061db24e87eed906f41a33eac1f75b0ee0b19974574a0cd55ea3a2b13c21c2575bf85a610ee3d11a9b215f36df3e2678fe6106668e46ef85e6c9a976eb17798c8998a7968d66daaaa18c2c5957addc3eb77b3e69581cab7ab2e64a3e657b4e7832378fcf6aacffc498613ced6210203010001300d06092a864886f70d010105050003818100234533f02e27dc8e64f095723fe18404a0a0ad1fce809fe70c5bd8f9764907414c1af4f39012fb3031b2c30c0db9c50b29e505b714d2044d8e1f1d75c4e392a226e37e3235151a362f61d6274e108c87df3e3f843ee5742fbda7efc06b773bc0468f5f3fe71b38a73fa6f52fc81ecbf3fa0101e43a8f0e67e1c2945f2eeade4e";
	
	/**
	 * Board width; every x index is checked against 0..columns-1 and is the first index of
	 * tiles[x][y].
	 */
	private static int columns = 7;
	/**
	 * Board height; every y index is checked against 0..rows-1 and is the second index of
	 * tiles[x][y].
	 */
	private static int rows = 8;
	
	
	/**
	 * Returns 1 + 2 + ... + n by looping, e.g. n = 4 gives 10; n of zero or less skips the loop
	 * and gives 0, and from n = 65536 the int sum overflows.
	 */
	public static int sumUpTo(int n) {
	    int sum = 0;
	    for(int i=1;i<=n;i++) {
			sum = sum + i;
	    }
	    return sum;
	}
	
	/**
	 * Finds the runs through movedTile, appends their pieces to fallingPieces and returns a gain
	 * code taken from the run sizes; movedTile itself is never added, because both scanners remove
	 * the source piece from their result.
	 */
	public static int collectMatches(
		ArrayList fallingPieces, 
		Piece[][] tiles, 
		Piece movedTile) {
		
		int gain = 0;
		
		// A null or fixed moved piece adds nothing to fallingPieces and scores 0.
		if (movedTile == null) {
			return gain;
		}		
		
		if (movedTile.isFixed()) {
			return gain;
		}
		
		// Passing -1 as the partner coordinate makes each scanner look on both sides of the moved
		// piece.
		ArrayList rowMatches = BoardUtils.getRowRunTiles(
			tiles, 
			movedTile.getPosition(), 
			-1,
			movedTile.type
		);
		
		ArrayList columnMatches = BoardUtils.getColumnRunTiles(
			tiles, 
			movedTile.getPosition(), 
			-1,
			movedTile.type
		);
		
		// Each list is empty or holds at least two other pieces, so its size plus one is the run
		// length. Row only: 2 others (run of 3) gives 0, 3 others gives 1, 4 or more gives 2.
		// Column only: 2 gives 0, 3 gives 3, 4 or more gives 2. Any row and column run together
		// gives 4.
		if (rowMatches.size() > 0 && columnMatches.size() > 0) {
			gain = 4;
		} else if (rowMatches.size() > 0 && columnMatches.size() == 0) {
			if (rowMatches.size() == 3) {
				gain = 1;
			}
			
			if (rowMatches.size() >= 4) {
				gain = 2;
			}
		} else if (rowMatches.size() == 0 && columnMatches.size() > 0) {
			if (columnMatches.size() == 3) {
				gain = 3;
			}
			
			if (columnMatches.size() >= 4) {
				gain = 2;
			}
		}
		
		// addAll does not remove duplicates, so a piece already in fallingPieces from an earlier
		// call can appear twice.
		fallingPieces.addAll(rowMatches);
		fallingPieces.addAll(columnMatches);
		
		return gain;
	}
	
	public static ArrayList getColumnTiles(
		Piece[][] tiles, 
		Piece movedTile, 
		boolean allTiles) {
		
		// movedTile must be non-null; only its x is used, to pick the column.
		int x = movedTile.getPosition().x;
		
		ArrayList columnTiles = new ArrayList();
		
		for (int y = 0; y < rows; y++) {
			// A null cell fails the instanceof test and falls through to the null check below, so
			// the order of these two tests does not matter for empty cells.
			if (tiles[x][y] instanceof BlockerPiece) {
				continue;
			}
			
			Piece t = tiles[x][y];
			
			if (t == null || t.busy) {
				continue;
			}
			
			// Pieces are added from y = 0 upward, so the list follows the column's index order.
			columnTiles.add(t);
		}
		
		return columnTiles;
	}
	
	public static ArrayList getRowTiles(
		Piece[][] tiles, 
		Piece movedTile, 
		boolean allTiles) {
		
		// Mirror of getColumnTiles: fixes y and collects every non-null, non-busy, non-blocker
		// piece from x = 0 to columns - 1.
		int y = movedTile.getPosition().y;
		
		ArrayList rowTiles = new ArrayList();
		
		for (int x = 0; x < columns; x++) {
			if (tiles[x][y] instanceof BlockerPiece) {
				continue;
			}
			
			Piece t = tiles[x][y];
			
			if (t == null || t.busy) {
				continue;
			}
			
			rowTiles.add(t);
		}
		
		return rowTiles;
	}
	
	private static ArrayList getRowRunTiles(
		Piece[][] tiles, 
		Point movedTilePos, 
		int exceptX, 
		int tileType) {
		
		// Walks along row srcY from srcX and returns the other pieces that would form a run with a
		// tileType piece at srcX: an empty list, or two or more pieces. Example, row types A A B A
		// A A C with srcX = 3, exceptX = -1: rightward x = 4, 5 match and x = 6 stops; leftward x
		// = 2 stops at once; result is the pieces at x = 4 and 5.
		ArrayList rowTiles = new ArrayList();
		
		int srcX = movedTilePos.x;
		int srcY = movedTilePos.y;
		
		// exceptX is the swap partner's x, or -1. With a partner to the left (srcX > exceptX) only
		// the right side is scanned, so the partner's own cell is never counted.
		if (srcX > exceptX || exceptX == -1) {
			for (int x = srcX + 1; x < columns; x++) {
				// Each walk stops at the first blocker, empty cell, busy piece, piece not of
				// tileType or fixed piece, so only an unbroken stretch next to the source counts.
				if (tiles[x][srcY] instanceof BlockerPiece) {
					break;
				}
				
				Piece t = tiles[x][srcY];
				
				if (t == null) {
					break;
				}
				
				if (t.busy) {
					break;
				}
				
				if (t.hasType(tileType)) {
					if (!t.isFixed()) {
						// The contains check keeps a piece from being listed twice when both walks
						// reach it.
						if (!rowTiles.contains(t)) {
							rowTiles.add(t);
						}
					} else {
						break;
					}
				} else {
					break;
				}
			}	
		}
		
		// With a partner only one side is scanned: two or more matches there return at once, and
		// fewer are cleared so the second block below (reached only when the partner is to the
		// right) starts from an empty list.
		if (exceptX != -1) {
			rowTiles.remove(tiles[srcX][srcY]);
			if (rowTiles.size() < 2) {
				rowTiles.clear();
			} else {
				return rowTiles;
			}
		}
		
		// Leftward walk, run when the partner is to the right of srcX or when there is no partner.
		if (srcX < exceptX || exceptX == -1) {
			for (int x = srcX - 1; x >= 0; x--) {
				if (tiles[x][srcY] instanceof BlockerPiece) {
					break;
				}
				
				Piece t = tiles[x][srcY];
				
				if (t == null) {
					break;
				}
				
				if (t.busy) {
					break;
				}
				
				if (t.hasType(tileType)) {
					if (!t.isFixed()) {
						if (!rowTiles.contains(t)) {
							rowTiles.add(t);
						}
					} else {
						break;
					}
				} else {
					break;
				}
			}
		}
		
		// Drops the piece at the source cell so the result holds only the other pieces of the run.
		rowTiles.remove(tiles[srcX][srcY]);
		
		// Fewer than two others would make a line shorter than three, so the result is emptied.
		if (rowTiles.size() < 2) {
			rowTiles.clear();
		}
		
		return rowTiles;
	}
	
	/**
	 * Same as getRowRunTiles but along y in column srcX, with exceptY as the partner's y.
	 */
	private static ArrayList getColumnRunTiles(
		Piece[][] tiles, 
		Point movedTilePos, 
		int exceptY, 
		int tileType) {
		
		ArrayList columnTiles = new ArrayList();
		
		int srcX = movedTilePos.x;
		int srcY = movedTilePos.y;		
		
		// With a partner at lower y only higher y is scanned, and with no partner both directions
		// are.
		if (srcY > exceptY || exceptY == -1) {
			for (int y = srcY + 1; y < rows; y++) {
				if (tiles[srcX][y] instanceof BlockerPiece) {
					break;
				}
				
				Piece t = tiles[srcX][y];
				
				if (t == null) {
					break;
				}
				
				if (t.busy) {
					break;
				}
				
				if (t.hasType(tileType)) {
					if (!t.isFixed()) {
						if (!columnTiles.contains(t)) {
							columnTiles.add(t);
						}
					} else {
						break;
					}
				} else {
					break;
				}
			}		
		}
		
		// A partner-side result of two or more returns at once; otherwise it is cleared before the
		// lower-y walk, which runs only when the partner has higher y or there is none.
		if (exceptY != -1) {
			columnTiles.remove(tiles[srcX][srcY]);
			if (columnTiles.size() < 2) {
				columnTiles.clear();
			} else {
				return columnTiles;
			}
		}
		
		if (srcY < exceptY || exceptY == -1) {
			for (int y = srcY - 1; y >= 0; y--) {
				if (tiles[srcX][y] instanceof BlockerPiece) {
					break;
				}
				
				Piece t = tiles[srcX][y];
				
				if (t == null) {
					break;
				}
				
				if (t.busy) {
					break;
				}
				
				if (t.hasType(tileType)) {
					if (!t.isFixed()) {
						if (!columnTiles.contains(t)) {
							columnTiles.add(t);
						}
					} else {
						break;
					}
				} else {
					break;
				}
			}
		}
		
		// The source piece is taken out and a result under two is cleared, so callers see an empty
		// list or at least two pieces.
		columnTiles.remove(tiles[srcX][srcY]);
		
		if (columnTiles.size() < 2) {
			columnTiles.clear();
		}
		
		return columnTiles;
	}
	
	public static ArrayList getNeighborTiles(
		Piece[][] tiles, 
		Piece movedTile, 
		boolean allTiles) {	
		
		// left and bottom are the lower corner of the 3x3 block centred on movedTile; the block
		// includes movedTile itself.
		int left = movedTile.getPosition().x - 1;
		int bottom = movedTile.getPosition().y - 1;
		
		int size = 3;
		
		ArrayList neighborTiles = new ArrayList();
		
		for (int x = 0; x < size; x++) {
			int tmpX = left + x;
			// Cells off the board are skipped, so a corner tile yields at most 4 pieces and an
			// edge tile at most 6.
			if (tmpX < 0 || tmpX >= columns) {
				continue;
			}
			
			for (int y = 0; y < size; y++) {
				int tmpY = bottom + y;
				if (tmpY < 0 || tmpY >= rows) {
					continue;
				}
				
				if (tiles[tmpX][tmpY] instanceof BlockerPiece) {
					continue;
				}
				
				Piece t = tiles[tmpX][tmpY];
				
				if (t == null || t.busy) {
					continue;
				}
				
				// Pieces are added column by column, lowest x first and lowest y first within a
				// column.
				neighborTiles.add(t);
			}
		}
		
		return neighborTiles;
	}
	
	public static ArrayList findTilesByType(Piece[][] tiles, int tileType, LevelData levelData, boolean allTiles) {
		// Collects every non-null, non-busy, non-blocker piece whose type equals tileType,
		// scanning column by column.
		ArrayList foundTiles = new ArrayList();
		
		// -1 picks a random type from the level's choices
		if (tileType == -1) {
			// libGDX MathUtils.random(int, int) includes both ends, so any index of
			// levelData.choices can be picked; choices is cast element by element to Integer.
			tileType = (Integer) levelData.choices.get(
				MathUtils.random(0, levelData.choices.size() - 1)
			);
		}
		
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				if (tiles[x][y] instanceof BlockerPiece) {
					continue;
				}
				
				Piece t = tiles[x][y];
				
				if (t == null || t.busy) {
					continue;
				}
				
				// Uses exact type equality, unlike the run scanners, which ask the piece through
				// hasType.
				if (t.type == tileType) {
					foundTiles.add(t);
				}
			}
		}	
		
		return foundTiles;
	}
	
	/**
	 * Maps a drag to the neighbouring cell it points at, or returns null. A drag from
	 * selectedTilePos to swipeMoveVector toward lower x or y picks the lower-index neighbour
	 * (x - 1 or y - 1); otherwise it picks the higher one. The axis is the one on which
	 * swipeMoveVector lies farther from selectedTilePos, with ties going to y. A distance under 40 on that axis counts as no swipe,
	 * and a neighbour off the board gives null.
	 */
	public static Point getSwipeTarget(
		Point srcTilePos, 
		Vector2 selectedTilePos, 
		Vector2 swipeMoveVector) {
		
		Point targetTilePos = null;
		
		// Without a source cell there is nothing to swap from.
		if (srcTilePos == null) {
			return targetTilePos;
		}
		
		// The dominant axis is the one with the larger absolute offset from selectedTilePos; equal
		// offsets count as y, because the comparison is strict.
		boolean alongX = Math.abs(swipeMoveVector.x - selectedTilePos.x) > Math.abs(swipeMoveVector.y - selectedTilePos.y);
		// This branch handles drags toward lower x or y; the else branch handles the rest.
		// Example: selected (100, 100), move (30, 110) gives dx 70 over dy 10, so x is dominant
		// and moveX < selX selects x - 1.
		if (alongX ? swipeMoveVector.x < selectedTilePos.x : swipeMoveVector.y < selectedTilePos.y) {
			float moveX = swipeMoveVector.x;
			float moveY = swipeMoveVector.y;
			float selX = selectedTilePos.x;
			float selY = selectedTilePos.y;
			
			// Repeats the axis choice so that each branch can apply the 40-unit threshold to the
			// dominant offset alone.
			if (Math.abs(moveX - selX) > Math.abs(moveY - selY)) {
				// A dominant offset under 40 counts as no swipe and returns null.
				if (Math.abs(moveX - selX) < 40) {
					return targetTilePos;
				}
				
				// x - 1 must still be a column, otherwise targetTilePos stays null.
				if (srcTilePos.x - 1 >= 0) {
					targetTilePos = new Point(
						srcTilePos.x - 1, 
						srcTilePos.y
					);
				}
			} else {
				if (Math.abs(moveY - selY) < 40) {
					return targetTilePos;
				}
				
				if (srcTilePos.y - 1 >= 0) {
					targetTilePos = new Point(
						srcTilePos.x, 
						srcTilePos.y - 1
					);
				}
			}
		} else {
			float moveX = swipeMoveVector.x;
			float moveY = swipeMoveVector.y;
			float selX = selectedTilePos.x;
			float selY = selectedTilePos.y;
			
			if (Math.abs(moveX - selX) > Math.abs(moveY - selY)) {
				if (Math.abs(moveX - selX) < 40) {
					return targetTilePos;
				}
				
				// The higher neighbour must satisfy x + 1 < columns, or the drag returns null.
				if (srcTilePos.x + 1 < columns) {
					targetTilePos = new Point(
						srcTilePos.x + 1, 
						srcTilePos.y
					);
				}
			} else {
				if (Math.abs(moveY - selY) < 40) {
					return targetTilePos;
				}
				
				if (srcTilePos.y + 1 < rows) {
					targetTilePos = new Point(
						srcTilePos.x, 
						srcTilePos.y + 1
					);
				}
			}
		}
		
		// Also returns null when either point carries a -1 coordinate, e.g. a source x of -1
		// dragged right would otherwise give target x 0.
		if (targetTilePos == null ||
			targetTilePos.x == -1 ||
			targetTilePos.y == -1||
			srcTilePos == null ||
			srcTilePos.x == -1 ||
			srcTilePos.y == -1) {
			return null;
		}
		
		return targetTilePos;
	}
	
	public static List findMatchCandidates(Piece[][] tiles) {
		// Returns the first hint found: the same-type points from findMoveCandidates for some
		// cell, followed by that cell's own point, or an empty list when no cell has any.
		List moves = new ArrayList();
		
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				// isEmptyCell is tested first so isLockedCell, which reads the piece's busy field,
				// is only reached for non-null cells.
				if (BoardUtils.isEmptyCell(tiles, x, y) ||
					BoardUtils.isBlockCell(tiles, x, y) ||
					BoardUtils.isLockedCell(tiles, x, y)) {
					continue;
				}
				
				Piece tile = tiles[x][y];
				
				// moves is replaced by each cell's own result rather than accumulated across
				// cells.
				moves = findMoveCandidates(tiles, tile);
				
				// findMoveCandidates returns either nothing or two or more points, so adding the
				// own cell makes the list at least three long and the check below returns it.
				if (moves.size() >= 2) {
					Point ownCell = new Point(x, y);
					if (!moves.contains(ownCell)) {
						moves.add(ownCell);
					}
					
					if (moves.size() > 2) {
						return moves;
					}
					// Clearing leaves moves empty when the scan ends, so the final return is empty
					// unless a hint was returned earlier.
					moves.clear();
				}
			}
		}
		
		return moves;
	}
	
	// True if either tile would form a run once placed where the other one is
	public static boolean canSwap(Piece[][] tiles, Piece t1, Piece t2) {
		// A null piece or board means no swap is possible.
		if (t1 == null || t2 == null || tiles == null) {
			return false;
		}
		
		int type1 = t1.type;
		int type2 = t2.type;
		
		// sameColumn marks a vertical swap: the row checks then scan both sides (-1), and the
		// column checks pass the partner's y so its cell is left out. Otherwise the swap is
		// treated as horizontal and the partner's x is passed to the row checks.
		boolean sameColumn = t1.getPosition().x == t2.getPosition().x;
		
		// Asks whether t2's type placed at t1's cell would line up with at least two existing
		// pieces in t1's row.
		if (getRowRunTiles(tiles, t1.getPosition(), sameColumn ? -1 : t2.getPosition().x, type2).size() > 0) {
			return true;
		}
		
		if (getColumnRunTiles(tiles, t1.getPosition(), sameColumn ? t2.getPosition().y : -1, type2).size() > 0) {
			return true;
		}
		
		// The same two checks are made the other way round, with t1's type at t2's cell; the first
		// check to find a run returns true.
		if (getRowRunTiles(tiles, t2.getPosition(), sameColumn ? -1 : t1.getPosition().x, type1).size() > 0) {
			return true;
		}
		
		if (getColumnRunTiles(tiles, t2.getPosition(), sameColumn ? t1.getPosition().y : -1, type1).size() > 0) {
			return true;
		}
		
		return false;
	}
	
	// Looks for tiles of the same type that would line up with this tile after one swap
	private static List findMoveCandidates(Piece[][] tiles, Piece tile) {
		// Each pattern returns at once when it fits, so the order of the blocks below sets which
		// hint is reported.
		List moves = new ArrayList();
		
		int tx = tile.getPosition().x;
		int ty = tile.getPosition().y;
		
		int type = tile.type;
		
		// leftUsable, rightUsable, belowUsable and aboveUsable record that the cell at x - 1, x + 1,
		// y - 1 or y + 1 holds a usable piece that is not empty, blocked or busy. The two-cell
		// patterns at the end read these flags. Each pattern returns at once with what it found, so
		// the first pattern that fits wins and the result is either empty or holds two or more
		// points.
		boolean leftUsable = false, rightUsable = false, belowUsable = false, aboveUsable = false;
		
		// The left group runs only when the cell at tx - 1 holds a usable piece; cells are always
		// tested for bounds, empty and blocker before locked, because isLockedCell and hasTileType
		// read the piece.
		if (isValidColumn(tx - 1) &&
			!isEmptyCell(tiles, tx - 1, ty) &&
			!isBlockCell(tiles, tx - 1, ty) &&
			!isLockedCell(tiles, tx - 1, ty)) {
			leftUsable = true;
			
			// Scans the 2x2 window x = tx - 2..tx - 1, y = ty - 1..ty, in x-major order,
			// collecting every cell of the tile's type, up to four points.
			for (int x = tx - 2; x < tx; x++) {
				for (int y = ty - 1; y <= ty; y++) {
					if (!isValidColumn(x) || !isValidRow(y) ||
						isEmptyCell(tiles, x, y) ||
						isBlockCell(tiles, x, y) ||
						isLockedCell(tiles, x, y)) {
						continue;
					}
					
					Point tile1 = new Point(x, y);
					
					if (hasTileType(tiles, x, y, type)) {
						if (!moves.contains(tile1)) {
							moves.add(tile1);
						}
					}
				}
			}
			
			// Three or more matches return at once; exactly two go through the filter below.
			if (moves.size() >= 2) {
				if (moves.size() > 2) {
					return moves;
				}
				
				// A pair is rejected if it shares a column; or if it shares a row other than ty
				// while (tx, ty - 1) is a blocker; or if one point is in column tx - 1 while (tx -
				// 2, ty) is off the board, empty or a blocker. Example tx = 3, ty = 4 with matches
				// (1, 4) and (2, 4): different x, same y equal to ty, and (1, 4) is a usable
				// piece, so no test rejects it and the pair is returned.
				if (((Point)moves.get(0)).x == ((Point)moves.get(1)).x ||
					(((Point)moves.get(0)).y == ((Point)moves.get(1)).y && ((Point)moves.get(0)).y != ty &&
					isValidRow(ty - 1) && isBlockCell(tiles, tx, ty - 1)) ||
					(((Point)moves.get(0)).x == tx - 1 || ((Point)moves.get(1)).x == tx - 1) && 
					!(isValidColumn(tx - 2) && !isEmptyCell(tiles, tx - 2, ty) && !isBlockCell(tiles, tx - 2, ty))
				) {
				
				} else {
					return moves;
				}
			}
			
			moves.clear();
			
			// Same test on the window y = ty + 1 down to ty, with the blocker check moved to (tx,
			// ty + 1).
			for (int x = tx - 2; x < tx; x++) {
				for (int y = ty + 1; y >= ty; y--) {
					if (!isValidColumn(x) || !isValidRow(y) ||
						isEmptyCell(tiles, x, y) ||
						isBlockCell(tiles, x, y) ||
						isLockedCell(tiles, x, y)) {
						continue;
					}
					
					Point tile2 = new Point(x, y);
					
					if (hasTileType(tiles, x, y, type)) {
						if (!moves.contains(tile2)) {
							moves.add(tile2);
						}
					}
				}
			}
			
			if (moves.size() >= 2) {
				if (moves.size() > 2) {
					return moves;
				}
				
				if (((Point)moves.get(0)).x == ((Point)moves.get(1)).x ||
					(((Point)moves.get(0)).y == ((Point)moves.get(1)).y && ((Point)moves.get(0)).y != ty &&
					isValidRow(ty + 1) && isBlockCell(tiles, tx, ty + 1)) ||
					(((Point)moves.get(0)).x == tx - 1 || ((Point)moves.get(1)).x == tx - 1) && 
					!(isValidColumn(tx - 2) && !isEmptyCell(tiles, tx - 2, ty) && !isBlockCell(tiles, tx - 2, ty))
				) {
				
				} else {
					return moves;
				}
			}
			
			moves.clear();
			
			// Walks row ty from tx - 3 toward tx and stops at the first cell that is off the
			// board, empty, blocked or busy. Starting at the far end, tx below 3 breaks at once
			// and finds nothing.
			for (int x = tx - 3; x < tx; x++) {
				if (!isValidColumn(x) || !isValidRow(ty) ||
					isEmptyCell(tiles, x, ty) ||
					isBlockCell(tiles, x, ty) ||
					isLockedCell(tiles, x, ty)) {
					break;
				}
				
				Point tile3 = new Point(x, ty);
				
				if (hasTileType(tiles, x, ty, type)) {
					if (!moves.contains(tile3)) {
						moves.add(tile3);
					}
				}
			}
			
			// Two same-type pieces in the three cells to the left are returned as a hint.
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();
			
			// The last left pattern needs both diagonal cells in column tx - 1, at ty - 1 and ty +
			// 1, to be usable and of the tile's type; any failing test leaves moves empty.
			if (!isValidColumn(tx - 1) || 
				!isValidRow(ty - 1) || !isValidRow(ty + 1) ||
				isEmptyCell(tiles, tx - 1, ty - 1) || 
				isEmptyCell(tiles, tx - 1, ty + 1) ||
				isBlockCell(tiles, tx - 1, ty - 1) || 
				isBlockCell(tiles, tx - 1, ty + 1) ||
				isLockedCell(tiles, tx - 1, ty - 1) || 
				isLockedCell(tiles, tx - 1, ty + 1) ||
				!hasTileType(tiles, tx - 1, ty - 1, type) ||
				!hasTileType(tiles, tx - 1, ty + 1, type)) {
				
			} else {
				Point tile4 = new Point(tx - 1, ty - 1);
				if (!moves.contains(tile4)) {
					moves.add(tile4);
				}
				
				Point tile5 = new Point(tx - 1, ty + 1);
				if (!moves.contains(tile5)) {
					moves.add(tile5);
				}
				
				if (moves.size() >= 2) {
					return moves;
				}
				
				moves.clear();
			}
		}
		
		// Right group, mirroring the left one: windows start at x = tx + 2 and move toward tx, and
		// the filters test column tx + 1 and the cell (tx + 2, ty).
		if (isValidColumn(tx + 1) &&
			!isEmptyCell(tiles, tx + 1, ty) &&
			!isBlockCell(tiles, tx + 1, ty) &&
			!isLockedCell(tiles, tx + 1, ty)) {
			rightUsable = true;
			
			for (int x = tx + 2; x > tx; x--) {
				for (int y = ty - 1; y <= ty; y++) {
					Point tile1 = new Point(x, y);
					
					if (!isValidColumn(x) || !isValidRow(y) ||
						isEmptyCell(tiles, x, y) ||
						isBlockCell(tiles, x, y) ||
						isLockedCell(tiles, x, y)) {
						continue;
					}
					
					if (hasTileType(tiles, x, y, type)) {
						if (!moves.contains(tile1)) {
							moves.add(tile1);
						}
					}
				}
			}
			
			if (moves.size() >= 2) {
				if (moves.size() > 2) {
					return moves;
				}
				
				// Filter for the lower window on the right: same column, or same row other than ty
				// with (tx, ty - 1) a blocker, or a point in column tx + 1 with (tx + 2, ty) off
				// the board, empty or blocked.
				if (((Point)moves.get(0)).x == ((Point)moves.get(1)).x ||
					(((Point)moves.get(0)).y == ((Point)moves.get(1)).y && ((Point)moves.get(0)).y != ty &&
					isValidRow(ty - 1) && isBlockCell(tiles, tx, ty - 1)) ||
					(((Point)moves.get(0)).x == tx + 1 || ((Point)moves.get(1)).x == tx + 1) && 
					!(isValidColumn(tx + 2) && !isEmptyCell(tiles, tx + 2, ty) && !isBlockCell(tiles, tx + 2, ty))) {
				} else {
					return moves;
				}
			}
			
			moves.clear();
			
			for (int x = tx + 2; x > tx; x--) {
				for (int y = ty + 1; y >= ty; y--) {
					if (!isValidColumn(x) || !isValidRow(y) ||
						isEmptyCell(tiles, x, y) ||
						isBlockCell(tiles, x, y) ||
						isLockedCell(tiles, x, y)) {
						continue;
					}
					
					Point tile2 = new Point(x, y);
					
					if (hasTileType(tiles, x, y, type)) {
						if (!moves.contains(tile2)) {
							moves.add(tile2);
						}
					}
				}
			}
			
			if (moves.size() >= 2) {
				if (moves.size() > 2) {
					return moves;
				}
				
				if (((Point)moves.get(0)).x == ((Point)moves.get(1)).x ||
					(((Point)moves.get(0)).y == ((Point)moves.get(1)).y && ((Point)moves.get(0)).y != ty &&
					isValidRow(ty + 1) && isBlockCell(tiles, tx, ty + 1)) ||
					(((Point)moves.get(0)).x == tx + 1 || ((Point)moves.get(1)).x == tx + 1) && 
					!(isValidColumn(tx + 2) && !isEmptyCell(tiles, tx + 2, ty) && !isBlockCell(tiles, tx + 2, ty))
				) {
				
				} else {
					return moves;
				}
			}
			
			moves.clear();	
			
			// Walks row ty from tx + 3 down to tx + 1, breaking at the first unusable cell, so tx
			// + 3 past the last column ends the walk before any cell is read.
			for (int x = tx + 3; x > tx; x--) {
				if (!isValidColumn(x) || !isValidRow(ty) ||
					isEmptyCell(tiles, x, ty) ||
					isBlockCell(tiles, x, ty) || 
					isLockedCell(tiles, x, ty)) {	
					break;
				}
				
				Point tile3 = new Point(x, ty);
				
				if (hasTileType(tiles, x, ty, type)) {
					if (!moves.contains(tile3)) {
						moves.add(tile3);
					}
				}
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();
			
			// Both diagonal cells in column tx + 1 must hold the tile's type.
			if (!isValidColumn(tx + 1) || 
				!isValidRow(ty - 1) || !isValidRow(ty + 1) ||
				isEmptyCell(tiles, tx + 1, ty - 1) || 
				isEmptyCell(tiles, tx + 1, ty + 1) ||
				isBlockCell(tiles, tx + 1, ty - 1) || 
				isBlockCell(tiles, tx + 1, ty + 1) ||
				isLockedCell(tiles, tx + 1, ty - 1) || 
				isLockedCell(tiles, tx + 1, ty + 1) ||
				!hasTileType(tiles, tx + 1, ty - 1, type) ||
				!hasTileType(tiles, tx + 1, ty + 1, type)) {
				
			} else {
				Point tile4 = new Point(tx + 1, ty - 1);
				
				if (!moves.contains(tile4)) {
					moves.add(tile4);
				}
				
				Point tile5 = new Point(tx + 1, ty + 1);
				
				if (!moves.contains(tile5)) {
					moves.add(tile5);
				}
				
				if (moves.size() >= 2) {
					return moves;
				}
				
				moves.clear();
			}
		}
			
		// Below group (y - 1 side): it mirrors the left group with x and y swapped, so the filters
		// compare y values first and check for a blocker at (tx - 1, ty) or (tx + 1, ty).
		if (isValidRow(ty - 1) &&
			!isEmptyCell(tiles, tx, ty - 1) &&
			!isBlockCell(tiles, tx, ty - 1) &&
			!isLockedCell(tiles, tx, ty - 1)) {
			belowUsable = true;
			
			for (int x = tx - 1; x <= tx; x++) {
				for (int y = ty - 2; y < ty; y++) {
					Point tile1 = new Point(x, y);
					
					if (!isValidColumn(x) || !isValidRow(y) ||
						isEmptyCell(tiles, x, y) ||
						isBlockCell(tiles, x, y) ||
						isLockedCell(tiles, x, y)) {
						continue;
					}
					
					if (hasTileType(tiles, x, y, type)) {
						if (!moves.contains(tile1)) {
							moves.add(tile1);
						}
					}
				}
			}

			if (moves.size() >= 2) {
				if (moves.size() > 2) {
					return moves;
				}
				
				// A pair in the same row is rejected, as is a same-column pair away from tx when
				// (tx - 1, ty) is a blocker, or a pair touching row ty - 1 while (tx, ty - 2) is
				// off the board, empty or a blocker.
				if (((Point)moves.get(0)).y == ((Point)moves.get(1)).y ||
					(((Point)moves.get(0)).x == ((Point)moves.get(1)).x && ((Point)moves.get(0)).x != tx &&
					isValidColumn(tx - 1) && isBlockCell(tiles, tx - 1, ty)) ||
					(((Point)moves.get(0)).y == ty - 1 || ((Point)moves.get(1)).y == ty - 1) && 
					!(isValidRow(ty - 2) && !isEmptyCell(tiles, tx, ty - 2) && !isBlockCell(tiles, tx, ty - 2))
				) {
				
				} else {
					return moves;
				}
			}
			
			moves.clear();
			
			for (int x = tx + 1; x >= tx; x--) {
				for (int y = ty - 2; y < ty; y++) {
					if (!isValidColumn(x) || !isValidRow(y) ||
						isEmptyCell(tiles, x, y) ||
						isBlockCell(tiles, x, y) ||
						isLockedCell(tiles, x, y)) {
						continue;
					}
					
					Point tile2 = new Point(x, y);
					
					if (hasTileType(tiles, x, y, type)) {
						if (!moves.contains(tile2)) {
							moves.add(tile2);
						}
					}
				}
			}
			
			if (moves.size() >= 2) {
				if (moves.size() > 2) {
					return moves;
				}
				
				if (((Point)moves.get(0)).y == ((Point)moves.get(1)).y ||
					(((Point)moves.get(0)).x == ((Point)moves.get(1)).x && ((Point)moves.get(0)).x != tx &&
					isValidColumn(tx + 1) && isBlockCell(tiles, tx + 1, ty)) ||
					(((Point)moves.get(0)).y == ty - 1 || ((Point)moves.get(1)).y == ty - 1) && 
					!(isValidRow(ty - 2) && !isEmptyCell(tiles, tx, ty - 2) && !isBlockCell(tiles, tx, ty - 2))
				) {
				
				} else {
					return moves;
				}
			}
			
			moves.clear();

			// Walks column tx from ty - 3 up to ty - 1, breaking at the first unusable cell.
			for (int y = ty - 3; y < ty; y++) {
				if (!isValidColumn(tx) || !isValidRow(y) ||
					isEmptyCell(tiles, tx, y) ||
					isBlockCell(tiles, tx, y) ||
					isLockedCell(tiles, tx, y)) {
					break;
				}
				
				Point tile3 = new Point(tx, y);
				
				if (hasTileType(tiles, tx, y, type)) {
					if (!moves.contains(tile3)) {
						moves.add(tile3);
					}
				}
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();
			
			// Both diagonal cells in row ty - 1, at tx - 1 and tx + 1, must match.
			if (!isValidRow(ty - 1) || 
				!isValidColumn(tx - 1) || !isValidColumn(tx + 1) ||
				isEmptyCell(tiles, tx - 1, ty - 1) || 
				isEmptyCell(tiles, tx + 1, ty - 1) ||
				isBlockCell(tiles, tx - 1, ty - 1) || 
				isBlockCell(tiles, tx + 1, ty - 1) ||
				isLockedCell(tiles, tx - 1, ty - 1) || 
				isLockedCell(tiles, tx + 1, ty - 1) ||
				!hasTileType(tiles, tx - 1, ty - 1, type) ||
				!hasTileType(tiles, tx + 1, ty - 1, type)) {
				
			} else {
				Point tile4 = new Point(tx - 1, ty - 1);
				
				if (!moves.contains(tile4)) {
					moves.add(tile4);
				}
				
				Point tile5 = new Point(tx + 1, ty - 1);
				
				if (!moves.contains(tile5)) {
					moves.add(tile5);
				}
				
				if (moves.size() >= 2) {
					return moves;
				}
				
				moves.clear();
			}
		}
		
		// Above group (y + 1 side), the mirror of the below group with windows starting at y = ty
		// + 2.
		if (isValidRow(ty + 1) &&
			!isEmptyCell(tiles, tx, ty + 1) &&
			!isBlockCell(tiles, tx, ty + 1) &&
			!isLockedCell(tiles, tx, ty + 1)) {
			aboveUsable = true;
			
			for (int x = tx - 1; x <= tx; x++) {
				for (int y = ty + 2; y > ty; y--) {
					Point tile1 = new Point(x, y);
					
					if (!isValidColumn(x) || !isValidRow(y) ||
						isEmptyCell(tiles, x, y) ||
						isBlockCell(tiles, x, y) ||
						isLockedCell(tiles, x, y)) {	
						continue;
					}
					
					if (hasTileType(tiles, x, y, type)) {
						if (!moves.contains(tile1)) {
							moves.add(tile1);
						}
					}
				}
			}
			
			if (moves.size() >= 2) {
				if (moves.size() > 2) {
					return moves;
				}
				
				if (((Point)moves.get(0)).y == ((Point)moves.get(1)).y ||
					(((Point)moves.get(0)).x == ((Point)moves.get(1)).x && ((Point)moves.get(0)).x != tx &&
					isValidColumn(tx - 1) && isBlockCell(tiles, tx - 1, ty)) ||
					(((Point)moves.get(0)).y == ty + 1 || ((Point)moves.get(1)).y == ty + 1) && 
					!(isValidRow(ty + 2) && !isEmptyCell(tiles, tx, ty + 2) && !isBlockCell(tiles, tx, ty + 2))
				) {
				
				} else {
					return moves;
				}
			}
			
			moves.clear();
			
			for (int x = tx + 1; x >= tx; x--) {
				for (int y = ty + 2; y > ty; y--) {
					Point tile2 = new Point(x, y);
					
					if (!isValidColumn(x) || !isValidRow(y) ||
						isEmptyCell(tiles, x, y) ||
						isBlockCell(tiles, x, y) || 
						isLockedCell(tiles, x, y)) {
						continue;
					}
					
					if (hasTileType(tiles, x, y, type)) {
						if (!moves.contains(tile2)) {
							moves.add(tile2);
						}
					}
				}
			}
			
			if (moves.size() >= 2) {
				if (moves.size() > 2) {
					return moves;
				}
				
				if (((Point)moves.get(0)).y == ((Point)moves.get(1)).y ||
					(((Point)moves.get(0)).x == ((Point)moves.get(1)).x && ((Point)moves.get(0)).x != tx &&
					isValidColumn(tx + 1) && isBlockCell(tiles, tx + 1, ty)) ||
					(((Point)moves.get(0)).y == ty + 1 || ((Point)moves.get(1)).y == ty + 1) && 
					!(isValidRow(ty + 2) && !isEmptyCell(tiles, tx, ty + 2) && !isBlockCell(tiles, tx, ty + 2))) {
				} else {
					return moves;
				}
			}
			
			moves.clear();

			// Walks column tx from ty + 3 down to ty + 1; ty + 3 past the last row breaks at once.
			for (int y = ty + 3; y > ty; y--) {
				if (!isValidColumn(tx) || !isValidRow(y) ||
					isEmptyCell(tiles, tx, y) ||
					isBlockCell(tiles, tx, y) || 
					isLockedCell(tiles, tx, y)) {
					break;
				}
				
				Point tile3 = new Point(tx, y);
				
				if (hasTileType(tiles, tx, y, type)) {
					if (!moves.contains(tile3)) {
						moves.add(tile3);
					}
				}
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();
			
			if (!isValidRow(ty + 1) || 
				!isValidColumn(tx - 1) || !isValidColumn(tx + 1) ||
				isEmptyCell(tiles, tx - 1, ty + 1) || 
				isEmptyCell(tiles, tx + 1, ty + 1) ||
				isBlockCell(tiles, tx - 1, ty + 1) || 
				isBlockCell(tiles, tx + 1, ty + 1) ||
				isLockedCell(tiles, tx - 1, ty + 1) || 
				isLockedCell(tiles, tx + 1, ty + 1) ||
				!hasTileType(tiles, tx - 1, ty + 1, type) ||
				!hasTileType(tiles, tx + 1, ty + 1, type)) {
				
			} else {
				Point tile4 = new Point(tx - 1, ty + 1);
				
				if (!moves.contains(tile4)) {
					moves.add(tile4);
				}
				
				Point tile5 = new Point(tx + 1, ty + 1);
				
				if (!moves.contains(tile5)) {
					moves.add(tile5);
				}
				
				if (moves.size() >= 2) {
					return moves;
				}
				
				moves.clear();
			}
		}
		
		// The eight two-cell patterns below are tried only after all four groups have failed. Each
		// needs one orthogonal neighbour flagged usable and another not, and two same-type pieces
		// in a line next to the tile, e.g. (tx - 1, ty + 1) and (tx - 1, ty + 2) here.
		if (leftUsable && !aboveUsable && 
			isValidColumn(tx - 1) &&
			isValidRow(ty + 1) && 
			isValidRow(ty + 2) &&
			!isEmptyCell(tiles, tx - 1, ty + 1) && 
			!isEmptyCell(tiles, tx - 1, ty + 2) &&
			!isBlockCell(tiles, tx - 1, ty + 1) && 
			!isBlockCell(tiles, tx - 1, ty + 2) &&
			!isLockedCell(tiles, tx - 1, ty + 1) && 
			!isLockedCell(tiles, tx - 1, ty + 2) &&
			hasTileType(tiles, tx - 1, ty + 1, type) &&
			hasTileType(tiles, tx - 1, ty + 2, type)) {
			
			Point tile4 = new Point(tx - 1, ty + 1);
			
			if (!moves.contains(tile4)) {
				moves.add(tile4);
			}
			
			Point tile5 = new Point(tx - 1, ty + 2);
			
			if (!moves.contains(tile5)) {
				moves.add(tile5);
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();			
		}

		// Same as above but on the lower side of column tx - 1, gated on belowUsable being false.
		if (leftUsable && !belowUsable &&
			isValidColumn(tx - 1) &&
			isValidRow(ty - 1) && 
			isValidRow(ty - 2) &&
			!isEmptyCell(tiles, tx - 1, ty - 1) && 
			!isEmptyCell(tiles, tx - 1, ty - 2) &&
			!isBlockCell(tiles, tx - 1, ty - 1) && 
			!isBlockCell(tiles, tx - 1, ty - 2) &&
			!isLockedCell(tiles, tx - 1, ty - 1) && 
			!isLockedCell(tiles, tx - 1, ty - 2) &&
			hasTileType(tiles, tx - 1, ty - 1, type) &&
			hasTileType(tiles, tx - 1, ty - 2, type)) {
			
			Point tile4 = new Point(tx - 1, ty - 1);
			
			if (!moves.contains(tile4)) {
				moves.add(tile4);
			}
			
			Point tile5 = new Point(tx - 1, ty - 2);
			
			if (!moves.contains(tile5)) {
				moves.add(tile5);
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();	
		}
		
		if (rightUsable && !aboveUsable &&
			isValidColumn(tx + 1) &&
			isValidRow(ty + 1) && 
			isValidRow(ty + 2) &&
			!isEmptyCell(tiles, tx + 1, ty + 1) && 
			!isEmptyCell(tiles, tx + 1, ty + 2) &&
			!isBlockCell(tiles, tx + 1, ty + 1) && 
			!isBlockCell(tiles, tx + 1, ty + 2) &&
			!isLockedCell(tiles, tx + 1, ty + 1) && 
			!isLockedCell(tiles, tx + 1, ty + 2) &&
			hasTileType(tiles, tx + 1, ty + 1, type) &&
			hasTileType(tiles, tx + 1, ty + 2, type)) {
			
			Point tile4 = new Point(tx + 1, ty + 1);
			
			if (!moves.contains(tile4)) {
				moves.add(tile4);
			}
			
			Point tile5 = new Point(tx + 1, ty + 2);
			
			if (!moves.contains(tile5)) {
				moves.add(tile5);
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();			
		}
		
		// Lower side of column tx + 1; this pattern is gated on rightUsable and on aboveUsable
		// being false.
		if (rightUsable && !aboveUsable &&
			isValidColumn(tx + 1) &&
			isValidRow(ty - 1) && 
			isValidRow(ty - 2) &&
			!isEmptyCell(tiles, tx + 1, ty - 1) && 
			!isEmptyCell(tiles, tx + 1, ty - 2) &&
			!isBlockCell(tiles, tx + 1, ty - 1) && 
			!isBlockCell(tiles, tx + 1, ty - 2) &&
			!isLockedCell(tiles, tx + 1, ty - 1) && 
			!isLockedCell(tiles, tx + 1, ty - 2) &&
			hasTileType(tiles, tx + 1, ty - 1, type) &&
			hasTileType(tiles, tx + 1, ty - 2, type)) {
			
			Point tile4 = new Point(tx + 1, ty - 1);
			
			if (!moves.contains(tile4)) {
				moves.add(tile4);
			}
			
			Point tile5 = new Point(tx + 1, ty - 2);
			
			if (!moves.contains(tile5)) {
				moves.add(tile5);
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();			
		}
		
		// Pairs along row ty + 1 to the left, needing above usable and left not usable.
		if (aboveUsable && !leftUsable && 
			isValidRow(ty + 1) &&
			isValidColumn(tx - 1) && 
			isValidColumn(tx - 2) &&
			!isEmptyCell(tiles, tx - 1, ty + 1) && 
			!isEmptyCell(tiles, tx - 2, ty + 1) &&
			!isBlockCell(tiles, tx - 1, ty + 1) && 
			!isBlockCell(tiles, tx - 2, ty + 1) &&
			!isLockedCell(tiles, tx - 1, ty + 1) && 
			!isLockedCell(tiles, tx - 2, ty + 1) &&
			hasTileType(tiles, tx - 1, ty + 1, type) &&
			hasTileType(tiles, tx - 2, ty + 1, type)) {
			
			Point tile4 = new Point(tx - 1, ty + 1);
			
			if (!moves.contains(tile4)) {
				moves.add(tile4);
			}
			
			Point tile5 = new Point(tx - 2, ty + 1);
			
			if (!moves.contains(tile5)) {
				moves.add(tile5);
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();			
		}
		
		if (belowUsable && !leftUsable && 
			isValidRow(ty - 1) &&
			isValidColumn(tx - 1) && 
			isValidColumn(tx - 2) &&
			!isEmptyCell(tiles, tx - 1, ty - 1) && 
			!isEmptyCell(tiles, tx - 2, ty - 1) &&
			!isBlockCell(tiles, tx - 1, ty - 1) && 
			!isBlockCell(tiles, tx - 2, ty - 1) &&
			!isLockedCell(tiles, tx - 1, ty - 1) && 
			!isLockedCell(tiles, tx - 2, ty - 1) &&
			hasTileType(tiles, tx - 1, ty - 1, type) &&
			hasTileType(tiles, tx - 2, ty - 1, type)) {
			
			Point tile4 = new Point(tx - 1, ty - 1);
			
			if (!moves.contains(tile4)) {
				moves.add(tile4);
			}
			
			Point tile5 = new Point(tx - 2, ty - 1);
			
			if (!moves.contains(tile5)) {
				moves.add(tile5);
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();			
		}
		
		// Pairs along row ty + 1 to the right, needing above usable and right not usable.
		if (aboveUsable && !rightUsable && 
			isValidRow(ty + 1) &&
			isValidColumn(tx + 1) && 
			isValidColumn(tx + 2) &&
			!isEmptyCell(tiles, tx + 1, ty + 1) && 
			!isEmptyCell(tiles, tx + 2, ty + 1) &&
			!isBlockCell(tiles, tx + 1, ty + 1) && 
			!isBlockCell(tiles, tx + 2, ty + 1) &&
			!isLockedCell(tiles, tx + 1, ty + 1) && 
			!isLockedCell(tiles, tx + 2, ty + 1) &&
			hasTileType(tiles, tx + 1, ty + 1, type) &&
			hasTileType(tiles, tx + 2, ty + 1, type)) {
			
			Point tile4 = new Point(tx + 1, ty + 1);
			
			if (!moves.contains(tile4)) {
				moves.add(tile4);
			}
			
			Point tile5 = new Point(tx + 2, ty + 1);
			
			if (!moves.contains(tile5)) {
				moves.add(tile5);
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();			
		}
		
		if (belowUsable && !rightUsable && 
			isValidRow(ty - 1) &&
			isValidColumn(tx + 1) && 
			isValidColumn(tx + 2) &&
			!isEmptyCell(tiles, tx + 1, ty - 1) && 
			!isEmptyCell(tiles, tx + 2, ty - 1) &&
			!isBlockCell(tiles, tx + 1, ty - 1) && 
			!isBlockCell(tiles, tx + 2, ty - 1) &&
			!isLockedCell(tiles, tx + 1, ty - 1) && 
			!isLockedCell(tiles, tx + 2, ty - 1) &&
			hasTileType(tiles, tx + 1, ty - 1, type) &&
			hasTileType(tiles, tx + 2, ty - 1, type)) {
			
			Point tile4 = new Point(tx + 1, ty - 1);
			
			if (!moves.contains(tile4)) {
				moves.add(tile4);
			}
			
			Point tile5 = new Point(tx + 2, ty - 1);
			
			if (!moves.contains(tile5)) {
				moves.add(tile5);
			}
			
			if (moves.size() >= 2) {
				return moves;
			}
			
			moves.clear();				
		}
		
		// Reached only when no pattern fit; every earlier clear leaves this list empty.
		return moves;	
	}
	
	public static void logSignature(Context context, Game game, boolean caller, boolean flagFirst) {
		// Writes the app's first package signature, as hex characters, to the debug log under the
		// tag key_data_info.
		Log.d("key_data_info", getAppSignature(context));
	}
	
	private static String getAppSignature(Context context) {
		String sig = "";
		try {
			// GET_SIGNATURES asks the package manager to fill PackageInfo.signatures for this
			// app's own package.
			PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signArr = pkgInfo.signatures;
			Signature sign = signArr[0];
			// toCharsString gives the signature bytes as hexadecimal characters; only the first
			// entry of the array is used.
			sig = sign.toCharsString();
		} catch (PackageManager.NameNotFoundException e1) {
			
		}
		
		// If the package lookup throws NameNotFoundException, the exception is swallowed and sig
		// keeps its initial value.
		return sig;
    }
	
	public static boolean isInvalidTile(Piece tile) {
		// A piece is unusable when absent, busy, or not yet marked ready.
		return tile == null || tile.busy || !tile.ready;
	}
	
	public static boolean isEmptyCell(Piece[][] tiles, int x, int y) {
		// Off-board coordinates and a null board are not "empty", so callers pair this with their
		// own bounds checks.
		return tiles != null && isValidColumn(x) && 
			isValidRow(y) && tiles[x][y] == null;
	}
	
	public static boolean isLockedCell(Piece[][] tiles, int x, int y) {
		// Locked means the piece is busy; the cell must hold a piece, so callers test isEmptyCell
		// first.
		return tiles != null && isValidColumn(x) && 
			isValidRow(y) && tiles[x][y].busy == true;
	}
	
	public static boolean isValidColumn(int x) {
		return x >= 0 && x < columns;
	}
	
	public static boolean isValidRow(int y) {
		return y >= 0 && y < rows;
	}
	
	public static boolean isBlockCell(Piece[][] tiles, int x, int y) {
		// False for a null cell or an off-board position, since instanceof fails on null.
		return tiles != null && isValidColumn(x) && 
			isValidRow(y) && tiles[x][y] instanceof BlockerPiece;
	}
	
	private static boolean hasTileType(Piece[][] tiles, int x, int y, int type) {
		// Compares type exactly and reads the piece, so the cell must be non-null; every use in
		// this class follows a failed isEmptyCell check.
		return tiles != null && isValidColumn(x) && 
			isValidRow(y) && tiles[x][y].type == type;
	}
	
}
