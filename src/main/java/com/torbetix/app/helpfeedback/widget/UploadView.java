/*
 * Shows one image slot with overlays for the empty, uploading, uploaded and failed states.
 * applyState sets the visibility of the camera, upload, close and failure views for a State.
 * updateProgress maps an upload percentage to a state and to the height of the upload overlay.
 * setChooseImage either loads a picked image by path, remembering the path, or shows a bitmap
 * directly. Tapping close resets the slot to empty and passes the remembered path to
 * closeCallBack.
 */
package com.torbetix.app.helpfeedback.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.torbetix.app.R;
import com.torbetix.app.widget.AsyncImageView;

import app.helpfeedback.adapter.CategorySelectListener;
import app.util.DensityUtils;

import f.g.a.g.h.h.h_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * Description:反馈页面上传截图view
 */
public final class UploadView extends RelativeLayout {
    /**
     * Set by the path overload of setChooseImage or by setMPhotoPath. The bitmap overload leaves
     * it unchanged, and close hands it on as it is, possibly null.
     */
    public String mPhotoPath;
    public CategorySelectListener closeCallBack;
    public HashMap _$_findViewCache;
    //view的所有状态
    public State mState = State.NULL;

    /**
     * Mask bits choose the defaults: bit 2 replaces attrs with null and bit 4 replaces defStyle
     * with 0. The one-argument constructor passes 6 to default both, and the two-argument one
     * passes 4 to default only defStyle.
     */
    public UploadView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public enum State {
        NULL,
        UPLOADING,
        SUCCESS,
        FAIL
    }

    /**
     * Shows the bitmap without touching mPhotoPath or mState.
     */
    public final void setChooseImage(Bitmap bitmap) {
        ((AsyncImageView) _$_findCachedViewById(R.id.img)).setImageBitmap(bitmap);
    }

    public final State getMState() {
        return mState;
    }

    /**
     * Only records the state. Unlike applyState, it changes no views.
     */
    public final void setMState(State state) {
        this.mState = state;
    }

    /**
     * Each branch sets all four overlays, so the result depends only on the new state, not the
     * previous one. NULL and FAIL also reset the image to a colour resource, while UPLOADING and
     * SUCCESS keep the chosen image visible.
     */
    public final void applyState(State state) {
        this.mState = state;
        State current = this.mState;
        switch (current) {
            case NULL:
                {
                    ((AsyncImageView) _$_findCachedViewById(R.id.img)).setImageResource(R.color.foreground_color_F9F9F9);
                    ImageView camera = (ImageView) _$_findCachedViewById(R.id.camera);
                    camera.setVisibility(View.VISIBLE);
                    ImageView upload = (AsyncImageView) _$_findCachedViewById(R.id.upload);
                    upload.setVisibility(View.GONE);
                    ImageView close = (ImageView) _$_findCachedViewById(R.id.close);
                    close.setVisibility(View.GONE);
                    LinearLayout fail = (LinearLayout) _$_findCachedViewById(R.id.fail);
                    fail.setVisibility(View.GONE);
                    break;
                }
            case UPLOADING:
                {
                    ImageView camera = (ImageView) _$_findCachedViewById(R.id.camera);
                    camera.setVisibility(View.GONE);
                    ImageView upload = (AsyncImageView) _$_findCachedViewById(R.id.upload);
                    upload.setVisibility(View.VISIBLE);
                    ImageView close = (ImageView) _$_findCachedViewById(R.id.close);
                    close.setVisibility(View.GONE);
                    LinearLayout fail = (LinearLayout) _$_findCachedViewById(R.id.fail);
                    fail.setVisibility(View.GONE);
                    break;
                }
            case SUCCESS:
                {
                    ImageView camera = (ImageView) _$_findCachedViewById(R.id.camera);
                    camera.setVisibility(View.GONE);
                    ImageView upload = (AsyncImageView) _$_findCachedViewById(R.id.upload);
                    upload.setVisibility(View.GONE);
                    ImageView close = (ImageView) _$_findCachedViewById(R.id.close);
                    close.setVisibility(View.VISIBLE);
                    LinearLayout fail = (LinearLayout) _$_findCachedViewById(R.id.fail);
                    fail.setVisibility(View.GONE);
                    break;
                }
            case FAIL:
                {
                    ((AsyncImageView) _$_findCachedViewById(R.id.img)).setImageResource(R.color.foreground_color_F9F9F9);
                    ImageView camera = (ImageView) _$_findCachedViewById(R.id.camera);
                    camera.setVisibility(View.GONE);
                    ImageView upload = (AsyncImageView) _$_findCachedViewById(R.id.upload);
                    upload.setVisibility(View.GONE);
                    ImageView close = (ImageView) _$_findCachedViewById(R.id.close);
                    close.setVisibility(View.GONE);
                    LinearLayout fail = (LinearLayout) _$_findCachedViewById(R.id.fail);
                    fail.setVisibility(View.VISIBLE);
                    break;
                }
            default:
                break;
        }
    }

