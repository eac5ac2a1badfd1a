/*
 * Binds the scene aggregation row for each recommended item: a gradient mask in the item's theme
 * colours and a background image that opens a ticket page on tap. The title, subtitle and label
 * are token-formatted, and a price is shown only when present. Taps go to SceneTicketClick, which
 * picks the detail screen from the item's material type and ticket type.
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
import app.extensions.ViewUtilsKt;
import app.util.DensityUtils;
import app.util.DrawableFactory;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
public final class MallSceneAdapter extends BaseRecyclerAdapter<MallResponse.RecommendItem> {
    public MallSceneAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }

    @Override
    public void onBindItem(final BaseViewHolder2 holder, final MallResponse.RecommendItem recommendItem, final int position, int scrollState) {
        // A null item leaves the row as it was last bound. Each view below is looked up and bound
        // only if it is present.
        if (recommendItem != null) {
            if (holder != null) {
                View view = holder.getView(R.id.item_mall_scene_aggregation_mask);
                if (view != null) {
                    DrawableFactory drawableFactory = DrawableFactory.INSTANCE;
                    ArrayList<Integer> theme_color = recommendItem.getTheme_color();
                    // Only the bottom corners are rounded
                    float[] fArr = new float[8];
                    for (int index = 0; index < 8; index++) {
                        fArr[index] = 0.0f;
                    }
                    // The values come in x,y pairs per corner, so slots 4 to 7 are the third and
                    // fourth corners. Each of them takes DensityUtils.a(12.0f), while slots 0 to 3
                    // stay 0.
                    fArr[4] = DensityUtils.a(12.0f);
                    fArr[5] = DensityUtils.a(12.0f);
                    fArr[6] = DensityUtils.a(12.0f);
                    fArr[7] = DensityUtils.a(12.0f);
                    // The mask drawable is built anew on each bind from the item's theme colour
                    // list and these radii.
                    view.setBackground(DrawableFactory.createRadiusGradient$default(drawableFactory, theme_color, 1, fArr, null, 8, (Object) null));
                }
            }
            if (holder != null) {
                View imgView = holder.getView(R.id.item_mall_scene_aggregation_img);
                if (imgView != null) {
                    AsyncImageView asyncImageView = (AsyncImageView) imgView;
                    asyncImageView.loadUrlWithOptions(recommendItem.getBack_img());
                    // The item is passed twice, as both the scene item and the ticket item, along
                    // with the adapter and position. So the click reads material type, ticket type
                    // and id from the same item and logs its 1-based index.
                    ViewUtilsKt.onClick(asyncImageView, 1000L, new SceneTicketClick(recommendItem, this, holder, recommendItem, position));
                }
            }
            if (holder != null) {
                View titleView = holder.getView(R.id.item_mall_scene_aggregation_title);
                if (titleView != null) {
                    ((TextView) titleView).setText(TextFormatter.INSTANCE.replaceSymbolTokens(recommendItem.getTitle(), false, true));
                }
            }
            if (holder != null) {
                View contentView = holder.getView(R.id.item_mall_scene_aggregation_content);
                if (contentView != null) {
                    TextView textView = (TextView) contentView;
                    textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(recommendItem.getSubtitle(), false, true));
                    // The subtitle uses the plain system font in the default locale and
                    // TypefaceHelper's a face otherwise.
                    textView.setTypeface(LanguageHelper.isDefaultLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(textView.getContext()));
                }
            }
            if (holder != null) {
                View moneyView = holder.getView(R.id.item_mall_scene_aggregation_money);
                if (moneyView != null) {
                    TextView textView2 = (TextView) moneyView;
                    // A null or empty price shows empty text and hides the view. Otherwise
                    // formatHotPrice formats it with the list's context and the view is shown, so
                    // a price of "" gives GONE.
                    textView2.setText((recommendItem.getPrice() == null || recommendItem.getPrice().length() == 0) ? "" : TextFormatter.INSTANCE.formatHotPrice(MallSceneAdapter.this.getRecyclerView().getContext(), recommendItem.getPrice()));
                    textView2.setVisibility((recommendItem.getPrice() == null || recommendItem.getPrice().length() == 0) ^ true ? View.VISIBLE : View.GONE);
                }
            }
            if (holder != null) {
                View labelView = holder.getView(R.id.item_mall_scene_aggregation_label);
                if (labelView != null) {
                    TextView textView3 = (TextView) labelView;
                    textView3.setText(TextFormatter.INSTANCE.replaceSymbolTokens(recommendItem.getLabel(), false, true));
                    textView3.setTypeface(LanguageHelper.isDefaultLocale() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.c(textView3.getContext()));
                    // The label is filled and given a font, then set to GONE on every bind, so it
                    // stays hidden whatever its text.
                    textView3.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mall_scene_aggregation_list;
    }
}
