package app.stage;

import app.core.MainGame;
import app.game.PlayScreen;
import app.input.MainMenuPanel;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.data.GameAssets;

/**
 * Stage for a paused level. It has the same background layout as the result stages, with the
 * MainMenuPanel pause panel centred on the 800x1280 stage.
 */
public final class GameFailStage extends Stage {
    private MainGame game;
    private PlayScreen gameScreen;
    public GameFailStage(MainGame game, PlayScreen gameScreen) {
        super(800, 1280, true);
        this.game = game;
        this.gameScreen = gameScreen;

        {
            Image bgImage = new Image(GameAssets.getInstance().bgE1);
            bgImage.setOrigin(bgImage.getWidth()/2, bgImage.getHeight()/2);
            bgImage.setPosition(0, 640 - bgImage.getHeight()/2);
            bgImage.setScale(5f, 5f);
            addActor(bgImage);
        }

        {
            MainMenuPanel pausePanel = new MainMenuPanel(this.game, this.gameScreen);
            // Centres the panel. For example, a 600x400 panel lands at (100, 440).
            pausePanel.setPosition((800-pausePanel.getWidth())/2, (1280-pausePanel.getHeight())/2);
            addActor(pausePanel);
        }


    }
}
