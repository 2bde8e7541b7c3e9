// Stand-in for the AppBrain ad SDK, which no registry here serves: it logs each offer wall asked for.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
	private static final Ads ADS = new Ads();

	/**
	 * Does nothing, unlike AppBrain's init, which starts the SDK.
	 */
	public static void init(Context context) {
	}

	public static Ads getAds() {
		return ADS;
	}

	public static class Ads {
		public void showOfferWall(Context context) {
			Log.i("AppBrain", "offer wall asked for");
		}
	}
}
