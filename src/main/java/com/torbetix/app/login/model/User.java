/*
 * Serializable model of a signed-in user, marked @Keep so its fields are not removed or renamed by
 * shrinking; PreferenceUtil stores it through Gson, whose default mapping uses these field names
 * as JSON keys. The ten-argument constructor fills the server fields, while loginType and isMember
 * start as null and false and are changed only through setters. The Boolean wrappers
 * need_phone_bind and is_new may be null, unlike the primitive isMember. fid and fId are separate
 * fields with separate accessors.
 */
package com.torbetix.app.login.model;

import androidx.annotation.Keep;

import com.torbetix.app.login.commen.LoginType;

import java.io.Serializable;

import shellsuperv.vmppro;

@Keep
public final class User implements Serializable {

    public String ciam_id;//cp用户id
    public String nickname;
    public MineAvatar avatar;
    public String mobile;
    public String token;
    public String fid;
    /**
     * Distinct from fid despite the similar name: getFid and setFid touch fid, while getFId and
     * setFId touch this field.
     */
    public String fId;
    public String email;
    /**
     * Wrapper types, so an absent value stays null, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean need_phone_bind;
    public Boolean is_new;


    /**
     * 登录类型
     */
    public LoginType loginType;
    /**
     * 是否为会员
     * true  是  false 否
     */
    public boolean isMember;

    /**
     * Does not set loginType or isMember; callers set them afterwards when needed.
     */
    public User(String ciam_id, String nickname, MineAvatar avatar, String mobile, String token, String fid, String fId, String email, Boolean need_phone_bind, Boolean is_new) {
        this.ciam_id = ciam_id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.mobile = mobile;
        this.token = token;
        this.fid = fid;
        this.fId = fId;
        this.email = email;
        this.need_phone_bind = need_phone_bind;
        this.is_new = is_new;
    }

    static {
        // Runs vmppro.init once for each listed argument when the class is initialized.
        vmppro.init(1450);
        vmppro.init(1449);
        vmppro.init(1448);
        vmppro.init(1447);
        vmppro.init(1446);
        vmppro.init(1445);
        vmppro.init(1444);
        vmppro.init(1443);
        vmppro.init(1442);
        vmppro.init(1441);
        vmppro.init(1440);
        vmppro.init(1439);
        vmppro.init(1438);
        vmppro.init(1437);
        vmppro.init(1436);
        vmppro.init(1435);
        vmppro.init(1434);
        vmppro.init(1433);
        vmppro.init(1432);
        vmppro.init(1431);
        vmppro.init(1430);
        vmppro.init(1429);
        vmppro.init(1428);
        vmppro.init(1427);
    }

    /**
     * Returns the wrapper as stored, which is null if none was given.
     */
    public final Boolean is_new() {
        return this.is_new;
    }

    public final void set_new(Boolean isNew) {
        this.is_new = isNew;
    }

    public final String getToken() {
        return this.token;
    }


    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getCiam_id() {
        return this.ciam_id;
    }

    public final void setCiam_id(String ciamId) {
        this.ciam_id = ciamId;
    }

    public final MineAvatar getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(MineAvatar avatar) {
        this.avatar = avatar;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getFid() {
        return this.fid;
    }

    public final void setFId(String fId) {
        this.fId = fId;
    }

    public final String getFId() {
        return this.fId;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getNickname() {
        return this.nickname;
    }


    public final void setMember(boolean member) {
        this.isMember = member;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setFid(String fid) {
        this.fid = fid;
    }

    public final void setNeed_phone_bind(Boolean needPhoneBind) {
        this.need_phone_bind = needPhoneBind;
    }

    public final Boolean getNeed_phone_bind() {
        return this.need_phone_bind;
    }

    /**
     * Primitive field, so this is false when it was never set.
     */
    public final boolean isMember() {
        return this.isMember;
    }

    public final LoginType getLoginType() {
        return this.loginType;
    }

    public final void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}
