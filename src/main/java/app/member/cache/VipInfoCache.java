/*
 * Stores two objects for each user as Gson JSON in a private preferences file named from spPrefix
 * plus the current user's getCiam_id value: the city model under vip_info_city and the avatar
 * model under vip_info_ip. Every save and read works out the file name again, so if the user
 * changes between calls, the calls use different files. Reads return a new empty instance when
 * nothing is stored, and return null only when loading or parsing throws.
 */
package app.member.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.login.model.User;
import com.torbetix.app.member.model.MemberCertifiableInfoModel;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.vip.bean.AvatarVipListResponse;

import app.login2.LoginManager;

public final class VipInfoCache {

    public static final VipInfoCache INSTANCE = new VipInfoCache();

    /**
     * Public and mutable, so changing it sends every later save and read to different files.
     */
    public static String spPrefix = "sp_vip_member_";

    public final String getSpName() {
        StringBuilder builder = new StringBuilder().append(spPrefix);
        User user = LoginManager.getInstance().getUser();
        // With no logged-in user, StringBuilder appends the text null, so every such session
        // shares the file sp_vip_member_null.
        return builder.append(user != null ? user.getCiam_id() : null).toString();
    }

    public final boolean saveCityInfo(MemberCertifiableInfoModel data) {
        if (data == null) return false;

        try {
            SharedPreferences sp = BaseApplication.Companion.getInstance()
                    .getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("vip_info_city", new Gson().toJson(data));
            editor.apply();
            return true;
        } catch (Exception e) {
            Timber.INSTANCE.c(e.getMessage());
            return false;
        }
    }

    public final MemberCertifiableInfoModel getCachedCityInfo() {
        try {
            SharedPreferences sp = BaseApplication.Companion.getInstance()
                    .getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
            String content = sp.getString("vip_info_city", "");
            if (TextUtils.isEmpty(content)) {
                // Unlike CertifiableInfoCache, an empty entry gives a new model rather than null,
                // so callers see null only after an exception.
                return new MemberCertifiableInfoModel();
            } else {
                return new Gson().fromJson(content, MemberCertifiableInfoModel.class);
            }
        } catch (Exception e) {
            Timber.INSTANCE.c(e.getMessage());
            return null;
        }
    }

    public final boolean saveIpInfo(AvatarVipListResponse.AvatarModel data) {
        if (data == null) return false;

        try {
            SharedPreferences sp = BaseApplication.Companion.getInstance()
                    .getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("vip_info_ip", new Gson().toJson(data));
            editor.apply();
            return true;
        } catch (Exception e) {
            Timber.INSTANCE.c(e.getMessage());
            return false;
        }
    }

    public final AvatarVipListResponse.AvatarModel getCachedIpInfo() {
        try {
            SharedPreferences sp = BaseApplication.Companion.getInstance()
                    .getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
            String content = sp.getString("vip_info_ip", "");
            if (TextUtils.isEmpty(content)) {
                // Follows the same empty-instance rule as getCachedCityInfo.
                return new AvatarVipListResponse.AvatarModel();
            } else {
                return new Gson().fromJson(content, AvatarVipListResponse.AvatarModel.class);
            }
        } catch (Exception e) {
            Timber.INSTANCE.c(e.getMessage());
            return null;
        }
    }

}
