/*
 * Keeps a ScrollPreloader, a Scroller and an ItemSpacingHelper together around one RecyclerView.
 * Callers create it through factory.create, which sets the view, and then call configure, which
 * needs that view to be in place. reset then clears all three helpers.
 */
package app.member.privilege.decoration;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBuilder {
    /**
     * The constructor leaves this null and configure dereferences it, so setRecyclerView or
     * factory.create must run first.
     */
    public RecyclerView recyclerView;
    public ScrollPreloader preloader;
    public Scroller scroller;
    public ItemSpacingHelper spacing;

    public RecyclerViewBuilder() {
        this.preloader = new ScrollPreloader();
        this.scroller = new Scroller();
        this.spacing = new ItemSpacingHelper();
    }

    public static final class Factory{
        public final RecyclerViewBuilder create(RecyclerView recyclerView){
            RecyclerViewBuilder recyclerViewBuilder = new RecyclerViewBuilder();
            recyclerViewBuilder.setRecyclerView(recyclerView);
            return recyclerViewBuilder;
        }
    }
    public static final Factory factory = new Factory();

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final ScrollPreloader getPreloader() {
        return this.preloader;
    }

    /**
     * Attaches the helpers to the recycler view and starts the preloader.
     */
    public final RecyclerViewBuilder configure(int repeatCount, int startingCount, float preloadThreshold,
        float minScrollingSpeed) {
        // The adapter is read at this moment, so an adapter set on the view later is not the one
        // the preloader receives.
        this.preloader.attach(this.recyclerView, this.recyclerView.getAdapter());
        this.scroller.setFactors(this.recyclerView, preloadThreshold, minScrollingSpeed);
        this.spacing.attach(this.recyclerView, false, repeatCount, startingCount);
        // preload runs only after all three helpers have been attached.
        this.preloader.preload();
        return this;
    }

    /**
     * Resets all helpers.
     */
    public final void reset() {
        this.spacing.reset();
        this.preloader.reset();
        this.scroller.reset();
    }
}
