package app.mine.privilege;

public interface PrivilegeItem {
    String getPrivilegeIcon();

    String getPrivilegeName();

    /**
     * PrivilegeAdapter hides the label view when this is null or empty.
     */
    String getPrivilegeLabel();

    /**
     * Whether this item is a placeholder; placeholder items are hidden.
     */
    default boolean isPlaceholder() {
        return false;
    }
}
