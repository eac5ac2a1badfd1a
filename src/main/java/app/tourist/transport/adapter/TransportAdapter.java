/*
 * Binds the list of recommended transport options; each row has an icon, a title and a collapsible
 * detail area whose content depends on the item's form. Rows of form "transport" get one inflated
 * text block per content entry, and any other form gets a nested list driven by
 * SelfDrivingAdapter. Each row's tag decides whether its detail is open. ToggleAction flips tags
 * and stores the clicked position in selectedPosition, and the rebind that follows uses that
 * position to pick the row that animates and sends an analytics event.
 */
package app.tourist.transport.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.tourist.model.RecommendTransportResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.GridSpacingDecoration;
import app.util.TextFormatter;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * 交通标签
 */
public final class TransportAdapter
  extends BaseRecyclerAdapter<RecommendTransportResponse.RecommendTransport>
{
  public TransportAdapter(RecyclerView recyclerView) {
    super(recyclerView);
    Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
  }
  
  
  /**
   * Position of the row most recently toggled, or null before any toggle. It is written only
   * through setSelectedPosition and never cleared here, so any later bind at the same position is
   * also treated as the toggled row.
   */
  public Integer selectedPosition;
  
  
  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_tourist_transportation;
  }
  
  
  @Override
  public void onBindItem(BaseViewHolder2 holder, RecommendTransportResponse.RecommendTransport recommendTransport, int position, int viewType) {
    if (recommendTransport != null) {
      if (holder != null) {
        AsyncImageView itemTouristTrafficImg = holder.findView(R.id.item_tourist_traffic_img);
        if (itemTouristTrafficImg != null) {
          (itemTouristTrafficImg).loadUrl(recommendTransport.getIcon(), 0);
        }
      }
      
      if (holder != null) {
        TextView itemTouristTrafficName = holder.findView(R.id.item_tourist_traffic_name);
        if (itemTouristTrafficName != null) {
          itemTouristTrafficName.setText(recommendTransport.getTitle());
        }
      }
      
      
      // The detail container is null when the holder is null or the view is absent, and every
      // later use checks for that.
      LinearLayout layout = holder != null ? holder.findView(R.id.item_tourist_traffic_msg) : null;
      
      if (layout != null) {
        // Holders are recycled, so the children added for a previous item are removed before this
        // item's detail views are added.
        layout.removeAllViews();
      }
      
      
      // Only the exact form "transport" takes the text-block branch; null or any other form builds
      // the nested self-driving list.
      if (Intrinsics.areEqual(recommendTransport.getForm(), "transport")) {
        ArrayList<RecommendTransportResponse.Content> transportList = recommendTransport.getContent();
        if (transportList != null) {
          
          // The counter keeps each content entry's index for the padding rule below. A negative
          // index would mean the counter wrapped past Integer.MAX_VALUE, and throwIndexOverflow
          // reports that.
          int index$iv = 0;
          for (Object item$iv : transportList) {
            int index = index$iv++;
            if (index < 0) {
              CollectionsKt.throwIndexOverflow();
            }
            
            RecommendTransportResponse.Content transportItem = (RecommendTransportResponse.Content)item$iv;
            
            ViewGroup viewGroup = this.getRecyclerView();
            Intrinsics.checkExpressionValueIsNotNull(viewGroup, "recyclerView");
            // The view is inflated without being attached to a parent, because it is added to the
            // detail container further down.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tourist_traffic_msg, (ViewGroup) null, false);
            // An entry of type "title" shows only its title view, holding the content string.
            // Every other entry shows only the text view, built from the entry's array with links
            // and made clickable by LinkMovementMethod.
            if (Intrinsics.areEqual(transportItem.getType(), "title")) {
              AppTextView itemTitle = itemView.findViewById(R.id.title);
              Intrinsics.checkExpressionValueIsNotNull(itemTitle, "title");
              itemTitle.setVisibility(View.VISIBLE);
              AppTextView itemText = itemView.findViewById(R.id.text);
              Intrinsics.checkExpressionValueIsNotNull(itemText, "text");
              itemText.setVisibility(View.GONE);
              
              AppTextView itemTitle2 = itemView.findViewById(R.id.title);
              Intrinsics.checkExpressionValueIsNotNull(itemTitle2, "title");
              itemTitle2.setText(transportItem.getContent());
            } else {
              AppTextView itemTitle = itemView.findViewById(R.id.title);
              Intrinsics.checkExpressionValueIsNotNull(itemTitle, "title");
              itemTitle.setVisibility(View.GONE);
              AppTextView itemText = itemView.findViewById(R.id.text);
              Intrinsics.checkExpressionValueIsNotNull(itemText, "text");
              itemText.setVisibility(View.VISIBLE);
              
              AppTextView itemText2 = itemView.findViewById(R.id.text);
              Intrinsics.checkExpressionValueIsNotNull(itemText2, "text");
              TextFormatter textFormatter = TextFormatter.INSTANCE;
              View rootView = itemView.getRootView();
              Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
              Context rootViewContext = rootView.getContext();
              Intrinsics.checkExpressionValueIsNotNull(rootViewContext, "rootView.context");
              itemText2.setText(textFormatter.buildContentWithLinks(rootViewContext, transportItem.getArray(), true, true, null));
              
              AppTextView itemText3 = itemView.findViewById(R.id.text);
              Intrinsics.checkExpressionValueIsNotNull(itemText3, "text");
              itemText3.setMovementMethod(new LinkMovementMethod());
            }
            
            if (layout != null) {
              // The container's padding is reset for every entry, so the last entry's value is
              // what remains: bottom padding is DensityUtils.a(15) at the final index and
              // DensityUtils.a(5) otherwise. With three entries, indexes 0 and 1 set the 5 value
              // and index 2 sets the 15 value, so a non-empty list ends with the 15 one.
              int padLeft = DensityUtils.a(38);
              int padTop = DensityUtils.a(20);
              int padRight = DensityUtils.a(38);
              ArrayList<RecommendTransportResponse.Content> content = recommendTransport.getContent();
              if (content != null) {
                layout.setPadding(padLeft, padTop, padRight,
                  index == content.size() - 1 ? DensityUtils.a(15) : DensityUtils.a(5));
              } else {
                Intrinsics.throwNpe();
              }
            }
            
            if (layout != null) {
              layout.addView(itemView);
            }
          }
        }
      } else {
        
        // A fresh nested RecyclerView is built on each bind, with its own SelfDrivingAdapter, a
        // vertical LinearLayoutManager and a spacing decoration. Because the view is newly
        // inflated, the decoration is never added twice to the same list.
        ViewGroup viewGroup = this.getRecyclerView();
        Intrinsics.checkExpressionValueIsNotNull(viewGroup, "recyclerView");
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tourist_self_driving, (ViewGroup) null, false);
        
        RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
        BaseRecyclerAdapter<RecommendTransportResponse.Content> adapter = new SelfDrivingAdapter(recyclerView);
        
        RecyclerView itemRecyclerView = itemView.findViewById(R.id.recycler_view);
        if (itemRecyclerView != null) {
          itemRecyclerView.setAdapter(adapter);
          Context context = itemRecyclerView.getContext();
          itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
          int spacing = DensityUtils.a(30);
          itemRecyclerView.addItemDecoration(new GridSpacingDecoration(1, spacing, false));
        }
        
        // The nested adapter takes its data from the item's list, not its content. The container
        // padding here is fixed and does not depend on an index.
        adapter.setData(recommendTransport.getList());
        if (layout != null) {
          layout.setPadding(DensityUtils.a(38), DensityUtils.a(20), DensityUtils.a(20), DensityUtils.a(5));
        }
        
        if (layout != null) {
          layout.addView(itemView);
        }
      }
      
      
      // ItemText and view are the label and arrow of the more/retract control; both may be null
      // and are checked before use.
      TextView ItemText = holder != null ? holder.findView(R.id.item_tourist_more_text) : null;
      
      AsyncImageView view = holder != null ? holder.findView(R.id.item_tourist_more_arrow) : null;
      
      // A false tag is the closed state: the label reads more and the arrow points down.
      if (!recommendTransport.getTag()) {
        if (ItemText != null) {
          ItemText.setText(AppNative.getString(R.string.tourist_transportation_more));
        }
        if (view != null) {
          view.setImageResource(R.drawable.ic_arrow_down_black);
        }
        
        // Rows other than the toggled one close at once, with no animation. The toggled row
        // instead runs animateExpand, which fades the detail out and lets CollapseCallback hide it
        // and show the line when the 200 ms animation ends.
        if (selectedPosition == null || position != selectedPosition) {
          if (layout != null) {
            layout.setVisibility(View.GONE);
          }
          if (holder != null) {
            View item = holder.findView(com.torbetix.app.widget.calendarview2.R.id.line);
            if (item != null) {
              item.setVisibility(View.VISIBLE);
            }
          }
        } else {
          animateExpand(layout, new CollapseCallback(layout, this, holder, position));
        }
        
        
        // This event fires only for the row the user just toggled.
        if (selectedPosition != null && position == selectedPosition) {
          Analytics.a(Analytics.INSTANCE, "click_traffic_outside_detail_retract", "",
            MapsKt.mapOf(
              TuplesKt.to("material_id", recommendTransport.getMaterial_id()),
              TuplesKt.to("title", recommendTransport.getTitle())
            ), false, false, 24, null);
        }
        
      } else {
        // A true tag is the open state: the detail is shown, the separator line is hidden, the
        // label reads retract, the arrow points up and animateCollapse fades the detail in. This
        // runs on every bind of an open row, not only for the toggled one.
        if (layout != null) {
          layout.setVisibility(View.VISIBLE);
        }
        if (holder != null) {
          View item = holder.findView(com.torbetix.app.widget.calendarview2.R.id.line);
          if (item != null) {
            item.setVisibility(View.GONE);
          }
        }
        
        if (ItemText != null) {
          ItemText.setText(AppNative.getString(R.string.tourist_transportation_retract));
        }
        if (view != null) {
          view.setImageResource(R.drawable.ic_arrow_up_black);
        }
        animateCollapse(layout);
        
        // Opening the toggled row reports the more event, the counterpart of the retract event
        // sent when it closes.
        if (selectedPosition != null && position == selectedPosition) {
          Analytics.a(Analytics.INSTANCE, "click_traffic_outside_detail_more", "",
            MapsKt.mapOf(
              TuplesKt.to("material_id", recommendTransport.getMaterial_id()),
              TuplesKt.to("title", recommendTransport.getTitle())
            ), false, false, 24, null);
        }
      }
      
      if (holder != null) {
        ConstraintLayout moreView = holder.findView(R.id.item_tourist_more);
        if (moreView != null) {
          // The click handler is replaced on every bind so that it captures this row's item and
          // position; ToggleAction then updates the tags and selectedPosition and rebinds the
          // list.
          ViewUtilsKt.globalOnClick(moreView, 1000L, new ToggleAction(recommendTransport, this, holder, position));
        }
      }
      
      
    }
  }
  
  static {
    new Companion(null);
  }
  
  
  /**
   * Plays translationY from 1 to 0 and alpha from 1 to 0 together over 200 ms, leaving the layout
   * transparent. The callback is wrapped in an AnimationEndListener so it runs when the set ends.
   * It is used when the toggled row closes, where the callback hides the layout.
   */
  public final void animateExpand(LinearLayout layout, Function1<? super Animator, Unit> callback) {
    AnimatorSet animSet = new AnimatorSet();
    ObjectAnimator translateAnim = ObjectAnimator.ofFloat(layout, "translationY", 1f, 0f);
    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f);
    animSet.setDuration(200L);
    animSet.addListener(new AnimationEndListener(callback));
    animSet.playTogether(translateAnim, alphaAnim);
    animSet.start();
  }
  
  
  /**
   * Plays translationY from 0 to 1 and alpha from 0 to 1 together over 200 ms with no end
   * callback, fading the layout back in. It is used on each bind of an open row.
   */
  public final void animateCollapse(LinearLayout layout) {
    AnimatorSet animSet = new AnimatorSet();
    ObjectAnimator translateAnim = ObjectAnimator.ofFloat(layout, "translationY", 0f, 1f);
    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f);
    animSet.setDuration(200L);
    animSet.playTogether(translateAnim, alphaAnim);
    animSet.start();
  }
  
  
  /**
   * Static setter that ToggleAction uses to record the clicked position before it rebinds the
   * list.
   */
  public static final void setSelectedPosition(TransportAdapter adapter, Integer index) {
    adapter.selectedPosition = index;
  }
  
  
  public static final class Companion {
    public Companion() {
    }
    
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
  
  
}
