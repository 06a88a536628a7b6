package app.core;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.util.HashMap;

import app.common.ScreenUtils;

/**
 * Loads one video frame off the main thread and hands it to the callback on the main thread, or
 * null when no frame could be loaded.
 */
public class VideoFrameTask extends AsyncTask {

    public FrameCallback callback;

    public VideoFrameTask(FrameCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Expects the first argument to be the video path or URL.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String url = (String) objects[0];
            // Remote sources go through the header overload with an empty header map; local paths
            // use the plain overload.
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }

            // frame at the saved playback position, milliseconds turned into microseconds
            final Bitmap bitmap = retriever.getFrameAtTime(ScreenUtils.framePositionMs * 1000,
                                                           MediaMetadataRetriever.OPTION_CLOSEST);
            return bitmap;
        } catch (Throwable throwable) {
            // A source that cannot be opened or decoded gives no frame; null tells the callback.
            return null;
        } finally {
            // Released on success and on failure alike.
            try {
                retriever.release();
            } catch (Throwable throwable) {
                // Rethrows the original throwable without wrapping, checked ones included.
                throw rethrow(throwable);
            }
        }
    }

    @Override
    public void onPostExecute(Object o) {
        Bitmap bitmap = (Bitmap) o;
        super.onPostExecute(bitmap);

        if (callback != null) {
            callback.onFrameReady(bitmap);
        }
    }

    // Rethrows the throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
