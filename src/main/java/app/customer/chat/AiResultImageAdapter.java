/*
 * Shows a list of image URLs in a RecyclerView, loading each into an image view and opening a
 * full-screen preview of the whole list when a row is tapped. The preview receives banner objects
 * that buildBanners creates from the adapter's current data at the moment of the tap, not when the
 * row was bound. The static helpers give outside callers the banner list and the host
 * RecyclerView.
 */
package app.customer.chat;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.network.model.CommonModelBanner;
import com.torbetix.app.ui.VideoPicturePreviewActivity;
import com.torbetix.app.widget.AsyncImageView;

import f.g.a.g.h.h.ClickTracker;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.ArrayList;

public final class AiResultImageAdapter extends BaseRecyclerAdapter<String> {

  public AiResultImageAdapter(RecyclerView recyclerView) {
    super(recyclerView);
  }

  /**
   * Delegates to buildBanners, so each call returns a newly built list.
   */
  public static final ArrayList<CommonModelBanner> bannersOf(AiResultImageAdapter adapter) {
    return adapter.buildBanners();
  }

  public static final RecyclerView recyclerViewOf(AiResultImageAdapter adapter) {
    return adapter.getRecyclerView();
  }

  @Override
  public void onBindItem(BaseViewHolder2 holder, final String imageUrl, final int position, int scrollState) {
    // A null URL ends the bind early: no click listener is set and no image is loaded for that
    // row.
    if (imageUrl == null) {
      return;
    }
    if (holder != null) {
      View itemView = holder.itemView;
      if (itemView != null) {
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            ClickTracker.onClick(this, it);
            VideoPicturePreviewActivity.Companion launcher = VideoPicturePreviewActivity.Companion;
            Context context = AiResultImageAdapter.this.getRecyclerView().getContext();
            RecyclerView recyclerView = AiResultImageAdapter.this.getRecyclerView();
            // The bind-time position is the start index into the banner list, which has one entry
            // per data item in the same order, so position 2 opens on the third image.
            launcher.open(context, recyclerView, position, buildBanners());
          }
        });
      }
    }
    if (holder != null) {
      AsyncImageView asyncImageView = holder.findView(R.id.item_ai_result_image_iv);
      if (asyncImageView != null) {
        asyncImageView.loadUrlWithOptions(imageUrl);
      }
    }
  }

  /**
   * Wraps each URL from getData() in an image-type banner with an empty title and video URL,
   * keeping the data order; empty data yields an empty list.
   */
  public final ArrayList<CommonModelBanner> buildBanners() {
    ArrayList<CommonModelBanner> banners = new ArrayList<>();
    Iterable<String> imageUrls = getData();
    for (String imageUrl : imageUrls) {
      CommonModelBanner banner = new CommonModelBanner();
      banner.setMedia_type("image");
      banner.setTitle("");
      banner.setVideo_url("");
      banner.setImage_url(imageUrl);
      banners.add(banner);
    }
    return banners;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_ai_result_image;
  }
}
