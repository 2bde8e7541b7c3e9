// Stand-in for the ad agreement SDK, which no registry here serves: a plain Accept/Decline dialog
// that reports to the listener set in AdConfig.
package com.buksjzdm.ogqfcgtm107797;

import android.app.Activity;
import android.app.AlertDialog;

public class Main {
	public Main(Activity activity) {
		new AlertDialog.Builder(activity).setTitle(AdConfig.eulaLanguage.name()).setCancelable(false)
				.setPositiveButton("Accept", (dialog, which) -> AdConfig.eulaListener.optinResult(true))
				.setNegativeButton("Decline", (dialog, which) -> AdConfig.eulaListener.optinResult(false))
				.show();
		AdConfig.eulaListener.showingEula();
	}
}
