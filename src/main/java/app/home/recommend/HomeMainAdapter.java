/*
 * Lays out the home page as a RecyclerView list of HomeModel rows, where each row's view type is
 * the model's own type. Type 0 is the navigation row and type 3 the travel recommendation row.
 * Other types are grouped by type / 100, so groups 1, 2, 4, 5 and 6 share the horizontal
 * recommendation layout. setData inflates and caches one view for the navigation row and for each
 * horizontal type before the list refreshes, and onCreateViewHolder hands those cached views out.
 * Clicks in the travel row are forwarded through ItemClickCallback to a replaceable listener.
 */
package app.home.recommend;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.home.model.HomeModel;
import com.torbetix.app.home.widget.HomeHorizontalRecommendView;
import com.torbetix.app.home.widget.HomeNavigationView;
import com.torbetix.app.home.widget.HomeRecommendView;
import com.torbetix.app.utils.Timber;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

public final class HomeMainAdapter extends BaseRecyclerAdapter<HomeModel> {
    /**
     * Keyed by view type. It is filled only by setData and never cleared, so a view inflated for a
     * type is kept across later data sets.
     */
    public final HashMap<Integer, View> viewCache = new HashMap<>();
    public LayoutInflater inflater;
    public Function2<? super Integer, ? super String, Unit> itemClickListener;

    public HomeMainAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        this.inflater = inflater;
        this.itemClickListener = DefaultItemClickAction.INSTANCE;
    }

    @Override
    public int viewTypeOf(int position) {
        // The raw model type is used unchanged as the view type, so every distinct value, such as
        // 201 or 202, is its own view type.
        return this.getItems().get(position).getType();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        int layout;
        switch (viewType) {
            case 0:
                layout = R.layout.item_main_home_navigation;
                break;
            case 3:
                layout = R.layout.item_main_home_travel;
                break;
            default:
                Timber.INSTANCE.a("resultType -->> " + viewType / 100);
                // Integer division groups types by hundreds. 205 / 100 = 2 gives the horizontal
                // layout, while 310 / 100 = 3 and 50 / 100 = 0 fall to the travel layout, because
                // only an exact 3 matches the case above.
                switch (viewType / 100) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        layout = R.layout.item_main_home_horizontal_recommend;
                        break;
                    default:
                        layout = R.layout.item_main_home_travel;
                }
        }

        return layout;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                // Type 0 has no inflate fallback, so setData must have received a type-0 model
                // before a navigation holder is created.
                view = viewCache.get(viewType);
                break;
            case 3:
                // The travel row is never cached, so each new type-3 holder gets a freshly
                // inflated view.
                view = inflater.inflate(R.layout.item_main_home_travel, parent, false);
                break;
            default:
                Timber.INSTANCE.a("resultType -->> " + viewType / 100);
                // For types setData did not cache, the row is inflated from its layout instead.
                view = viewCache.get(viewType);
                if (view == null) {
                    view = inflater.inflate(getItemLayoutId(viewType), parent, false);
                }
        }
        BaseViewHolder2 holder = new BaseViewHolder2(view);
        holder.setViewType(viewType);
        return holder;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, HomeModel item, int position, int scrollState) {
        if (item != null && holder != null) {
            switch (holder.getViewType()) {
                case 0: {
                    HomeNavigationView navigationView = holder.findView(R.id.item_home_navigation);
                    if (navigationView != null) {
                        navigationView.setNavigationData(item.getNavigation(), item.getThemeStory());
                    }
                    break;
                }
                case 3: {
                    HomeRecommendView recommendView = holder.findView(R.id.item_home_travel);
                    if (recommendView != null) {
                        recommendView.setData(item.getHomeRecommendList());
                        // A new callback is attached on every bind, replacing the one set on that
                        // view by an earlier bind.
                        recommendView.setItemClickListener(new ItemClickCallback(holder, item));
                    }
                    break;
                }
                default: {
                    int resultType = holder.getViewType() / 100;
                    Timber.INSTANCE.a("resultType -->> " + resultType);
                    // Types whose group is not 1, 2, 4, 5 or 6, such as 310, get the travel layout
                    // from getItemLayoutId but no binding here.
                    switch (resultType) {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                        case 6: {
                            HomeHorizontalRecommendView horizontalView = holder.findView(R.id.item_home_horizontal_recommend);
                            if (horizontalView != null) {
                                horizontalView.setData(item.getRecommendList());
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }

    public final void setItemClickListener(Function2<? super Integer, ? super String, Unit> method) {
        // Takes effect for travel rows already bound, because their callbacks read this field when
        // each click arrives.
        this.itemClickListener = method;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void setData(List<HomeModel> list) {
        if (list != null) {
            for (HomeModel model : list) {
                switch (model.getType()) {
                    case 0:
                        // containsKey keeps a repeated setData from inflating a second view for a
                        // type that is already cached.
                        if (!viewCache.containsKey(0)) {
                            // Inflating against the recycler view with attachToRoot false gives
                            // the view layout params from that parent without adding it as a
                            // child.
                            View navigationView = inflater.inflate(R.layout.item_main_home_navigation, getRecyclerView(), false);
                            viewCache.put(0, navigationView);
                        }
                        break;
                    default:
                        int resultType = model.getType() / 100;
                        Timber.INSTANCE.a("resultType -->> " + resultType);
                        switch (resultType) {
                            case 1:
                            case 2:
                            case 4:
                            case 5:
                            case 6:
                                if (!viewCache.containsKey(model.getType())) {
                                    Integer type = model.getType();
                                    View horizontalView = inflater.inflate(R.layout.item_main_home_horizontal_recommend, getRecyclerView(), false);
                                    viewCache.put(type, horizontalView);
                                }
                                break;
                            default:
                                break;
                        }
                }
            }
        }

        // Rows are stored only after the cache is filled, and notifyDataSetChanged then rebinds
        // every row. A null list skips caching but is still passed on.
        super.setData(list);
        notifyDataSetChanged();
    }

    /**
     * Bridges the travel row's click callback to the adapter's itemClickListener, reading that
     * field on every click rather than keeping its own copy.
     */
    final class ItemClickCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {

        @Override
        public Unit invoke(Integer position, String key) {
            this.dispatch(position, key);
            return Unit.INSTANCE;
        }

        public final void dispatch(int position, String key) {
            itemClickListener.invoke(position, key);
        }

        ItemClickCallback(BaseViewHolder2 holder, HomeModel item) {
            super(2);
        }
    }
}
