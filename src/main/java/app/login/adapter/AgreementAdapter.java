/*
 * Binds agreement entries into a recycler list. Each row shows the entry's title with its symbol
 * tokens rewritten. The title is cut to two lines in Chinese and three otherwise, and each row has
 * a divider that is hidden under the final row.
 */
package app.login.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.setting.model.AgreementResponse;

import androidx.core.view.ViewKt;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.LanguageHelper;
import app.util.TextFormatter;

public final class AgreementAdapter extends BaseRecyclerAdapter<AgreementResponse.AgreementModel> {

    public AgreementAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_agreement;
    }

    @Override
    public void onBindItem(BaseViewHolder2 vh, AgreementResponse.AgreementModel item, int position, int scrollState) {
        TextView v;
        if (item != null) {
            // The holder and the looked-up view are both null-checked, so a layout without the
            // content view skips the text step and binds nothing here.
            if (vh != null && (v = (TextView)vh.getView(R.id.agreement_content_tv)) != null) {
                v.setMaxLines(LanguageHelper.isChinese() ? 2 : 3);
                // mask 2: the boolean argument takes its default value
                v.setText(TextFormatter.INSTANCE.replaceSymbolTokensLite(item.getTitle(), false));
            }

            if (vh != null) {
                View lineView = vh.getView(R.id.agreement_line);
                if (lineView != null) {
                    // Only the last row hides its divider. With 5 items, position 4 equals
                    // getItemCount() - 1 and is set gone, while positions 0 to 3 keep their
                    // divider.
                    ViewKt.setGone(lineView, position == getItemCount() - 1);
                }
            }
        }

    }
}
