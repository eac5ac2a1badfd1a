/*
 * Builds TicketDetailModel entries for the ticket detail screen, with type 1 for ticket-type lists
 * and type 2 for express-pass lists. getTicketDetailModelData is the main path. From one
 * TicketDetailData it yields a type-1 model from types_info, then a type-2 model from the
 * express-pass list chosen by childIndex, each only when its source is non-null. The year and
 * seasonal builders are called directly and fill only the type-1 fields they take, so every other
 * field keeps the model's default.
 */
package com.torbetix.app.ticket.model

import androidx.annotation.Keep
import java.util.Date

@Keep
object TicketDetailModelUtil {

    /**
     * Makes the type-2 model, and it is the only builder that sets expressPass and meldaLinTime.
     * Leaving date out gives the current time, while an explicit null is stored as null.
     */
    private fun createExpressPass(express_pass: java.util.ArrayList<TicketDetailResponse.TicketExpressPass>?,
                          date: Date? = Date(),
                          express_ticket_time: Int = 0,
                          ticket_type: String = "",
                          ticket_number: Int = 0,
                          ticket_ids: HashMap<String, String>?,
                          express_ticket_number: Int = 0,
                          express_ticket_id: String = "",
                          is_pre_sale: Int = 2,
                          isFirst : Boolean = false) =
        TicketDetailModel().apply {
            this.type = 2
            this.ticketNumber = ticket_number
            this.meldaLinNumber = express_ticket_number
            this.meldaLinId = express_ticket_id
            this.ticketIds = ticket_ids
            this.ticketType = ticket_type
            this.expressPass = express_pass
            this.mChooseDate = date
            this.meldaLinTime = express_ticket_time
            this.is_pre_sale = is_pre_sale
            this.isFirst = isFirst
        }

    /**
     * Makes the type-1 model for getTicketDetailModelData. Unlike the year and seasonal builders,
     * it also carries the meldaLin number and id and isFirst. Date has no default, so callers must
     * pass one, which may be null.
     */
    private fun createTypesInfo(types_info: java.util.ArrayList<TicketDetailResponse.TicketTypesInfo>?,
                        date: Date?,
                        ticket_type: String = "",
                        ticket_number: Int = 0,
                        ticket_ids: HashMap<String, String>?,
                        express_ticket_number: Int = 0,
                        express_ticket_id: String = "",
                        is_pre_sale: Int = 2,
                        isFirst: Boolean = false) =
        TicketDetailModel().apply {
            this.type = 1
            this.mChooseDate = date
            this.ticketNumber = ticket_number
            this.ticketIds = ticket_ids
            this.ticketType = ticket_type
            this.meldaLinNumber = express_ticket_number
            this.meldaLinId = express_ticket_id
            this.typesInfo = types_info
            this.is_pre_sale = is_pre_sale
            this.isFirst = isFirst
        }

    /**
     * Type-1 model for year tickets that leaves isFirst and the meldaLin fields unset; ticket_ids
     * must be non-null here.
     */
    fun createYearTypesInfo(types_info: java.util.ArrayList<TicketDetailResponse.TicketTypesInfo>?,
                            date: Date? = Date(),
                            ticket_type: String = "",
                            ticket_number: Int = 0,
                            ticket_ids: HashMap<String, String>,
                            is_pre_sale: Int = 2
    ) = TicketDetailModel().apply {
        this.type = 1
        this.ticketNumber = ticket_number
        this.ticketIds = ticket_ids
        this.ticketType = ticket_type
        this.mChooseDate = date
        this.typesInfo = types_info
        this.is_pre_sale = is_pre_sale
    }

    /**
     * Type-1 model with no date argument, so mChooseDate keeps the model's default value.
     */
    fun createSeasonalTypesInfo(
        types_info: ArrayList<TicketDetailResponse.TicketTypesInfo>?,
        ticket_type: String = "",
        ticket_number: Int = 0,
        ticket_ids: HashMap<String, String>,
        is_pre_sale: Int = 2
    ): TicketDetailModel {
        return TicketDetailModel().apply {
            this.type = 1

            this.ticketNumber = ticket_number
            this.ticketType = ticket_type
            this.typesInfo = types_info
            this.ticketIds = ticket_ids
            this.is_pre_sale = is_pre_sale
        }
    }

    /**
     * Returns a new list of zero to two models in a fixed order, types first and then express
     * pass. Null data gives an empty list, and data with both types_info and express_pass gives
     * [type 1, type 2]. is_pre_sale is always taken from data, never from a builder default.
     */
    fun getTicketDetailModelData(data: TicketDetailResponse.TicketDetailData?,
                         date: Date?,
                         childIndex: Int = 0,
                         ticket_type: String = "",
                         ticket_number: Int = 0,
                         ticket_ids: HashMap<String, String> = HashMap(),
                         express_ticket_number: Int = 0,
                         express_ticket_id: String = "",
                         isFirst: Boolean):
            MutableList<TicketDetailModel> {

        var typesList = mutableListOf<TicketDetailModel>()

        data?.types_info?.let { types_info ->
            typesList.add(createTypesInfo(types_info,
                date,
                ticket_type,
                ticket_number,
                ticket_ids,
                express_ticket_number, express_ticket_id, data.is_pre_sale, isFirst))
        }

        // The list handed to createExpressPass is the express_pass entry found under the
        // express_pass_type value for childIndex, so childIndex selects which entry of
        // express_pass is used.
        data?.express_pass?.let {express_pass ->
            typesList.add(
                createExpressPass(
                    express_pass[data.express_pass_type?.get(childIndex)],
                    date,
                    childIndex,
                    ticket_type,
                    ticket_number,
                    ticket_ids,
                    express_ticket_number,
                    express_ticket_id,
                    data.is_pre_sale,
                    isFirst
                )
            )
        }
        return typesList
    }
}
