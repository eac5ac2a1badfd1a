/*
 * Fills a three-line step list with texts chosen by a code string. The constructor inflates the
 * step layout into this ConstraintLayout. setData then picks one of three string sets and writes
 * them to the views text1, text2 and text3, which it finds through findCachedViewById and its
 * viewCache map. The codes "1", "2" and "3" select the exchange, update and refund texts, and null
 * or any other code falls back to the refund texts.
 */
package com.torbetix.app.order.refund.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.util.AppNative;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ResultSucessStepView extends ConstraintLayout {

    /**
     * Maps boxed view ids to views. findCachedViewById creates it on first use and fills it.
     */
    public HashMap viewCache;

    /**
     * Each matched case writes all three lines and then returns, so the code below runs only for
     * null or an unmatched value. For example, "4" shows the same texts as "3". A missing text1,
     * text2 or text3 view makes the not-null check throw.
     */
    public final void setData(final String from) {
        if (from != null) {
            // A switch on a String compares with equals. The null check above is required because
            // switching on null throws NullPointerException.
            switch (from) {
                case "1":
                    AppTextView exchangeStepText = (AppTextView) findCachedViewById(R.id.text1);
                    Intrinsics.checkExpressionValueIsNotNull(exchangeStepText, "text1");
                    exchangeStepText.setText(AppNative.getText(R.string.exchange_sucess_step_1));
                    exchangeStepText = (AppTextView) findCachedViewById(R.id.text2);
                    Intrinsics.checkExpressionValueIsNotNull(exchangeStepText, "text2");
                    exchangeStepText.setText(AppNative.getText(R.string.exchange_sucess_step_2));
                    exchangeStepText = (AppTextView) findCachedViewById(R.id.text3);
                    Intrinsics.checkExpressionValueIsNotNull(exchangeStepText, "text3");
                    exchangeStepText.setText(AppNative.getText(R.string.exchange_sucess_step_3));
                    return;
                case "2":
                    AppTextView updateStepText = (AppTextView) findCachedViewById(R.id.text1);
                    Intrinsics.checkExpressionValueIsNotNull(updateStepText, "text1");
                    updateStepText.setText(AppNative.getText(R.string.update_sucess_step_1));
                    updateStepText = (AppTextView) findCachedViewById(R.id.text2);
                    Intrinsics.checkExpressionValueIsNotNull(updateStepText, "text2");
                    updateStepText.setText(AppNative.getText(R.string.update_sucess_step_2));
                    updateStepText = (AppTextView) findCachedViewById(R.id.text3);
                    Intrinsics.checkExpressionValueIsNotNull(updateStepText, "text3");
                    updateStepText.setText(AppNative.getText(R.string.update_sucess_step_3));
                    return;
                case "3":
                    AppTextView refundStepText = (AppTextView) findCachedViewById(R.id.text1);
                    Intrinsics.checkExpressionValueIsNotNull(refundStepText, "text1");
                    refundStepText.setText(AppNative.getText(R.string.refund_sucess_step_1));
                    refundStepText = (AppTextView) findCachedViewById(R.id.text2);
                    Intrinsics.checkExpressionValueIsNotNull(refundStepText, "text2");
                    refundStepText.setText(AppNative.getText(R.string.refund_sucess_step_2));
                    refundStepText = (AppTextView) findCachedViewById(R.id.text3);
                    Intrinsics.checkExpressionValueIsNotNull(refundStepText, "text3");
                    refundStepText.setText(AppNative.getText(R.string.refund_sucess_step_3));
                    return;
            }
        }

        // Fallback for a null from or any value other than "1", "2" and "3". It writes the same
        // refund texts as case "3".
        AppTextView stepText = (AppTextView) findCachedViewById(R.id.text1);
        Intrinsics.checkExpressionValueIsNotNull(stepText, "text1");
        stepText.setText(AppNative.getText(R.string.refund_sucess_step_1));
        stepText = (AppTextView) findCachedViewById(R.id.text2);
        Intrinsics.checkExpressionValueIsNotNull(stepText, "text2");
        stepText.setText(AppNative.getText(R.string.refund_sucess_step_2));
        stepText = (AppTextView) findCachedViewById(R.id.text3);
        Intrinsics.checkExpressionValueIsNotNull(stepText, "text3");
        stepText.setText(AppNative.getText(R.string.refund_sucess_step_3));
    }

    /**
     * Applies the default arguments selected by the bit mask.
     */
    public ResultSucessStepView(final Context context, final AttributeSet attributeSet, final int defStyleAttr, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Bit 2 sets attributeSet to null and bit 4 sets defStyleAttr to 0. Mask 6 applies both,
        // and mask 4 only the style.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ResultSucessStepView(final Context context) {
        // Mask 6 gives no attributes and style 0.
        this(context, null, 0, 6, null);
    }

    public ResultSucessStepView(final Context context, final AttributeSet attributeSet) {
        // Mask 4 keeps attributeSet and uses style 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ResultSucessStepView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflation has to happen here because setData looks up text1 to text3 among the inflated
        // children. Calling setData earlier would find no views and throw.
        LayoutInflater.from(context).inflate(R.layout.view_result_success_step, this, true);
    }

    /**
     * Returns the child with the given id and caches it. A null result is stored but reads as a
     * miss, so the hierarchy is searched again on the next call.
     */
    public View findCachedViewById(final int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
