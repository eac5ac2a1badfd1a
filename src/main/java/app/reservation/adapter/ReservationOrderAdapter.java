/*
 * Binds reservation-order cards, each holding a nested list of park time slots drawn by a
 * ParkTimeAdapter created fresh on each bind. Whether the order is already reserved sets the
 * card's text color, header and footer backgrounds, checkbox visibility, and the dots in the
 * nested rows. Orders with more than three time slots get an expand row. Clicking it toggles the
 * item's open flag and rebinds the whole list, which then shows either all slots or only the first
 * three.
 */
package app.reservation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.reservation.model.ReservationOrderResp;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.CodeUtil;
import app.util.ViewAnimationHelper;

import f.g.a.g.h.h.ClickTracker;

import kotlin.jvm.internal.Intrinsics;

public  final class ReservationOrderAdapter extends BaseRecyclerAdapter<ReservationOrderResp> {

    /**
     * Replaced on every bind, so after a layout pass it refers to the nested adapter of the row
     * bound last, not to any particular row.
     */
    public ParkTimeAdapter parkAdapter;


    public ReservationOrderAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }



    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItem(BaseViewHolder2 holder, ReservationOrderResp item, int position, int itemViewType) {
        if(item == null) return;
        // Reserved orders get dark text and the blue-tinted backgrounds; the rest get grey text
        // and grey backgrounds.
        int color = item.isAlreadyReservation() ? R.color.color_text_333333 : R.color.color_text_c2c2c2;
        int bgTab = item.isAlreadyReservation() ? R.drawable.bg_e5effb_radius_tl_tr_12 : R.drawable.bg_c2c2c2_radius_tl_tr_12;
        int bgAll = item.isAlreadyReservation() ? R.drawable.bg_e5effb_radius_bl_br_12 : R.drawable.bg_c2c2c2_radius_bl_br_12;

        if(holder != null){
            ConstraintLayout cl_order_name = holder.findView(R.id.cl_order_name);
            if(cl_order_name != null){
                cl_order_name.setBackgroundResource(bgTab);
            }
        }
        if(holder != null){
            AppTextView atv_order_id = holder.findView(R.id.atv_order_id);
            if(atv_order_id != null){
                // Adds a single space between the localized label and the order id.
                atv_order_id.setText(CodeUtil.getStringFromRes(R.string.reservation_order_id) + " "+item.getOrder_id());
                atv_order_id.setTextColor(CodeUtil.getColor(color));
            }
        }


        if(holder != null){
            LinearLayout ll_expand_retract = holder.findView(R.id.ll_expand_retract);
            if(ll_expand_retract != null){
                ll_expand_retract.setBackgroundResource(bgAll);
                if(item.getPark_time() != null){
                    // The expand row appears only with more than three slots; with exactly three
                    // it stays GONE.
                    ll_expand_retract.setVisibility(item.getPark_time().size()> 3 ? View.VISIBLE : View.GONE);
                    ((AppTextView)ll_expand_retract.findViewById(R.id.atv_expand_retract)).setText(item.isOpen() ? CodeUtil.getString(R.string.reservation_order_from) : CodeUtil.getString(R.string.reservation_order_more));
                    ((AppCompatImageView)ll_expand_retract.findViewById(R.id.aciv_expand)).startAnimation(ViewAnimationHelper.instance.createFlipAnimation(item.isOpen()));
                    // The listener captures this bind's item, so a click toggles that order's open
                    // flag even after the holder has been recycled.
                    ll_expand_retract.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClickTracker.a(this, view);
                            item.setOpen(!item.isOpen());
                            // Rebinds every row rather than just this one, so the nested adapters
                            // are rebuilt with the new open state.
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }
        if(holder != null){
            RecyclerView rv_order_list = holder.findView(R.id.rv_order_list);
            if(rv_order_list != null){
                RecyclerView parentView = getRecyclerView();
                Intrinsics.checkNotNullExpressionValue(parentView,"recyclerView");
                // Each bind builds a new nested adapter on the outer RecyclerView and discards the
                // last one, so no nested state carries over between binds.
                parkAdapter = new ParkTimeAdapter(parentView);
                // Registers the shared no-op listener, so taps on time-slot rows do nothing.
                parkAdapter.setOnItemClickListener(EmptyItemClickListener.INSTANCE);
                if(item.getPark_time() != null){
                    BaseRecyclerAdapter type = (BaseRecyclerAdapter) parkAdapter;
                    if(parkAdapter != null){
                        // Loads the full slot list first; the block below may then cut it to the
                        // first three.
                        type.setData(item.getPark_time());
                    }
                    if(parkAdapter != null){
                        // Set before the adapter is attached, so the nested rows bind with the
                        // right color and dots.
                        parkAdapter.setShowCircle(item.isAlreadyReservation());
                    }
                    Context context = rv_order_list.getContext();
                    rv_order_list.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
                    rv_order_list.setAdapter(parkAdapter);
                }else{
                    // With no slots the nested list is detached and shows nothing, though a new
                    // nested adapter was still created above.
                    rv_order_list.setAdapter(null);
                }
            }
        }

        if(holder != null){
            CheckBox select_image = holder.findView(R.id.selectedImage);
            if(select_image != null){
                // Checkbox shown only for reserved orders, the reverse of
                // ReservationIdCardAdapter.
                select_image.setVisibility(item.isAlreadyReservation() ? View.VISIBLE : View.GONE);
                select_image.setChecked(item.isChecked());

            }
        }
        // With 5 slots and the order closed, visibleCount becomes 3 and only slots 0 to 2 are
        // shown. Opening it sets visibleCount to 5 and shows all five. With 3 or fewer slots, all
        // of them show and visibleCount equals the list size.
        if(item.getPark_time() != null){
            if(item.getPark_time().size() > 3){
                if(item.isOpen()){
                    if(parkAdapter != null){
                        parkAdapter.setVisibleCount(item.getPark_time().size());
                    }
                    // The local variable shadows the field; both point to the same nested adapter.
                    BaseRecyclerAdapter parkAdapter = (BaseRecyclerAdapter) this.parkAdapter;
                    if(parkAdapter != null){
                        parkAdapter.replaceItems(item.getPark_time());
                    }
                }else{
                    if(parkAdapter != null){
                        parkAdapter.setVisibleCount(3);
                    }
                    BaseRecyclerAdapter parkAdapter = (BaseRecyclerAdapter) this.parkAdapter;
                    if(parkAdapter != null){
                        // subList is a view over the item's own list, not a copy, so the nested
                        // adapter shares those entries with the order.
                        parkAdapter.replaceItems(item.getPark_time().subList(0,3));
                    }
                }
            }else{
                if(parkAdapter != null){
                    parkAdapter.setVisibleCount(item.getPark_time().size());
                }
            }
        }
        if(holder != null){
            AppTextView atv_expand_retract = holder.findView(R.id.atv_expand_retract);
            if(atv_expand_retract != null){
                // Sets the expand label even when there are no slots, a case in which the block
                // above was skipped.
                atv_expand_retract.setText(CodeUtil.getStringFromRes(item.isOpen() ? R.string.reservation_order_from : R.string.reservation_order_more));
            }
        }
        

    }

    @Override
    public int getItemLayoutId(int viewType) {
        // One card layout serves all view types.
        return R.layout.item_reservation_order_dialog_list_new;
    }


}
