// Stand-in for the device's GL, on the test and start class path only: GLSurfaceView's EglHelper gets
// a GL10 whose glGetString answers as GLES20 does and whose other calls do nothing. Robolectric loads
// GL inside its sandbox but GL10 outside it, so the stand-in implements both.
package gpu;

import android.opengl.GLES20;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.opengl.GLSurfaceView$EglHelper", isInAndroidSdk = false)
public class ShadowEglHelper {
	/**
	 * Android's EglHelper takes its GL from the EGL context; this proxy never asks the context.
	 */
	@Implementation
	protected GL createGL() {
		return (GL) Proxy.newProxyInstance(ShadowEglHelper.class.getClassLoader(), new Class<?>[] {GL.class, GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString") ? GLES20.glGetString((Integer) args[0]) : null);
	}
}
