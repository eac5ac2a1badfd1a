/*
 * Lets the user pick up to a set number of JPEG and PNG images from the device's media store and
 * returns them to the caller. A caller starts it through a startIntent overload under request code
 * 16, passing a limit, a tag and, in the Activity form, an optional preselected list. onCreate
 * reads these, builds the four-column grid, then loads images through a CursorLoader into
 * PhotoAdapter. The adapter and the activity share one selection list, so grid taps, preview and
 * confirm all see the same items. Confirming, by button or SureEvent, puts the selection and tag
 * in the result, which the static onActivityResult helper unpacks for the caller.
 */
package com.torbetix.app.photoselect;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.TitleBar;

import app.util.AppNative;
import app.util.DensityUtils;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.alarm.ToastUtils;
import app.media.storage.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class PhotoSelectActivity extends BaseActivity {

    /**
     * Intent extra keys for the limit, the caller's tag and a preselected list; PARAM_TAG is also
     * echoed back in the result.
     */
    public static final String PRAMA_MAX_COUNT = "max_count";
    public static final String PARAM_TAG = "tag";
    public static final String PARAM_LIST = "list";

    public int maxCount;
    /**
     * After initView this is the same list object the adapter uses as its selection, so grid taps
     * change it too.
     */
    public ArrayList<PhotoItem> selectedPhotos;
    public String selectTag;
    public PhotoAdapter adapter;
    public RecyclerView recyclerView;
    public Button sureButton;
    public TextView previewButton;
    /**
     * Result extra key holding the confirmed photos.
     */
    public static final String PARAM_KEY_SELECT_PHOTO = "param_key_select_photo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        // Falls back to 9 only when the intent lacks the extra, since every startIntent overload
        // sets it.
        maxCount = getIntent().getIntExtra(PRAMA_MAX_COUNT, 9);
        selectTag = getIntent().getStringExtra(PARAM_TAG);
        selectedPhotos = (ArrayList<PhotoItem>) getIntent().getSerializableExtra(PARAM_LIST);
        // Started without a preselected list: begin with an empty selection
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        // Order matters: initView assigns the buttons and adapter that initListener and the loader
        // callbacks use, so running those first would hit null fields.
        initView();
        initListener();
        loadPhotos();
        // Registered for the activity's lifetime and unregistered in onDestroy, so SureEvent posts
        // only reach a live screen.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A posted SureEvent confirms on the main thread by running the confirm button's click
     * handler, which sets the result and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureClick(SureEvent event) {
        sureButton.callOnClick();
    }


    // Hands the selected photos to the callback when the result belongs to this screen
    public static void onActivityResult(int requestCode, int resultCode, Intent data, ResultCallback callback) {
        // 16 is the request code every startIntent overload uses; cancelling finishes without
        // setResult, which gives RESULT_CANCELED, so the callback does not run.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data != null) {
            callback.onResult((ArrayList<PhotoItem>) data.getSerializableExtra(PARAM_KEY_SELECT_PHOTO));
        }
    }

    /**
     * Must run after initView, which assigns previewButton and sureButton.
     */
    public final void initListener() {
        TitleBar titleBar = findViewById(R.id.activity_photo_select_title_bar);
        // The back icon is hidden; leaving goes through the cancel view, which finishes without a
        // result.
        titleBar.getBackIv().setVisibility(View.GONE);
        findViewById(R.id.activity_photo_select_cancel).setOnClickListener(this::onCancelClick);
        previewButton.setOnClickListener(this::onPreviewClick);
        sureButton.setOnClickListener(this::onConfirmClick);
    }

    public final void initView() {
        setWhiteImmersionBar(findViewById(R.id.activity_photo_select_title_bar));

        recyclerView = findViewById(R.id.mActivityPhotoSelectRecyclerView);
        sureButton = findViewById(R.id.activity_photo_select_sure);
        previewButton = findViewById(R.id.preview);
        // Four columns, matching the quarter-screen cell width computed in PhotoAdapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Passing false puts spacing only between cells, not on the outer edges.
        recyclerView.addItemDecoration(new GridSpacingDecoration(4, DensityUtils.dp2px(5), false));
        adapter = new PhotoAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        // Hands over the activity's own list rather than a copy, so selection state is shared from
        // here on.
        adapter.setSelectedItems(selectedPhotos);
        // Same button styling as the adapter's click listener; with a preselected list of 3 the
        // confirm button starts enabled and labelled with (3) after the text.
        if (selectedPhotos.isEmpty()) {
            sureButton.setEnabled(false);
            sureButton.setText(R.string.sure_2);
            sureButton.setBackgroundResource(R.drawable.bg_grey_radius_20);
            sureButton.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
            previewButton.setEnabled(false);
            previewButton.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
        } else {
            sureButton.setEnabled(true);
            sureButton.setTextColor(AppNative.getColor(R.color.white));
            sureButton.setBackgroundResource(R.drawable.bg_blue_radius_20);
            String correctFormat = String.format(Locale.US, "%s(%d)", AppNative.getString(R.string.sure_2), selectedPhotos.size());
            sureButton.setText(correctFormat);
            previewButton.setEnabled(true);
            previewButton.setTextColor(AppNative.getColor(R.color.color_text_333333));
        }

    }

    // Queries JPEG and PNG images from external storage, newest first
    public final void loadPhotos() {
        // Loader id 0 with no args; the CursorLoader queries off the main thread and
        // onLoadFinished receives the cursor on the main thread.
        getLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] selectionArgs = {"image/jpeg", "image/png", "image/jpg"};
                // A null projection returns every column, so DATA, SIZE, WIDTH and HEIGHT read
                // below are present; the three placeholders bind to the three MIME types in order.
                return new CursorLoader(PhotoSelectActivity.this, queryUri,
                        null,
                        MediaStore.Images.Media.MIME_TYPE + " = ? or " + MediaStore.Images.Media.MIME_TYPE
                                + " =? or " + MediaStore.Images.Media.MIME_TYPE + " = ?",
                        selectionArgs,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                // A null or empty cursor leaves the adapter's current data untouched.
                if (cursor != null && cursor.getCount() > 0) {
                    List<PhotoItem> list = new ArrayList<PhotoItem>();
                    // Rewinds first so the loop starts from the first row even when an
                    // already-read cursor is delivered again.
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        // Each column is read as a string; getColumnIndexOrThrow throws
                        // IllegalArgumentException if a column is absent.
                        String path = cursor.getString
                                (cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        String size = cursor.getString
                                (cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                        String width = cursor.getString
                                (cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
                        String height = cursor.getString
                                (cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
                        PhotoItem photoItem = new PhotoItem(path, size, width, height);
                        list.add(photoItem);

                    }
                    // Replaces the whole list; selection is kept by path in selectedItems, so
                    // check marks survive a reload.
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }


    private void onCancelClick(View v) {
        finish();
    }

    private void onPreviewClick(View v) {
        // The preview button is disabled whenever the selection is empty, so this only guards
        // direct calls.
        if (selectedPhotos == null || selectedPhotos.isEmpty()) {
            return;
        }
        // Opens the preview at index 0 with the shared selection list.
        PhotoPreviewActivity.Companion.start(this,0,selectedPhotos);
    }

    private void onConfirmClick(View v) {
        Intent intent = new Intent();
        // The adapter's list is the same object as selectedPhotos; the tag lets the caller tell
        // which request this answers.
        intent.putExtra(PARAM_KEY_SELECT_PHOTO, adapter.getSelectedItems());
        intent.putExtra(PARAM_TAG, selectTag);
        setResult(RESULT_OK, intent);
        finish();
    }

    public static void startIntent(Activity activity, int maxCount, String selectTag, ArrayList<PhotoItem> list) {
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra(PRAMA_MAX_COUNT, maxCount);
        intent.putExtra(PARAM_TAG, selectTag);
        if (list != null) {
            intent.putExtra(PARAM_LIST, list);
        }
        activity.startActivityForResult(intent, 16);
    }

    public static void startIntent(Activity activity, int maxCount) {
        // Empty tag and no preselection.
        startIntent(activity, maxCount, "", null);
    }

    /**
     * Starting through the fragment routes the result to the fragment's onActivityResult; this
     * form takes no preselected list.
     */
    public static void startIntent(Fragment fragment, int maxCount, String selectTag) {
        Intent intent = new Intent(fragment.getContext(), PhotoSelectActivity.class);
        intent.putExtra(PRAMA_MAX_COUNT, maxCount);
        intent.putExtra(PARAM_TAG, selectTag);
        fragment.startActivityForResult(intent, 16);
    }

    /**
     * Empty marker event; posting it confirms an open selection screen.
     */
    public static class SureEvent {
    }

    public static interface ResultCallback {
        void onResult(ArrayList<PhotoItem> photos);
    }

    public class PhotoAdapter extends BaseRecyclerAdapter<PhotoItem> {

        /**
         * Replaced by the activity's list through setSelectedItems, so the list created in the
         * constructor only holds until initView calls it.
         */
        public ArrayList<PhotoItem> selectedItems;
        public int itemWidth;

        public PhotoAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            // A quarter of the screen width per cell, with a 200dp fallback when the reported
            // width is zero or less.
            itemWidth = ScreenUtil.INSTANCE.getScreenWidth() / 4;
            if (itemWidth <= 0) {
                itemWidth = DensityUtils.dp2px(200);
            }
            selectedItems = new ArrayList<>();
            setOnItemClickListener((view, item, position, itemId) -> {
                        // Toggles the tapped photo: a selected one is removed, an unselected one
                        // is added only while fewer than maxCount are chosen; with maxCount 9 and
                        // 9 chosen, the tip toast shows and nothing is redrawn.
                        if (isSelected(item)) {
                            removeItem(item);
                        } else {
                            if (selectedItems.size() >= maxCount) {
                                ToastUtils.INSTANCE.show(getString(R.string.photo_select_max_count_tip, maxCount));
                                return;
                            }
                            selectedItems.add(item);
                        }
                        // Redraws every cell so each selection marker matches selectedItems.
                        notifyDataSetChanged();
                        if (selectedItems.isEmpty()) {
                            sureButton.setEnabled(false);
                            sureButton.setText(R.string.sure_2);
                            sureButton.setBackgroundResource(R.drawable.bg_grey_radius_20);
                            sureButton.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                            previewButton.setEnabled(false);
                            previewButton.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                        } else {
                            sureButton.setEnabled(true);
                            sureButton.setTextColor(AppNative.getColor(R.color.white));
                            sureButton.setBackgroundResource(R.drawable.bg_blue_radius_20);
                            String correctFormat = String.format(Locale.US, "%s(%d)", AppNative.getString(R.string.sure_2), selectedItems.size());
                            sureButton.setText(correctFormat);
                            previewButton.setEnabled(true);
                            previewButton.setTextColor(AppNative.getColor(R.color.color_text_333333));
                        }

                    }
            );
        }

        /**
         * Matches by path, so a PhotoItem from a preselected list matches a freshly loaded item
         * for the same file.
         */
        public final void removeItem(PhotoItem mItem) {
            if (selectedItems == null || selectedItems.size() == 0) {
                return;
            }
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(i).getPath().equals(mItem.getPath())) {
                    selectedItems.remove(i);
                }
            }
        }

        public ArrayList<PhotoItem> getSelectedItems() {
            return selectedItems;
        }

        /**
         * Stores the given reference, not a copy.
         */
        public void setSelectedItems(ArrayList<PhotoItem> selectedItems) {
            this.selectedItems = selectedItems;
        }

        @Override
        public int getItemLayoutId(int type) {
            return R.layout.item_photo_select;
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, PhotoItem item, int position, int type) {
            AsyncImageView imageView = holder.getView(R.id.item_photo_select_img);
            Glide.with(getRecyclerView().getContext()).load(Uri.parse("file://" + item.getPath())).into(imageView);
            AppCompatImageView selectOff = holder.getView(R.id.item_photo_select_off);
            TextView selectOn = holder.getView(R.id.item_photo_select_on);
            // Exactly one of the two markers is visible, chosen by path lookup.
            if (isSelected(item)) {
                selectOff.setVisibility(View.GONE);
                selectOn.setVisibility(View.VISIBLE);
            } else {
                selectOff.setVisibility(View.VISIBLE);
                selectOn.setVisibility(View.GONE);
            }
        }

        // Items are matched by file path
        public final Boolean isSelected(PhotoItem mItem) {
            // Linear scan over the selection on every bind; a null or empty selection means
            // nothing is selected.
            Boolean des = false;
            if (selectedItems == null || selectedItems.size() == 0) {
                return des;
            }
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(i).getPath().equals(mItem.getPath())) {
                    return true;
                }
            }
            return des;
        }
    }

    // Even spacing between the cells of a grid
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Must equal the GridLayoutManager span count for column to be right.
         */
        public int spanCount;
        public int spacing;
        /**
         * When true the outer left, right, top and bottom edges also get spacing.
         */
        public boolean includeEdge;


        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Column index, valid as long as every item spans one column.
            int column = position % spanCount;

            if (includeEdge) {
                // With spanCount 4 and spacing 10, column 0 gets left 10, right 2 and column 1
                // gets left 8, right 5, so each inter-column gap sums to 10 and outer edges get
                // 10.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing; every row gets bottom spacing, so rows are
                // separated once.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // With spanCount 4 and spacing 10, columns 0 to 3 get left 0, 2, 5, 7 and right 8,
                // 5, 3, 0; neighbouring pairs sum to 10 and outer edges stay 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Rows after the first get a top gap, so the grid starts flush with the top.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
