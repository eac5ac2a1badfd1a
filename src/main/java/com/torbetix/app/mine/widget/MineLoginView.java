/*
 * A header view that inflates view_mine_login, sets fonts on its nickname and secondary text, and
 * links a click on the message icon to an optional MsgListener. The click goes through
 * MsgClickAction, which reads msgListener only when it fires. A listener set after construction
 * therefore still gets clicks, and a null listener makes the click do nothing. The other setters
 * change the new-message badge, the member flag text and background, the nickname color and two
 * icons, each finding its child through the same cached lookup.
 */
package com.torbetix.app.mine.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.extensions.ViewUtilsKt;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class MineLoginView extends ConstraintLayout {
    /**
     * Null until setOnMsgListener is called; it can be replaced or set back to null at any time.
     */
    public MineLoginView.MsgListener msgListener;

    public void setOnMsgListener(MineLoginView.MsgListener listener) {
        this.msgListener = listener;
    }

    // Fills in default arguments selected by the mask bits.
    public MineLoginView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 drops attrs and bit 4 drops defStyle, so mask 4 from the two-argument constructor
        // keeps attrs and uses defStyle 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public MineLoginView(Context context) {
        this(context, null, 0, 6, null);
    }

    public MineLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public MineLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come first, since every lookup below reads children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_mine_login, this, true);
        AppCompatImageView msgImg = (AppCompatImageView) this.findViewCached(R.id.view_mine_login_msg);
        if (msgImg != null) {
            // The click action is attached only if the layout has the message icon.
            ViewUtilsKt.onClick2(msgImg, 1000L, new MineLoginView.MsgClickAction());
        }

        TextView nicknameTxt = (TextView) this.findViewCached(R.id.view_mine_login_nickname);
        if (nicknameTxt != null) {
            // With the system font the nickname is bold and the secondary text is regular;
            // otherwise each takes a font from TypefaceHelper.
            nicknameTxt.setTypeface(LanguageHelper.useSystemFont() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.c(context));
        }

        TextView moreTxt = (TextView) this.findViewCached(R.id.view_mine_login_more);
        if (moreTxt != null) {
            moreTxt.setTypeface(LanguageHelper.useSystemFont() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.a(context));
        }

    }

    public final void setNewMsgVisible(boolean visible) {
        AsyncImageView newMsgImg = (AsyncImageView) this.findViewCached(R.id.view_mine_login_new_msg);
        if (newMsgImg != null) {
            // INVISIBLE is used rather than GONE, so the space is kept and nearby views do not
            // shift when the badge toggles.
            newMsgImg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

    }

    // Fills in default arguments selected by the mask bits.
    public static void setMemberFlag$default(MineLoginView view, String flagText, boolean allowUpgrade, int mask, Object marker) {
        // Bit 1 resets flagText to null and bit 2 resets allowUpgrade to false, so mask 3 calls
        // setMemberFlag(null, false).
        if ((mask & 1) != 0) {
            flagText = null;
        }

        if ((mask & 2) != 0) {
            allowUpgrade = false;
        }

        view.setMemberFlag(flagText, allowUpgrade);
    }

    /**
     * A null flagText is passed straight to setText, and the background follows only allowUpgrade.
     */
    public final void setMemberFlag(String flagText, boolean allowUpgrade) {
        // Unlike the constructor, this uses the child without a null check, so member_flag must
        // exist in the layout.
        AppTextView tvMemberFlag = (AppTextView) this.findViewCached(R.id.member_flag);
        tvMemberFlag.setText(flagText);
        AppTextView drawable = (AppTextView) this.findViewCached(R.id.member_flag);
        Drawable background;
        if (allowUpgrade) {
            background = ContextCompat.getDrawable(this.getContext(), R.drawable.bg_theme_radius_2);
        } else {
            background = ContextCompat.getDrawable(this.getContext(), R.drawable.bg_757575_radius_2);
        }

        drawable.setBackgroundDrawable(background);
    }

    /**
     * These setters also use their child directly and assume each id exists in the inflated
     * layout.
     */
    public final void setNickNameTextColor(int color) {
        ((TextView) this.findViewCached(R.id.view_mine_login_nickname)).setTextColor(color);
    }

    public final void setMessageIcon(Drawable drawable) {
        ((AppCompatImageView) this.findViewCached(R.id.view_mine_login_msg)).setImageDrawable(drawable);
    }

    public final void setMessageImageResource(int resId) {
        ((AppCompatImageView) this.findViewCached(R.id.view_mine_login_msg)).setImageResource(resId);
    }

    public final void setJiantouIcon(Drawable drawable) {
        ((ImageView) this.findViewCached(R.id.view_mine_login_jiantou)).setImageDrawable(drawable);
    }

    public final void setJiantouImageResource(int resId) {
        ((ImageView) this.findViewCached(R.id.view_mine_login_jiantou)).setImageResource(resId);
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null lookup is stored but reads as a miss, so an absent id is searched again on each
        // call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static accessor that the inner MsgClickAction uses to read the enclosing view's listener.
     */
    public static final MineLoginView.MsgListener getMsgListener(MineLoginView view) {
        return view.msgListener;
    }

    public HashMap viewCache;

    final class MsgClickAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            // Returns Unit so the action fits the Function0 shape that onClick2 takes.
            this.notifyMsgClick();
            return Unit.INSTANCE;
        }

        public final void notifyMsgClick() {
            MineLoginView.MsgListener listener = MineLoginView.getMsgListener(MineLoginView.this);
            if (listener != null) {
                listener.onMsgClick();
            }
        }

        public MsgClickAction() {
            // Arity 0 matches Function0.
            super(0);
        }
    }

    public interface MsgListener {
        void onMsgClick();
    }
}
