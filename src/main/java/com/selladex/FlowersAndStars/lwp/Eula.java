/*
 * Shows an ad SDK's consent screen in the device's language and loops until the user accepts it.
 * Acceptance stores acceptAds as true, which AndroidLauncher.ifAdsAccepted reads, and closes the
 * activity. Declining shows a message and opens the screen again.
 */
package com.selladex.FlowersAndStars.lwp;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.buksjzdm.ogqfcgtm107797.AdConfig;
import com.buksjzdm.ogqfcgtm107797.EulaListener;

import java.util.Locale;

public class Eula extends Activity {
	EulaListener eulaListener = new EulaListener() {

		@Override
		public void showingEula() {
			
		}
		@Override
		public void optinResult(boolean isAccepted) {
			// Declining starts a new consent screen at once, so the activity only finishes through
			// acceptance.
			if(!isAccepted) {
				//init again
				initEULA();
				Toast.makeText(Eula.this, getResources().getString(R.string.EULA), Toast.LENGTH_SHORT).show();
			}
			else {
				// commit writes synchronously, so the preference is stored before finish closes
				// the activity.
				PreferenceManager.getDefaultSharedPreferences(Eula.this).edit().putBoolean("acceptAds", true).commit();
				finish();
			}
				
		}
		
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		
		AdConfig.setAppId(0);
		AdConfig.setApiKey("YOUR_API_KEY");
		// The listener is registered before initEULA runs, so the consent result reaches
		// optinResult. Russian covers ru, be, hy and kk; any unlisted language falls back to
		// English.
		AdConfig.setEulaListener(eulaListener);
		// Language autodetect
        if (Locale.getDefault().getLanguage().equals("de"))
        	AdConfig.setEulaLanguage(AdConfig.EulaLanguage.GERMAN);
        else if(Locale.getDefault().getLanguage().equals("es")) 
        	AdConfig.setEulaLanguage(AdConfig.EulaLanguage.SPANISH);
        else if(Locale.getDefault().getLanguage().equals("fr")) 
        	AdConfig.setEulaLanguage(AdConfig.EulaLanguage.FRENCH);
        else if(Locale.getDefault().getLanguage().equals("it")) 
        	AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ITALIAN);
        else if(Locale.getDefault().getLanguage().equals("pt")) 
        	AdConfig.setEulaLanguage(AdConfig.EulaLanguage.PORTUGUESE);
        else if(Locale.getDefault().getLanguage().equals("ru") || Locale.getDefault().getLanguage().equals("be") || Locale.getDefault().getLanguage().equals("hy") || Locale.getDefault().getLanguage().equals("kk")) 
        	AdConfig.setEulaLanguage(AdConfig.EulaLanguage.RUSSIAN);
        else if(Locale.getDefault().getLanguage().equals("tr")) 
        	AdConfig.setEulaLanguage(AdConfig.EulaLanguage.TURKISH);
        else if(Locale.getDefault().getLanguage().equals("zh")) 
        	AdConfig.setEulaLanguage(AdConfig.EulaLanguage.CHINESE);
        else
        	AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);
    	initEULA();
	}
	/**
	 * Leaving this empty keeps the back button from closing the consent screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	private void initEULA(){
    	new com.buksjzdm.ogqfcgtm107797.Main(this);
	}

}
