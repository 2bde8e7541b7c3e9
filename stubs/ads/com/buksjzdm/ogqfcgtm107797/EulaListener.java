// Stand-in for the ad agreement SDK's listener, which no registry here serves.
package com.buksjzdm.ogqfcgtm107797;

public interface EulaListener {
	void showingEula();
	void optinResult(boolean isAccepted);
}
