package app.common.core.widget.swipe;

/**
 * Handle given to the menu click listener: which button of which side was tapped, and a way to
 * close the row's menu.
 */
public class SwipeMenuBridge {
    /** Side of the tapped button: LEFT or RIGHT. */
    public static final int LEFT = 1;
    public static final int RIGHT = -1;

    private final Runnable closer;
    private final int direction;
    private final int position;

    public SwipeMenuBridge(Runnable closer, int direction, int position) {
        this.closer = closer;
        this.direction = direction;
        this.position = position;
    }

    public void closeMenu() {
        closer.run();
    }

    public int getDirection() {
        return direction;
    }

    /** Index of the tapped button within its side. */
    public int getPosition() {
        return position;
    }
}
