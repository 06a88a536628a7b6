/*
 * Hands a service binder from the connection callback to one waiting caller through a single-slot
 * blocking queue. onServiceConnected puts the binder in, and takeBinder blocks until it is there.
 * takeBinder works once per connection object; a second call throws IllegalStateException.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A connection to an {@link AdvertisingIdInterface}.
 */
public final class AdServiceConnection implements ServiceConnection {

    public boolean connected = false;
    /**
     * Capacity 1: a second binder delivered before takeBinder runs blocks inside put until the
     * first one is taken.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    public AdServiceConnection(AdSdkStub client) {}

    /**
     * Returns the registered binder, blocking if necessary.
     */
    public IBinder takeBinder() throws InterruptedException {
        if (connected) {
            throw new IllegalStateException();
        }
        // The flag is set before the blocking take, so even a take that is interrupted still
        // counts as the single allowed call.
        connected = true;
        return binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // If this thread is interrupted while putting, the binder is dropped and takeBinder
            // keeps waiting.
            binderQueue.put(binder);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {}
}
