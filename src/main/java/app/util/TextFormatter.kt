/*
 * Turns resource strings, stored agreement lists and marked-up content into styled, often
 * clickable text, and formats distances, decimals and live-room counts. The price formatters fill
 * a resource string with the price and split it into a price part and a unit or label part. The
 * split uses fixed character counts chosen by LocaleUtils.isZH(), so it does not depend on how
 * long the price is. The agreement builders read a JSON list through NativePrefs.a, parse it with
 * Gson and join the titles with connector strings; the clickable versions attach a span per title
 * that is handed the same builder still being appended to. replaceSymbolTokens, which turns {0} to
 * {3} markers into a line break or symbols, is called by the agreement, content and icon-text
 * builders. Where span placement is wrapped in try, a failure goes to Timber.INSTANCE.a and a
 * partly styled result is returned; the object also keeps one mutable timestamp shared by all
 * callers.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import f.l.a.j1.imagespan.CenteredImageSpan
import app.nativestore.NativePrefs
import com.google.gson.Gson
import com.torbetix.app.R
import com.torbetix.app.member.model.MemberAgreement
import com.torbetix.app.network.model.RegisterAgreementData
import com.torbetix.app.order.detail.model.UseProtocol
import com.torbetix.app.utils.Timber
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 文本格式化工具
 * */
