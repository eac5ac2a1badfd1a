/*
 * Holds one guest on a reservation as a serializable value: identity and contact details, the
 * ticket the guest is booked on, reservation timing, and two UI flags, isChecked and isEnable.
 * Most fields are final and set once by the full constructor, and only the eight non-final fields
 * have setters. The mask constructor takes one bit per parameter and uses that parameter's default
 * wherever a bit is set. The no-arg constructor sets every bit, so a bare Guest has
 * reservation_type 1, isEnable true, isChecked false, is_expire and is_subscribe 0, two empty
 * strings, and null elsewhere. @Keep stops the class being removed when code is minified.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游客信息类
 */
@Keep
public final class Guest implements Serializable {
    public final String age;//	年龄
    public final String card_type;//	证件类型
    public final String cellphone;//	手机号
    /**
     * One of the mutable fields with a setter, while card_type, which describes it, is final.
     */
    public String id_card;//	证件号码
    public String name;//	姓名
    public final String email;//	邮箱
    public final String id;//	游客ID
    public final String govId;//	政府颁发id
    public final String govIdType;//	政府颁发id类型
    public final String guestInfoRefId;//	绑定会员游客信息的id
    public final String lastname;//		游客lastname
    public final String firstname;//		游客名
    /**
     * Stored by reference, and getTicket_datetime returns this same list, so adding or removing
     * entries through it changes this guest; null unless a list was passed in.
     */
    public final ArrayList<TicketDatetime> ticket_datetime;//	预约信息列表
    public final String day_type;//	入园日类型
    /**
     * Primitive int, but when bit 0x4000 is set in the mask constructor, as the no-arg constructor
     * does, it becomes 1, not 0.
     */
    public int reservation_type;//	游客日类型
    public final Integer is_calendar;//	是否为日历展示
    /**
     * Primitive, so it cannot be null; bit 0x80000 makes it 0.
     */
    public final int is_expire;//	是否过期
    /**
     * Bit 0x800000 makes this Integer 0, while is_calendar's default is null, so a bare Guest
     * returns 0 from is_subscribe() but null from is_calendar().
     */
    public final Integer is_subscribe;//	是否是订阅单
    public final String is_ticket;//	是否为随票
    public final String sku_type;//	sku类型
    public final String ticket_code;//	票档码
    public final String ticket_id;//	票ID
    public final String visit_start_time;
    public String ticket_name;//	票名
    public String reserved_date_time;//	预约时间
    public String reservation_show_type_name;//	预约类型
    /**
     * Boxed Boolean that defaults to false, but it is null if the full constructor was given null,
     * and unboxing a null in a condition throws NullPointerException.
     */
    public Boolean isChecked;
    /**
     * Boxed like isChecked but defaults to true, so a bare Guest starts enabled and unchecked.
     */
    public Boolean isEnable;

    public final String getReservation_show_type_name() {
        return reservation_show_type_name;
    }

    public final void setReservation_show_type_name(String reservation_show_type_name) {
        this.reservation_show_type_name = reservation_show_type_name;
    }

    public final String getReserved_date_time() {
        return reserved_date_time;
    }

    public final void setReserved_date_time(String reserved_date_time) {
        this.reserved_date_time = reserved_date_time;
    }

    public final int getReservation_type() {
        return reservation_type;
    }

    public final void setReservation_type(int reservation_type) {
        this.reservation_type = reservation_type;
    }

    public final String getTicket_name() {
        return ticket_name;
    }

    public final void setTicket_name(String ticket_name) {
        this.ticket_name = ticket_name;
    }

    public final Boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public final Boolean isEnable() {
        return isEnable;
    }

    public final void setEnable(Boolean enable) {
        isEnable = enable;
    }

    public final String getAge() {
        return age;
    }

    public final String getCard_type() {
        return card_type;
    }

    public final String getCellphone() {
        return cellphone;
    }

    public final String getDay_type() {
        return day_type;
    }

    public final String getEmail() {
        return email;
    }

    public final String getFirstname() {
        return firstname;
    }

    public final String getGovId() {
        return govId;
    }

    public final String getGovIdType() {
        return govIdType;
    }

    public final String getGuestInfoRefId() {
        return guestInfoRefId;
    }

    public final String getId() {
        return id;
    }

    public final String getId_card() {
        return id_card;
    }

    public final String getLastname() {
        return lastname;
    }

    public final String getName() {
        return name;
    }

    public final void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSku_type() {
        return sku_type;
    }

    public final String getTicket_code() {
        return ticket_code;
    }

    public final ArrayList<TicketDatetime> getTicket_datetime() {
        return ticket_datetime;
    }

    public final String getTicket_id() {
        return ticket_id;
    }

    public final String getVisit_start_time() {
        return visit_start_time;
    }

    public final Integer is_calendar() {
        return is_calendar;
    }

    public final int is_expire() {
        return is_expire;
    }

