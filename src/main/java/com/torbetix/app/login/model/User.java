package com.torbetix.app.login.model;

import androidx.annotation.Keep;

import com.torbetix.app.login.commen.LoginType;

import java.io.Serializable;

import shellsuperv.vmppro;

/**
 * Kept from shrinking because it is converted to JSON by field name and also serialized.
 */
@Keep
public final class User implements Serializable {

    /**
     * Both fid and fId are stored; they are separate fields and the JSON holds both.
     */
    public String ciam_id;//cp用户id
    public String nickname;
    public MineAvatar avatar;
    public String mobile;
    public String token;
    public String fid;
    public String fId;
    public String email;
    /**
     * Boxed Boolean, so null means the server did not send the value.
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

    public final native Boolean is_new();

    public final native void set_new(Boolean isNew);

    public final native String getToken();


    public final native void setNickname(String nickname);

    public final native String getCiam_id();

    public final native void setCiam_id(String ciamId);

    public final native MineAvatar getAvatar();

    public final native void setAvatar(MineAvatar avatar);

    public final native String getMobile();

    public final native String getFid();

    public final native void setFId(String fId);

    public final native String getFId();

    public final native void setToken(String token);

    public final native String getNickname();


    public final native void setMember(boolean member);

    public final native void setMobile(String mobile);

    public final native void setFid(String fid);

    public final native void setNeed_phone_bind(Boolean needPhoneBind);

    public final native Boolean getNeed_phone_bind();

    public final native boolean isMember();

    public final native LoginType getLoginType();

    public final native void setLoginType(LoginType loginType);

    public final native String getEmail();

    public final native void setEmail(String email);
}
