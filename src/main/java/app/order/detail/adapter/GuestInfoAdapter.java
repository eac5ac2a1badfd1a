/*
 * Binds one guest row of an order's ticket list: the guest's status decides whether the row is
 * drawn in dark or grey text, which day-type icon and usage label appear, and which stamp image
 * covers the ticket. onBindItem makes three passes over the same item, first for text colours,
 * icon and label, then for name, id and ticket name, and last for the stamp, and each pass sets
 * visibility on every path. The public useEnabled flag is only read while binding, so a change
 * affects rows bound afterwards.
 */
package app.order.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.OrderDetailResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.DateHelper;
import app.util.ExpressIconRes;
import app.util.LanguageHelper;
import app.util.TextFormatter;

/**
 * 来宾信息
 */
public final class GuestInfoAdapter extends BaseRecyclerAdapter<OrderDetailResponse.GuestInfo> {
  /**
   * 是否显示门票使用状态标签
   */
  public boolean useEnabled = true;

  /**
   * Hands the host RecyclerView to the base adapter; the only other state is the useEnabled flag.
   */
  public GuestInfoAdapter(@NotNull RecyclerView recyclerView) {
    super(recyclerView);
  }

  @Override
  public int getItemLayoutId(int viewType) {
    // Every guest row uses the same layout whatever the viewType.
    return R.layout.item_tourist_information;
  }

