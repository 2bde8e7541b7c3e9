/*
 * Boots the wallpaper service under Robolectric the way the system binds it, then prints once a
 * second which frame image is bound and the surface size. attach is shared with WallpaperTest: it
 * sets the device's GLES version, creates AndroidLauncher, binds it, and attaches an engine
 * through the wallpaper service's binder interface. drawnFrame maps the texture last recorded by
 * ShadowGLES20 back to a frame index.
 */
package com.selladex.FlowersAndStars.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.selladex.FlowersAndStars.Assets;
import com.selladex.FlowersAndStars.WallpaperScreen;

import gpu.ShadowGLES20;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Starts the wallpaper as the system does and prints what it draws: mvn -B test -Dtest=WallpaperStart */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WallpaperStart {
	/** Attaches the wallpaper service to a 720x1440 surface on a device with that GLES version. */
	static ServiceController<AndroidLauncher> attach(int glEsVersion) throws Exception {
		ConfigurationInfo gles = new ConfigurationInfo();
		gles.reqGlEsVersion = glEsVersion;
		// reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 is GLES 2.0 and
		// 0x10000 is 1.0; it must be set before the service is created.
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setDeviceConfigurationInfo(gles);
		ServiceController<AndroidLauncher> service = Robolectric.buildService(AndroidLauncher.class).create();
		IBinder binder = service.get().onBind(new Intent(WallpaperService.SERVICE_INTERFACE));
		IBinder window = new Binder();
		// Proxy connection: asBinder gives the window token and every other method returns null.
		IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(
				IWallpaperConnection.class.getClassLoader(), new Class<?>[] {IWallpaperConnection.class},
				(proxy, method, args) -> method.getName().equals("asBinder") ? window : null);
		// 720x1440 is w360dp-h720dp at xhdpi's factor of 2; false marks the window as not a
		// preview.
		IWallpaperService.Stub.asInterface(binder).attach(connection, window,
				WindowManager.LayoutParams.TYPE_WALLPAPER, false, 720, 1440, new Rect(), 0, 1, null);
		// Runs the tasks posted to the main looper so the attach work has run before the
		// controller is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	/** The frame whose texture was bound last, or -1. */
	static int drawnFrame() {
		// Compares each frame's texture handle with the last bound handle, so resetting
		// boundTexture to 0 makes this -1 until a frame is bound again.
		for (int f = 0; f < WallpaperScreen.FRAMES; f++)
			if (Assets.instance.imgs.tRgs[f].getTexture().getTextureObjectHandle() == ShadowGLES20.boundTexture)
				return f;
		return -1;
	}

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		ServiceController<AndroidLauncher> service = attach(0x20000);
		for (int i = 1; i <= 5; i++) {
			// Waits in real time because libGDX renders on GLSurfaceView's own GL thread, not the
			// main looper.
			Thread.sleep(1000);
			System.out.println("second " + i + ": drew f" + drawnFrame() + ".jpg on "
					+ Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight());
		}
		service.destroy();
	}
}
