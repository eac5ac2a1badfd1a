/*
 * Footer for a list's load-more row that inflates its own layout and switches between three
 * children: an animation while loading, an error text, and a finished row. Each state method looks
 * the three children up again and shows exactly one of them, cancelling the animation whenever it
 * is hidden. getFooterHeight reports a fixed 66 dp in pixels.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreFooter;
import com.torbetix.app.R;

public final class LoadingMoreView extends OnMoreFooter {

    public LoadingMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root with attachToRoot true puts the inflated children directly under
        // this footer, which is what the findViewById calls in the state methods rely on.
        LayoutInflater.from(context)
                .inflate(R.layout.widget_loading_more, this, true);
    }

    @Override
    public void loading() {
        LottieAnimView loadingMoreAnim = (LottieAnimView) findViewById(R.id.loadingMoreAnim);
        TextView loadingMoreError = (TextView) findViewById(R.id.loadingMoreError);
        LinearLayout loadingMoreFinish = (LinearLayout) findViewById(R.id.loadingMoreFinish);
        loadingMoreAnim.setVisibility(View.VISIBLE);
        loadingMoreAnim.playAnimation();
        loadingMoreError.setVisibility(View.GONE);
        loadingMoreFinish.setVisibility(View.GONE);
    }

    @Override
    public void retry() {
        LottieAnimView loadingMoreAnim = (LottieAnimView) findViewById(R.id.loadingMoreAnim);
        TextView loadingMoreError = (TextView) findViewById(R.id.loadingMoreError);
        LinearLayout loadingMoreFinish = (LinearLayout) findViewById(R.id.loadingMoreFinish);
        loadingMoreAnim.setVisibility(View.GONE);
        // Cancelling as well as hiding keeps the animation from running while its view is gone.
        loadingMoreAnim.cancelAnimation();
        loadingMoreError.setVisibility(View.VISIBLE);
        loadingMoreFinish.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        LottieAnimView loadingMoreAnim = (LottieAnimView) findViewById(R.id.loadingMoreAnim);
        TextView loadingMoreError = (TextView) findViewById(R.id.loadingMoreError);
        LinearLayout loadingMoreFinish = (LinearLayout) findViewById(R.id.loadingMoreFinish);
        loadingMoreAnim.setVisibility(View.GONE);
        loadingMoreAnim.cancelAnimation();
        loadingMoreError.setVisibility(View.GONE);
        loadingMoreFinish.setVisibility(View.VISIBLE);
    }

    @Override
    public int getFooterHeight() {
        // applyDimension scales by screen density and the int cast truncates: at density 2.75, 66
        // × 2.75 = 181.5 becomes 181 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66f,
                getResources().getDisplayMetrics());
    }
}
