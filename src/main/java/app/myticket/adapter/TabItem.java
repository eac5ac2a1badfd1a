/*
 * Contract for a selectable tab with an id, a name and a mutable selected flag.
 */
package app.myticket.adapter;

public interface TabItem {
    String getTabId();

    String getTabName();

    boolean isSelected();

    void setSelected(boolean b);
}
