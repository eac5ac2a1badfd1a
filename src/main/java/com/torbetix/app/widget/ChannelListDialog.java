/*
 * Builds its content as a scroll view around an empty vertical column, starts the sales-channel
 * request, and fills the column from the reply in bind. Each row's click handler reads the
 * listener field at tap time, so a listener set after showing still receives the choice.
 */
package com.torbetix.app.widget;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.order.verification.model.OrderChannelBean;
import com.torbetix.app.order.verification.model.OrderChannelBeanData;
import com.torbetix.app.order.verification.model.OrderChannelItemBean;
import com.torbetix.app.order.verification.model.OrderChannelItemsBean;

import app.network.ApiClient;

import java.util.List;

/**
 * Sheet listing the sales channels of the back end, grouped under their keys. A tap on a channel
 * tells the listener and closes the sheet.
 */
public final class ChannelListDialog extends BottomSheetDialogFragment {
    public OnChannelSelectedListener listener;
    public LinearLayout content;

    public interface OnChannelSelectedListener {
        void onChannelSelected(OrderChannelItemBean item);
    }

    public final void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }

    public final void show(FragmentManager manager) {
        show(manager, "ChannelListDialog");
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        this.content = new LinearLayout(inflater.getContext());
        this.content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(this.content);
        // The observer is tied to this fragment's lifecycle; only success responses are bound, so
        // after any other response the column stays empty.
        ApiClient.INSTANCE.getApi().getSaleChannel().observe(this, response -> {
            if (response instanceof ApiSuccessResponse) {
                bind(((ApiSuccessResponse<OrderChannelBean>) response).getBody().getData());
            }
        });
        return scrollView;
    }

    public final void bind(OrderChannelItemsBean channels) {
        // Clearing first makes each delivery replace the rows instead of appending to them; a null
        // channels object or a null group list leaves the column empty.
        this.content.removeAllViews();
        List<OrderChannelBeanData> groups = channels != null ? channels.getList() : null;
        if (groups == null) {
            return;
        }
        // 16 dp in pixels: at density 2.0 this is 32 px, so headers get 32 px on three sides and
        // 16 px below, and rows get 16 px above and below.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (OrderChannelBeanData group : groups) {
            TextView title = new TextView(getContext());
            title.setText(group.getKey());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(padding, padding, padding, padding / 2);
            this.content.addView(title);
            for (OrderChannelItemBean item : group.getList()) {
                TextView row = new TextView(getContext());
                row.setText(item.getName());
                row.setPadding(padding, padding / 2, padding, padding / 2);
                row.setOnClickListener(v -> {
                    if (this.listener != null) {
                        this.listener.onChannelSelected(item);
                    }
                    // Closes even if state was already saved, where a plain dismiss would throw.
                    dismissAllowingStateLoss();
                });
                this.content.addView(row);
            }
        }
    }
}
