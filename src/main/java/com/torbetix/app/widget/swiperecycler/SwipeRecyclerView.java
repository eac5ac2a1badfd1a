/*
 * Wraps any adapter it is given in an inner adapter. The header views go before the wrapped items
 * and the footer views after them, and every position and change notice is shifted by the header
 * count. With a menu creator set, each item row sits inside a SwipeMenuLayout whose right menu is
 * rebuilt on every bind. Dragging that layout sideways reveals the buttons, and a button click
 * reports the button's index and the item's position. A scroll listener asks for the next page
 * near the end, and setLoadMoreState arms it again. The drag and move listeners go to one touch
 * helper, created and attached on first use.
 */
package com.torbetix.app.widget.swiperecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.core.widget.swipe.OnItemMenuClickListener;
import app.common.core.widget.swipe.SwipeMenu;
import app.common.core.widget.swipe.SwipeMenuBridge;
import app.common.core.widget.swipe.SwipeMenuCreator;
import app.common.core.widget.swipe.SwipeMenuItem;
import f.l.a.j1.p0.touch.ItemFlagsProvider;
import f.l.a.j1.p0.touch.ItemMoveListener;
import f.l.a.j1.p0.touch.ItemSwipeListener;
import f.l.a.j1.p0.touch.ItemTouchCallbackWrapper;

/**
 * RecyclerView with header and footer views, swipe menus on its rows (swiping a row left shows
 * the buttons of its right menu), long-press drag of rows, and a "load more" call when the end
 * of the list is reached.
 */
public class SwipeRecyclerView extends RecyclerView {

