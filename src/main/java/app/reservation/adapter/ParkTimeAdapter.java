/*
 * Binds park time-slot rows: each row shows the slot text and a vertical list of ticket names that
 * it rebuilds by inflating one child view per name. Two fields set from outside steer the binding.
 * showCircle picks the text color and whether each name shows a dot, and visibleCount decides
 * which row drops its bottom line. Neither setter refreshes the list, so both must be set before
 * rows bind or be followed by a data change that rebinds them.
 */
package app.reservation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.reservation.model.ParkTimeResp;
import com.torbetix.app.widget.AppTextView;

import kotlin.collections.IndexedValue;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.CodeUtil;

import kotlin.jvm.internal.Intrinsics;

public  final class ParkTimeAdapter extends BaseRecyclerAdapter<ParkTimeResp> {

    /**
     * True gives dark text and visible dots; false gives grey text and hides the dots.
     */
    public boolean showCircle;

    /**
     * Number of rows being shown, used only to find the last row. The default of 0 matches no
     * position, so every row keeps its line until this is set.
     */
    public int visibleCount;

    public ParkTimeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public final void setVisibleCount(int count) {
        visibleCount = count;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, ParkTimeResp item, int position, int itemViewType) {
        // Holds a color resource id, not a color; it is resolved through CodeUtil.getColor for
        // each label.
        int color = showCircle ? R.color.color_text_333333 : R.color.color_text_c2c2c2;
        if(holder != null){
            AppTextView atv_park_date = holder.findView(R.id.atv_park_date);
            if(atv_park_date != null){
                atv_park_date.setText(item != null ? item.getOrder_time_slot() : null);
                atv_park_date.setTextColor(CodeUtil.getColor(color));
            }
        }

        if(holder != null){
            View view_b_line = holder.findView(R.id.view_b_line);
            if(view_b_line != null){
                // Row position + 1 equal to visibleCount is the last shown row; with visibleCount
                // 3, position 2 hides its line and positions 0 and 1 show it.
                view_b_line.setVisibility(position + 1 == visibleCount ? View.GONE : View.VISIBLE);
            }
        }

        if(holder != null){
            LinearLayout ll_admission_name = holder.findView(R.id.ll_admission_name);
            if(ll_admission_name != null){
                // Clearing first is needed because holders are recycled; without it names from an
                // earlier bind would pile up under the new ones.
                ll_admission_name.removeAllViews();
                // A null item or a null ticket-name list leaves this null, and the next step
                // throws NullPointerException, so every bound item must carry a non-null
                // ticket-name list.
                Iterable indexedNames = item != null && item.getTicket_name()  != null ? CollectionsKt.withIndex(item.getTicket_name() ) : null;
                if(indexedNames == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                Iterator iterator = indexedNames.iterator();

                while(iterator.hasNext()) {
                    IndexedValue indexedName = (IndexedValue)iterator.next();
                    indexedName.getIndex();
                    String name = (String)indexedName.getValue();

                    // Inflated with no parent, so the child takes LinearLayout's default layout
                    // params when addView attaches it.
                    View parkView = LayoutInflater.from(ll_admission_name.getContext())
                        .inflate(R.layout.item_reservation_order_dialog_list_new_item_park, (ViewGroup)null, false);
                    if( parkView != null){
                        AppTextView atv_park_name = parkView.findViewById(R.id.atv_park_name);
                        if(atv_park_name != null){
                            atv_park_name.setText(name);
                            atv_park_name.setTextColor(CodeUtil.getColor(color));
                        }
                    }

                    if(parkView != null){
                        View view_circle = parkView.findViewById(R.id.view_circle);
                        if(view_circle != null){
                            view_circle.setVisibility(showCircle ? View.VISIBLE : View.GONE);
                        }
                    }

                    // Adds the children in list order, so names appear top to bottom as they are
                    // stored in the item.
                    ll_admission_name.addView(parkView);

                }

            }
        }

    }

    public final void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_reservation_order_dialog_list_new_item;
    }
}
