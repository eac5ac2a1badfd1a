package app.ticket.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.ticket.model.Calculation;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.common.adapter.StickyHeaderAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import shellsuperv.vmppro;

/**
 * 门票详情列表适配器，展示票种信息、规则说明与预订控件。
 */
public final class TicketDetailAdapter extends BaseRecyclerAdapter implements StickyHeaderAdapter, StickyHeaderAdapter.Listener {
    /**
     * Called with the row and an Integer when a purchase is triggered; stored as given after the
     * null check.
     */
    public final Function2<TicketDetailItem, Integer, Unit> onPurchaseClick;
    public final Function1<TicketDetailItem, Unit> onLabelClick;
    /**
     * Mutable selection text, kept on the adapter rather than on individual rows.
     */
    public String selectedTitle;
    public String selectedSubtitle;
    public String selectedPrice;
    public String selectedTime;
    public final String sourceId;
    public final String sourceName;
    /**
     * Both lazy values are computed once, on first use, by their suppliers and then cached.
     */
    public final Lazy spanCount;
    public final Lazy itemRatio;

    static {
        // Class load runs these init calls before any native method on the adapter is called.
        vmppro.init(3417);
        vmppro.init(3416);
        vmppro.init(3415);
        vmppro.init(3414);
        vmppro.init(3413);
        vmppro.init(3412);
        vmppro.init(3411);
        vmppro.init(3410);
        vmppro.init(3409);
        vmppro.init(3408);
        vmppro.init(3407);
        vmppro.init(3406);
        vmppro.init(3405);
        vmppro.init(3404);
        vmppro.init(3403);
        vmppro.init(3402);
        vmppro.init(3401);
        vmppro.init(3400);
        vmppro.init(3399);
        vmppro.init(3398);
        vmppro.init(3397);
    }

    public TicketDetailAdapter(RecyclerView recyclerView,
                               Function2<? super TicketDetailItem, ? super Integer, Unit> onPurchaseClick,
                               Function1<? super TicketDetailItem, Unit> onLabelClick,
                               String sourceId,
                               String sourceName) {
        // The superclass constructor must run first, as Java requires, so the null checks on
        // recyclerView only happen after it.
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(onPurchaseClick, "onPurchaseClick");
        // The name reported for a null onLabelClick is "labelClick", not the parameter name.
        Intrinsics.checkNotNullParameter(onLabelClick, "labelClick");
        // The wildcard function types are cast to exact types; this is only sound because callers
        // just invoke them.
        this.onPurchaseClick = (Function2<TicketDetailItem, Integer, Unit>) onPurchaseClick;
        this.onLabelClick = (Function1<TicketDetailItem, Unit>) onLabelClick;
        // sourceId and sourceName are not null-checked and may be null.
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        // Both suppliers are shared singletons, so every adapter gets values from the same source.
        this.spanCount = LazyKt.lazy(SpanCountSupplier.INSTANCE);
        this.itemRatio = LazyKt.lazy(RatioSupplier.INSTANCE);
    }

    public static final native String a(TicketDetailAdapter p0);

    public static final native String b(TicketDetailAdapter p0);

    public static final native String c(TicketDetailAdapter p0);

    @Override
    public native void a(View p0);

    public native void a(BaseViewHolder2 p0, TicketItemInfo p1, int p2, int p3);

    @Override
    public native void a(BaseViewHolder2 p0, Object p1, int p2, int p3);

    public final native void a(List<? extends TicketItemInfo> p0, String p1, String p2, String p3);

    @Override
    public native boolean a(int p0);

    public final native String b(String p0);

    @Override
    public native void b(View p0);

    @Override
    public native int c(int p0);

    public final native int c(String p0);

    @Override
    public native int d(int p0);

    public final native void d(String p0);

    public final native void d(List<? extends TicketItemInfo> p0);

    public final native int[] h();

    public final native Calculation i();

    public final native float j();

    public final native int k();

    public final native Function2<TicketDetailItem, Integer, Unit> l();

    public final native List<TicketDetailItem> m();
}
