/*
 * Carries the filter values chosen for the indoor map: indoor/outdoor, visitor height, activity
 * type, shop area and several queue and facility flags. All values are stored as strings that
 * start empty. An empty string means a filter is unset, and isEmptyValue reports whether every
 * filter is unset. The class implements Serializable, so a whole instance can be written out at
 * once, for example into an Android Bundle.
 */
package com.torbetix.app.indoormap.model;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

public final class IndoorFilterConfig implements Serializable {

    /**
     * Every field starts as an empty string rather than null, so isEmptyValue can call length() on
     * each without a null check, provided no setter is given null.
     */
    public String indoor = "";

    /**
     * Shown as visitor height in toString.
     */
    public String height_content = "";

    public String activity_type = "";

    /**
     * Shown as shop location in toString.
     */
    public String area = "";

    /**
     * Single-rider queue flag, per its toString label. Like the other is_ fields it is kept as
     * text, not a boolean.
     */
    public String is_single_line_up = "";

    public String is_support_express = "";

    public String is_children_line_up = "";

    /**
     * Whether a restroom has a mother-and-baby room, per its toString label.
     */
    public String restroom_is_mother_baby = "";

    public String restroom_is_accessibility = "";

    public String is_accessibility = "";

    public IndoorFilterConfig() {
    }

    @NotNull
    public final String getActivity_type() {
        return this.activity_type;
    }

    public final void setActivity_type(@NotNull String activity_type) {
        this.activity_type = activity_type;
    }

    @NotNull
    public final String getArea() {
        return this.area;
    }

    public final void setArea(@NotNull String area) {
        this.area = area;
    }

    @NotNull
    public final String getHeight_content() {
        return this.height_content;
    }

    public final void setHeight_content(@NotNull String height_content) {
        this.height_content = height_content;
    }

    @NotNull
    public final String getIndoor() {
        return this.indoor;
    }

    public final void setIndoor(@NotNull String indoor) {
        this.indoor = indoor;
    }

    @NotNull
    public final String getRestroom_is_accessibility() {
        return this.restroom_is_accessibility;
    }

    public final void setRestroom_is_accessibility(@NotNull String restroom_is_accessibility) {
        this.restroom_is_accessibility = restroom_is_accessibility;
    }

    @NotNull
    public final String getRestroom_is_mother_baby() {
        return this.restroom_is_mother_baby;
    }

    public final void setRestroom_is_mother_baby(@NotNull String restroom_is_mother_baby) {
        this.restroom_is_mother_baby = restroom_is_mother_baby;
    }

    /**
     * True only when all ten fields have length zero. Content is not trimmed, so a single space
     * counts as set. For example, area "" with all others empty gives true, while area " " gives
     * false.
     */
    public final boolean isEmptyValue() {
        return this.indoor.length() == 0 &&
                this.height_content.length() == 0 &&
                this.activity_type.length() == 0 &&
                this.area.length() == 0 &&
                this.is_single_line_up.length() == 0 &&
                this.is_support_express.length() == 0 &&
                this.is_children_line_up.length() == 0 &&
                this.restroom_is_mother_baby.length() == 0 &&
                this.restroom_is_accessibility.length() == 0 &&
                this.is_accessibility.length() == 0;
    }

    /**
     * Accessors for the is_ fields drop the get prefix and their setters drop is_, so
     * is_accessibility pairs with set_accessibility.
     */
    @NotNull
    public final String is_accessibility() {
        return this.is_accessibility;
    }

    public final void set_accessibility(@NotNull String is_accessibility) {
        this.is_accessibility = is_accessibility;
    }

    @NotNull
    public final String is_children_line_up() {
        return this.is_children_line_up;
    }

    public final void set_children_line_up(@NotNull String is_children_line_up) {
        this.is_children_line_up = is_children_line_up;
    }

    @NotNull
    public final String is_single_line_up() {
        return this.is_single_line_up;
    }

    public final void set_single_line_up(@NotNull String is_single_line_up) {
        this.is_single_line_up = is_single_line_up;
    }

    @NotNull
    public final String is_support_express() {
        return this.is_support_express;
    }

    public final void set_support_express(@NotNull String is_support_express) {
        this.is_support_express = is_support_express;
    }

    @NotNull
    public String toString() {
        // Builds debug text with one labelled line per field in a fixed order. Values are printed
        // raw, so an unset filter shows nothing after its equals sign.
        return "室内室外 = " + indoor + "\n" + " 游客身高=" + height_content + "\n" + " 活动类型=" + activity_type + "\n" + " 商店位置=" + area + "\n" + " 单人队=" + is_single_line_up + "\n" + " 项目特点-是否支持快速票=" + is_support_express + "\n" + " 项目特点-带小孩排队=" + is_children_line_up + "\n" + " 厕所设施-是否有母婴室=" + restroom_is_mother_baby + "\n" + " 厕所设施-是否有无障碍设施=" + restroom_is_accessibility + "\n" + " 项目特点-是否有无障碍设施=" + is_accessibility;
    }
}
