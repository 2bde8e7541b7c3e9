// Stand-in for the device's EGL context, on the test and start class path only: it has no GL of its own.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	/**
	 * Drops the handle, which Android's class keeps.
	 */
	public EGLContextImpl(long handle) {
	}

	public GL getGL() {
		return null;
	}
}
