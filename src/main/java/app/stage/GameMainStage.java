/*
 * Builds an 800x1280 result stage with a background scaled five times about its centre, a centred
 * ResultScreen panel and a RankPanel for the level played. showInterstitialAd shows an AdMob
 * interstitial through Admeng at most once per stage instance and logs the
 * admob_interstitials_mode config value.
 */
package app.stage;

import app.core.MainGame;
import app.data.GameAssets;
import app.game.PlayScreen;
import app.input.RankPanel;
import app.input.ResultScreen;

import android.util.Log;

import com.ads.api.api.Admeng;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class GameMainStage extends Stage {
    private boolean adShown = true;
    private MainGame game;
    private PlayScreen gameScreen;
    private RankPanel rankPanel;
    public GameMainStage(MainGame game, PlayScreen gameScreen) {
        // The true argument keeps the 800x1280 aspect ratio when the stage is fitted to the
        // screen.
        super(800, 1280, true);
        this.game = game;
        this.gameScreen = gameScreen;

        {
            Image bgImage = new Image(GameAssets.getInstance().bgE1);
            bgImage.setOrigin(bgImage.getWidth()/2, bgImage.getHeight()/2);
            // Puts the image's vertical centre at 640, half the 1280 height, before the 5x scale
            // about that centre.
            bgImage.setPosition(0, 640 - bgImage.getHeight()/2);
            bgImage.setScale(5f, 5f);
            addActor(bgImage);
        }



        {
            ResultScreen resultPanel = new ResultScreen(this.game, this.gameScreen);
            // Centring example: a panel 600 wide gets x = (800-600)/2 = 100.
            resultPanel.setPosition((800-resultPanel.getWidth())/2, (1280-resultPanel.getHeight())/2);
            addActor(resultPanel);
        }


        // 排行榜
        {
            rankPanel = new RankPanel(this.game, this.gameScreen.progress.level);
            // Pinned 128 units above the bottom edge, not centred like the result panel.
            rankPanel.setPosition(0, 128);
            addActor(rankPanel);
        }

    }

    public void showInterstitialAd() {
        // adShown starts true and is cleared on the first call, so later calls do nothing.
        if(adShown){
            Admeng.showAdmobI();
            adShown = false;
            Log.d("GameSuccessStage", "umeng admob_interstitials_mode : "
                    + Admeng.getAdBasic()
                    .getUmengVlaue(game.activity, "admob_interstitials_mode"));
        }
    }
}