  @Override
  public void onBindItem(@Nullable BaseViewHolder2 holder, @Nullable OrderDetailResponse.GuestInfo data, int position, int viewType) {
    // A null item leaves the row's views untouched, so a reused holder keeps whatever the previous
    // item drew.
    if (data != null) {
      //票面信息文字状态
      Integer dataState = data.getStatus();

      // Statuses 0, 1, 6, 7, 8 and 9 count as active and get dark text and the icon variant picked
      // with true; null or any other value, for example 3, falls to the else branch with grey
      // text, no usage label and the icon variant picked with false.
      if ((dataState != null && dataState == 0)
              || (dataState != null && dataState == 1)
              || (dataState != null && dataState == 6)
              || (dataState != null && dataState == 7)
              || (dataState != null && dataState == 8)
              || (dataState != null && dataState == 9)) {

        if (holder != null) {
          TextView guestName = holder.getView(R.id.guestName);
          if (guestName != null) {
            guestName.setTextColor(AppNative.getColor(R.color.color_text_333333));
          }
        }
        if (holder != null) {
          TextView guestId = holder.getView(R.id.guestId);
          if (guestId != null) {
            guestId.setTextColor(AppNative.getColor(R.color.color_text_333333));
          }
        }
        if (holder != null) {
          TextView ticketNmae = holder.getView(R.id.ticket_name);
          if (ticketNmae != null) {
            ticketNmae.setTextColor(AppNative.getColor(R.color.color_text_333333));
          }
        }
        if (holder != null) {
          ImageView expressPassType = holder.getView(R.id.express_pass_type);
          if (expressPassType != null) {
            String dayType = data.getDay_type();
            if (dayType != null) {
              // Limited Re-Entry and Express Pass share the getOneIcon image, Unlimited Re-Entry
              // uses getUnlimitedIcon and both UEP_SIN day types use getSingleIcon; any other day
              // type, or null, hides the icon, so a reused row drops an earlier item's icon.
              switch (dayType) {
                case "Limited Re-Entry":
                  expressPassType.setVisibility(View.VISIBLE);
                  expressPassType.setImageResource(ExpressIconRes.instance.getOneIcon(true));
                  break;
                case "Unlimited Re-Entry":
                  expressPassType.setVisibility(View.VISIBLE);
                  expressPassType.setImageResource(ExpressIconRes.instance.getUnlimitedIcon(true));
                  break;
                case "Express Pass":
                  expressPassType.setVisibility(View.VISIBLE);
                  expressPassType.setImageResource(ExpressIconRes.instance.getOneIcon(true));
                  break;
                case "UEP_SIN_OT":
                case "UEP_SIN_JW":
                  expressPassType.setVisibility(View.VISIBLE);
                  expressPassType.setImageResource(ExpressIconRes.instance.getSingleIcon(true));
                  break;
                default:
                  expressPassType.setVisibility(View.GONE);
                  break;
              }
            } else {
              expressPassType.setVisibility(View.GONE);
            }
          }
        }
        if (holder != null) {
          TextView ticketBeUse = holder.getView(R.id.ticket_be_use);
          if (ticketBeUse != null) {
            // With useEnabled false the label stays hidden whatever the status; otherwise statuses
            // 1, 6, 7, 8 and 9 each show their own string resource.
            if (useEnabled) {
              Integer dataStatus = data.getStatus();
              if (dataStatus != null && dataStatus == 1) {
                ticketBeUse.setVisibility(View.VISIBLE);
                ticketBeUse.setText(AppNative.getString(R.string.mine_order_processing));
              } else if (dataStatus != null && dataStatus == 6) {
                ticketBeUse.setVisibility(View.VISIBLE);
                ticketBeUse.setText(AppNative.getString(R.string.order_ticket_exchanged));
              } else if (dataStatus != null && dataStatus == 7) {
                ticketBeUse.setVisibility(View.VISIBLE);
                ticketBeUse.setText(AppNative.getString(R.string.order_ticket_upgrade));
              } else if (dataStatus != null && dataStatus == 8) {
                ticketBeUse.setVisibility(View.VISIBLE);
                ticketBeUse.setText(AppNative.getString(R.string.order_ticket_use));
              } else if (dataStatus != null && dataStatus == 9) {
                ticketBeUse.setVisibility(View.VISIBLE);
                ticketBeUse.setText(AppNative.getString(R.string.order_pass_use));
              } else {
                // Only status 0 reaches here, because the outer test has already limited the value
                // to 0, 1, 6, 7, 8 or 9.
                ticketBeUse.setVisibility(View.GONE);
              }
            } else {
              ticketBeUse.setVisibility(View.GONE);
            }
          }
        }
      } else {
        // The grey branch recolours the same three text views with the c2c2c2 colour, so a row
        // reused from an active item does not keep dark text.
        if (holder != null) {
          TextView guestName = holder.getView(R.id.guestName);
          if (guestName != null) {
            guestName.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
          }
        }
        if (holder != null) {
          TextView guestId = holder.getView(R.id.guestId);
          if (guestId != null) {
            guestId.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
          }
        }
        if (holder != null) {
          TextView ticketNmae = holder.getView(R.id.ticket_name);
          if (ticketNmae != null) {
            ticketNmae.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
          }
        }
        if (holder != null) {
          // Inactive rows never show the usage label, even when useEnabled is true.
          TextView ticketBeUse = holder.getView(R.id.ticket_be_use);
          if (ticketBeUse != null) {
            ticketBeUse.setVisibility(View.GONE);
          }
        }
        if (holder != null) {
          ImageView expressPassType = holder.getView(R.id.express_pass_type);
          if (expressPassType != null) {
            String dayType = data.getDay_type();
            if (dayType != null) {
              // Same day-type mapping as the active branch, with false passed to pick the greyed
              // icon variant.
              switch (dayType) {
                case "Limited Re-Entry":
                  expressPassType.setVisibility(View.VISIBLE);
                  expressPassType.setImageResource(ExpressIconRes.instance.getOneIcon(false));
                  break;
                case "Unlimited Re-Entry":
                  expressPassType.setVisibility(View.VISIBLE);
                  expressPassType.setImageResource(ExpressIconRes.instance.getUnlimitedIcon(false));
                  break;
                case "Express Pass":
                  expressPassType.setVisibility(View.VISIBLE);
                  expressPassType.setImageResource(ExpressIconRes.instance.getOneIcon(false));
                  break;
                case "UEP_SIN_OT":
                case "UEP_SIN_JW":
                  expressPassType.setVisibility(View.VISIBLE);
                  expressPassType.setImageResource(ExpressIconRes.instance.getSingleIcon(false));
                  break;
                default:
                  expressPassType.setVisibility(View.GONE);
                  break;
              }
            } else {
              expressPassType.setVisibility(View.GONE);
            }
          }
        }
      }
      // Name and id card are filled for every non-null item after the colour pass, whatever its
      // status.
      if (holder != null) {
        TextView guestName = holder.getView(R.id.guestName);
        if (guestName != null) {
          guestName.setText(data.getName());
        }
      }
      if (holder != null) {
        TextView guestId = holder.getView(R.id.guestId);
        if (guestId != null) {
          //来宾id信息
          String idCard = data.getId_card();
          guestId.setText(idCard);
        }
      }
      if (holder != null) {
        TextView ticketNmae = holder.getView(R.id.ticket_name);
        if (ticketNmae != null) {
          String dayType = data.getDay_type();
          // VIP_GRO, VIP_PRI and VipTour rows hide the ticket name; every other day type, null
          // included, makes it visible again, which a reused row needs. The text below is still
          // set for hidden rows.
          if (dayType != null && (dayType.equals("VIP_GRO")
                  || dayType.equals("VIP_PRI")
                  || dayType.equals("VipTour"))) {
            ticketNmae.setVisibility(View.GONE);
          } else {
            ticketNmae.setVisibility(View.VISIBLE);
          }
          //门票名称
          String ticketNmaeStr;
          String dayType2 = data.getDay_type();
          if (dayType2 != null) {
            // For the five express day types the line shows DateHelper.instance.d applied to the
            // visit start time instead of a ticket name, and if that call throws, the raw start
            // time string is shown. Every other day type, and a null one, shows the ticket name
            // passed through replaceSymbolTokens with false and true.
            switch (dayType2) {
              case "Limited Re-Entry":
              case "Unlimited Re-Entry":
              case "Express Pass":
              case "UEP_SIN_OT":
              case "UEP_SIN_JW":
                try {
                  ticketNmaeStr = DateHelper.instance.d(data.getVisit_start_time());
                } catch (Exception e) {
                  ticketNmaeStr = data.getVisit_start_time();
                }
                break;

              default:
                ticketNmaeStr = TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true);
                break;
            }
          } else {
            ticketNmaeStr = TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true);
          }
          ticketNmae.setText(ticketNmaeStr);
        }
      }
      //票面背景状态
      Integer dataState2 = data.getStatus();
      // The stamp depends only on status: 2, 3, 4 and 5 each show their own drawable in a Chinese
      // or English version picked by LanguageHelper.isChinese(), while 1 and any other value, null
      // included, hide it. For example status 4 shows ic_ticket_ygq when Chinese is active and
      // ic_ticket_ygq_en otherwise.
      if ((dataState2 != null && dataState2 == 1)) {
        if (holder != null) {
          ImageView ticketState = holder.getView(R.id.ticket_state);
          if (ticketState != null) {
            ticketState.setVisibility(View.GONE);
          }
        }
      } else if (dataState2 != null && dataState2 == 2) {
        if (holder != null) {
          ImageView ticketState = holder.getView(R.id.ticket_state);
          if (ticketState != null) {
            ticketState.setVisibility(View.VISIBLE);
            if (LanguageHelper.isChinese()) {
              ticketState.setImageResource(R.drawable.ic_ticket_ywc);
            } else {
              ticketState.setImageResource(R.drawable.ic_ticket_ywc_en);
            }
          }
        }
      } else if (dataState2 != null && dataState2 == 3) {
        if (holder != null) {
          ImageView ticketState = holder.getView(R.id.ticket_state);
          if (ticketState != null) {
            ticketState.setVisibility(View.VISIBLE);
            if (LanguageHelper.isChinese()) {
              ticketState.setImageResource(R.drawable.ic_ticket_ysy);
            } else {
              ticketState.setImageResource(R.drawable.ic_ticket_ysy_en);
            }
          }
        }
      } else if (dataState2 != null && dataState2 == 4) {
        if (holder != null) {
          ImageView ticketState = holder.getView(R.id.ticket_state);
          if (ticketState != null) {
            ticketState.setVisibility(View.VISIBLE);
            if (LanguageHelper.isChinese()) {
              ticketState.setImageResource(R.drawable.ic_ticket_ygq);
            } else {
              ticketState.setImageResource(R.drawable.ic_ticket_ygq_en);
            }
          }
        }
      } else if (dataState2 != null && dataState2 == 5) {
        if (holder != null) {
          ImageView ticketState = holder.getView(R.id.ticket_state);
          if (ticketState != null) {
            ticketState.setVisibility(View.VISIBLE);
            if (LanguageHelper.isChinese()) {
              ticketState.setImageResource(R.drawable.ic_ticket_ytk);
            } else {
              ticketState.setImageResource(R.drawable.ic_ticket_ytk_en);
            }
          }
        }
      } else {
        // Statuses 0 and 6 to 9 end here, so active rows can carry a usage label but no stamp,
        // while statuses 2 to 5 are grey, carry a stamp and never a label.
        if (holder != null) {
          ImageView ticketState = holder.getView(R.id.ticket_state);
          if (ticketState != null) {
            ticketState.setVisibility(View.GONE);
          }
        }
      }
    }
  }
}
