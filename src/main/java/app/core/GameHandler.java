/*
 * Turns integer message codes posted by MainGame into GameHelper calls on the handler's looper
 * thread; codes with no case, such as 206, fall to the no-op default.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import com.ads.api.gamecenter.GameHelper;

final class GameHandler extends Handler {

	final MainGame game;

	GameHandler(MainGame game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 209:
			GameHelper.showAllLeaderbiadrd();
			break;
		case 208:
			GameHelper.showLeaderbiadrd("CgkI8caB6r0DEAIQAA");
			break;
		case 207:
			GameHelper.showAchievement();
			break;
		default:
			break;
		}
	}

}
