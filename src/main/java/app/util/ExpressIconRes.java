/*
 * Maps each express icon variant (yellow, and one, single or unlimited in black, gray or white) to
 * a drawable resource id. Each getter picks the zh or en drawable according to what
 * LocaleUtils.isChinese() reports at the moment of the call. The selected-state helpers pick black
 * when selected and gray otherwise. The static $default bridges supply true when the flag is
 * omitted. Nothing is cached, so a locale change takes effect on the next call.
 */
package app.util;

import com.torbetix.app.R;

import org.jetbrains.annotations.NotNull;

public final class ExpressIconRes {

    /**
     * Shared instance. The class has no other fields, so every caller gets the same ids for the
     * same locale result.
     */
    @NotNull
    public static final ExpressIconRes instance = new ExpressIconRes();

    public final int getYellowIcon() {
        return LocaleUtils.isChinese() ? R.drawable.ic_express_yellow_zh : R.drawable.ic_express_yellow_en;
    }

    public final int getOneBlackIcon() {
        return LocaleUtils.isChinese() ? R.drawable.ic_express_one_black_zh : R.drawable.ic_express_one_black_en;
    }

    public final int getOneGrayIcon() {
        return LocaleUtils.isChinese() ? R.drawable.ic_express_one_gray_zh : R.drawable.ic_express_one_gray_en;
    }

    public final int getOneWhiteIcon() {
        return LocaleUtils.isChinese() ? R.drawable.ic_express_one_white_zh : R.drawable.ic_express_one_white_en;
    }

    /**
     * Bit 0 of mask marks the argument as omitted. In that case isSelected defaults to true, which
     * picks the black icon.
     */
    public static /* synthetic */ int getOneIcon$default(ExpressIconRes expressIconRes, boolean isSelected, int mask, Object object) {
        return expressIconRes.getOneIcon((mask & 1) != 0 ? true : isSelected);
    }

    /**
     * Example: getOneIcon(false) in a Chinese locale returns ic_express_one_gray_zh. The white
     * variant is never chosen here and must be requested directly.
     */
    public final int getOneIcon(boolean isSelected) {
        return isSelected ? getOneBlackIcon() : getOneGrayIcon();
    }

    public final int getSingleBlackIcon() {
        return LocaleUtils.isChinese() ? R.drawable.ic_express_single_black_zh : R.drawable.ic_express_single_black_en;
    }

    public final int getSingleGrayIcon() {
        return LocaleUtils.isChinese() ? R.drawable.ic_express_single_gray_zh : R.drawable.ic_express_single_gray_en;
    }

    public final int getSingleWhiteIcon() {
        return LocaleUtils.isChinese() ? R.drawable.ic_express_single_white_zh : R.drawable.ic_express_single_white_en;
    }

    /**
     * Bit 0 of mask means isSelected was omitted, so it defaults to true.
     */
    public static /* synthetic */ int getSingleIcon$default(ExpressIconRes expressIconRes, boolean isSelected, int mask, Object object) {
        return expressIconRes.getSingleIcon((mask & 1) != 0 ? true : isSelected);
    }

    /**
     * Same black/gray rule as getOneIcon, applied to the single-type icons.
     */
    public final int getSingleIcon(boolean isSelected) {
        return isSelected ? getSingleBlackIcon() : getSingleGrayIcon();
    }

    public final int getUnlimitedBlackIcon() {
        return LocaleUtils.isChinese() ? R.drawable.ic_express_unlimited_black_zh : R.drawable.ic_express_unlimited_black_en;
    }

    public final int getUnlimitedGrayIcon() {
        return LocaleUtils.isChinese() ? R.drawable.ic_express_unlimited_gray_zh : R.drawable.ic_express_unlimited_gray_en;
    }

    public final int getUnlimitedWhiteIcon() {
        return LocaleUtils.isChinese() ?
                R.drawable.ic_express_unlimited_white_zh :
                R.drawable.ic_express_unlimited_white_en;
    }

    /**
     * Bit 0 of mask means isSelected was omitted, so it defaults to true.
     */
    public static /* synthetic */ int getUnlimitedIcon$default(ExpressIconRes expressIconRes, boolean isSelected, int mask, Object object) {
        return expressIconRes.getUnlimitedIcon((mask & 1) != 0 ? true : isSelected);
    }

    /**
     * Unlimited-type counterpart of getOneIcon: true yields black and false yields gray, each
     * resolved to zh or en afresh on every call.
     */
    public final int getUnlimitedIcon(boolean isSelected) {
        return isSelected ? getUnlimitedBlackIcon() : getUnlimitedGrayIcon();
    }
}
