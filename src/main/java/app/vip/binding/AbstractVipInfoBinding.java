/*
 * Base binding for the VIP info layout. It holds a view-model reference and the three
 * VipInfoEditText inputs that the implementation binds text to, and it passes the binding
 * component, root and local field count up to ViewDataBinding. Of the many views handed to the
 * constructor, only the three inputs are kept as fields here. Subclasses must implement
 * setViewModel, which stores the model and schedules a rebind.
 */
package app.vip.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torbetix.app.vip.widget.ItemVipLayout;
import com.torbetix.app.vip.widget.ListViewForScrollView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.widget.VipInfoEditText;

import f.l.a.vip.VipInfoViewModel;

public abstract class AbstractVipInfoBinding extends ViewDataBinding {
    /**
     * Assigned by setViewModel and read on each executeBindings pass; it may be null, and then the
     * inputs are bound to null text.
     */
    public VipInfoViewModel viewModel;
    public final VipInfoEditText firstInput;
    public final VipInfoEditText secondInput;
    public final VipInfoEditText thirdInput;

    /**
     * The local field count is the number of LiveData observation slots the subclass may register.
     */
    public AbstractVipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, VipInfoEditText firstInput, VipInfoEditText secondInput, VipInfoEditText thirdInput,
                                  ImageView imageView4, TextView textView4, ImageView imageView3, ImageView imageView2, ImageView imageView, ImageView iv1, ConstraintLayout constraintLayout3,
                                  ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout, ListViewForScrollView listViewForScrollView, RelativeLayout relativeLayout,
                                  ItemVipLayout itemVipLayout, ItemVipLayout itemVipLayout2, ItemVipLayout itemVipLayout3, ItemVipLayout itemVipLayout4,
                                  ItemVipLayout itemVipLayout5, ItemVipLayout itemVipLayout6, TextView textView, TextView textView2, TextView textView3, TextView textView9, TextView textView10, AppTextView appTextView,
                                  AppTextView appTextView2, TitleBar titleBarContact) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    /**
     * Implementations are expected to store the model and mark the binding dirty so the inputs are
     * refreshed.
     */
    public abstract void setViewModel(VipInfoViewModel viewModel);
}
