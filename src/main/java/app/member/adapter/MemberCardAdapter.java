/*
 * Binds each member card into a row showing cover image, title, holder, and start and end times. A
 * tap anywhere on the row logs an analytics event with the card id and then opens the member edit
 * screen for that card. Holder, data and views are used without null checks, so a null item or a
 * layout missing any of these ids throws during bind.
 */
package app.member.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import com.torbetix.app.member.MemberEditInfoActivity;
import app.util.CodeUtil;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class MemberCardAdapter extends BaseRecyclerAdapter<MemberCardData> {
    public MemberCardAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member_card_view;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, MemberCardData data, int position, int scrollState) {
        ((AsyncImageView) holder.getView(R.id.background_image)).loadUrlWithOptions(data.getCardCover());
        ((AutoResizeTextView) holder.getView(R.id.title)).setText(data.getCardTitle());
        // Each label and its value are joined by plain concatenation, so any spacing must come
        // from the string resource, and a null value appears as the text "null".
        holder.setText(R.id.cardholder, (CharSequence) (CodeUtil.getString(R.string.member_card_holder) + data.getCardHolder()));
        holder.setText(R.id.term_of_validity_start, (CharSequence) (CodeUtil.getString(R.string.member_card_start_time) + data.getCardStartTime()));
        holder.setText(R.id.term_of_validity_end, (CharSequence) (CodeUtil.getString(R.string.member_card_end_time) + data.getCardEndTime()));
        ViewUtilsKt.onClick(holder.itemView, 1000L, new Function0<Unit>() {

            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                openEditInfo();
                return Unit.INSTANCE;
            }

            public final void openEditInfo() {
                // The event is logged before navigation, so it is recorded even if starting the
                // screen fails.
                Analytics.INSTANCE.onEvent("click_passholder_center_edit", MapsKt.mapOf(TuplesKt.to("tickets_id", data.getCardId())));
                MemberEditInfoActivity.Companion editInfoNavigator = MemberEditInfoActivity.Companion;
                RecyclerView recyclerView = MemberCardAdapter.this.getRecyclerView();
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                Context context = recyclerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
                // The screen is started from the RecyclerView's context with only the card id as
                // real data; the other arguments are empty strings and false. Both Kotlin checks
                // throw if the RecyclerView or its context is null.
                editInfoNavigator.start(context, "", data.getCardId(), false, "");
            }
        });
    }
}
