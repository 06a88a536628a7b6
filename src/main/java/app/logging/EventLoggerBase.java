package app.logging;

import android.os.RemoteException;

/**
 * Base for loggers that hand kit events to a remote logger.
 */
public abstract class EventLoggerBase {
    public abstract RemoteLogger getLogger() throws RemoteException;
    public abstract void logEvent(KitEvent kitEvent);
}
