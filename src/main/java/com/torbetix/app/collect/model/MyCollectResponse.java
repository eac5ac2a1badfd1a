/*
 * Holds the parsed reply of the collection-list request as plain models with public fields. The
 * top-level response carries one CollectModel, which holds one page of CollectInfo entries, paging
 * counters and a list of CollectTab entries. Each class runs its vmppro.init calls from a static
 * block. That block runs once, when the JVM first initializes the class, so it has run before any
 * accessor of that class executes. All fields are public and mutable, so any code holding an
 * instance can write them directly as well as through the setters. @Keep stops code shrinking from
 * removing or renaming these classes, so their field names stay as written.
 */
package com.torbetix.app.collect.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Response for the collection list: the payload sits in the public data field; the accessors are
 * registered through vmppro.init in the static block.
 */
@Keep
public final class MyCollectResponse extends BaseResponse {
    /**
     * Null until something fills it, and getData returns it unchanged, so every caller must handle
     * a missing payload.
     */
    public CollectModel data;

    static {
        vmppro.init(6394);
    }

    public final CollectModel getData() {
        return this.data;
    }

    /**
     * One collected item. All nine text fields start as empty strings, so a field that was never
     * filled reads as "" rather than null. The only way to get null back is for a setter, or a
     * direct write, to store null.
     */
    @Keep
    public static final class CollectInfo {
        public String material_id = "";
        public String material_type = "";
        public String title = "";
        public String dec = "";
        public String image = "";
        public String address = "";
        public String price = "";
        public String area = "";
        public String story_type = "";

        static {
            vmppro.init(2072);
            vmppro.init(2071);
            vmppro.init(2070);
            vmppro.init(2069);
            vmppro.init(2068);
            vmppro.init(2067);
            vmppro.init(2066);
            vmppro.init(2065);
            vmppro.init(2064);
            vmppro.init(2063);
            vmppro.init(2062);
            vmppro.init(2061);
            vmppro.init(2060);
            vmppro.init(2059);
            vmppro.init(2058);
            vmppro.init(2057);
            vmppro.init(2056);
            vmppro.init(2055);
        }

        public final String getAddress() {
            return this.address;
        }

        public final String getArea() {
            return this.area;
        }

        public final String getDec() {
            return this.dec;
        }

        public final String getImage() {
            return this.image;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final String getPrice() {
            return this.price;
        }

        public final String getStory_type() {
            return this.story_type;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setAddress(String value) {
            this.address = value;
        }

        public final void setArea(String value) {
            this.area = value;
        }

        public final void setDec(String value) {
            this.dec = value;
        }

        public final void setImage(String value) {
            this.image = value;
        }

        public final void setMaterial_id(String value) {
            this.material_id = value;
        }

        public final void setMaterial_type(String value) {
            this.material_type = value;
        }

        public final void setPrice(String value) {
            this.price = value;
        }

        public final void setStory_type(String value) {
            this.story_type = value;
        }

        public final void setTitle(String value) {
            this.title = value;
        }
    }

    /**
     * One page of results. page and page_size start at 0 and next_page at false, while list and
     * tabs start as null and stay null unless they are assigned. tabs has a getter but no setter,
     * so it can be filled only through the public field.
     */
    @Keep
    public static final class CollectModel {
        public ArrayList<CollectInfo> list;
        public Integer page = 0;
        public Integer page_size = 0;
        /**
         * Boxed Boolean: if it was set to null, a caller that unboxes it to decide whether to
         * fetch another page gets a NullPointerException.
         */
        public Boolean next_page = false;
        public ArrayList<CollectTab> tabs;

        static {
            vmppro.init(1559);
            vmppro.init(1558);
            vmppro.init(1557);
            vmppro.init(1556);
            vmppro.init(1555);
            vmppro.init(1554);
            vmppro.init(1553);
            vmppro.init(1552);
            vmppro.init(1551);
        }

        public final ArrayList<CollectInfo> getList() {
            return this.list;
        }

        public final Boolean getNext_page() {
            return this.next_page;
        }

        public final Integer getPage() {
            return this.page;
        }

        public final Integer getPage_size() {
            return this.page_size;
        }

        public final ArrayList<CollectTab> getTabs() {
            return this.tabs;
        }

        public final void setList(ArrayList<CollectInfo> value) {
            this.list = value;
        }

        public final void setNext_page(Boolean value) {
            this.next_page = value;
        }

        public final void setPage(Integer value) {
            this.page = value;
        }

        public final void setPage_size(Integer value) {
            this.page_size = value;
        }
    }

    /**
     * Pairs a material_type value with a material_name value; both start as empty strings, so
     * neither getter returns null unless a setter stored null.
     */
    @Keep
    public static final class CollectTab {
        public String material_type = "";
        public String material_name = "";

        static {
            vmppro.init(2277);
            vmppro.init(2276);
            vmppro.init(2275);
            vmppro.init(2274);
        }

        public final String getMaterial_name() {
            return this.material_name;
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final void setMaterial_name(String value) {
            this.material_name = value;
        }

        public final void setMaterial_type(String value) {
            this.material_type = value;
        }
    }
}
