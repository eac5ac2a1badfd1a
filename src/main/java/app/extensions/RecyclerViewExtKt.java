/*
 * Configures RecyclerViews and attaches scroll listeners to them. setupRecyclerView sets fixed
 * size, the layout manager and optional page snapping, then wraps the given adapter in a
 * WrapperAdapter, which it installs and returns. The $default variants fill in omitted arguments
 * chosen by a bit mask. The listener helpers turn scroll callbacks into Kotlin function calls: one
 * reports horizontal progress as a fraction, the other reports scroll state changes.
 */
package app.extensions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.WrapperAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewExtKt {
    /**
     * The listener is not returned, so it cannot later be removed on its own.
     */
    public static final void addHorizontalScrollChangeListener(RecyclerView $this$horizontalScrollChange, Function1<? super Float, Unit> change) {
        Intrinsics.checkNotNullParameter($this$horizontalScrollChange, "$this$horizontalScrollChange");
        Intrinsics.checkNotNullParameter(change, "change");
        $this$horizontalScrollChange.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                int scrollExtent = $this$horizontalScrollChange.computeHorizontalScrollExtent();
                int scrollRange = $this$horizontalScrollChange.computeHorizontalScrollRange();
                int scrollOffset = $this$horizontalScrollChange.computeHorizontalScrollOffset();
                try {
                    // Progress is the offset divided by the scrollable width. With range 1000,
                    // extent 400 and offset 300 this gives 300 / 600 = 0.5. Content that fits the
                    // view has width 0 and reports 0 instead of dividing.
                    int scrollableWidth = scrollRange - scrollExtent;
                    change.invoke(Float.valueOf(scrollableWidth == 0 ? 0.0f : (float) scrollOffset / scrollableWidth));
                } catch (Exception e) {
                    change.invoke(Float.valueOf(0.0f));
                }
            }
        });
    }

    // Applies the default layout manager when bit 1 of the mask is set
    public static void setupLayoutManager$default(RecyclerView view, RecyclerView.LayoutManager layoutManager, int mask, Object marker) {
        setupLayoutManager(view, (mask & 1) != 0 ? new LinearLayoutManager(view.getContext()) : layoutManager);
    }

    public static final void setupLayoutManager(RecyclerView $this$config, RecyclerView.LayoutManager layoutManager) {
        Intrinsics.checkNotNullParameter($this$config, "$this$config");
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own size,
        // so it can skip requesting a layout of itself.
        $this$config.setHasFixedSize(true);
        $this$config.setLayoutManager(layoutManager);
    }

    // Applies the default layout manager (bit 2) and snap flag (bit 4) selected by the mask
    public static WrapperAdapter setupRecyclerView$default(RecyclerView view, BaseRecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager, boolean pagerSnap, int mask, Object marker) {
        // With mask 6 both defaults apply: a vertical LinearLayoutManager built from the view's
        // context and no page snapping, whatever layoutManager and pagerSnap were passed.
        return setupRecyclerView(view, adapter, (mask & 2) != 0 ? new LinearLayoutManager(view.getContext()) : layoutManager, (mask & 4) != 0 ? false : pagerSnap);
    }

    public static final WrapperAdapter setupRecyclerView(RecyclerView $this$config, BaseRecyclerAdapter<?> adapter, RecyclerView.LayoutManager layoutManager, boolean pagerSnap) {
        Intrinsics.checkNotNullParameter($this$config, "$this$config");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        // PagerSnapHelper settles each fling on one item. attachToRecyclerView throws
        // IllegalStateException if the view already has an OnFlingListener, so a second call with
        // pagerSnap true on the same view fails.
        if (pagerSnap) {
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView($this$config);
        }
        $this$config.setHasFixedSize(true);
        $this$config.setLayoutManager(layoutManager);
        // The wrapper is what the view holds, so the returned object is the adapter actually
        // attached to the view, not the one passed in.
        WrapperAdapter wrapperAdapter = new WrapperAdapter(adapter);
        $this$config.setAdapter(wrapperAdapter);
        return wrapperAdapter;
    }

    public static final RecyclerView.OnScrollListener addScrollStateChangedListener(RecyclerView $this$addScrollStateChangedListener, Function1<? super Integer, Unit> method) {
        Intrinsics.checkNotNullParameter($this$addScrollStateChangedListener, "$this$addScrollStateChangedListener");
        Intrinsics.checkNotNullParameter(method, "method");
        RecyclerView.OnScrollListener observer = new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                method.invoke(Integer.valueOf(newState));
            }
        };
        $this$addScrollStateChangedListener.addOnScrollListener(observer);
        // Returned so the caller can later detach it with removeOnScrollListener.
        return observer;
    }

}
