/*
 * Abstract base that declares a logger getter, which may throw RemoteException, and a logEvent
 * method for custom events.
 */
package app.logging;

import android.os.RemoteException;

import app.analytics.answers.CustomEventBuilder;
import app.analytics.answers.KitEventLogger;

public abstract class EventLoggerBase {
    public abstract KitEventLogger getLogger() throws RemoteException;
    public abstract void logEvent(CustomEventBuilder kitEvent);
}
