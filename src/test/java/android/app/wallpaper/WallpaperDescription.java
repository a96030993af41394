package android.app.wallpaper;

/** Absent from SDK 35; Robolectric's wallpaper shadow names it. */
public class WallpaperDescription {
}
