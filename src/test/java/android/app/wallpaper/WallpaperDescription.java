package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this SDK 36 class in a method's signature, so the
 * shadow can't load on SDK 35 without it. Test class path only; nothing uses it.
 */
public final class WallpaperDescription {
}
