/*
 * Runs when a transport row's more/retract control is clicked. It first records the clicked index
 * as TransportAdapter's selected position, which onBindItem reads to choose the row that animates
 * and reports analytics. It then flips that row's open flag (its tag), clears the flag on every
 * other row and rebinds the whole list.
 */
package app.tourist.transport.adapter;

import com.torbetix.app.tourist.model.RecommendTransportResponse;

import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 切换状态动作
 */
public final class ToggleAction
  extends Lambda<Unit>
  implements Function0<Unit> {
  public final TransportAdapter adapter;
  public final RecommendTransportResponse.RecommendTransport orginItem;
  public final int position;
  
  
  public ToggleAction(RecommendTransportResponse.RecommendTransport recommendTransport, TransportAdapter adapter, final BaseViewHolder2 holder, final int index) {
    super(0);
    this.orginItem = recommendTransport;
    this.adapter = adapter;
    this.position = index;
  }
  
  
  @Override
  public Unit invoke() {
    toggle();
    return Unit.INSTANCE;
  }
  
  
  public final void toggle() {
    TransportAdapter.setSelectedPosition(adapter, position);
    Iterable<RecommendTransportResponse.RecommendTransport> data = adapter.getItems();
    if (data != null) {
      
      int index$iv = 0;
      for (Object item$iv : data) {
        int index$iv2 = index$iv++;
        if (index$iv2 < 0) {
          CollectionsKt.throwIndexOverflow();
        }
        
        RecommendTransportResponse.RecommendTransport it = (RecommendTransportResponse.RecommendTransport) item$iv;
        
        // At the clicked index the captured item is flipped, not the iterated one; every other
        // item is forced to false, so at most one row stays open. For example, with rows 0 to 2
        // and row 1 open, clicking row 1 leaves all three false.
        if (index$iv2 == this.position) {
          orginItem.setTag(!orginItem.getTag());
        } else {
          it.setTag(false);
        }
      }
    }
    // Rebinding every row is how the new tags and selected position take visible effect.
    adapter.notifyDataSetChanged();
  }
  
  
}
