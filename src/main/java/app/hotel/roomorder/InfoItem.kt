package app.hotel.roomorder

/**
 * Information entry with a name and its content.
 */
interface InfoItem {
    /**
     * Content text shown for the entry named by getInfoName.
     */
    val infoContent: String?

    val infoName: String?
}
