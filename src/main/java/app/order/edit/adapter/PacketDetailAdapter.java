/*
 * Binds each product item of a packet order detail into an item_package_order_detail row: the type
 * name, a subtitle, and a validity text built by PacketTextFormatter. The date list given at
 * construction is shared by every row and passed with each item to the validity formatter. The
 * result is set through setTextWithGone.
 */
package app.order.edit.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.edit.model.DatesInfo;
import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.widget.AppTextView;

import app.extensions.TextViewExtKt;
import app.packet.format.PacketTextFormatter;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.ArrayList;

/**
 * A adapter class for packet order detail.
 */
public final class PacketDetailAdapter extends BaseRecyclerAdapter<PacketDetailResponse.ProductInfoItem> {
    /**
     * The constructor stores the caller's list reference, so later edits by its owner are seen on
     * the next bind.
     */
    public final ArrayList<DatesInfo> dates;

    public PacketDetailAdapter(RecyclerView recyclerView, ArrayList<DatesInfo> dates) {
        super(recyclerView);
        this.dates = dates;
    }

    @Override
    public void onBindItem(BaseViewHolder2 viewHolder, PacketDetailResponse.ProductInfoItem data,
            int position, int viewType) {
        // A null item or holder leaves the row untouched, so a recycled view keeps whatever it
        // last showed.
        if (data != null && viewHolder != null) {
            viewHolder.setText2(R.id.package_type_name, data.getType_name());
            viewHolder.setText2(R.id.package_content, PacketTextFormatter.INSTANCE.getProductSubtitle(data));
            AppTextView view = viewHolder.getView(R.id.package_trans_date);
            // The lookup can return null; the validity line is then skipped rather than failing
            // when the layout lacks that view.
            if (view != null) {
                TextViewExtKt.setTextWithGone(view, PacketTextFormatter.INSTANCE.getValidityText(dates, data));
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_package_order_detail;
    }
}
