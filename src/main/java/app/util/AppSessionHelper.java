/*
 * Groups session helpers: turning the native environment name into a numeric build code, sending
 * pipe-delimited keys and values as an analytics event, and keeping a QR code string. launchUnity
 * stores the code in the "sp_qrcode" preferences behind a login check and then opens the Unity
 * screen. buildQrCodeInfo later reads that code back and appends it to a pipe-delimited line of
 * user and session data. The preference read and write both catch exceptions and return an empty
 * string or false.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.Analytics;
import app.extensions.ActivityLauncher;
import app.extensions.LoginGuardKt;
import app.login2.UserSession;

import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.unity.UnityMain;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class AppSessionHelper {
    public static final AppSessionHelper instance = new AppSessionHelper();

    /**
     * Codes are release 1, uat 2, debug 3, mock 4 and sim 5, and a null or unknown name falls back
     * to 3. The hashCode switch narrows the case before equals confirms it.
     */
    public static final int getBuildEnvironment() {
        String environmentName = AppNative.getEnvironmentName(BaseApplication.Companion.getInstance());
        if (environmentName != null) {
            switch (environmentName.hashCode()) {
                case 113879: {
                    if (environmentName.equals("sim")) {
                        return 5;
                    }
                    break;
                }
                case 115560: {
                    if (environmentName.equals("uat")) {
                        return 2;
                    }
                    break;
                }
                case 3357066: {
                    if (environmentName.equals("mock")) {
                        return 4;
                    }
                    break;
                }
                case 95458899: {
                    environmentName.equals("debug");
                    return 3;
                }
                case 1090594823: {
                    if (environmentName.equals("release")) {
                        return 1;
                    }
                    break;
                }
            }
        }
        return 3;
    }

    /**
     * Keys and values pair up by position: keys "a|b" with values "1|2" give {a=1, b=2}. A null
     * string counts as an empty list.
     */
    public static final void onEvent(String eventKey, String eventName, String keys, String values) {
        List keyList;

        if (keys != null) {
            keyList = StringsKt.split(keys, new String[]{"|"}, false, 0);
        } else {
            keyList = CollectionsKt.emptyList();
        }

        List valueList;
        if (values != null) {
            valueList = StringsKt.split(values, new String[]{"|"}, false, 0);
        } else {
            valueList = CollectionsKt.emptyList();
        }

        // When the counts differ, the event is dropped without notice. For example, keys "a|b"
        // with values "1" send nothing.
        if (keyList.size() != valueList.size()) {
            return;
        }

        Analytics analytics = Analytics.INSTANCE;
        HashMap<String,String> hashMap = new HashMap<>();
        int index = 0;
        for (Object o : keyList) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            hashMap.put((String) o, (String) valueList.get(index));
            index = nextIndex;
        }
        Analytics.a(analytics, eventKey,eventName,hashMap, false,false,24,null);
    }

    public final void launchUnity(Context context, String qrCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(qrCode, "code");
        // The code is saved before UnityMain is launched, so any getSavedQrCode call made after
        // the launch returns it.
        LoginGuardKt.requireLogin(context, new Function0() {
            public Object invoke() {
                instance.saveQrCode(qrCode);
                ActivityLauncher.launch(context, UnityMain.class, new kotlin.Pair[0], 131072);
                return Unit.INSTANCE;
            }
        });

    }

    public final String getSavedQrCode() {
        try {
            // Mode 0 is MODE_PRIVATE. A null value or any exception gives "", so callers never
            // receive null.
            SharedPreferences sharedPreferences = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_qrcode", 0);
            String qrCode = sharedPreferences.getString("key_qrcode", "");
            if (qrCode == null) {
                qrCode = "";
            }
            Intrinsics.checkNotNullExpressionValue(qrCode, "preferences.getString(Ga\u2026Utils.KEY_QRCODE, \"\")?:\"\"");
            return qrCode;
        } catch (Exception e) {
            return "";
        }
    }

    public final boolean saveQrCode(String qrCode) {
        Intrinsics.checkNotNullParameter(qrCode, "code");
        try {
            TORBETIXApplication instance = TORBETIXApplication.Companion.getInstance();
            SharedPreferences sharedPreferences = instance.getSharedPreferences("sp_qrcode", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("key_qrcode", qrCode);
            // apply() writes to disk asynchronously, so true means the value is queued in memory,
            // not that it has reached storage.
            editor.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final void trackPage(String pageName, boolean trackPageView) {
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        if (trackPageView) {
            Analytics.a(Analytics.INSTANCE, pageName, null, 2, null);
        }
    }

    /**
     * 构建二维码信息
     */
    public final String buildQrCodeInfo() {
        // The session is refreshed first so that the id and token are current. The layout is
        // ciamId|token|0|lang|gray||code, where lang is 0 for Chinese and gray is 1 only for
        // "被动灰度". For example, id u1, token t, English, not gray and code Q give "u1|t|0|1|0||Q".
        UserSession.getInstance().refresh();
        String ciamId = UserSession.getInstance().getUser().getCiam_id();
        UserSession userSession = UserSession.getInstance();
        return ciamId + "|" + userSession.getToken() + "|0|" + (LanguageHelper.isChinese() ? 0 : 1) + "|" + (Intrinsics.areEqual(AppNative.getGrayMode(BaseApplication.Companion.getInstance()), "被动灰度") ? 1 : 0) + "||" + instance.getSavedQrCode();
    }
}
