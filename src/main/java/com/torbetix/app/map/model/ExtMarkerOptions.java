/*
 * Extends the map SDK's marker options with four string fields (name, id, type, sub-type) and an
 * integer sort value, so a marker's configuration can carry the facility it stands for. The fields
 * start as empty strings and 0 rather than null. The chained setters return this, so they can
 * follow the position-taking constructor in one expression.
 */
package com.torbetix.app.map.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

public class ExtMarkerOptions extends MarkerOptions {

    /**
     * 标注物名称
     */
    public String material_name = "";
    /**
     * 标签物ID
     */
    public String material_id = "";

    public String material_type = "";
    public String sub_material_type = "";

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Declared after its accessors and starts at 0; setSort can replace it with null because it is
     * a boxed Integer.
     */
    public Integer sort = 0;

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public String getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(String material_type) {
        this.material_type = material_type;
    }

    public String getSub_material_type() {
        return sub_material_type;
    }

    public void setSub_material_type(String sub_material_type) {
        this.sub_material_type = sub_material_type;
    }

    public ExtMarkerOptions(LatLng objLatLng) {
        super(objLatLng);
    }


    /**
     * Does the same assignment as setMaterial_name but returns this so calls can be chained; the
     * three chained setters below follow the same pattern.
     */
    public ExtMarkerOptions materialName(String material_name) {
        this.material_name = material_name;
        return this;
    }

    public ExtMarkerOptions materialId(String material_id) {
        this.material_id = material_id;
        return this;
    }

    public ExtMarkerOptions materialType(String material_type) {
        this.material_type = material_type;
        return this;
    }

    public ExtMarkerOptions subMaterialType(String sub_material_type) {
        this.sub_material_type = sub_material_type;
        return this;
    }
}
