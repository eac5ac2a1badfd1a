/*
 * Keeps one MemberCertifiableInfoModel as a Gson JSON string under the key member_info_city in the
 * private preferences file sp_common_member, whose name does not depend on the logged-in user.
 * Each save overwrites the previous value. A read returns null when nothing is stored or when
 * loading or parsing throws.
 */
package app.member.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.member.model.MemberCertifiableInfoModel;
import com.torbetix.app.utils.Timber;

public final class CertifiableInfoCache {

    public static final CertifiableInfoCache INSTANCE = new CertifiableInfoCache();

    public final boolean saveCertifiableInfo(MemberCertifiableInfoModel data) {
        if (data == null) return false;

        try {
            SharedPreferences sp = BaseApplication.Companion.getInstance()
                    .getSharedPreferences("sp_common_member", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("member_info_city", new Gson().toJson(data));
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a later read in this process sees the new value.
            editor.apply();
            return true;
        } catch (Exception e) {
            Timber.INSTANCE.c(e.getMessage());
            return false;
        }
    }

    public final MemberCertifiableInfoModel getCachedCertifiableInfo() {
        try {
            SharedPreferences sp = BaseApplication.Companion.getInstance()
                    .getSharedPreferences("sp_common_member", Context.MODE_PRIVATE);
            String content = sp.getString("member_info_city", "");
            // A missing key returns the default empty string, so a missing entry and an empty
            // stored value both end as null.
            if (TextUtils.isEmpty(content)) {
                return null;
            } else {
                return new Gson().fromJson(content, MemberCertifiableInfoModel.class);
            }
        } catch (Exception e) {
            Timber.INSTANCE.c(e.getMessage());
            return null;
        }
    }

}
