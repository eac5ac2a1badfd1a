/*
 * Fills each page of the wrapping banner from one picture entry: the cover image URL, a solid
 * background colour from the theme image, and the title. Paging, padding and scaling come from the
 * base adapter, whose constructor calls createView once per entry.
 */
package app.banner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.torbetix.app.R;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;
import com.torbetix.app.couponmall.model.CouponThemeMallDetailResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.util.DrawableFactory;

import java.util.ArrayList;

public final class CouponBannerAdapter extends BannerPagerAdapter<CouponThemeMallDetailResponse.PictureFormat> {

    @Override
    public View createView(CouponThemeMallDetailResponse.PictureFormat mallDetailData) {
        CouponThemeListResponse.ThemeImg coverTheme;
        String str = null;
        // This runs inside the base constructor before its pager field is assigned, so the parent
        // here is null. The inflated root therefore gets no layout params from the layout file,
        // and the next line supplies them.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_voucher_choose_banner, this.pager, false);
        // Wraps the content in both dimensions, replacing the layout's own params.
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // A null entry still returns the inflated view, just left unfilled.
        if (mallDetailData != null) {
            if (inflate != null) {
                AsyncImageView asyncImageView = inflate.findViewById(R.id.item_voucher_banner_img);
                if (asyncImageView != null) {
                    coverTheme = mallDetailData.getCover_image();
                    if (coverTheme != null) {
                        CouponThemeListResponse.CoverImg coverImg = coverTheme.getCover_image();
                        if (coverImg != null) {
                            // str stays null when the cover theme, its cover image or the URL is
                            // missing, and it is passed to loadUrl either way.
                            str = coverImg.getUrl();
                        }
                    }
                    (asyncImageView).loadUrl(str, 0);
                }
            }
            if (inflate != null) {
                AsyncImageView asyncImageView2 = inflate.findViewById(R.id.voucher_image_bg);
                if (asyncImageView2 != null) {
                    DrawableFactory instance = DrawableFactory.INSTANCE;
                    CouponThemeListResponse.ThemeImg image = mallDetailData.getImage();
                    // The background is a flat ColorDrawable whose colour comes from toRgbColor.
                    // It gets the theme colour, or null when the picture has no image.
                    asyncImageView2.setImageDrawable(new ColorDrawable(instance.toRgbColor(image != null ? image.getTheme_color() : null)));
                }
            }
            if (inflate != null) {
                AppTextView appTextView = inflate.findViewById(R.id.cover_title);
                if (appTextView != null) {
                    appTextView.setText(mallDetailData.getTitle());
                }
            }
        }
        return inflate;
    }

    public CouponBannerAdapter(Context context, ArrayList<CouponThemeMallDetailResponse.PictureFormat> arrayList, ViewPager viewPager) {
        super(context, arrayList, viewPager);
    }
}
