/*
 * Binds InformationList items into rows of item_infomation_layout_item: an image, the push date,
 * the title, an optional subtitle, and two colour layers driven by the item's mask colour. The
 * bottom strip gets a plain background colour parsed by DrawableFactory. The mask gets a gradient
 * that DrawableFactory builds from the RGB list returned by this class's parseHexColor. A null
 * item leaves the row exactly as it was bound before.
 */
package app.vip.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.DrawableFactory;
import app.util.TypefaceHelper;

import com.bumptech.glide.Glide;
import com.torbetix.app.R;
import com.torbetix.app.vip.bean.InformationList;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class InformationAdapter extends BaseRecyclerAdapter<InformationList> {
    public InformationAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    // Splits a "#RRGGBB" code into its red, green and blue components.
    public final ArrayList<Integer> parseHexColor(String colorCode) {
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        // Expects a leading '#' and at least seven characters. Shorter input throws
        // StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException. For
        // "#1A2B3C", the pairs 1A, 2B and 3C give 26, 43 and 60.
        String redHex = colorCode.substring(1, 3);
        Intrinsics.checkNotNullExpressionValue(redHex, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        // Validates radix 16 before each parse; with this constant it never fails.
        kotlin.text.CharsKt.checkRadix(16);
        int red = Integer.parseInt(redHex, 16);
        String greenHex = colorCode.substring(3, 5);
        Intrinsics.checkNotNullExpressionValue(greenHex, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        kotlin.text.CharsKt.checkRadix(16);
        int green = Integer.parseInt(greenHex, 16);
        String blueHex = colorCode.substring(5, 7);
        Intrinsics.checkNotNullExpressionValue(blueHex, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        kotlin.text.CharsKt.checkRadix(16);
        int blue = Integer.parseInt(blueHex, 16);
        // The list holds red, green and blue in that order, each from 0 to 255. Any characters
        // after index 6, such as a trailing alpha pair, are ignored.
        ArrayList<Integer> rgb = new ArrayList<>();
        rgb.add(Integer.valueOf(red));
        rgb.add(Integer.valueOf(green));
        rgb.add(Integer.valueOf(blue));
        return rgb;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, InformationList informationList, int position, int viewType) {
        if (informationList != null) {
            if (holder != null) {
                ImageView aivPic = holder.getView(R.id.aiv_pic);
                if (aivPic != null) {
                    // Glide loads the item's image URL into the view asynchronously.
                    Glide.with(aivPic).load(informationList.getNewImage()).into(aivPic);
                }
            }
            if (holder != null) {
                TextView tvTime = holder.getView(R.id.tv_time);
                if (tvTime != null) {
                    tvTime.setText(informationList.getPushDate());
                }
            }
            if (holder != null) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                if (tvTitle != null) {
                    tvTitle.setText(informationList.getTitle());
                }
            }
            if (holder != null) {
                TextView tvTitle = holder.getView(R.id.tv_title);
                if (tvTitle != null) {
                    TypefaceHelper.a(tvTitle, 5, 5);
                }
            }
            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // subtitle.
            if (TextUtils.isEmpty(informationList.getSubTitle())) {
                if (holder != null) {
                    TextView tvSubTitle = holder.getView(R.id.tv_subTitle);
                    if (tvSubTitle != null) {
                        tvSubTitle.setVisibility(View.GONE);
                    }
                }
            } else {
                if (holder != null) {
                    TextView tvSubTitle = holder.getView(R.id.tv_subTitle);
                    if (tvSubTitle != null) {
                        tvSubTitle.setText(informationList.getSubTitle());
                    }
                }
                // Visibility is set again on the show path because a recycled row may have been
                // hidden by an earlier item that had no subtitle.
                if (holder != null) {
                    TextView tvSubTitle = holder.getView(R.id.tv_subTitle);
                    if (tvSubTitle != null) {
                        tvSubTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
            // With no mask colour, the bottom strip and mask backgrounds are cleared, so a recycled
            // row does not keep an earlier item's colours.
            if (holder != null) {
                ImageView aivBottomColor = (AsyncImageView) holder.getView(R.id.aiv_bottom_color);
                if (aivBottomColor != null) {
                    CharSequence maskColor = informationList.getMaskColor();
                    if (!(maskColor == null || maskColor.length() == 0)) {
                        // This uses DrawableFactory's own parser, which yields a single colour int
                        // rather than the RGB list from this class.
                        aivBottomColor.setBackgroundColor(DrawableFactory.INSTANCE.parseHexColor(informationList.getMaskColor()));
                    } else {
                        aivBottomColor.setBackground(null);
                    }
                }
            }
            if (holder != null) {
                ImageView aivMask = (AsyncImageView) holder.getView(R.id.aiv_mask);
                if (aivMask != null) {
                    CharSequence maskColor2 = informationList.getMaskColor();
                    if (!(maskColor2 == null || maskColor2.length() == 0)) {
                        DrawableFactory factory = DrawableFactory.INSTANCE;
                        String maskColorCode = informationList.getMaskColor();
                        // The mask colour is read a second time here, so this guard covers that
                        // second read even though the emptiness check above has already passed.
                        if (maskColorCode == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // The gradient is built from the RGB list with the fixed arguments 1 and
                        // eight zeros. A malformed mask colour throws here, during binding.
                        aivMask.setBackground(DrawableFactory.createRadiusGradient$default(factory, parseHexColor(maskColorCode), 1,
                                new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}, null, 8, null));
                    } else {
                        aivMask.setBackground(null);
                    }
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_infomation_layout_item;
    }
}
