// Empty placeholder for tests and the start only: Robolectric 4.18.1's ShadowWallpaperManager refers to
// this class, which SDK 35 lacks.
package android.app.wallpaper;

public class WallpaperDescription {
}
