// Stand-in for the ad agreement SDK's settings, which no registry here serves: it keeps the listener and language.
package com.buksjzdm.ogqfcgtm107797;

public class AdConfig {
	public enum EulaLanguage { ENGLISH, GERMAN, SPANISH, FRENCH, ITALIAN, PORTUGUESE, RUSSIAN, TURKISH, CHINESE }

	static EulaListener eulaListener;
	static EulaLanguage eulaLanguage = EulaLanguage.ENGLISH;

	public static void setAppId(int appId) {
	}

	public static void setApiKey(String apiKey) {
	}

	public static void setEulaListener(EulaListener listener) {
		eulaListener = listener;
	}

	public static void setEulaLanguage(EulaLanguage language) {
		eulaLanguage = language;
	}
}
