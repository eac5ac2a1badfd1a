/*
 * Draws a round status badge with up to three stacked texts over a background image, inflated from
 * view_status_round. setShowType picks the content text's position and size for a screen type.
 * setTexts fills the three texts and the normal background, and setClose switches to a single
 * centred bold message on a different background. Positioning rewrites the content view's
 * constraints through a ConstraintSet. The setters act independently, so the last call decides
 * what shows; setShowType after setClose, for example, moves the content but keeps the close
 * background and hidden texts.
 */
package com.torbetix.app.facility.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.torbetix.app.R;

import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * 动态切换 top/content/bottom text,对应的设置文字大小和位置
 */
public final class StatusRoundView extends ConstraintLayout {
    public HashMap<Integer, View> _$_findViewCache;

    static {
        new Companion(null);
    }

    /**
     * Default-argument bridge: bit 2 of mask sets attrs to null and bit 4 sets defStyleAttr to 0;
     * the shorter constructors below pass masks 6 and 4.
     */
    public StatusRoundView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
                           DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setShowType(String type) {
        // type must not be null, since a switch on a null String throws NullPointerException; an
        // unknown type leaves layout and style unchanged.
        switch (type) {
            case "RidesShow":
                this.applyTopConstraints();
                this.setContentStyle("small");
                break;
            case "Show":
                this.applyTopConstraints();
                this.setContentStyle("small");
                break;
            // Only Rides centres the content and uses the 18sp normal style; the other three known
            // types pin it to the top with the 14sp small style.
            case "Rides":
                this.applyCenteredConstraints();
                this.setContentStyle("normal");
                break;
            case "Activity":
                this.applyTopConstraints();
                this.setContentStyle("small");
                break;
            default:
                break;
        }

    }

    public final void setClose(String content) {
        TextView bottomView = (TextView) this._$_findCachedViewById(R.id.view_bottom_tv);
        // Top and bottom texts become GONE, and the content is forced VISIBLE even if setTexts had
        // made it INVISIBLE.
        bottomView.setVisibility(View.GONE);
        TextView topView = (TextView) this._$_findCachedViewById(R.id.view_top_tv);
        topView.setVisibility(View.GONE);
        TextView contentView = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
        contentView.setVisibility(View.VISIBLE);
        this.applyCenteredConstraints();
        this.setContentStyle("error");
        TextView textView = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white; it stays until something else sets the
        // colour, since setTexts does not reset it.
        textView.setTextColor(-1);
        textView.setText(content);
        ImageView background = (ImageView) this._$_findCachedViewById(R.id.view_bg);
        if (background != null) {
            background.setImageResource(R.drawable.bg_c2c2c2_circle_border_2_white);
        }

    }

    public final void setLayoutVisible(boolean isOpen) {
        ConstraintLayout layout = (ConstraintLayout) this._$_findCachedViewById(R.id.status_round_con);
        // Toggles the inner status_round_con container rather than this view, so the outer view
        // keeps its own visibility.
        layout.setVisibility(isOpen ? VISIBLE : GONE);
    }

    /**
     * Sizes are in TypedValue.COMPLEX_UNIT_SP, so they follow the user's font scale.
     * An unknown style changes nothing.
     */
    private final void setContentStyle(String style) {
        switch (style) {
            case "small": {
                TextView it = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
                if (it != null) {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    TypefaceHelper helper = TypefaceHelper.INSTANCE;
                    Context context = it.getContext();
                    it.setTypeface(helper.getRegularTypeface(context));
                }
                break;
            }
            case "normal": {
                TextView it = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
                if (it != null) {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                    TypefaceHelper helper = TypefaceHelper.INSTANCE;
                    Context context = it.getContext();
                    it.setTypeface(helper.getRegularTypeface(context));
                }
                break;
            }
            // Bold is applied first. In a Chinese locale the size becomes 14sp and the bold face
            // set here remains; elsewhere it becomes 11sp and the regular face replaces it.
            case "error": {
                TextView it = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
                if (it != null) {
                    TypefaceHelper helper = TypefaceHelper.INSTANCE;
                    Context context = it.getContext();
                    it.setTypeface(helper.getBoldTypeface(context));
                    // 中文环境下字号更大
                    if (LanguageHelper.isChineseLocale()) {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                        helper.getBoldTypeface(it.getContext());
                    } else {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                        it.setTypeface(helper.getRegularTypeface(it.getContext()));
                    }
                }
                break;
            }
            default:
                break;
        }

    }

