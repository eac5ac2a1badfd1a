/*
 * Shows an indoor route plan as a vertical list: a start row, one row per route step, and an end
 * row. The constructor reads the steps of the first route and sorts them into a collapsed list and
 * an expanded list, based on whether the route begins or ends outside a building. getItemCount and
 * onBindViewHolder both choose between those lists using the shared isExpanded flag. The switch
 * row's click handler flips that flag, notifies an optional OnSwitchListener, rebinds every row
 * and logs an analytics event. Rows may show or hide views, so each bind first resets every view a
 * recycled holder might carry from an earlier bind.
 */
package app.hotel.indoormap.roomlist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.indoormap.model.IndoorHotSearchResponse;
import com.torbetix.app.indoormap.model.IndoorRouteLineType;
import com.torbetix.app.indoormap.model.IndoorRoutePlanResponse.IndoorSteps;
import com.torbetix.app.indoormap.model.IndoorRoutePlanResponse.Result;
import com.torbetix.app.indoormap.model.IndoorRoutePlanType;
import com.torbetix.app.indoormap.model.IndoorTextTools;

import app.analytics.Analytics;
import app.util.DensityUtils;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class RouteStepAdapter extends RecyclerView.Adapter<RouteStepAdapter.ViewHolder> {

  /**
   * Start and end places; their titles fill the first and last rows, and their ids, titles and
   * types go into the click analytics event. Either may be null.
   */
  private final IndoorHotSearchResponse.DataItem startItem;
  private final IndoorHotSearchResponse.DataItem endItem;
  private final Result result;
  /**
   * Route shape chosen in the constructor. With INDOOR_INDOOR both step lists hold the same steps,
   * so expanding changes nothing.
   */
  private IndoorRouteLineType lineType;
  /**
   * Starts false, so the collapsed list is shown first; only the switch click handler flips it.
   */
  private boolean isExpanded;
  private List<IndoorSteps> collapsedSteps; //收起路径的数组
  private List<IndoorSteps> expandedSteps;  //展开路径的数组


  public RouteStepAdapter(IndoorHotSearchResponse.DataItem startItem, IndoorHotSearchResponse.DataItem endItem,
      Result result) {
    super();
    this.startItem = startItem;
    this.endItem = endItem;
    this.result = result;
    lineType = IndoorRouteLineType.INDOOR_INDOOR;
    expandedSteps = new ArrayList<>();
    collapsedSteps = new ArrayList<>();

    // Only the first route is read; its steps become the middle rows in order.
    List<IndoorSteps> steps = this.result.getRoutes().get(0).getSteps();  //获取整个路径，一条或多条step
    // With no steps both lists stay empty and lineType stays INDOOR_INDOOR, so the adapter shows
    // only the start and end rows.
    if (steps == null || steps.isEmpty()) {
        return;
    }

    IndoorSteps startSteps = steps.get(0); //第一条Step
    // A first step with a null or blank building id means the route starts outdoors.
    if (startSteps.getBuilding_id() == null || StringsKt.isBlank(startSteps.getBuilding_id())) {
      lineType = IndoorRouteLineType.OUTDOOR_INDOOR;  //室外 -> 室内
      for (IndoorSteps step: steps) {
        // Only steps whose building id is exactly the empty string stay in the collapsed view. A
        // null id is not the empty string, so such a step appears only when expanded.
        if ("".equals(step.getBuilding_id())) {
          collapsedSteps.add(step);  //outdoor steps
        }
        expandedSteps.add(step);
      }
    } else {
      IndoorSteps endStep = steps.get(steps.size() - 1); //最后一条Step
      // The route starts indoors, and the last step's empty building id marks an outdoor ending.
      if (endStep.getBuilding_id() != null && endStep.getBuilding_id().equals("")) {
        lineType = IndoorRouteLineType.INDOOR_OUTDOOR;    //室内 -> 室外
        for (IndoorSteps step: steps) {
          // A step whose door names a building is moved to the front of both lists. If several
          // such steps exist, the later one ends up first, since each is inserted at index 0.
          boolean isEndPoint = step.getDoor() != null && step.getDoor().getBuilidng_name() != null &&
              !StringsKt.isBlank(step.getDoor().getBuilidng_name());
          if (isEndPoint) {
            collapsedSteps.add(0, step);
            expandedSteps.add(0, step);
          } else if ("".equals(step.getBuilding_id())) {  //室外路径
            collapsedSteps.add(step);
            expandedSteps.add(step);
          } else {
            // Indoor steps before the exit appear only in the expanded list.
            expandedSteps.add(step);
          }
        }
      } else {
        lineType = IndoorRouteLineType.INDOOR_INDOOR;  //室内 -> 室内
        for (IndoorSteps step: steps) {
          collapsedSteps.add(step);
          expandedSteps.add(step);
        }
      }
    }
  }

  /**
   * Two rows are added for the start and end around the current step list. For example, 3 steps
   * give 5 rows: the start at 0, steps at 1 to 3, and the end at 4.
   */
  @Override public int getItemCount() {
    int count = 0;
    if (lineType == IndoorRouteLineType.INDOOR_INDOOR) { //室内->室内
      count = this.expandedSteps.size();
    } else {
      count = isExpanded ? this.expandedSteps.size() : this.collapsedSteps.size();
    }
    // 起点 + 终点
    count += 2;
    return count;
  }

  /**
   * Maps a step's direction text to an icon by comparing it with each IndoorRoutePlanType
   * direction. The "_OUT" variants share the same icon, and unmatched text falls back to the
   * straight icon. act_desc must be non-null, because equals is called on it.
   */
  public final int getTurnIconRes(String act_desc) {
    int res = R.drawable.ic_indoor_route_straight;  //直走
    if (act_desc.equals(IndoorRoutePlanType.STRAIGHT.getDirection())) { //直行
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_AROUND.getDirection()) || act_desc.equals(IndoorRoutePlanType.TURN_AROUND_OUT.getDirection())) { //掉头
      res = R.drawable.ic_indoor_turn_around;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_LEFT.getDirection())) { //左转
      res = R.drawable.ic_indoor_turn_left;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_RIGHT.getDirection())) { //右转
      res = R.drawable.ic_indoor_turn_right;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_LEFT_FRONT.getDirection()) || act_desc.equals(IndoorRoutePlanType.TURN_LEFT_FRONT_OUT.getDirection())) { //左前方
      res = R.drawable.ic_indoor_turn_left_front;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_RIGHT_FRONT.getDirection()) || act_desc.equals(IndoorRoutePlanType.TURN_RIGHT_FRONT_OUT.getDirection())) { //右前方
      res = R.drawable.ic_indoor_turn_right_front;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_LEFT_REAR.getDirection()) || act_desc.equals(IndoorRoutePlanType.TURN_LEFT_REAR_OUT.getDirection())) { //左后方
      res = R.drawable.ic_indoor_turn_left_rear;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_RIGHT_REAR.getDirection()) || act_desc.equals(IndoorRoutePlanType.TURN_RIGHT_REAR_OUT.getDirection())) { //右后方
      res = R.drawable.ic_indoor_turn_right_rear;
    }
    return res;
  }

  /**
   * Same matching as getTurnIconRes, but returns the instruction text resource, with "go ahead" as
   * the fallback.
   */
  public final int getTurnTextRes(String act_desc) {
    int stringId = R.string.indoor_go_head;  //直走
    if (act_desc.equals(IndoorRoutePlanType.STRAIGHT.getDirection())) { //直走
      stringId = R.string.indoor_go_head;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_AROUND.getDirection()) || act_desc.equals(IndoorRoutePlanType.TURN_AROUND_OUT.getDirection())) { //掉头
      stringId = R.string.indoor_turn_round;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_LEFT.getDirection())) { //左转
      stringId = R.string.indoor_turn_left;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_RIGHT.getDirection())) { //右转
      stringId = R.string.indoor_turn_right;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_LEFT_FRONT.getDirection()) || act_desc.equals(IndoorRoutePlanType.TURN_LEFT_FRONT_OUT.getDirection())) { //左前方
      stringId = R.string.indoor_turn_front_left;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_RIGHT_FRONT.getDirection()) || act_desc.equals(IndoorRoutePlanType.TURN_RIGHT_FRONT_OUT.getDirection())) { //右前方
      stringId = R.string.indoor_turn_front_right;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_LEFT_REAR.getDirection()) || act_desc.equals(IndoorRoutePlanType.TURN_LEFT_REAR_OUT.getDirection())) { //左后方
      stringId = R.string.indoor_turn_back_left;
    } else if (act_desc.equals(IndoorRoutePlanType.TURN_RIGHT_REAR.getDirection()) || act_desc.equals(IndoorRoutePlanType.TURN_RIGHT_REAR_OUT.getDirection())) { //右后方
      stringId = R.string.indoor_turn_back_right;
    }
    return stringId;
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses one layout; the row kind is decided in onBindViewHolder by position.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_indoor_route_content, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(final ViewHolder holder, int position) {
     View v = holder.itemView;  //item视图
      // Must match the list getItemCount used, so that the end-row index and steps.get(position -
      // 1) stay in range.
      final List<IndoorSteps> steps  = isExpanded ? expandedSteps : collapsedSteps;

     // One LayoutParams object is changed throughout this bind and applied back to the bottom line
     // near the end of the method. Its height starts at a(28) and becomes a(20) or a(38) for
     // particular rows.
     View line = v.findViewById(R.id.indoor_route_plan_item_line_bottom);
     ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
     layoutParams.height = DensityUtils.a(28);
     IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular((TextView) v.findViewById(R.id.indoor_route_plan_item_switch));
     TextView indoor_route_plan_item_switch = v.findViewById(R.id.indoor_route_plan_item_switch);
     indoor_route_plan_item_switch.setVisibility(View.GONE);

     // Resets the background, visibility, width, description and lines, because a recycled holder
     // may keep values set for another kind of row.
     v.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.bg_white));
     v.setVisibility(View.VISIBLE);
     ((TextView) v.findViewById(R.id.indoor_route_plan_item_action)).setMaxWidth(Integer.MAX_VALUE);
     ((TextView) v.findViewById(R.id.indoor_route_plan_item_desc)).setVisibility(View.VISIBLE);
     IndoorTextTools.INSTANCE.setAvenirNextLTPro_Regular((TextView) v.findViewById(R.id.indoor_route_plan_item_desc));
     v.findViewById(R.id.indoor_route_plan_item_line_top).setVisibility(View.VISIBLE);
     v.findViewById(R.id.indoor_route_plan_item_line_bottom).setVisibility(View.VISIBLE);
     IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium((TextView) v.findViewById(R.id.indoor_route_plan_item_action));

     // Start row: there is no line above it, and its description is hidden.
     if (position == 0) { //起点信息
        ((TextView) v.findViewById(R.id.indoor_route_plan_item_action)).setText(v.getContext().getString(R.string.indoormap_route_plan_distance_from, startItem!= null ? startItem.getTitle() : null));
       ((ImageView) v.findViewById(R.id.indoor_route_plan_item_img)).setImageResource(R.drawable.ic_indoor_location);
       ((TextView) v.findViewById(R.id.indoor_route_plan_item_desc)).setVisibility(View.GONE);
       v.findViewById(R.id.indoor_route_plan_item_line_top).setVisibility(View.GONE);
       v.findViewById(R.id.indoor_route_plan_item_line_bottom).setVisibility(View.VISIBLE);
       // On an indoor-to-outdoor route, the expand switch sits on the start row. The action text
       // is capped at 10 ems to leave room for the switch.
       if (lineType == IndoorRouteLineType.INDOOR_OUTDOOR) { //室内 -> 室外
         TextView indoor_route_plan_item_switch2 = v.findViewById(R.id.indoor_route_plan_item_switch);
         indoor_route_plan_item_switch2.setVisibility(View.VISIBLE);
         ((TextView) v.findViewById(R.id.indoor_route_plan_item_action)).setMaxEms(10);
       }

       layoutParams.height = DensityUtils.a(20);
     } else if (steps != null && position == steps.size() + 1) { //终点信息
       ((TextView) v.findViewById(R.id.indoor_route_plan_item_action)).setText(endItem != null ? endItem.getTitle() : null);
       ((ImageView) v.findViewById(R.id.indoor_route_plan_item_img)).setImageResource(R.drawable.ic_indoor_location);
       ((TextView) v.findViewById(R.id.indoor_route_plan_item_desc)).setVisibility(View.INVISIBLE);
       // End row: there is no line below it, and its description stays invisible but keeps its
       // space.
       v.findViewById(R.id.indoor_route_plan_item_line_bottom).setVisibility(View.GONE);
     } else if (steps != null && !steps.isEmpty()) {
       // Step rows are offset by one for the start row. The text shows the direction and the
       // distance cut to a whole number.
       IndoorSteps step = steps.get(position - 1);
       ((TextView) v.findViewById(R.id.indoor_route_plan_item_action)).setText(v.getResources().getString(getTurnTextRes(step.getAct_desc())));
       ((TextView) v.findViewById(R.id.indoor_route_plan_item_desc)).setText(v.getContext().getString(R.string.indoormap_route_plan_distance_desc, String.valueOf(step.getDistance().intValue())));
       ((ImageView) v.findViewById(R.id.indoor_route_plan_item_img)).setImageResource(getTurnIconRes(step.getAct_desc()));
       // On mixed routes, a step inside a building gets the grey background and is hidden unless
       // expanded.
       if ((step.getBuilding_id() != null && !StringsKt.isBlank(step.getBuilding_id())) && (lineType != IndoorRouteLineType.INDOOR_INDOOR)) { //室内路线
         v.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.foreground_color_F9F9F9));
         v.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
       } else if (step.getDoor() != null && !"".equals(step.getDoor().getBuilding_id()) && (lineType != IndoorRouteLineType.INDOOR_INDOOR)) { //门的地方
         layoutParams.height = DensityUtils.a(20);

         ((TextView) v.findViewById(R.id.indoor_route_plan_item_desc)).setVisibility(View.GONE);

         // The door row is greyed only on expanded indoor-to-outdoor routes, to match the indoor
         // rows around it.
         if (lineType == IndoorRouteLineType.INDOOR_OUTDOOR && isExpanded) {
           v.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.foreground_color_F9F9F9));
         } else {
           v.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.bg_white));
         }
         IndoorTextTools.INSTANCE.setAvenirNextLTPro_Demi((TextView) v.findViewById(R.id.indoor_route_plan_item_action));

       }
       // A door that names a building replaces the instruction text with that name and shows a
       // right-arrow icon. This check runs after the branches above, so its text and icon win.
       if (step.getDoor() != null && step.getDoor().getBuilidng_name() != null && !StringsKt.isBlank(step.getDoor().getBuilidng_name()) && lineType != IndoorRouteLineType.INDOOR_INDOOR) {
         ((TextView) v.findViewById(R.id.indoor_route_plan_item_action)).setText(step.getDoor().getBuilidng_name());
         // This one building name is shown through a string resource rather than the raw name.
         if (step.getDoor().getBuilidng_name().equals("环球影城功夫熊猫场馆")) {
           ((TextView) v.findViewById(R.id.indoor_route_plan_item_action)).setText(v.getResources().getString(R.string.indoor_global_stadium));
         }
         ((ImageView) v.findViewById(R.id.indoor_route_plan_item_img)).setImageResource(R.drawable.ic_indoor_route_right);
         // On an outdoor-to-indoor route, the expand switch sits on the row of the door that leads
         // into the building.
         if (lineType == IndoorRouteLineType.OUTDOOR_INDOOR) {
           TextView indoor_route_plan_item_switch1 = v.findViewById(R.id.indoor_route_plan_item_switch);
           indoor_route_plan_item_switch1.setVisibility(View.VISIBLE);
         }
       } else if (position == steps.size()) { //距离终点很近
         // The row for the last step, just before the end row, gets a longer bottom line.
         layoutParams.height = DensityUtils.a(38);
       }
     }

     // The arrow points down while collapsed and up while expanded, showing what a tap will do.
     Drawable drawable = null;
     if (!isExpanded) {
       drawable = ContextCompat.getDrawable(v.getContext(), R.drawable.icon_indoor_arrow_down);
     } else {
       drawable = ContextCompat.getDrawable(v.getContext(), R.drawable.icon_indoor_arrow_up);
     }
     if (drawable != null) {
       // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
       // minimum size first.
       drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
     }
     ((TextView) v.findViewById(R.id.indoor_route_plan_item_switch)).setCompoundDrawables(null, null, drawable, null);

     v.findViewById(R.id.indoor_route_plan_item_line_bottom).setLayoutParams(layoutParams);
     ((TextView) v.findViewById(R.id.indoor_route_plan_item_switch)).setOnClickListener(new View.OnClickListener() {
       // The switch may be hidden on a row, but this listener is attached on every bind anyway.
       @Override public void onClick(View it) {
         boolean visible = it.getVisibility() == View.VISIBLE;
         // Calls the listener only when the tapped switch is visible and a listener is set. The
         // expand state flips either way.
         if (visible && listener != null) {
           listener.onSwitch();
         }
         isExpanded = !isExpanded;
         // Rebinds every row, because the row count and each step's position depend on isExpanded.
         notifyDataSetChanged();
         Analytics.INSTANCE.onEvent("click_route_planning_overview", "", MapsKt
             .mapOf(new Pair("outset_id", startItem != null ? startItem.getMaterial_id() : null),
                 new Pair("outset_title", startItem != null ? startItem.getTitle() : null),
                 new Pair("outset_type", startItem != null ? startItem.getMaterial_type() : null),
                 new Pair("end_id", endItem != null ? endItem.getMaterial_id() : null),
                 new Pair("end_title", endItem != null ? endItem.getTitle() : null),
                 new Pair("end_type", endItem != null ? endItem.getMaterial_type() : null)),
             false, false);
       }
     });
  }

  /**
   * Optional callback told of each expand or collapse tap; it may be null.
   */
  private OnSwitchListener listener;

  public interface OnSwitchListener {

    public void onSwitch();

  }

  /**
   * Keeps no view references; each bind looks up views with findViewById on itemView.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View view) {
      super(view);
    }
  }


}
