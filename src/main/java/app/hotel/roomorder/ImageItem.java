package app.hotel.roomorder;

/**
 * Item that supplies an image URL for the room image pager.
 */
public interface ImageItem {
    /**
     * URL loaded into the pager page's image view.
     */
    String getImageUrl();
}
