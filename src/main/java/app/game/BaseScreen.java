/*
 * Abstract root of the game's screens; it keeps the MainGame passed at construction so subclasses
 * can reach it.
 */
package app.game;

import app.core.MainGame;

/**
 * Base of the game's screens: holds the game that shows them.
 */
public abstract class BaseScreen {

	final MainGame game;

	public BaseScreen(MainGame game) {
		this.game = game;
	}
}
