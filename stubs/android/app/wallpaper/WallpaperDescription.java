// Stand-in: an empty copy of an Android 16 class that Robolectric's WallpaperManager shadow names,
// absent from the SDK 35 jar. Only on the test class path; no part of the app.
package android.app.wallpaper;

public class WallpaperDescription {
}
