/*
 * Binds each included product of a package into a list row: image, title, a subtitle and a
 * quantity line. The subtitle text depends on the product type, while its visibility depends only
 * on whether the briefing has a type. Every view lookup is null-checked, so a layout missing one
 * of the ids just skips that field.
 */
package app.packet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;

import kotlin.jvm.internal.Intrinsics;

public final class PackageIncludesAdapter extends BaseRecyclerAdapter<PacketDetailResponse.ProductInfoItem> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_package_includes;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, PacketDetailResponse.ProductInfoItem productInfoItem, int position, int i3) {
        String subtitle;
        if (productInfoItem != null) {
            if (holder != null) {
                AsyncImageView asyncImageView = holder.getView(R.id.item_packet_one_src);
                if (asyncImageView != null) {
                    asyncImageView.loadUrl(productInfoItem.getProduct_image(), 0);
                }
            }
            if (holder != null) {
                AppTextView appTextView = holder.getView(R.id.item_packet_one_title);
                if (appTextView != null) {
                    appTextView.setText(productInfoItem.getProduct_title());
                }
            }
            if (holder != null) {
                TextView textView = holder.getView(R.id.item_package_one_subtitle);
                if (textView != null) {
                    // areEqual accepts a null type, which falls to the else branch like any
                    // non-hotel product.
                    if (Intrinsics.areEqual(productInfoItem.getType(), "hotel")) {
                        PacketDetailResponse.ProductSrcData product_briefing = productInfoItem.getProduct_briefing();
                        // Hotels show the briefing text. A missing briefing or missing text gives
                        // an empty string rather than null.
                        subtitle = (product_briefing == null || (subtitle = product_briefing.getBriefing()) == null) ? "" : subtitle;
                    } else {
                        PacketDetailResponse.ProductSrcData product_briefing2 = productInfoItem.getProduct_briefing();
                        // Other types show the briefing's type, again falling back to an empty
                        // string.
                        subtitle = (product_briefing2 == null || (subtitle = product_briefing2.getType()) == null) ? "" : subtitle;
                    }
                    // Example: a hotel whose briefing has text but no type gets that text set
                    // here, and the check below then hides it.
                    textView.setText(subtitle);
                    PacketDetailResponse.ProductSrcData product_briefing3 = productInfoItem.getProduct_briefing();
                    // Visibility always follows the briefing's type, even for hotels whose text
                    // comes from the briefing field.
                    CharSequence briefingType = product_briefing3 != null ? product_briefing3.getType() : null;
                    // The subtitle is hidden whenever the briefing has no type.
                    textView.setVisibility(briefingType == null || briefingType.length() == 0 ? View.GONE : View.VISIBLE);
                }
            }
            if (holder != null) {
                TextView textView2 = holder.getView(R.id.item_package_one_num);
                if (textView2 != null) {
                    // The quantity goes into the order_center_number string resource as its single
                    // format argument.
                    textView2.setText(AppNative.getString(R.string.order_center_number, new Object[]{productInfoItem.getProduct_num()}));
                }
            }
        }
    }

    public PackageIncludesAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
