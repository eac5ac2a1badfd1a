/*
 * Serializable pair of lists: the permissions to request and the explanation texts shown for them.
 * Both are set once in the constructor, and the getters return the same list references.
 */
package com.tencent.wltsdk.base.permission;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.List;

public final class InputData implements Serializable {
    public final List<String> permissions;
    public final List<String> explains;

    public InputData(@NotNull List<String> permissions, @NotNull List<String> explains) {
        this.permissions = permissions;
        this.explains = explains;
    }

    @NotNull
    public final List<String> getExplains() {
        return explains;
    }

    @NotNull
    public final List<String> getPermissions() {
        return permissions;
    }
}
