/*
 * Drives the hotel detail list. Every HotelModel row inflates item_hotel_detail, hides all
 * children of R.id.formats, then shows one widget chosen by getType(): 1 introduction, 2 features,
 * 3 facilities, 4 catering, 5 reminders, 6 date and guest picker, 7 rooms, 9 booking notice. Two
 * sets of booking state are kept: current values, which the picker displays, and pending values.
 * The picker listeners and RoomLabelsCallback write the pending values, then fireRefreshRoomList
 * hands them to the host callback. applyPendingSelection copies pending into current and swaps in
 * refreshed rooms, while resetPendingDates copies current dates back into pending.
 */
package app.hotel.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.hotel.model.HotelModel;
import com.torbetix.app.hotel.widget.HotelCateringView;
import com.torbetix.app.hotel.widget.HotelFunctionalView;
import com.torbetix.app.hotel.widget.HotelLabelItemView;
import com.torbetix.app.hotel.widget.HotelListEmptyView;
import com.torbetix.app.hotel.widget.HotelRoomListView;
import com.torbetix.app.hotel.widget.HotelWarmPromptView;
import com.torbetix.app.widget.TextViewExpandableAnimation;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.alarm.calendar.CalendarUtils;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.DateHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;

import java.util.Collection;
import java.util.Date;

public final class HotelDetailAdapter extends BaseRecyclerAdapter<HotelModel> {

    /**
     * hotelId, hotelName, cityCode and roomFilter are only forwarded to
     * HotelRoomListView.updateRoomInfo, when a type-7 row that has rooms is bound.
     */
    public final String hotelId;

    public final String hotelName;

    public final String cityCode;

    public final String roomFilter;

    /**
     * Invoked with the introduction view each time a type-1 row is bound, after its expanded state
     * and text are set.
     */
    public final Function1<TextViewExpandableAnimation, Unit> introductionBinder;

    /**
     * Current check-in and check-out strings shown by the picker. The picker listeners never write
     * them; they change only through the setters or applyPendingSelection.
     */
    public String checkInDate;

    public String checkOutDate;

    /**
     * Parsed with the yyyy-MM-dd pattern on every picker bind and passed to setRangeStart. Starts
     * equal to the first check-in value.
     */
    public String rangeStartDate;

    /**
     * The pending values are what the picker listeners record and what fireRefreshRoomList
     * reports. They become current only in applyPendingSelection.
     */
    public String pendingCheckInDate;

    public String pendingCheckOutDate;

    /**
     * Current room count, 1 after construction. childCount starts at 0, the int field default.
     */
    public int roomCount;

    public int childCount;

    public int pendingRoomCount;

    public int pendingChildCount;

    /**
     * Room labels sent with each refresh. Null until first set, cleared to an empty string by
     * every date or guest change, and set by RoomLabelsCallback when a label is switched.
     */
    public String selectedLabels;

    /**
     * Negated before it reaches the picker: the default true leads to setConfirmChange(false).
     */
    public boolean dateChangeable;

    /**
     * Passed with the rooms to HotelRoomListView.setRoomData. It is 2 unless setRoomLimit changes
     * it, and being boxed it can also be set to null.
     */
    public Integer roomLimit;

    /**
     * Handed to the picker's setChangeDateDialogTips. Null until set.
     */
    public String changeDateTips;

    /**
     * Given to the catering view on each type-4 bind. Null if it was never set.
     */
    public Function4<? super String, ? super String, ? super String, ? super String, Unit> cdpUploadListener;

    /**
     * Receives, in order, the date-change flag, pending check-in, pending check-out, pending
     * rooms, pending children and the selected labels.
     */
    public Function6<? super Boolean, ? super String, ? super String, ? super Integer, ? super Integer, ? super String, Unit> refreshRoomListCallback;

