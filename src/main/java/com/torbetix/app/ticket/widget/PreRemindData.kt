/*
 * Holds the nullable is_pre_sale flag carried inside a PreRemindResponse.
 */
package com.torbetix.app.ticket.widget

import androidx.annotation.Keep

@Keep
data class PreRemindData(val is_pre_sale: Int?)
