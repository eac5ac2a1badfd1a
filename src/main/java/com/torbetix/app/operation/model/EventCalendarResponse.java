package com.torbetix.app.operation.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.facility.model.ShowActivityDetailResponse;
import com.torbetix.app.network.model.OpenCloseTime;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Keep on this class and each nested class preserves the field names, which must match the
 * response keys.
 */
@Keep
public final class EventCalendarResponse extends BaseResponse {

    static {
        vmppro.init(2721);
        vmppro.init(2720);
    }

    /**
     * Stays null when the response has no data object.
     */
    public EventCalendarData data;

    public final native EventCalendarData getData();

    public final native void setData(EventCalendarData eventCalendarData);

    @Keep
    public static final class EventCalendarData {

        static {
            vmppro.init(5185);
            vmppro.init(5184);
            vmppro.init(5183);
            vmppro.init(5182);
        }

        /**
         * Either field is null when its key is absent from the response; an empty list and a
         * missing list are different cases.
         */
        public ArrayList<EventList> event_list;
        public ServiceTime service_time;

        public final native ArrayList<EventList> getEvent_list();

        public final native ServiceTime getService_time();

        public final native void setEvent_list(ArrayList<EventList> eventList);

        public final native void setService_time(ServiceTime serviceTime);
    }

    @Keep
    public static final class ServiceTime {

        static {
            vmppro.init(4793);
            vmppro.init(4792);
            vmppro.init(4791);
            vmppro.init(4790);
        }

        /**
         * Opening times are kept separately for the citywalk and the park, and either may be null
         * on its own.
         */
        public OpenCloseTime citywalk;
        public OpenCloseTime park;

        public final native OpenCloseTime getCitywalk();

        public final native OpenCloseTime getPark();

        public final native void setCitywalk(OpenCloseTime openCloseTime);

        public final native void setPark(OpenCloseTime openCloseTime);
    }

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

        /**
         * Every field is null when its key is missing from the response.
         */
        public ArrayList<ShowActivityDetailResponse.FullShow> show_time_arr;
        public String cover_image;
        /**
         * Dates are kept as strings in the form the response sends, so comparing or sorting them
         * needs parsing first.
         */
        public String end_date;
        public String id;
        public String next_time;
        public String show_time_str;
        public String start_date;
        public String title;
        public String type;
        /**
         * closed, favourited and distance are boxed, so they can be null; unboxing them directly
         * throws a NullPointerException.
         */
        public Boolean closed;
        public String gems_copywriting;
        public String gems_status;
        public Boolean favourited;
        public Integer distance;

        public final native Boolean getClosed();

        public final native String getCover_image();

        public final native Integer getDistance();

        public final native String getEnd_date();

        public final native String getGems_copywriting();

        public final native String getGems_status();

        public final native String getId();

        public final native String getNext_time();

        public final native ArrayList<ShowActivityDetailResponse.FullShow> getShow_time_arr();

        public final native String getShow_time_str();

        public final native String getStart_date();

        public final native String getTitle();

        public final native String getType();

        public final native Boolean getFavourited();

        public final native void setClosed(Boolean closed);

        public final native void setCover_image(String coverImage);

        public final native void setDistance(Integer distance);

        public final native void setEnd_date(String endDate);

        public final native void setGems_copywriting(String gemsCopywriting);

        public final native void setGems_status(String gemsStatus);

        public final native void setId(String id);

        public final native void setNext_time(String nextTime);

        public final native void setShow_time_arr(ArrayList<ShowActivityDetailResponse.FullShow> showTimeArr);

        public final native void setShow_time_str(String showTimeStr);

        public final native void setStart_date(String startDate);

        public final native void setTitle(String title);

        public final native void setType(String type);

        public final native void setFavourited(Boolean favourited);
    }
}
