/*
 * Robolectric tests of the Eula activity's ad agreement dialog, whose title is the AdConfig
 * language name that Main puts on it. One test accepts, then checks the stored acceptAds flag and
 * that the activity finishes. The other runs with a German locale, declines, and expects a toast,
 * a second dialog, and no finishing or acceptance on back.
 */
package com.selladex.FlowersAndStars.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EulaTest {

	/**
	 * Clicks the button, then runs the main looper so the click's callbacks run and any dialog
	 * they open is shown; the result is a different dialog only if the activity asked again.
	 */
	private static AlertDialog answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * False when the key was never written.
	 */
	private static boolean accepted(Eula eula) {
		return PreferenceManager.getDefaultSharedPreferences(eula).getBoolean("acceptAds", false);
	}

	@Test
	public void acceptingStoresAcceptAdsAndCloses() {
		Eula eula = Robolectric.buildActivity(Eula.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ENGLISH", shadowOf(dialog).getTitle());
		answer(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(accepted(eula));
		assertTrue(eula.isFinishing());
	}

	@Test
	@Config(qualifiers = "de")
	public void decliningWarnsAndAsksAgainInTheDevicesLanguageAndBackDoesNothing() {
		Eula eula = Robolectric.buildActivity(Eula.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("GERMAN", shadowOf(dialog).getTitle());
		AlertDialog again = answer(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(eula.getString(R.string.EULA), ShadowToast.getTextOfLatestToast());
		assertNotSame(dialog, again);
		assertTrue(again.isShowing());
		eula.onBackPressed();
		assertFalse(eula.isFinishing());
		assertFalse(accepted(eula));
	}
}
