/*
 * Binds each OrderData of a hotel room order list into an item_room_order_list row. The title,
 * traveler info and price go into text views. The row label joins a room-number string to the
 * item's position. An extra traveler line shows only when it has text. The room-number strings are
 * read once in the constructor and reused for every bind, so row position and array index must
 * line up.
 */
package app.hotel;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.ShadowLayout;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.hotel.roomorder.OrderData;
import app.util.AppNative;

import kotlin.jvm.internal.Intrinsics;

public final class HotelRoomOrderAdapter extends BaseRecyclerAdapter<OrderData> {

  /**
   * Labels from the hotel_room_order_list_number string array, indexed by adapter position in
   * onBindItem; an order list longer than this array throws ArrayIndexOutOfBoundsException on
   * bind.
   */
  public final String[] roomNumbers;

    public HotelRoomOrderAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // Read once here rather than per row; the Intrinsics call throws if the lookup yields
        // null.
        String[] stringArray = recyclerView.getContext().getResources().getStringArray(R.array.hotel_room_order_list_number);
        Intrinsics.checkExpressionValueIsNotNull(stringArray, "recyclerView.context.res…l_room_order_list_number)");
        roomNumbers=stringArray;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindItem(BaseViewHolder2 holder, OrderData data, int position, int scrollState) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(data, "data");
        View view = holder.getView(R.id.shadowLayout);
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.getView<ShadowLayout>(R.id.shadowLayout)");
        ShadowLayout shadowLayout = (ShadowLayout)view;
        // Set on every bind, so a recycled row never keeps a clickable state it had before.
        shadowLayout.setClickable(false);
        view = holder.getView(R.id.roomTitle);
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.getView<AppTextView>(R.id.roomTitle)");
        AppTextView roomTitle = (AppTextView)view;
        roomTitle.setText(data.getOrderTitle());
        view = holder.getView(R.id.roomInfo);
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.getView<AppTextView>(R.id.roomInfo)");
        AppTextView roomInfo = (AppTextView)view;
        roomInfo.setText(data.getOrderTravelerInfo());
        view = holder.getView(R.id.roomMoney);
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.getView<AppTextView>(R.id.roomMoney)");
        AppTextView roomMoney = (AppTextView)view;
        // Price text is the currency symbol, one space, then the order money as returned, e.g. 350
        // becomes the symbol followed by " 350".
        roomMoney.setText(AppNative.getString(R.string.hotel_money_symbol) + " "+data.getOrderMoney());
        AppTextView roomItem = holder.getView(R.id.roomItem);
        // The room prefix string is joined to roomNumbers[position] with no separator; position 0
        // takes the first array entry.
        roomItem.setText(AppNative.getString(R.string.hotel_room_order_list_room) +this.roomNumbers[position]);
       AppTextView addTraveler = holder.getView(R.id.addTraveler);
        addTraveler.setText(data.getOrderAddChild());
        // Only non-null, non-empty text shows the line; null or "" collapses it with GONE so it
        // takes no space in the row.
        boolean visible = !(data.getOrderAddChild() == null || data.getOrderAddChild().length() == 0)  ;
        addTraveler.setVisibility(visible ? View.VISIBLE : View.GONE);


    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_room_order_list;
    
    }
}
