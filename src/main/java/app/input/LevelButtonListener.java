/*
 * On touch release, opens the level the owning menu panel's player has reached, by loading its
 * LevelConfig and handing it, with the panel's screen, to SceneSwitcher.
 */
package app.input;

import app.board.ButtonClickListener;
import app.board.LevelConfig;
import app.game.SceneSwitcher;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class LevelButtonListener extends ButtonClickListener {
   final MainMenuPanel owner;

   LevelButtonListener(MainMenuPanel panel) {
      this.owner = panel;
   }

   // Opens the player's current level (stored 1-based, loaded 0-based).
   @Override
   public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      SceneSwitcher.openLevel(this.owner.screen, LevelConfig.loadLevel(this.owner.player.progress.level - 1));
      super.touchUp(event, x, y, pointer, button);
   }
}