    public final void updateProgress(int progress) {
        // Values from 0 to 99 show the uploading overlay and shrink it, and 100 or more marks
        // success. A negative value only hides the overlay and leaves the state and the other
        // views as they were.
        if (progress >= 0 && progress <= 99) {
            applyState(State.UPLOADING);
            ImageView upload = (AsyncImageView) _$_findCachedViewById(R.id.upload);
            ViewGroup.LayoutParams param = upload.getLayoutParams();
            // the upload overlay shrinks from 80dp to 0 as progress grows
            float maxHeight = 80;
            // Casting before dividing keeps the fraction, since integer division would give 0 for
            // every value below 100. Example: progress 25 gives 80 - 0.25 × 80 = 60, which goes
            // through DensityUtils.a and is truncated to int as the layout height. Progress 0
            // gives the full 80.
            float height = maxHeight - (float) progress / 100 * maxHeight;
            param.height = (int) DensityUtils.a(height);
            Log.e("onUploadProgress", String.valueOf(height));
            ImageView uploadView = (AsyncImageView) _$_findCachedViewById(R.id.upload);
            uploadView.setLayoutParams(param);
        } else if (progress >= 100) {
            applyState(State.SUCCESS);
            ImageView upload = (AsyncImageView) _$_findCachedViewById(R.id.upload);
            upload.setVisibility(View.GONE);
        } else {
            ImageView upload = (AsyncImageView) _$_findCachedViewById(R.id.upload);
            upload.setVisibility(View.GONE);
        }
    }

    public UploadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching the inflated layout to this view makes its children children of this
        // RelativeLayout, which is where the cached lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_uploadview, this, true);
        ((ImageView) _$_findCachedViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                // The slot is reset to empty before the listener is notified. mPhotoPath is not
                // cleared, so the listener still receives the removed image's path.
                UploadView.this.applyState(State.NULL);
                CategorySelectListener closeCallBack = UploadView.this.getCloseCallBack();
                if (closeCallBack != null) {
                    closeCallBack.onSelected(UploadView.this.getMPhotoPath());
                }
            }
        });
    }

    public UploadView(Context context) {
        this(context, null, 0, 6, null);
    }

    public UploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public final void setCloseCallBack(CategorySelectListener callback) {
        this.closeCallBack = callback;
    }

    public final CategorySelectListener getCloseCallBack() {
        return closeCallBack;
    }

    public final void setMPhotoPath(String path) {
        this.mPhotoPath = path;
    }

    public final String getMPhotoPath() {
        return mPhotoPath;
    }

    public final void setChooseImage(String pathFromUri) {
        // The path is stored first so close can report it. Glide then loads the image into the
        // view without changing mState.
        mPhotoPath = pathFromUri;
        Glide.with(this).load(pathFromUri).into((AsyncImageView) _$_findCachedViewById(R.id.img));
    }

    /**
     * Unlike the dialogs' lookups, this one searches the view itself, which always exists, so only
     * a missing id yields null. A stored null reads as a miss, so that id is retried on the next
     * call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
