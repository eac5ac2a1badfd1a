/*
 * Models the detail reply for one photo pass product. DataModel pairs spu_data, the product-level
 * content (title, price, images, policy and instruction notices, share data, membership fields),
 * with sku_list, the purchasable variants that each carry their own price, limits, status and
 * ValidityDate. The cover photo reuses PhotoPassListResponse.PhotoImg, so list cards and this
 * detail model share one cover image type, while carousel and share images use the local
 * ImageModel.
 */
package com.torbetix.app.photopass.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.share.model.ShareInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;

public final class PhotoPassDetailResponse extends BaseResponse {
    /**
     * Null until assigned; the content is reached through data, then spu_data or sku_list, and
     * each of those can also be null.
     */
    public DataModel data;

    public final DataModel getData() {
        return this.data;
    }

    public final void setData(DataModel dataModel) {
        this.data = dataModel;
    }

    /**
     * Splits one product into shared content (spu_data) and its variants (sku_list); a SKU holds
     * no reference back to its product, so the two are tied only by sitting in the same object.
     */
    @Keep
    public static final class DataModel {
        public ArrayList<PhotoPassSkuModel> sku_list;
        public PhotoPassDetailData spu_data;

        public final ArrayList<PhotoPassSkuModel> getSku_list() {
            return this.sku_list;
        }

        public final PhotoPassDetailData getSpu_data() {
            return this.spu_data;
        }

        public final void setSku_list(ArrayList<PhotoPassSkuModel> sku_list) {
            this.sku_list = sku_list;
        }

        public final void setSpu_data(PhotoPassDetailData photoPassDetailData) {
            this.spu_data = photoPassDetailData;
        }
    }

    /**
     * spu_id, title and price start as empty strings, while every other field has no initializer
     * and starts null, so only those three can be read without a null check.
     */
    @Keep
    public static final class PhotoPassDetailData {
        public ArrayList<Notice> cancellation_amendment_policy;
        public ArrayList<ImageModel> carousel;
        /**
         * Uses the list screen's PhotoImg type, which is Serializable, unlike the ImageModel used
         * for carousel and mini_program_share_photo.
         */
        public PhotoPassListResponse.PhotoImg cover_photo;
        /**
         * Kept as a String under its own spelling; it is read through is_memeber() and written
         * through set_memeber(), not a getIs_memeber/setIs_memeber pair.
         */
        public String is_memeber;
        public ArrayList<String> member_level;
        public ImageModel mini_program_share_photo;
        public ArrayList<Notice> product_description;
        public ArrayList<Notice> reservation_instructions;
        public ShareInfo share_info;
        public String spu_id = "";
        public String subtitle;
        public ArrayList<TagModel> tag;
        public String title = "";
        public String price = "";
        public ArrayList<Notice> use_instructions;

        public final ArrayList<Notice> getCancellation_amendment_policy() {
            return this.cancellation_amendment_policy;
        }

        public final ArrayList<ImageModel> getCarousel() {
            return this.carousel;
        }

        public final PhotoPassListResponse.PhotoImg getCover_photo() {
            return this.cover_photo;
        }

        public final ArrayList<String> getMember_level() {
            return this.member_level;
        }

        public final ImageModel getMini_program_share_photo() {
            return this.mini_program_share_photo;
        }

        public final String getPrice() {
            return this.price;
        }

        public final ArrayList<Notice> getProduct_description() {
            return this.product_description;
        }

        public final ArrayList<Notice> getReservation_instructions() {
            return this.reservation_instructions;
        }

        public final ShareInfo getShare_info() {
            return this.share_info;
        }

