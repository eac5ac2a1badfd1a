/*
 * Lists the account's guests in a vertical layout and leaves editing and removal to callbacks
 * supplied by the screen. Each row shows the guest's name and the card type followed by
 * getSMIdCard, and the row's check mark is hidden. The list can be replaced, appended to, or have
 * one entry swapped by id. Each of these changes is followed by a notify call so the RecyclerView
 * redraws.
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The guests of the account (settings): each row edits its guest or, with its remove mark, asks to
 * delete it (row and guest handed to onDelete).
 */
public final class GuestAdapter extends BaseRecyclerAdapter<GuestListResponse.GuestListData> {
    /**
     * Called with the row's guest when that row's edit mark is tapped.
     */
    public final Function1<GuestListResponse.GuestListData, Unit> onEdit;
    /**
     * Called with the bound position and the guest. The adapter does not remove anything itself,
     * so taking the guest out of the list is left to the caller.
     */
    public final Function2<Integer, GuestListResponse.GuestListData, Unit> onDelete;

    public GuestAdapter(RecyclerView recyclerView, Function1<GuestListResponse.GuestListData, Unit> onEdit,
                        Function2<Integer, GuestListResponse.GuestListData, Unit> onDelete) {
        super(recyclerView);
        this.onEdit = onEdit;
        this.onDelete = onDelete;
    }

    public void setItems(java.util.List<GuestListResponse.GuestListData> list) {
        replaceItems(list);
    }

    public void addGuest(GuestListResponse.GuestListData guest) {
        // Appends to the base adapter's list, then redraws every row rather than only the new one.
        getItems().add(guest);
        notifyDataSetChanged();
    }

    /** Replaces the row of the guest with the same id. */
    public void updateGuest(GuestListResponse.GuestListData guest) {
        // Linear scan by id: the first match is replaced and only that row rebinds. A guest whose
        // id matches no row changes nothing.
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).id.equals(guest.id)) {
                getItems().set(i, guest);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_guest_vertical_list;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final GuestListResponse.GuestListData item, final int position, int scrollState) {
        ((TextView) holder.findView(R.id.item_guest_list_name)).setText(item.name);
        ((TextView) holder.findView(R.id.item_guest_list_id_card)).setText(item.card_type_name + " " + item.getSMIdCard());
        // The shared row layout has a check mark that GuestSelectAdapter uses; here it is hidden.
        holder.findView(R.id.item_guest_list_check).setVisibility(View.GONE);
        holder.findView(R.id.item_guest_vertical_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEdit.invoke(item);
            }
        });
        holder.findView(R.id.item_guest_vertical_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the position from this bind together with the guest.
                onDelete.invoke(position, item);
            }
        });
    }
}