    /** Asked for the next page when the end of the list is reached while more pages exist. */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Header i gets type 100000+i and footer j gets 200000+j. The wrapped adapter's own view types
     * must stay below 100000, or they would be read as header or footer types.
     */
    private static final int HEADER_TYPE_BASE = 100_000;
    private static final int FOOTER_TYPE_BASE = 200_000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private SwipeMenuCreator swipeMenuCreator;
    private OnItemMenuClickListener menuClickListener;
    private boolean swipeItemMenuEnabled = true;
    private LoadMoreListener loadMoreListener;
    /**
     * Starts true, so the first time the end is reached the listener is called.
     */
    private boolean hasMore = true;
    /**
     * True from a page request until setLoadMoreState; it blocks repeat requests in between.
     */
    private boolean loadingMore;
    private ItemTouchCallbackWrapper touchHelper;
    private WrapperAdapter wrapper;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    // ---- swipe menus

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        this.swipeItemMenuEnabled = enabled;
    }

    public boolean isSwipeItemMenuEnabled() {
        return swipeItemMenuEnabled;
    }

    // ---- headers and footers

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapper != null) {
            // The new header is the last one, at position size-1; the rows after it move down by
            // one.
            wrapper.notifyItemInserted(headerViews.size() - 1);
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapper != null) {
            // getItemCount already includes the new footer, so count-1 is its position.
            wrapper.notifyItemInserted(wrapper.getItemCount() - 1);
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapper != null) {
            // Stops the old wrapper from forwarding changes of the adapter it wrapped; a null
            // adapter leaves no wrapper at all.
            wrapper.release();
        }
        wrapper = adapter != null ? new WrapperAdapter(adapter) : null;
        super.setAdapter(wrapper);
    }

    // ---- load more

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** A page arrived: whether it was empty and whether more pages exist. */
    public void setLoadMoreState(boolean dataEmpty, boolean hasMore) {
        this.loadingMore = false;
        // An empty page ends paging even if more pages were reported.
        this.hasMore = hasMore && !dataEmpty;
    }

    private void checkLoadMore() {
        if (loadMoreListener == null || loadingMore || !hasMore) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager && wrapper != null) {
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            // Positions include headers and footers. Example with 2 headers, 10 items and 1
            // footer: the count is 13 and the threshold is 13-1-1 = 11, the last item's position.
            // Layout managers that are not linear never trigger a load.
            if (last >= wrapper.getItemCount() - 1 - footerViews.size()) {
                loadingMore = true;
                loadMoreListener.onLoadMore();
            }
        }
    }

    // ---- drag

    private ItemTouchCallbackWrapper touchHelper() {
        // Created and attached once; the four drag setters below all share this instance.
        if (touchHelper == null) {
            touchHelper = new ItemTouchCallbackWrapper();
            touchHelper.attachToRecyclerView(this);
        }
        return touchHelper;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        touchHelper().setDragEnabled(enabled);
    }

    public void setOnItemMoveListener(ItemMoveListener listener) {
        touchHelper().setMoveListener(listener);
    }

    public void setOnItemMovementListener(ItemFlagsProvider provider) {
        touchHelper().setFlagsProvider(provider);
    }

    public void setOnItemStateChangedListener(ItemSwipeListener listener) {
        touchHelper().setSwipeListener(listener);
    }

    // ---- adapter with headers, footers and swipe menus

    private final class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        private AdapterDataObserver observer;

        WrapperAdapter(Adapter inner) {
            this.inner = inner;
            // The observer is kept so release can unregister it. Each forward adds the header
            // count, e.g. an inner insert at 0 with 3 headers becomes an insert at 3.
            inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headerViews.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // Forwarded as one move from the shifted from to the shifted to.
                    notifyItemMoved(from + headerViews.size(), to + headerViews.size());
                }
            });
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 2 headers and 5 items: positions 0–1 give 100000 and 100001, positions
            // 2–6 give the inner types, and position 7 gives 200000.
            if (position < headerViews.size()) {
                return HEADER_TYPE_BASE + position;
            }
            int inside = position - headerViews.size();
            if (inside >= inner.getItemCount()) {
                return FOOTER_TYPE_BASE + inside - inner.getItemCount();
            }
            return inner.getItemViewType(inside);
        }

        @Override
        @SuppressWarnings("unchecked")
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= FOOTER_TYPE_BASE) {
                // Each fixed view has its own type and so goes into one holder. detach first
                // removes it from any earlier parent, since RecyclerView rejects an item view that
                // already has one.
                return new FixedHolder(detach(footerViews.get(viewType - FOOTER_TYPE_BASE)));
            }
            if (viewType >= HEADER_TYPE_BASE) {
                return new FixedHolder(detach(headerViews.get(viewType - HEADER_TYPE_BASE)));
            }
            ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            // Without a creator, rows go in as they are, and onBindViewHolder then binds no menu
            // for them.
            if (swipeMenuCreator == null) {
                return holder;
            }
            // The swipe layout becomes holder.itemView and holds the row's view inside it; holders
            // made before a creator was set keep their plain rows.
            SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext(), holder.itemView);
            setItemView(holder, layout);
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer holders show their view as it is and are never bound.
            if (holder instanceof FixedHolder) {
                return;
            }
            int inside = position - headerViews.size();
            if (holder.itemView instanceof SwipeMenuLayout) {
                SwipeMenuLayout layout = (SwipeMenuLayout) holder.itemView;
                SwipeMenu left = new SwipeMenu();
                SwipeMenu right = new SwipeMenu();
                // The creator fills both menus for the item's position, but only the right menu is
                // bound and shown.
                swipeMenuCreator.onCreateMenu(left, right, inside);
                layout.bindMenu(right, holder);
            }
            // The wrapped adapter gets its own position, e.g. wrapper position 4 with 2 headers
            // becomes 2.
            inner.onBindViewHolder(holder, inside);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            // Only item rows are passed on; fixed holders never belonged to the wrapped adapter.
            if (!(holder instanceof FixedHolder)) {
                inner.onViewRecycled(holder);
            }
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** ViewHolder.itemView is final; the swipe layout takes the item view's place in the holder. */
    private static void setItemView(ViewHolder holder, View view) {
        try {
            java.lang.reflect.Field field = ViewHolder.class.getDeclaredField("itemView");
            field.setAccessible(true);
            // A failure is rethrown, so creating the row fails at once instead of leaving a row
            // without its menu.
            field.set(holder, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot wrap the row in a swipe menu", e);
        }
    }

    /**
     * Marks header and footer holders so bind and recycle can tell them from item rows.
     */
    private static final class FixedHolder extends ViewHolder {
        FixedHolder(View view) {
            super(view);
        }
    }

    /**
     * A row and its right-side menu side by side; a horizontal drag slides the row to uncover the
     * menu, and on release it settles open or closed.
     */
    private final class SwipeMenuLayout extends FrameLayout {
        private final View content;
        private final LinearLayout menuView;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean dragging;

        SwipeMenuLayout(Context context, View content) {
            super(context);
            this.content = content;
            ViewGroup.LayoutParams params = content.getLayoutParams();
            // The row's own layout params are copied as RecyclerView params so the list sizes the
            // wrapper as it would the row; a row without params fills the width.
            setLayoutParams(params != null ? new RecyclerView.LayoutParams(params)
                    : new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The menu comes second and onLayout puts it just past the right edge, off screen
            // until the row scrolls.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        void bindMenu(SwipeMenu menu, ViewHolder holder) {
            // Each bind closes the row, so a recycled holder never shows the open menu of an
            // earlier item.
            scrollTo(0, 0);
            menuView.removeAllViews();
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                LinearLayout button = new LinearLayout(getContext());
                button.setOrientation(LinearLayout.VERTICAL);
                button.setGravity(item.getGravity());
                if (item.getBackground() != null) {
                    button.setBackground(item.getBackground());
                }
                button.setPadding(item.getMargin(), 0, item.getMargin(), 0);
                if (item.getImage() != null) {
                    ImageView icon = new ImageView(getContext());
                    icon.setImageDrawable(item.getImage());
                    // The icon height sets both sides of the icon; 0 or less lets it wrap its
                    // drawable.
                    int iconSize = item.getIconHeight() > 0 ? item.getIconHeight() : LayoutParams.WRAP_CONTENT;
                    button.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
                }
                if (item.getText() != null) {
                    TextView text = new TextView(getContext());
                    text.setText(item.getText());
                    text.setTextColor(item.getTextColor());
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
                    button.addView(text);
                }
                button.setOnClickListener(v -> {
                    if (menuClickListener != null) {
                        // The position is worked out at click time from the holder's current
                        // binding minus the headers, so it follows later inserts and removals.
                        int position = holder.getBindingAdapterPosition() - headerViews.size();
                        // The bridge's close callback scrolls this row shut; RIGHT and the index
                        // tell which button was tapped.
                        menuClickListener.onItemClick(new SwipeMenuBridge(this::close, SwipeMenuBridge.RIGHT, index), position);
                    }
                });
                // Padding takes the margin on both sides, so it is added to the width, e.g. width
                // 200 and margin 10 give 220; a width of 0 or less wraps the content.
                int width = item.getWidth() + 2 * item.getMargin();
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth() > 0 ? width : LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT));
            }
        }

        int menuWidth() {
            return menuView.getWidth();
        }

        void close() {
            scrollTo(0, 0);
        }

        /** The row scrolls sideways while its menu can open or close, so a pager around the list leaves the drag to it. */
        @Override
        public boolean canScrollHorizontally(int direction) {
            return swipeItemMenuEnabled && menuView.getChildCount() > 0
                    && (direction > 0 ? getScrollX() < menuWidth() : getScrollX() > 0);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            int height = bottom - top;
            content.layout(0, 0, width, height);
            // The menu starts at the row's right edge; scrolling by menuWidth brings all of it
            // into view.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            int height = content.getMeasuredHeight();
            // The menu is measured at its natural width and forced to the row's height.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (!swipeItemMenuEnabled || menuView.getChildCount() == 0) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = downX - event.getX();
                    // A drag counts once it passes touch slop and is more horizontal than
                    // vertical; dx is positive when the finger moves left. Press and long-press
                    // are cancelled so the row does not also click, and the list is told not to
                    // take the gesture.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                        dragging = true;
                        setPressed(false);
                        cancelLongPress();
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // a row that takes the touch itself (no child took the down) starts its drag here
            if (!dragging && !(event.getActionMasked() == MotionEvent.ACTION_MOVE && onInterceptTouchEvent(event))) {
                boolean handled = super.onTouchEvent(event);
                // Claiming the DOWN when a menu exists means the MOVE events that follow reach
                // this view, so a drag can start even if no child handled the touch.
                return handled || (event.getActionMasked() == MotionEvent.ACTION_DOWN
                        && swipeItemMenuEnabled && menuView.getChildCount() > 0);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // The row follows the finger, e.g. a 30 px move left opens it 30 px further,
                    // clamped between closed (0) and fully open (menuWidth).
                    int target = (int) (getScrollX() + downX - event.getX());
                    downX = event.getX();
                    scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Settles by half: with a 200 px menu, a release at 120 opens fully and a
                    // release at 80 closes. The list may then intercept touches again.
                    scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                default:
                    return true;
            }
        }
    }
}
