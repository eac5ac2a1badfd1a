package app.util;

import android.app.Application;
import android.os.LocaleList;

import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.R;

import java.util.Locale;

/**
 * Questions about the language the app shows. Chinese is the app's default language: it is
 * shown with the system font, needs fewer lines and puts no spaces between words. The app's own
 * typefaces are used for the other languages.
 */
public final class LanguageHelper {
    public static final LanguageHelper INSTANCE = new LanguageHelper();

    private LanguageHelper() {
    }

    /** The app's current locale: the Application's configuration, else the JVM default. */
    public static Locale locale() {
        Application app = BaseApplication.instance;
        if (app != null) {
            LocaleList locales = app.getResources().getConfiguration().getLocales();
            if (!locales.isEmpty()) {
                return locales.get(0);
            }
        }
        return Locale.getDefault();
    }

    /** Language code of the current locale, e.g. "zh", "en", "ja". */
    public static String currentLanguage() {
        String language = locale().getLanguage();
        return language == null ? "" : language.toLowerCase(Locale.ROOT);
    }

    // ---- the language itself ----

    public static boolean isChinese() {
        return "zh".equals(currentLanguage());
    }

    public static boolean isEnglish() {
        return "en".equals(currentLanguage());
    }

    public static boolean isJapanese() {
        return "ja".equals(currentLanguage());
    }

    public static boolean isArabic() {
        return "ar".equals(currentLanguage());
    }

    public static boolean isRtl() {
        return android.text.TextUtils.getLayoutDirectionFromLocale(locale()) == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /** Chinese, Japanese and Korean. */
    public static boolean isCjkLanguage() {
        String language = currentLanguage();
        return "zh".equals(language) || "ja".equals(language) || "ko".equals(language);
    }

    public static boolean isChineseLocale() {
        return isChinese();
    }

    public static boolean isChineseLanguage() {
        return isChinese();
    }

    public static boolean chinese() {
        return isChinese();
    }

    public static boolean isZh() {
        return isChinese();
    }

    public static boolean isCurrentLanguageZh() {
        return isChinese();
    }

    public static boolean isDefaultLanguage() {
        return isChinese();
    }

    public static boolean isDefaultLocale() {
        return isChinese();
    }

    public static boolean isPrimaryLanguage() {
        return isChinese();
    }

    public static boolean isForeignLanguage() {
        return !isChinese();
    }

    public static boolean isEnglishLocale() {
        return isEnglish();
    }

    public static boolean isNotEnglish() {
        return !isEnglish();
    }

    public static boolean isArabicLanguage() {
        return isArabic();
    }

    public static boolean isRtlLanguage() {
        return isRtl();
    }

    public static boolean isRightToLeft() {
        return isRtl();
    }

    /** Languages that put spaces between words. */
    public static boolean isSpaceSeparatedLanguage() {
        return !isCjkLanguage();
    }

    // ---- fonts: the system font for Chinese, the app's typefaces otherwise ----

    public static boolean useSystemFont() {
        return isChinese();
    }

    public static boolean useSystemTypeface() {
        return useSystemFont();
    }

    public static boolean useDefaultTypeface() {
        return useSystemFont();
    }

    public static boolean useDefaultFont() {
        return useSystemFont();
    }

    public static boolean usesSystemFont() {
        return useSystemFont();
    }

    public static boolean isDefaultFontLanguage() {
        return useSystemFont();
    }

    public static boolean isSystemFontLanguage() {
        return useSystemFont();
    }

    public static boolean isSystemDefault() {
        return useSystemFont();
    }

    public static boolean useSystemBold() {
        return useSystemFont();
    }

    public static boolean isBoldFont() {
        return useSystemFont();
    }

    public static boolean useBoldTypeface() {
        return useSystemFont();
    }

    public static boolean shouldUseBoldFont() {
        return useSystemFont();
    }

    public static boolean shouldUseBoldTypeface() {
        return useSystemFont();
    }

    public static boolean shouldUseDefaultBold() {
        return useSystemFont();
    }

    public static boolean useDefaultBoldFont() {
        return useSystemFont();
    }

    public static boolean isSystemBoldFont() {
        return useSystemFont();
    }

    public static boolean isBoldLanguage() {
        return useSystemFont();
    }

    public static boolean isBoldLocale() {
        return useSystemFont();
    }

    public static boolean isSpecialLocale() {
        return useSystemFont();
    }

    // ---- layout: Chinese text is short, the others need more room ----

    public static boolean isCompactLanguage() {
        return isChinese();
    }

    public static boolean isAlternateLanguage() {
        return isChinese();
    }

    public static boolean isCompactLayout() {
        return isChinese();
    }

    public static boolean isCompact() {
        return isChinese();
    }

    public static boolean isCompactLocale() {
        return isChinese();
    }

    public static boolean isLongLanguage() {
        return isChinese();
    }

    public static boolean isLargeTextLanguage() {
        return isChinese();
    }

    public static boolean isSingleLine() {
        return isChinese();
    }

    public static boolean shouldShowLabel() {
        return isChinese();
    }

    public static boolean shouldCenterText() {
        return isChinese();
    }

    public static boolean useInlineLabels() {
        return isChinese();
    }

    public static String getPriceSubText() {
        return AppNative.getString(R.string.limit_ticket_price_from);
    }
}
