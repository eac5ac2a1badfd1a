/*
 * Binds order rows for a list in which each row can be deleted, and leaves the deletion itself to
 * the caller. Each bind writes the title and money with a fixed " × 1" suffix plus the traveler
 * text. It then hooks the row's clear view so a tap hands the row position to the callback given
 * at construction. The placeable flag picks one of two styles: the exact string "0" greys every
 * text and shows the room-full label, and any other value restores dark text and hides the label.
 */
package app.hotel.roomorder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts {@link OrderData} rows and reports delete clicks back to the caller by position.
 */
public final class DeleteOrderAdapter extends BaseRecyclerAdapter<OrderData> {
    /**
     * Supplied by the owner and called with the index of the row whose clear view was tapped; the
     * adapter itself does not change its items when this fires.
     */
    public final Function1<Integer, Unit> onDeleteOrder;

    public DeleteOrderAdapter(RecyclerView recyclerView, Function1<? super Integer, Unit> onDeleteOrder) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(onDeleteOrder, "deleteOrder");
        // The unchecked cast lets the getter return a plain Function1; the callback is only ever
        // invoked with an Integer position.
        this.onDeleteOrder = (Function1<Integer, Unit>) onDeleteOrder;
    }

    public final Function1<Integer, Unit> getOnDeleteOrder() {
        return this.onDeleteOrder;
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    @SuppressLint("SetTextI18n")
    public void onBindItem(BaseViewHolder2 holder, final OrderData orderData, final int position, int scrollState) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(orderData, "data");
        AppTextView titleView = holder.getView(R.id.orderTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "holder.getView<AppTextView>(R.id.orderTitle)");
        titleView.setText(orderData.getOrderTitle() + " × 1");
        ((AppTextView) holder.getView(R.id.orderInfo)).setText(orderData.getOrderTravelerInfo());
        ((AppTextView) holder.getView(R.id.offsetMoney)).setText(orderData.getOrderMoney() + " × 1");
        View clearView = holder.getView(R.id.clear);
        Intrinsics.checkNotNullExpressionValue(clearView, "holder.getView<View>(R.id.clear)");
        // The 1000L value is passed through to onClick2 along with the handler; the position sent
        // is the one captured when this row was last bound.
        ViewUtilsKt.onClick2(clearView, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                DeleteOrderAdapter.this.getOnDeleteOrder().invoke(Integer.valueOf(position));
            }
        });
        // Both branches set every color and the label visibility because holders are recycled;
        // skipping either would leave a previous row's grey or dark style behind. A null flag
        // falls to the normal branch.
        if (Intrinsics.areEqual("0", orderData.getPlaceAble())) {
            ((AppTextView) holder.getView(R.id.unit)).setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            ((AppTextView) holder.getView(R.id.orderTitle)).setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            ((AppTextView) holder.getView(R.id.orderInfo)).setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            ((AppTextView) holder.getView(R.id.offsetMoney)).setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            AppTextView roomFullView = holder.getView(R.id.orderRoomFull);
            Intrinsics.checkNotNullExpressionValue(roomFullView, "holder.getView<AppTextView>(R.id.orderRoomFull)");
            roomFullView.setVisibility(View.VISIBLE);
            // Returning here keeps the normal styling below from overwriting the grey colors just
            // set.
            return;
        }
        ((AppTextView) holder.getView(R.id.unit)).setTextColor(AppNative.getColor(R.color.color_text_333333));
        ((AppTextView) holder.getView(R.id.orderTitle)).setTextColor(AppNative.getColor(R.color.color_text_333333));
        ((AppTextView) holder.getView(R.id.orderInfo)).setTextColor(AppNative.getColor(R.color.color_text_757575));
        ((AppTextView) holder.getView(R.id.offsetMoney)).setTextColor(AppNative.getColor(R.color.color_text_333333));
        AppTextView roomFullView = holder.getView(R.id.orderRoomFull);
        Intrinsics.checkNotNullExpressionValue(roomFullView, "holder.getView<AppTextView>(R.id.orderRoomFull)");
        roomFullView.setVisibility(View.GONE);
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hotel_order_list;
    }
}
