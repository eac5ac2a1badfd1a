/*
 * A filter group with a label, a value, a selection mode and count, and its list of Items.
 */
package com.torbetix.app.catering.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**筛选器数据**/
@Keep
public final class PropertyFilterListResp implements Serializable {

    //标题
    public String label;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final List<Item> getProperty_list() {
        return property_list;
    }

    public int selection_count;
    //1多选 2单选
    public int is_selection;
    /**
     * final, so value is fixed by the constructor and has no setter.
     */
    public final String value;
    public List<Item> property_list;

    public PropertyFilterListResp() {
        // Mask 31 sets all five bits: value and label become null, selection_count 0, is_selection
        // 1 (multi-select), and property_list a new empty ArrayList.
        this((String) null, (String) null, 0, 0, (List) null, 31, (DefaultConstructorMarker) null);
    }

    public final int getSelection_count() {
        return this.selection_count;
    }

    public final String getValue() {
        return this.value;
    }

    //选择类型
    public final boolean isSingle() {
        // Only 2 means single select; the default of 1 does not.
        return this.is_selection == 2;
    }

    public final void setProperty_list(List<Item> property_list) {
        this.property_list = property_list;
    }

    public final void setSelection_count(int selection_count) {
        this.selection_count = selection_count;
    }

    public final void set_selection(int is_selection) {
        this.is_selection = is_selection;
    }

    public PropertyFilterListResp(String value, String label, int selection_count, int is_selection, List<Item> property_list) {
        this.value = value;
        this.label = label;
        this.selection_count = selection_count;
        this.is_selection = is_selection;
        this.property_list = property_list;
    }

    public /* synthetic */ PropertyFilterListResp(String value, String label, int selection_count, int is_selection, List property_list, int mask, DefaultConstructorMarker marker) {
        // Bit 2 is tested with == 0 and the two branches in swapped order, which gives the same
        // outcome as the other bits: a set bit yields null for label.
        this((mask & 1) != 0 ? null : value, (mask & 2) == 0 ? label : null, (mask & 4) != 0 ? 0 : selection_count, (mask & 8) != 0 ? 1 : is_selection, (mask & 16) != 0 ? new ArrayList() : property_list);
    }

    public final int is_selection() {
        return this.is_selection;
    }
}
