/*
 * Two-way binding between three VipInfoEditText inputs and the phone, code and title LiveData of
 * VipInfoViewModel. LiveData changes and view-model swaps set bits in dirtyFlags under the
 * instance lock. executeBindings takes and clears those bits, re-registers the LiveData it reads
 * and writes their values into the inputs. User edits come back through IndexedTextWatcher
 * callbacks, which onTextChanged routes by index to the matching model input method.
 */
package app.vip.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torbetix.app.R;
import com.torbetix.app.vip.widget.ItemVipLayout;
import com.torbetix.app.vip.widget.ListViewForScrollView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.widget.VipInfoEditText;

import app.ui.text.IndexedTextWatcher;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import f.l.a.vip.VipInfoViewModel;

public class VipInfoBindingImpl extends AbstractVipInfoBinding implements IndexedTextWatcher.OnTextChangedListener {
    /**
     * Null because this layout has no included sub-layouts to map.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots 4 to 28 of the bindings array; slots 0 to 3 hold the root and the
     * three inputs.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Bits: 1 title changed, 2 code changed, 4 phone changed, 8 view model replaced, 16 full
     * invalidation. All bits start set until the constructor's invalidateAll narrows them to 16.
     */
    public long dirtyFlags = -1;
    public final TextViewBindingAdapter.AfterTextChanged callbackForThirdInput;
    public final TextViewBindingAdapter.AfterTextChanged callbackForSecondInput;
    public final TextViewBindingAdapter.AfterTextChanged callbackForFirstInput;
    public final RelativeLayout rootView;

    static {
        INCLUDES = null;
        VIEW_ID_MAP.put(R.id.tv_text_editor, 4);
        VIEW_ID_MAP.put(R.id.imv_title_import, 5);
        VIEW_ID_MAP.put(R.id.tv_menu_import, 6);
        VIEW_ID_MAP.put(R.id.layout_name, 7);
        VIEW_ID_MAP.put(R.id.tv_label_name, 8);
        VIEW_ID_MAP.put(R.id.tv_name, 9);
        VIEW_ID_MAP.put(R.id.tv_id_title, 10);
        VIEW_ID_MAP.put(R.id.tv_id_type, 11);
        VIEW_ID_MAP.put(R.id.tv_id_number, 12);
        VIEW_ID_MAP.put(R.id.imv_title_choose, 13);
        VIEW_ID_MAP.put(R.id.tv_menu_choose, 14);
        VIEW_ID_MAP.put(R.id.layout_work, 15);
        VIEW_ID_MAP.put(R.id.tv_label_work, 16);
        VIEW_ID_MAP.put(R.id.tv_department_title, 17);
        VIEW_ID_MAP.put(R.id.lv_department, 18);
        VIEW_ID_MAP.put(R.id.tv_area_title, 19);
        VIEW_ID_MAP.put(R.id.tv_worker_code, 20);
        VIEW_ID_MAP.put(R.id.layout_number, 21);
        VIEW_ID_MAP.put(R.id.tv_label_number, 22);
        VIEW_ID_MAP.put(R.id.tv_phone_prefix, 23);
        VIEW_ID_MAP.put(R.id.verify_search_code_iv, 24);
        VIEW_ID_MAP.put(R.id.tv_number_hint_info, 25);
        VIEW_ID_MAP.put(R.id.iv1, 26);
        VIEW_ID_MAP.put(R.id.rl_sure, 27);
        VIEW_ID_MAP.put(R.id.sure_tv, 28);
    }

