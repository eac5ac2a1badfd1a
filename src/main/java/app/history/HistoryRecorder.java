/*
 * Saves a browsing-history row for a guide detail or a ticket detail. Each method fills a new
 * BrowsingHistoryEntity from the response object, date-stamps it and passes it to the shared
 * DbController through insertOrReplace.
 */
package app.history;

import android.content.Context;

import app.util.DateHelper;

import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity;
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType;
import com.torbetix.app.browsinghistory.model.DbController;
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.ticket.model.TicketListResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * 浏览记录记录器
 */
public final class HistoryRecorder {

    public static final HistoryRecorder INSTANCE = new HistoryRecorder();

    /**
     * 攻略浏览记录存储
     */
    public final void saveRaider(Context context, String id, RaiderRecommendResponse.Detail data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(data, "data");

        // The controller comes from getInstance with the given context, so both save methods write
        // through the same lookup.
        DbController dbController = DbController.getInstance(context);
        BrowsingHistoryEntity entity = new BrowsingHistoryEntity();
        entity.detail_id = id;
        entity.image = data.getMap_image();
        entity.title = data.getTitle();
        // The date and month fields come from the DateHelper call with day-level and month-level
        // patterns, e.g. yyyy-MM-dd for date and yyyy-MM for month.
        entity.date = DateHelper.instance.b("yyyy-MM-dd");
        entity.month = DateHelper.instance.b("yyyy-MM");
        // Guide records always use the fixed type "攻略", both for the raw type and for the display
        // name looked up from it.
        entity.typeName = BrowsingHistpryType.INSTANCE.getName("攻略");
        entity.type = "攻略";
        dbController.insertOrReplace(entity);
    }

    /**
     * 门票浏览记录存储
     */
    public final void saveTicket(Context context, TicketDetailResponse.TicketDetailData data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");

        DbController dbController = DbController.getInstance(context);
        BrowsingHistoryEntity entity = new BrowsingHistoryEntity();
        String ticket_id = data.getTicket_id();
        // A missing ticket id is stored as an empty string, so detail_id is never null for
        // tickets.
        if (ticket_id == null) {
            ticket_id = "";
        }
        entity.detail_id = ticket_id;
        entity.image = data.getMap_image();
        // When the map image is null, the cover image URL under ticket_image is used instead. The
        // image stays null if ticket_image or its cover_image is absent.
        if (entity.image == null) {
            TicketListResponse.TicketImg ticket_image = data.getTicket_image();
            if (ticket_image != null) {
                TicketListResponse.CoverImg cover_image = ticket_image.getCover_image();
                if (cover_image != null) {
                    entity.image = cover_image.getUrl();
                }
            }
        }
        entity.title = data.getTicket_name();
        entity.date = DateHelper.instance.b("yyyy-MM-dd");
        entity.month = DateHelper.instance.b("yyyy-MM");
        // Unlike guides, tickets take both the type and its display name from the response's
        // ticket_type, which may differ per ticket.
        entity.typeName = BrowsingHistpryType.INSTANCE.getName(data.getTicket_type());
        entity.type = data.getTicket_type();
        dbController.insertOrReplace(entity);
    }
}
