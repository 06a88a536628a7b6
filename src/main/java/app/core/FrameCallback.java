package app.core;

/**
 * Marker type with no methods; VideoFrameTask casts it to the concrete receiver.
 */
public interface FrameCallback {
}
