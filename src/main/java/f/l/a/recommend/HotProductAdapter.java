/*
 * Binds recommended products into item_detail_vertical_recommend rows. Each row gets a cover
 * image, a title passed through TextFormatter.replaceSymbolTokens, and a price formatted with
 * R.string.collect_price. The category fixed at construction decides whether the price is shown,
 * and a null item or holder leaves the row unbound.
 */
package f.l.a.recommend;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import com.torbetix.app.R;
import com.torbetix.app.network.model.HotProducts;

import app.util.CodeUtil;
import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 商品详情推荐商品的adapter
 */
public final class HotProductAdapter extends BaseRecyclerAdapter<HotProducts> {
    /**
     * Compared against "restaurant" on every bind; null or any other value hides the price view.
     */
    public final String category;

    public HotProductAdapter(RecyclerView recyclerView, String category) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.category = category;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, HotProducts hotProducts, int position, int viewType) {
        TextView textView;
        if (hotProducts != null) {
            if (holder != null) {
                holder.setImageUrl(R.id.item_detail_vertical_recommend_aiv, hotProducts.getCover_image());
            }
            // Skipped when the holder is null or the layout has no title view.
            if (!(holder == null || (textView = (TextView) holder.findView(R.id.item_detail_vertical_recommend_title)) == null)) {
                textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(hotProducts.getTitle(), false, true));
            }
            if (holder != null) {
                boolean visible;
                TextView textView2 = holder.findView(R.id.item_detail_vertical_recommend_price);
                if (textView2 != null) {
                    String str = this.category;
                    // 仅餐厅类且价格不为空时显示价格
                    if (str != null && str.hashCode() == -1772467395 && str.equals("restaurant")) {
                        CharSequence price = hotProducts.getPrice();
                        visible = price != null && price.length() != 0;
                    } else {
                        visible = false;
                    }
                    // Example: category "restaurant" with price "" gives GONE, and with a
                    // non-empty price gives VISIBLE. The formatted text is written in both cases.
                    textView2.setVisibility(visible ? View.VISIBLE : View.GONE);
                    textView2.setText(CodeUtil.formatString(R.string.collect_price, new Object[]{hotProducts.getPrice()}));
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_detail_vertical_recommend;
    }
}
