/*
 * Builds a TranslationLanguage for a numeric language id from 0 to 14. Each result gets a display
 * name from a string resource, the id itself, a tip resource id, the language code, an image code
 * and a fixed Chinese label. Each case uses the same literals as the matching constants in
 * TranslationLanguage, so the two tables must change together. Any id outside 0–14 yields the
 * Chinese entry, the same as id 0. Nothing is cached: every call creates and returns a new object.
 */
package com.torbetix.app.translate.model;

import com.torbetix.app.R;

import app.util.AppNative;

public final class ExchangeLanguageUtil {
    /**
     * Singleton instance; getMsgFromType is static, so callers do not need to go through it.
     */
    public static final ExchangeLanguageUtil INSTANCE = new ExchangeLanguageUtil();

    /**
     * Returns a fully populated, unselected language for type. For example, type 3 gives language
     * 3, code "ko", image code "kr" and tip translator_kr_tip. Because the result is new on every
     * call, marking one copy chosen does not affect any other caller's copy. The name is read
     * through AppNative.getString on each call, so it reflects the string resource as resolved at
     * that moment.
     */
    public static final TranslationLanguage getMsgFromType(int type) {
        TranslationLanguage result;
        TranslationLanguage language;
        switch(type) {
            case 0:
                // The constructor already fills in Chinese defaults. Every case below overwrites
                // each of those fields, so no constructor value leaks into a non-Chinese result.
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_chinese));
                // The stored id equals the switch case, matching the E_ constants in
                // TranslationLanguage, where E_CHINESE is 0.
                result.setLanguage(0);
                // Results always start unselected.
                result.setChoose(false);
                // languageTip stores a string resource id, not text. This id is not the
                // translate_chinese id the constructor sets, so a default-constructed object and
                // getMsgFromType(0) carry different tip ids.
                result.setLanguageTip(R.string.translator_cn_tip);
                // languageLang is the language code and languageLangImage is a separate code. They
                // match here, but not for every language.
                result.setLanguageLang("zh");
                result.setLanguageLangImage("zh");
                // Fixed Chinese-language label, independent of the resource-based name set above.
                result.setLanguageLangStr("中文");
                break;
            case 1:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_english));
                result.setLanguage(1);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_en_tip);
                result.setLanguageLang("en");
                result.setLanguageLangImage("en");
                result.setLanguageLangStr("英文");
                break;
            case 2:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_japanese));
                result.setLanguage(2);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_jp_tip);
                // Japanese is the first case where the two codes diverge: "ja" is the language
                // code but "jp" is the image code.
                result.setLanguageLang("ja");
                result.setLanguageLangImage("jp");
                result.setLanguageLangStr("日文");
                break;
            case 3:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_korean));
                result.setLanguage(3);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_kr_tip);
                // Korean likewise uses "ko" as the language code and "kr" as the image code, so
                // neither code can be derived from the other.
                result.setLanguageLang("ko");
                result.setLanguageLangImage("kr");
                result.setLanguageLangStr("韩文");
                break;
            case 4:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_french));
                result.setLanguage(4);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_fr_tip);
                result.setLanguageLang("fr");
                result.setLanguageLangImage("fr");
                result.setLanguageLangStr("法文");
                break;
            case 5:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_german));
                result.setLanguage(5);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_de_tip);
                result.setLanguageLang("de");
                result.setLanguageLangImage("de");
                result.setLanguageLangStr("德文");
                break;
            case 6:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_russian));
                result.setLanguage(6);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_ru_tip);
                result.setLanguageLang("ru");
                result.setLanguageLangImage("ru");
                result.setLanguageLangStr("俄文");
                break;
            case 7:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_italian));
                result.setLanguage(7);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_it_tip);
                result.setLanguageLang("it");
                result.setLanguageLangImage("it");
                result.setLanguageLangStr("意大利文");
                break;
            case 8:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_portuguese));
                result.setLanguage(8);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_pt_tip);
                result.setLanguageLang("pt");
                result.setLanguageLangImage("pt");
                result.setLanguageLangStr("葡萄牙文");
                break;
            case 9:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_turkish));
                result.setLanguage(9);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_tr_tip);
                result.setLanguageLang("tr");
                result.setLanguageLangImage("tr");
                result.setLanguageLangStr("土耳其文");
                break;
            case 10:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_thai));
                result.setLanguage(10);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_th_tip);
                result.setLanguageLang("th");
                result.setLanguageLangImage("th");
                result.setLanguageLangStr("泰国文");
                break;
            case 11:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_vietnamese));
                result.setLanguage(11);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_vi_tip);
                result.setLanguageLang("vi");
                result.setLanguageLangImage("vi");
                result.setLanguageLangStr("越南文");
                break;
            case 12:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_indonesia));
                result.setLanguage(12);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_id_tip);
                result.setLanguageLang("id");
                result.setLanguageLangImage("id");
                result.setLanguageLangStr("印度尼西亚文");
                break;
            case 13:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_malay));
                result.setLanguage(13);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_ms_tip);
                result.setLanguageLang("ms");
                result.setLanguageLangImage("ms");
                result.setLanguageLangStr("马来西亚文");
                break;
            case 14:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_spanish));
                result.setLanguage(14);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_es_tip);
                result.setLanguageLang("es");
                result.setLanguageLangImage("es");
                result.setLanguageLangStr("西班牙文");
                break;
            // Any unlisted id, including E_LANG_AUTO (-1) and values above 14, falls back to the
            // Chinese entry instead of failing. No auto-detect entry is produced here.
            default:
                language = new TranslationLanguage();
                result = language;
                language.setLanguageName(AppNative.getString(R.string.translator_chinese));
                result.setLanguage(0);
                result.setChoose(false);
                result.setLanguageTip(R.string.translator_cn_tip);
                result.setLanguageLang("zh");
                result.setLanguageLangImage("zh");
                result.setLanguageLangStr("中文");
        }

        // result is assigned on every branch, including default, so this never returns null.
        return result;
    }
}
