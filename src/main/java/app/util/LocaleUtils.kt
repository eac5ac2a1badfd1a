package app.util

import android.content.Context
import android.content.res.Configuration

/**
 * Locale questions asked by screens and adapters; the answers come from [LanguageHelper].
 */
object LocaleUtils {

    /** Language code sent with requests, e.g. "zh" or "en". */
    fun getLanguage(): String = LanguageHelper.currentLanguage()

    @JvmStatic
    fun isChinese(): Boolean = LanguageHelper.isChinese()

    @JvmStatic
    fun isZH(): Boolean = LanguageHelper.isChinese()

    @JvmStatic
    fun isChineseLocale(): Boolean = LanguageHelper.isChinese()

    @JvmStatic
    fun isLocalZh(): Boolean = LanguageHelper.isChinese()

    @JvmStatic
    fun isDefaultLocale(): Boolean = LanguageHelper.isDefaultLocale()

    @JvmStatic
    fun isPrimaryLanguage(): Boolean = LanguageHelper.isPrimaryLanguage()

    val isEnglish: Boolean
        @JvmName("isEnglishValue") get() = LanguageHelper.isEnglish()

    @JvmStatic
    fun isEnglish(): Boolean = LanguageHelper.isEnglish()

    @JvmStatic
    fun isRtl(): Boolean = LanguageHelper.isRtl()

    /** Chinese titles take fewer lines at a larger size. */
    @JvmStatic
    fun isLongTextLocale(): Boolean = LanguageHelper.isChinese()

    @JvmStatic
    fun isCompactLocale(): Boolean = LanguageHelper.isCompactLocale()

    @JvmStatic
    fun isCompactMode(): Boolean = LanguageHelper.isCompactLocale()

    /** The languages other than the default one, which use the roomier layouts. */
    @JvmStatic
    fun isAlternateLocale(): Boolean = !LanguageHelper.isChinese()

    @JvmStatic
    fun useDefaultTypeface(): Boolean = LanguageHelper.useSystemFont()

    @JvmStatic
    fun usesSystemFont(): Boolean = LanguageHelper.useSystemFont()

    @JvmStatic
    fun useSystemFont(): Boolean = LanguageHelper.useSystemFont()

    @JvmStatic
    fun isSystemLocale(): Boolean = LanguageHelper.useSystemFont()

    @JvmStatic
    fun isBoldLocale(): Boolean = LanguageHelper.useSystemFont()

    @JvmStatic
    fun isSpecialLocale(): Boolean = LanguageHelper.isSpecialLocale()

    /** Puts the app's locale into the context's resources. */
    @JvmStatic
    fun applyLocale(context: Context) {
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(LanguageHelper.locale())
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
