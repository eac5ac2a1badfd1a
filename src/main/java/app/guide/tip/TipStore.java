/*
 * Holds the latest CommonTip in a static field and serves three tip strings from its Chinese or
 * English part, chosen by LanguageHelper.isChinese on each call. setTip replaces the shared value
 * for every caller; before the first setTip, and whenever the chosen language part or the field is
 * null, the getters return an empty string, so none of them returns null.
 */
package app.guide.tip;

import com.torbetix.app.network.model.CommonTip;
import com.torbetix.app.network.model.CommonTipItem;

import app.util.LanguageHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TipStore {
    public static final TipStore instance = new TipStore();

    /**
     * Static and public, so it is shared by every TipStore and can be assigned directly without
     * setTip's null check.
     */
    public static CommonTip tip;

    /**
     * A null tip throws at once, leaving the previous tip in place.
     */
    public final void setTip(CommonTip tip) {
        Intrinsics.checkNotNullParameter(tip, "tip");
        TipStore.tip = tip;
    }

    /**
     * Example: in Chinese with tip holding an en part but no ch part, the method returns "" rather
     * than falling back to English.
     */
    public final String getPhotoNoCodeTips() {
        String photo_no_code_tips;
        if (LanguageHelper.isChinese()) {
            CommonTip current = tip;
            if (current != null) {
                CommonTipItem ch = current.getCh();
                if (ch != null) {
                    photo_no_code_tips = ch.getPhoto_no_code_tips();
                    if (photo_no_code_tips != null) {
                        return photo_no_code_tips;
                    }
                    return "";
                }
            }
        } else {
            CommonTip current = tip;
            if (current != null) {
                CommonTipItem en = current.getEn();
                if (en != null) {
                    photo_no_code_tips = en.getPhoto_no_code_tips();
                    if (photo_no_code_tips != null) {
                        return photo_no_code_tips;
                    }
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * Follows the same null chain as getPhotoNoCodeTips: tip, then the language part, then the
     * field, each null giving an empty string.
     */
    public final String getReservationResultTips() {
        String reservation_result_tips;
        if (LanguageHelper.isChinese()) {
            CommonTip current = TipStore.tip;
            if (current != null) {
                CommonTipItem ch = current.getCh();
                if (ch != null) {
                    reservation_result_tips = ch.getReservation_result_tips();
                    if (reservation_result_tips != null) {
                        return reservation_result_tips;
                    }
                    return "";
                }
            }
        } else {
            CommonTip current = TipStore.tip;
            if (current != null) {
                CommonTipItem en = current.getEn();
                if (en != null) {
                    reservation_result_tips = en.getReservation_result_tips();
                    if (reservation_result_tips != null) {
                        return reservation_result_tips;
                    }
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * A tip whose text was stored as an empty string is returned as is, so callers cannot tell it
     * apart from a missing tip.
     */
    public final String getPhotoExchangeTips() {
        String photo_exchange_tips;
        if (LanguageHelper.isChinese()) {
            CommonTip current = tip;
            if (current != null) {
                CommonTipItem ch = current.getCh();
                if (ch != null) {
                    photo_exchange_tips = ch.getPhoto_exchange_tips();
                    if (photo_exchange_tips != null) {
                        return photo_exchange_tips;
                    }
                    return "";
                }
            }
        } else {
            CommonTip current = tip;
            if (current != null) {
                CommonTipItem en = current.getEn();
                if (en != null) {
                    photo_exchange_tips = en.getPhoto_exchange_tips();
                    if (photo_exchange_tips != null) {
                        return photo_exchange_tips;
                    }
                    return "";
                }
            }
        }
        return "";
    }


}
