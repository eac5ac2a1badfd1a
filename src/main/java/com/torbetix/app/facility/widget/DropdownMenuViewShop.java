/*
 * Provides a drop-down panel that slides down from under a row of tab TextViews, showing a
 * RecyclerView with an optional confirm button over a dimmed background. selectTab is the entry
 * point: it restyles the old and new tabs, installs the given adapter, sets contentLayout and
 * calls show, while tapping the same tab, passing null, tapping the background or confirming calls
 * dismiss. show and dismiss post their work to the view's message queue and drive two AnimatorSets
 * that are reused across opens and closes. The close set's end listener hides the view, and show
 * only animates while the view is not visible, so a close must finish before the next open.
 */
package com.torbetix.app.facility.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbetix.app.R;

import androidx.core.content.ContextCompat;

import f.g.a.g.h.h.h_2;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import app.common.adapter.BaseRecyclerAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DropdownMenuViewShop extends RelativeLayout {
    /**
     * Maps boxed view ids to views found under this layout and is created lazily on the first
     * lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Stays null until selectTab sets it, and show and dismiss return at once while it is null, so
     * neither animates before a tab has been selected.
     */
    public View contentLayout;
    /**
     * Set to true when an open starts and to false when a close starts.
     */
    public boolean expanded;
    /**
     * Both sets run for 300 ms each. Their translation animators are added on first use and then
     * reused, so each set is only ever built up once.
     */
    public final AnimatorSet openSet = new AnimatorSet();
    public final AnimatorSet closeSet = new AnimatorSet();
    /**
     * Fade the background view in (alpha 0 to 1) and out (1 to 0). They are created once in the
     * constructor and joined to the open and close sets.
     */
    public ObjectAnimator showAlphaAnimator;
    public ObjectAnimator hideAlphaAnimator;
    /**
     * Slide contentLayout on translationY; each stays null until the first open or close builds
     * it.
     */
    private ObjectAnimator openTranslationAnimator;
    private ObjectAnimator closeTranslationAnimator;
    /**
     * The tab currently drawn bold with the up arrow. It is cleared by the close listener in
     * dismiss, unless another tab replaced it during the close.
     */
    public TextView selectedTab;
    /**
     * Set only when a tab is selected with confirmable true, so it keeps the last confirmable
     * adapter and that is what onDismiss receives even after a non-confirmable tab.
     */
    public BaseRecyclerAdapter<?> adapter;
    /**
     * Optional. When null, confirm and dismiss skip their callbacks.
     */
    public MenuListener confirmListener;

    static {
        // The Companion instance is created here and not stored.
        new Companion(null);
    }

    public interface MenuListener {
        /**
         * Called from the confirm button just before dismiss, which then also calls onDismiss, so
         * a confirm gives both callbacks in that order.
         */
        void onConfirm(BaseRecyclerAdapter<?> adapter);

        void onDismiss(BaseRecyclerAdapter<?> adapter);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Replaces any earlier listener; a null argument fails the Kotlin parameter check.
     */
    public final void setOnConfirmClickListener(MenuListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.confirmListener = listener;
    }

    public DropdownMenuViewShop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout and attaches it to this view, so the ids looked up below are
        // children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_dropdownmenu_shop_layou, this, true);
        // Tapping the dimmed background closes the menu
        findViewCacheById(R.id.dropDownMenuTransparentBgView).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        h_2.a(this, it);
                        dismiss();
                    }
                });
        // Both fades target the background view's alpha, so the dimming fades with the slide.
        showAlphaAnimator = ObjectAnimator.ofFloat(findViewCacheById(R.id.dropDownMenuTransparentBgView), "alpha", new float[]{0.0f, 1.0f});
        hideAlphaAnimator = ObjectAnimator.ofFloat(findViewCacheById(R.id.dropDownMenuTransparentBgView), "alpha", new float[]{1.0f, 0.0f});
        openSet.setDuration(300);
        closeSet.setDuration(300);
        // Hiding the whole view and the background when a close ends is what lets the next show
        // pass its visibility check. end() in show fires this at once.
        closeSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                setVisibility(View.GONE);
                View dropDownMenuTransparentBgView = findViewCacheById(R.id.dropDownMenuTransparentBgView);
                Intrinsics.checkNotNullExpressionValue(dropDownMenuTransparentBgView, "dropDownMenuTransparentBgView");
                dropDownMenuTransparentBgView.setVisibility(View.GONE);
            }
        });
    }

    public /* synthetic */ DropdownMenuViewShop(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each bit set in mask replaces its argument with a default: 2 gives null attrs and 4
        // gives defStyleAttr 0.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DropdownMenuViewShop(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs is null and defStyleAttr is 0.
        this(context, null, 0, 6, null);
    }

    public DropdownMenuViewShop(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and uses defStyleAttr 0.
        this(context, attrs, 0, 4, null);
    }

    /**
     * Opens the panel by sliding contentLayout down from one panel height above its place while
     * the background fades in.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public final void show() {

        // Ignores calls while an open is already running or before any tab has set contentLayout.
        if (openSet.isRunning() || contentLayout == null) {
            return;
        }

        // The open runs later from the message queue, not inside the caller, so a dismiss posted
        // earlier runs its close before this check.
        post(new Runnable() {
            @Override
            public void run() {
                // A close still running is finished at once, which hides the view, so the new
                // open below goes ahead.
                if (closeSet.isRunning()) {
                    closeSet.end();
                }
                // An already visible panel is not animated again. When selectTab swaps tabs on an
                // open panel, the new adapter shows in place with no slide.
                if (getVisibility() != View.VISIBLE) {

                    // Marks the selected tab as open: fake bold paint, a bold typeface and the up
                    // arrow.
                    if (selectedTab != null) {
                        TextView textView = selectedTab;
                        if (textView == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        TextPaint paint = textView.getPaint();
                        Intrinsics.checkNotNullExpressionValue(paint, "mSelectedTabTxt!!.paint");
                        paint.setFakeBoldText(true);

                        TextView textViewShop = selectedTab;
                        if (textViewShop != null) {
                            Typeface typefaceShop;
                            // A system typeface setting picks Typeface.DEFAULT_BOLD; otherwise
                            // TypefaceHelper supplies the app's bold font.
                            if (LanguageHelper.useSystemTypeface()) {
                                typefaceShop = Typeface.DEFAULT_BOLD;
                            } else {
                                TypefaceHelper helper = TypefaceHelper.INSTANCE;
                                Context context = getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "context");
                                typefaceShop = helper.getBoldTypeface(context);
                            }
                            textViewShop.setTypeface(typefaceShop);
                        }

                        TextView textView1 = selectedTab;
                        if (textView1 == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        textView1.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.arrow_up), null);
                    }
                    // The view and the background must be visible before the set starts, or the
                    // slide and fade would not be seen.
                    setVisibility(View.VISIBLE);
                    View dropDownMenuTransparentBgView = findViewCacheById(R.id.dropDownMenuTransparentBgView);
                    Intrinsics.checkNotNullExpressionValue(dropDownMenuTransparentBgView, "dropDownMenuTransparentBgView");
                    dropDownMenuTransparentBgView.setVisibility(View.VISIBLE);
                    View view = contentLayout;
                    float[] fArr = new float[2];
                    View view2 = contentLayout;
                    if (view2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Starts one full panel height above its resting place. For a 600 px panel,
                    // translationY goes from -600 to 0.
                    fArr[0] = (float) (-view2.getHeight());
                    fArr[1] = 0.0f;
                    // The translation animator is built and added to openSet on the first open
                    // only; later opens update its target and values.
                    if (openTranslationAnimator == null) {
                        ObjectAnimator openAnimator = ObjectAnimator.ofFloat(view, "translationY", fArr);
                        Intrinsics.checkNotNullExpressionValue(openAnimator, "openAnimator");
                        openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        openTranslationAnimator = openAnimator;
                        openSet.playTogether(new Animator[]{openAnimator, showAlphaAnimator});
                    } else {
                        openTranslationAnimator.setTarget(view);
                        openTranslationAnimator.setFloatValues(fArr);
                    }
                    // expanded is set right after start, not when the slide ends.
                    openSet.start();
                    expanded = true;
                }
            }
        });
    }

    /**
     * Shows the menu for a tab. A null tab or the tab already selected closes the menu. Any other
     * tab becomes selected, and the previous tab goes back to its plain style.
     */
    public final void selectTab(final TextView textView, final BaseRecyclerAdapter<?> adapter, final Boolean confirmable) {
        if (textView != null) {
            // Tapping the open tab again acts as a toggle and closes the menu.
            if (Intrinsics.areEqual(selectedTab, textView)) {
                dismiss();
            } else {
                // Undoes the previous tab's open style: normal paint, regular typeface and the
                // down arrow.
                if (selectedTab != null) {
                    TextView textView1 = selectedTab;
                    if (textView1 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    TextPaint paint = textView1.getPaint();
                    Intrinsics.checkNotNullExpressionValue(paint, "mSelectedTabTxt!!.paint");
                    paint.setFakeBoldText(false);
                    TextView textViewShop = selectedTab;
                    if (textViewShop != null) {
                        Typeface typefaceShop;
                        if (LanguageHelper.useSystemTypeface()) {
                            typefaceShop = Typeface.DEFAULT;
                        } else {
                            TypefaceHelper helper = TypefaceHelper.INSTANCE;
                            Context context = getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "context");
                            typefaceShop = helper.getRegularTypeface(context);
                        }
                        textViewShop.setTypeface(typefaceShop);
                    }
                    TextView textView3 = selectedTab;
                    if (textView3 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    textView3.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.arrow_down), null);
                }

                selectedTab = textView;
                LinearLayout linearLayout = (LinearLayout) findViewCacheById(R.id.layout);
                // Raises the menu layout above its siblings, so it draws and takes touches over
                // other children of this view.
                linearLayout.bringToFront();
                Intrinsics.checkNotNullExpressionValue(linearLayout, "layout");
                linearLayout.setVisibility(View.VISIBLE);

                TextPaint paint = textView.getPaint();
                Intrinsics.checkNotNullExpressionValue(paint, "textView.paint");
                paint.setFakeBoldText(true);

                Typeface typefaceShop;
                if (LanguageHelper.useSystemTypeface()) {
                    typefaceShop = Typeface.DEFAULT_BOLD;
                } else {
                    TypefaceHelper helper = TypefaceHelper.INSTANCE;
                    Context context = getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    typefaceShop = helper.getBoldTypeface(context);
                }
                textView.setTypeface(typefaceShop);


                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.arrow_up), null);

                // A one-column vertical staggered grid, so items are stacked in a single list.
                StaggeredGridLayoutManager sfl = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                final RecyclerView recyclerView = (RecyclerView) findViewCacheById(R.id.dropDownMenuRecyclerView);
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(sfl);
                }
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }

                // Only an explicit true shows the confirm button. A null or false Boolean hides it
                // and leaves the adapter field unchanged.
                if (Intrinsics.areEqual(confirmable, true)) {
                    this.adapter = adapter;
                    TextView confirmView = (TextView) findViewCacheById(R.id.confirmView);
                    Intrinsics.checkNotNullExpressionValue(confirmView, "confirmView");
                    confirmView.setVisibility(View.VISIBLE);
                    ((TextView) findViewCacheById(R.id.confirmView)).setOnClickListener(new OnClickListener() {

                        // The listener is replaced on each confirmable selection and passes the
                        // adapter of the tab selected then. Dismiss follows, which also calls
                        // onDismiss.
                        public final void onClick(View view) {
                            h_2.a(this, view);
                            if (confirmListener != null) {
                                MenuListener menuListener = confirmListener;
                                if (menuListener != null) {
                                    menuListener.onConfirm(adapter);
                                }
                            }
                            dismiss();
                        }
                    });


                } else {
                    TextView confirmView2 = (TextView) findViewCacheById(R.id.confirmView);
                    Intrinsics.checkNotNullExpressionValue(confirmView2, "confirmView");
                    confirmView2.setVisibility(View.GONE);
                }
                // Set before show, because show returns early while contentLayout is null.
                contentLayout =(LinearLayout) findViewCacheById(R.id.layout);
                show();
            }
        } else {
            // A null tab only closes the menu.
            dismiss();
        }
    }

    /**
     * Closes the panel by sliding contentLayout up by its own height while the background fades
     * out. The end listener on closeSet then hides the view.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public final void dismiss() {


        // onDismiss fires on every call, before the checks below, even when no close animation
        // will start.
        if (confirmListener != null) {
            MenuListener menuListener = confirmListener;
            if (menuListener != null) {
                menuListener.onDismiss(adapter);
            }
        }

        // A second dismiss during a running close, or one before any tab was selected, starts no
        // new close.
        if (closeSet.isRunning() || contentLayout == null) {
            return;
        }

        post(new Runnable() {

            @Override
            public void run() {

                View view = contentLayout;
                float[] fArr = new float[2];
                fArr[0] = 0.0f;
                View view2 = contentLayout;
                if (view2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Ends one full height above its resting place. For a 600 px panel, translationY
                // goes from 0 to -600.
                fArr[1] = (float) -view2.getHeight();
                // The translation animator is added to closeSet on the first close only; later
                // closes update its target and values.
                if (closeTranslationAnimator == null) {
                    ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(view, "translationY", fArr);
                    Intrinsics.checkNotNullExpressionValue(closeAnimator, "closeAnimator");
                    closeAnimator.setInterpolator(new DecelerateInterpolator());
                    closeTranslationAnimator = closeAnimator;
                    closeSet.playTogether(new Animator[]{closeAnimator, hideAlphaAnimator});
                } else {
                    closeTranslationAnimator.setTarget(view);
                    closeTranslationAnimator.setFloatValues(fArr);
                }
                // This reuses the shared closeSet, whose constructor listener will later set the
                // view to GONE.
                closeSet.start();
                expanded = false;
                // A listener is added to the shared closeSet on every dismiss and removes itself
                // when that close ends. It resets the style of the tab being closed and clears
                // selectedTab, unless another tab was selected meanwhile.
                final TextView closingTab = selectedTab;
                closeSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Intrinsics.checkNotNullParameter(animation, "animation");
                        closeSet.removeListener(this);
                        if (selectedTab != null && selectedTab == closingTab) {
                            TextView textView = selectedTab;
                            if (textView == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            TextPaint paint = textView.getPaint();
                            Intrinsics.checkNotNullExpressionValue(paint, "mSelectedTabTxt!!.paint");
                            paint.setFakeBoldText(false);

                            TextView textViewShop = selectedTab;
                            if (textViewShop != null) {
                                Typeface typefaceShop;
                                if (LanguageHelper.useSystemTypeface()) {
                                    typefaceShop = Typeface.DEFAULT;
                                } else {
                                    TypefaceHelper helper = TypefaceHelper.INSTANCE;
                                    Context context = getContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "context");
                                    typefaceShop = helper.getRegularTypeface(context);
                                }
                                textViewShop.setTypeface(typefaceShop);
                            }

                            TextView textView3 = selectedTab;
                            if (textView3 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            textView3.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.arrow_down), null);
                            // Clearing the tab here means the next selectTab on that same tab
                            // opens the menu again instead of closing it.
                            selectedTab = null;
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        Intrinsics.checkNotNullParameter(animation, "animation");
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        Intrinsics.checkNotNullParameter(animation, "animation");
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        Intrinsics.checkNotNullParameter(animation, "animation");
                    }
                });
            }
        });
    }

    // Looks up a child view by id, caching the result
    public View findViewCacheById(int id) {
        // The map is created on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        // A null result is also put in the map, but get still returns null, so ids that are not
        // found are searched again on every call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
