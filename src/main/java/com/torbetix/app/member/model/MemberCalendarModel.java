package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse;
import com.torbetix.app.widget.calendarview2.Calendar;

import java.util.HashMap;
import java.util.List;

import shellsuperv.vmppro;

@Keep
public final class MemberCalendarModel extends BaseResponse {
    public List<TicketUseableCalendarResponse.TicketUseableCalendarData> data;

    // Sets up the native implementations of the methods below.
    static {
        vmppro.init(5599);
        vmppro.init(5598);
        vmppro.init(5597);
    }

    /**
     * All three methods are native. The data field has no Java-side reader or writer here, and
     * toCalendarScheme returns a HashMap keyed by String.
     */
    public final native List<TicketUseableCalendarResponse.TicketUseableCalendarData> getData();

    public final native void setData(List<TicketUseableCalendarResponse.TicketUseableCalendarData> list);

    public final native HashMap<String, Calendar> toCalendarScheme();
}
