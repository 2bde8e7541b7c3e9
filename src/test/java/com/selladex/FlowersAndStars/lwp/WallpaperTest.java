/*
 * Robolectric tests of the running wallpaper. Each test starts the service through
 * WallpaperStart.attach and waits for the listener's screen. It then destroys the GL surface so
 * libGDX's thread stops drawing, and the test itself calls render, resize, tap, pan and the
 * lifecycle methods. Drawn frames come from the texture ShadowGLES20 saw bound last, offer walls
 * from AppBrain's log lines, and private WallpaperScreen state through reflection.
 */
package com.selladex.FlowersAndStars.lwp;

import static com.selladex.FlowersAndStars.lwp.WallpaperStart.drawnFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.selladex.FlowersAndStars.Assets;
import com.selladex.FlowersAndStars.WallpaperScreen;
import com.selladex.FlowersAndStars.lwp.AndroidLauncher.MyLiveWallpaperListener;

import gpu.ShadowGLES20;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WallpaperTest {
	private ServiceController<AndroidLauncher> service;
	private MyLiveWallpaperListener listener;
	private WallpaperScreen screen;

	/** Starts the wallpaper and lets libGDX's GL thread create the screen, then takes that thread's surface away,
	 * which stops its rendering, so that the test draws alone. */
	private void start(int glEsVersion) throws Exception {
		service = WallpaperStart.attach(glEsVersion);
		listener = (MyLiveWallpaperListener) Gdx.app.getApplicationListener();
		// Polls without a limit, since the screen is set on libGDX's GL thread some time after
		// attach returns.
		while (listener.getScreen() == null)
			Thread.sleep(20);
		GLSurfaceView view = (GLSurfaceView) ((AndroidGraphics) Gdx.graphics).getView();
		view.surfaceDestroyed(view.getHolder());
		screen = (WallpaperScreen) listener.getScreen();
	}

	/**
	 * The name must match a declared field of WallpaperScreen, or getDeclaredField throws
	 * NoSuchFieldException.
	 */
	private Object field(String name) throws Exception {
		Field field = WallpaperScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(screen);
	}

	/** Frames the screen moves on in 0.1 s. */
	private int framesIn100ms() {
		// A near-zero step first binds the current frame, so before reads a frame that was really
		// drawn.
		screen.render(0.001f);
		int before = drawnFrame();
		screen.render(0.1f);
		// Adding FRAMES keeps the count positive across the wrap: if FRAMES were 10, going from
		// frame 9 to 1 gives (1 - 9 + 10) % 10 = 2.
		return (drawnFrame() - before + WallpaperScreen.FRAMES) % WallpaperScreen.FRAMES;
	}

	private static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo())
			shadowOf(info).setConnectionStatus(on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	private static int offerWalls() {
		return ShadowLog.getLogsForTag("AppBrain").size();
	}

	@Test
	public void startRunsTheListenerAndOpensTheAgreement() throws Exception {
		start(0x20000);
		assertSame(service.get(), listener.runActivity);
		// 100 and true are the defaults Prefs shows when nothing is saved.
		assertEquals(100, listener.frameDuration);
		assertTrue(listener.speedUp);
		assertNull(ShadowToast.getTextOfLatestToast());
		// Eula is the first activity started, because create calls runEULA while ads are not
		// accepted.
		assertEquals(Eula.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aDeviceWithoutGles2GetsTheNoticeAndStillStarts() throws Exception {
		// 0x10000 is GLES 1.0: the R.string.GLES toast appears and the screen is still created.
		start(0x10000);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.GLES), ShadowToast.getTextOfLatestToast());
		assertNotNull(screen);
	}

	@Test
	public void animationLoopsTheFramesAndDrawsNothingWhilePausedOrHidden() throws Exception {
		start(0x20000);
		// At 100 ms per frame, a 0.1 s step advances exactly one frame.
		assertEquals(1, framesIn100ms());
		int frame = drawnFrame();
		// A 2.4 s step must leave the frame where it was.
		screen.render(2.4f);
		assertEquals(frame, drawnFrame());
		screen.pause();
		// Clears the recorded binding so that -1 proves nothing was drawn, rather than the old
		// frame being seen again.
		ShadowGLES20.boundTexture = 0;
		screen.render(0.1f);
		assertEquals(-1, drawnFrame());
		screen.show();
		screen.hide();
		screen.render(0.1f);
		assertEquals(-1, drawnFrame());
	}

	@Test
	public void resizeCoversTheScreenOnBothAxes() throws Exception {
		start(0x20000);
		Sprite sprite = (Sprite) field("sprite");
		OrthographicCamera camera = (OrthographicCamera) field("camera");
		// Portrait 720x1440: the height fills 1440 and the 9:16 image becomes 810 wide, so the
		// camera centres at x 405, half of 810.
		screen.resize(720, 1440);
		assertEquals(810, sprite.getWidth(), 0.01);
		assertEquals(1440, sprite.getHeight(), 0.01);
		assertEquals(405, camera.position.x, 0.01);
		// Landscape 1440x720: the width fills 1440, the height grows to 1440 * 16 / 9 = 2560, and
		// the camera centres at y 1280.
		screen.resize(1440, 720);
		assertEquals(1440, sprite.getWidth(), 0.01);
		assertEquals(2560, sprite.getHeight(), 0.01);
		assertEquals(1280, camera.position.y, 0.01);
	}

	@Test
	public void doubleTapOpensSettingsWhoseChangesReachRender() throws Exception {
		start(0x20000);
		// Takes the Eula start from create off the queue, so the next started activity is the one
		// the tap opens.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// A count of 2 makes this a double tap.
		screen.tap(10, 10, 2, 0);
		assertEquals(Prefs.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		SeekBar speed = prefs.findViewById(R.id.speed);
		CheckBox speedUp = prefs.findViewById(R.id.speedUp);
		assertEquals(100 - 20, speed.getProgress());
		assertTrue(speedUp.isChecked());
		speed.setProgress(50 - 20);
		speedUp.setChecked(false);
		// The listener already holds the new values, and 50 ms frames give 2 frames in 0.1 s; with
		// speedUp off, the pan below keeps that rate.
		assertEquals(50, listener.frameDuration);
		assertEquals(false, listener.speedUp);
		assertEquals(2, framesIn100ms());
		screen.pan(0, 0, 5, 0);
		assertEquals(2, framesIn100ms());
	}

	@Test
	public void panSpeedsUpUntilPanStopOrResume() throws Exception {
		start(0x20000);
		// Panning doubles the default rate to 2 frames in 0.1 s.
		screen.pan(0, 0, 5, 0);
		assertEquals(2, framesIn100ms());
		screen.panStop(0, 0, 0, 0);
		assertEquals(1, framesIn100ms());
		screen.pan(0, 0, 5, 0);
		screen.pause();
		screen.resume();
		assertEquals(1, framesIn100ms());
	}

	@Test
	public void adsComeAfter17MinutesThen8To16HoursAndWaitForTheNetwork() throws Exception {
		start(0x20000);
		// nextAdDay starts 17 minutes ahead, so integer division of the time left gives 16 as soon
		// as any time has passed.
		Calendar next = (Calendar) field("nextAdDay");
		long minutes = (next.getTimeInMillis() - System.currentTimeMillis()) / 60000;
		assertTrue(minutes >= 16 && minutes <= 17);
		int walls = offerWalls();
		next.setTimeInMillis(0);
		online(false);
		screen.render(0.1f);
		screen.render(0.1f);
		// No offer wall is asked for while offline, and exactly one once the network is back.
		assertEquals(walls, offerWalls());
		online(true);
		screen.render(0.1f);
		screen.render(0.1f);
		assertEquals(walls + 1, offerWalls());
		// Adds a minute before dividing, so a delay of exactly 8 hours that is a few milliseconds
		// shorter by now still counts as 8, not 7.
		long hours = (((Calendar) field("nextAdDay")).getTimeInMillis() - System.currentTimeMillis() + 60000) / 3600000;
		assertTrue(hours >= 8 && hours <= 16);
	}

	@Test
	public void destroyAfterARotationReleasesTheFramesAndShowsAnOfferWall() throws Exception {
		start(0x20000);
		int walls = offerWalls();
		// A configuration change stands for the rotation; the frames must keep live textures, with
		// nonzero handles, after it.
		service.get().onConfigurationChanged(new Configuration());
		assertNotEquals(0, Assets.instance.imgs.tRgs[0].getTexture().getTextureObjectHandle());
		service.destroy();
		// Destroy must dispose the textures, leaving handle 0, and ask for one offer wall.
		assertEquals(0, Assets.instance.imgs.tRgs[0].getTexture().getTextureObjectHandle());
		assertEquals(walls + 1, offerWalls());
	}
}
