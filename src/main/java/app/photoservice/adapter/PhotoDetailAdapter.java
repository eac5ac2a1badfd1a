/*
 * Shows photo thumbnails, each with a checkbox that is visible only in select mode; the selection
 * lives in checkStates, keyed by the photo id joined with the photo index. onBindItem rebuilds
 * each row from that map. Taps on the box or on the row container both go through toggleSelect,
 * which in select mode flips the key and reports every selected key, and otherwise reports a
 * single item click. selectAll and setBoxesDisabled change the same shared state from outside.
 * setSelectMode only stores the flag, so rows change when they are next bound.
 */
package app.photoservice.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.torbetix.app.R;
import com.torbetix.app.photoservice.model.PhotoServiceResponse;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.AsyncImageView;

import app.alarm.CenteredBitmapDrawable;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 照片服务详情页面适配器
 */
public final class PhotoDetailAdapter extends BaseRecyclerAdapter<PhotoServiceResponse.PhotoServiceDetailItemPhoto> {

    /**
     * May be null; clicks then still change checkStates, but nothing is reported.
     */
    public SelectionListener listener;

    /**
     * While true, toggleSelect returns at once, so neither the box nor the row can change the
     * selection or fire an item click.
     */
    public boolean clickLocked;
    public boolean selectMode;

    /**
     * Only true values are stored and deselected keys are removed, so keySet() is the selection.
     * The key is string concatenation: for example, id 12 with index 3 gives "123".
     */
    public Map<String, Boolean> checkStates = new HashMap<>();

    /**
     * Holds every distinct box ever bound, so setBoxesDisabled can reach boxes already shown;
     * nothing here clears it.
     */
    public List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * Blocks toggling from the box only; the row container's click still reaches toggleSelect.
     */
    public boolean boxesDisabled;

    public PhotoDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_photo_service_detail;
    }

    @Override
    public void onBindItem(
            BaseViewHolder2 holder,
            PhotoServiceResponse.PhotoServiceDetailItemPhoto photo,
            int position,
            int viewType
    ) {
        if (photo != null) {
            if (holder != null) {
                AsyncImageView imageView = holder.getView(R.id.item_photo_detail_img);
                if (imageView != null) {
                    // Loads the thumbnail with the outer list's context and shows the logo
                    // placeholder until it arrives.
                    Glide.with(getRecyclerView().getContext())
                            .load(new GlideUrl(photo.getThumbnail()))//设置缩略图
                            .dontAnimate()
                            .apply(new RequestOptions().placeholder(new CenteredBitmapDrawable(imageView.getResources(), R.drawable.icon_logo_placeholder, imageView.getDefaultImageBg(), true)))
                            .into(imageView);
                }
            }

            CheckBox checkBox = null;
            if (holder != null) {
                checkBox = holder.getView(R.id.item_photo_detail_check);
                if (checkBox != null) {
                    checkBox.setVisibility(
                            selectMode ? View.VISIBLE : View.GONE
                    );
                    // A box is checked only if its key maps to true and select mode is on, so with
                    // select mode off every row binds unchecked.
                    checkBox.setChecked(
                            Intrinsics.areEqual(checkStates.get(photo.getPhoto_id() + photo.getPhoto_index()), true) && selectMode
                    );
                    // Writing the shown state back means that binding a row with select mode off
                    // drops its key from checkStates.
                    if (checkBox.isChecked()) {
                        checkStates.put(photo.getPhoto_id() + photo.getPhoto_index(), true);
                    } else {
                        checkStates.remove(photo.getPhoto_id() + photo.getPhoto_index());
                    }
                }
            }

            CheckBox finalCheckBox = checkBox;
            if (finalCheckBox != null) {
                // The onClick2 interval is 200 in select mode and 1500 otherwise; boxesDisabled is
                // read at click time, not at bind time.
                ViewUtilsKt.onClick2(
                        finalCheckBox,
                        selectMode ? 200 : 1500,
                        () -> {
                            if (!boxesDisabled) toggleSelect(photo, finalCheckBox, position);
                            return Unit.INSTANCE;
                        }
                );
            }
            // Each distinct box is kept once; recycled boxes already in the list are not added again.
            if (checkBox != null && !checkBoxes.contains(checkBox)) checkBoxes.add(checkBox);

            if (holder != null) {

                ConstraintLayout constraintLayout = holder.getView(R.id.item_photo_detail_con);
                if (constraintLayout != null) {
                    // Passes the same box so the tick follows the row tap; if the layout had no
                    // box, null goes through and toggleSelect only updates the map.
                    ViewUtilsKt.onClick2(
                            constraintLayout,
                            selectMode ? 200 : 1500,
                            () -> {
                                toggleSelect(photo, finalCheckBox, position);
                                return Unit.INSTANCE;
                            }
                    );
                }
            }
        }
    }

    public final void toggleSelect(PhotoServiceResponse.PhotoServiceDetailItemPhoto photo, CheckBox checkBox, int position) {
        if (clickLocked) return;

        if (selectMode) {
            if (Intrinsics.areEqual(checkStates.get(photo.getPhoto_id() + photo.getPhoto_index()), true)) {
                checkStates.remove(photo.getPhoto_id() + photo.getPhoto_index());
                if (checkBox != null) {
                    checkBox.setChecked(false);
                }
            } else {
                checkStates.put(photo.getPhoto_id() + photo.getPhoto_index(), true);
                if (checkBox != null) {
                    checkBox.setChecked(true);
                }
            }
            //提交选中的ids
            ArrayList<String> ids = new ArrayList<>();
            for (String index : checkStates.keySet()) {
                ids.add(index);
            }
            Timber.INSTANCE.a("提交 ids --->> " + new Gson().toJson(ids) + " ");
            if (listener != null) listener.onSelectionChanged(ids);
        } else {
            if (listener != null) {
                //返回点击的对象
                listener.onItemClick((photo.getPhoto_id() + photo.getPhoto_index()), position, photo);
            }
        }
    }

    /**
     * Adds or removes the key of every item in getData(), leaves keys of other items alone, then
     * reports the full selection. Boxes are not touched here; they show the new state on their
     * next bind.
     */
    public final void selectAll(boolean selected) {
        if (selected) {
            for (PhotoServiceResponse.PhotoServiceDetailItemPhoto index : getData()) {
                checkStates.put(index.getPhoto_id() + index.getPhoto_index(), selected);
            }
        } else {
            for (PhotoServiceResponse.PhotoServiceDetailItemPhoto index : getData()) {
                checkStates.remove(index.getPhoto_id() + index.getPhoto_index());
            }
        }
        //提交选中的ids
        ArrayList<String> ids = new ArrayList<>();
        for (String index : checkStates.keySet()) {
            ids.add(index);
        }
        if (listener != null) listener.onSelectionChanged(ids);
    }

    public final void setSelectMode(boolean mode) {
        selectMode = mode;
    }

    public final void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public final void setClickLocked(boolean clickLocked) {
        this.clickLocked = clickLocked;
    }

    /**
     * Reaches only the boxes collected in checkBoxes so far.
     */
    public final void setBoxesDisabled(boolean boxesDisabled) {
        this.boxesDisabled = boxesDisabled;
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox != null) {
                checkBox.setEnabled(!boxesDisabled);
            }
        }
    }

    public interface SelectionListener {
        //选择photo图片发生了变化
        void onSelectionChanged(ArrayList<String> selectionList);

        /**
         * Receives the concatenated key, the adapter position and the item for a tap made outside
         * select mode.
         */
        void onItemClick(String keyUnique, int index, PhotoServiceResponse.PhotoServiceDetailItemPhoto item);
    }
}
