/*
 * A bottom-sheet style overlay that lists refund products, shows an optional total service fee
 * line and a title, and slides its panel up over a fading background. show() fills the panel and
 * plays the open set, while hide() plays the close set and hides the whole view when it ends. Both
 * paths post their work to the view's queue and share the same reusable AnimatorSets, fade
 * animators and lazily built slide animators. show() must run before hide() can do anything, since
 * hide() needs the panel reference that show() stores.
 */
package com.torbetix.app.hotel.widget.dialogView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.util.CodeUtil;
import app.util.DensityUtils;
import app.common.adapter.ItemSpaceDecoration;
import app.extensions.RecyclerViewExtKt;
import app.hotel.adapter.BookingProduct;
import app.hotel.roomorder.RefundProductAdapter;
import f.g.a.g.h.h.ClickTracker;

import java.util.HashMap;
import java.util.List;

public final class HotelRefundDialogView extends RelativeLayout {
    /**
     * Milliseconds, applied to both animator sets.
     */
    private static final long ANIMATION_DURATION = 150;
    /**
     * True from the moment an open animation starts until a close animation starts.
     */
    private boolean isOpen;
    private RefundProductAdapter adapter;
    private View layoutView;
    private final AnimatorSet openAnimatorSet = new AnimatorSet();
    private final AnimatorSet closeAnimatorSet = new AnimatorSet();
    private ObjectAnimator showAlphaAnimator;
    private ObjectAnimator hideAlphaAnimator;
    private OnStateChangeListener stateChangeListener;
    /**
     * Built on the first open; after that only its start value is refreshed to the panel's current
     * height.
     */
    private ObjectAnimator openTranslationAnimator;
    private ObjectAnimator closeTranslationAnimator;

    public interface OnStateChangeListener{
        void onOpen();
        void onClose();
    }

    /**
     * Replaces any earlier listener; null is allowed because every callback site checks for it.
     */
    public final void setOnStateChangeListener(OnStateChangeListener listener){
        this.stateChangeListener = listener;
    }

    public HotelRefundDialogView(Context context) {
        this(context,null);
    }

    public HotelRefundDialogView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HotelRefundDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attaching to this view makes the inflated children reachable through findViewById in
        // getCachedView.
        LayoutInflater.from(context).inflate(R.layout.view_hotel_refund_detail_dialog, this, true);

