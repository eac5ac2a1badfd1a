package app.deeplink;

import app.util.LanguageHelper;

/**
 * Language questions asked by the map, refund and web screens; answered by {@link LanguageHelper}.
 */
public final class LanguageUtils {
    public static final LanguageUtils INSTANCE = new LanguageUtils();

    private LanguageUtils() {
    }

    /** Language code sent with requests, e.g. "zh" or "en". */
    public String getLanguage() {
        return LanguageHelper.currentLanguage();
    }

    public static boolean isChinese() {
        return LanguageHelper.isChinese();
    }

    public static boolean isChineseLanguage() {
        return LanguageHelper.isChinese();
    }

    public static boolean isEnglish() {
        return LanguageHelper.isEnglish();
    }

    /** The locale shown with the system font. */
    public static boolean isAlternateLocale() {
        return LanguageHelper.useSystemFont();
    }

    public static boolean useDefaultBoldFont() {
        return LanguageHelper.useSystemFont();
    }
}
