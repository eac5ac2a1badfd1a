/*
 * Describes one selectable language: display name, numeric id, selection flag, tip resource id,
 * language code, image code and a Chinese label. The static constants list the same ids and codes
 * that ExchangeLanguageUtil copies into each instance. The no-argument constructor gives a Chinese
 * default. Instances are mutable, and the factory creates a fresh one per lookup.
 */
package com.torbetix.app.translate.model;

import com.torbetix.app.R;

import app.util.AppNative;

public final class TranslationLanguage {
    /**
     * Neither -1 nor AUTO_LANG has a case in ExchangeLanguageUtil, so getMsgFromType(-1) returns
     * Chinese.
     */
    public static final int E_LANG_AUTO = -1;
    /**
     * The ids run from 0 to 14 without gaps and equal the switch cases in ExchangeLanguageUtil.
     */
    public static final int E_CHINESE = 0;
    public static final int E_ENGLISH = 1;
    public static final int E_JAPANESE = 2;
    public static final int E_KOREAN = 3;
    public static final int E_FRENCH = 4;
    public static final int E_GERMAN = 5;
    public static final int E_RUSSIAN = 6;
    public static final int E_ITALIAN = 7;
    public static final int E_PORTUGUESE = 8;
    public static final int E_TURKISH = 9;
    public static final int E_THAI = 10;
    public static final int E_VIETNAMESE = 11;
    public static final int E_INDONESIA = 12;
    public static final int E_MALAY = 13;
    public static final int E_SPANISH = 14;
    /**
     * For each language, the _LANG constant is the language code, _IMAGE is the image code and
     * _STR is a Chinese label. _LANG and _IMAGE match except for Japanese ("ja" and "jp") and
     * Korean ("ko" and "kr").
     */
    public static final String AUTO_LANG = "auto";
    public static final String CHINESE_LANG = "zh";
    public static final String CHINESE_LANG_IMAGE = "zh";
    public static final String CHINESE_LANG_STR = "中文";
    public static final String ENGLISH_LANG = "en";
    public static final String ENGLISH_LANG_STR = "英文";
    public static final String ENGLISH_LANG_IMAGE = "en";
    public static final String JAPANESE_LANG = "ja";
    public static final String JAPANESE_LANG_STR = "日文";
    public static final String JAPANESE_LANG_IMAGE = "jp";
    public static final String KOREAN_LANG = "ko";
    public static final String KOREAN_LANG_STR = "韩文";
    public static final String KOREAN_LANG_IMAGE = "kr";
    public static final String FRENCH_LANG = "fr";
    public static final String FRENCH_LANG_STR = "法文";
    public static final String FRENCH_LANG_IMAGE = "fr";
    public static final String GERMAN_LANG = "de";
    public static final String GERMAN_LANG_STR = "德文";
    public static final String GERMAN_LANG_IMAGE = "de";
    public static final String RUSSIAN_LANG = "ru";
    public static final String RUSSIAN_LANG_STR = "俄文";
    public static final String RUSSIAN_LANG_IMAGE = "ru";
    public static final String ITALIAN_LANG = "it";
    public static final String ITALIAN_LANG_STR = "意大利文";
    public static final String ITALIAN_LANG_IMAGE = "it";
    public static final String PORTUGUESE_LANG = "pt";
    public static final String PORTUGUESE_LANG_STR = "葡萄牙文";
    public static final String PORTUGUESE_LANG_IMAGE = "pt";
    public static final String TURKISH_LANG = "tr";
    public static final String TURKISH_LANG_STR = "土耳其文";
    public static final String TURKISH_LANG_IMAGE = "tr";
    public static final String THAI_LANG = "th";
    public static final String THAI_LANG_STR = "泰国文";
    public static final String THAI_LANG_IMAGE = "th";
    public static final String VIETNAMESE_LANG = "vi";
    public static final String VIETNAMESE_LANG_STR = "越南文";
    public static final String VIETNAMESE_LANG_IMAGE = "vi";
    public static final String INDONESIA_LANG = "id";
    public static final String INDONESIA_LANG_STR = "印度尼西亚文";
    public static final String INDONESIA_LANG_IMAGE = "id";
    public static final String MALAY_LANG = "ms";
    public static final String MALAY_LANG_STR = "马来西亚文";
    public static final String MALAY_LANG_IMAGE = "ms";
    public static final String SPANISH_LANG = "es";
    public static final String SPANISH_LANG_STR = "西班牙文";
    public static final String SPANISH_LANG_IMAGE = "es";
    /**
     * Empty holder with no members or behaviour.
     */
    public static final com.torbetix.app.translate.model.TranslationLanguage.Companion Companion = new com.torbetix.app.translate.model.TranslationLanguage.Companion();
    public String languageName;
    /**
     * Holds one of the E_ ids. The constructor leaves it at 0, which is E_CHINESE.
     */
    public int language;
    /**
     * False on construction and in every result from getMsgFromType. The getter is isChoose() and
     * the setter is setChoose.
     */
    public boolean isChoose;
    /**
     * A string resource id, not text.
     */
    public int languageTip;
    public String languageLang;
    /**
     * The image code, which is not always equal to languageLang; see the Japanese and Korean
     * constants.
     */
    public String languageLangImage;
    public String languageLangStr;

    public final String getLanguageName() {
        return this.languageName;
    }

    public final void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public final int getLanguage() {
        return this.language;
    }

    public final void setLanguage(int language) {
        this.language = language;
    }

    public final boolean isChoose() {
        return this.isChoose;
    }

    public final void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public final int getLanguageTip() {
        return this.languageTip;
    }

    public final void setLanguageTip(int languageTip) {
        this.languageTip = languageTip;
    }

    public final String getLanguageLang() {
        return this.languageLang;
    }

    public final void setLanguageLang(String languageLang) {
        this.languageLang = languageLang;
    }

    public final String getLanguageLangImage() {
        return this.languageLangImage;
    }

    public final void setLanguageLangImage(String languageLangImage) {
        this.languageLangImage = languageLangImage;
    }

    public final String getLanguageLangStr() {
        return this.languageLangStr;
    }

    public final void setLanguageLangStr(String languageLangStr) {
        this.languageLangStr = languageLangStr;
    }

    /**
     * Defaults describe Chinese, with language 0 and the "zh" codes. languageTip here is
     * R.string.translate_chinese, whereas getMsgFromType uses translator_cn_tip for Chinese. The
     * name comes from AppNative.getString, which is called on every construction, including for
     * instances the factory then renames.
     */
    public TranslationLanguage() {
        this.languageName = AppNative.getString(R.string.translator_chinese);
        this.languageTip = R.string.translate_chinese;
        this.languageLang = "zh";
        this.languageLangImage = "zh";
        this.languageLangStr = "中文";
    }

    public static final class Companion {

        public Companion() {
        }
    }
}
