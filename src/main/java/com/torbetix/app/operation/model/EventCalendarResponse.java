/*
 * Answer for one day's events. The outer data holds an EventCalendarData with opening times for
 * two areas (ServiceTime) and a list of events (EventList). OperationTimeActivity stores data as
 * eventData, shows both areas through openTime and hands event_list to the list adapter, replacing
 * null values with blank text or an empty list. Every class is marked @Keep, so code shrinking
 * neither removes nor renames the classes or their members. All fields are nullable and hold
 * values only as received; none of the classes parse or check them.
 */
package com.torbetix.app.operation.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.facility.model.ShowActivityDetailResponse;
import com.torbetix.app.network.model.OpenCloseTime;

import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class EventCalendarResponse extends BaseResponse {

    static {
        vmppro.init(2721);
        vmppro.init(2720);
    }

    /**
     * Null when the answer carries none. The activity then treats the day as not loaded, so
     * selecting it again sends a new request.
     */
    public EventCalendarData data;

    public final EventCalendarData getData() {
        return this.data;
    }

    public final void setData(EventCalendarData eventCalendarData) {
        this.data = eventCalendarData;
    }

    /**
     * One day's content. Either field may be null: the activity shows a null service_time as blank
     * times and a null event_list as the empty notice.
     */
    @Keep
    public static final class EventCalendarData {

        static {
            vmppro.init(5185);
            vmppro.init(5184);
            vmppro.init(5183);
            vmppro.init(5182);
        }

        /**
         * The activity passes this list to replaceItems unchanged, so the positions that
         * ShowFavouriteBean events carry index this order.
         */
        public ArrayList<EventList> event_list;
        public ServiceTime service_time;

        public final ArrayList<EventList> getEvent_list() {
            return this.event_list;
        }

        public final ServiceTime getService_time() {
            return this.service_time;
        }

        public final void setEvent_list(ArrayList<EventList> eventList) {
            this.event_list = eventList;
        }

        public final void setService_time(ServiceTime serviceTime) {
            this.service_time = serviceTime;
        }
    }

    /**
     * Opening times of two areas: park fills operation_park_time and citywalk fills
     * operation_citywalk_time, each formatted by openTime as "open-close" or the note text.
     */
    @Keep
    public static final class ServiceTime {

        static {
            vmppro.init(4793);
            vmppro.init(4792);
            vmppro.init(4791);
            vmppro.init(4790);
        }

        public OpenCloseTime citywalk;
        public OpenCloseTime park;

        public final OpenCloseTime getCitywalk() {
            return this.citywalk;
        }

        public final OpenCloseTime getPark() {
            return this.park;
        }

        public final void setCitywalk(OpenCloseTime openCloseTime) {
            this.citywalk = openCloseTime;
        }

        public final void setPark(OpenCloseTime openCloseTime) {
            this.park = openCloseTime;
        }
    }

    /**
     * One row of the event list. In the activity, only favourited is ever changed after the answer
     * arrives.
     */
    @Keep
    public static final class EventList {

        static {
            vmppro.init(2882);
            vmppro.init(2881);
            vmppro.init(2880);
            vmppro.init(2879);
            vmppro.init(2878);
            vmppro.init(2877);
            vmppro.init(2876);
            vmppro.init(2875);
            vmppro.init(2874);
            vmppro.init(2873);
            vmppro.init(2872);
            vmppro.init(2871);
            vmppro.init(2870);
            vmppro.init(2869);
            vmppro.init(2868);
            vmppro.init(2867);
            vmppro.init(2866);
            vmppro.init(2865);
            vmppro.init(2864);
            vmppro.init(2863);
            vmppro.init(2862);
            vmppro.init(2861);
            vmppro.init(2860);
            vmppro.init(2859);
            vmppro.init(2858);
            vmppro.init(2857);
            vmppro.init(2856);
            vmppro.init(2855);
        }

        public ArrayList<ShowActivityDetailResponse.FullShow> show_time_arr;
        public String cover_image;
        /**
         * Date and time values stay as the strings received and are not parsed here.
         */
        public String end_date;
        public String id;
        public String next_time;
        public String show_time_str;
        public String start_date;
        public String title;
        public String type;
        /**
         * The boxed Boolean and Integer fields stay null when absent, which is different from
         * false or 0; readers must check for null before unboxing.
         */
        public Boolean closed;
        public String gems_copywriting;
        public String gems_status;
        /**
         * Overwritten by onShowDetailClickFavourite from a ShowFavouriteBean, after which that row
         * is redrawn.
         */
        public Boolean favourited;
        public Integer distance;

        public final Boolean getClosed() {
            return this.closed;
        }

        public final String getCover_image() {
            return this.cover_image;
        }

        public final Integer getDistance() {
            return this.distance;
        }

        public final String getEnd_date() {
            return this.end_date;
        }

        public final String getGems_copywriting() {
            return this.gems_copywriting;
        }

        public final String getGems_status() {
            return this.gems_status;
        }

        public final String getId() {
            return this.id;
        }

        public final String getNext_time() {
            return this.next_time;
        }

        public final ArrayList<ShowActivityDetailResponse.FullShow> getShow_time_arr() {
            return this.show_time_arr;
        }

        public final String getShow_time_str() {
            return this.show_time_str;
        }

        public final String getStart_date() {
            return this.start_date;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getType() {
            return this.type;
        }

        public final Boolean getFavourited() {
            return this.favourited;
        }

        public final void setClosed(Boolean closed) {
            this.closed = closed;
        }

        public final void setCover_image(String coverImage) {
            this.cover_image = coverImage;
        }

        public final void setDistance(Integer distance) {
            this.distance = distance;
        }

        public final void setEnd_date(String endDate) {
            this.end_date = endDate;
        }

        public final void setGems_copywriting(String gemsCopywriting) {
            this.gems_copywriting = gemsCopywriting;
        }

        public final void setGems_status(String gemsStatus) {
            this.gems_status = gemsStatus;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setNext_time(String nextTime) {
            this.next_time = nextTime;
        }

        public final void setShow_time_arr(ArrayList<ShowActivityDetailResponse.FullShow> showTimeArr) {
            this.show_time_arr = showTimeArr;
        }

        public final void setShow_time_str(String showTimeStr) {
            this.show_time_str = showTimeStr;
        }

        public final void setStart_date(String startDate) {
            this.start_date = startDate;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setFavourited(Boolean favourited) {
            this.favourited = favourited;
        }
    }
}
