/*
 * Holds the map's filter selections as string fields that default to empty, plus a list of
 * selected property strings; it is annotated @Keep so code shrinking leaves it intact, and it
 * implements Serializable. copy produces an independent snapshot, isEmptyValue reports whether any
 * filter is set, and toString renders every field for logging. An empty string counts as an unset
 * filter throughout.
 */
package com.torbetix.app.map.model;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class MapFilterConfig implements Serializable {

    public String indoor = ""; // 室内室外
    public String height_content = ""; // 游客身高
    public String activity_type = ""; // 活动类型
    public String area = ""; // 商店位置
    public String is_single_line_up = "";  // 单人队
    public String is_support_express = "";  // 项目特点-是否支持快速票
    public String is_children_line_up = ""; // 项目特点-带小孩排队
    public String restroom_is_mother_baby = ""; // 厕所设施-是否有母婴室
    public String restroom_is_accessibility = ""; // 厕所设施-是否有无障碍设施
    public String is_accessibility = ""; // 项目特点-是否有无障碍设施
    public ArrayList<String> properties = new ArrayList<>();


    /**
     * Builds a new instance field by field. Strings are shared because they are immutable, but
     * properties is rebuilt as a fresh list, so later edits to either list do not affect the
     * other. A null properties list becomes an empty list in the copy.
     */
    public MapFilterConfig copy() {
        MapFilterConfig config = new MapFilterConfig();
        config.indoor = this.indoor;
        config.height_content = this.height_content;
        config.activity_type = this.activity_type;
        config.area = this.area;
        config.is_single_line_up = this.is_single_line_up;
        config.is_support_express = this.is_support_express;
        config.is_children_line_up = this.is_children_line_up;
        config.restroom_is_mother_baby = this.restroom_is_mother_baby;
        config.restroom_is_accessibility = this.restroom_is_accessibility;
        config.is_accessibility = this.is_accessibility;
        ArrayList<String> _p = new ArrayList<>();
        if (this.properties != null) {
            // Each element goes through toString, so the list must not hold null elements.
            for (Object o : properties) {
                _p.add(o.toString());
            }
        }
        config.properties = _p;
        return config;
    }

    /**
     * True only when all ten string fields have length 0 and properties is null or empty; for
     * example, setting area to "A" alone makes it false. None of the string fields may be null,
     * since length() is called on each.
     */
    public boolean isEmptyValue() {
        boolean ret = indoor.length() == 0 && height_content.length() == 0
                && activity_type.length() == 0 && area.length() == 0
                && is_single_line_up.length() == 0 && is_support_express.length() == 0
                && is_children_line_up.length() == 0 && restroom_is_mother_baby.length() == 0
                && restroom_is_accessibility.length() == 0 && is_accessibility.length() == 0
                && (properties == null || properties.isEmpty());
        return ret;
    }

    /**
     * Labels each field in Chinese, one per line, and appends the properties joined with no
     * separator, so ["a", "b"] prints as ab; a null list prints as null.
     */
    public String toString() {
        return "室内室外 = " + indoor + "\n" +
                " 游客身高=" + height_content + "\n" +
                " 活动类型=" + activity_type + "\n" +
                " 商店位置=" + area + "\n" +
                " 单人队=" + is_single_line_up + "\n" +
                " 项目特点-是否支持快速票=" + is_support_express + "\n" +
                " 项目特点-带小孩排队=" + is_children_line_up + "\n" +
                " 厕所设施-是否有母婴室=" + restroom_is_mother_baby + "\n" +
                " 厕所设施-是否有无障碍设施=" + restroom_is_accessibility + "\n" +
                " 项目特点-是否有无障碍设施=" + is_accessibility + " 调整后的选中项=" + (properties != null ? CollectionsKt.joinToString(properties, "", null, null, 0, null, null) : null);
    }

    public String getIndoor() {
        return indoor;
    }

    public void setIndoor(String indoor) {
        this.indoor = indoor;
    }

    public String getHeight_content() {
        return height_content;
    }

    public void setHeight_content(String height_content) {
        this.height_content = height_content;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * The accessors for the is_ fields keep the field's own name for the getter and drop the "is"
     * from the setter name.
     */
    public String is_single_line_up() {
        return is_single_line_up;
    }

    public void set_single_line_up(String is_single_line_up) {
        this.is_single_line_up = is_single_line_up;
    }

    public String is_support_express() {
        return is_support_express;
    }

    public void set_support_express(String is_support_express) {
        this.is_support_express = is_support_express;
    }

    public String is_children_line_up() {
        return is_children_line_up;
    }

    public void set_children_line_up(String is_children_line_up) {
        this.is_children_line_up = is_children_line_up;
    }

    public String getRestroom_is_mother_baby() {
        return restroom_is_mother_baby;
    }

    public void setRestroom_is_mother_baby(String restroom_is_mother_baby) {
        this.restroom_is_mother_baby = restroom_is_mother_baby;
    }

    public String getRestroom_is_accessibility() {
        return restroom_is_accessibility;
    }

    public void setRestroom_is_accessibility(String restroom_is_accessibility) {
        this.restroom_is_accessibility = restroom_is_accessibility;
    }

    public String is_accessibility() {
        return is_accessibility;
    }

    public void set_accessibility(String is_accessibility) {
        this.is_accessibility = is_accessibility;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this config; use copy
     * for an independent snapshot.
     */
    public ArrayList<String> getProperties() {
        return properties;
    }

    public void setProperties(ArrayList<String> properties) {
        this.properties = properties;
    }
}
