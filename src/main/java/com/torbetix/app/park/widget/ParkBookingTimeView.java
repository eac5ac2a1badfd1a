/*
 * Shows bookable time slots in a two-column staggered list and passes the chosen slot to one
 * TimeSelectListener. The constructor inflates the layout and wires the adapter, whose selection
 * callback looks up the listener at the moment of each tap. setBookingTitle stores that listener
 * and picks the title, setDataList refills the adapter, and setDefaultTime marks a slot as
 * selected and reports it as if it had been tapped.
 */
package com.torbetix.app.park.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbetix.app.R;
import com.torbetix.app.park.model.ParkControlResponse;
import com.torbetix.app.tourist.model.StaggerGridDecoration;

import app.park.booking.ParkBookingTimeListAdapter;
import app.util.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

/**
 * 车位可预约时间点
 */
public final class ParkBookingTimeView extends ConstraintLayout {

  public ParkBookingTimeListAdapter adapter;

  public TimeSelectListener listener;

  public HashMap viewCache;

  /**
   * Caches findViewById results by id; a null lookup is tried again on later calls.
   */
  public View getCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * Replaces the adapter's items and redraws the whole list; it does nothing if there is no
   * adapter.
   */
  public final void setDataList(List<ParkControlResponse.ParkBookingTimeItem> list) {
    ParkBookingTimeListAdapter timeAdapter = this.adapter;
    if (timeAdapter != null) {
      timeAdapter.setData(list);
    }

    timeAdapter = this.adapter;
    if (timeAdapter != null) {
      timeAdapter.notifyDataSetChanged();
    }

  }

  /**
   * Returns the adapter's selected slot id, or null when there is no adapter.
   */
  private final String getCheckTime() {
    ParkBookingTimeListAdapter timeAdapter = this.adapter;
    String timeId;
    if (timeAdapter != null) {
      timeId = timeAdapter.getSelectedTimeId();
    } else {
      timeId = null;
    }

    return timeId;
  }

  public final void setDefaultTime(ParkControlResponse.ParkBookingTimeItem item) {
    ParkBookingTimeListAdapter timeAdapter = this.adapter;
    if (timeAdapter != null) {
      // The id goes through String.valueOf, so a null item stores the text "null" rather than a
      // null id.
      timeAdapter.setSelectedTimeId(String.valueOf(item != null ? item.getTime_id() : null));
    }

    TimeSelectListener timeListener = this.listener;
    if (timeListener != null) {
      // Calls the listener directly, even when item is null, so a default choice reaches the
      // caller the same way a tap does.
      timeListener.onTimeSelected(item);
    }

  }

  /**
   * Type 10 selects the alternate title string and any other type uses the standard one. The
   * listener is stored here, so selections made before this call reach no one.
   */
  public final void setBookingTitle(int type, TimeSelectListener listener) {
    this.listener = listener;
    TextView titleView = (TextView) this.getCachedView(R.id.booking_time_title);
    Context context;
    int titleRes;
    if (type == 10) {
      context = this.getContext();
      titleRes = R.string.park_control_booking_time_title1;
    } else {
      context = this.getContext();
      titleRes = R.string.park_control_booking_time_title;
    }

    titleView.setText(context.getString(titleRes));
  }

  public ParkBookingTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_park_booking_time, this, true);
    RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.booking_time_recycler);
    this.adapter = new ParkBookingTimeListAdapter(recyclerView);
    if (this.adapter == null) {
      recyclerView = (RecyclerView) this.getCachedView(R.id.booking_time_recycler);
      this.adapter = new ParkBookingTimeListAdapter(recyclerView);
    }

    recyclerView = (RecyclerView) this.getCachedView(R.id.booking_time_recycler);
    // Two spans; orientation 1 means vertical.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
    recyclerView.setLayoutManager(layoutManager);
    int noSpace = (int) DensityUtils.a(0.0F);
    int smallSpace = (int) DensityUtils.a(18.0F);
    int largeSpace = (int) DensityUtils.a(20.0F);
    // The spacing values are converted by DensityUtils.a before they reach the decoration.
    StaggerGridDecoration decoration = new StaggerGridDecoration(largeSpace, noSpace, smallSpace);
    recyclerView.addItemDecoration(decoration);
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(this.adapter);
    ParkBookingTimeListAdapter timeAdapter = this.adapter;
    if (timeAdapter != null) {
      // Passes on each adapter selection and looks up the listener on every call, so a listener
      // set later by setBookingTitle still receives it.
      timeAdapter.setListener(new ParkBookingTimeListAdapter.Listener() {
        @Override
        public void onTimeSelected(ParkControlResponse.ParkBookingTimeItem item) {
          TimeSelectListener timeListener = ParkBookingTimeView.getListener(ParkBookingTimeView.this);
          if (timeListener != null) {
            timeListener.onTimeSelected(item);
          }

        }
      });
    }

  }

  // 按掩码替换为默认参数
  public ParkBookingTimeView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Bit 2 of the mask discards attrs and bit 4 discards defStyleAttr. The two-argument
    // constructor passes 4 and the one-argument constructor passes 6.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public ParkBookingTimeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }

  public ParkBookingTimeView(Context context) {
    this(context, null, 0, 6, null);
  }

  public static final TimeSelectListener getListener(ParkBookingTimeView view) {
    return view.listener;
  }

  public interface TimeSelectListener {
    void onTimeSelected(ParkControlResponse.ParkBookingTimeItem item);
  }
}
