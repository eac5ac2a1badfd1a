package com.tencent.wltsdk.base.widget.recyclerviewtool;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * "Load more" footer of a list: when the list scrolls it into view it shows loading and asks the
 * listeners for the next page; after the last page it shows the finished state, and after a
 * failure the retry state, where a tap asks again. Subclasses draw the three states.
 */
public abstract class OnMoreFooter extends FrameLayout {
    private final List<Function0<Unit>> onMoreListeners = new ArrayList<>();
    private FooterState state = FooterState.INIT;

    public OnMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == FooterState.RETRY) {
                    showLoadingByOnMoreAdapter$base_release();
                }
            }
        });
    }

    public abstract void loading();

    public abstract void finish();

    public abstract void retry();

    /** Height the footer must show by before loading starts; 50dp unless a footer says otherwise. */
    public int getFooterHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, getResources().getDisplayMetrics());
    }

    public FooterState getState() {
        return state;
    }

    /** Shows or hides the footer; with more pages it waits to load the next one, else it shows the end. */
    public void setFootViewAndMore(boolean hasFootView, boolean hasMore) {
        setVisibility(hasFootView ? View.VISIBLE : View.GONE);
        if (hasMore) {
            state = FooterState.INIT;
        } else {
            state = FooterState.FINISH;
            finish();
        }
    }

    /** The next page failed to load: shows the retry state. */
    public void showRetry() {
        state = FooterState.RETRY;
        retry();
    }

    public void addOnMoreListener$base_release(Function0<Unit> listener) {
        onMoreListeners.add(listener);
    }

    /** The footer came into view: starts loading the next page unless loading or finished. */
    public void showLoadingByOnMoreAdapter$base_release() {
        if (state == FooterState.LOADING || state == FooterState.FINISH) {
            return;
        }
        state = FooterState.LOADING;
        loading();
        for (Function0<Unit> listener : new ArrayList<>(onMoreListeners)) {
            listener.invoke();
        }
    }
}