    public VipInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 is the size of the bindings array, covering slots 0 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, INCLUDES, VIEW_ID_MAP));
    }

    public VipInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes secondInput and slot 2 becomes thirdInput, so the input names do not
        // follow slot order.
        super(bindingComponent, root, 3, (VipInfoEditText) bindings[1], (VipInfoEditText) bindings[3], (VipInfoEditText) bindings[2], (ImageView) bindings[9], (TextView) bindings[23],
                (ImageView) bindings[24], (ImageView) bindings[13], (ImageView) bindings[5], (ImageView) bindings[26], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[21],
                (ConstraintLayout) bindings[15], (ListViewForScrollView) bindings[18], (RelativeLayout) bindings[27], (ItemVipLayout) bindings[10], (ItemVipLayout) bindings[17],
                (ItemVipLayout) bindings[19], (ItemVipLayout) bindings[12], (ItemVipLayout) bindings[11], (ItemVipLayout) bindings[20], (TextView) bindings[8], (TextView) bindings[22], (TextView) bindings[16],
                (TextView) bindings[25], (TextView) bindings[28], (AppTextView) bindings[14], (AppTextView) bindings[6], (TitleBar) bindings[4]);
        // The views have already been mapped into the bindings array, so their tags are cleared.
        firstInput.setTag(null);
        secondInput.setTag(null);
        thirdInput.setTag(null);
        rootView = (RelativeLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        // The indices must match onTextChanged: 1 is phone, 2 is title and 3 is code, which gives
        // thirdInput title, secondInput code and firstInput phone.
        callbackForThirdInput = new IndexedTextWatcher(this, 2);
        callbackForSecondInput = new IndexedTextWatcher(this, 3);
        callbackForFirstInput = new IndexedTextWatcher(this, 1);
        // Leaves only bit 16 set, so the first pass reads all three LiveData and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void setViewModel(VipInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is part of every per-field mask (25, 26, 28), so a new model makes the next
            // pass re-fetch all three LiveData from it.
            dirtyFlags |= 8;
        }
        // Id 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 1 is the view model, the only one this layout declares.
        if (variableId != 1) {
            return false;
        }
        setViewModel((VipInfoViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModelTitle((MutableLiveData) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeViewModelCode((MutableLiveData) object, fieldId);
        } else if (localFieldId != 2) {
            return false;
        } else {
            return onChangeViewModelPhone((MutableLiveData) object, fieldId);
        }
    }

    public final boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        // Field id 0 is the LiveData value itself; any other id is ignored and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including the initial -1, means a rebind is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because bit 16 alone matches every mask in
            // executeBindings.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    public final boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelCode(MutableLiveData<String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title = null;
        String code = null;
        String phone = null;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a change that arrives during
            // the pass sets new bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VipInfoViewModel viewModel = this.viewModel;
        // 31 covers all five bits, so any pending change reads the model's LiveData.
        if ((31 & dirtyFlags) != 0) {
            // 25 is 16, 8 and 1. Example: dirtyFlags 2 (code changed) gives 2 & 25 = 0, 2 & 26 = 2
            // and 2 & 28 = 0, so only the code is re-read and only secondInput is updated.
            if ((dirtyFlags & 25) != 0) {
                LiveData<String> ViewModelTitle = null;
                if (viewModel != null) {
                    ViewModelTitle = viewModel.getTitle();
                }
                // Runs even when the LiveData is null, so slot 0 drops any observer left from a
                // previous model.
                updateLiveDataRegistration(0, ViewModelTitle);
                if (ViewModelTitle != null) {
                    title = ViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData<String> ViewModelCode = null;
                if (viewModel != null) {
                    ViewModelCode = viewModel.getCode();
                }
                updateLiveDataRegistration(1, ViewModelCode);
                if (ViewModelCode != null) {
                    code = ViewModelCode.getValue();
                }
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData<String> ViewModelPhone = null;
                if (viewModel != null) {
                    ViewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(2, ViewModelPhone);
                if (ViewModelPhone != null) {
                    phone = ViewModelPhone.getValue();
                }
            }
        }
        if ((dirtyFlags & 28) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the model's echo of a user edit does not reset the input.
            TextViewBindingAdapter.setText(this.firstInput, phone);
        }
        if ((dirtyFlags & 16) != 0) {
            // Watchers are attached only on a full invalidation; replacing the view model sets bit
            // 8 and leaves the existing watchers in place.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, this.callbackForFirstInput, null);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, this.callbackForSecondInput, null);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, this.callbackForThirdInput, null);
        }
        // 26 is 16, 8 and 2, so code text is written on a code change, a model swap or a full
        // invalidation.
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, code);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.thirdInput, title);
        }
    }

    @Override
    public final void onTextChanged(int sourceId, Editable editable) {
        boolean hasViewModel = false;
        VipInfoViewModel model;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    model = this.viewModel;
                    if (model != null) {
                        hasViewModel = true;
                    }

                    if (hasViewModel && editable != null) {
                        editable.toString();
                        model.onCodeInput(editable.toString());
                    }
                }
            } else {
                model = this.viewModel;
                if (model != null) {
                    hasViewModel = true;
                }

                if (hasViewModel && editable != null) {
                    editable.toString();
                    model.onTitleInput(editable.toString());
                }
            }
        } else {
            // Index 1 belongs to firstInput, whose text comes from the phone LiveData, so edits go
            // back through onPhoneInput.
            model = this.viewModel;
            if (model != null) {
                hasViewModel = true;
            }

            if (hasViewModel && editable != null) {
                model.onPhoneInput(editable.toString());
            }
        }
    }
}