    public final Integer is_subscribe() {
        return is_subscribe;
    }

    public final String is_ticket() {
        return is_ticket;
    }

    public Guest(
        String id,
        String name,
        String firstname,
        String lastname,
        String guestInfoRefId,
        String govIdType,
        String govId,
        String cellphone,
        String email,
        String age,
        String card_type,
        String id_card,
        String ticket_name,
        String ticket_id,
        int reservation_type,
        String sku_type,
        String ticket_code,
        String day_type,
        String visit_start_time,
        int is_expire,
        ArrayList<TicketDatetime> ticket_datetime,
        Integer is_calendar,
        String is_ticket,
        Integer is_subscribe,
        Boolean isChecked,
        Boolean isEnable,
        String reserved_date_time,
        String reservation_show_type_name
    ) {
        // Copies each argument straight into its field, with no null checks and no copies of the
        // list. The parameter order differs from the field order, so a new field needs a place
        // here, the next mask bit (0x10000000) in the mask constructor, and a wider mask in the
        // no-arg constructor.
        this.id = id;
        this.name = name;
        this.firstname = firstname;
        this.lastname = lastname;
        this.guestInfoRefId = guestInfoRefId;
        this.govIdType = govIdType;
        this.govId = govId;
        this.cellphone = cellphone;
        this.email = email;
        this.age = age;
        this.card_type = card_type;
        this.id_card = id_card;
        this.ticket_name = ticket_name;
        this.ticket_id = ticket_id;
        this.reservation_type = reservation_type;
        this.sku_type = sku_type;
        this.ticket_code = ticket_code;
        this.day_type = day_type;
        this.visit_start_time = visit_start_time;
        this.is_expire = is_expire;
        this.ticket_datetime = ticket_datetime;
        this.is_calendar = is_calendar;
        this.is_ticket = is_ticket;
        this.is_subscribe = is_subscribe;
        this.isChecked = isChecked;
        this.isEnable = isEnable;
        this.reserved_date_time = reserved_date_time;
        this.reservation_show_type_name = reservation_show_type_name;
    }

    // 按 mask 的位为对应参数填入默认值
    public Guest(String id, String name, String firstname, String lastname, String guestInfoRefId, String govIdType,
            String govId, String cellphone, String email, String age, String card_type, String id_card,
            String ticket_name, String ticket_id, int reservation_type, String sku_type, String ticket_code,
            String day_type, String visit_start_time, int is_expire, ArrayList<TicketDatetime> ticket_datetime,
            Integer is_calendar, String is_ticket, Integer is_subscribe, Boolean isChecked, Boolean isEnable,
            String reserved_date_time, String reservation_show_type_name, int mask, DefaultConstructorMarker marker) {
        // Bit n, counting from 0, controls the nth parameter: when it is set, the passed value is
        // ignored and the default is used. For example, mask 0x1002 sets bits 1 and 12, so name
        // and ticket_name become null and every other argument passes through. The marker is never
        // read and only keeps this signature apart from the full one.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : firstname,
                (mask & 8) != 0 ? null : lastname, (mask & 0x10) != 0 ? null : guestInfoRefId,
                (mask & 0x20) != 0 ? null : govIdType, (mask & 0x40) != 0 ? null : govId,
                (mask & 0x80) != 0 ? null : cellphone, (mask & 0x100) != 0 ? null : email,
                (mask & 0x200) != 0 ? null : age, (mask & 0x400) != 0 ? null : card_type,
                (mask & 0x800) != 0 ? null : id_card, (mask & 0x1000) != 0 ? null : ticket_name,
                (mask & 0x2000) != 0 ? null : ticket_id, (mask & 0x4000) != 0 ? 1 : reservation_type,
                (mask & 0x8000) != 0 ? null : sku_type, (mask & 0x10000) != 0 ? null : ticket_code,
                (mask & 0x20000) != 0 ? null : day_type, (mask & 0x40000) != 0 ? null : visit_start_time,
                (mask & 0x80000) != 0 ? 0 : is_expire, (mask & 0x100000) != 0 ? null : ticket_datetime,
                (mask & 0x200000) != 0 ? null : is_calendar, (mask & 0x400000) != 0 ? null : is_ticket,
                (mask & 0x800000) != 0 ? Integer.valueOf(0) : is_subscribe,
                (mask & 0x1000000) != 0 ? Boolean.valueOf(false) : isChecked,
                (mask & 0x2000000) != 0 ? Boolean.valueOf(true) : isEnable,
                (mask & 0x4000000) != 0 ? "" : reserved_date_time,
                (mask & 0x8000000) != 0 ? "" : reservation_show_type_name);
    }

    /**
     * 268435455 is 0x0FFFFFFF, the low 28 bits, one for each of the 28 parameters, so every
     * argument given here is replaced by its default, including the 0 passed for reservation_type.
     */
    public Guest() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null,
                null, 0, null, null, null, null, null, null, null, null, 268435455, null);
    }
}
