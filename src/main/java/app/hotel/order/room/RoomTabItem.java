/*
 * Plain RoomTab holding a fixed tab name and two flags. selected can be changed through
 * setSelected, which the tab adapter reads to style the tag.
 */
package app.hotel.order.room;

public final class RoomTabItem implements RoomTab {

    public boolean selected;

    /**
     * Returned by isMultipleSelected; there is no setter for it, but the field is public.
     */
    public boolean multipleSelected;

    public final String tabName;


    public RoomTabItem(boolean selected,
                       boolean multipleSelected,
                       String tabName) {
        this.selected = selected;
        this.multipleSelected = multipleSelected;
        this.tabName = tabName;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isMultipleSelected() {
        return multipleSelected;
    }

    @Override
    public void setSelected(boolean select) {
        selected = select;
    }
}
