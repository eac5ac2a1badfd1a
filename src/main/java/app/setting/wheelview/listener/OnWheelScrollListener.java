package app.setting.wheelview.listener;

/**
 * Told when a picker wheel starts moving and when it has come to rest.
 */
public interface OnWheelScrollListener {
    void onScrollStart();

    void onScrollEnd();
}
