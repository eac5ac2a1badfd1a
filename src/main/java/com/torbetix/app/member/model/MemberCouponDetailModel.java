/*
 * Response for a member coupon's details: BaseResponse plus one data object with title, subtitle,
 * status, SKU id and a list of rule entries. The two nested static classes make up that payload:
 * MemberCouponDetailDataModel is the body, and each CouponRuleDetail is one rule line with its
 * text and numeric tags. Every numeric field is a boxed Integer with no default, so a missing
 * value stays null, and unboxing it to int throws NullPointerException.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.List;

@Keep
public final class MemberCouponDetailModel extends BaseResponse {
    public MemberCouponDetailDataModel data;

    public MemberCouponDetailModel() {
    }

    public final MemberCouponDetailDataModel getData() {
        return this.data;
    }

    public final void setData(MemberCouponDetailDataModel data) {
        this.data = data;
    }

    /**
     * Being static, this class can be created without an outer MemberCouponDetailModel instance.
     */
    @Keep
    public static final class CouponRuleDetail {
        /**
         * category, code, couponId, id and rank are boxed. Compare them with equals after a null
         * check, because == on Integer compares references and can fail for values outside the
         * small cached range.
         */
        public Integer category;
        public Integer code;
        public String content;
        public Integer couponId;
        public Integer id;
        /**
         * rank is stored as given, and nothing in these classes sorts ruleList by it, so any
         * ordering by rank is up to the reader.
         */
        public Integer rank;

        public CouponRuleDetail() {
        }

        public final Integer getCategory() {
            return this.category;
        }

        public final Integer getCode() {
            return this.code;
        }

        public final String getContent() {
            return this.content;
        }

        public final Integer getCouponId() {
            return this.couponId;
        }

        public final Integer getId() {
            return this.id;
        }

        public final Integer getRank() {
            return this.rank;
        }

        public final void setCategory(Integer category) {
            this.category = category;
        }

        public final void setCode(Integer code) {
            this.code = code;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setCouponId(Integer couponId) {
            this.couponId = couponId;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setRank(Integer rank) {
            this.rank = rank;
        }
    }

    @Keep
    public static final class MemberCouponDetailDataModel {
        /**
         * Null when unset, not empty, so check it for null before iterating.
         */
        public List<CouponRuleDetail> ruleList;
        public String skuId;
        /**
         * status has no default, so null means no value was set, as opposed to any particular
         * number.
         */
        public Integer status;
        public String subtitle;
        public String title;

        public MemberCouponDetailDataModel() {
        }

        /**
         * Returns the held list itself, so edits made through the result change this model.
         */
        public final List<CouponRuleDetail> getRuleList() {
            return this.ruleList;
        }

        public final String getSkuId() {
            return this.skuId;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setRuleList(List<CouponRuleDetail> ruleList) {
            this.ruleList = ruleList;
        }

        public final void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }
}
