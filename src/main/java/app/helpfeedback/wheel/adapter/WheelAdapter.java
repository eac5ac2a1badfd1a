package app.helpfeedback.wheel.adapter;

/**
 * Wheel adapter.
 */
public interface WheelAdapter<T> {
}
