// Stand-in for the device's GPU, on the test and start class path only: under Robolectric GLES20's
// natives answer 0, null or false. This answers only what libGDX checks (shader and program status,
// glGetString, nonzero ids from Robolectric's own shadow) and keeps the last bound texture.
package gpu;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 extends org.robolectric.shadows.ShadowGLES20 {
	public static volatile int boundTexture;

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// Writes 1 for every pname, so every shader query reads 1, not just compile status.
		params.put(params.position(), 1);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
	}

	@Implementation
	protected static void glBindTexture(int target, int texture) {
		boundTexture = texture;
	}
}
