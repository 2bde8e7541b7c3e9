/*
 * Settings screen that writes the animation speed and the speedUp flag straight into the default
 * shared preferences. onCreate loads the saved values into a seek bar and a check box and
 * registers this activity as the listener of both. Every change is committed at once, under the
 * keys speed and speedUp.
 */
package com.selladex.FlowersAndStars.lwp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

public class Prefs extends Activity implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {
	private static final int MIN_SPEED = 20;//ms, the seek bar starts here
	SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prefs);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		SeekBar speed = findViewById(R.id.speed);
		// Progress is the frame time minus MIN_SPEED: the default 100 ms shows as 80, and moving
		// the bar to 30 stores 50 ms.
		speed.setProgress(sp.getInt("speed", 100) - MIN_SPEED);
		speed.setOnSeekBarChangeListener(this);
		CheckBox speedUp = findViewById(R.id.speedUp);
		speedUp.setChecked(sp.getBoolean("speedUp", true));
		speedUp.setOnCheckedChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		sp.edit().putInt("speed", progress + MIN_SPEED).commit();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		sp.edit().putBoolean("speedUp", isChecked).commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
