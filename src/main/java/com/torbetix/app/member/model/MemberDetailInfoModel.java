/*
 * Member profile payload: a current detail, an original_detail of the same DetailDTO type, a list
 * of cover options, and an optional tip flag with its message. detail and original_detail are
 * separate references, so a caller can replace one without touching the other. No field has an
 * initializer, so each getter returns null on a fresh instance.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class MemberDetailInfoModel implements Serializable {

    public List<CoverListDTO> cover_list;
    public DetailDTO detail;
    public DetailDTO original_detail;
    /**
     * Boxed Boolean with no default, so show_tips can be null as well as true or false, and
     * unboxing null in an if condition throws NullPointerException.
     */
    public Boolean show_tips;
    public String tips_message;

    public MemberDetailInfoModel() {
    }

    public final List<CoverListDTO> getCover_list() {
        return this.cover_list;
    }

    public final DetailDTO getDetail() {
        return this.detail;
    }

    public final DetailDTO getOriginal_detail() {
        return this.original_detail;
    }

    public final Boolean getShow_tips() {
        return this.show_tips;
    }

    public final String getTips_message() {
        return this.tips_message;
    }

    /**
     * Stores the caller's list as given, with no copy, so later changes to that list are seen
     * here.
     */
    public final void setCover_list(List<CoverListDTO> cover_list) {
        this.cover_list = cover_list;
    }

    public final void setDetail(DetailDTO detail) {
        this.detail = detail;
    }

    public final void setOriginal_detail(DetailDTO original_detail) {
        this.original_detail = original_detail;
    }

    public final void setShow_tips(Boolean show_tips) {
        this.show_tips = show_tips;
    }

    public final void setTips_message(String tips_message) {
        this.tips_message = tips_message;
    }
}
