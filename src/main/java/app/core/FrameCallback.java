package app.core;

import android.graphics.Bitmap;

/**
 * Receives the frame that VideoFrameTask loaded, or null when none could be loaded, on the main
 * thread.
 */
public interface FrameCallback {
    void onFrameReady(Bitmap bitmap);
}
