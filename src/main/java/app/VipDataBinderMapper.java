/*
 * Turns layout ids and view tags into generated binding objects for the one layout this module
 * registers, activity_vip. Both getDataBinder overloads first translate the framework layout id to
 * a local id through the lookup table, and only a positive local id leads on to checking the view
 * tag. getLayoutId goes the other way, from a tag to a layout id. Layouts this mapper does not
 * know return null or 0, and other modules are reached through collectDependencies.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.vip.binding.VipInfoBindingImpl;
import com.torbetix.app.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class VipDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYVIP = 1;

    /**
     * Maps R.layout ids to the local LAYOUT_ constants, and the static block fills it once when
     * the class loads.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so any unregistered layout fails the
        // positive check and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYVIP: {
                    // Both a missing tag and a wrong tag throw rather than return null, because
                    // the layout id has already matched activity_vip.
                    if ("layout/activity_vip_0".equals(tag)) {
                        return new VipInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null. Otherwise only the first view's tag is checked, and
        // no binding is built here.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Only the exact tag string maps back to activity_vip, and any other tag gives 0.
        return "layout/activity_vip_0".equals(tag) ? R.layout.activity_vip : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Binding variable ids: 0 is every variable, 1 the view model.
        return localId == 0 ? "_all" : localId == 1 ? "viewModel" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Adds the base adapters mapper as a dependency, so layouts that this mapper returns null
        // for can still be resolved there.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
