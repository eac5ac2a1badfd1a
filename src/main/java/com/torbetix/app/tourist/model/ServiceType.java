/*
 * Holds one service entry made of an int img, an icon String, a material_id, a title and a
 * subtitle, exposed as public fields with plain getters and setters. Three constructors follow the
 * default-argument pattern: a full one that stores every argument, a masked one that substitutes
 * per-field defaults, and a no-argument one that delegates with every default selected.
 */
package com.torbetix.app.tourist.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ServiceType {
    public int img;
    public String icon;
    public String material_id;
    public String subtitle;
    public String title;

    public final String getIcon() {
        return this.icon;
    }

    public final int getImg() {
        return this.img;
    }

    public final String getMaterial_id() {
        return this.material_id;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setImg(int img) {
        this.img = img;
    }

    public final void setMaterial_id(String materialId) {
        this.material_id = materialId;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores every argument exactly as given, nulls included; no default is applied on this path.
     */
    public ServiceType(int img, String materialId, String title, String subtitle, String icon) {
        this.img = img;
        this.material_id = materialId;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    // Kotlin default-arguments constructor: each bit in mask selects the default value
    public ServiceType(int img, String materialId, String title, String subtitle, String icon, int mask, DefaultConstructorMarker marker) {
        // Bit values are 1 for img, 2 for material_id, 4 for title, 8 for subtitle and 16 for
        // icon; for example, mask 6 keeps img, subtitle and icon from the arguments but sets
        // material_id and title to null. The marker is never read.
        this.img = (mask & 1) != 0 ? 0 : img;
        this.material_id = (mask & 2) != 0 ? null : materialId;
        this.title = (mask & 4) != 0 ? null : title;
        this.subtitle = (mask & 8) != 0 ? null : subtitle;
        this.icon = (mask & 16) != 0 ? null : icon;
    }

    public ServiceType() {
        // 31 is 1+2+4+8+16, so every bit is set: img becomes 0 and the four Strings become null,
        // whatever arguments are passed alongside.
        this(0, null, null, null, null, 31, null);
    }
}