        // Tapping the dimmed background closes the dialog, the same as the close button below.
        getCachedView(R.id.dropDownMenuTransparentBgView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(this, v);
                hide();
            }
        });

        //init animator
        showAlphaAnimator = ObjectAnimator.ofFloat(getCachedView(R.id.dropDownMenuTransparentBgView),"alpha",0f,1f);
        // The fade animators are built once and reused; each open or close pairs them with a slide
        // animator set to the panel's height at that moment.
        hideAlphaAnimator = ObjectAnimator.ofFloat(getCachedView(R.id.dropDownMenuTransparentBgView),"alpha",1f,0f);
        // A set's duration overrides its children's, so the slide and the fade both run for 150
        // ms.
        openAnimatorSet.setDuration(ANIMATION_DURATION);
        closeAnimatorSet.setDuration(ANIMATION_DURATION);
        closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                getCachedView(R.id.dropDownMenuTransparentBgView).setVisibility(GONE);
            }
        });

        getCachedView(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(this, v);
                hide();
            }
        });

        // The adapter gets the recycler view it serves, and the list spaces its items by 20dp
        // converted to pixels.
        adapter = new RefundProductAdapter((RecyclerView) getCachedView(R.id.recyclerView));
        RecyclerViewExtKt.setupRecyclerView$default((RecyclerView) getCachedView(R.id.recyclerView),adapter,null,false,6,null);
        int space = DensityUtils.dpToPx(20);
        ((RecyclerView) getCachedView(R.id.recyclerView)).addItemDecoration(new ItemSpaceDecoration(0,0, space, space));
    }

    /**
     * Uses the default dialog title string; data and fee follow the same rules as the
     * three-argument show.
     */
    public final void show(List<? extends BookingProduct> data, String totalServiceFee){
        show(data,totalServiceFee,CodeUtil.getString(R.string.hotel_room_order_detail_dialog));
    }


    @SuppressLint({"ObjectAnimatorBinding", "SetTextI18n"})
    public final void show(List<? extends BookingProduct> data, String totalServiceFee,String title){
        ((LinearLayout) getCachedView(R.id.layout)).bringToFront();
        // The panel is made visible and stored in layoutView outside the posted task, so a hide()
        // called straight after can already find it.
        getCachedView(R.id.layout).setVisibility(View.VISIBLE);
        layoutView = getCachedView(R.id.layout);


        // A show while the open animation is still playing is ignored, so fast repeated taps do
        // not restart it.
        if(openAnimatorSet.isRunning() || layoutView == null){
            //animation running or no layout yet: nothing to do
        }else{
            post(new Runnable() {
                @Override
                public void run() {
                    // Cancelling a close fires its end handler, which sets this view GONE and
                    // calls onClose, so the visibility check below then sees a hidden view and
                    // reopens it.
                    if(closeAnimatorSet.isRunning()){
                        closeAnimatorSet.cancel();
                    }
                    // When the view is already visible nothing happens, so the title, fee and list
                    // are not refreshed by a second show.
                    if(getVisibility() != View.VISIBLE){
                        setVisibility(VISIBLE);
                        getCachedView(R.id.dropDownMenuTransparentBgView).setVisibility(View.VISIBLE);
                        if(openTranslationAnimator == null){
                            // For a panel 600px tall the slide runs translationY from 600 to 0,
                            // starting fully below its resting place.
                            openTranslationAnimator = ObjectAnimator.ofFloat(layoutView,"translationY", layoutView.getHeight(),0);
                            openTranslationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            openAnimatorSet.playTogether(openTranslationAnimator,showAlphaAnimator);
                        }else{
                            openTranslationAnimator.setFloatValues(layoutView.getHeight(),0);
                        }
                        openAnimatorSet.start();
                        isOpen = true;

                        // The listener hears onOpen when the animation starts, not when it
                        // finishes.
                        if(stateChangeListener != null){
                            stateChangeListener.onOpen();
                        }

                        // The fee row is hidden first, then the branch below decides its final
                        // visibility.
                        ConstraintLayout layoutAllRefund = (ConstraintLayout) getCachedView(R.id.layout_all_refund);
                        if(layoutAllRefund != null){
                            layoutAllRefund.setVisibility(View.GONE);
                        }

                        TextView serviceFee = (TextView) getCachedView(R.id.all_service_fee);
                        // Only these exact strings count as no fee; "12.50" shows the formatted
                        // fee, while "0.000" would still show. totalServiceFee must be non-null.
                        if(totalServiceFee.isEmpty() || "0".equals(totalServiceFee) || "0.0".equals(totalServiceFee) || "0.00".equals(totalServiceFee) ){
                            //no need to show
                            ConstraintLayout ll = (ConstraintLayout) getCachedView(R.id.layout_all_refund);
                            if(ll != null ){
                                ll.setVisibility(View.GONE);
                            }
                        }else{
                            ConstraintLayout ll = (ConstraintLayout) getCachedView(R.id.layout_all_refund);
                            if(ll != null ){
                                ll.setVisibility(View.VISIBLE);
                            }
                            serviceFee.setText(CodeUtil.getFormattedString(R.string.refund_choose_product_service_fee_menu_all_unit,totalServiceFee));
                        }

                        // title must be non-null; an empty title keeps whatever title the panel
                        // already shows.
                        if(title.length() > 0 ){
                            AppTextView titleView = (AppTextView) getCachedView(R.id.dialogTitle);
                            if(titleView != null){
                                titleView.setText(title);
                            }
                        }

                        // The wildcard list is cast unchecked so the adapter can take it, then the
                        // whole list is redrawn.
                        adapter.setData((List<BookingProduct>) data);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void hide(){
        // Skips when a close is already playing or when show() has never stored the panel.
        if(closeAnimatorSet.isRunning() || layoutView == null){
            //do nothing
        }else{
            post(new Runnable() {
                @Override
                public void run() {
                    if(closeTranslationAnimator == null){
                        // The slide runs the other way, for example from 0 to 600 for a 600px
                        // panel, pushing the panel below its resting place.
                        closeTranslationAnimator = ObjectAnimator.ofFloat(layoutView,"translationY", 0,layoutView.getHeight());
                        closeTranslationAnimator.setInterpolator(new DecelerateInterpolator());
                        // playTogether adds to the reused set, so the slide and fade are added
                        // once and always finish together after ANIMATION_DURATION.
                        closeAnimatorSet.playTogether(closeTranslationAnimator,hideAlphaAnimator);
                    }else{
                        closeTranslationAnimator.setFloatValues(0,layoutView.getHeight());
                    }
                    // Clearing the listeners first, including the one from the constructor, leaves
                    // only the handler added next. onClose then fires once per close, even when
                    // show() cuts the close short by cancelling it.
                    closeAnimatorSet.removeAllListeners();
                    closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setVisibility(GONE);
                            getCachedView(R.id.dropDownMenuTransparentBgView).setVisibility(GONE);
                            if(stateChangeListener != null){
                                stateChangeListener.onClose();
                            }
                        }
                    });
                    closeAnimatorSet.start();
                    // Set as the close starts, not when it ends.
                    isOpen = false;
                }
            });
        }
    }

    private HashMap viewCache;

    /**
     * Looks an id up once with findViewById and reuses the result; for example, the second request
     * for the close button returns the stored view without searching again.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View returnView = (View) this.viewCache.get(Integer.valueOf(i));
        // A missing view is stored as null, which reads back as a miss, so each later request
        // searches again and still returns null.
        if (returnView == null) {
            returnView = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), returnView);
        }
        return returnView;
    }

    static {
        // Creates one Companion when the class loads; the instance is not kept.
        new Companion();
    }

    public static final class Companion {
    }
}
