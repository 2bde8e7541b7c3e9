/*
 * Game behind the live wallpaper: create loads the images through Assets into a fresh
 * AssetManager, shows a WallpaperScreen bound to this game, then opens the ads agreement through
 * runActivity unless it was already accepted. setRunActivity must therefore be called before
 * create, or create fails on a null runActivity.
 */
package com.selladex.FlowersAndStars;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

public class LwpGdx extends Game {

	public int frameDuration = 100;//ms
	public boolean speedUp;
	public boolean settings_changed_flag;
	public RunActivity runActivity;

	//android side of the wallpaper
	public interface RunActivity {
		void runSetings();
		void runEULA();
		void runAds();
		boolean ifAdsAccepted();
		boolean isNetworkAvailable();
	}

	public void setRunActivity(RunActivity runActivity) {
		this.runActivity = runActivity;
	}

	@Override
	public void create() {
		Assets.instance.loadIMG(new AssetManager());
		setScreen(new WallpaperScreen(this));
		//ask for ads agreement
		if (!runActivity.ifAdsAccepted())
			runActivity.runEULA();
	}
}
