/*
 * Renders a guest list for an order form, each row with a name, an ID card field, edit and remove
 * buttons, an express icon and an optional selection check. The ticket type given to the adapter
 * sets whether the express icon shows by default, and each guest's own visible-express flag
 * overrides that and drives the check. Edit taps open AddGuestActivity directly. Remove and
 * selection taps go through GuestListener, and selection writes the listener's answer back into
 * the guest and redraws that row. The static accessors let the click handlers reach the adapter's
 * fields and methods.
 */
package app.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.packet.format.PackageOrderTracker;
import app.util.ExpressIconRes;

import com.torbetix.app.R;
import com.torbetix.app.guest.AddGuestActivity;
import com.torbetix.app.order.edit.model.CDPMode;
import com.torbetix.app.order.edit.model.GuestListResponse;

import f.g.a.g.h.h.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuestListAdapter extends BaseRecyclerAdapter<GuestListResponse.GuestListData> {
    /**
     * Turns the edit button off through setGone when false; read on every bind.
     */
    public boolean editable;
    public GuestListener listener;
    /**
     * When true, the selection check is shown and whole-row taps toggle the guest.
     */
    public boolean showSelect;
    /**
     * Adapter-wide ticket type. It sets the default express visibility, and the value "packet"
     * makes edit taps record a tracking event instead of changing CDPMode.
     */
    public final String ticketType;

    public GuestListAdapter(RecyclerView recyclerView, String ticketType, boolean showSelect, boolean editable) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.ticketType = ticketType;
        this.showSelect = showSelect;
        this.editable = editable;
    }

    /**
     * Without a listener, remove taps do nothing and selection taps clear the guest's flag.
     */
    public final void setListener(GuestListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Removes the first item equal to itemData and redraws all rows; an absent item leaves the
     * list as it is. The remove button only calls onRemove and does not call this itself.
     */
    public final void removeItem(GuestListResponse.GuestListData itemData) {
        Intrinsics.checkNotNullParameter(itemData, "itemData");
        getItems().remove(itemData);
        notifyDataSetChanged();
    }

    /**
     * A null answer counts as false, so with no listener a selection tap clears the flag. Only the
     * row at position is redrawn.
     */
    public final void updateExpressImage(GuestListResponse.GuestListData data, int position, Boolean visible) {
        data.setVisibleExpressImage(visible != null ? visible.booleanValue() : false);
        notifyItemChanged(position);
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public void onBindItem(BaseViewHolder2 holder, GuestListResponse.GuestListData guestListData, int position, int viewType) {
        if (guestListData != null) {
            String type = this.ticketType;
            int goneVisibility = View.GONE;
            // Visibility of the express icon for the adapter's ticket type
            Integer expressVisibility;
            // Only "Unlimited Re-Entry", "UEP_SIN_JW", "UEP_SIN_OT" and "Limited Re-Entry" show
            // the icon by default; null and every other value hide it.
            if (type != null) {
                switch (type) {
                    case "Silver":
                        expressVisibility = View.GONE;
                        break;
                    case "Unlimited Re-Entry":
                        expressVisibility = View.VISIBLE;
                        break;
                    case "UEP_SIN_JW":
                        expressVisibility = View.VISIBLE;
                        break;
                    case "UEP_SIN_OT":
                        expressVisibility = View.VISIBLE;
                        break;
                    case "Gold":
                        expressVisibility = View.GONE;
                        break;
                    case "1-Day":
                        expressVisibility = View.GONE;
                        break;
                    case "2-Day":
                        expressVisibility = View.GONE;
                        break;
                    case "Seasonal":
                        expressVisibility = View.GONE;
                        break;
                    case "1.5-Day":
                        expressVisibility = View.GONE;
                        break;
                    case "Limited Re-Entry":
                        expressVisibility = View.VISIBLE;
                        break;
                    default:
                        expressVisibility = View.GONE;
                        break;
                }
            } else {
                expressVisibility = View.GONE;
            }
            String guestTicketType = guestListData.getTicketType();
            int expressIcon;
            if (guestTicketType != null) {
                // The hash comparisons only pre-filter, and each match is confirmed with equals.
                // So only "Limited Re-Entry" can get the one icon and only "Unlimited Re-Entry"
                // the unlimited icon; any other value, including null, gets the single icon.
                int hashCode = guestTicketType.hashCode();
                if (hashCode != -1764123433) {
                    if (hashCode == 1999661118 && guestTicketType.equals("Limited Re-Entry")) {
                        expressIcon = ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null);
                    } else {
                        expressIcon = ExpressIconRes.getSingleIcon$default(ExpressIconRes.instance, false, 1, null);
                    }
                } else if (guestTicketType.equals("Unlimited Re-Entry")) {
                    expressIcon = ExpressIconRes.getUnlimitedIcon$default(ExpressIconRes.instance, false, 1, null);
                } else {
                    expressIcon = ExpressIconRes.getSingleIcon$default(ExpressIconRes.instance, false, 1, null);
                }
            } else {
                expressIcon = ExpressIconRes.getSingleIcon$default(ExpressIconRes.instance, false, 1, null);
            }
            if (holder != null) {
                AppCompatImageView appCompatImageView = holder.getView(R.id.item_guest_list_check);
                if (appCompatImageView != null) {
                    // The guest's own flag forces the icon visible; otherwise the ticket-type
                    // default applies. Example: ticketType "Gold" with the flag true shows the
                    // icon, and with the flag false hides it.
                    appCompatImageView.setVisibility(guestListData.isVisibleExpressImage() ? View.VISIBLE : expressVisibility.intValue());
                    appCompatImageView.setImageResource(expressIcon);
                }
            }
            if (holder != null) {
                holder.setText3(R.id.item_guest_list_name, guestListData.getName());
                if (holder != null) {
                    holder.setText3(R.id.item_guest_list_id_card, guestListData.getSMIdCard());
                    if (holder != null) {
                        holder.setGone(R.id.item_guest_vertical_edit, !this.editable);
                        if (holder != null) {
                            holder.setOnClickListener(R.id.item_guest_vertical_edit, new View.OnClickListener() {

                                @Override // android.view.View.OnClickListener
                                public final void onClick(View v) {
                                    h_2.a(this, v);
                                    // Package orders record a tracking event; other ticket types
                                    // set CDPMode to its edit-guest value before the guest form
                                    // opens with this guest.
                                    if (Intrinsics.areEqual(GuestListAdapter.getTicketType(GuestListAdapter.this), "packet")) {
                                        PackageOrderTracker.INSTANCE.track("click_package_order_submit_edit_visitors");
                                    } else {
                                        CDPMode cdpMode = CDPMode.INSTANCE;
                                        cdpMode.setCDP(cdpMode.getCDPEditGuest());
                                    }
                                    ViewGroup recyclerView = GuestListAdapter.getRecyclerView(GuestListAdapter.this);
                                    Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                    AddGuestActivity.Companion.startActivity(recyclerView.getContext(), guestListData, false, 2);
                                }
                            });
                            if (holder != null) {
                                holder.setOnClickListener(R.id.item_guest_vertical_remove, new View.OnClickListener() {

                                    @Override // android.view.View.OnClickListener
                                    public final void onClick(View v) {
                                        h_2.a(this, v);
                                        // Removal is left to the listener, which gets the bound
                                        // guest.
                                        GuestListAdapter.GuestListener listener = GuestListAdapter.getListener(GuestListAdapter.this);
                                        if (listener != null) {
                                            listener.onRemove(guestListData);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
            if (holder != null) {
                CheckedTextView checkedTextView = holder.getView(R.id.item_guest_vertical_select);
                if (checkedTextView != null) {
                    // The check mirrors the express flag and is not clickable, so taps reach the
                    // row handler set up below.
                    checkedTextView.setVisibility(this.showSelect ? View.VISIBLE : goneVisibility);
                    checkedTextView.setChecked(guestListData.isVisibleExpressImage());
                    checkedTextView.setClickable(false);
                }
            }
            // Row taps are hooked only while showSelect is on, and the answer from toggleExpress
            // goes back through applyExpressState.
            if (this.showSelect && holder != null) {
                View view = holder.itemView;
                if (view != null) {
                    // Asks the listener to toggle the guest and refreshes the row with the result
                    final class SelectionClick extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            toggleSelection();
                            return Unit.INSTANCE;
                        }

                        public final void toggleSelection() {
                            GuestListAdapter adapter = GuestListAdapter.this;
                            GuestListResponse.GuestListData data = guestListData;
                            int itemPosition = position;
                            GuestListener listener = GuestListAdapter.getListener(adapter);
                            // Example: toggleExpress returns true, so the flag becomes true and
                            // notifyItemChanged(position) rebinds this row with the icon visible
                            // and the check ticked.
                            GuestListAdapter.applyExpressState(adapter, data, itemPosition, listener != null ? Boolean.valueOf(listener.toggleExpress(guestListData)) : null);
                        }

                        public SelectionClick(BaseViewHolder2 viewHolder) {
                            super(0);
                        }
                    }
                    ViewUtilsKt.onClick(view, 1000L, new SelectionClick(holder));
                }
            }
        }
    }

    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int viewType) {
        return R.layout.item_guest_vertical_list;
    }

    /**
     * Static accessors used by the click handlers and SelectionClick to reach the adapter's
     * listener, ticket type, update method and recycler view.
     */
    public static final GuestListener getListener(GuestListAdapter adapter) {
        return adapter.listener;
    }

    public static final String getTicketType(GuestListAdapter adapter) {
        return adapter.ticketType;
    }

    public static final void applyExpressState(GuestListAdapter adapter, GuestListResponse.GuestListData data, int position, Boolean visible) {
        adapter.updateExpressImage(data, position, visible);
    }

    public static final RecyclerView getRecyclerView(GuestListAdapter adapter) {
        return adapter.getRecyclerView();
    }

    /**
     * toggleExpress returns the guest's new express state, which updateExpressImage stores;
     * onRemove reports a tap on a row's remove button.
     */
    public interface GuestListener {
        boolean toggleExpress(GuestListResponse.GuestListData guestListData);

        void onRemove(GuestListResponse.GuestListData guestListData);
    }
}
