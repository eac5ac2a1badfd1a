/*
 * A bottom-sheet style overlay that lists price detail rows for a room order, sliding its panel up
 * over a fading background. show() makes the view visible, plays the open AnimatorSet and loads
 * the response's detail list, and hide() plays the close set. When the close ends, the view is
 * hidden and the listener hears onClose. Both methods post their work to the view's queue and
 * share reusable sets, fade animators and lazily built slide animators. setData can also refresh
 * the list directly without animating.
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

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.hotel.model.HotelPriceDetail;
import com.torbetix.app.hotel.model.HotelPriceResponse;

import f.g.a.g.h.h.ClickTracker;
import app.util.DensityUtils;
import app.common.adapter.ItemSpaceDecoration;
import app.extensions.RecyclerViewExtKt;
import app.hotel.roomorder.OrderData;
import app.hotel.roomorder.RoomOrderAdapter;

import java.util.HashMap;
import java.util.List;

public final class RoomOrderDialogView extends RelativeLayout {

    /**
     * Milliseconds, applied to both sets and so to every animation inside them.
     */
    private static final long ANIMATION_DURATION = 150;
    private boolean isOpen;
    private RoomOrderAdapter adapter;
    private View layoutView;
    private final AnimatorSet openAnimatorSet = new AnimatorSet();
    private final AnimatorSet closeAnimatorSet = new AnimatorSet();
    private ObjectAnimator showAlphaAnimator;
    private ObjectAnimator hideAlphaAnimator;
    private OnStateChangeListener stateChangeListener;
    private ObjectAnimator openTranslationAnimator;
    private ObjectAnimator closeTranslationAnimator;

    public interface OnStateChangeListener{
        void onOpen();
        void onClose();
    }

    public final void setOnStateChangeListener(OnStateChangeListener listener){
        this.stateChangeListener = listener;
    }

    public RoomOrderDialogView(Context context) {
        this(context,null);
    }

    public RoomOrderDialogView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoomOrderDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflated into this view so its children can be found through getCachedView.
        LayoutInflater.from(context).inflate(R.layout.view_room_order_detail_dialog, this, true);

        // A tap on the dimmed background closes the dialog, as the close button does.
        getCachedView(R.id.dropDownMenuTransparentBgView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(this, v);
                hide();
            }
        });

        //init animator
        showAlphaAnimator = ObjectAnimator.ofFloat(getCachedView(R.id.dropDownMenuTransparentBgView),"alpha",0f,1f);
        hideAlphaAnimator = ObjectAnimator.ofFloat(getCachedView(R.id.dropDownMenuTransparentBgView),"alpha",1f,0f);
        openAnimatorSet.setDuration(ANIMATION_DURATION);
        closeAnimatorSet.setDuration(ANIMATION_DURATION);
        // This end handler stays for the view's lifetime; it runs alongside the one added on the
        // first close, and both set the same views GONE.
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

        adapter = new RoomOrderAdapter((RecyclerView) getCachedView(R.id.recyclerView));
        RecyclerViewExtKt.setupRecyclerView$default((RecyclerView) getCachedView(R.id.recyclerView),adapter,null,false,6,null);
        int space = DensityUtils.dpToPx(20);
        ((RecyclerView) getCachedView(R.id.recyclerView)).addItemDecoration(new ItemSpaceDecoration(0,0, space, space));
    }

    @SuppressLint({"ObjectAnimatorBinding", "SetTextI18n"})
    public final void show(HotelPriceResponse priceInfo){
        ((LinearLayout) getCachedView(R.id.layout)).bringToFront();
        getCachedView(R.id.layout).setVisibility(View.VISIBLE);
        // The panel is stored here before posting, which is what lets hide() act once show has
        // been called.
        layoutView = getCachedView(R.id.layout);


        // A repeated show during the open animation is ignored.
        if(openAnimatorSet.isRunning() || layoutView == null){
            //animation running or no layout yet: nothing to do
        }else{
            post(new Runnable() {
                @Override
                public void run() {
                    // Cancelling a running close fires its end handlers, which hide this view, so
                    // the visibility check below reopens it.
                    if(closeAnimatorSet.isRunning()){
                        closeAnimatorSet.cancel();
                    }
                    // If the view is already visible, nothing changes, including the list.
                    if(getVisibility() != View.VISIBLE){
                        setVisibility(VISIBLE);
                        getCachedView(R.id.dropDownMenuTransparentBgView).setVisibility(View.VISIBLE);
                        if(openTranslationAnimator == null){
                            // For a panel 400px tall, translationY animates from 400 to 0 over 150
                            // ms.
                            ObjectAnimator openAnimator = ObjectAnimator.ofFloat(layoutView,"translationY", layoutView.getHeight(),0);
                            openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            openAnimatorSet.playTogether(openAnimator,showAlphaAnimator);
                            openTranslationAnimator = openAnimator;
                        }else{
                            openTranslationAnimator.setFloatValues(layoutView.getHeight(),0);
                        }
                        openAnimatorSet.start();
                        isOpen = true;

                        if(stateChangeListener != null){
                            stateChangeListener.onOpen();
                        }

                        // A null response or a null detail list leaves the previous rows in place.
                        // Passing the details to setData works because HotelPriceDetail is
                        // accepted as an OrderData.
                        if(priceInfo != null){
                            List<HotelPriceDetail> priceDetails = priceInfo.getDetail();
                            if(priceDetails != null){
                                setData(priceDetails);
                            }
                        }
                    }
                }
            });
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void hide(){
        // Does nothing while a close is playing or before show() has stored the panel.
        if(closeAnimatorSet.isRunning() || layoutView == null){
            //do nothing
        }else{
            post(new Runnable() {
                @Override
                public void run() {
                    if(closeTranslationAnimator == null){
                        ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(layoutView,"translationY", 0,layoutView.getHeight());
                        closeAnimator.setInterpolator(new DecelerateInterpolator());
                        // The end handler is added only with the first slide animator, so onClose
                        // is registered once and not again on later closes.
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
                        closeAnimatorSet.playTogether(closeAnimator,hideAlphaAnimator);
                        closeTranslationAnimator = closeAnimator;
                    }else{
                        // Later closes reuse the animator and only refresh its end value, for
                        // example 0 to 400 for a 400px panel.
                        closeTranslationAnimator.setFloatValues(0,layoutView.getHeight());
                    }
                    closeAnimatorSet.start();
                    isOpen = false;
                }
            });
        }
    }

    /**
     * The unchecked cast lets the adapter take the wildcard list, and the full list is then
     * redrawn.
     */
    public final void setData(List<? extends OrderData> data){
        adapter.setData((List<OrderData>) data);
        adapter.notifyDataSetChanged();
    }

    private HashMap viewCache;

    /**
     * Caches each findViewById result by id. A missing id stores null, so that lookup repeats on
     * every call.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View returnView = (View) this.viewCache.get(Integer.valueOf(i));
        if (returnView == null) {
            returnView = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), returnView);
        }
        return returnView;
    }

    static {
        // Builds one empty Companion at class load without keeping it.
        new Companion();
    }

    public static final class Companion {
    }
}