    /**
     * 酒店详情页列表适配器。
     * @param recyclerView 挂载引用容器
     * @param hotelId 传给房型列表的参数
     * @param hotelName 传给房型列表的参数
     * @param cityCode 传给房型列表的参数
     * @param roomFilter 传给房型列表的参数
     * @param onBindData 酒店介绍视图绑定后的回调
     */
    public HotelDetailAdapter(RecyclerView recyclerView, String hotelId, String hotelName, String cityCode, String roomFilter, Function1<? super TextViewExpandableAnimation, Unit> onBindData) {
        super(recyclerView);
        this.hotelId = hotelId;
        this.hotelName = hotelName;
        this.cityCode = cityCode;
        this.roomFilter = roomFilter;
        // Narrowed from the wildcard type so it can be stored and invoked with the introduction
        // view.
        introductionBinder = (Function1<TextViewExpandableAnimation, Unit>)onBindData;
        String today = DateHelper.instance.a(0, new Date(), "yyyy-MM-dd");
        // Each DateHelper result must be non-null. A null aborts construction with
        // NullPointerException rather than leaving a date field null.
        if (today == null) {
            throw new NullPointerException();
        }
        checkInDate = today;
        String tomorrow = DateHelper.instance.a(1, new Date(), "yyyy-MM-dd");
        if (tomorrow == null) {
            throw new NullPointerException();
        }
        checkOutDate = tomorrow;
        // The picker's range start begins at the initial check-in value.
        rangeStartDate = checkInDate;
        roomCount = 1;
        // The pending fields get their own calls with the same arguments as the current ones, so
        // when the results match, pending and current start out equal.
        String pendingToday = DateHelper.instance.a(0, new Date(), "yyyy-MM-dd");
        if (pendingToday == null) {
            throw new NullPointerException();
        }
        pendingCheckInDate = pendingToday;
        String pendingTomorrow = DateHelper.instance.a(1, new Date(), "yyyy-MM-dd");
        if (pendingTomorrow == null) {
            throw new NullPointerException();
        }
        pendingCheckOutDate = pendingTomorrow;
        pendingRoomCount = 1;
        dateChangeable = true;
        roomLimit = 2;
    }
    public final String getCheckInDate() { return checkInDate; }
    public final String getCheckOutDate() { return checkOutDate; }

    public final String getPendingCheckInDate() { return pendingCheckInDate; }
    public final String getPendingCheckOutDate() { return pendingCheckOutDate; }

    public final void setCheckInDate(String string) { this.checkInDate = string; }
    public final void setCheckOutDate(String string) { this.checkOutDate = string; }

    public final void setPendingCheckInDate(String string) { this.pendingCheckInDate = string; }
    public final void setPendingCheckOutDate(String string) { this.pendingCheckOutDate = string; }

    public final void setRangeStartDate(String string) { this.rangeStartDate = string; }
    public final int getRoomCount() { return roomCount; }

    public final int getChildCount() { return childCount; }

    /**
     * 待定日期恢复为当前日期，并刷新日期条目。
     */
    public final void resetPendingDates() {
        // Discards the pending dates by copying the current ones. Pending room and child counts
        // are left as they are.
        pendingCheckInDate = checkInDate;
        pendingCheckOutDate = checkOutDate;
        // Finds the first type-6 (picker) row so that only that row is rebound and shows the
        // restored dates.
        HotelModel dateModel = null;
        Iterable<HotelModel> data = getData();
        if (data != null) {
            for (HotelModel element : data) {
                if (element.getType() == 6) {
                    dateModel = element;
                    break;
                }
            }
        }
        if (dateModel != null) {
            // The adapter position is the data index plus one, so a picker model at index 2
            // refreshes position 3. With no type-6 row, nothing is refreshed.
            notifyItemChanged(getData().indexOf(dateModel) + 1);
        }
    }

    /**
     * 把待定的日期与房间数设为当前值，并用刷新后的房型替换房型条目的数据。
     */
    public final void applyPendingSelection() {
        // Commits all four pending values. selectedLabels is not touched.
        checkInDate = pendingCheckInDate;
        checkOutDate = pendingCheckOutDate;
        roomCount = pendingRoomCount;
        childCount = pendingChildCount;
        HotelModel roomModel = null;
        Iterable<HotelModel> data = getData();
        if (data != null) {
            for (HotelModel element : data) {
                if (element.getType() == 7) {
                    roomModel = element;
                    break;
                }
            }
        }
        if (roomModel != null) {
            // The first type-7 row takes getRefreshRooms() as its rooms. requestRoom 1 lets an
            // empty result show the empty view. This method sends no notify call, so the row shows
            // the change only when it is bound again.
            roomModel.setRooms(roomModel.getRefreshRooms());
            roomModel.setRequestRoom(1);
        }
    }

    public final void setDateChangeable(boolean bl) {
        // Stored before the rebind below, so the picker row passes the new value to
        // setConfirmChange.
        this.dateChangeable = bl;
        HotelModel dateModel = null;
        Iterable<HotelModel> data = getData();
        if (data != null) {
            for (HotelModel element : data) {
                if (element.getType() == 6) {
                    dateModel = element;
                    break;
                }
            }
        }
        // Uses the same lookup and plus-one position as resetPendingDates. Without a type-6 row
        // the picker is not refreshed.
        if (dateModel != null) {
            notifyItemChanged(getData().indexOf(dateModel) + 1);
        }
    }

    public final void setRoomLimit(Integer n) {
        roomLimit = n;
    }

    public final void setChangeDateTips(String changeDateTips) { this.changeDateTips = changeDateTips; }

    public final void setCdpUploadListener(Function4<? super String, ? super String, ? super String, ? super String, Unit> tr) { this.cdpUploadListener = tr; }

