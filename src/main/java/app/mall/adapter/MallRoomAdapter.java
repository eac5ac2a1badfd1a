/*
 * Shows hotel room entries from a recommendation sublist as rows with a cover image, a title and a
 * price. Fonts depend on the locale: the default locale uses the platform typefaces, while other
 * locales take typefaces from TypefaceHelper for the view's context.
 */
package app.mall.adapter;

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
import app.util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MallRoomAdapter extends BaseRecyclerAdapter<MallResponse.RecommendSublist> {
    public MallRoomAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, MallResponse.RecommendSublist recommendSublist, int position, int scrollState) {
        // A null entry leaves the row as it was last bound.
        if (recommendSublist != null) {
            if (holder != null) {
                View view = holder.getView(R.id.item_mall_hotel_room_icon);
                if (view != null) {
                    // The image URL comes from back_img and then cover_image. If either is null,
                    // null is passed to the image loader.
                    MallResponse.BackImg back_img = recommendSublist.getBack_img();
                    MallResponse.CoverImage cover_image = back_img != null ? back_img.getCover_image() : null;
                    ((AsyncImageView) view).loadUrlWithOptions(cover_image != null ? cover_image.getUrl() : null);
                }
            }
            if (holder != null) {
                View titleView = holder.getView(R.id.item_mall_hotel_room_title);
                if (titleView != null) {
                    TextView textView = (TextView) titleView;
                    textView.setText(recommendSublist.getTitle());
                    // The default locale gets the bold system font; any other locale gets
                    // TypefaceHelper's c face.
                    textView.setTypeface(LanguageHelper.isDefaultLocale() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.c(textView.getContext()));
                }
            }
            if (holder != null) {
                View priceView = holder.getView(R.id.item_mall_hotel_room_price);
                if (priceView != null) {
                    TextView textView2 = (TextView) priceView;
                    RecyclerView recyclerView = getRecyclerView();
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
                    // The price text is built from the mall_price string resource, with the item's
                    // price as its format argument, using the list's context.
                    textView2.setText(recyclerView.getContext().getString(R.string.mall_price, recommendSublist.getPrice()));
                    // The price uses the plain system font in the default locale and
                    // TypefaceHelper's a face otherwise.
                    textView2.setTypeface(LanguageHelper.isDefaultLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(textView2.getContext()));
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_hotel_room;
    }
}
