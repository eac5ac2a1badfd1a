/*
 * Binds one ticket group row: a title passed through replaceSymbolTokens, an image loaded from the
 * map image URL, and a nested vertical list of that group's guests shown by GuestInfoAdapter. Each
 * bind builds a new layout manager and GuestInfoAdapter for the inner RecyclerView, leaving
 * useEnabled at its default of true.
 */
package app.order.detail.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.R;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.TextFormatter;

import java.util.ArrayList;

/**
 * 游客信息
 */
public final class TicketGuestListAdapter extends BaseRecyclerAdapter<OrderDetailResponse.TicketGuestList> {

  public TicketGuestListAdapter(@NotNull RecyclerView recyclerView) {
    super(recyclerView);
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return com.torbetix.app.R.layout.item_uep_tourist_information;
  }

  @Override
  public void onBindItem(@Nullable BaseViewHolder2 holder, @Nullable OrderDetailResponse.TicketGuestList data, int position, int viewType) {
    if (holder != null) {
      // Marking the holder non-recyclable keeps RecyclerView from reusing this row, which holds
      // its own nested list and adapter.
      holder.setIsRecyclable(false);
    }
    if (data != null) {
      if (holder != null) {
        TextView title = (AutoResizeTextView) holder.getView(R.id.title);
        if (title != null) {
          title.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getTitle(), false, true));
        }
      }
      if (holder != null) {
        AsyncImageView icon = holder.getView(R.id.icon);
        if (icon != null) {
          // No callback is passed for the image load.
          icon.loadUrlWithCallback(data.getMap_image(), null);
        }
      }
      if (holder != null) {
        RecyclerView rv = holder.getView(com.torbetix.app.R.id.rv_guest);
        if (rv != null) {
          rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
          GuestInfoAdapter adapter = new GuestInfoAdapter(rv);
          rv.setAdapter(adapter);
          ArrayList<OrderDetailResponse.GuestInfo> guest_list = data.getGuest_list();
          // A null or empty guest list skips setData, leaving the newly created adapter with its
          // initial contents.
          if (guest_list != null && guest_list.size() > 0) {
            adapter.setData(data.getGuest_list());
          }
        }
      }
    }
  }
}
