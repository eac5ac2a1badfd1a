package app.mine.privilege;

import org.jetbrains.annotations.Nullable;

public final class SimplePrivilege implements PrivilegeItem {
    public final String icon;
    public final String name;
    public final String label;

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
     * Always true, so PrivilegeAdapter binds every SimplePrivilege as a GONE row. These rows still
     * count toward the two-item inset rule.
     */
    @Override
    public boolean isPlaceholder() {
        return true;
    }
}
