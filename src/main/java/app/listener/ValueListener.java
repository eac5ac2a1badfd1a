package app.listener;

/**
 * Callbacks for index, size and offset changes; size and offset changes also carry a vTag
 * argument.
 */
public interface ValueListener {
    /**
     * Called when index changed.
     */
    void onIndexChanged(int index);

    /**
     * Called when size changed.
     */
    void onSizeChanged(int vTag, int size);

    /**
     * Called when offset changed.
     */
    void onOffsetChanged(int vTag, int offset);
}
