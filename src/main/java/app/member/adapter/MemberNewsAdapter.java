/*
 * Binds each member news item into a row with image, title, time and a popular label. The label's
 * text and background show only when getNewsPopular is true. Holder, data and views are used
 * without null checks, so a null item throws during bind.
 */
package app.member.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.TextFormatter;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

public final class MemberNewsAdapter extends BaseRecyclerAdapter<MemberNewsData> {
    public MemberNewsAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member_news_view;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, MemberNewsData data, int position, int scrollState) {
        ((AsyncImageView) holder.getView(R.id.image_view)).loadUrlWithOptions(data.getImage());
        // The title is passed through TextFormatter's replaceSymbolTokensLite with false before it
        // is shown.
        holder.setText(R.id.title, (CharSequence) TextFormatter.INSTANCE.replaceSymbolTokensLite(data.getTitle(), false));
        holder.setText(R.id.time, (CharSequence) data.getTime());
        View labelText = holder.getView(R.id.label_text);
        Intrinsics.checkNotNullExpressionValue(labelText, "holder.getView<TextView>(R.id.label_text)");
        // Both label views are set from the same flag, so the label text never shows without its
        // background. Each Kotlin check throws if its view is missing from the layout.
        labelText.setVisibility(data.getNewsPopular() ? View.VISIBLE : View.GONE);
        View labelBg = holder.getView(R.id.label_bg);
        Intrinsics.checkNotNullExpressionValue(labelBg, "holder.getView<View>(R.id.label_bg)");
        labelBg.setVisibility(data.getNewsPopular() ? View.VISIBLE : View.GONE);
    }
}
