/*
 * Android entry point: it builds a default libGDX configuration and starts MainGame, which
 * receives this activity, as the application listener.
 */
package com.ckgame.petcrushlegend.activity;

import android.os.Bundle;

import app.core.MainGame;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The launcher activity: runs MainGame on libGDX's Android backend.
 */
public class MainActivity extends AndroidApplication {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// initialize puts the Android backend into Gdx's static fields, which the tests overwrite
		// afterwards.
		initialize(new MainGame(this), config);
	}
}
