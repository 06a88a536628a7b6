package app.core;

import android.graphics.Bitmap;

/**
 * Receives the frame that VideoFrameTask loaded, on the main thread.
 */
public interface FrameCallback {
    void onFrameReady(Bitmap bitmap);
}
