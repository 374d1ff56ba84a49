/*
 * Root libGDX game: the constructor turns on ad SDK logging and initializes the SDK with the
 * activity, then create() loads saves and assets and opens the splash screen. Leaderboard requests
 * are posted as message codes to a GameHandler, so the GameHelper calls run on the handler's
 * thread instead of the calling thread.
 */
package app.core;

import app.board.AppAdsBasic;
import app.board.BoardUtils;
import app.data.GameAssets;
import app.data.SaveManager;
import app.game.SplashScreen;

import android.os.Handler;

import com.ads.api.api.Admeng;
import com.ads.api.gamecenter.GameHelper;
import com.badlogic.gdx.Game;
import com.ckgame.petcrushlegend.activity.MainActivity;

public final class MainGame extends Game {

	public MainActivity activity = null;

	/**
	 * Values must match the cases in GameHandler.handleMessage; 206 has no case there and is
	 * dropped.
	 */
	private final int leaderboardMsg = 208, allLeaderboardsMsg = 209;
	private final int achievementsMsg = 207, noopMsg = 206;
	private Handler handler;

	public MainGame(MainActivity activity) {
		// The no-argument Handler binds to the Looper of the thread running this constructor,
		// which is where GameHandler's cases execute.
		handler = new GameHandler(this);
		this.activity = activity;

		// LOG
		Admeng.setOpenLog(true);

		// Initialize the ad SDK
		Admeng.init(activity, new AppAdsBasic(activity));

	}

	public static void beginSignIn() {
		GameHelper.beginUserInitiatedSignIn();
	}

	public final void showAllLeaderboards() {
		handler.sendEmptyMessage(allLeaderboardsMsg);
	}

	public final void sendNoopMessage() {
		handler.sendEmptyMessage(noopMsg);
	}

	@Override
	public final void create() {
		SaveManager.init(activity);
		GameAssets.releaseInstance();
		// Loading only starts here; SplashScreen polls GameAssets.update() each frame until it
		// finishes.
		GameAssets.getInstance().loadAssets();
		setScreen(new SplashScreen(this));

		BoardUtils.logSignature(activity, this, false, true);
	}

	public final MainActivity getActivity() {
		return this.activity;
	}

	@Override
	public final void dispose() {
		GameAssets.getInstance().dispose();
		super.dispose();
	}
}
