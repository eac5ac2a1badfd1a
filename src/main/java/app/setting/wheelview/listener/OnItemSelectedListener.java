package app.setting.wheelview.listener;

/**
 * Told which item a picker wheel came to rest on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
