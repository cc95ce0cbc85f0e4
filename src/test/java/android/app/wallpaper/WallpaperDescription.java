package android.app.wallpaper;

/** Empty SDK 36 class that Robolectric 4.18.1's WallpaperManager shadow names; android-all 15 lacks it. */
public class WallpaperDescription {
}
