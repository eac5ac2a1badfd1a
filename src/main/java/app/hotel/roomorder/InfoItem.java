package app.hotel.roomorder;

/**
 * Information entry with a name and its content.
 */
public interface InfoItem {
    /**
     * Content text shown for the entry named by getInfoName.
     */
    String getInfoContent();

    String getInfoName();
}
