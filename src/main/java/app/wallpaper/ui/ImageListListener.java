package app.wallpaper.ui;

/**
 * Marks the image list screen; it declares no members.
 */
public interface ImageListListener {
}
