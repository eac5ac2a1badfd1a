/*
 * Binds a list of MixedItem entries to a RecyclerView, choosing one layout per MixedItemType and
 * filling it according to that type. The view type is the enum ordinal, so viewTypeOf,
 * getItemLayoutId and onBindItem all branch on the same ordinals and must stay in step when the
 * enum changes. replaceItems starts image preloads before it hands the list to the base adapter.
 * The lazily computed imageWidth sizes image views during binding. Tapping a video or a single
 * image opens a one-item preview, while grouped images set their corner flags from their
 * neighbours.
 */
package app.member.mixed;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.wltsdk.base.image.WltImage;
import com.torbetix.app.R;
import com.torbetix.app.network.model.CommonModelBanner;
import com.torbetix.app.ui.VideoPicturePreviewActivity;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.DensityUtils;
import app.device.DisplayUtils;
import app.util.TextFormatter;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Adapter for mixed content items (video, image, text, etc.).
 */
public final class MixedItemAdapter extends BaseRecyclerAdapter<MixedItem> {
  /**
   * Computed on first access by ImageWidthSupplier and reused for every later bind; it holds a
   * Float.
   */
  public final Lazy imageWidth;
  /** Creates an adapter with items showing on the given view. */
  public MixedItemAdapter(RecyclerView recyclerView) {
    super(recyclerView);
    this.imageWidth  = LazyKt.lazy(ImageWidthSupplier.INSTANCE);
  }
  public final float getImageWidth() {
    return ((Number)this.imageWidth.getValue()).floatValue();
  }
  @Override
  public void replaceItems(List<MixedItem> items) {
    if (items != null) {
      final Context context = getRecyclerView().getContext();
      // Only IMAGE and IMAGE_GROUP items are preloaded, and each URL is requested before
      // super.replaceItems runs, so loading can start before the rows are bound; VIDEO images load
      // only when bound.
      for (var item : CollectionsKt.filter(items, mixedItem -> mixedItem.getType() == MixedItemType.IMAGE || mixedItem.getType() == MixedItemType.IMAGE_GROUP)) {
        WltImage.Companion.with(context).load(item.getContent().getImageUrl()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).preload();
      }
    }
    // This runs even when items is null, leaving that case to the base adapter.
    super.replaceItems(items);
  }
  @Override
  public int viewTypeOf(int position) {
    // The ordinal is returned as is, so reordering MixedItemType changes every view type.
    return getItems().get(position).getType().ordinal();
  }
  @Override
  public int getItemLayoutId(int viewType) {
    if (viewType == MixedItemType.VIDEO.ordinal()) {
      return R.layout.item_mixed_video_view;
    }
    if (viewType == MixedItemType.IMAGE.ordinal() || viewType == MixedItemType.IMAGE_GROUP.ordinal()) {
      return R.layout.item_mixed_image_view;
    }
    if (viewType == MixedItemType.TEXT_1.ordinal()) {
      return R.layout.item_mixed_text_1_view;
    }
    if (viewType == MixedItemType.TEXT_2.ordinal()) {
      return R.layout.item_mixed_text_2_view;
    }
    if (viewType == MixedItemType.TEXT_3.ordinal()) {
      return R.layout.item_mixed_text_3_view;
    }
    // Any other type, such as IMAGE_LONG, gets the empty layout.
    return viewType == MixedItemType.CONTENT.ordinal() ? R.layout.item_mixed_content_view : R.layout.item_view_empty;
  }
  @Override
  public void onBindItem(BaseViewHolder2 holder, final MixedItem item, int position, int scrollState) {
    int typeOrdinal = item.getType().ordinal();
    if (typeOrdinal == MixedItemType.VIDEO.ordinal()) {
      AsyncImageView imageView = holder.getView(R.id.video_image_view);
      imageView.loadUrlWithOptions(item.getContent().getImageUrl());
      // The tap opens VideoPicturePreviewActivity at index 0 with a one-element list that holds
      // this item's image URL and video URL.
      ViewUtilsKt.onClick2(imageView, 1000L, () -> {
        Context context = MixedItemAdapter.this.getRecyclerView().getContext();
        RecyclerView recyclerView = MixedItemAdapter.this.getRecyclerView();
        CommonModelBanner bannerItem = new CommonModelBanner("", "", "", "video", item.getContent().getImageUrl(), "", item.getContent().getVideoUrl());
        VideoPicturePreviewActivity.Companion.open(context, recyclerView, 0, CollectionsKt.arrayListOf(new CommonModelBanner[]{bannerItem}));
        return Unit.INSTANCE;
      });
    } else if (typeOrdinal == MixedItemType.IMAGE_GROUP.ordinal()) {
      AsyncImageView asyncImageView = holder.getView(R.id.image_view);
      // indexOf returns the first equal item, so with duplicate entries the neighbour checks use
      // the position of the first match.
      final int indexOf = getItems().indexOf(item);
      var leftCornerRadius = true;
      // The first pair of corner flags is cleared when the previous item is also IMAGE_GROUP, and
      // the second pair when the next item is. Only the ends of a run of grouped images keep any
      // flags: with three grouped items in a row, the middle one gets (false, false, false,
      // false).
      if (indexOf > 0 && getItems().get(indexOf - 1).getType() == MixedItemType.IMAGE_GROUP) {
        leftCornerRadius = false;
      }
      var topCornerRadius = true;
      if (indexOf < getItems().size() - 1 && getItems().get(indexOf + 1).getType() == MixedItemType.IMAGE_GROUP) {
        topCornerRadius = false;
      }
      asyncImageView.setRoundedCorners(leftCornerRadius, leftCornerRadius, topCornerRadius, topCornerRadius);
      ViewUtilsKt.setupImageHeight(asyncImageView, getImageWidth(), item.getContent().getImageUrl());
      asyncImageView.setScaleType(new CenterInside());
      asyncImageView.loadUrlWithOptions(item.getContent().getImageUrl());
    } else if (typeOrdinal == MixedItemType.IMAGE.ordinal()) {
      final AsyncImageView imageView = holder.getView(R.id.image_view);
      imageView.setRoundedCorners(true, true, true, true);
      ViewUtilsKt.setupImageHeight(imageView, getImageWidth(), item.getContent().getImageUrl());
      imageView.setScaleType(new CenterInside());
      // Unlike the other image branches, this one loads through Glide with a placeholder drawable
      // instead of loadUrlWithOptions.
      final var builder = Glide.with(getRecyclerView().getContext()).load(item.getContent().getImageUrl()).dontAnimate();
      final var options = new RequestOptions().placeholder(ContextCompat.getDrawable(getRecyclerView().getContext(), R.drawable.icon_logo_placeholder_1_1)).autoClone().centerInside();
      builder.apply(options).into(imageView);
      ViewUtilsKt.onClick2(imageView, 1000L, () -> {
        Context ctx = MixedItemAdapter.this.getRecyclerView().getContext();
        RecyclerView recyclerView = MixedItemAdapter.this.getRecyclerView();
        CommonModelBanner bannerItem = new CommonModelBanner("", "", "", "image", item.getContent().getImageUrl(), "", "");
        VideoPicturePreviewActivity.Companion.open(ctx, recyclerView, 0, CollectionsKt.arrayListOf(new CommonModelBanner[]{bannerItem}));
        return Unit.INSTANCE;
      });
    } else if (typeOrdinal != MixedItemType.TEXT_1.ordinal() && typeOrdinal != MixedItemType.TEXT_2.ordinal() && typeOrdinal != MixedItemType.TEXT_3.ordinal()) {
      if (typeOrdinal == MixedItemType.CONTENT.ordinal()) {
        holder.setText(com.taobao.weex.R.id.content, (CharSequence) TextFormatter.INSTANCE.replaceSymbolTokensLite(item.getContent().getTextContent(), false));
      }
    } else {
      holder.setText(com.taobao.weex.R.id.content, (CharSequence) TextFormatter.INSTANCE.replaceSymbolTokensLite(item.getContent().getTextContent(), false));
    }
  }

  /**
   * Gives the adapter's image width in pixels as the screen width minus 40 dp; on a 1080 px wide
   * screen where dpToPx(40) gives 120, the width is 960.
   */
  private static final class ImageWidthSupplier extends Lambda implements Function0{

    public static final ImageWidthSupplier INSTANCE = new ImageWidthSupplier();

    private ImageWidthSupplier() {
      super(0);
    }

    @Override
    public Object invoke() {
      return computeWidth();
    }

    private final float computeWidth() {
      return DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(40.0f);
    }
  }
}
