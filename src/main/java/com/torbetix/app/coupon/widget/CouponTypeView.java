/*
 * Shows a horizontal, scrollable strip of categories and keeps every instance in step with the
 * others through the default EventBus. A tap on an idle strip centres the item, marks it selected
 * in the adapter, and posts a centre event and a click event. Other instances then centre and
 * select the same category. Scrolls are relayed as dx and dy so that peers scroll by the same
 * amount. Each event carries the sender's view id, and receivers skip events whose id equals their
 * own, so two strips sharing an id do not follow each other.
 */
package com.torbetix.app.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.torbetix.app.R;
import com.torbetix.app.helpfeedback.model.Category;

import app.coupon.adapter.CouponMallCategoryAdapter;
import app.util.DensityUtils;
import app.util.ListUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Keep
public final class CouponTypeView extends LinearLayout implements OnItemClickListener {
   /**
    * Current categories in adapter order; getPosition and click both index into this list.
    */
   public final ArrayList<Category> mData = new ArrayList<>();
   public LinearLayoutManager layoutManager;
   /**
    * Cleared when a peer's scroll event moves this list, and set again when onScrolled runs with
    * scroll state 0. Scrolls caused by a relayed event are never posted back, because they either
    * see the flag cleared or report state 0.
    */
   public boolean isScrollContinue = true;
   public CouponMallCategoryAdapter mAdapter;

   /**
    * Returns the index of the first category whose id equals type, compared null-safely. An
    * unknown id gives 0, so a peer's unknown category centres the first item.
    */
   private final int getPosition(String type) {
      Iterator<Category> iterator = this.mData.iterator();

      int index = 0;
      while (iterator.hasNext()) {
         Category item = iterator.next();
         if (Intrinsics.areEqual(item.getId(), type)) {
            return index;
         }
         index++;
      }
      return 0;
   }

   private final void scrollToCenter(int itemWidth, int pos) {
      // For example, a view width of 1080, an item width of 200 and a DensityUtils.a(40.0F) result
      // of 120 give (1080 - 200 - 120) / 2 = 380, with integer division.
      int offset = (this.getWidth() - itemWidth - (int)DensityUtils.a(40.0F)) / 2;
      this.layoutManager.scrollToPositionWithOffset(pos, offset);
      // Peers apply this exact position and offset rather than computing their own from item
      // widths.
      CouponMallTypeScrollCenterEvent event = (new CouponMallTypeScrollCenterEvent(this.getId(), pos, offset));
      EventBus.getDefault().post(event);
   }

   @Override
   public void click(BaseViewHolder holder, int pos) {

      // Taps while the list's scroll state is not 0 are ignored entirely.
      if (((RecyclerView)this.findViewById(R.id.view_feedtype_recycler_rv)).getScrollState() == 0) {
         View itemView = holder.itemView;
         // Centring runs before the item check, so it happens even when pos yields no category.
         this.scrollToCenter(itemView.getWidth(), pos);
         // A null result skips both the selection and the click event.
         Category item = ListUtils.getOrNull(mData, pos);
         if(item != null) {
            if(null != this.mAdapter) {
               this.mAdapter.setSelectedId(item.getId());
            }

            CouponMallTypeClickEvent event = (new CouponMallTypeClickEvent(this.getId(), item));
            EventBus.getDefault().post(event);
         }
      }
   }

   /**
    * A null or empty list hides the strip and keeps the previous categories. Otherwise the list
    * replaces mData, the first category is selected, and this view becomes the adapter's item
    * click listener.
    */
   public final void initData(ArrayList<Category> list) {
      if(list != null && list.size() > 0) {
         this.mData.clear();
         this.setVisibility(View.VISIBLE);
         this.mData.addAll(list);
         if (this.mAdapter != null) {
            this.mAdapter.setCategories(this.mData);
         }
         Category defaultCategory = ListUtils.getOrNull(this.mData, 0);
         if (this.mAdapter != null) {
            this.mAdapter.setSelectedId(defaultCategory != null ? defaultCategory.getId() : (String)null);
         }
         if (this.mAdapter != null) {
            this.mAdapter.setOnItemClickListener(this);
         }
      } else {
         this.setVisibility(View.GONE);
      }
   }

   /**
    * The owner must call this when done with the view, because the constructor registered it with
    * the default EventBus.
    */
   public final void onDestroy() {
      EventBus.getDefault().unregister(this);
   }

   @Subscribe(
           threadMode = ThreadMode.MAIN
   )
   public final void onClickEventReceived(CouponMallTypeClickEvent event) {
      // Runs on the main thread; events this view posted itself carry its own id and are skipped.
      if(event.getId() != this.getId()) {
         // The item's own width centres it as a tap on it does; an item not laid out counts as 0.
         int position = getPosition(event.getItem().getId());
         // A category that is not laid out yields a null view and is centred as width 0.
         View itemView = this.layoutManager.findViewByPosition(position);
         scrollToCenter(itemView != null ? itemView.getWidth() : 0, position);
         if (mAdapter != null) {
            mAdapter.setSelectedId(event.getItem().getId());
         }
      }

   }

