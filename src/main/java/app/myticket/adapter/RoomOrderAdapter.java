/*
 * Binds tab items into text views of a RecyclerView. The selected tab gets the dark text color and
 * the fff background, and the others get white text and the other background, each with its own
 * font calls. Both colors are resolved once, when the adapter is built.
 */
package app.myticket.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

public final class RoomOrderAdapter extends BaseRecyclerAdapter<TabItem> {

    public final int whiteColor = AppNative.getColor(R.color.white);

    public final int darkTextColor = AppNative.getColor(R.color.color_333333);

    public RoomOrderAdapter(RecyclerView recyclerview) {
        super(recyclerview);
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TabItem data, int position, int viewType) {
        AppTextView tv = holder.findView(R.id.text, AppTextView.class);
        // Each branch sets color, background and typeface, because a recycled holder keeps
        // whatever the previous item left on it.
        if (data.isSelected()) {
            tv.setTextColor(darkTextColor);
            tv.setBackgroundResource(R.drawable.bg_fff_radius_16);
            tv.applyMediumFont();
            // Chinese text takes the view-based TypefaceHelper call; other languages set a
            // typeface obtained from the context.
            if (LanguageHelper.isChinese()) {
                TypefaceHelper.INSTANCE.b(tv);
            } else {
                Context context = tv.getContext();
                tv.setTypeface(TypefaceHelper.INSTANCE.b(context));
            }
        } else {
            tv.setTextColor(whiteColor);
            tv.setBackgroundResource(R.drawable.bg_33f9f9f9_radius_16);
            tv.applyBoldFont();
            Context context = tv.getContext();
            tv.setTypeface(TypefaceHelper.INSTANCE.a(context));
        }
        tv.setText(data.getTabName());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_ticket_type_tab;
    }
}
