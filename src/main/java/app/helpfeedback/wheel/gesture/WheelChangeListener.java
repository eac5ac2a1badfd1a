/*
 * Callback for scroll offset changes and for the end of a scroll.
 */
package app.helpfeedback.wheel.gesture;

public interface WheelChangeListener {
    void onScrollChanged(int offset);

    void onScrollFinished();
}
