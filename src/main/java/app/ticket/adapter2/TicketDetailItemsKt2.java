/*
 * Flattens a ticket detail response into the ordered row list that a detail screen renders. The
 * list mixes data objects from the response with TicketItemType marker rows that carry only an
 * item type. Each matched ticket type gets a fresh ArrayList in its own fixed order. Every list
 * field that is null is replaced by an empty list, so a missing section still leaves its
 * neighbouring markers but adds no rows.
 */
package app.ticket.adapter2;

import com.torbetix.app.ticket.model.FacilityInfo;
import com.torbetix.app.ticket.model.TicketDetailResponse;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 按票种（UEP_SIN_OT / UEP_SIN_JW）组装票据详情列表数据，其他票种返回空列表
 */
public final class TicketDetailItemsKt2 {

    /**
     * ticketDetailData must be non-null, since getTicket_type is called on it without a check.
     */
    public static final List<TicketItemInfo> buildDetailItems(TicketDetailResponse.TicketDetailData ticketDetailData) {
        String ticket_type = ticketDetailData.getTicket_type();
        if (ticket_type != null) {
            // The hash code only narrows the candidates and equals confirms the string, so a
            // different type whose hash collides still falls through to the empty list.
            int hashCode = ticket_type.hashCode();
            if (hashCode != -1133621357) {
                if (hashCode == -1133621205 && ticket_type.equals("UEP_SIN_OT")) {
                    ArrayList items = new ArrayList();
                    // The header is added as returned, so a null header becomes a null element at
                    // index 0.
                    items.add(ticketDetailData.getTicketHeader());

                    Iterable types_info = ticketDetailData.getTypes_info();
                    Collection typesInfoList;
                    if (types_info != null) {
                        // 只保留 itemType 为 1 的票种信息
                        typesInfoList = new ArrayList();
                        // The cast assumes every element is a TicketTypesInfo; any other element
                        // type throws ClassCastException here.
                        for (Object element : types_info) {
                            if (((TicketDetailResponse.TicketTypesInfo) element).getItemType() == 1) {
                                typesInfoList.add(element);
                            }
                        }
                    } else {
                        typesInfoList = CollectionsKt.emptyList();
                    }
                    items.addAll(typesInfoList);
                    // Order for this type is: header, filtered type infos, marker -3,
                    // instructions, facilities, marker 5, product instructions, marker 101, usage
                    // instructions, marker 102, cancellation rules, extra information. Example:
                    // one matching type info, two facilities and every other list empty give 9
                    // rows.
                    items.add(new TicketItemType(-3));
                    // Instructions is a single object, added as is even when null.
                    items.add(ticketDetailData.getInstructions());

                    List<FacilityInfo> facility_info = ticketDetailData.getFacility_info();
                    if (facility_info == null) {
                        facility_info = CollectionsKt.emptyList();
                    }
                    items.addAll(facility_info);

                    items.add(new TicketItemType(5));

                    List product_instruction = ticketDetailData.getProduct_instruction();
                    if (product_instruction == null) {
                        product_instruction = CollectionsKt.emptyList();
                    }
                    items.addAll(product_instruction);
                    items.add(new TicketItemType(101));
                    List use_instruction_array = ticketDetailData.getUse_instruction_array();
                    if (use_instruction_array == null) {
                        use_instruction_array = CollectionsKt.emptyList();
                    }
                    items.addAll(use_instruction_array);
                    items.add(new TicketItemType(102));
                    List cancellation_rules_array = ticketDetailData.getCancellation_rules_array();
                    if (cancellation_rules_array == null) {
                        cancellation_rules_array = CollectionsKt.emptyList();
                    }
                    items.addAll(cancellation_rules_array);

                    List extra_information = ticketDetailData.getExtra_information();
                    if (extra_information == null) {
                        extra_information = CollectionsKt.emptyList();
                    }
                    items.addAll(extra_information);
                    return items;
                }
            } else if (ticket_type.equals("UEP_SIN_JW")) {
                ArrayList items = new ArrayList();
                items.add(ticketDetailData.getTicketHeader());
                // This type has no instructions, no facilities and no filtering of type infos.
                // Order: header, marker -1, all type infos, marker -3, product instructions,
                // marker 101, usage instructions, marker 102, cancellation rules, extra
                // information. Example: three type infos with the other lists empty give 8 rows.
                items.add(new TicketItemType(-1));

                List types_info = ticketDetailData.getTypes_info();
                if (types_info == null) {
                    types_info = CollectionsKt.emptyList();
                }
                items.addAll(types_info);

                items.add(new TicketItemType(-3));
                List product_instruction = ticketDetailData.getProduct_instruction();
                if (product_instruction == null) {
                    product_instruction = CollectionsKt.emptyList();
                }
                items.addAll(product_instruction);
                items.add(new TicketItemType(101));

                List use_instruction_array = ticketDetailData.getUse_instruction_array();
                if (use_instruction_array == null) {
                    use_instruction_array = CollectionsKt.emptyList();
                }
                items.addAll(use_instruction_array);
                items.add(new TicketItemType(102));

                List cancellation_rules_array = ticketDetailData.getCancellation_rules_array();
                if (cancellation_rules_array == null) {
                    cancellation_rules_array = CollectionsKt.emptyList();
                }
                items.addAll(cancellation_rules_array);
                List extra_information = ticketDetailData.getExtra_information();
                if (extra_information == null) {
                    extra_information = CollectionsKt.emptyList();
                }
                items.addAll(extra_information);
                return items;
            }
        }
        // Reached for a null type or an unmatched one; the Kotlin empty list is read-only, so
        // callers cannot add rows to it.
        return CollectionsKt.emptyList();
    }
}
