/*
 * Opens OrderSubmitActivity with an order's date, time, ticket and package details packed into
 * Intent extras. startOrderSubmit$default fills the optional arguments picked by a bit mask with
 * defaults and then calls startOrderSubmit, which does the packing. The receiving screen has to
 * read back the same key strings.
 */
package app.order.launch;

import android.content.Context;
import android.content.Intent;

import com.torbetix.app.order.edit.OrderSubmitActivity;
import com.torbetix.app.order.edit.model.DatesInfo;
import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.ticket.model.CartCalculationResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

public final class OrderSubmitLauncher {

    /**
     * Stateless singleton through which both entry points are called.
     */
    public static final OrderSubmitLauncher INSTANCE = new OrderSubmitLauncher();

    // Replaces the arguments flagged in mask with their default values
    public static void startOrderSubmit$default(OrderSubmitLauncher launcher,
                                                Context context,
                                                Date date,
                                                String time,
                                                String name,
                                                String ticketType,
                                                CartCalculationResponse.CartCalculationData ticketDetail,
                                                ArrayList tickets,
                                                String ticketId,
                                                String serviceTime,
                                                ArrayList productionInfo,
                                                String checkInDate,
                                                String visitStartTime,
                                                ArrayList datesInfo,
                                                String packageCode,
                                                String packageId,
                                                String packageTitle,
                                                String packageType,
                                                boolean fromSearch,
                                                int mask,
                                                Object marker) {
        // Bit 0x100 resets serviceTime to null, bits 0x2000 to 0x10000 reset packageCode,
        // packageId, packageTitle and packageType to "", and 0x20000 resets fromSearch to false;
        // other arguments always pass through. Example: mask 0x6100 sends a null serviceTime and
        // empty packageCode and packageId, keeping the caller's packageTitle, packageType and
        // fromSearch.
        launcher.startOrderSubmit(context, date, time, name, ticketType, ticketDetail, tickets, ticketId,
                (mask & 0x100) != 0 ? null : serviceTime, productionInfo, checkInDate, visitStartTime, datesInfo,
                (mask & 0x2000) != 0 ? "" : packageCode, (mask & 0x4000) != 0 ? "" : packageId,
                (0x8000 & mask) != 0 ? "" : packageTitle, (0x10000 & mask) != 0 ? "" : packageType,
                (mask & 0x20000) != 0 ? false : fromSearch);
    }

    /**
     * Throws if date or ticketId is null, even with a null context, because those checks run
     * first. A null context then returns without starting anything. Every other argument may be
     * null and is put into the intent as is.
     */
    public final void startOrderSubmit(Context context,
                                       Date date,
                                       String time,
                                       String name,
                                       String ticketType,
                                       CartCalculationResponse.CartCalculationData ticketDetail,
                                       ArrayList<String> tickets,
                                       String ticketId,
                                       String serviceTime,
                                       ArrayList<PacketDetailResponse.ProductInfoItem> productionInfo,
                                       String checkInDate,
                                       String visitStartTime,
                                       ArrayList<DatesInfo> datesInfo,
                                       String packageCode,
                                       String packageId,
                                       String packageTitle,
                                       String packageType,
                                       boolean fromSearch) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OrderSubmitActivity.class);
        // The keys mix upper-case PARAM_ names, plain "id", lower-case param_package_ names and
        // "from_search"; a reader must use exactly these strings.
        intent.putExtra("PARAM_DATE", date);
        intent.putExtra("PARAM_TIME", time);
        intent.putExtra("PARAM_NAME", name);
        intent.putExtra("PARAM_TICKET_TYPE", ticketType);
        intent.putExtra("PARAM_TICKET_DETAIL", ticketDetail);
        // ArrayLists go in through the Serializable overload of putExtra, so their elements must
        // be serializable when the intent is sent.
        intent.putExtra("PARAM_TICKETS", tickets);
        intent.putExtra("id", ticketId);
        intent.putExtra("PARAM_SERVICE_TIME", serviceTime);
        intent.putExtra("PARAM_PRODUCTION_INFO", productionInfo);
        intent.putExtra("PARAM_CHECK_IN_DATE", checkInDate);
        intent.putExtra("PARAM_VISIT_START_TIME", visitStartTime);
        intent.putExtra("PARAM_DATES_INFO", datesInfo);
        intent.putExtra("param_package_code", packageCode);
        intent.putExtra("param_package_id", packageId);
        intent.putExtra("param_package_title", packageTitle);
        intent.putExtra("param_package_type", packageType);
        intent.putExtra("from_search", fromSearch);
        context.startActivity(intent);
    }
}
