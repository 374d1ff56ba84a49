// Stand-in for Google Play Games sign-in: the sign-in result callbacks.
package com.ads.api.gamecenter;

public interface GameHelperListener {

	void onSignInFailed();

	void onSignInSucceeded();
}
