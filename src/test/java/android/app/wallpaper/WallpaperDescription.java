package android.app.wallpaper;

/**
 * Host shim, tests only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class,
 * which the SDK 35 runtime lacks, so WallpaperManager could not even load under the tests.
 */
public final class WallpaperDescription {
}
