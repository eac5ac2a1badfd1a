/*
 * Binds each member info card into a row with background image, card name, a cardholder line and
 * formatted start and end dates. The hideUserName flag is fixed at construction and applies to
 * every row. Missing dates fall back to "0" rather than leaving the date views empty.
 */
package app.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.member.model.IMemberInfoCard;
import app.util.CodeUtil;
import app.util.DateHelper;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class MemberEditCardAdapter extends BaseRecyclerAdapter<IMemberInfoCard> {
    /**
     * Set once in the constructor. When true, the cardholder view is GONE, but its text is still
     * filled.
     */
    public final boolean hideUserName;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member_edit_card_view;
    }

    public MemberEditCardAdapter(RecyclerView recyclerView, boolean z) {
        super(recyclerView);
        this.hideUserName = z;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, IMemberInfoCard data, int position, int scrollState) {
        // A null item leaves the recycled row unchanged; each view missing from the layout is
        // skipped on its own.
        if (data != null) {
            AsyncImageView asyncImageView = holder != null ? (AsyncImageView) holder.getView(R.id.item_edit_card_view) : null;
            if (asyncImageView != null) {
                asyncImageView.loadUrlWithOptions(data.getMemberCenterCardBg());
            }
            TextView textView = holder != null ? (AutoResizeTextView) holder.getView(R.id.member_edit_card_name) : null;
            if (textView != null) {
                textView.setText(data.getName());
            }
            AppTextView appTextView = holder != null ? (AppTextView) holder.getView(R.id.member_edit_card_user_name) : null;
            if (appTextView != null) {
                appTextView.setVisibility(!this.hideUserName ? View.VISIBLE : View.GONE);
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String string = CodeUtil.getString(R.string.member_info_cardholder);
                Intrinsics.checkNotNullExpressionValue(string, "CodeUtil.getString(R.str\u2026g.member_info_cardholder)");
                // Fills the member_info_cardholder template with getCardName as its only argument.
                // A template that asks for more than one argument makes String.format throw
                // MissingFormatArgumentException.
                String format = String.format(string, Arrays.copyOf(new Object[]{data.getCardName()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                appTextView.setText(format);
            }
            // A missing start or end date is replaced by "0", so Long.parseLong always receives
            // text; non-numeric dates still throw NumberFormatException.
            String str = "0";
            DateHelper dateHelper = DateHelper.instance;
            String dateStart = data.getDateStart();
            if (dateStart == null) {
                dateStart = str;
            }
            // Dividing by 1 leaves the parsed value unchanged. The value goes to DateHelper's a
            // with yyyy-MM-dd and is later passed through d.
            String format2 = dateHelper.a(Long.parseLong(dateStart) / 1, "yyyy-MM-dd");
            DateHelper dateHelper2 = DateHelper.instance;
            String dateEnd = data.getDateEnd();
            if (dateEnd != null) {
                str = dateEnd;
            }
            // str still holds "0" unless getDateEnd returned a value, so the end date falls back
            // the same way the start does.
            String format3 = dateHelper2.a(Long.parseLong(str) / 1, "yyyy-MM-dd");
            String formatDate$default = DateHelper.instance.d(format2);
            String formatDate$default2 = DateHelper.instance.d(format3);
            AppTextView appTextView2 = holder != null ? (AppTextView) holder.getView(R.id.member_edit_card_date) : null;
            if (appTextView2 != null) {
                // Start and end go into separate views, each through its own string template.
                appTextView2.setText(CodeUtil.getFormattedString(R.string.member_info_valid_start, formatDate$default));
            }
            AppTextView appTextView3 = holder != null ? (AppTextView) holder.getView(R.id.member_edit_card_end_date) : null;
            if (appTextView3 != null) {
                appTextView3.setText(CodeUtil.getFormattedString(R.string.member_info_valid_end, formatDate$default2));
            }
        }
    }
}
