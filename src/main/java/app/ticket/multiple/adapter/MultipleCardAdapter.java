/*
 * Binds each card entry to a row showing its type name and content, in white or dark text
 * depending on a flag fixed when the adapter is built.
 */
package app.ticket.multiple.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.ticket.multiple.model.CardBean;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MultipleCardAdapter extends BaseRecyclerAdapter<CardBean> {

    public final boolean whiteText;

    public MultipleCardAdapter(RecyclerView recyclerView, boolean whiteText) {
        super(recyclerView);
        this.whiteText = whiteText;
    }

    /**
     * Mask bit 2 marks whiteText as omitted, which makes white text the default.
     */
    public MultipleCardAdapter(RecyclerView recyclerView, boolean whiteText, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(recyclerView, (mask & 2) != 0 ? true : whiteText);
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, CardBean cardBean, int position, int viewType) {
        // A null bean or holder returns before any setter, so a recycled row keeps the text it
        // showed before.
        int colorId = this.whiteText ? R.color.color_text_ffffff : R.color.color_text_333333;
        if (cardBean == null || holder == null) {
            return;
        }
        holder.setText3(R.id.card_type_name, cardBean.getType_name());
        holder.setTextColor2(R.id.card_type_name, colorId);
        holder.setText3(R.id.card_content, cardBean.getContent());
        holder.setTextColor2(R.id.card_content, colorId);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every item uses this one layout, whatever viewType is.
        return R.layout.item_multiple_card_view;
    }
}
