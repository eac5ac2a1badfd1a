/*
 * Adds vertical gaps between the rows of a MixedItemAdapter list, based on each row's item type.
 * getItemOffsets subtracts one from the child's position when the RecyclerView's adapter is a
 * WrapperAdapter with a header. It then reads the type from the MixedItemAdapter passed in, so the
 * two adapters must describe the same list. The three gap sizes come from LogUtils.toPixelsInt
 * applied to 10, 20 and 30, and each is computed once, on first use, by a lazy supplier.
 */
package app.member.mixed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.WrapperAdapter;
import app.extensions.LogUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Item-Dekoration für die Abstände gemischter Elemente.
 *
 * @param adapter Der [MixedItemAdapter] für die Elemente.
 */
public final class MixedItemSpacingDecoration extends RecyclerView.ItemDecoration {
  /** der Adapter für Artikel. */
  public final MixedItemAdapter adapter;

  public final Lazy smallSpacing;
  public final Lazy mediumSpacing;
  public final Lazy largeSpacing;

  public MixedItemSpacingDecoration(MixedItemAdapter adapter) {
    this.adapter = adapter;
    this.smallSpacing  = LazyKt.lazy(SmallSpacingSupplier.INSTANCE);
    this.mediumSpacing = LazyKt.lazy(MediumSpacingSupplier.INSTANCE);
    this.largeSpacing  = LazyKt.lazy(LargeSpacingSupplier.INSTANCE);
  }

  /**
   * Setzt den oberen Abstand je nach Elementtyp und den unteren Abstand nach dem letzten Element.
   *
   * @param outRect Rect zum Zurückgeben von Ausgabedaten.
   * @param view Die Elementansicht, für die die Dekoration ausgeführt wird.
   * @param parent Das verwendete RecyclerView.
   * @param state Der interne Status von RecyclerView.
   */
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      final var register = 0;
      final var adapter = parent.getAdapter();
      // Only a WrapperAdapter that reports a header shifts positions; any other adapter, including
      // a null one, gives an offset of 0.
      final var backedByHeaderAdapter = (adapter instanceof WrapperAdapter) && ((WrapperAdapter)adapter).hasHeaderView();
      final var offset = backedByHeaderAdapter ? 1 : register;
      final var itemCount = this.adapter.getItemCount();
      // An empty adapter gets no offsets at all.
      if (itemCount <= 0) {
        return;
      }

      final var childAdapterPos = parent.getChildAdapterPosition(view) - offset;
      // Position 0 and any negative position get no top or bottom gap, so the first item never has
      // a top gap. With a header, the header at raw position 0 becomes -1 and the first item at
      // raw position 1 becomes 0.
      if (childAdapterPos < 1) {
        return;
      }
      final var itemViewType = this.adapter.getItemViewType(childAdapterPos);
      if (itemViewType == MixedItemType.VIDEO.ordinal() || itemViewType == MixedItemType.IMAGE.ordinal()) {
        outRect.top = getMediumSpacing();
      } else if (itemViewType == MixedItemType.IMAGE_GROUP.ordinal()) {
        if (childAdapterPos > 0) {
          // Consecutive IMAGE_GROUP items get no top gap between them, so only the first item of a
          // run is spaced from the item before it.
          if (this.adapter.getItems().get(childAdapterPos - 1).getType() != MixedItemType.IMAGE_GROUP) {
            outRect.top = getMediumSpacing();
          }
        } else {
          outRect.top = getMediumSpacing();
        }
      } else if (!(itemViewType == MixedItemType.TEXT_1.ordinal() || itemViewType == MixedItemType.TEXT_2.ordinal() || itemViewType == MixedItemType.TEXT_3.ordinal())) {
        if (itemViewType == MixedItemType.CONTENT.ordinal()) {
          outRect.top = getSmallSpacing();
        }
      } else {
        outRect.top = getMediumSpacing();
      }
      // The last item also gets the large bottom gap; with only one item this never runs, because
      // position 0 has already returned above.
      if (childAdapterPos == itemCount - 1) {
        outRect.bottom = getLargeSpacing();
      }

  }

  public final int getSmallSpacing() {
    return ((Number)this.smallSpacing.getValue()).intValue();
  }
  public final int getMediumSpacing() {
    return ((Number)this.mediumSpacing.getValue()).intValue();
  }
  public final int getLargeSpacing() {
    return ((Number)this.largeSpacing.getValue()).intValue();
  }


  /**
   * Each supplier converts its fixed value once; this one applies LogUtils.toPixelsInt to 10, and
   * the next two apply it to 20 and 30.
   */
  private static final class SmallSpacingSupplier extends Lambda implements Function0{

    public static final SmallSpacingSupplier INSTANCE = new SmallSpacingSupplier();

    private SmallSpacingSupplier() {
      super(0);
    }

    @Override
    public Object invoke() {
      return computeSpacing();
    }

    private final int computeSpacing() {
      return LogUtils.toPixelsInt(10);
    }
  }

  private static final class MediumSpacingSupplier extends Lambda implements Function0 {
    public static final MediumSpacingSupplier INSTANCE = new MediumSpacingSupplier();

    private MediumSpacingSupplier() {
      super(0);
    }

    @Override
    public Object invoke() {
      return computeSpacing();
    }

    private final int computeSpacing() {
      return LogUtils.toPixelsInt(20);
    }
  }

  private static final class LargeSpacingSupplier extends Lambda implements Function0{
    public static final LargeSpacingSupplier INSTANCE = new LargeSpacingSupplier();

    private LargeSpacingSupplier() {
      super(0);
    }

    @Override
    public Object invoke() {
      return computeSpacing();
    }

    private final int computeSpacing() {
      return LogUtils.toPixelsInt(30);
    }
  }
}
