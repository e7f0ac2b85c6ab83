// Test host gap, not an app class: Robolectric 4.18.1's WallpaperManager shadow names this
// Android 16 class, which the SDK 35 jar lacks; without it any WallpaperManager use fails.
package android.app.wallpaper;

public final class WallpaperDescription {
}
