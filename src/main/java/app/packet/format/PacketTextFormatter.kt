/*
 * Builds display strings for packet product items: a subtitle chosen by product type, a "name x
 * quantity" label and a validity text taken from a list of dates. getProductSubtitle supplies
 * PacketContentAdapter's description line and uses formatQuantity for every type except hotel.
 * getValidityText filters the dates first and then scans them in order.
 */
package app.packet.format

import app.util.DateHelper
import app.util.LanguageHelper
import com.torbetix.app.order.edit.model.DatesInfo
import com.torbetix.app.packet.model.PackageSelectTimeResponse
import com.torbetix.app.packet.model.PacketDetailResponse.ProductInfoItem

object PacketTextFormatter {
    fun getProductSubtitle(item: ProductInfoItem?): String {
        if (item == null) {
            return ""
        }
        // The voucher-like types and the fallback branch build the same text; only the ticket
        // types and hotel differ.
        when (item.type) {
            "ticket", "express_ticket" -> {
                val p = item.product_num ?: 0
                // Title Park, briefing type Adult and count 2 give "Park Adult x 2", or "Park,
                // Adult x 2" when isSpaceSeparatedLanguage is false; a missing count shows as 0.
                return if (LanguageHelper.isSpaceSeparatedLanguage()) {
                    "${item.product_title} ${formatQuantity(item.product_briefing?.type,p)}"
                } else {
                    "${item.product_title}, ${formatQuantity(item.product_briefing?.type,p)}"
                }
            }
            "hotel" -> return item.product_briefing?.type ?: ""
            "voucher", "commodity_vouchers", "online_voucher", "cash_coupon", "discount_coupon" -> return formatQuantity(
                item.product_title, item.product_num
            )
            else -> return formatQuantity(item.product_title, item.product_num)
        }
    }

    /**
     * An empty name gives " x 3" with a leading space, a null quantity gives the name alone, and
     * otherwise the result is "Voucher x 3".
     */
    fun formatQuantity(productName: String?, quantity: Int?): String {
        return if (productName.isNullOrEmpty()) {
            " x $quantity"
        } else if (quantity == null) {
            productName
        } else {
            "$productName x $quantity"
        }
    }

    /**
     * For hotel, ticket and express_ticket only dates of the same type are kept; other types keep
     * every date. A null list returns empty.
     */
    fun getValidityText(list: ArrayList<DatesInfo>?, data: ProductInfoItem): String {
        // Dated product types only keep the dates of their own type
        val filterList = list?.filter {
            (data.type != "hotel" && data.type != "ticket" && data.type != "express_ticket") || it.type == data.type
        } ?: return ""

        for (item in filterList) {
            // After filtering, only types other than hotel, ticket and express_ticket can meet a
            // date of another type here. Such an entry returns the briefing's trans_date when
            // validity_date is set; otherwise the scan moves on.
            if (item.type != data.type) {
                if (data.type == "express_ticket") {
                    return DateHelper.instance.e("yyyy/MM/dd", item.start)
                }
                data.product_briefing?.validity_date?.let { return it.trans_date ?: "" }
                continue
            }
            when (data.type) {
                "hotel" -> {
                    return (DateHelper.instance.e("yyyy/MM/dd", item.start) + " - " + DateHelper.instance.e("yyyy/MM/dd", item.end))
                }
                "ticket" -> {
                    // "1-Day" uses the start alone. Otherwise, exactly two selectTime entries give
                    // a range from the first checked entry's date. Failing that, a lone start is
                    // used when it equals the end, or start and end are joined by " - ".
                    return when (data.product_briefing?.ticket_day) {
                        "1-Day" -> {
                            DateHelper.instance.e("yyyy/MM/dd", item.start)
                        }
                        else -> {
                            if (!data.selectTime.isNullOrEmpty() && data.selectTime?.size == 2) {
                                val checkFirst = data.selectTime?.filter { i -> i.check == 1 } as ArrayList<PackageSelectTimeResponse.TimeModel>
                                val selectedDate = checkFirst.firstOrNull()?.date
                                val nextDate = DateHelper.instance.a(1, DateHelper.instance.b(selectedDate, "yyyy-MM-dd"))
                                DateHelper.instance.e("yyyy/MM/dd", selectedDate) + "-" + DateHelper.instance.a(nextDate, "yyyy/MM/dd")
                            } else {
                                if (item.start == item.end) {
                                    DateHelper.instance.e("yyyy/MM/dd", item.start)
                                } else {
                                    (DateHelper.instance.e("yyyy/MM/dd", item.start) + " - " + DateHelper.instance.e("yyyy/MM/dd", item.end))
                                }
                            }
                        }
                    }
                }
                "express_ticket" -> {
                    return DateHelper.instance.e("yyyy/MM/dd", item.start)
                }
            }
            // Same-type entries of other product types end up here and return the validity text,
            // or the scan continues when validity_date is null.
            data.product_briefing?.validity_date?.let { return it.trans_date ?: "" }
        }
        // Empty when the filtered list is empty or when no entry produced any text.
        return ""
    }
}
