package app.guide.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torbetix.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class GuidePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Runs for each attached page on every scroll frame; position is 0 when centered and ±1
        // when fully off screen.
        Intrinsics.checkNotNullParameter(view, "view");
        // Shift the top image a little while the page is partly on screen
        if (position < 1 && position > -1) {
            View child = view.findViewById(R.id.guide_top_iv);
            Intrinsics.checkNotNullExpressionValue(child, "child");
            // Parallax: at position 0.5 a 400px-wide image shifts 20px.
            child.setTranslationX(position * 0.1f * child.getWidth());
        }
    }
}
