/*
 * Holds an icon, a name and a label as public final fields and returns them unchanged through the
 * PrivilegeItem getters. It is a plain value object with no logic beyond that.
 */
package app.mine.privilege;

import org.jetbrains.annotations.Nullable;

public final class SimplePrivilege implements PrivilegeItem {
    public final String icon;
    public final String name;
    public final String label;

    /**
     * No checks are made, so null values are stored and returned as given.
     */
    public SimplePrivilege(@Nullable String icon, @Nullable String name, @Nullable String label) {
        this.icon = icon;
        this.name = name;
        this.label = label;
    }

    @Nullable
    @Override
    public String getPrivilegeIcon() {
        return icon;
    }

    @Nullable
    @Override
    public String getPrivilegeName() {
        return name;
    }

    @Nullable
    @Override
    public String getPrivilegeLabel() {
        return label;
    }

    /**
     * Always false: a SimplePrivilege carries its icon, name and label, so PrivilegeAdapter shows it.
     */
    @Override
    public boolean isPlaceholder() {
        return false;
    }
}
