/*
 * Models a trip detail reply as a tree of mutable holders. The response carries one
 * TripDetailData, whose journey list holds TripDetail entries. Each entry groups DetailItem lists
 * under six slots, and a DetailItem may point to an ImageArray, a Link and an OpenTime. Every
 * holder has public fields plus getters and setters, and only some DetailItem setters reject null.
 * Each no-argument constructor fills defaults through a masked constructor: empty strings for most
 * text, null for lists and nested objects.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.facility.model.ShowActivityDetailResponse;
import com.torbetix.app.share.model.ShareInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top-level reply type; everything it adds to BaseResponse is the single data field, which stays
 * null until set or filled in.
 */
@Keep
public final class TripDetailResponse extends BaseResponse {
    /**
     * Public and unchecked, so callers must treat a missing payload as null rather than as an
     * empty TripDetailData.
     */
    public TripDetailData data;

    /**
     * Payload of the reply: a title and identifiers, the images, the share info and the ordered
     * journey. It is not Serializable, unlike the nested holders below it, so it cannot be put
     * whole into a Serializable stream.
     */
    @Keep
    public static final class TripDetailData {
        public String cover_image;
        /**
         * Order of the list is kept as given; it is null, not empty, when defaulted, so iterate
         * only after a null check.
         */
        public ArrayList<TripDetail> journey;
        public String map_image;
        public String material_id;
        public ShareInfo share_info;
        public String title;

        /**
         * Mask 63 is binary 111111, so all six arguments take their defaults: title, material_id,
         * cover_image and map_image become "", while journey and share_info become null.
         */
        public TripDetailData() {
            this((String) null, (String) null, (ArrayList) null, (String) null, (String) null, (ShareInfo) null, 63, (DefaultConstructorMarker) null);
        }

        public final String getCover_image() {
            return this.cover_image;
        }

        public final ArrayList<TripDetail> getJourney() {
            return this.journey;
        }