        public final String getSpu_id() {
            return this.spu_id;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final ArrayList<TagModel> getTag() {
            return this.tag;
        }

        public final String getTitle() {
            return this.title;
        }

        public final ArrayList<Notice> getUse_instructions() {
            return this.use_instructions;
        }

        /**
         * Returns the raw is_memeber string, which may be null, so call equals on a constant
         * rather than on this value.
         */
        public final String is_memeber() {
            return this.is_memeber;
        }

        public final void setCancellation_amendment_policy(ArrayList<Notice> cancellation_amendment_policy) {
            this.cancellation_amendment_policy = cancellation_amendment_policy;
        }

        public final void setCarousel(ArrayList<ImageModel> carousel) {
            this.carousel = carousel;
        }

        public final void setCover_photo(PhotoPassListResponse.PhotoImg photoImg) {
            this.cover_photo = photoImg;
        }

        public final void setMember_level(ArrayList<String> member_level) {
            this.member_level = member_level;
        }

        public final void setMini_program_share_photo(ImageModel imageModel) {
            this.mini_program_share_photo = imageModel;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setProduct_description(ArrayList<Notice> product_description) {
            this.product_description = product_description;
        }

        public final void setReservation_instructions(ArrayList<Notice> reservation_instructions) {
            this.reservation_instructions = reservation_instructions;
        }

        public final void setShare_info(ShareInfo shareInfo) {
            this.share_info = shareInfo;
        }

        public final void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public final void setTag(ArrayList<TagModel> tag) {
            this.tag = tag;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUse_instructions(ArrayList<Notice> use_instructions) {
            this.use_instructions = use_instructions;
        }

        /**
         * Writes the same is_memeber field that is_memeber() reads.
         */
        public final void set_memeber(String is_memeber) {
            this.is_memeber = is_memeber;
        }
    }

    /**
     * One purchasable variant of the product. The String fields default to empty, but
     * purchase_limit, redemption_count and sales_status are boxed Integer and start null, so int n
     * = sku.getPurchase_limit() on a fresh instance throws NullPointerException while unboxing.
     */
    @Keep
    public static final class PhotoPassSkuModel {
        public String price = "";
        public Integer purchase_limit;
        public Integer redemption_count;
        public Integer sales_status;
        public String sku_id = "";
        public String sku_name = "";
        /**
         * Text like price and empty by default; comparing the two as strings misorders them, e.g.
         * "12.5".compareTo("9") is negative because '1' sorts before '9', so parse both before
         * comparing.
         */
        public String strikethrough_price = "";
        public ArrayList<Notice> user_guide;
        /**
         * Null until set; a ValidityDate built with the no-argument constructor also has both
         * dates null.
         */
        public ValidityDate validity_date;
        public String validity_name = "";

        public final String getPrice() {
            return this.price;
        }

        public final Integer getPurchase_limit() {
            return this.purchase_limit;
        }

        public final Integer getRedemption_count() {
            return this.redemption_count;
        }

        public final Integer getSales_status() {
            return this.sales_status;
        }

        public final String getSku_id() {
            return this.sku_id;
        }

        public final String getSku_name() {
            return this.sku_name;
        }

        public final String getStrikethrough_price() {
            return this.strikethrough_price;
        }

        public final ArrayList<Notice> getUser_guide() {
            return this.user_guide;
        }

        public final ValidityDate getValidity_date() {
            return this.validity_date;
        }

        public final String getValidity_name() {
            return this.validity_name;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setPurchase_limit(Integer purchase_limit) {
            this.purchase_limit = purchase_limit;
        }

        public final void setRedemption_count(Integer redemption_count) {
            this.redemption_count = redemption_count;
        }

        public final void setSales_status(Integer sales_status) {
            this.sales_status = sales_status;
        }

        public final void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public final void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public final void setStrikethrough_price(String strikethrough_price) {
            this.strikethrough_price = strikethrough_price;
        }

        public final void setUser_guide(ArrayList<Notice> user_guide) {
            this.user_guide = user_guide;
        }

        public final void setValidity_date(ValidityDate validityDate) {
            this.validity_date = validityDate;
        }

        public final void setValidity_name(String validity_name) {
            this.validity_name = validity_name;
        }
    }

    /**
     * Holds start and end dates as strings and is Serializable on its own, although the
     * PhotoPassSkuModel that contains it is not.
     */
    @Keep
    public static final class ValidityDate implements Serializable {
        public String end_date;
        public String start_date;

        /**
         * Stores the dates as given, with no format or ordering check, so an end date before the
         * start date is kept unchanged.
         */
        public ValidityDate(String start_date, String end_date) {
            this.start_date = start_date;
            this.end_date = end_date;
        }

        /**
         * Passes mask 3 (binary 11), which sets bits 1 and 2, so both start_date and end_date
         * become null; the null arguments it sends are replaced anyway.
         */
        public ValidityDate() {
            this(null, null, 3, null);
        }

        public final String getEnd_date() {
            return this.end_date;
        }

        public final String getStart_date() {
            return this.start_date;
        }

        public final void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public final void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        // Default-argument constructor: each set bit in mask replaces the matching argument with null.
        public ValidityDate(String startDate, String endDate, int mask, DefaultConstructorMarker marker) {
            // Example: mask 2 with ("a", "b") gives start_date "a" and end_date null, and mask 0
            // keeps both values; the marker argument is not read.
            this((mask & 1) != 0 ? null : startDate, (mask & 2) != 0 ? null : endDate);
        }
    }

    /**
     * Has only a getter; content is a public field that is filled by direct assignment and starts
     * null.
     */
    @Keep
    public static final class TagModel {
        public String content;

        public final String getContent() {
            return this.content;
        }
    }

    /**
     * Read through getters only, like TagModel; id, name and url start null, and unlike PhotoImg
     * it is not Serializable and has no color fields.
     */
    @Keep
    public static final class ImageModel {
        public String id;
        public String name;
        public String url;

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getUrl() {
            return this.url;
        }
    }
}
