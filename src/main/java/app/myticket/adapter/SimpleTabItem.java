/*
 * Plain TabItem: the id and name are fixed at construction, while the selected flag can be changed
 * through setSelected. RoomOrderAdapter reads that flag when binding.
 */
package app.myticket.adapter;

public final class SimpleTabItem implements TabItem {
    /**
     * The only mutable field.
     */
    public boolean selected;
    public final String tabName;
    public final String tabId;

    public SimpleTabItem(boolean selected, String tabName, String tabId) {
        this.selected = selected;
        this.tabName = tabName;
        this.tabId = tabId;
    }

    @Override
    public String getTabId() {
        return tabId;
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
    public void setSelected(boolean b) {
        selected = b;
    }
}
