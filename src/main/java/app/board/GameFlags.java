/*
 * Holds one global on/off switch, starting true, that any code can change.
 */
package app.board;

public final class GameFlags {
    public static boolean enabled = true;
}
