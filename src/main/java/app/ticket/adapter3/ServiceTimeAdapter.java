/*
 * Binds service-time rows. Each row shows its time string, a text colour chosen from its status,
 * an optional description label, and a background that marks the checked item. The checked flag
 * overrides the status colour with color_bf9a47 and swaps in the VIP stroke background. Status
 * only decides the unchecked colour and whether the description shows. A null item is skipped
 * entirely, so its recycled views keep whatever they last showed.
 */
package app.ticket.adapter3;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.VIPServiceTimeResponse;
import com.torbetix.app.widget.AppTextView;

import androidx.core.view.ViewKt;

public final class ServiceTimeAdapter extends BaseRecyclerAdapter<VIPServiceTimeResponse.ServiceTimeData> {
    public ServiceTimeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, VIPServiceTimeResponse.ServiceTimeData serviceTimeData, int position, int viewType) {
        if (serviceTimeData != null) {
            String status = serviceTimeData.getStatus();
            int colorRes = R.color.color_text_c2c2c2;
            boolean timeDesFlag = false;
            if (status != null) {
                // Status "1" gives dark text, while "2" and any other value stay grey. Status "3"
                // also stays grey but turns on the item_time_des label. For example, an unchecked
                // status "3" row shows grey time text with its description visible.
                switch (status) {
                    case "1":
                        colorRes = R.color.color_text_333333;
                        break;
                    case "2":
                        break;
                    case "3":
                        timeDesFlag = true;
                        break;
                    default:
                        // An unknown or null status keeps the grey colour, which is then passed to
                        // ContextCompat.getColor unless the item is checked.
                        colorRes = R.color.color_text_c2c2c2;
                        break;
                }
            } else {
                colorRes = R.color.color_text_c2c2c2;
            }
            if (holder != null) {
                TextView textView = holder.getView(R.id.item_time_des);
                if (textView != null) {
                    // Visibility is set to true or false on every bind, so a recycled row never
                    // keeps a description left over from a previous item.
                    ViewKt.setVisible(textView, timeDesFlag);
                }
            }
            if (holder != null) {
                AppTextView appTextView = holder.getView(R.id.item_time);
                if (appTextView != null) {
                    appTextView.setText(serviceTimeData.getService_time());
                    // Checked beats status: a checked row with status "1" still shows
                    // color_bf9a47, not the dark colour.
                    appTextView.setTextColor(ContextCompat.getColor(appTextView.getContext(), serviceTimeData.isChecked() ? R.color.color_bf9a47 : colorRes));
                }
            }
            if (holder != null) {
                View timeBg = holder.getView(R.id.item_time_bg);
                if (timeBg != null) {
                    timeBg.setBackgroundResource(serviceTimeData.isChecked() ? R.drawable.bg_vip_radius_12_stroke_1 : R.drawable.bg_gray_radius_12_stroke_1);
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses this one layout; viewType is not consulted.
        return R.layout.item_service_time_item;
    }
}
