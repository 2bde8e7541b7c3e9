package com.selladex.FlowersAndStars.lwp;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.selladex.FlowersAndStars.Assets;
import com.selladex.FlowersAndStars.LwpGdx;

public class AndroidLauncher extends AndroidLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, LwpGdx.RunActivity {
	
	ApplicationListener listener;
	static SharedPreferences mySharedPreferences;

	//////Listener for Live Wallpaper
	public static class  MyLiveWallpaperListener extends LwpGdx implements AndroidWallpaperListener {
		@Override
		public void offsetChange(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			
		}

		@Override
		public void previewStateChange(boolean isPreview) {
			
		}

		@Override
		public void iconDropped(int x, int y) {
		}
		public void onPreferenceChanged (SharedPreferences sp) {
			// Keeps the value already in frameDuration when "speed" has never been stored.
			frameDuration = sp.getInt("speed", frameDuration);
			speedUp = sp.getBoolean("speedUp", true);
			// render applies the new frame duration on its next call and then clears this flag.
			settings_changed_flag = true;
		}
	}
	//////////////////////

	//on create wallpaper application
	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		
	    //init banners
	    AppBrain.init(this);
	    
		// Check if the device supports OpenGL ES 2.0.
	    final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
	    // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means ES 2.0.
	    final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
	    
		//show error
		if(!supportsEs2) {
	    	// Only a notice. Initialization continues either way.
	    	Toast.makeText(this,  getResources().getString(R.string.GLES), Toast.LENGTH_LONG).show();
	    }
		// create the configuration for the listener
	    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	    config.useAccelerometer = false;
	    config.useCompass = false;
	    config.disableAudio = true; //wallpaper don't make a sounds
	    // Without this, taps and pans never reach the GestureDetector in WallpaperScreen.
	    config.getTouchEventsForLiveWallpaper=true;

	    // create the live wall paper
	    listener = new MyLiveWallpaperListener();
		// Registered before the first manual read so that later edits also reach the listener.
		mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	    mySharedPreferences.registerOnSharedPreferenceChangeListener(this);
		((MyLiveWallpaperListener) listener).onPreferenceChanged(mySharedPreferences);
		((MyLiveWallpaperListener) listener).setRunActivity(this);
		initialize(listener, config); 
	}//on create
	
	//on destroy
	public void onDestroy() {
		// isRotated marks a destroy caused while a configuration change is handled. In that case the
		// assets are kept and the flag is reset. Otherwise the assets are released and an offer wall
		// is shown if online.
		if (!mySharedPreferences.getBoolean("isRotated", false)) {
	    	Assets.instance.dispose();
			if(isNetworkAvailable())
				AppBrain.getAds().showOfferWall(this);			
	
		}
		else
			mySharedPreferences.edit().putBoolean("isRotated", false).commit();
		super.onDestroy();
		Log.i("Destroy", "+");
	};
	
	//on run settings activity
	public void runSetings(){
		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW); 
		myIntent.setClass(getApplicationContext(), Prefs.class);
		// A service context can start an activity only with FLAG_ACTIVITY_NEW_TASK.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(myIntent);
	}
	
	//on run accept activity
	public void runEULA() {
		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW); 
		myIntent.setClass(getApplicationContext(), Eula.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(myIntent);	
	}
	
	//on run ads
	public void runAds() {
		AppBrain.getAds().showOfferWall(this);
	}
	
	//user accepts ads
	public boolean ifAdsAccepted() {
		// Stays false until Eula stores acceptAds after the user accepts.
		return mySharedPreferences.getBoolean("acceptAds", false);
	}
	
	//if network is available
	public boolean isNetworkAvailable() {
		boolean outcome = false;
		Context context = getApplicationContext();
		// A null context, no network entries, or no connected entry all give false.
		if(context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
			for(NetworkInfo tempNetworkInfo:networkInfos) {
				if(tempNetworkInfo.isConnected()) {//check if network is connected, and if it is, stop checking 
					outcome = true;
					break;
				}
			}
		}
		return outcome;
	}



	//on conf changed
	public void onConfigurationChanged(Configuration newConfig) {
		// commit writes synchronously, so the flag is stored before onDestroy reads it. A service
		// outlives a rotation, so the flag is cleared once the change is handled.
		mySharedPreferences.edit().putBoolean("isRotated", true).commit();
		super.onConfigurationChanged(newConfig);
		mySharedPreferences.edit().putBoolean("isRotated", false).commit();
	};
	
	//on share pref changed listener
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		((MyLiveWallpaperListener) listener).onPreferenceChanged(sharedPreferences);
	} //on pref changed
	

}
