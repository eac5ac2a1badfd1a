/*
 * Collects TextView helpers for colors, strike-through, alignment, visibility tied to text,
 * measuring with StaticLayout, blocking text selection and compound icons. Colors come from
 * ContextCompat, from a hex string through DrawableFactory, or from a resource id through
 * AppNative. The $default variants take a bit mask of omitted arguments and substitute defaults
 * before calling the full methods.
 */
package app.extensions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.torbetix.app.R;

import app.util.AppNative;
import app.util.DensityUtils;
import app.util.DrawableFactory;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TextViewExtKt {
    public static final void setColor(TextView $this$setColor, Context context, int id) {
        Intrinsics.checkNotNullParameter($this$setColor, "$this$setColor");
        Intrinsics.checkNotNullParameter(context, "context");
        $this$setColor.setTextColor(ContextCompat.getColor(context, id));
    }

    public static final void setMidLine(TextView $this$midLine) {
        Intrinsics.checkNotNullParameter($this$midLine, "$this$midLine");
        TextPaint paint = $this$midLine.getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "paint");
        // 17 is Paint.STRIKE_THRU_TEXT_FLAG (16) plus ANTI_ALIAS_FLAG (1). setFlags replaces every
        // other paint flag, such as underline, rather than adding to them.
        paint.setFlags(17);
    }

    public static final void setColorStr(TextView $this$setColorStr, String color, int defaultColor) {
        Intrinsics.checkNotNullParameter($this$setColorStr, "$this$setColorStr");
        // A null or empty string falls back to the defaultColor resource id; a non-empty string
        // goes to parseHexColor.
        if ((color != null) && (color.length() != 0)) {
            $this$setColorStr.setTextColor(DrawableFactory.INSTANCE.parseHexColor(color));
        } else {
            $this$setColorStr.setTextColor(AppNative.getColorById(defaultColor));
        }
    }

    public static final void setHorizontalAlign(TextView $this$setHorizontalAlign, String gravity) {
        Intrinsics.checkNotNullParameter($this$setHorizontalAlign, "$this$setHorizontalAlign");
        if ((gravity == null) || (gravity.length() == 0)) {
            $this$setHorizontalAlign.setGravity(Gravity.START);
            return;
        }
        // "1" keeps the start alignment, "2" centers horizontally
        int horizontalGravity = Gravity.START;
        // A one-character string hashes to its char code, so 49 and 50 select "1" and "2", and
        // equals() rules out longer strings that share the hash. Value 1 is
        // Gravity.CENTER_HORIZONTAL; any other string stays START, and any vertical gravity set
        // earlier is replaced.
        switch (gravity.hashCode()) {
            case 49:
                gravity.equals("1");
                break;
            case 50:
                if (gravity.equals("2")) {
                    horizontalGravity = 1;
                }
                break;
        }
        $this$setHorizontalAlign.setGravity(horizontalGravity);
    }

    public static final void setTextWithGone(TextView $this$setTextWithGone, CharSequence text) {
        Intrinsics.checkNotNullParameter($this$setTextWithGone, "$this$setTextWithGone");
        // Empty text hides the view without clearing its old text; non-empty text shows it.
        if (text == null || text.length() == 0) {
            $this$setTextWithGone.setVisibility(View.GONE);
            return;
        }
        $this$setTextWithGone.setVisibility(View.VISIBLE);
        $this$setTextWithGone.setText(text);
    }

    public static final StaticLayout createStaticLayout(TextView $this$getStaticLayout, String textMsg, int width) {
        Intrinsics.checkNotNullParameter($this$getStaticLayout, "$this$getStaticLayout");
        Intrinsics.checkNotNullParameter(textMsg, "textMsg");
        Ref.ObjectRef layoutRef = new Ref.ObjectRef<>();
        // Lays out textMsg at the given wrap width using the view's paint. From API 23 it also
        // copies break strategy and hyphenation, and from API 26 justification. Both branches
        // exclude font padding and use line spacing multiplier 1 with extra 0, not the view's own
        // spacing.
        if (Build.VERSION.SDK_INT >= 23) {
            // The builder gets a copy of the paint, so later changes to the view's paint do not
            // affect this layout; the pre-23 branch shares the view's paint directly.
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(textMsg, 0, textMsg.length(),
                    new TextPaint($this$getStaticLayout.getPaint()), width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false)
                    .setBreakStrategy($this$getStaticLayout.getBreakStrategy())
                    .setHyphenationFrequency($this$getStaticLayout.getHyphenationFrequency());
            Intrinsics.checkNotNullExpressionValue(builder, "StaticLayout.Builder.obt\u2026(it.hyphenationFrequency)");
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setJustificationMode($this$getStaticLayout.getJustificationMode());
            }
            layoutRef.element = builder.build();
        } else {
            layoutRef.element = new StaticLayout(textMsg, $this$getStaticLayout.getPaint(), width,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        }
        return (StaticLayout) layoutRef.element;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static final void disableCopyPaste(TextView $this$disableCopyPaste) {
        Intrinsics.checkNotNullParameter($this$disableCopyPaste, "$this$disableCopyPaste");
        // Returning false from onCreateActionMode cancels the selection action mode, so the cut,
        // copy and paste toolbar is not shown.
        $this$disableCopyPaste.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                Intrinsics.checkNotNullParameter(menu, "menu");
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                Intrinsics.checkNotNullParameter(menu, "menu");
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                Intrinsics.checkNotNullParameter(item, "item");
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // Long clicks and selectability are also switched off, so a long press does not start a
        // selection.
        $this$disableCopyPaste.setLongClickable(false);
        $this$disableCopyPaste.setTextIsSelectable(false);
    }

    public static final void addIcon(TextView $this$addIcon, int drawableId, Edge direction, int dpSpace) {
        Intrinsics.checkNotNullParameter($this$addIcon, "$this$addIcon");
        Intrinsics.checkNotNullParameter(direction, "direction");
        Drawable drawable = AppNative.getDrawableById(drawableId);
        Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
        // setCompoundDrawables does not size the drawable, so its bounds are set to its minimum
        // size first; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Each call replaces all four compound drawables, so an icon set earlier on another edge
        // is cleared.
        switch (direction) {
            case Left:
                $this$addIcon.setCompoundDrawables(drawable, null, null, null);
                break;
            case Right:
                $this$addIcon.setCompoundDrawables(null, null, drawable, null);
                break;
            case Top:
                $this$addIcon.setCompoundDrawables(null, drawable, null, null);
                break;
            case Bottom:
                $this$addIcon.setCompoundDrawables(null, null, null, drawable);
                break;
        }
        // The padding between icon and text is computed from dpSpace by DensityUtils.a.
        $this$addIcon.setCompoundDrawablePadding(DensityUtils.a(dpSpace));
    }

    // Applies the default color (bit 2) selected by the mask
    public static void setColorStr$default(TextView textView, String color, int defaultColor, int mask, Object marker) {
        if ((mask & 2) != 0) {
            // The fallback is a color resource id, which AppNative.getColorById resolves only when
            // color is null or empty.
            defaultColor = R.color.color_text_333333;
        }
        setColorStr(textView, color, defaultColor);
    }

    // Applies the default direction (bit 2) and spacing (bit 4) selected by the mask
    public static void addIcon$default(TextView textView, int drawableId, Edge edge, int dpSpace, int mask, Object marker) {
        // For example, mask 6 means only the drawable id was given, which produces a left icon
        // with dpSpace 3.
        if ((mask & 2) != 0) {
            edge = Edge.Left;
        }
        if ((mask & 4) != 0) {
            dpSpace = 3;
        }
        addIcon(textView, drawableId, edge, dpSpace);
    }
}
