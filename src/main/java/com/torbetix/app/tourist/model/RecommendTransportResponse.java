/*
 * Describes a nested response payload for transport recommendations. The top object extends
 * BaseResponse and carries one RecommendTransportData, which holds a single self-driving
 * RecommendTransport and a list of further RecommendTransport entries. Each RecommendTransport
 * groups Content items in two lists, content and list. Each Content can carry a List of
 * ContentContainURL entries, and those entries implement TextFormatter.ContentItem. Every class
 * exposes public fields alongside plain getters and setters, so state can be read or written
 * either way, and no accessor checks, copies or defaults anything; an unset field stays null, or
 * false for the tag flag.
 */
package com.torbetix.app.tourist.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import shellsuperv.vmppro;

@Keep
public final class RecommendTransportResponse extends BaseResponse {
    /**
     * Null until set through setData or by assigning the field directly; getData returns it
     * unchanged with no null check.
     */
    public RecommendTransportData data;

    static {
        // Keep these calls and their ids as they are; a static block runs once when the class is
        // initialized, before any field or accessor of it is used, and each nested class has its
        // own block.
        vmppro.init(2717);
        vmppro.init(2716);
    }

    /**
     * The public field stays reachable directly as well as through the accessors.
     */
    public final RecommendTransportData getData() {
        return this.data;
    }

    public final void setData(RecommendTransportData data) {
        this.data = data;
    }

    @Keep
    public static final class RecommendTransportData {
        public RecommendTransport self_driving;
        public ArrayList<RecommendTransport> transport;

        static {
            vmppro.init(2252);
            vmppro.init(2251);
            vmppro.init(2250);
            vmppro.init(2249);
        }

        public final RecommendTransport getSelf_driving() {
            return this.self_driving;
        }

        public final ArrayList<RecommendTransport> getTransport() {
            // Returns the stored list itself rather than a copy, so adding to or removing from the
            // result changes this object.
            return this.transport;
        }

        public final void setSelf_driving(RecommendTransport recommendTransport) {
            this.self_driving = recommendTransport;
        }

        public final void setTransport(ArrayList<RecommendTransport> transport) {
            // Stores the caller's list by reference, so later changes the caller makes to that
            // list show up here.
            this.transport = transport;
        }
    }

    @Keep
    public static final class RecommendTransport {
        public ArrayList<Content> content;
        public String form;
        public String icon;
        public ArrayList<Content> list;
        public String material_id;
        public String material_type;
        /**
         * A primitive, so an instance whose tag was never set reads false rather than null, unlike
         * the String and list fields.
         */
        public boolean tag;
        public String title;

        static {
            vmppro.init(1682);
            vmppro.init(1681);
            vmppro.init(1680);
            vmppro.init(1679);
            vmppro.init(1678);
            vmppro.init(1677);
            vmppro.init(1676);
            vmppro.init(1675);
            vmppro.init(1674);
            vmppro.init(1673);
            vmppro.init(1672);
            vmppro.init(1671);
            vmppro.init(1670);
            vmppro.init(1669);
            vmppro.init(1668);
            vmppro.init(1667);
        }

        public final ArrayList<Content> getContent() {
            return this.content;
        }

        public final String getForm() {
            return this.form;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final ArrayList<Content> getList() {
            return this.list;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final boolean getTag() {
            return this.tag;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setContent(ArrayList<Content> content) {
            this.content = content;
        }

        public final void setForm(String form) {
            this.form = form;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final void setList(ArrayList<Content> list) {
            this.list = list;
        }

        public final void setMaterial_id(String materialId) {
            this.material_id = materialId;
        }

        public final void setMaterial_type(String materialType) {
            this.material_type = materialType;
        }

        public final void setTag(boolean tag) {
            this.tag = tag;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    @Keep
    public static final class Content {
        /**
         * Typed as List, not ArrayList like the other collections in this file, so setArray
         * accepts any List implementation.
         */
        public List<ContentContainURL> array;
        public String content;
        public String latitude;
        public String longitude;
        public String material_id;
        public String material_type;
        public String title;
        public String type;

        static {
            vmppro.init(6738);
            vmppro.init(6737);
            vmppro.init(6736);
            vmppro.init(6735);
            vmppro.init(6734);
            vmppro.init(6733);
            vmppro.init(6732);
            vmppro.init(6731);
            vmppro.init(6730);
            vmppro.init(6729);
            vmppro.init(6728);
            vmppro.init(6727);
            vmppro.init(6726);
            vmppro.init(6725);
            vmppro.init(6724);
            vmppro.init(6723);
        }

        public final List<ContentContainURL> getArray() {
            return this.array;
        }

        public final String getContent() {
            return this.content;
        }

        public final String getLatitude() {
            return this.latitude;
        }

        public final String getLongitude() {
            return this.longitude;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getType() {
            return this.type;
        }

        public final void setArray(List<ContentContainURL> array) {
            this.array = array;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public final void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public final void setMaterial_id(String materialId) {
            this.material_id = materialId;
        }

        public final void setMaterial_type(String materialType) {
            this.material_type = materialType;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setType(String type) {
            this.type = type;
        }
    }

    @Keep
    public static final class ContentContainURL implements TextFormatter.ContentItem {
        public String content;
        public String type;
        public String url;

        static {
            vmppro.init(3965);
            vmppro.init(3964);
            vmppro.init(3963);
            vmppro.init(3962);
            vmppro.init(3961);
            vmppro.init(3960);
        }

        @Override
        public String getContent() {
            // Returns the field as is, so a null content reaches the ContentItem caller as null.
            return this.content;
        }

        @Override
        public String getType() {
            return this.type;
        }

        @Override
        public String getUrl() {
            return this.url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
