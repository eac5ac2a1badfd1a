/*
 * Recycler adapter for the hot-recommend list on a detail page. Each bind records which product
 * the view holder now shows and starts a bitmap load for the cover. It also sets the title with
 * symbol tokens replaced and a text size that depends on the language. When the load calls back,
 * the image is set only if the holder still maps to the same product, and the bitmap goes to an
 * optional listener set through setItemImageLoader.
 */
package app.share.detail.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.network.model.HotProducts;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.ImageLoader;
import app.util.LanguageHelper;
import app.util.TextFormatter;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HotRecommendAdapter extends BaseRecyclerAdapter<HotProducts> {

    /**
     * Maps each holder to its most recently bound item, so a late bitmap callback can tell that
     * the holder was reused for another item; weak keys let dropped holders be garbage-collected.
     */
    private final Map<BaseViewHolder2, HotProducts> boundItems = new WeakHashMap<>();


    /**
     *
     * 构造方法
     */
    public HotRecommendAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_detail_ver_recommend;
    }

    @Override
    public void onBindItem(final BaseViewHolder2 holder, final HotProducts item, int position, int viewType) {
        if (holder != null) {
            boundItems.put(holder, item);
        }
        if (item != null) {
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            ViewGroup recyclerView = this.getRecyclerView();
            // The context comes from the attached RecyclerView, not from the holder.
            Context context = recyclerView.getContext();
            // The holder image is set only after the bitmap load calls back, and only if the
            // holder still shows this item.
            imageLoader.loadBitmapSimple(context, item.getCover_image(), new Function1() {
                @Override
                public Object invoke(Object o) {
                    Bitmap bitmap = (Bitmap) o;
                    // The check compares identity, so a holder rebound to another product, even an
                    // equal one, skips this update; the image view is set from the URL again, not
                    // from the loaded bitmap.
                    if (holder != null && boundItems.get(holder) == item) {
                        holder.setImageUrl(R.id.item_detail_horizontal_recommend_aiv, item.getCover_image());
                    }

                    // The listener is read at callback time, so a listener set after binding still
                    // gets bitmaps from loads already started; it runs even when the holder check
                    // fails.
                    Function1<? super Bitmap, Unit> loader = HotRecommendAdapter.this.itemImageLoader;
                    if (loader != null) {
                        loader.invoke(bitmap);
                    }

                    return Unit.INSTANCE;
                }
            });
            TextView titleView;
            if (holder != null) {
                titleView = (TextView) holder.getView(R.id.item_detail_horizontal_recommend_title);
                if (titleView != null) {
                    titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
                    // English text gets 16dp and other languages get 14dp.
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, LanguageHelper.isEnglish() ? 16.0F : 14.0F);
                }
            }
        }

    }


    public final void setItemImageLoader(Function1<? super Bitmap, Unit> itemImageLoad) {
        this.itemImageLoader = itemImageLoad;
    }



    /**
     * Optional; when it is null, loaded bitmaps serve only to trigger the holder check.
     */
    public Function1<? super Bitmap, Unit> itemImageLoader;
}
