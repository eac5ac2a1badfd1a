/*
 * Lists the kinds of ticket date states, kept under their names.
 */
package com.torbetix.app.ticket.widget;

import androidx.annotation.Keep;

@Keep
public enum TicketDateType {
    TYPE_Normal, TYPE_LowStock, TYPE_Null, TYPE_Close, TYPE_Disabled, TYPE_More, TYPE_Seasonal
}
