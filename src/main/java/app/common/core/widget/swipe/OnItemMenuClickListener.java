package app.common.core.widget.swipe;

/**
 * Told when a swipe-menu button of a row is tapped; position is the row's data position.
 */
public interface OnItemMenuClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int position);
}
