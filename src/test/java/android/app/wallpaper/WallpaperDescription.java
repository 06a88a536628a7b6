// Host's part: an API 36 type that Robolectric 4.18.1's wallpaper shadow names in its methods; android-all 35 lacks it.
package android.app.wallpaper;

/**
 * Needs no members; the shadow only refers to the type.
 */
public final class WallpaperDescription {
}
