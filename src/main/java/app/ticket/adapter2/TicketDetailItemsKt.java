/*
 * Flattens a ticket detail response into one list in a fixed order: ticket types, a section row
 * and a section point, product instructions, a section point, use instructions, a section point,
 * then cancellation rules. A null block adds nothing, but its marker rows are still added, so the
 * list always holds four LimitItemType markers.
 */
package app.ticket.adapter2;

import com.torbetix.app.ticket.model.TicketDetailResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 将门票详情响应转换为列表展示的线性结构。
 */
public final class TicketDetailItemsKt {
    public static final List<LimitTicketItem> createDetailItems(TicketDetailResponse.TicketDetailData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        List<LimitTicketItem> items = new ArrayList<>();

        List types = data.getTypes_info();
        // The raw List skips the compile-time check, so every element of each block is taken to be
        // a LimitTicketItem.
        items.addAll(types != null ? types : CollectionsKt.emptyList());
        items.add(new LimitTicketItemImpl(LimitItemType.TYPE_SECTION));
        items.add(new LimitTicketItemImpl(LimitItemType.TYPE_SECTION_POINT));

        List productInstruction = data.getProduct_instruction();
        items.addAll(productInstruction != null ? productInstruction : CollectionsKt.emptyList());
        items.add(new LimitTicketItemImpl(LimitItemType.TYPE_SECTION_POINT));

        List useInstruction = data.getUse_instruction_array();
        items.addAll(useInstruction != null ? useInstruction : CollectionsKt.emptyList());
        items.add(new LimitTicketItemImpl(LimitItemType.TYPE_SECTION_POINT));

        List cancellationRules = data.getCancellation_rules_array();
        items.addAll(cancellationRules != null ? cancellationRules : CollectionsKt.emptyList());
        return items;
    }
}