    public final void applyTopConstraints() {
        // offset comes from DensityUtils.a(18) and is used as the top margin below.
        int offset = DensityUtils.a(18);
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the container's current constraints, so applyTo only changes what is edited
        // for the content view.
        constraintSet.clone((ConstraintLayout) this._$_findCachedViewById(R.id.status_round_con));
        TextView clearView = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
        // Clearing first removes any centring set by applyCenteredConstraints, so only the
        // horizontal centring and the top link below apply.
        constraintSet.clear(clearView.getId());
        TextView centerView = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
        // 0 is ConstraintSet.PARENT_ID, anchoring the content view to the container itself.
        constraintSet.centerHorizontally(centerView.getId(), 0);
        // 内容顶部对齐父布局顶部，偏移 18dp
        TextView topView = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
        // 3 is ConstraintSet.TOP, linking the content's top to the parent's top.
        constraintSet.connect(topView.getId(), 3, 0, 3, offset);
        constraintSet.applyTo((ConstraintLayout) this._$_findCachedViewById(R.id.status_round_con));
    }

    public final void applyCenteredConstraints() {
        // Nothing is cleared here; the two centring calls reconnect the content view's horizontal
        // and vertical sides to the parent, with 0 again meaning the parent.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) this._$_findCachedViewById(R.id.status_round_con));
        TextView horizontalView = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
        constraintSet.centerHorizontally(horizontalView.getId(), 0);
        TextView verticalView = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
        constraintSet.centerVertically(verticalView.getId(), 0);
        constraintSet.applyTo((ConstraintLayout) this._$_findCachedViewById(R.id.status_round_con));
    }

    public final void setTexts(String topContent, String content, String bottomContent) {
        TextView topView = (TextView) this._$_findCachedViewById(R.id.view_top_tv);
        // Empty or null top and bottom texts become GONE and collapse their space, while an empty
        // content is only INVISIBLE and keeps its space.
        topView.setVisibility(TextUtils.isEmpty(topContent) ? GONE : VISIBLE);
        TextView contentView = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
        contentView.setVisibility(TextUtils.isEmpty(content) ? INVISIBLE : VISIBLE);
        TextView bottomView = (TextView) this._$_findCachedViewById(R.id.view_bottom_tv);
        bottomView.setVisibility(TextUtils.isEmpty(bottomContent) ? GONE : VISIBLE);
        TextView topText = (TextView) this._$_findCachedViewById(R.id.view_top_tv);
        topText.setText(topContent);
        TextView contentText = (TextView) this._$_findCachedViewById(R.id.view_content_tv);
        contentText.setText(content);
        TextView bottomText = (TextView) this._$_findCachedViewById(R.id.view_bottom_tv);
        bottomText.setText(bottomContent);
        // 三行文字都显示时底部文字缩小
        if (!TextUtils.isEmpty(topContent) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(bottomContent)) {
            TextView it = (TextView) this._$_findCachedViewById(R.id.view_bottom_tv);
            if (it != null) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
            }
        } else {
            // Any empty text gives 10sp; for ("A", "B", "") the bottom text is GONE but still
            // sized 10sp for a later call.
            TextView it = (TextView) this._$_findCachedViewById(R.id.view_bottom_tv);
            if (it != null) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            }
        }

        // Always restores the normal background, so a call after setClose replaces the close
        // background, but the white content colour from setClose stays.
        ImageView background = (ImageView) this._$_findCachedViewById(R.id.view_bg);
        if (background != null) {
            background.setImageResource(R.drawable.bg_0368d9_circle_border_2_white);
        }

    }

    public StatusRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as the parent, so the layout's children sit directly in it.
        LayoutInflater.from(context).inflate(R.layout.view_status_round, this, true);
    }

    public StatusRoundView(Context context) {
        // Mask 6 sets attrs to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    public StatusRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Lazy id cache; null lookups are stored and retried on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
