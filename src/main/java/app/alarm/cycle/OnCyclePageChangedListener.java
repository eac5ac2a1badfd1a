package app.alarm.cycle;

/**
 * Told which real page (not the looped position) a cycle pager has moved to.
 */
public interface OnCyclePageChangedListener {
    void onPageSelected(int position);
}
