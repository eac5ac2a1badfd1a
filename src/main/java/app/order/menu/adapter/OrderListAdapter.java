/*
 * Binds one order-center row for each OrderListItem into the item_order_center_recycler layout.
 * onBindItem first writes the fields every row shares, such as image, type name, product name,
 * amount and status colour. It then fills the icon, travel_date and order_count views according to
 * the numeric order type. After that it decides whether to show the payment strip through
 * bindPayLayout and sets up the reservation views. Last, it applies late overrides for types 10
 * and 9. bindPayLayout starts a CountdownView that reports back through countdownCallback and
 * wires the pay button to PayClickListener.
 */
package app.order.menu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import com.torbetix.app.network.model.TravelDate;
import com.torbetix.app.order.center.model.OrderListResponse;
import com.torbetix.app.order.center.model.OrderType;
import com.torbetix.app.order.detail.model.OrderReservationModel;
import app.util.AppNative;
import app.util.ExpressIconRes;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.coundownview.CountdownView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class OrderListAdapter extends BaseRecyclerAdapter<OrderListResponse.OrderListItem> {
    /**
     * Called with the item id, the order id and the order type when a row's payment countdown
     * reaches its end.
     */
    public final Function3<String, String, Integer, Unit> countdownCallback;

    public OrderListAdapter(RecyclerView recyclerView, String id, Function3<? super String, ? super String, ? super Integer, Unit> countdownCallback) {
        // recyclerView goes to the base adapter. getRecyclerView later supplies its context for
        // colours and for the lifecycle hookup in bindPayLayout.
        super(recyclerView);
        // The cast only drops the wildcard bounds of the function type. The callback object itself
        // is kept as given.
        this.countdownCallback = (Function3<String, String, Integer, Unit>) countdownCallback;
    }

    public final Function3<String, String, Integer, Unit> getCountdownCallback() {
        return countdownCallback;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindItem(BaseViewHolder2 holder, OrderListResponse.OrderListItem item, int position, int viewType) {
        // A null item leaves the row exactly as the recycled holder last had it.
        if (item == null) {
            return;
        }
        // holder is checked for null before every view lookup. With a null holder the method still
        // walks every branch but touches no views.
        AsyncImageView productImage = holder != null ? (AsyncImageView) holder.getView(R.id.product_image) : null;
        if (productImage != null) {
            OrderListResponse.ProductImg product_img = item.getProduct_img();
            OrderListResponse.CoverImage cover_image;
            // url is null when either the product image or its cover image is missing. The
            // assignment inside the condition only runs once product_img is non-null. The null url
            // is still passed on, so the image view is rebound rather than skipped.
            String url = product_img == null || (cover_image = product_img.getCover_image()) == null ? null : cover_image.getUrl();
            productImage.loadUrl(url, 0);
        }

        // Each branch writes travel_date and order_count in its own way. Both views are made
        // visible first. Types without a branch (9, or anything unknown) leave their text as the
        // recycled row had it, until the later type 9 block runs.
        if (holder != null) {
            TextView travelDateView = holder.getView(R.id.travel_date);
            if (travelDateView != null) {
                travelDateView.setVisibility(View.VISIBLE);
            }
            TextView orderCountView = holder.getView(R.id.order_count);
            if (orderCountView != null) {
                orderCountView.setVisibility(View.VISIBLE);
            }
        }
        // order_type is boxed, so each comparison checks for null first. A null type matches no
        // branch and leaves the icon, travel_date and order_count as they were.
        Integer order_type = item.getOrder_type();
        // Types 1, 4 and 5 share the two-line form: the play date from travel_date.start on top
        // and the count below. A missing travel_date passes null as the play-date argument.
        if (order_type != null && order_type == 1) {
            if (holder != null) {
                holder.setImageResource2(R.id.order_type_icon, R.drawable.ic_order_center_ticket);
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    TravelDate travel_date = item.getTravel_date();
                    view.setText(AppNative.format(R.string.order_center_play_date,
                            new Object[]{travel_date != null ? travel_date.getStart() : null}));
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                }
            }
        } else if (order_type != null && order_type == 2) {
            if (holder != null) {
                holder.setImageResource2(R.id.order_type_icon, R.drawable.ic_order_center_pass);
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText("");
                }
            }
        } else if (order_type != null && order_type == 3) {
            if (holder != null) {
                holder.setImageResource2(R.id.order_type_icon, R.drawable.ic_order_center_year);
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText("");
                }
            }
        } else if (order_type != null && order_type == 4) {
            if (holder != null) {
                holder.setImageResource2(R.id.order_type_icon, R.drawable.ic_order_center_vip);
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    TravelDate travel_date = item.getTravel_date();
                    view.setText(AppNative.format(R.string.order_center_play_date,
                            new Object[]{travel_date != null ? travel_date.getStart() : null}));
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                }
            }
        } else if (order_type != null && order_type == 5) {
            if (holder != null) {
                // The type 5 icon comes from ExpressIconRes rather than from a fixed drawable id.
                AppCompatImageView icon = (AsyncImageView) holder.getView(R.id.order_type_icon);
                if (icon != null) {
                    icon.setImageResource(ExpressIconRes.instance.getYellowIcon());
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    TravelDate travel_date = item.getTravel_date();
                    view.setText(AppNative.format(R.string.order_center_play_date,
                            new Object[]{travel_date != null ? travel_date.getStart() : null}));
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                }
            }
        } else if (order_type != null && order_type == 6) {
            if (holder != null) {
                AppCompatImageView icon = (AsyncImageView) holder.getView(R.id.order_type_icon);
                if (icon != null) {
                    int drawable;
                    // Member orders take priority over the gift flag. Otherwise only is_gift equal
                    // to 1 picks the voucher icon; null or any other value, say 0, gives the
                    // preferential-ticket icon.
                    if (item.isMember()) {
                        drawable = R.drawable.ic_order_center_member;
                    } else {
                        Integer is_gift = item.is_gift();
                        drawable = is_gift == null || is_gift != 1
                                ? R.drawable.ic_order_center_preferential_ticket
                                : R.drawable.ic_order_center_voucher;
                    }
                    icon.setImageResource(drawable);
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    // Chinese uses a bare hyphen and other languages a spaced one, so start A and
                    // end B give A-B or A - B. StringBuilder appends a null start or end as the
                    // four letters null.
                    String separator = LanguageHelper.isChinese() ? "-" : " - ";
                    TravelDate travel_date = item.getTravel_date();
                    StringBuilder builder = new StringBuilder()
                            .append(travel_date != null ? travel_date.getStart() : null).append(separator);
                    TravelDate travel_date1 = item.getTravel_date();
                    view.setText(builder.append(travel_date1 != null ? travel_date1.getEnd() : null).toString());
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                }
            }
        } else if (order_type != null && order_type == 7) {
            if (holder != null) {
                holder.setImageResource2(R.id.order_type_icon, R.drawable.ic_order_center_hotel);
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    String separator = LanguageHelper.isChinese() ? "-" : " - ";
                    // Builds the same range as type 6, but prefixed with the hotel date label and
                    // a space. For example, label L, start A, end B and a non-Chinese language
                    // give L A - B.
                    StringBuilder builder = new StringBuilder()
                            .append(AppNative.getString(R.string.hotel_order_center_list_date))
                            .append(' ');
                    TravelDate travel_date = item.getTravel_date();
                    builder.append(travel_date != null ? travel_date.getStart() : null).append(separator);
                    TravelDate travel_date1 = item.getTravel_date();
                    view.setText(builder.append(travel_date1 != null ? travel_date1.getEnd() : null).toString());
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                }
            }
        } else if (order_type != null && order_type == 8) {
            if (holder != null) {
                holder.setImageResource2(R.id.order_type_icon, R.drawable.ic_order_center_package);
            }
            // TextUtils.isEmpty is true for both null and the empty string. Either case hides
            // travel_date while keeping its space in the layout.
            if (TextUtils.isEmpty(item.getSub_type_name())) {
                if (holder != null) {
                    TextView view = holder.getView(R.id.travel_date);
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (holder != null) {
                    TextView view = holder.getView(R.id.travel_date);
                    if (view != null) {
                        view.setText(item.getSub_type_name());
                    }
                }
                if (holder != null) {
                    TextView view = holder.getView(R.id.travel_date);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    // order_count is set INVISIBLE here. Every bind makes it VISIBLE again
                    // before the type branches run.
                    view.setVisibility(View.INVISIBLE);
                }
            }
        } else if (order_type != null && order_type == 10) {
            // Type 10 only sets its icon here. Its travel_date and order_count text are written by
            // the type 10 block near the end of the method.
            if (holder != null) {
                holder.setImageResource2(R.id.order_type_icon, R.drawable.ic_order_center_dishes);
            }
        } else if (order_type != null && order_type == 11) {
            if (holder != null) {
                holder.setImageResource2(R.id.order_type_icon, R.drawable.ic_order_center_ticket);
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText("");
                }
            }
        } else if (order_type != null && order_type == 12) {
            if (holder != null) {
                AppCompatImageView icon = (AsyncImageView) holder.getView(R.id.order_type_icon);
                if (icon != null) {
                    icon.setImageResource(R.drawable.ic_order_center_photo);
                }
            }
            // Type 12 keeps both lines: the count below and, on top, a photo date range passed as
            // two format arguments, start then end.
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    Object[] args = new Object[2];
                    TravelDate travel_date = item.getTravel_date();
                    args[0] = travel_date != null ? travel_date.getStart() : null;
                    TravelDate travel_date1 = item.getTravel_date();
                    args[1] = travel_date1 != null ? travel_date1.getEnd() : null;
                    view.setText(AppNative.format(R.string.order_center_photo_date, args));
                }
            }
        } else if (order_type != null && order_type == 13) {
            if (holder != null) {
                AppCompatImageView icon = (AsyncImageView) holder.getView(R.id.order_type_icon);
                if (icon != null) {
                    icon.setImageResource(R.drawable.ic_order_center_scan_order);
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    // Type 13 puts the count in the top line using the diners format instead of
                    // the ticket-count format.
                    view.setText(AppNative.format(R.string.order_center_number_of_dinners, new Object[]{item.getOrder_count()}));
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText("");
                }
            }
        }

        // The shared fields below are written for every non-null item, whatever its type. The type
        // 9 block later replaces the order_type and order_status text.
        if (holder != null) {
            TextView view = holder.getView(R.id.order_type);
            if (view != null) {
                view.setText(item.getOrder_type_name());
            }
        }
        TextView productName = holder != null ? (TextView) holder.getView(R.id.product_name) : null;
        if (productName != null) {
            productName.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getProduct_name(), false, true));
        }
        if (holder != null) {
            TextView view = holder.getView(R.id.order_amount);
            if (view != null) {
                // Forced VISIBLE on each bind because type 9 with sub type 91 hides it. Without
                // this, a recycled holder would carry that hidden state to the next item.
                view.setVisibility(View.VISIBLE);
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                Context context = view.getContext();
                view.setTypeface(typefaceHelper.a(context));
                view.setText(AppNative.format(R.string.ticket_ticket_amount, new Object[]{item.getOrder_amount()}));
            }
        }

        if (holder != null) {
            TextView view = holder.getView(R.id.order_status);
            if (view != null) {
                view.setText(item.getStatus_name());
                String status = item.getStatus();
                int color;
                // CREATED uses the theme colour, CANCELLED uses grey, and anything else, including
                // null, uses the dark text colour. bindPayLayout may later override both the text
                // and the colour.
                if ("CREATED".equals(status)) {
                    color = AppNative.getColor(R.color.color_theme);
                } else if ("CANCELLED".equals(status)) {
                    color = AppNative.getColor(R.color.color_text_c2c2c2);
                } else {
                    color = AppNative.getColor(R.color.color_text_333333);
                }
                view.setTextColor(color);
            }
        }

        Integer order_type1 = item.getOrder_type();
        String order_status = item.getStatus();
        boolean showPay;
        // The payment strip is offered for the statuses ALL and CREATED; type 10 also accepts
        // WAIT_PAYMENT. For example, type 1 with WAIT_PAYMENT hides pay_layout, while type 10 with
        // that status goes to bindPayLayout.
        if (order_type1 == null || order_type1 != 10) {
            showPay = "ALL".equals(order_status) || "CREATED".equals(order_status);
        } else {
            showPay = "ALL".equals(order_status) || "WAIT_PAYMENT".equals(order_status) || "CREATED".equals(order_status);
        }
        if (showPay) {
            // The same item is passed as both item and orderItem, so PayClickListener reads the id
            // and the type from one order.
            this.bindPayLayout(item, holder, item);
        } else if (holder != null) {
            LinearLayout layout = holder.getView(R.id.pay_layout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }

        // Only a value of exactly 1 shows the two reservation views. Type 10 hides them again
        // further down, whatever this flag says.
        if (item.getReservation_show() == 1) {
            if (holder != null) {
                TextView view = holder.getView(R.id.reservation_text);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.reservation_view_progress);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    // isReservation picks the label and the click target. The reservation_text
                    // label runs ReservationAction; otherwise the view label opens the record
                    // screen through ReservationRecordAction. Each bind installs a new handler
                    // tied to the current item.
                    if (OrderReservationModel.INSTANCE.isReservation(item.is_reservation())) {
                        view.setText(AppNative.getString(R.string.reservation_text));
                        ViewUtilsKt.onClick2(view, 1000L, new ReservationAction(view, item));
                    } else {
                        view.setText(AppNative.getString(R.string.reservation_view));
                        ViewUtilsKt.onClick2(view, 1000L, new ReservationRecordAction(view, item));
                    }
                }
            }
        } else {
            if (holder != null) {
                TextView view = holder.getView(R.id.reservation_text);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.reservation_view_progress);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        Integer order_type2 = item.getOrder_type();
        // Only types 9 and 10 continue past this point. Every other type, and null, returns here
        // with the shared and per-type fields already written.
        if (order_type2 == null || order_type2 != 9) {
            if (order_type2 == null || order_type2 != 10) {
                return;
            }

            // For type 10 the reservation views end up hidden regardless of reservation_show.
            if (holder != null) {
                TextView view = holder.getView(R.id.reservation_text);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.reservation_view_progress);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            TextView travelDateView = holder != null ? (TextView) holder.getView(R.id.travel_date) : null;
            TravelDate travel_date = item.getTravel_date();
            // With a travel_date, the top line shows the pick-up time, and a null start becomes an
            // empty string. Without one, the line is hidden but keeps its space.
            if (travel_date != null) {
                if (travelDateView != null) {
                    String start = travel_date.getStart();
                    travelDateView.setText(AppNative.format(R.string.food_order_center_pick_up_time,
                            new Object[]{start == null ? "" : start}));
                }
            } else {
                if (travelDateView != null) {
                    travelDateView.setVisibility(View.INVISIBLE);
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText("");
                }
            }
            // Type 10 returns here, so the type 9 overrides below never apply to it.
            return;
        }

        // Type 9 hides the payment strip even if bindPayLayout showed it a moment earlier. It also
        // replaces the status with the verification title in dark text.
        if (holder != null) {
            LinearLayout layout = holder.getView(R.id.pay_layout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (holder != null) {
            TextView view = holder.getView(R.id.order_status);
            if (view != null) {
                view.setText(AppNative.getText(R.string.order_verification_detail_title));
                ViewGroup recyclerView = getRecyclerView();
                view.setTextColor(ContextCompat.getColor(recyclerView.getContext(), R.color.color_text_333333));
            }
        }
        if (holder != null) {
            TextView view = holder.getView(R.id.order_type);
            if (view != null) {
                view.setText(item.getSub_order_type_name());
            }
        }
        // Each sub type picks its own icon and text. 91 shows a play date and count with the
        // amount hidden; 92 shows a hotel date range; 93 shows a photo date range with the count
        // blanked. 92 and 93 blank the amount text but leave it visible. Any other sub type keeps
        // what the code above left in these views.
        switch (item.getSub_order_type()) {
            case 91:
                if (holder != null) {
                    TextView view = holder.getView(R.id.order_amount);
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
                if (holder != null) {
                    TextView view = holder.getView(R.id.travel_date);
                    if (view != null) {
                        TravelDate travel_date = item.getTravel_date();
                        view.setText(AppNative.format(R.string.order_center_play_date,
                                new Object[]{travel_date != null ? travel_date.getStart() : null}));
                    }
                }
                if (holder != null) {
                    TextView view = holder.getView(R.id.order_count);
                    if (view != null) {
                        view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                    }
                }
                if (holder != null) {
                    AppCompatImageView icon = (AsyncImageView) holder.getView(R.id.order_type_icon);
                    if (icon != null) {
                        icon.setImageResource(R.drawable.ic_order_center_ticket);
                    }
                }
                break;
            case 92:
                if (holder != null) {
                    AppCompatImageView icon = (AsyncImageView) holder.getView(R.id.order_type_icon);
                    if (icon != null) {
                        icon.setImageResource(R.drawable.ic_order_center_hotel);
                    }
                }
                if (holder != null) {
                    TextView view = holder.getView(R.id.order_amount);
                    if (view != null) {
                        view.setText("");
                    }
                }
                if (holder != null) {
                    TextView view = holder.getView(R.id.travel_date);
                    if (view != null) {
                        Object[] args = new Object[2];
                        TravelDate travel_date = item.getTravel_date();
                        args[0] = travel_date != null ? travel_date.getStart() : null;
                        TravelDate travel_date1 = item.getTravel_date();
                        args[1] = travel_date1 != null ? travel_date1.getEnd() : null;
                        view.setText(AppNative.format(R.string.order_center_hotel_date, args));
                    }
                }
                if (holder != null) {
                    TextView view = holder.getView(R.id.order_count);
                    if (view != null) {
                        view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                    }
                }
                break;
            case 93:
                if (holder != null) {
                    AppCompatImageView icon = (AsyncImageView) holder.getView(R.id.order_type_icon);
                    if (icon != null) {
                        icon.setImageResource(R.drawable.ic_order_center_photo);
                    }
                }
                if (holder != null) {
                    TextView view = holder.getView(R.id.order_amount);
                    if (view != null) {
                        view.setText("");
                    }
                }
                if (holder != null) {
                    TextView view = holder.getView(R.id.order_count);
                    if (view != null) {
                        view.setText("");
                    }
                }
                if (holder != null) {
                    TextView view = holder.getView(R.id.travel_date);
                    if (view != null) {
                        Object[] args = new Object[2];
                        TravelDate travel_date = item.getTravel_date();
                        args[0] = travel_date != null ? travel_date.getStart() : null;
                        TravelDate travel_date1 = item.getTravel_date();
                        args[1] = travel_date1 != null ? travel_date1.getEnd() : null;
                        view.setText(AppNative.format(R.string.order_center_photo_date, args));
                    }
                }
                break;
            default:
                break;
        }

        // An ugp code of 94, 95 or 96 overrides the icon and text, whatever the sub type: 95 picks
        // the year icon, 94 the pass icon and 96 the ticket icon. It puts the count in the top
        // line and blanks the amount and order_count. Because it runs after the switch, it makes a
        // 91 row's hidden amount VISIBLE again.
        String ugp = item.getOrder_type_ugp();
        if ("94".equals(ugp) || "95".equals(ugp) || "96".equals(ugp)) {
            if (holder != null) {
                TextView view = holder.getView(R.id.order_amount);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            int drawable;
            if ("95".equals(ugp)) {
                drawable = R.drawable.ic_order_center_year;
            } else if ("94".equals(ugp)) {
                drawable = R.drawable.ic_order_center_pass;
            } else {
                drawable = R.drawable.ic_order_center_ticket;
            }
            if (holder != null) {
                AppCompatImageView icon = (AsyncImageView) holder.getView(R.id.order_type_icon);
                if (icon != null) {
                    icon.setImageResource(drawable);
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_amount);
                if (view != null) {
                    view.setText("");
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.travel_date);
                if (view != null) {
                    view.setText(AppNative.format(R.string.order_center_number, new Object[]{item.getOrder_count()}));
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_count);
                if (view != null) {
                    view.setText("");
                }
            }
        }
    }

    /**
     * Shows the payment strip with a live countdown while the order can still be paid; otherwise
     * it hides the strip and marks the row cancelled. item supplies the timing and the ids, while
     * orderItem is only forwarded to the pay button's listener.
     */
    public final void bindPayLayout(OrderListResponse.OrderListItem item, BaseViewHolder2 holder, OrderListResponse.OrderListItem orderItem) {
        String pay_expire_time = item.getPay_expire_time();
        // A null expire time becomes empty so the equals check below cannot throw. Empty is not
        // 00:00, so the decision falls to the timestamp test.
        if (pay_expire_time == null) {
            pay_expire_time = "";
        }

        // The order is payable only when the text is not 00:00 and the pay stamp is still after
        // the now stamp. Stamps 1700 and 1640 give 60, which is payable; equal stamps give 0,
        // which is not.
        if (!pay_expire_time.equals("00:00") && item.getPay_expire_time_stamp().longValue() - item.getNow_expire_time_stamp().longValue() > 0L) {
            if (holder != null) {
                LinearLayout layout = holder.getView(R.id.pay_layout);
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
            }
            if (holder != null) {
                CountdownView countdownView = holder.getView(R.id.countdown);
                if (countdownView != null) {
                    // The remaining time is measured against the device clock, not the now stamp
                    // used above. An end time of 1,000,000 ms and a clock of 940,000 ms start a
                    // 60,000 ms countdown.
                    countdownView.start(item.getOrderPayEndTime() - System.currentTimeMillis());
                    // When the countdown ends, the row reports its id, order id and type through
                    // countdownCallback.
                    countdownView.setOnCountdownEndListener(new CountdownView.CountdownListener() {
                        @Override
                        public final void onCountdownEnd(CountdownView cv) {
                            getCountdownCallback().invoke(item.getId(), item.getOrder_id(), item.getOrder_type());
                        }
                    });
                    ViewGroup recyclerView = this.getRecyclerView();
                    Context context = recyclerView.getContext();
                    // The lifecycle observer is only added when the RecyclerView's context is an
                    // AppCompatActivity. Any other context, such as a wrapper, skips this step.
                    ComponentActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
                    if (activity != null) {
                        Lifecycle lifecycle = activity.getLifecycle();
                        if (lifecycle != null) {
                            lifecycle.addObserver(countdownView);
                        }
                    }
                }
            }
            if (holder != null) {
                TextView payButton = holder.getView(R.id.pay_btn);
                if (payButton != null) {
                    // setOnClickListener replaces the previous listener, so after each bind the
                    // button acts on the current item.
                    payButton.setOnClickListener(new PayClickListener(payButton, item, orderItem));
                }
            }
        } else {
            if (holder != null) {
                LinearLayout layout = holder.getView(R.id.pay_layout);
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
            if (holder != null) {
                TextView view = holder.getView(R.id.order_status);
                if (view != null) {
                    // The cancelled name comes from OrderType and replaces what onBindItem wrote.
                    // It uses the same grey as a CANCELLED status.
                    view.setText(OrderType.INSTANCE.getCouponTypeName("CANCELLED"));
                    view.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                }
            }
        }
    }

    // Every position has its own view type.
    @Override
    public int viewTypeOf(int position) {
        return position;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // viewType is ignored, so every position inflates this one layout.
        return R.layout.item_order_center_recycler;
    }
}