    public final void setRefreshRoomListCallback(Function6<? super Boolean, ? super String, ? super String, ? super Integer, ? super Integer, ? super String, Unit> tb) { this.refreshRoomListCallback = tb; }

    /**
     * These static entry points are what the picker listeners and RoomLabelsCallback use to fire
     * refreshes and to write the pending counts and labels.
     */
    public static final void dispatchRefreshRoomList(HotelDetailAdapter adapter, boolean bl) {
        adapter.fireRefreshRoomList(bl);
    }

    public static final void setSelectedLabels(HotelDetailAdapter adapter, String labels) {
        adapter.selectedLabels = labels;
    }

    public static final void setPendingRoomCount(HotelDetailAdapter adapter, int count) {
        adapter.pendingRoomCount = count;
    }

    public static final void setPendingChildCount(HotelDetailAdapter adapter, int count) {
        adapter.pendingChildCount = count;
    }

    /**
     * 按条目类型显示对应的子视图，其余子视图先全部隐藏。
     */
    @Override
    public void onBindItem(BaseViewHolder2 holder, HotelModel item, int position, int scrollState) {
        HotelModel hotelModel = item;
        BaseViewHolder2 it = holder;
        // A null model leaves the row as it was last bound. A null holder skips all view work but
        // still runs the type switch.
        if (hotelModel == null) {
            return;
        }
        if (it != null) {
            // All rows share one layout and holders are recycled across types, so every format
            // child is hidden first. Otherwise a widget from an earlier binding could stay
            // visible. A type with no case, such as 8, shows nothing.
            ViewGroup viewGroup = it.getView(R.id.formats);

            if (viewGroup != null) {
                int n = viewGroup.getChildCount();
                for (int i = 0; i < n; i++) {
                    View view = viewGroup.getChildAt(i);
                    view.setVisibility(View.GONE);
                }
            }
        }
        switch (hotelModel.getType()) {
            default:
                break;
            case 1: {
                if (it != null) {
                    TextViewExpandableAnimation textViewExpandableAnimation = it.getView(R.id.item_hotel_introduction);
                    if (textViewExpandableAnimation != null) {
                        textViewExpandableAnimation.setVisibility(View.VISIBLE);
                        // Reset to the expanded state on each bind, before the text is set and the
                        // binder runs.
                        textViewExpandableAnimation.applyExpandedState(true);
                        String introduction = hotelModel.getIntroduction();
                        // A missing introduction becomes an empty string.
                        if (introduction == null) {
                            introduction = "";
                        }
                        textViewExpandableAnimation.setSourceText(introduction);
                        introductionBinder.invoke(textViewExpandableAnimation);
                    }
                }
                break;
            }
            case 9: {
                if (it != null) {
                    HotelWarmPromptView hotelWarmPromptView = it.getView(R.id.item_hotel_notice);
                    if (hotelWarmPromptView != null) {
                        hotelWarmPromptView.setVisibility(View.VISIBLE);
                        hotelWarmPromptView.showNotices(hotelModel.getBookNotice(), false, false);
                    }
                }
                break;
            }
            case 6: {
                if (it != null) {
                    HotelFunctionalView hotelFunctionalView = it.getView(R.id.functional);
                    if (hotelFunctionalView != null) {
                        hotelFunctionalView.setVisibility(View.VISIBLE);
                        // 改日期：记下待定日期，清空标签并带日期变化标志刷新房型
                        hotelFunctionalView.setOnDateChangeListener((Calendar startDate, Calendar endDate) -> {
                            // Calendar.toString("-") produces the pending date strings. The flag
                            // true tells the callback that the dates changed.
                            setPendingCheckInDate(startDate.toString("-"));
                            setPendingCheckOutDate(endDate.toString("-"));
                            setSelectedLabels(this, "");
                            dispatchRefreshRoomList(this, true);
                            return Unit.INSTANCE;
                        });
                        // 改房间/人数：记下待定数量，清空标签并刷新房型
                        hotelFunctionalView.setOnGuestsChangeListener((Integer rooms, Integer children) -> {
                            // Only the pending counts change here, and the picker keeps showing
                            // roomCount and childCount until applyPendingSelection and a rebind.
                            // The flag false marks a guest-only change.
                            setPendingRoomCount(this, rooms.intValue());
                            setPendingChildCount(this, children.intValue());
                            setSelectedLabels(this, "");
                            dispatchRefreshRoomList(this, false);
                            return Unit.INSTANCE;
                        });
                        // The picker always shows the current values, never the pending ones.
                        int n = roomCount;
                        hotelFunctionalView.displayGuests(n, childCount);
                        hotelFunctionalView.setDates(checkInDate, checkOutDate);
                        // rangeStartDate is parsed with the yyyy-MM-dd pattern and converted
                        // through CalendarUtils.fromDate.
                        hotelFunctionalView.setRangeStart(CalendarUtils.fromDate(DateHelper.instance.b(rangeStartDate, "yyyy-MM-dd")));
                        hotelFunctionalView.setConfirmChange(!dateChangeable);
                        hotelFunctionalView.setChangeDateDialogTips(changeDateTips);
                    }
                }
                break;
            }
            case 5: {
                if (it != null) {
                    HotelWarmPromptView hotelWarmPromptView = it.getView(R.id.item_hotel_notice);
                    if (hotelWarmPromptView != null) {
                        hotelWarmPromptView.setVisibility(View.VISIBLE);
                        hotelWarmPromptView.showReminders(hotelModel.getNotice(), false, false);
                    }
                }
                break;
            }
            case 4: {
                if (it != null) {
                    HotelCateringView hotelCateringView = it.getView(R.id.item_hotel_catering);
                    if (hotelCateringView != null) {
                        hotelCateringView.setVisibility(View.VISIBLE);

                        hotelCateringView.setAdapterCdpUpload(cdpUploadListener);
                        ViewGroup viewGroup = getRecyclerView();

                        // Section titles come from string resources, read through the
                        // RecyclerView's context.
                        String string = viewGroup.getContext().getString(R.string.hotel_catering_title);
                        hotelCateringView.bindData(string, hotelModel.getCatering());
                    }
                }
                break;
            }
            case 3: {
                if (it != null) {
                    // Types 2 and 3 share the same flowLayout label view and differ only in their
                    // title and data.
                    HotelLabelItemView hotelLabelItemView = it.getView(R.id.flowLayout);
                    if (hotelLabelItemView != null) {
                        hotelLabelItemView.setVisibility(View.VISIBLE);
                        ViewGroup viewGroup = getRecyclerView();
                        String string = viewGroup.getContext().getString(R.string.hotel_facilities_title);
                        hotelLabelItemView.bindLabels(string, hotelModel.getFacilities(), false);
                    }
                }
                break;
            }
            case 2: {
                if (it != null) {
                    HotelLabelItemView hotelLabelItemView = it.getView(R.id.flowLayout);
                    if (hotelLabelItemView != null) {
                        hotelLabelItemView.setVisibility(View.VISIBLE);
                        ViewGroup viewGroup = getRecyclerView();
                        String string = viewGroup.getContext().getString(R.string.hotel_feature_title);
                        hotelLabelItemView.bindLabels(string, hotelModel.getFeature(), false);
                    }
                }
                break;
            }
            case 7: {
                Collection collection = hotelModel.getRooms();
                // With null or empty rooms, the room list stays hidden by the reset above. The
                // empty view shows only when getRequestRoom() is 1, as applyPendingSelection sets
                // it; any other value hides the empty view too.
                if (collection == null || collection.isEmpty()) {
                    if (it != null) {
                        HotelListEmptyView hotelListEmptyView = it.getView(R.id.roomListEmpty);

                        if (hotelListEmptyView != null) {
                            boolean bl = hotelModel.getRequestRoom() == 1;

                            hotelListEmptyView.setVisibility(bl ? View.VISIBLE : View.GONE);
                        }
                        break;
                    }
                    break;
                }

                if (it != null) {
                    HotelRoomListView hotelRoomListView = it.getView(R.id.roomList);

                    if (hotelRoomListView != null) {
                        hotelRoomListView.setVisibility(View.VISIBLE);
                        // The room list receives the hotel parameters, the label set, the rooms
                        // and roomLimit. With the default, for example, it gets 2 as its limit.
                        hotelRoomListView.updateRoomInfo(hotelId, hotelName, cityCode, roomFilter);
                        hotelRoomListView.setRoomData(hotelModel.getRoomLabel(), hotelModel.getRooms(), roomLimit);
                        // A new RoomLabelsCallback is created on each bind. A label switch then
                        // writes selectedLabels and refreshes with the flag false.
                        hotelRoomListView.setRefreshTabListener(new RoomLabelsCallback(hotelModel, this, it));
                    }
                }
                break;
            }
        }
    }



    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hotel_detail;
    }


    /**
     * 用待定的日期、房间数、人数和所选标签调用刷新房型列表的回调。
     * @param bl 原样传给回调的第一个参数
     */
    public final void fireRefreshRoomList(boolean bl) {
        // Does nothing when no callback is set. The counts are boxed to Integer for the call.
        Function6<? super Boolean, ? super String, ? super String, ? super Integer, ? super Integer, ? super String, Unit> tb = this.refreshRoomListCallback;

        if (tb != null) {
            tb.invoke(bl, pendingCheckInDate, pendingCheckOutDate, pendingRoomCount, pendingChildCount, selectedLabels);
        }
    }

}
