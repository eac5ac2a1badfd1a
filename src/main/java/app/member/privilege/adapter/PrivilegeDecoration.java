/*
 * Paints privilege badges and names on top of each visible item of a RecyclerView, and sets item
 * spacing from the adapter's item count. Both pieces of text come from the adapter's data at the
 * child's adapter position. The label is drawn as a rounded red badge anchored at the child's
 * horizontal centre. The name is drawn as text centred under it. The paints are built once in the
 * constructor. The two text baselines are computed lazily from font metrics on first use and
 * reused for every later draw.
 */
package app.member.privilege.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.LogUtils;
import app.member.adapter.PrivilegeData;
import app.util.AppNative;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import com.torbetix.app.R;
import com.torbetix.app.system.TORBETIXApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrivilegeDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read by position in onDrawOver for each child's label and name, and asked for its item count
     * in getItemOffsets.
     */
    public final BaseRecyclerAdapter<? extends PrivilegeData> adapter;
    /**
     * All sizes are converted once through LogUtils.toPixelsInt when the decoration is built,
     * since the fields are final.
     */
    public final float cornerRadius = ((float) LogUtils.toPixelsInt(8));
    public final int edgeMargin = LogUtils.toPixelsInt(20);
    /**
     * Used as gap/2 on each side, so two neighbours end up about gap apart. Integer division drops
     * an odd pixel, for example 31 becomes 15 + 15 = 30.
     */
    public final int gap = LogUtils.toPixelsInt(30);
    public final int labelHeight = LogUtils.toPixelsInt(12);
    public final int labelOffset = LogUtils.toPixelsInt(8);
    public final int labelPadding = LogUtils.toPixelsInt(3);
    /**
     * Deferred because labelPaint is assigned later, in the constructor body, so reading it any
     * earlier would hit a null paint.
     */
    public final Lazy labelBaselineLazy$delegate = LazyKt.lazy(new PrivilegeDecoration$labelBaselineLazy$2(this));
    public final TextPaint labelPaint;
    public final boolean mIsInvert;
    /**
     * Only used to centre the name baseline. The drawn glyph size comes from namePaint's own text
     * size.
     */
    public final int nameTextSize;
    /**
     * The name's y position is measured from the RecyclerView's top, not the child's, so every
     * child's name shares one line.
     */
    public final int bottomOffset = LogUtils.toPixelsInt(64);
    public final Lazy nameBaselineLazy$delegate = LazyKt.lazy(new PrivilegeDecoration$nameBaselineLazy$2(this));
    public final TextPaint namePaint;
    public final Paint backgroundPaint;
    /**
     * Only applied when the adapter holds exactly two items.
     */
    public final int wideGap = LogUtils.toPixelsInt(50);

    // Baseline that centres the label text vertically within the label height.
    static final class PrivilegeDecoration$labelBaselineLazy$2 extends Lambda<Float> implements Function0<Float> {
        final PrivilegeDecoration this$0;

        PrivilegeDecoration$labelBaselineLazy$2(PrivilegeDecoration privilegeDecoration) {
            super(0);
            this.this$0 = privilegeDecoration;
        }

        @Override
        public final Float invoke() {
            Paint.FontMetrics fontMetrics = this.this$0.labelPaint.getFontMetrics();
            Intrinsics.checkNotNullExpressionValue(fontMetrics, "mPaint.fontMetrics");
            // Centres the text box on labelHeight/2 (integer division), then moves down by half
            // the box height minus the descent. For example, height 36 with top -30, bottom 8 and
            // descent 7 gives 18 - 7 + 19 = 30.
            return this.this$0.labelHeight / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2;
        }
    }

    // Baseline that centres the name text vertically within the name text size.
    static final class PrivilegeDecoration$nameBaselineLazy$2 extends Lambda<Float> implements Function0<Float> {
        final PrivilegeDecoration this$0;

        PrivilegeDecoration$nameBaselineLazy$2(PrivilegeDecoration privilegeDecoration) {
            super(0);
            this.this$0 = privilegeDecoration;
        }

        @Override
        public final Float invoke() {
            Paint.FontMetrics fontMetrics = this.this$0.namePaint.getFontMetrics();
            Intrinsics.checkNotNullExpressionValue(fontMetrics, "namePaint.fontMetrics");
            // Same centring as the label baseline, using nameTextSize as the height that
            // namePaint's metrics are centred in.
            return this.this$0.nameTextSize / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2;
        }
    }

    public PrivilegeDecoration(BaseRecyclerAdapter<? extends PrivilegeData> baseRecyclerAdapter, boolean invert) {
        Intrinsics.checkNotNullParameter(baseRecyclerAdapter, "adapter");
        this.adapter = baseRecyclerAdapter;
        this.mIsInvert = invert;
        // English text gets a slightly larger centring height, 14 against 13 before conversion.
        this.nameTextSize = LogUtils.toPixelsInt(LanguageHelper.isEnglish() ? 14 : 13);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(ContextCompat.getColor(TORBETIXApplication.Companion.getInstance(), R.color.white));
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeWidth(0.8f);
        textPaint.setTextSize((float) LogUtils.toPixelsInt(8));
        textPaint.setTypeface(TypefaceHelper.INSTANCE.getBoldTypeface(TORBETIXApplication.Companion.getInstance()));
        this.labelPaint = textPaint;
        TextPaint textPaint2 = new TextPaint();
        Context instance = AppNative.getInstance();
        // An inverted decoration draws the name in white, otherwise in color_text_333333.
        textPaint2.setColor(ContextCompat.getColor(instance, !this.mIsInvert ? R.color.color_text_333333 : R.color.white));
        textPaint2.setAntiAlias(true);
        textPaint2.setDither(true);
        textPaint2.setStrokeCap(Paint.Cap.ROUND);
        textPaint2.setStrokeWidth((float) LogUtils.toPixelsInt(1));
        textPaint2.setTextSize((float) LogUtils.toPixelsInt(12));
        // In English the name uses the default typeface filled and stroked at 0.8. This overrides
        // the earlier converted stroke width, which only takes effect in the other languages.
        if (LanguageHelper.isEnglish()) {
            textPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint2.setStrokeWidth(0.8f);
            textPaint2.setTypeface(Typeface.DEFAULT);
        } else {
            textPaint2.setTypeface(TypefaceHelper.INSTANCE.getRegularTypeface(TORBETIXApplication.Companion.getInstance()));
        }
        this.namePaint = textPaint2;
        // Copies labelPaint's settings, including its fill style and anti-aliasing, then swaps
        // only the colour to fill the badge.
        Paint paint = new Paint(this.labelPaint);
        paint.setColor(ContextCompat.getColor(TORBETIXApplication.Companion.getInstance(), R.color.color_ff533c));
        this.backgroundPaint = paint;
    }

    // Default-argument bridge: mIsInvert falls back to false when bit 2 of the mask is set.
    public PrivilegeDecoration(BaseRecyclerAdapter baseRecyclerAdapter, boolean invert, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(baseRecyclerAdapter, (mask & 2) != 0 ? false : invert);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Adds horizontal offsets only. Vertical offsets stay as the base class leaves them.
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        int itemCount = this.adapter.getItemCount();
        // With more than four items, the first and last get edgeMargin on their outer side and
        // gap/2 inside, and every middle item gets gap/2 on both sides.
        if (itemCount > 4) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            if (childAdapterPosition == 0) {
                rect.left = this.edgeMargin;
                rect.right = this.gap / 2;
            } else if (childAdapterPosition == itemCount - 1) {
                rect.left = this.gap / 2;
                rect.right = this.edgeMargin;
            } else {
                int i = this.gap;
                rect.left = i / 2;
                rect.right = i / 2;
            }
        } else if (itemCount == 2) {
            if (recyclerView.getChildAdapterPosition(view) != 0) {
                rect.right = this.wideGap;
            } else {
                rect.left = this.wideGap;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Runs after the children are drawn, so the badge and name sit above the item content.
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                continue;
            }
            // Positions come from the adapter data, so a child without a valid adapter position
            // is skipped above.
            String privilegeLabel = ((PrivilegeData) this.adapter.getData().get(childAdapterPosition)).getPrivilegeLabel();
            boolean nameEmpty = true;
            if (!(privilegeLabel == null || privilegeLabel.length() == 0)) {
                // The child's right edge minus half its width is its horizontal centre. The
                // badge's left edge starts there and grows rightward.
                float right = ((float) childAt.getRight()) - (((float) childAt.getWidth()) / 2.0f);
                // The badge top and bottom are both relative to the child's top.
                RectF rectF = new RectF(right, ((float) childAt.getTop()) + ((float) this.labelOffset), ((float) (this.labelPadding * 2)) + this.labelPaint.measureText(privilegeLabel) + right, ((float) childAt.getTop()) + ((float) this.labelOffset) + ((float) this.labelHeight));
                float f = this.cornerRadius;
                canvas.drawRoundRect(rectF, f, f, this.backgroundPaint);
                // The text starts one padding in from the badge's left edge. Its baseline is
                // offset from the badge top, which is the child top plus labelOffset.
                canvas.drawText(privilegeLabel, ((float) this.labelPadding) + right, getLabelBaseline() + ((float) childAt.getTop()) + ((float) this.labelOffset), this.labelPaint);
            }
            String privilegeName = ((PrivilegeData) this.adapter.getData().get(childAdapterPosition)).getPrivilegeName();
            // A null or empty name leaves nameEmpty true, and no text is drawn.
            if (privilegeName != null && privilegeName.length() != 0) {
                nameEmpty = false;
            }
            if (!nameEmpty) {
                float measureText = this.namePaint.measureText(privilegeName);
                // Subtracts half the measured text width from the child's centre so that the name
                // is centred on the child.
                canvas.drawText(privilegeName, (((float) childAt.getRight()) - (((float) childAt.getWidth()) / 2.0f)) - (measureText / 2.0f), ((float) this.bottomOffset) + getNameBaseline(), this.namePaint);
            }
        }
    }

    /**
     * The first call computes the value from labelPaint's font metrics, and later calls return the
     * cached float.
     */
    public final float getLabelBaseline() {
        return ((Number) this.labelBaselineLazy$delegate.getValue()).floatValue();
    }

    public final float getNameBaseline() {
        return ((Number) this.nameBaselineLazy$delegate.getValue()).floatValue();
    }
}
