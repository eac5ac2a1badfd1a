/*
 * Binds each key/value label pair into a row, setting only the key text and the value text.
 */
package app.member.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.widget.AppTextView;

public final class NonAccountCertifiedAdapter extends BaseRecyclerAdapter<MemberInfoLabelData> {
    public NonAccountCertifiedAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_non_account_certified;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, MemberInfoLabelData data, int position, int scrollState) {
        // A null item leaves the recycled row's old text in place. With a null holder both lookups
        // are skipped, and each text is set only if its view exists in the layout.
        if (data != null) {
            AppTextView appTextView = null;
            AppTextView appTextView2 = holder != null ? (AppTextView) holder.getView(R.id.certified_label_key) : null;
            if (appTextView2 != null) {
                appTextView2.setText(data.getInfoKeyLabel());
            }
            if (holder != null) {
                appTextView = (AppTextView) holder.getView(R.id.certified_label_value);
            }
            if (appTextView != null) {
                appTextView.setText(data.getInfoValueLabel());
            }
        }
    }
}
