/*
 * Binds each recommended mall ticket to a list row with three parts: a background image that opens
 * the item when tapped, a bold title, and a price line that shows only when a price exists. A tap
 * on the image gives the item, this adapter and the row position to MallTicketClickAction. That
 * action then calls back through access$getListView to get a Context. Fonts follow the locale: the
 * platform defaults under a Chinese locale, and the TypefaceHelper fonts otherwise.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.mall.model.MallResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;
import app.extensions.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MallTicketAdapter extends BaseRecyclerAdapter<MallResponse.RecommendItem> {

    public MallTicketAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    // Gives the click action access to the adapter's list view
    public static final RecyclerView access$getListView(MallTicketAdapter adapter) {
        return adapter.getRecyclerView();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_tickets_list;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, MallResponse.RecommendItem item, int position, int scrollState) {
        // A null item returns before any view is touched, so the row keeps whatever an earlier
        // binding put there.
        if (item == null) {
            return;
        }
        if (holder != null) {
            AsyncImageView asyncImageView = holder.findViewById(R.id.item_mall_tickets_img);
            if (asyncImageView != null) {
                asyncImageView.loadUrlWithCallback(item.getBack_img(), null);
                // The action captures this bind's position. Each bind installs a new action, so
                // the logged index is the row's position at its latest binding.
                ViewUtilsKt.onClick2(asyncImageView, 1000L, new MallTicketClickAction(item, this, holder, position));
            }
        }
        if (holder != null) {
            TextView textView = holder.findViewById(R.id.item_mall_tickets_title);
            if (textView != null) {
                textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
                Typeface boldTypeface;
                // Chinese locales use the platform bold face. Other locales get TypefaceHelper's
                // bold face, built from this view's Context.
                if (LanguageHelper.isChineseLocale()) {
                    boldTypeface = Typeface.DEFAULT_BOLD;
                } else {
                    TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                    Context context = textView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    boldTypeface = typefaceHelper.getBoldTypeface(context);
                }
                textView.setTypeface(boldTypeface);
            }
        }
        if (holder != null) {
            TextView textView2 = holder.findViewById(R.id.item_mall_tickets_money);
            if (textView2 != null) {
                CharSequence price = item.getPrice();
                // The price line is visible only for a non-empty price: null or "" gives GONE, and
                // "12" gives VISIBLE. The text below is set either way.
                textView2.setVisibility(((price == null || price.length() == 0) ^ true) ? View.VISIBLE : View.GONE);
                RecyclerView recyclerView = getRecyclerView();
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                // The string is formatted through the list view's Context, not the TextView's. The
                // check above throws if the list view is null.
                textView2.setText(recyclerView.getContext().getString(R.string.mall_price, item.getPrice()));
                Typeface regularTypeface;
                if (LanguageHelper.isChineseLocale()) {
                    regularTypeface = Typeface.DEFAULT;
                } else {
                    TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
                    Context context = textView2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    regularTypeface = typefaceHelper2.getRegularTypeface(context);
                }
                textView2.setTypeface(regularTypeface);
            }
        }
    }
}
