/*
 * Recycler adapter for meeting detail entries. Each entry's string meeting_type picks one of four
 * layouts: text ("2"), single picture ("3"), horizontal picture strip ("4") or video ("5"), and
 * any other value is treated as text. viewTypeOf turns the string into an int, getItemLayoutId
 * turns that int into a layout, and onBindItem switches on the same string to fill the matching
 * views, so all three must be changed together when a type is added. Clicking a picture or video
 * row opens a preview screen with a one-entry banner list.
 */
package app.facility.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.torbetix.app.R;
import com.torbetix.app.facility.model.ShowActivityDetailResponse;
import com.torbetix.app.network.model.CommonModelBanner;
import com.torbetix.app.ui.VideoPicturePreviewActivity;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.common.adapter.SpaceItemDecoration;
import app.extensions.ViewUtilsKt;
import app.util.DensityUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class MeetingDetailAdapter extends BaseRecyclerAdapter<ShowActivityDetailResponse.MeetingDetailData> {
    public MeetingDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Static wrapper returning the given adapter's RecyclerView.
     */
    public static final RecyclerView getRecyclerView(MeetingDetailAdapter MeetingDetailAdapter) {
        return MeetingDetailAdapter.getRecyclerView();
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, ShowActivityDetailResponse.MeetingDetailData entity, int position, int scrollState) {
        AsyncImageView aiv;
        View aiv2;
        if (entity != null) {
            // A switch on a String compares with equals, so a null meeting type throws a
            // NullPointerException here, as it does in viewTypeOf.
            switch (entity.getMeeting_type()) {
                case "2":
                    // Type "2": the entry's text content goes into the text view; a null holder or
                    // missing view leaves the row unfilled.
                    AppTextView atvTxtContent = holder != null ? (AppTextView) holder.getView(R.id.atv_txt_content) : null;
                    if (atvTxtContent != null) {
                        atvTxtContent.setText(entity.getContent().getContent());
                        return;
                    }
                    return;
                case "3":
                    if (holder != null) {
                        aiv = (AsyncImageView) holder.getView(R.id.aiv_pic_img);
                    } else {
                        aiv = null;
                    }
                    if (aiv != null) {
                        // The image is scaled with Glide's CenterInside transformation.
                        aiv.setScaleType(new CenterInside());
                        // The picture is drawn uncropped and loaded at its original size.
                        aiv.setShowOriginal(true);
                        (aiv).loadUrlWithCallback(entity.getContent().getCover_image().getUrl(), null);
                        // open the cover image in the preview screen
                        ViewUtilsKt.onClick2(aiv, 1000L, () -> {
                            ViewGroup recyclerView = getRecyclerView();
                            Context context = recyclerView.getContext();
                            // The preview opens at index 0 of a one-item list built from the cover
                            // URL with type "image". The entity is captured by the lambda, so the
                            // URL is read again at click time.
                            VideoPicturePreviewActivity.Companion.open(context, getRecyclerView(), 0,
                                    CollectionsKt.arrayListOf(new CommonModelBanner[]{new CommonModelBanner("", "", "", "image",
                                            entity.getContent().getCover_image().getUrl(), "", "")}));
                            return Unit.INSTANCE;
                        });
                        return;
                    }
                    return;
                // Type "4": the nested horizontal list is given a new CoverPicAdapter holding this
                // entry's group images on every bind, replacing the adapter left by a recycled
                // row.
                case "4":
                    RecyclerView rv_pics = holder != null ? (RecyclerView) holder.getView(R.id.rv_pics) : null;
                    if (rv_pics != null) {
                        // Orientation 0 is LinearLayoutManager's horizontal orientation, and false
                        // means the order is not reversed.
                        rv_pics.setLayoutManager(new LinearLayoutManager(rv_pics.getContext(), 0, false));
                        BaseRecyclerAdapter<ShowActivityDetailResponse.MeetingDetailContentCoverImgData> adapter = new CoverPicAdapter(rv_pics);
                        adapter.setData(entity.getContent().getGroup_image());
                        rv_pics.setAdapter(adapter);
                        // The nested RecyclerView is reused across binds; without this check each
                        // rebind would stack one more spacing decoration.
                        if (rv_pics.getItemDecorationCount() == 0) {
                            rv_pics.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils.a(20), DensityUtils.a(10)));
                        }
                        // Change animations are turned off on the nested list's animator.
                        // DefaultItemAnimator extends SimpleItemAnimator, so with the default
                        // animator both blocks set the same flag on the same object.
                        RecyclerView.ItemAnimator itemAnimator = rv_pics.getItemAnimator();
                        if (!(itemAnimator instanceof SimpleItemAnimator)) {
                            itemAnimator = null;
                        }
                        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
                        if (simpleItemAnimator != null) {
                            simpleItemAnimator.setSupportsChangeAnimations(false);
                        }
                        RecyclerView.ItemAnimator itemAnimator2 = rv_pics.getItemAnimator();
                        if (!(itemAnimator2 instanceof DefaultItemAnimator)) {
                            itemAnimator2 = null;
                        }
                        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) itemAnimator2;
                        if (defaultItemAnimator != null) {
                            defaultItemAnimator.setSupportsChangeAnimations(false);
                            return;
                        }
                        return;
                    }
                    return;
                // Type "5": the cover image is loaded into the video thumbnail, and a click opens
                // the video preview.
                case "5":
                    if (holder != null) {
                        AsyncImageView aiv_video = holder.getView(R.id.aiv_video);
                        if (aiv_video != null) {
                            (aiv_video).loadUrlWithCallback(entity.getContent().getCover_image().getUrl(), null);
                        }
                    }
                    // The whole row, not only the thumbnail, is the click target.
                    if (!(holder == null || (aiv2 = holder.itemView) == null)) {
                        // open the video in the preview screen
                        ViewUtilsKt.onClick2(aiv2, 1000L, () -> {
                            ViewGroup recyclerView = getRecyclerView();
                            Context context = recyclerView.getContext();
                            CommonModelBanner[] banners = new CommonModelBanner[1];
                            // Both URLs are read at click time from the captured entity rather
                            // than at bind time.
                            String videoUrl = entity.getContent().getVideo_info().getUrl();
                            String coverUrl = entity.getContent().getCover_image().getUrl();
                            // The "video" banner carries the cover URL in the fifth slot and the
                            // video URL in the last.
                            banners[0] = new CommonModelBanner("", "", "", "video", coverUrl, "", videoUrl);
                            VideoPicturePreviewActivity.Companion.open(context, getRecyclerView(), 0, CollectionsKt.arrayListOf(banners));
                            return Unit.INSTANCE;
                        });
                        return;
                    }
                    return;
                // Any other meeting type is bound on the text layout that viewTypeOf chose. An
                // exception from the lookup or from reading the content is caught and ends the
                // bind with the row unfilled.
                default:
                    if (holder != null) {
                        try {
                            atvTxtContent = (AppTextView) holder.getView(R.id.atv_txt_content);
                            if (atvTxtContent != null) {
                                atvTxtContent.setText(entity.getContent().getContent());
                            }
                        } catch (Exception e) {
                            Unit unit = Unit.INSTANCE;
                            return;
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemLayoutId(int type) {
        // The int comes from viewTypeOf; 2 and any unexpected value both yield the text layout.
        return type == 2 ? R.layout.item_perform_actiity_detail_explain_dialog_txt : type == 3 ? R.layout.item_perform_actiity_detail_explain_dialog_pic : type == 4 ? R.layout.item_perform_actiity_detail_explain_dialog_pics : type == 5 ? R.layout.item_perform_actiity_detail_explain_dialog_video : R.layout.item_perform_actiity_detail_explain_dialog_txt;
    }

    // unknown meeting types fall back to the text layout
    @Override
    public int viewTypeOf(int position) {
        // Each result is one getItemLayoutId knows, and "2" and every unknown string both give 2,
        // so the text layout is used for them.
        switch (((ShowActivityDetailResponse.MeetingDetailData) getData().get(position)).getMeeting_type()) {
            case "2":
                return 2;
            case "3":
                return 3;
            case "4":
                return 4;
            case "5":
                return 5;
            default:
                return 2;
        }
    }
}
