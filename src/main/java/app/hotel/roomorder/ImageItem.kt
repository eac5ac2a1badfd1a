package app.hotel.roomorder

/**
 * Item that supplies an image URL for the room image pager.
 */
interface ImageItem {
    /**
     * URL loaded into the pager page's image view.
     */
    val imageUrl: String?
}
