/*
 * Shows guests on the same row layout as GuestAdapter, but for picking them. The check mark
 * follows each guest's isChecked, and the remove mark is hidden. Taps do not change isChecked
 * here. The row click and the edit mark pass the guest and its bound position to the screen's
 * callbacks, so the check changes only after the caller updates the item and rebinds the row.
 */
package app.ui.guest;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.edit.model.GuestListResponse;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Guests to choose from for an order: a tap on a row hands the guest and its row to onSelect (the
 * screen decides whether it may be checked), the edit mark hands them to onEdit.
 */
public final class GuestSelectAdapter extends BaseRecyclerAdapter<GuestListResponse.GuestListData> {
    public final Function2<GuestListResponse.GuestListData, Integer, Unit> onSelect;
    public final Function2<GuestListResponse.GuestListData, Integer, Unit> onEdit;

    public GuestSelectAdapter(RecyclerView recyclerView, Function2<GuestListResponse.GuestListData, Integer, Unit> onSelect,
                              Function2<GuestListResponse.GuestListData, Integer, Unit> onEdit) {
        super(recyclerView);
        this.onSelect = onSelect;
        this.onEdit = onEdit;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_guest_vertical_list;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final GuestListResponse.GuestListData item, final int position, int scrollState) {
        ((TextView) holder.findView(R.id.item_guest_list_name)).setText(item.name);
        ((TextView) holder.findView(R.id.item_guest_list_id_card)).setText(item.card_type_name + " " + item.getSMIdCard());
        // The selected state drives how the check mark looks, so the mark follows the data on
        // every bind, recycled rows included.
        holder.findView(R.id.item_guest_list_check).setSelected(item.isChecked);
        holder.findView(R.id.item_guest_vertical_remove).setVisibility(View.GONE);
        // The whole row is the target for selecting; the edit mark has its own listener, which is
        // set next.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelect.invoke(item, position);
            }
        });
        holder.findView(R.id.item_guest_vertical_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEdit.invoke(item, position);
            }
        });
    }
}