        public final String getMap_image() {
            return this.map_image;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final ShareInfo getShare_info() {
            return this.share_info;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public final void setJourney(ArrayList<TripDetail> journey) {
            this.journey = journey;
        }

        public final void setMap_image(String map_image) {
            this.map_image = map_image;
        }

        public final void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public final void setShare_info(ShareInfo share_info) {
            this.share_info = share_info;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        /**
         * Parameter order (title, material_id, journey, cover_image, map_image, share_info)
         * differs from field order, and the mask bits in the constructor below follow this
         * parameter order, not the field order.
         */
        public TripDetailData(String title, String material_id, ArrayList<TripDetail> journey, String cover_image, String map_image, ShareInfo share_info) {
            this.title = title;
            this.material_id = material_id;
            this.journey = journey;
            this.cover_image = cover_image;
            this.map_image = map_image;
            this.share_info = share_info;
        }

        // Each bit set in mask replaces the matching argument with its default value.
        public TripDetailData(String title, String material_id, ArrayList journey, String cover_image, String map_image, ShareInfo share_info, int mask, DefaultConstructorMarker marker) {
            // Bits map as 1 title, 2 material_id, 4 journey, 8 cover_image, 16 map_image, 32
            // share_info. For example, mask 5 (1+4) gives title "" and journey null and keeps the
            // other four arguments as passed. The marker argument is never read; it only keeps
            // this signature distinct.
            this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : material_id, (mask & 4) != 0 ? null : journey, (mask & 8) != 0 ? "" : cover_image, (mask & 16) != 0 ? "" : map_image, (mask & 32) != 0 ? null : share_info);
        }
    }

    /**
     * One journey entry, holding a separate list of DetailItem for each of six slots; any slot may
     * be null and lists may be empty.
     */
    @Keep
    public static final class TripDetail implements Serializable {
        public ArrayList<DetailItem> afternoon;
        public ArrayList<DetailItem> dinner;
        public ArrayList<DetailItem> hotel;
        public ArrayList<DetailItem> lunch;
        public ArrayList<DetailItem> morning;
        public ArrayList<DetailItem> night;

        /**
         * Mask 63 sets all six bits, so every slot starts as null, not as an empty list; code that
         * adds items must create the list first.
         */
        public TripDetail() {
            this((ArrayList) null, (ArrayList) null, (ArrayList) null, (ArrayList) null, (ArrayList) null, (ArrayList) null, 63, (DefaultConstructorMarker) null);
        }

        public final ArrayList<DetailItem> getAfternoon() {
            return this.afternoon;
        }

        public final ArrayList<DetailItem> getDinner() {
            return this.dinner;
        }

        public final ArrayList<DetailItem> getHotel() {
            return this.hotel;
        }

        public final ArrayList<DetailItem> getLunch() {
            return this.lunch;
        }

        public final ArrayList<DetailItem> getMorning() {
            return this.morning;
        }

        public final ArrayList<DetailItem> getNight() {
            return this.night;
        }

        public final void setAfternoon(ArrayList<DetailItem> afternoon) {
            this.afternoon = afternoon;
        }

        public final void setDinner(ArrayList<DetailItem> dinner) {
            this.dinner = dinner;
        }

        public final void setHotel(ArrayList<DetailItem> hotel) {
            this.hotel = hotel;
        }

        public final void setLunch(ArrayList<DetailItem> lunch) {
            this.lunch = lunch;
        }

        public final void setMorning(ArrayList<DetailItem> morning) {
            this.morning = morning;
        }

        public final void setNight(ArrayList<DetailItem> night) {
            this.night = night;
        }

        /**
         * Parameter order starts with hotel (hotel, morning, lunch, afternoon, dinner, night),
         * which is neither field order nor alphabetical; the mask bits below follow this order.
         */
        public TripDetail(ArrayList<DetailItem> hotel, ArrayList<DetailItem> morning, ArrayList<DetailItem> lunch, ArrayList<DetailItem> afternoon, ArrayList<DetailItem> dinner, ArrayList<DetailItem> night) {
            this.hotel = hotel;
            this.morning = morning;
            this.lunch = lunch;
            this.afternoon = afternoon;
            this.dinner = dinner;
            this.night = night;
        }

        // Each bit set in mask replaces the matching argument with its default value.
        public TripDetail(ArrayList hotel, ArrayList morning, ArrayList lunch, ArrayList afternoon, ArrayList dinner, ArrayList night, int mask, DefaultConstructorMarker marker) {
            // Every default in this holder is null, so no bit combination ever yields an empty
            // list. Bit 1 is hotel and bit 32 is night.
            this((mask & 1) != 0 ? null : hotel, (mask & 2) != 0 ? null : morning, (mask & 4) != 0 ? null : lunch, (mask & 8) != 0 ? null : afternoon, (mask & 16) != 0 ? null : dinner, (mask & 32) != 0 ? null : night);
        }
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this response.
     */
    public final TripDetailData getData() {
        return this.data;
    }

    public final void setData(TripDetailData data) {
        this.data = data;
    }

    /**
     * One entry within a slot. It carries many optional attributes: text fields, list fields,
     * numeric flags and the nested Link, OpenTime and ImageArray. Only eight of the text fields
     * (gems_status, gems_copywriting, cuisine, custom_label, star, play_time, early_pass,
     * next_time_str) are null-checked, by their setters and the main constructor.
     */
    @Keep
    public static final class DetailItem implements Serializable {
        public String additional;
        public String area;
        /**
         * Stored by reference: the getter and setter hand out and take the same array, so writing
         * into it changes this item.
         */
        public int[] background_color;
        public ArrayList<String> business_hours;
        public String checkin_time;
        public String cover_image;
        public String cuisine;
        public String custom_label;
        public String early_pass;
        public String gems_copywriting;
        public String gems_status;
        /**
         * Nested images for the item; null by default, set through mask2 rather than mask in the
         * masked constructor.
         */
        public ImageArray imageArray;
        public String image;
        public String info;
        public ArrayList<String> label;
        public Link link;
        public String material_id;
        public String material_type;
        public String next_time_str;
        public OpenTime open_time;
        public String play_time;
        public ArrayList<String> product_label;
        public String remain;
        public String remain_time;
        public ArrayList<String> show_time;
        /**
         * Element type comes from the show activity model, so this list shares that type with the
         * show detail screens.
         */
        public ArrayList<ShowActivityDetailResponse.FullShow> show_time_arr;
        public String star;
        public String tags;
        public String text;
        /**
         * Boxed so that "absent" (null, the default) can be told apart from any number.
         */
        public Integer thrilling;
        public String title;
        public String type;
        /**
         * Boxed but, unlike thrilling, defaults to Integer 0 rather than null in the masked
         * constructor.
         */
        public Integer is_support_express;

        /**
         * Mask -1 has all 32 bits set and mask2 1 sets the one extra bit, so all 33 arguments take
         * defaults. That gives "" for every text field, 0 for is_support_express, and null for
         * thrilling, the lists, the array and the nested objects. The eight checked text fields
         * thus start as "" and pass the main constructor's null checks.
         */
        public DetailItem() {
            this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (Link) null, (int[]) null, (String) null, (String) null, (Integer) null, (String) null, (Integer) null, (OpenTime) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (ArrayList) null, (ArrayList) null, (ArrayList) null, (ArrayList) null, (String) null, (String) null, (String) null, (String) null, (ArrayList) null, (ImageArray) null, -1, 1, (DefaultConstructorMarker) null);
        }

        public final String getAdditional() {
            return this.additional;
        }

        public final String getArea() {
            return this.area;
        }

        public final int[] getBackground_color() {
            return this.background_color;
        }

        public final ArrayList<String> getBusiness_hours() {
            return this.business_hours;
        }

        public final String getCheckin_time() {
            return this.checkin_time;
        }

        public final String getCover_image() {
            return this.cover_image;
        }

        public final String getCuisine() {
            return this.cuisine;
        }

        public final String getCustom_label() {
            return this.custom_label;
        }

        public final String getEarly_pass() {
            return this.early_pass;
        }

        public final String getGems_copywriting() {
            return this.gems_copywriting;
        }

        public final String getGems_status() {
            return this.gems_status;
        }

        public final String getImage() {
            return this.image;
        }

        public final ImageArray getImageArray() {
            return this.imageArray;
        }

        public final String getInfo() {
            return this.info;
        }

        public final ArrayList<String> getLabel() {
            return this.label;
        }

        public final Link getLink() {
            return this.link;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final String getNext_time_str() {
            return this.next_time_str;
        }

        public final OpenTime getOpen_time() {
            return this.open_time;
        }

        public final String getPlay_time() {
            return this.play_time;
        }

        public final ArrayList<String> getProduct_label() {
            return this.product_label;
        }

        public final String getRemain() {
            return this.remain;
        }

        public final String getRemain_time() {
            return this.remain_time;
        }

        public final ArrayList<String> getShow_time() {
            return this.show_time;
        }

        public final ArrayList<ShowActivityDetailResponse.FullShow> getShow_time_arr() {
            return this.show_time_arr;
        }

        public final String getStar() {
            return this.star;
        }

        public final String getTags() {
            return this.tags;
        }

        public final String getText() {
            return this.text;
        }

        public final Integer getThrilling() {
            return this.thrilling;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getType() {
            return this.type;
        }

        /**
         * Getter keeps the field's own name instead of a get prefix; its setter below is named
         * set_support_express, so the two names do not match each other.
         */
        public final Integer is_support_express() {
            return this.is_support_express;
        }

        public final void setAdditional(String additional) {
            this.additional = additional;
        }

        public final void setArea(String area) {
            this.area = area;
        }

        public final void setBackground_color(int[] background_color) {
            this.background_color = background_color;
        }

        public final void setBusiness_hours(ArrayList<String> business_hours) {
            this.business_hours = business_hours;
        }

        public final void setCheckin_time(String checkin_time) {
            this.checkin_time = checkin_time;
        }

        public final void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public final void setCuisine(String cuisine) {
            // Throws if given null, so cuisine cannot be cleared to null through this setter; the
            // same check guards custom_label, early_pass, gems_copywriting, gems_status,
            // next_time_str, play_time and star.
            Intrinsics.checkNotNullParameter(cuisine, "<set-?>");
            this.cuisine = cuisine;
        }

        public final void setCustom_label(String custom_label) {
            Intrinsics.checkNotNullParameter(custom_label, "<set-?>");
            this.custom_label = custom_label;
        }

        public final void setEarly_pass(String early_pass) {
            Intrinsics.checkNotNullParameter(early_pass, "<set-?>");
            this.early_pass = early_pass;
        }

        public final void setGems_copywriting(String gems_copywriting) {
            Intrinsics.checkNotNullParameter(gems_copywriting, "<set-?>");
            this.gems_copywriting = gems_copywriting;
        }

        public final void setGems_status(String gems_status) {
            Intrinsics.checkNotNullParameter(gems_status, "<set-?>");
            this.gems_status = gems_status;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final void setImageArray(ImageArray imageArray) {
            this.imageArray = imageArray;
        }

        public final void setInfo(String info) {
            this.info = info;
        }

        public final void setLabel(ArrayList<String> label) {
            this.label = label;
        }

        public final void setLink(Link link) {
            this.link = link;
        }

        public final void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public final void setMaterial_type(String material_type) {
            this.material_type = material_type;
        }

        public final void setNext_time_str(String next_time_str) {
            Intrinsics.checkNotNullParameter(next_time_str, "<set-?>");
            this.next_time_str = next_time_str;
        }

        public final void setOpen_time(OpenTime open_time) {
            this.open_time = open_time;
        }

        public final void setPlay_time(String play_time) {
            Intrinsics.checkNotNullParameter(play_time, "<set-?>");
            this.play_time = play_time;
        }

        public final void setProduct_label(ArrayList<String> product_label) {
            this.product_label = product_label;
        }

        public final void setRemain(String remain) {
            this.remain = remain;
        }

        public final void setRemain_time(String remain_time) {
            this.remain_time = remain_time;
        }

        public final void setShow_time(ArrayList<String> show_time) {
            this.show_time = show_time;
        }

        public final void setShow_time_arr(ArrayList<ShowActivityDetailResponse.FullShow> show_time_arr) {
            this.show_time_arr = show_time_arr;
        }

        public final void setStar(String star) {
            Intrinsics.checkNotNullParameter(star, "<set-?>");
            this.star = star;
        }

        public final void setTags(String tags) {
            this.tags = tags;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setThrilling(Integer thrilling) {
            this.thrilling = thrilling;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setType(String type) {
            this.type = type;
        }

        /**
         * Accepts null, unlike the checked text setters.
         */
        public final void set_support_express(Integer is_support_express) {
            this.is_support_express = is_support_express;
        }

        /**
         * The eight null checks run before any field is set, so a null in one of those parameters
         * throws and leaves no half-built item. The other 25 parameters, including every list and
         * nested object, may be null.
         */
        public DetailItem(String type, String material_type, String material_id, String cover_image, String title, String tags, String checkin_time, String additional, Link link, int[] background_color, String text, String image, Integer thrilling, String remain, Integer is_support_express, OpenTime open_time, String info, String remain_time, String area, String gems_status, String gems_copywriting, String cuisine, String custom_label, ArrayList<String> business_hours, ArrayList<String> show_time, ArrayList<String> label, ArrayList<String> product_label, String star, String play_time, String early_pass, String next_time_str, ArrayList<ShowActivityDetailResponse.FullShow> show_time_arr, ImageArray imageArray) {
            Intrinsics.checkNotNullParameter(gems_status, "gems_status");
            Intrinsics.checkNotNullParameter(gems_copywriting, "gems_copywriting");
            Intrinsics.checkNotNullParameter(cuisine, "cuisine");
            Intrinsics.checkNotNullParameter(custom_label, "custom_label");
            Intrinsics.checkNotNullParameter(star, "star");
            Intrinsics.checkNotNullParameter(play_time, "play_time");
            Intrinsics.checkNotNullParameter(early_pass, "early_pass");
            Intrinsics.checkNotNullParameter(next_time_str, "next_time_str");
            this.type = type;
            this.material_type = material_type;
            this.material_id = material_id;
            this.cover_image = cover_image;
            this.title = title;
            this.tags = tags;
            this.checkin_time = checkin_time;
            this.additional = additional;
            this.link = link;
            this.background_color = background_color;
            this.text = text;
            this.image = image;
            this.thrilling = thrilling;
            this.remain = remain;
            this.is_support_express = is_support_express;
            this.open_time = open_time;
            this.info = info;
            this.remain_time = remain_time;
            this.area = area;
            this.gems_status = gems_status;
            this.gems_copywriting = gems_copywriting;
            this.cuisine = cuisine;
            this.custom_label = custom_label;
            this.business_hours = business_hours;
            this.show_time = show_time;
            this.label = label;
            this.product_label = product_label;
            this.star = star;
            this.play_time = play_time;
            this.early_pass = early_pass;
            this.next_time_str = next_time_str;
            this.show_time_arr = show_time_arr;
            this.imageArray = imageArray;
        }

        // Each bit set in mask (and mask2 for the last argument) replaces the matching argument with its default value.
        public DetailItem(String type, String material_type, String material_id, String cover_image, String title, String tags, String checkin_time, String additional, Link link, int[] background_color, String text, String image, Integer thrilling, String remain, Integer is_support_express, OpenTime open_time, String info, String remain_time, String area, String gems_status, String gems_copywriting, String cuisine, String custom_label, ArrayList business_hours, ArrayList show_time, ArrayList label, ArrayList product_label, String star, String play_time, String early_pass, String next_time_str, ArrayList show_time_arr, ImageArray imageArray, int mask, int mask2, DefaultConstructorMarker marker) {
            // Bits 1 through 2^30 of mask cover the first 31 arguments in parameter order.
            // Integer.MIN_VALUE is bit 31, for show_time_arr, and bit 1 of mask2 covers
            // imageArray, since one int holds only 32 flags. For example, mask 16384 alone sets
            // is_support_express to 0 and keeps everything else as passed, so the eight checked
            // strings must then be non-null.
            this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? "" : material_type, (mask & 4) != 0 ? "" : material_id, (mask & 8) != 0 ? "" : cover_image, (mask & 16) != 0 ? "" : title, (mask & 32) != 0 ? "" : tags, (mask & 64) != 0 ? "" : checkin_time, (mask & 128) != 0 ? "" : additional, (mask & 256) != 0 ? null : link, (mask & 512) != 0 ? null : background_color, (mask & 1024) != 0 ? "" : text, (mask & 2048) != 0 ? "" : image, (mask & 4096) != 0 ? null : thrilling, (mask & 8192) != 0 ? "" : remain, (mask & 16384) != 0 ? Integer.valueOf(0) : is_support_express, (32768 & mask) != 0 ? null : open_time, (65536 & mask) != 0 ? "" : info, (131072 & mask) != 0 ? "" : remain_time, (262144 & mask) != 0 ? "" : area, (524288 & mask) != 0 ? "" : gems_status, (1048576 & mask) != 0 ? "" : gems_copywriting, (2097152 & mask) != 0 ? "" : cuisine, (4194304 & mask) != 0 ? "" : custom_label, (8388608 & mask) != 0 ? null : business_hours, (16777216 & mask) != 0 ? null : show_time, (33554432 & mask) != 0 ? null : label, (67108864 & mask) != 0 ? null : product_label, (134217728 & mask) != 0 ? "" : star, (268435456 & mask) != 0 ? "" : play_time, (536870912 & mask) != 0 ? "" : early_pass, (1073741824 & mask) != 0 ? "" : next_time_str, (mask & Integer.MIN_VALUE) != 0 ? null : show_time_arr, (mask2 & 1) != 0 ? null : imageArray);
        }
    }

    /**
     * Three image references for an item; all default to "", not null.
     */
    @Keep
    public static final class ImageArray implements Serializable {
        public String cover_image;
        public String map_image;
        public String side_image;

        public ImageArray() {
            this((String) null, (String) null, (String) null, 7, (DefaultConstructorMarker) null);
        }

        public final String getCover_image() {
            return this.cover_image;
        }

        public final String getMap_image() {
            return this.map_image;
        }

        public final String getSide_image() {
            return this.side_image;
        }

        public final void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public final void setMap_image(String map_image) {
            this.map_image = map_image;
        }

        public final void setSide_image(String side_image) {
            this.side_image = side_image;
        }

        /**
         * Parameters run cover_image, side_image, map_image, while the fields are declared cover,
         * map, side; pass side before map.
         */
        public ImageArray(String cover_image, String side_image, String map_image) {
            this.cover_image = cover_image;
            this.side_image = side_image;
            this.map_image = map_image;
        }

        // Each bit set in mask replaces the matching argument with its default value.
        public ImageArray(String cover_image, String side_image, String map_image, int mask, DefaultConstructorMarker marker) {
            // Bit 2 is side_image and bit 4 is map_image, following the parameter order. Mask 7
            // from the no-argument constructor sets all three to "".
            this((mask & 1) != 0 ? "" : cover_image, (mask & 2) != 0 ? "" : side_image, (mask & 4) != 0 ? "" : map_image);
        }
    }

    /**
     * Target reference for an item, made of an id and a type; both default to "".
     */
    @Keep
    public static final class Link implements Serializable {
        public String material_id;
        public String material_type;

        /**
         * Mask 3 sets both bits, giving material_id "" and material_type "".
         */
        public Link() {
            this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public final void setMaterial_type(String material_type) {
            this.material_type = material_type;
        }

        public Link(String material_id, String material_type) {
            this.material_id = material_id;
            this.material_type = material_type;
        }

        // Each bit set in mask replaces the matching argument with its default value.
        public Link(String material_id, String material_type, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : material_id, (mask & 2) != 0 ? "" : material_type);
        }
    }

    /**
     * Opening and closing values as plain strings, with no parsing or checking of their contents.
     */
    @Keep
    public static final class OpenTime implements Serializable {
        public String close;
        public String open;

        public OpenTime() {
            this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
        }

        public final String getClose() {
            return this.close;
        }

        public final String getOpen() {
            return this.open;
        }

        public final void setClose(String close) {
            this.close = close;
        }

        public final void setOpen(String open) {
            this.open = open;
        }

        /**
         * Parameter order is open then close, the reverse of field order; mask bit 1 is open and
         * bit 2 is close.
         */
        public OpenTime(String open, String close) {
            this.open = open;
            this.close = close;
        }

        // Each bit set in mask replaces the matching argument with its default value.
        public OpenTime(String open, String close, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : open, (mask & 2) != 0 ? "" : close);
        }
    }
}
