/*
 * Callback for a loaded bitmap: it resizes an AsyncImageView to match the bitmap's aspect ratio,
 * then hands it the bitmap and placeholder. invoke adapts the Kotlin Function1 call to
 * updateLayout.
 */
package app.util;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import app.device.DisplayUtils;

import com.torbetix.app.widget.AsyncImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewSizeUpdater extends Lambda implements Function1 {
    public final int $placeholder;
    public final AsyncImageView $view;
    public ViewSizeUpdater(AsyncImageView asyncImageView, int placeholder) {
        super(1);
        this.$view = asyncImageView;
        this.$placeholder = placeholder;
    }
    public final void updateLayout(Bitmap bitmap) {
        ViewGroup.LayoutParams layoutParams = this.$view.getLayoutParams();
        layoutParams.width = -1;
        // Width -1 is MATCH_PARENT. The height scales the screen width minus twice
        // DensityUtils.a(20) by height over width, so an 800×600 bitmap gets three quarters of
        // that usable width.
        layoutParams.height = ((DisplayUtils.getScreenWidth() - (DensityUtils.a(20) * 2)) * bitmap.getHeight()) / bitmap.getWidth();
        this.$view.loadBitmap(bitmap, this.$placeholder);
    }
    @Override
    public Object invoke(Object obj) {
        updateLayout((Bitmap) obj);
        return Unit.INSTANCE;
    }
}