object TextFormatter {
    /**
     * 格式化热销价
     * */
    fun formatHotPrice(context: Context, price: String?): SpannableString {
        // The text is R.string.mall_hot_price filled with price, and the spans below split it by
        // position only, so the boundaries stay the same whatever the price's length.
        val sp = context.getString(R.string.mall_hot_price, price)
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                // ZH: the last two characters form the unit part. For a 7-character string
                // lastIndex is 6, so the unit spans cover 5..7 and the price spans cover 0..5;
                // ends are exclusive, so the two ranges touch without overlapping.
                if (LocaleUtils.isZH()) {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_alpha_60)), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(Typeface.DEFAULT), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // Other locales: the first four characters form the muted label and offset 4
                    // to the end takes the price style. A string shorter than four characters
                    // makes this first setSpan throw, so the catch below returns it with no spans.
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_alpha_60)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.b(context) ?: Typeface.DEFAULT), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                // Any failure while placing spans is passed to Timber.INSTANCE.a, and the string
                // is returned with whatever spans were set before the failing call.
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 构建注册协议，可点击
     * */
    fun buildRegisterAgreement(context: Context): SpannableStringBuilder {
        var agreementList = arrayListOf<RegisterAgreementData>()
        // The stored value is read with an empty default, so an absent value and an empty one both
        // skip parsing and leave the empty list, which yields an empty builder.
        val json = NativePrefs.a("sp_common_system", "common_register_agreement", "")
        if (!json.isNullOrEmpty()) {
            // The parse sits outside the try, so malformed JSON is thrown to the caller rather
            // than handed to Timber.INSTANCE.a; the Type from RegisterAgreementListTypeD tells
            // Gson the element type of the list.
            agreementList = Gson().fromJson<ArrayList<RegisterAgreementData>>(json, RegisterAgreementListTypeD().type)
        }
        val sps = SpannableStringBuilder()
        // start marks where the current title's spans begin; it stays 0 for the first item, whose
        // text is the bare title.
        var start = 0
        for ((index, agreement) in agreementList.withIndex()) {
            try {
                val sp: String
                if (index == 0)
                    // The first title is appended bare: ch_title for ZH, en_title otherwise,
                    // passed through replaceSymbolTokens, which turns a null title into an empty
                    // string.
                    sp = replaceSymbolTokens(if (LocaleUtils.isZH()) agreement.ch_title else agreement.en_title)
                else if (index == agreementList.size - 1) {
                    // lastIndex + 2 is the builder's length before the append plus one, so the
                    // spans skip the first character of the appended string. Example: after a
                    // 6-character first title lastIndex is 5 and start is 7, one past where the
                    // new text begins at 6.
                    start = sps.lastIndex + 2
                    // The last title goes through login_user_with and every title between first
                    // and last through login_user_with2; a one-item list hits the index-0 branch
                    // first, so it shows only the bare title.
                    sp = context.getString(R.string.login_user_with, replaceSymbolTokens(if (LocaleUtils.isZH()) agreement.ch_title else agreement.en_title))
                } else {
                    start = sps.lastIndex + 2
                    sp = context.getString(R.string.login_user_with2, replaceSymbolTokens(if (LocaleUtils.isZH()) agreement.ch_title else agreement.en_title))
                }
                sps.append(sp)
                val typeface = if (LocaleUtils.isZH())
                    Typeface.DEFAULT_BOLD
                else
                    TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD
                // Spans run from start to the current end; with SPAN_EXCLUSIVE_EXCLUSIVE they do
                // not stretch over text appended in later iterations, so each title keeps only its
                // own range.
                sps.setSpan(TypefaceSpan(typeface), start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The clickable span gets the agreement, the builder itself, its start, the whole
                // list and the context; the builder is the same object that later iterations keep
                // appending to.
                val clickableSpan = RegisterAgreementWhiteSpan(agreement, sps, start, agreementList, context)
                sps.setSpan(AbsoluteSizeSpan(12, true), start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sps.setSpan(clickableSpan, start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                // A failure for one item is handed to Timber.INSTANCE.a and the loop moves on, so
                // one bad item does not drop the rest; if it failed after the append, that text
                // stays in the builder without spans.
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 构建会员协议，可点击
     * */
    fun buildMemberAgreement(context: Context): SpannableStringBuilder {
        // Same assembly as buildRegisterAgreement, but it reads the member_agreement value, parses
        // MemberAgreement items, takes the title from articleName and attaches
        // MemberAgreementSpan.
        var agreementList = arrayListOf<MemberAgreement>()
        val json = NativePrefs.a("sp_common_member", "member_agreement", "")
        if (!json.isNullOrEmpty()) {
            agreementList = Gson().fromJson<ArrayList<MemberAgreement>>(json, MemberAgreementListTypeB().type)
        }
        val sps = SpannableStringBuilder("")
        var start = 0
        for ((index, agreement) in agreementList.withIndex()) {
            try {
                val sp: String
                if (index == 0)
                    sp = replaceSymbolTokens(if (LocaleUtils.isZH()) agreement.articleName else agreement.articleName)
                else if (index == agreementList.size - 1) {
                    // Same offset rule as the register builder: the old length plus one, so the
                    // first appended character is left outside the spans.
                    start = sps.lastIndex + 2
                    sp = context.getString(R.string.login_user_with, replaceSymbolTokens(agreement.articleName))
                } else {
                    start = sps.lastIndex + 2
                    sp = context.getString(R.string.login_user_with2, replaceSymbolTokens(agreement.articleName))
                }
                sps.append(sp)
                val typeface = if (LocaleUtils.isZH())
                    Typeface.DEFAULT_BOLD
                else
                    TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD
                sps.setSpan(TypefaceSpan(typeface), start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val clickableSpan = MemberAgreementSpan(agreement, sps, start, agreementList, context)
                sps.setSpan(AbsoluteSizeSpan(12, true), start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sps.setSpan(clickableSpan, start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 格式化餐饮价格
     * */
    fun formatCateringPrice(context: Context, price: String?, color: Int = R.color.color_text_757575): SpannableString {
        // Splits R.string.catering_detail_price at the first '/': the part before it is the price
        // at 22dip in color_ff533c, and the slash and what follows take color. Two-argument calls
        // resolve to the overload without defaults further down, because Kotlin prefers the
        // candidate that needs no default values; this one runs only when color is passed.
        val sp = context.getString(R.string.catering_detail_price, price)
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                if (LocaleUtils.isZH()) {
                    // ZH: the 18dip size starts after the slash, and the last call in this branch
                    // gives the slash itself 20dip. With no '/' indexOf is -1, so this first span
                    // covers the whole text and the next call, starting at -1, throws; only the
                    // 18dip size remains.
                    sps.setSpan(AbsoluteSizeSpan(18, true), sp.indexOf("/") + 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(Typeface.DEFAULT), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(22, true), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(20, true), sp.indexOf("/"), sp.indexOf("/") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // Other locales: the slash and everything after it share 18dip; the slash gets
                    // no separate size here.
                    sps.setSpan(AbsoluteSizeSpan(18, true), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.a(context) ?: Typeface.DEFAULT_BOLD), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(22, true), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 格式化VIP价
     * */
    fun formatVipPrice(context: Context, price: String?, color: Int = R.color.color_757575): SpannableString {
        // Same split as formatHotPrice: the last two characters for ZH, the first four otherwise.
        // The unit part takes color and the price part color_ff533c.
        val sp = context.getString(R.string.mall_vip_price, price)
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                if (LocaleUtils.isZH()) {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(Typeface.DEFAULT), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.b(context) ?: Typeface.DEFAULT), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 格式化餐饮价格
     * */
    fun formatCateringPrice(context: Context, price: String?): SpannableString {
        // Overload reached by two-argument calls. It uses the same '/' split with fixed colors and
        // a 14dip price over a 12dip slash-and-unit in both locales; only the unit typeface
        // differs by locale.
        val sp = context.getString(R.string.catering_detail_price, price)
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                if (LocaleUtils.isZH()) {
                    // Without a '/', indexOf is -1 and this first call throws, so the string comes
                    // back with no spans.
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_757575)), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(Typeface.DEFAULT), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_757575)), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.a(context) ?: Typeface.DEFAULT_BOLD), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 构建可点击链接
     * */
    fun buildClickableContent(context: Context, content: String): SpannableStringBuilder {
        // Markers come in pairs: {4}text{4} becomes a phone span, {5}text{5} a URL span and
        // {6}text{6} a copy span. Each type is scanned in the marked text, then all markers are
        // stripped and the spans are placed in the stripped text.
        var curContent = content
        val phoneNumberList = arrayListOf<Pair<Int, String>>()
        if (curContent.contains("{4}")) {
            // The reluctant group stops at the nearest closing marker, so "{4}a{4} b {4}c{4}"
            // gives two matches. '.' does not match line terminators here, so a pair split across
            // a line break is not matched, though its markers are still removed later.
            val pt = Pattern.compile("\\{4\\}(.*?)\\{4\\}")
            val mc: Matcher = pt.matcher(curContent)
            while (mc.find()) {
                val begin = mc.start()
                val end = mc.end()
                val sub = curContent.substring(begin, end)
                // The offset in the stripped text is the length of everything before the match
                // once all three markers are removed. Example: in "Tel {5}x{5} {4}123{4}" the
                // phone match starts at 12; its prefix strips to "Tel x " of length 6, so the span
                // covers 6..9 of "Tel x 123".
                val before = curContent.substring(0, begin).replace("{4}", "").replace("{5}", "").replace("{6}", "")
                // Markers of the other types inside the captured text are removed too, so the
                // stored text matches what remains in the stripped string; for nested pairs such
                // as "{4}a{5}b{5}{4}", the phone and URL spans share the character b.
                phoneNumberList.add(before.length to sub.replace("{4}", "").replace("{5}", "").replace("{6}", ""))
            }
        }
        val urlList = arrayListOf<Pair<Int, String>>()
        if (curContent.contains("{5}")) {
            val pt = Pattern.compile("\\{5\\}(.*?)\\{5\\}")
            val mc: Matcher = pt.matcher(curContent)
            while (mc.find()) {
                val begin = mc.start()
                val end = mc.end()
                val sub = curContent.substring(begin, end)
                val before = curContent.substring(0, begin).replace("{4}", "").replace("{5}", "").replace("{6}", "")
                urlList.add(before.length to sub.replace("{4}", "").replace("{5}", "").replace("{6}", ""))
            }
        }
        val copyList = arrayListOf<Pair<Int, String>>()
        if (curContent.contains("{6}")) {
            val pt = Pattern.compile("\\{6\\}(.*?)\\{6\\}")
            val mc: Matcher = pt.matcher(curContent)
            while (mc.find()) {
                val begin = mc.start()
                val end = mc.end()
                val sub = curContent.substring(begin, end)
                val before = curContent.substring(0, begin).replace("{4}", "").replace("{5}", "").replace("{6}", "")
                copyList.add(before.length to sub.replace("{4}", "").replace("{5}", "").replace("{6}", ""))
            }
        }
        // Stripping waits until all three scans are done, because every match offset and prefix
        // above is measured in the marked text; stripping earlier would shift those positions.
        curContent = curContent.replace("{4}", "")
        curContent = curContent.replace("{5}", "")
        curContent = curContent.replace("{6}", "")
        // Each span below receives its own text, the stripped content, the context and the same
        // builder it is attached to.
        val sp = SpannableStringBuilder(curContent)
        for ((i, phoneNumber) in phoneNumberList) {
            // Each start was taken at its own match, so the same text appearing twice is styled
            // where it is marked. If the captured text is empty, the span has zero width there.
            sp.setSpan(CallPhoneSpan(phoneNumber, curContent, context, sp), i, i + phoneNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for ((i, url) in urlList) {
            sp.setSpan(UrlSpan(url, curContent, context, sp), i, i + url.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for ((i, copyText) in copyList) {
            sp.setSpan(CopySpan(copyText, curContent, context, sp), i, i + copyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sp
    }

    /**
     * 格式化距离
     * */
    fun formatDistance(context: Context, distance: String?): String {
        // Null or empty input returns "" before parsing. Values below 1000 go to position_distance
        // as a truncated Int, so "850.9" shows 850. From 1000 up the value is divided by 1000 and
        // given one decimal: "1250" becomes "1.2" in position_distance_km.
        if (distance.isNullOrEmpty()) return ""
        return try {
            val ditDouble = distance.toDouble()
            if (ditDouble < 1000) context.getString(R.string.position_distance, ditDouble.toInt())
            else {
                val distanceStr = formatOneDecimal(ditDouble / 1000.0)
                return context.getString(R.string.position_distance_km, distanceStr)
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 保留一位小数
     * */
    fun formatOneDecimal(num: Double): String {
        // HALF_EVEN sends ties to the even digit: 0.25 gives "0.2" and 0.75 gives "0.8". No locale
        // is passed, so the decimal separator follows the default locale.
        val decimalFormat = DecimalFormat("0.0")
        decimalFormat.roundingMode = RoundingMode.HALF_EVEN
        return decimalFormat.format(num)
    }

    /**
     * 保留两位小数
     * */
    fun formatTwoDecimals(priceStr: String): String {
        // Text that is not a number becomes 0.0, so the result is never empty: "abc" gives "0.00",
        // "5" gives "5.00", and with DecimalFormat's default HALF_EVEN rounding "0.125" gives
        // "0.12".
        var price = 0.0
        try {
            price = priceStr.toDoubleOrNull() ?: 0.0
        } catch (e: Exception) {

        }
        val decimalFormat = DecimalFormat("#0.00")
        return decimalFormat.format(price)
    }

    /**
     * 保留两位小数
     * */
    fun formatTwoDecimalsFloor(num: Double): String {
        // FLOOR rounds toward negative infinity, never up: 1.239 gives "1.23" and -1.231 gives
        // "-1.24".
        val decimalFormat = DecimalFormat("#0.00")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return decimalFormat.format(num)
    }

    /**
     * 构建首页协议，可点击
     * */
    fun buildHomeProtocol(context: Context): SpannableStringBuilder {
        // The two clickable ranges are fixed character offsets into
        // R.string.home_protocol_content, one set per locale, and are not searched for. They line
        // up only while the resource text keeps the same length before and inside each range.
        val sp = SpannableStringBuilder(context.getString(R.string.home_protocol_content))
        val agreement1Start = if (LocaleUtils.isZH()) 555 else 2007
        val agreement1End = if (LocaleUtils.isZH()) 561 else 2023
        val agreement2Start = if (LocaleUtils.isZH()) 562 else 2028
        val agreement2End = if (LocaleUtils.isZH()) 572 else 2067
        // Each span is set in its own try, so an offset beyond the text for one range does not
        // stop the other from being set; the failure goes to Timber.INSTANCE.a.
        try {
            sp.setSpan(ServiceAgreementSpan(context), agreement1Start, agreement1End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            Timber.INSTANCE.a(e)
        }
        try {
            sp.setSpan(ProtocolAgreementSpan(context), agreement2Start, agreement2End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            Timber.INSTANCE.a(e)
        }
        return sp
    }

    /**
     * 格式化包价
     * */
    fun formatPacketPrice(context: Context, price: String?, priceColor: Int = R.color.color_ff533c, unitColor: Int = R.color.color_757575, priceSize: Int = 22, unitSize: Int = 18, priceStartSize: Int = 20): SpannableString {
        // ZH splits off the last two characters as the unit, with unitColor, unitSize and the
        // default typeface. Other locales style the whole string as one run, where only priceColor
        // and priceStartSize apply.
        val sp = context.getString(R.string.packet_info_price, price)
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                if (LocaleUtils.isZH()) {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, unitColor)), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(unitSize, true), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(Typeface.DEFAULT), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(priceSize, true), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, priceColor)), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(priceStartSize, true), 0, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, priceColor)), 0, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 构建首页协议，可点击
     * */
    fun buildHomeProtocolNew(context: Context): SpannableStringBuilder {
        // Same fixed offsets as buildHomeProtocol, applied to home_protocol_content_new with
        // ServiceAgreementSpanB and ProtocolAgreementSpanB; changing that string's wording needs
        // these numbers changed with it.
        val sp = SpannableStringBuilder(context.getString(R.string.home_protocol_content_new))
        val agreement1Start = if (LocaleUtils.isZH()) 555 else 2007
        val agreement1End = if (LocaleUtils.isZH()) 561 else 2023
        val agreement2Start = if (LocaleUtils.isZH()) 562 else 2028
        val agreement2End = if (LocaleUtils.isZH()) 572 else 2067
        try {
            sp.setSpan(ServiceAgreementSpanB(context), agreement1Start, agreement1End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            Timber.INSTANCE.a(e)
        }
        try {
            sp.setSpan(ProtocolAgreementSpanB(context), agreement2Start, agreement2End, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            Timber.INSTANCE.a(e)
        }
        return sp
    }

    /**
     * 格式化酒店价格
     * */
    fun formatHotelPrice(context: Context, price: String?): SpannableString {
        // Unlike the other price formatters, ZH treats only the last character as the unit, and
        // other locales treat the first five characters as the label.
        val sp = context.getString(R.string.hotel_info_price, price)
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                if (LocaleUtils.isZH()) {
                    // For a 6-character ZH string lastIndex is 5: the unit spans cover 5..6 and
                    // the price spans cover 0..5.
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_757575)), sp.lastIndex, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), sp.lastIndex, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(Typeface.DEFAULT), sp.lastIndex, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 0, sp.lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 0, sp.lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_757575)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.a(context) ?: Typeface.DEFAULT), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Other locales: in a 12-character string the label spans cover 0..5 and the
                    // price spans cover 5..12.
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 5, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 5, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 5, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 格式化价格
     * */
    fun formatCateringPriceDefaultAlt(context: Context, price: String?, color: Int = R.color.color_757575): SpannableString {
        // Same '/' split and 14dip/12dip sizes as the two-argument formatCateringPrice; the
        // slash-and-unit color comes from color, which defaults to color_757575.
        val sp = context.getString(R.string.catering_detail_price, price)
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                if (LocaleUtils.isZH()) {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(Typeface.DEFAULT), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.a(context) ?: Typeface.DEFAULT_BOLD), sp.indexOf("/"), sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 0, sp.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 构建注册协议，不可点击
     * */
    fun buildRegisterAgreementText(): SpannableStringBuilder {
        // Reads the same stored value as buildRegisterAgreement but joins the titles as plain text
        // with no spans. It uses the title field for every locale, and AppNative.getString in
        // place of a passed Context, so it takes no parameters.
        var agreementList = arrayListOf<RegisterAgreementData>()
        val json = NativePrefs.a("sp_common_system", "common_register_agreement", "")
        if (!json.isNullOrEmpty()) {
            agreementList = Gson().fromJson<ArrayList<RegisterAgreementData>>(json, RegisterAgreementListTypeC().type)
        }
        val sps = SpannableStringBuilder("")
        for ((index, agreement) in agreementList.withIndex()) {
            try {
                val sp: String
                if (index == 0)
                    sp = replaceSymbolTokens(agreement.title)
                else if (index == agreementList.size - 1)
                    sp = AppNative.getString(R.string.login_user_with, replaceSymbolTokens(agreement.title))
                else
                    sp = AppNative.getString(R.string.login_user_with2, replaceSymbolTokens(agreement.title))
                sps.append(sp)
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 构建会员协议，不可点击
     * */
    fun buildMemberAgreementText(): SpannableStringBuilder {
        // Plain-text counterpart of buildMemberAgreement over the same stored member_agreement
        // value.
        var agreementList = arrayListOf<MemberAgreement>()
        val json = NativePrefs.a("sp_common_member", "member_agreement", "")
        if (!json.isNullOrEmpty()) {
            agreementList = Gson().fromJson<ArrayList<MemberAgreement>>(json, MemberAgreementListType().type)
        }
        val sps = SpannableStringBuilder("")
        for ((index, agreement) in agreementList.withIndex()) {
            try {
                val sp: String
                if (index == 0)
                    // The join rule all agreement builders share: first bare, last through
                    // login_user_with, middle ones through login_user_with2. With titles A, B and
                    // C that gives A, then login_user_with2 around B, then login_user_with around
                    // C.
                    sp = replaceSymbolTokens(agreement.articleName)
                else if (index == agreementList.size - 1)
                    sp = AppNative.getString(R.string.login_user_with, replaceSymbolTokens(agreement.articleName))
                else
                    sp = AppNative.getString(R.string.login_user_with2, replaceSymbolTokens(agreement.articleName))
                sps.append(sp)
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 格式化包价
     * */
    fun formatPacketPriceFixed(
        context: Context,
        price: String?,
        priceColor: Int = R.color.color_ff533c,
        unitColor: Int = R.color.color_text_757575,
        priceSize: Int = 22,
        unitSize: Int = 20,
        enPriceSize: Int = 22,
        enUnitSize: Int = 20
    ): SpannableString {
        // Uses packet_info_price_with and sizes each part from its parameters. ZH puts unitSize on
        // the last two characters and priceSize before them; other locales put enUnitSize on the
        // first four characters and enPriceSize on the rest.
        val sp = context.getString(R.string.packet_info_price_with, price)
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                if (LocaleUtils.isZH()) {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, unitColor)), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(unitSize, true), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.a(context) ?: Typeface.DEFAULT), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(priceSize, true), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, priceColor)), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, unitColor)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(enUnitSize, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.a(context) ?: Typeface.DEFAULT), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(enPriceSize, true), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, priceColor)), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 格式化酒店价格
     * */
    fun formatHotelPriceAlt(context: Context, price: String?): SpannableString {
        // Same hotel_info_price text as formatHotelPrice, but split like formatHotPrice: the last
        // two characters for ZH, the first four otherwise, with the unit part in color_757575.
        val sp = context.getString(R.string.hotel_info_price, price)
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                if (LocaleUtils.isZH()) {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_757575)), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(Typeface.DEFAULT), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_757575)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(12, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.a(context) ?: Typeface.DEFAULT), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(14, true), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533c)), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 替换符号
     * */
    fun replaceSymbolTokens(content: String?, isExceptHome: Boolean = false, isNeedWrap: Boolean = true): String {
        if (content.isNullOrEmpty()) return ""
        var newContent: String = content
        // Each contains check only skips a replace that would change nothing; no replacement
        // produces another marker, so the order of the four steps does not affect the result.
        if (newContent.contains("{0}")) newContent = newContent.replace("{0}", if (isExceptHome) "\n" else "")
        if (newContent.contains("{1}")) newContent = newContent.replace("{1}", "\u2122")
        if (newContent.contains("{2}")) newContent = newContent.replace("{2}", "\u00AE")
        if (newContent.contains("{3}")) newContent = newContent.replace("{3}", "\u00A9")
        return newContent
    }

    /**
     * 替换符号
     * */
    fun replaceSymbolTokensWrap(content: String?, isNeedWrap: Boolean = false): String {
        // Only isNeedWrap is forwarded, so isExceptHome keeps its default false and {0} markers
        // are removed rather than turned into line breaks.
        return replaceSymbolTokens(content, isNeedWrap = isNeedWrap)
    }

    /**
     * 去掉开头的"00"
     * */
    fun removeDoubleZeroPrefix(number: String?): String {
        // Only one leading "00" is removed: "0086123" gives "86123", "000" gives "0" and "00"
        // gives "". Text without that prefix comes back unchanged, and null or empty input yields
        // "".
        if (number.isNullOrEmpty()) return ""
        var result: String = number
        if (result.indexOf("00") == 0) {
            result = result.substring(2, result.lastIndex + 1)
        }
        return result
    }

    /**
     * 构建兑换协议，不可点击
     * */
    fun buildExchangeAgreementList(context: Context): SpannableStringBuilder {
        // Plain-text join of the titles stored under common_exchange_agreement, with ch_title for
        // ZH and en_title otherwise; no spans are set.
        var agreementList = arrayListOf<RegisterAgreementData>()
        val json = NativePrefs.a("sp_common_system", "common_exchange_agreement", "")
        if (!json.isNullOrEmpty()) {
            agreementList = Gson().fromJson<ArrayList<RegisterAgreementData>>(json, RegisterAgreementListType().type)
        }
        val sps = SpannableStringBuilder("")
        for ((index, agreement) in agreementList.withIndex()) {
            try {
                val sp: String
                if (index == 0)
                    sp = replaceSymbolTokens(if (LocaleUtils.isZH()) agreement.ch_title else agreement.en_title)
                else if (index == agreementList.size - 1)
                    sp = context.getString(R.string.login_user_with, replaceSymbolTokens(if (LocaleUtils.isZH()) agreement.ch_title else agreement.en_title))
                else
                    sp = context.getString(R.string.login_user_with2, replaceSymbolTokens(if (LocaleUtils.isZH()) agreement.ch_title else agreement.en_title))
                sps.append(sp)
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 构建兑换协议，可点击
     * */
    fun buildExchangeAgreement(context: Context): SpannableStringBuilder {
        // Clickable version over the same exchange value. Unlike the register builder, it joins
        // the last title with login_user_and, uses TypefaceHelper.INSTANCE.c in both locales and
        // attaches RegisterAgreementSpan.
        var agreementList = arrayListOf<RegisterAgreementData>()
        val json = NativePrefs.a("sp_common_system", "common_exchange_agreement", "")
        if (!json.isNullOrEmpty()) {
            agreementList = Gson().fromJson<ArrayList<RegisterAgreementData>>(json, RegisterAgreementListTypeB().type)
        }
        val sps = SpannableStringBuilder("")
        var start = 0
        for ((index, agreement) in agreementList.withIndex()) {
            try {
                val sp: String
                if (index == 0) {
                    start = 0
                    // The first title is used as stored, without replaceSymbolTokens, and a null
                    // title becomes an empty string.
                    sp = (if (LocaleUtils.isZH()) agreement.ch_title else agreement.en_title) ?: ""
                } else if (index == agreementList.size - 1) {
                    start = sps.lastIndex + 2
                    // The span start depends on locale: the old length plus one for ZH, plus five
                    // otherwise. Example: with 10 characters already in the builder lastIndex is
                    // 9, so start is 11 for ZH and 15 otherwise, and the characters before it stay
                    // outside the spans.
                    start = if (LocaleUtils.isZH()) sps.lastIndex + 2 else sps.lastIndex + 6
                    sp = context.getString(R.string.login_user_and, replaceSymbolTokens(if (LocaleUtils.isZH()) agreement.ch_title else agreement.en_title))
                } else {
                    start = sps.lastIndex + 2
                    sp = context.getString(R.string.login_user_with2, replaceSymbolTokens(if (LocaleUtils.isZH()) agreement.ch_title else agreement.en_title))
                }
                sps.append(sp)
                val typeface = if (LocaleUtils.isZH())
                    TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD
                else
                    TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD
                sps.setSpan(TypefaceSpan(typeface), start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val clickableSpan = RegisterAgreementSpan(agreement, sps, start, agreementList, context)
                sps.setSpan(AbsoluteSizeSpan(12, true), start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sps.setSpan(clickableSpan, start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        // The closing text is appended after the loop, so the clickable spans never cover it; with no
        // agreement there is nothing to close (the exchange screens then hide the row and ask no consent).
        if (agreementList.isNotEmpty()) sps.append(context.getString(R.string.coupon_agree_end))
        return sps
    }

    /**
     * 格式化包价
     * */
    fun formatPacketPriceWith(
        context: Context,
        price: String?,
        priceColor: Int = R.color.color_ff533c,
        unitColor: Int = R.color.color_text_757575,
        priceSize: Int = 22
    ): SpannableString {
        // All sizes derive from priceSize: the ZH unit gets priceSize - 4, the other-locale label
        // priceSize - 6 and the other-locale price priceSize - 2. With the default 22 that gives
        // 18 for the ZH unit and 16 and 20 otherwise, while the ZH price keeps 22.
        val sp = context.getString(R.string.packet_info_price_with, price)
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                if (LocaleUtils.isZH()) {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, unitColor)), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(priceSize - 4, true), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(Typeface.DEFAULT), sp.lastIndex - 1, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(priceSize, true), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, priceColor)), 0, sp.lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, unitColor)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(priceSize - 6, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.a(context) ?: Typeface.DEFAULT), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(AbsoluteSizeSpan(priceSize - 2, true), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, priceColor)), 4, sp.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 格式化名称与内容，两段分别着色
     * */
    fun formatNameContent(context: Context, name: String, content: String?): SpannableString {
        // The name and content are joined with one space, and through the string template a null
        // content shows as the text "null". The name range 0..name.length takes color_text_0368D9,
        // the space and content take color_text_333333, and size and typeface cover the whole
        // text.
        val sp = "$name $content"
        val sps = SpannableString(sp)
        if (sp.isNotEmpty()) {
            try {
                sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_0368D9)), 0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sps.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_text_333333)), name.length, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sps.setSpan(AbsoluteSizeSpan(14, true), 0, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sps.setSpan(TypefaceSpan(TypefaceHelper.INSTANCE.a(context) ?: Typeface.DEFAULT), 0, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 类型为2时设置文字阴影
     * */
    fun setTextShadow(text: TextView, type: Int, color: String) {
        // Only type 2 gets a shadow: radius 10, no horizontal offset, 2 pixels down, in the parsed
        // color; other types leave any existing shadow in place. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse, and nothing here catches that.
        if (type == 2) {
            text.setShadowLayer(10f, 0f, 2f, Color.parseColor(color))
        }
    }

    /**
     * 构建使用协议，可点击
     * */
    fun buildUseProtocols(context: Context, protocols: ArrayList<UseProtocol>?, isPayAgain: Boolean = false): SpannableStringBuilder {
        // A null list gives an empty builder. The join follows the agreement builders, except that
        // with isPayAgain the first title is wrapped in R.string.payment_agree and its spans start
        // at a fixed offset instead of 0.
        val sps = SpannableStringBuilder("")
        protocols?.let {
            var start = 0
            for ((index, protocol) in protocols.withIndex()) {
                try {
                    var sp: String
                    if (index == 0) {
                        if (isPayAgain) {
                            // Characters of the formatted first string before these fixed offsets
                            // stay outside the spans; the offsets are not computed from the
                            // string's actual text.
                            start = if (LocaleUtils.isZH()) 9 else 31
                            sp = context.getString(R.string.payment_agree, replaceSymbolTokens(protocol.title))
                        } else {
                            start = 0
                            sp = replaceSymbolTokens(protocol.title)
                        }
                    } else if (index == protocols.size - 1) {
                        start = sps.lastIndex + 2
                        sp = context.getString(R.string.login_user_with, replaceSymbolTokens(protocol.title))
                    } else {
                        start = sps.lastIndex + 2
                        sp = context.getString(R.string.login_user_with2, replaceSymbolTokens(protocol.title))
                    }
                    sps.append(sp)
                    val typeface = if (LocaleUtils.isZH())
                        Typeface.DEFAULT_BOLD
                    else
                        TypefaceHelper.INSTANCE.c(context) ?: Typeface.DEFAULT_BOLD
                    sps.setSpan(TypefaceSpan(typeface), start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // UseProtocolSpan gets the protocol, its start, the whole list, the same
                    // growing builder, isPayAgain and the context.
                    val clickableSpan = UseProtocolSpan(protocol, start, protocols, sps, isPayAgain, context)
                    sps.setSpan(AbsoluteSizeSpan(12, true), start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sps.setSpan(clickableSpan, start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                    Timber.INSTANCE.a(e)
                }
            }
        }
        return sps
    }

    /**
     * 构建可点击链接
     * */
    fun buildClickableContent(context: Context, content: String, fragment: DialogFragment?): SpannableStringBuilder {
        // Dialog variant of the marker scan with the same {4}, {5} and {6} pairs. Each match is
        // first recorded by its start in the marked text, with its type and its index in that
        // type's list. Its position in the stripped text is found later by searching.
        var curContent = content
        val phoneNumberList = arrayListOf<String>()
        val details = hashMapOf<Int, Pair<String, Int>>()
        if (curContent.contains("{4}")) {
            val pt = Pattern.compile("\\{4\\}(.*?)\\{4\\}")
            val mc: Matcher = pt.matcher(curContent)
            while (mc.find()) {
                val begin = mc.start()
                val end = mc.end()
                // Match starts serve as keys. Pairs of different types cannot start at the same
                // offset because their opening markers differ, so no entry overwrites another.
                details[begin] = Pair("phone", phoneNumberList.size)
                val sub = curContent.substring(begin, end)
                phoneNumberList.add(sub.replace("{4}", "").replace("{5}", "").replace("{6}", ""))
            }
        }
        val urlList = arrayListOf<String>()
        if (curContent.contains("{5}")) {
            val pt = Pattern.compile("\\{5\\}(.*?)\\{5\\}")
            val mc: Matcher = pt.matcher(curContent)
            while (mc.find()) {
                val begin = mc.start()
                val end = mc.end()
                details[begin] = Pair("link", urlList.size)
                val sub = curContent.substring(begin, end)
                urlList.add(sub.replace("{4}", "").replace("{5}", "").replace("{6}", ""))
            }
        }
        val copyList = arrayListOf<String>()
        if (curContent.contains("{6}")) {
            val pt = Pattern.compile("\\{6\\}(.*?)\\{6\\}")
            val mc: Matcher = pt.matcher(curContent)
            while (mc.find()) {
                val begin = mc.start()
                val end = mc.end()
                details[begin] = Pair("email", copyList.size)
                val sub = curContent.substring(begin, end)
                copyList.add(sub.replace("{4}", "").replace("{5}", "").replace("{6}", ""))
            }
        }
        curContent = curContent.replace("{4}", "")
        curContent = curContent.replace("{5}", "")
        curContent = curContent.replace("{6}", "")
        val sp = SpannableStringBuilder(curContent)
        // One cursor per type marks where the next search for that type begins in the stripped
        // text.
        var prePosition = 0
        var urlPosition = 0
        var emailPosition = 0
        if (details.isNotEmpty()) {
            // The sort is by start offset, so each type's items come in text order; each type
            // keeps its own cursor instead of sharing one.
            val sortDetail = details.toList().sortedBy { (begin, _) -> begin }
            for ((_, value) in sortDetail) {
                val type = value.first
                if (type == "phone") {
                    val phone = phoneNumberList[value.second]
                    // The offset comes from indexOf on the stripped text, starting at this type's
                    // cursor. Example: "{4}111{4} or {4}111{4}" strips to "111 or 111"; the first
                    // phone is found at 0 and moves the cursor to 3, so the second search finds 7
                    // instead of 0.
                    val i = curContent.indexOf(phone, prePosition)
                    // Each span gets all three lists and the three cursor values as they stand
                    // before this item moves them on. Kotlin passes the Ints by value, so later
                    // moves do not reach spans already created.
                    sp.setSpan(CallPhoneDialogSpan(phone, "phone", phoneNumberList, curContent, prePosition, fragment, context, sp, "link", urlList, urlPosition, "email", copyList, emailPosition), i, i + phone.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    prePosition = i + phone.length
                } else if (type == "link") {
                    val url = urlList[value.second]
                    val i = curContent.indexOf(url, urlPosition)
                    sp.setSpan(DialogUrlSpan(url, "phone", phoneNumberList, curContent, prePosition, fragment, context, sp, "link", urlList, urlPosition, "email", copyList, emailPosition), i, i + url.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    urlPosition = i + url.length
                } else if (type == "email") {
                    val copy = copyList[value.second]
                    val i = curContent.indexOf(copy, emailPosition)
                    sp.setSpan(DialogCopySpan(copy, "phone", phoneNumberList, curContent, prePosition, fragment, context, sp, "link", urlList, urlPosition, "email", copyList, emailPosition), i, i + copy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    emailPosition = i + copy.length
                }
            }
        }
        return sp
    }

    /**
     * 构建内容
     * */
    fun buildContentWithLinks(context: Context, contentList: List<ContentItem>?, isCanReplaceSymbol: Boolean = true, isDetectLink: Boolean = true, fragment: DialogFragment? = null): SpannableStringBuilder {
        // Concatenates the items in order, and a null list returns an empty builder. With
        // isCanReplaceSymbol set, each item's text goes through replaceSymbolTokens with {0}
        // dropped. With isDetectLink set, it then goes through the dialog variant of
        // buildClickableContent, so its marked ranges become spans.
        val sps = SpannableStringBuilder("")
        if (contentList == null) return sps
        var start = 0
        for ((index, itemData) in contentList.withIndex()) {
            val content = if (isCanReplaceSymbol) {
                replaceSymbolTokens(itemData.content ?: "", false, false)
            } else {
                itemData.content ?: ""
            }
            val sp: CharSequence? = if (isDetectLink) {
                buildClickableContent(context, content, fragment)
            } else {
                itemData.content
            }
            try {
                // start is the builder's length before the append (lastIndex + 1), so the item's
                // span begins exactly at its first character, unlike the + 2 used by the agreement
                // builders.
                start = if (index == 0) 0 else sps.lastIndex + 1
                // Appending a Spanned to a SpannableStringBuilder copies its spans, shifted to the
                // new position, so the spans made by buildClickableContent survive the
                // concatenation.
                sps.append(sp)
                // Only items whose type is "url" get a span over their whole text; DialogLinkSpan
                // receives the item, its start, both flags, the context, the fragment and the
                // builder.
                if (itemData.type == "url") {
                    sps.setSpan(DialogLinkSpan(itemData, start, isCanReplaceSymbol, isDetectLink, context, fragment, sps), start, sps.lastIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.INSTANCE.a(e)
            }
        }
        return sps
    }

    /**
     * 内容项
     * */
    interface ContentItem {
        /**
         * Items read by buildContentWithLinks: type selects the whole-item link span when it
         * equals "url", and content supplies the text. The item itself, url included, is handed to
         * DialogLinkSpan.
         */
        val type: String?
        val content: String?
        val url: String?
    }

    /**
     * 设置文字
     * */
    fun setProtocolText(v: TextView?, url: String?, text: String?) {
        // Returns without touching the view when it is null, or when text and url are both null or
        // empty.
        if (v == null) return
        if (text.isNullOrEmpty() && url.isNullOrEmpty()) return
        // Without a url the symbol-replaced text is set directly. With a url, the bitmap is
        // requested through ImageLoader.INSTANCE.loadBitmapNoMemoryCache and the raw text and the
        // view go to BitmapIconCallback, so this call sets nothing on the view.
        if (url.isNullOrEmpty()) {
            v.text = replaceSymbolTokens(text)
        } else {
            ImageLoader.INSTANCE.loadBitmapNoMemoryCache(v.context, url, BitmapIconCallback(text, v))
        }
    }

    /**
     * 设置文字
     * */
    fun setIconText(v: TextView?, text: String?, icon: Int) {
        if (v == null) return
        // icon 0 means no icon, and the call returns early only when there is neither text nor
        // icon.
        if (text.isNullOrEmpty() && icon == 0) return
        if (icon == 0) {
            v.text = replaceSymbolTokens(text)
        } else {
            // Six-character placeholder "[icon]", a space, then the text; the image span below
            // covers offsets 0..6, so the drawable is drawn in place of the placeholder and the
            // space stays as the gap before the text.
            val sp = "[icon] ${replaceSymbolTokens(text)}"
            val sps = SpannableStringBuilder(sp)
            val drawable = AppNative.getDrawable(icon)
            // An ImageSpan draws with the drawable's bounds, so they are set first, here to the
            // drawable's intrinsic size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = CenteredImageSpan(drawable)
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at offset 0 join the image span, while
            // text inserted at offset 6 stays outside it.
            sps.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            v.text = sps
        }
    }

    /**
     * 替换
     * */
    fun replaceSymbolTokensLite(text: String?, isExceptHome: Boolean = false): String {
        // Forwards isExceptHome, so {0} becomes a line break only when the caller asks for it.
        return replaceSymbolTokens(text, isExceptHome)
    }

    /**
     * 构建直播数量文本
     * */
    fun bindLiveCountText(context: Context, tvCount: TextView?, imgDragon: ImageView?, audienceCount: Int?, area: String?, dragonCount: String?) {
        // Builds one line from up to three parts in fixed order: audience count, area, then
        // dragonCount. Each part is wrapped in R.string.live_divide and added with no separator of
        // its own, and null or empty parts are skipped.
        var finalText = ""
        if (audienceCount != null) {
            try {
                var audienceStr: String
                // The threshold is 10000 for ZH and 1000 otherwise. Below it the count is shown as
                // is; at or above it the count is divided and floored to two decimals. Example:
                // 12345 gives "1.23" for ZH and "12.34" otherwise, each put into
                // R.string.live_audience, while 999 stays "999".
                val wanDevide = if (LocaleUtils.isZH()) 10000f else 1000f
                audienceStr = if (audienceCount < wanDevide) {
                    "$audienceCount"
                } else {
                    // An Int divided by a Float gives a Float, so the quotient keeps its fraction
                    // before formatting.
                    val wanCount = audienceCount / wanDevide
                    val wanStr = formatTwoDecimalsFloor(wanCount.toDouble())
                    context.getString(R.string.live_audience, wanStr)
                }
                audienceStr = context.getString(R.string.live_divide, context.getString(R.string.live_audience_count, audienceStr))
                finalText += audienceStr
                // imgDragon is shown only once the audience part is built and hidden if that step
                // throws; with a null audienceCount its visibility is left as it was.
                imgDragon?.visibility = View.VISIBLE
            } catch (e: Exception) {
                imgDragon?.visibility = View.GONE
                Timber.INSTANCE.a(e)
            }
        }
        if (!area.isNullOrEmpty()) {
            // area is added as given, without symbol replacement.
            finalText += context.getString(R.string.live_divide, area)
        }
        if (!dragonCount.isNullOrEmpty()) {
            finalText += context.getString(R.string.live_divide, dragonCount)
        }
        // The view is set even when finalText is empty, so a call with no parts clears its text.
        tvCount?.let {
            tvCount.text = finalText
        }
    }

    /**
     * TextFormatter is an object, so this one timestamp is shared by every caller in the process.
     */
    fun setTimestampValue(value: Long) {
       timestamp = value
    }

    /**
     * Returns the last value passed to setTimestampValue, or 0 if it was never called.
     */
    fun getPVTimestampValue() : Long {
        return timestamp
    }

    /**
     * Starts at 0; setTimestampValue and getPVTimestampValue read and write it directly, with no
     * locking.
     */
    var timestamp : Long = 0
}
