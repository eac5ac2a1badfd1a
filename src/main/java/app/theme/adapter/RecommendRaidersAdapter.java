/*
 * Binds recommended guide items into one row layout with a cover image, a tinted mask, a title and
 * a content line. The mask background is built from the item's cover theme colour. The cover size
 * depends on whether the list holds one item or several, and each text view's typeface is picked
 * by LanguageHelper.isEnglish. updateItems replaces the data and redraws every row.
 */
package app.theme.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.theme.model.ThemeDetailResponse;
import com.torbetix.app.widget.AsyncImageView;

import androidx.constraintlayout.widget.ConstraintSet;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.media.storage.ScreenUtil;
import app.util.DensityUtils;
import app.util.DrawableFactory;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import java.util.ArrayList;

public final class RecommendRaidersAdapter extends BaseRecyclerAdapter<ThemeDetailResponse.ThemeDetailRecommendItem> {

    public RecommendRaidersAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Redraws all rows, because image size depends on the total count and existing rows must be
     * resized when it changes.
     */
    public final void updateItems(ArrayList<ThemeDetailResponse.ThemeDetailRecommendItem> list) {
        setData(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, ThemeDetailResponse.ThemeDetailRecommendItem item, int position, int itemType) {
        // A null item returns before binding, so the recycled row keeps its previous content.
        if (item == null) {
            return;
        }
        if (holder != null) {
            View view = holder.getView(R.id.item_theme_recommend_raiders_mask);
            if (view != null) {
                // Only the bottom corners are rounded.
                view.setBackground(DrawableFactory.createRadiusGradient$default(DrawableFactory.INSTANCE, item.getCover_image_theme_color(), 1, new float[]{0.0f, 0.0f, 0.0f, 0.0f, DensityUtils.a(12.0f), DensityUtils.a(12.0f), DensityUtils.a(12.0f), DensityUtils.a(12.0f)}, null, 8, null));
            }
        }
        if (holder != null) {
            AsyncImageView asyncImageView = holder.getView(R.id.item_theme_recommend_raiders_img);
            ConstraintLayout constraintLayout3 = holder.getView(R.id.item_theme_recommend_layout);
            if (asyncImageView != null) {
                (asyncImageView).loadUrl(item.getCover_image(), 0);
                ConstraintSet constraintSet = new ConstraintSet();
                if (constraintLayout3 != null) {
                    constraintSet.clone(constraintLayout3);
                    // Several items get a fixed DensityUtils.a(300) by DensityUtils.a(170) image,
                    // and a lone item spans the screen less DensityUtils.a(40). Example: width
                    // 1080 and DensityUtils.a(40) = 120 give 960 wide and (int)(960 * 0.5671642) =
                    // 544 high, with the cast dropping the fraction.
                    constraintSet.constrainWidth(R.id.item_theme_recommend_raiders_img, getItemCount() > 1 ? DensityUtils.a(300) : ScreenUtil.INSTANCE.getScreenWidth() - DensityUtils.a(40));
                    constraintSet.constrainHeight(R.id.item_theme_recommend_raiders_img, getItemCount() > 1 ? DensityUtils.a(170) : (int) ((ScreenUtil.INSTANCE.getScreenWidth() - DensityUtils.a(40)) * 0.5671642f));
                }
                constraintSet.applyTo(constraintLayout3);
            }
        }
        if (holder != null) {
            TextView titleView = holder.getView(R.id.item_theme_recommend_raiders_title);
            if (titleView != null) {
                titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
                // English titles take their face from TypefaceHelper c and others from b; each is
                // given the view's context.
                if (LanguageHelper.isEnglish()) {
                    TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                    Context context = titleView.getContext();
                    titleView.setTypeface(typefaceHelper.c(context));
                } else {
                    TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
                    Context context2 = titleView.getContext();
                    titleView.setTypeface(typefaceHelper2.b(context2));
                }
            }
        }
        // A missing holder or content view ends binding here; these are the last steps, so nothing
        // else is skipped.
        if (holder == null) {
            return;
        }
        TextView contentView = holder.getView(R.id.item_theme_recommend_raiders_content);
        if (contentView == null) {
            return;
        }
        contentView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getSubtitle(), false, true));
        Context context3 = contentView.getContext();
        // Content uses the default face in English and helper e otherwise.
        contentView.setTypeface(LanguageHelper.isEnglish() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.e(context3));
    }

    @Override
    public int getItemLayoutId(int itemType) {
        // Every row uses the same layout, whatever itemType is.
        return R.layout.item_theme_recommend_raiders;
    }
}
