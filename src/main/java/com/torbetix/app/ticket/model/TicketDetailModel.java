/*
 * Mutable state for one ticket detail entry: a row type, the chosen date, ticket count and type,
 * an id map, express pass and type info lists, and pre-sale and first flags. Every accessor reads
 * or writes one field directly, with no checks and no copies.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@Keep
public final class TicketDetailModel {
    /**
     * expressPass and typesInfo start as null and only hold the detail response items that callers
     * supply.
     */
    public ArrayList<TicketDetailResponse.TicketExpressPass> expressPass;
    public String meldaLinId;
    public int meldaLinNumber;
    public int meldaLinTime;
    public boolean isFirst;
    /**
     * getMChooseDate returns this same Date object, so a caller that mutates it changes the
     * model's chosen date too.
     */
    public Date mChooseDate;
    public int ticketNumber;
    /**
     * type is a plain int; nothing here checks it against any set of constants or against which
     * list is filled.
     */
    public int type;
    public ArrayList<TicketDetailResponse.TicketTypesInfo> typesInfo;
    public String ticketType = "";
    /**
     * Starts as an empty map so lookups work without a null check, but setTicketIds can replace it
     * with null.
     */
    public HashMap<String, String> ticketIds = new HashMap<>();
    /**
     * An int flag, not a boolean; is_pre_sale() returns the raw value, which defaults to 0, so
     * callers compare it themselves.
     */
    public int is_pre_sale;

    public final Date getMChooseDate() {
        return this.mChooseDate;
    }

    public final void setMChooseDate(Date date) {
        this.mChooseDate = date;
    }

    public final int getTicketNumber() {
        return this.ticketNumber;
    }

    public final void setTicketNumber(int ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public final String getTicketType() {
        return this.ticketType;
    }

    public final void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public final int getMeldaLinTime() {
        return this.meldaLinTime;
    }

    public final void setMeldaLinTime(int meldaLinTime) {
        this.meldaLinTime = meldaLinTime;
    }

    public final void setTicketIds(HashMap<String, String> ticketIds) {
        this.ticketIds = ticketIds;
    }

    public final HashMap<String, String> getTicketIds() {
        return this.ticketIds;
    }

    public final String getMeldaLinId() {
        return this.meldaLinId;
    }

    public final void setMeldaLinId(String meldaLinId) {
        this.meldaLinId = meldaLinId;
    }

    public final int getMeldaLinNumber() {
        return this.meldaLinNumber;
    }

    public final void setMeldaLinNumber(int meldaLinNumber) {
        this.meldaLinNumber = meldaLinNumber;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final ArrayList<TicketDetailResponse.TicketTypesInfo> getTypesInfo() {
        return this.typesInfo;
    }

    public final void setTypesInfo(ArrayList<TicketDetailResponse.TicketTypesInfo> typesInfo) {
        this.typesInfo = typesInfo;
    }

    public final ArrayList<TicketDetailResponse.TicketExpressPass> getExpressPass() {
        return this.expressPass;
    }

    public final void setExpressPass(ArrayList<TicketDetailResponse.TicketExpressPass> expressPass) {
        this.expressPass = expressPass;
    }

    public final boolean isFirst() {
        return this.isFirst;
    }

    public final void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public final void set_pre_sale(int is_pre_sale) {
        this.is_pre_sale = is_pre_sale;
    }

    public final int is_pre_sale() {
        return this.is_pre_sale;
    }
}
