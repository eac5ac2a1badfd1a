package app.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import shellsuperv.vmppro;

/**
 * Adds headerView and footerView around wrapped. Most methods are native.
 */
public class WrapperAdapter extends LoadMoreAdapter {

    public View headerView;
    public View footerView;
    /**
     * Initializers run after super(wrapped), so the counter already includes any copied value.
     * With a fresh counter headerPosition is -1 and footerPosition -2, below every real position.
     */
    public int headerPosition = decrementCounter();
    public int footerPosition = decrementCounter();

    static {
        // Runs once when the class loads, before any native method below can be called.
        vmppro.init(5505);
        vmppro.init(5504);
        vmppro.init(5503);
        vmppro.init(5502);
        vmppro.init(5501);
        vmppro.init(5500);
        vmppro.init(5499);
        vmppro.init(5498);
        vmppro.init(5497);
        vmppro.init(5496);
        vmppro.init(5495);
        vmppro.init(5494);
        vmppro.init(5493);
    }

    public native final boolean h();

    public native final boolean i();

    public native final void a(View view, boolean enabled);

    public native final void b(View view, boolean enabled);

    public native void c(View view);

    public native void d(View view);

    public native BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType);

    public WrapperAdapter(RefreshableAdapter wrapped) {
        super(wrapped);
    }

    @Override
    public native int getItemViewType(int position);

    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    public native void a(@NonNull BaseViewHolder2 holder, int realPosition);

    @Override
    public native void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView);

    @Override
    public native int getItemCount();
}
