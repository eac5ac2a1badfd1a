/*
 * Binds order guest entries to rows of a single layout, each row showing a name and an id-card
 * value. For each row, onBindItem writes the guest's name, or a localized "none" string when the
 * name is missing, and writes the id-card value as given. A null entry, a null holder or a missing
 * view leaves that part of the row untouched.
 */
package order.detail.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;

import kotlin.jvm.internal.Intrinsics;

public final class GuestInfoAdapter extends BaseRecyclerAdapter<OrderDetailResponse.GuestInfo> {

    @Override
    public void onBindItem(BaseViewHolder2 holder, OrderDetailResponse.GuestInfo info, int position, final int scrollState) {
        // A null entry skips both logging and binding, so the row keeps whatever text its views
        // already held.
        if(info != null) {
            // Logs only the row position, before any view is touched.
            Timber.INSTANCE.a("data --->> position " + position);
            if(holder != null) {
                AppTextView nameView = holder.getView(R.id.item_verification_name);
                if (nameView != null) {
                    // TextUtils.isEmpty treats both a null name and an empty name as missing, so
                    // either one shows the fallback string.
                    nameView.setText(TextUtils.isEmpty(info.getName()) ? AppNative.getString(R.string.order_verification_detail_none) : info.getName());
                }
            }

            if(holder != null) {
                AppTextView idCardView = holder.getView(R.id.item_verification_id_card);
                if (idCardView != null) {
                    // The id-card value is written without a fallback, so a null or empty value
                    // leaves the view blank.
                    idCardView.setText(info.getId_card());
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_order_verification_guest;
    }

    public GuestInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }
}
