package app.hotel.order.room;

/**
 * Tabs keep their own selection; isMultipleSelected tells whether several can be on at once.
 */
public interface RoomTab {
    public String getTabName();

    public boolean isSelected();

    public void setSelected(boolean select);

    public boolean isMultipleSelected();

}
