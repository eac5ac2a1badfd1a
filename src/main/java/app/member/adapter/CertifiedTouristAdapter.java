/*
 * Binds each certified tourist into a read-only row showing name, id-card number, the getTouristIp
 * text, product name and a valid-until date; no listeners are attached.
 */
package app.member.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.CodeUtil;
import app.util.DateHelper;
import com.torbetix.app.widget.AppTextView;

public final class CertifiedTouristAdapter extends BaseRecyclerAdapter<CertifiedTouristData> {
    public CertifiedTouristAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member_certified;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, CertifiedTouristData data, int position, int scrollState) {
        String memberValidityEndDate;
        if (data != null) {
            AppTextView appTextView = holder != null ? (AppTextView) holder.getView(R.id.item_certified_tourist_name) : null;
            if (appTextView != null) {
                appTextView.setText(data.getTouristName());
            }
            AppTextView appTextView2 = holder != null ? (AppTextView) holder.getView(R.id.item_certified_id_card_number) : null;
            if (appTextView2 != null) {
                appTextView2.setText(data.getTouristIdCardNumber());
            }
            AppTextView appTextView3 = holder != null ? (AppTextView) holder.getView(R.id.item_certified_ip) : null;
            if (appTextView3 != null) {
                appTextView3.setText(data.getTouristIp());
            }
            AppTextView appTextView4 = holder != null ? (AppTextView) holder.getView(R.id.item_certified_product_name) : null;
            if (appTextView4 != null) {
                appTextView4.setText(CodeUtil.getFormattedString(R.string.member_product_name, data.getProductName()));
            }
            // The validity view is written only when an end date exists, so for an item without
            // one a recycled row keeps the date of the item it showed before. A present date must
            // be numeric text, or Long.parseLong throws NumberFormatException.
            if (!(data == null || (memberValidityEndDate = data.getMemberValidityEndDate()) == null)) {
                DateHelper dateHelper = DateHelper.instance;
                // Same conversion as the certifiable list: the parsed long goes through
                // DateHelper's a with yyyy-MM-dd, then d, then into the member_valid_until
                // template.
                String formatDate$default = DateHelper.instance.d(dateHelper.a(Long.parseLong(memberValidityEndDate), "yyyy-MM-dd"));
                AppTextView appTextView5 = holder != null ? (AppTextView) holder.getView(R.id.item_certified_validity_date) : null;
                if (appTextView5 != null) {
                    appTextView5.setText(CodeUtil.getFormattedString(R.string.member_valid_until, formatDate$default));
                }
            }
        }
    }
}
