/*
 * Immutable record of an item to save, holding the item's identifiers, map image, title, thrill
 * and express values, play time, type, area, labels and custom label. Every field is final and has
 * only a getter. The main constructor rejects null type and area, and the mask constructor fills
 * optional arguments with defaults. The label list itself is only referenced, so whoever holds
 * that list can still change its contents.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@Keep
public final class TripStrokeSave {

    public final String material_type;
    public final String material_id;
    public final String map_image;
    public final String title;
    public final Integer thrilling;
    public final Integer is_support_express;
    public final String play_time;
    public final String type;
    public final String area;
    public final String custom_label;
    public final ArrayList<String> label;

    public final String getArea() {
        return area;
    }

    public final String getCustom_label() {
        return custom_label;
    }

    public final ArrayList<String> getLabel() {
        return label;
    }

    public final String getMap_image() {
        return map_image;
    }

    public final String getMaterial_id() {
        return material_id;
    }

    public final String getMaterial_type() {
        return material_type;
    }

    public final String getPlay_time() {
        return play_time;
    }

    public final Integer getThrilling() {
        return thrilling;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final Integer is_support_express() {
        return is_support_express;
    }

    public TripStrokeSave(String material_type, String material_id, String map_image, String title, Integer thrilling, Integer is_support_express, String play_time, String type, String area, String custom_label, ArrayList<String> label) {
        // Both checks run before any field is assigned, so a null type or area throws and no
        // object is built.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(area, "area");
        this.material_type = material_type;
        this.material_id = material_id;
        this.map_image = map_image;
        this.title = title;
        this.thrilling = thrilling;
        this.is_support_express = is_support_express;
        this.play_time = play_time;
        this.type = type;
        this.area = area;
        this.custom_label = custom_label;
        this.label = label;
    }

    // Each set bit in mask replaces the matching optional argument with its default; type and area are always taken as given.
    public TripStrokeSave(String material_type, String material_id, String map_image, String title, Integer thrilling,
            Integer is_support_express, String play_time, String type, String area, String custom_label,
            ArrayList<String> label, int mask, DefaultConstructorMarker marker) {
        // Bits go by argument position: 0x1 to 0x40 cover the first seven arguments, 0x200 is
        // custom_label and 0x400 is label, while 0x80 and 0x100, the positions of type and area,
        // are never read. Strings default to "" but thrilling, is_support_express and label
        // default to null; for example, mask 0x410 nulls thrilling and label and keeps the rest.
        this((mask & 1) != 0 ? "" : material_type, (mask & 2) != 0 ? "" : material_id,
                (mask & 4) != 0 ? "" : map_image, (mask & 8) != 0 ? "" : title,
                (mask & 0x10) != 0 ? null : thrilling, (mask & 0x20) != 0 ? null : is_support_express,
                (mask & 0x40) != 0 ? "" : play_time, type, area, (mask & 0x200) != 0 ? "" : custom_label,
                (mask & 0x400) != 0 ? null : label);
    }

}
