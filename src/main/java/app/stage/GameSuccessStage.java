/*
 * Builds the stage around ResultPanel2, which receives the game and the play screen.
 * showInterstitialAd shows an AdMob interstitial through Admeng at most once per instance, because
 * adShown turns false on the first call. It also logs the admob_interstitials_mode value read from
 * the ad settings.
 */
package app.stage;

import app.core.MainGame;
import app.data.GameAssets;
import app.game.PlayScreen;
import app.input.ResultPanel2;

import android.util.Log;

import com.ads.api.api.Admeng;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Stage for a lost level: a background and a centred ResultPanel2 on an 800x1280 virtual stage.
 */
public final class GameSuccessStage extends Stage {
    private boolean adShown = true;
    private MainGame game;
    private PlayScreen gameScreen;
    public GameSuccessStage(MainGame game, PlayScreen gameScreen) {
        // The true argument keeps the 800x1280 aspect ratio when the stage is fitted to the
        // screen.
        super(800, 1280, true);
        this.game = game;
        this.gameScreen = gameScreen;

        {
            Image bgImage = new Image(GameAssets.getInstance().bgE1);
            bgImage.setOrigin(bgImage.getWidth()/2, bgImage.getHeight()/2);
            // Puts the image's vertical centre at 640 before the 5x scale about its own centre.
            bgImage.setPosition(0, 640 - bgImage.getHeight()/2);
            bgImage.setScale(5f, 5f);
            addActor(bgImage);
        }

        {
            ResultPanel2 gameOverPanel = new ResultPanel2(this.game, this.gameScreen);
            // Centring example: a panel 600 wide gets x = (800-600)/2 = 100.
            gameOverPanel.setPosition((800-gameOverPanel.getWidth())/2, (1280-gameOverPanel.getHeight())/2);
            addActor(gameOverPanel);
        }
    }

    public void showInterstitialAd() {
        if(adShown){
            Admeng.showAdmobI();
            adShown = false;
            Log.d("GameSuccessStage", "umeng admob_interstitials_mode : "
                    + Admeng.getAdBasic()
                    .getUmengVlaue(game.activity, "admob_interstitials_mode"));
        }
    }
}