   @Subscribe
   public final void onScrollEventReceived(CouponMallTypeScrollEvent event) {
      // Runs on the posting thread, because no thread mode is given.
      if(event.getId() != this.getId()) {
         // The flag is cleared before scrollBy, so the onScrolled it triggers does not post again.
         this.isScrollContinue = false;
         ((RecyclerView)this.findViewById(R.id.view_feedtype_recycler_rv)).scrollBy(event.getX(), event.getY());
      }

   }

   @Subscribe
   public final void onScrollToCenterEventReceived(CouponMallTypeScrollCenterEvent event) {
      if(event.getId() != this.getId()) {
         // The sender's offset is applied as is, with the same flag handling as relayed scrolls.
         this.isScrollContinue = false;
         this.layoutManager.scrollToPositionWithOffset(event.getPosition(), event.getOffset());
      }

   }

   public CouponTypeView(Context cxt, AttributeSet attrs, int dStyle) {
      super(cxt, attrs, dStyle);
      // Registers for all three event types; onDestroy undoes this registration.
      EventBus.getDefault().register(this);
      this.setOrientation(LinearLayout.VERTICAL);
      LayoutInflater.from(cxt).inflate(R.layout.view_coupon_mall_type, this, true);
      Context context = this.getContext();
      this.layoutManager = new LinearLayoutManager(context);
      // The list is horizontal; the view itself is vertical.
      this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      RecyclerView recyclerView;
      (recyclerView = (RecyclerView)this.findViewById(R.id.view_feedtype_recycler_rv)).setLayoutManager((RecyclerView.LayoutManager)this.layoutManager);
      recyclerView = (RecyclerView)this.findViewById(R.id.view_feedtype_recycler_rv);
      recyclerView.setHasFixedSize(true);
      recyclerView = (RecyclerView)this.findViewById(R.id.view_feedtype_recycler_rv);
      recyclerView.setNestedScrollingEnabled(false);
      // The adapter receives the RecyclerView when it is built and is then set on that same
      // RecyclerView.
      this.mAdapter = new CouponMallCategoryAdapter((RecyclerView)this.findViewById(R.id.view_feedtype_recycler_rv));
      recyclerView = (RecyclerView)this.findViewById(R.id.view_feedtype_recycler_rv);
      recyclerView.setAdapter((RecyclerView.Adapter)this.mAdapter);
      (recyclerView = (RecyclerView)this.findViewById(R.id.view_feedtype_recycler_rv)).addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only scroll steps with a non-zero scroll state are relayed, while a step with state
            // 0 resets isScrollContinue.
            if(recyclerView.getScrollState() != 0) {
               if(CouponTypeView.this.isScrollContinue) {
                  CouponMallTypeScrollEvent event = (new CouponMallTypeScrollEvent(CouponTypeView.this.getId(), dx, dy));
                  EventBus.getDefault().post(event);
               }
            } else {
               CouponTypeView.this.isScrollContinue = true;
            }

         }
      });
   }

   public CouponTypeView(Context context, AttributeSet attrs, int dStyle, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask drops attrs, and bit 4 sets the style to 0.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : dStyle);
   }

   public CouponTypeView(Context cxt) {
      this(cxt, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public CouponTypeView(Context cxt, AttributeSet attrs) {
      this(cxt, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   @Keep
   public static final class CouponMallTypeScrollCenterEvent {
      public int id;
      public int position;
      public int offset;

      public final int getId() {
         return this.id;
      }

      public final void setId(int id) {
         this.id = id;
      }

      public final int getPosition() {
         return this.position;
      }

      public final void setPosition(int position) {
         this.position = position;
      }

      public final int getOffset() {
         return this.offset;
      }

      public final void setOffset(int offset) {
         this.offset = offset;
      }

      public CouponMallTypeScrollCenterEvent(int id, int position, int offset) {
         this.id = id;
         this.position = position;
         this.offset = offset;
      }
   }

   @Keep
   public static final class CouponMallTypeScrollEvent {
      public int id;
      public int x;
      public int y;

      public final int getId() {
         return this.id;
      }

      public final void setId(int id) {
         this.id = id;
      }

      public final int getX() {
         return this.x;
      }

      public final void setX(int x) {
         this.x = x;
      }

      public final int getY() {
         return this.y;
      }

      public final void setY(int y) {
         this.y = y;
      }

      public CouponMallTypeScrollEvent(int id, int x, int y) {
         this.id = id;
         this.x = x;
         this.y = y;
      }
   }

   @Keep
   public static final class CouponMallTypeClickEvent {
      public int id;
      public Category item;

      public final int getId() {
         return this.id;
      }

      public final void setId(int id) {
         this.id = id;
      }

      public final Category getItem() {
         return this.item;
      }

      public final void setItem(Category item) {
         this.item = item;
      }

      public CouponMallTypeClickEvent(int id, Category item) {
         this.id = id;
         this.item = item;
      }
   }
}
