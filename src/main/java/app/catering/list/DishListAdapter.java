/*
 * Binds a RecyclerView of dish rows in which each item's type picks one of four layouts, and wires
 * each row's image, count and option controls to ordering actions. Image taps open a full-screen
 * preview through previewImages. Count steppers and the option button run only inside
 * LoginGuardKt.requireLogin, then reach changeDishCount, onDishCustomizeClick or the combo screen.
 * Count changes and option requests both log an analytics event built from the item's MenuExt and
 * dish, then ask ShoppingCartManager for a cart price. Only the option request uses that result,
 * passing it to the SpecificationDialogView given to the constructor; isBusinessOpen decides on
 * each bind of types 2 to 5 whether ordering controls appear.
 */
package app.catering.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbetix.app.R;
import com.torbetix.app.network.model.CommonModelBanner;
import com.torbetix.app.orderfood.OrderingFoodComboActivity;
import com.torbetix.app.orderfood.adapter.IFoodDishes;
import com.torbetix.app.orderfood.adapter.MenuExt;
import com.torbetix.app.orderfood.model.Dishes;
import com.torbetix.app.orderfood.model.Norm;
import com.torbetix.app.orderfood.model.OrderPriceData;
import com.torbetix.app.orderfood.model.Topping;
import com.torbetix.app.orderfood.model.ToppingItem;
import com.torbetix.app.orderfood.widget.TablewareNumView;
import com.torbetix.app.orderfood.widget.dialog.SpecificationDialogView;
import com.torbetix.app.ui.VideoPicturePreviewActivity;
import com.torbetix.app.utils.SpanUtils;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import app.alarm.CenteredBitmapDrawable;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.order.model.PriceUtilsKt;
import app.location.ShoppingCartManager;
import app.extensions.LoginGuardKt;
import app.extensions.ViewUtilsKt;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TextFormatter;

import androidx.core.view.ViewKt;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DishListAdapter extends BaseRecyclerAdapter<IFoodDishes> {
    /**
     * onDishCustomizeClick shows this dialog with the priced dish copy; it is set once in the
     * constructor and shared by all rows.
     */
    public final SpecificationDialogView specificationDialog;

    /**
     * The RecyclerView goes to the base adapter; its context is what later launches previews,
     * price requests and the combo screen.
     */
    public DishListAdapter(RecyclerView recyclerview, SpecificationDialogView specificationDialogView) {
        super(recyclerview);

        this.specificationDialog = specificationDialogView;
    }

    /**
     * Types 0 and 1 share one layout, and 3 and 4 share another. Any type outside 0 to 5 falls
     * back to the type 0/1 layout, so an unknown type still inflates, but onBindItem binds nothing
     * for it.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        switch (viewType) {
            case 0:
            case 1:
                return R.layout.item_order_food_dishes_list_type_title;
            case 2: {
                return R.layout.item_order_food_dishes_list_type_count;
            }
            case 3:
            case 4: {
                return R.layout.item_order_food_dishes_list_type_specification;
            }
            case 5: {
                return R.layout.item_order_food_dishes_list_type_sold_out;
            }
        }
        return R.layout.item_order_food_dishes_list_type_title;
    }

    /**
     * The view type is the item's own getType value, so getItemLayoutId and the switch in
     * onBindItem decide everything a row shows from that one number.
     */
    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).getType();
    }

    /**
     * Branches set both outcomes of each visibility and text they touch, so a recycled holder
     * carries nothing over from its previous position. Type 0 and unknown types match no case and
     * are left unbound.
     */
    @Override
    public void onBindItem(BaseViewHolder2 holder, IFoodDishes data, int position, int scrollState) {

        // A null holder or item leaves the row exactly as it was recycled.
        if (data == null || holder == null) {
            return;
        }
        // The switch reads the holder's type rather than data.getType(); the two match because the
        // holder was created for the type that getItemViewType returned at this position.
        switch (holder.getViewType()) {
            case 1: {
                TextView textView = holder.getView(R.id.tv_food_title);
                if (textView != null) {
                    textView.setText(data.getName());
                }
                break;
            }
            case 2: {
                final AsyncImageView imageView = holder.getView(R.id.item_order_dishes_type_count_img);
                if (imageView != null) {
                    // The small icon is loaded as a bitmap over a centred logo placeholder built
                    // from the view's default background.
                    Glide.with(imageView).asBitmap().load(data.getMinIconUrl())
                            .skipMemoryCache(false)
                            .placeholder(new CenteredBitmapDrawable(imageView.getResources(), R.drawable.icon_logo_placeholder_70_70, imageView.getDefaultImageBg(), true)).into(imageView);
                    // The tap opens the large-icon list under the dish name; previewImages returns
                    // early on a null or empty list, so the tap then does nothing.
                    ViewUtilsKt.onClick(imageView, 1000L, new Function0<Unit>() {
                        public void invoke_2() {
                            previewImages(data.getName(), data.getMaxIconUrl());
                        }

                        @Override
                        public Unit invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    });
                }
                final AutoResizeTextView textView = holder.getView(R.id.item_order_dishes_type_count_name);
                if (textView != null) {
                    // Chinese text gets at most 2 lines at a fixed size of 14, and other languages
                    // get 3 lines that can shrink from 14 down to 12. Types 3, 4 and 5 repeat the
                    // same rule.
                    int maxlines = 3;
                    if (LanguageHelper.isChinese()) {
                        maxlines = 2;
                        textView.setMaxTextSize(14f);
                        textView.setMinTextSize(14f);
                    } else {
                        textView.setMaxTextSize(14f);
                        textView.setMinTextSize(12f);

                    }
                    textView.setMaxLines(maxlines);
                    textView.setText(data.getName());
                }
                final AppTextView tv2 = holder.getView(R.id.item_order_dishes_type_count_tag);
                if (tv2 != null) {
                    tv2.setMaxLines(LanguageHelper.isChinese() ? 1 : 2);
                    // Tags are appended in order, each followed by an append of
                    // DensityUtils.a(10). A null list builds empty text, which still replaces the
                    // previous row's tags.
                    SpanUtils spanUtils = new SpanUtils();
                    List<String> tags = data.getTag();
                    if (tags != null) {
                        for (String tag : tags) {
                            spanUtils.append(tag);
                            spanUtils.append(DensityUtils.a(10));
                        }
                    }
                    tv2.setText(spanUtils.build());
                }
                TextView textView2 = holder.getView(R.id.item_order_dishes_type_count_price);
                if (textView2 != null) {
                    CharSequence price = data.getPrice();
                    // When the price is null or empty the text is cleared, so a recycled row does
                    // not keep the previous dish's price.
                    if (price != null && !price.toString().isEmpty()) {
                        textView2.setText("¥ " + data.getPrice());
                    } else {
                        textView2.setText("");
                    }
                }
                final TablewareNumView tablewareNumView = holder.getView(R.id.item_order_dishes_type_count_table);
                if (tablewareNumView != null) {
                    // Closed stores hide the stepper with INVISIBLE rather than GONE, so it keeps
                    // its space and the row does not reflow.
                    if (!isBusinessOpen(data)) {
                        tablewareNumView.setVisibility(View.INVISIBLE);
                    } else {
                        tablewareNumView.setVisibility(View.VISIBLE);
                        tablewareNumView.setIconSize(20); // 设置图标大小
                        tablewareNumView.setNumberTextSize(14f); // 设置数字文字大小
                        // The stepper starts from the dish count, or from 0 when the item has no
                        // dish.
                        final Dishes dish = data.getDish();
                        tablewareNumView.setSelectTablewareNumber(dish != null ? dish.getCount() : 0);
                        tablewareNumView.setTablewareAddClick(new Function1<Integer, Unit>() {
                            // Shows count - 1 at once and passes count itself to changeDishCount
                            // only inside requireLogin. For example, a tap reporting 3 displays 2
                            // and requests 3.
                            public void onAddTableware(final int count) {
                                tablewareNumView.setSelectTablewareNumber(count - 1);
                                Context context = tablewareNumView.getContext();
                                LoginGuardKt.requireLogin(context, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        changeDishCount(data, count, true);
                                        return Unit.INSTANCE;
                                    }
                                });
                            }


                            @Override
                            public Unit invoke(Integer num) {
                                onAddTableware(num);
                                return Unit.INSTANCE;
                            }
                        });
                        tablewareNumView.setTablewareSubClick(new Function1<Integer, Unit>() {
                            // Mirrors the add path: it displays count + 1 and requests count. For
                            // example, a tap reporting 1 displays 2 and sends 1 with isAddCount
                            // false.
                            public void onSubTableware(final int count) {
                                tablewareNumView.setSelectTablewareNumber(count + 1);
                                Context context = tablewareNumView.getContext();
                                LoginGuardKt.requireLogin(context, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        changeDishCount(data, count, false);
                                        return Unit.INSTANCE;
                                    }
                                });
                            }

                            @Override
                            public Unit invoke(Integer num) {
                                onSubTableware(num);
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }
                // Only the last row hides its divider; other rows make it visible again.
                if (position == getItems().size() - 1) {
                    View bottomLine = holder.getView(R.id.bottom_line);
                    bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    View bottomLine = holder.getView(R.id.bottom_line);
                    bottomLine.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 3:
            case 4: {
                // Types 3 and 4 load the image and open the preview exactly as type 2 does, but
                // use their own view ids.
                final AsyncImageView img = holder.getView(R.id.item_order_dishes_type_specification_img);
                if (img != null) {
                    Glide.with(img).asBitmap().load(data.getMinIconUrl()).skipMemoryCache(false).placeholder(new CenteredBitmapDrawable(img.getResources(), R.drawable.icon_logo_placeholder_70_70, img.getDefaultImageBg(), true)).into(img);
                    ViewUtilsKt.onClick(img, 1000L, new Function0<Unit>() {
                        public void invoke_2() {
                            previewImages(data.getName(), data.getMaxIconUrl());
                        }

                        @Override
                        public Unit invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    });
                }
                final AutoResizeTextView textView = holder.getView(R.id.item_order_dishes_type_specification_name);
                if (textView != null) {
                    int maxlines = 3;
                    if (LanguageHelper.isChinese()) {
                        maxlines = 2;
                        textView.setMaxTextSize(14f);
                        textView.setMinTextSize(14f);
                    } else {
                        textView.setMaxTextSize(14f);
                        textView.setMinTextSize(12f);

                    }
                    textView.setMaxLines(maxlines);
                    textView.setText(data.getName());
                }
                final AppTextView tag = holder.getView(R.id.item_order_dishes_type_specification_tag);
                if (tag != null) {
                    SpanUtils spanUtils = new SpanUtils();
                    List<String> tags = data.getTag();
                    if (tags != null) {
                        for (String s : tags) {
                            spanUtils.append(s);
                            spanUtils.append(DensityUtils.a(10));
                        }
                    }
                    tag.setMaxLines(LanguageHelper.isChinese() ? 1 : 2);
                    tag.setText(spanUtils.build());
                }
                final AppTextView price = holder.getView(R.id.item_order_dishes_type_specification_price);
                if (price != null) {
                    // Only type 3 shows a price, and only when it is non-empty. Type 4 rows always
                    // remove the price with GONE.
                    if (holder.getViewType() == 3) {
                        if (data.getPrice() == null || data.getPrice().length() == 0) {
                            price.setVisibility(View.GONE);
                        } else {
                            price.setVisibility(View.VISIBLE);
                            price.setText(TextFormatter.INSTANCE.formatPacketPriceFixed(price.getContext(), data.getPrice(), R.color.color_ff533c, R.color.color_text_757575, 14, 12, 14, 12));
                        }
                    } else {
                        price.setVisibility(View.GONE);
                    }
                }
                // Re-anchors the option button and count bubble from the current tags and count
                // before their visibility is decided below.
                updateSpecificationLayout(holder, data);
                // A closed store keeps the button's space (INVISIBLE) but removes the bubble
                // (GONE), and this bind wires no click for it.
                if (!isBusinessOpen(data)) {
                    TextView table = holder.getView(R.id.item_order_dishes_type_specification_table);
                    table.setVisibility(View.INVISIBLE);
                    TextView tableNum = holder.getView(R.id.bubbleView);
                    tableNum.setVisibility(View.GONE);
                } else {
                    final TextView table = holder.getView(R.id.item_order_dishes_type_specification_table);
                    table.setVisibility(View.VISIBLE);
                    final TextView tableNum = holder.getView(R.id.bubbleView);
                    int count = 0;
                    final Dishes dish = data.getDish();
                    count = dish != null ? dish.getCount() : 0;
                    // The bubble appears only for a positive count. For example, count 2 shows "2"
                    // and passes 2 to PriceUtilsKt.adjustWidth, while count 0 hides the bubble.
                    if (count > 0) {
                        tableNum.setVisibility(View.VISIBLE);
                        final Dishes dish1 = data.getDish();
                        tableNum.setText(String.valueOf(dish1 != null ? dish1.getCount() : 0));
                        PriceUtilsKt.adjustWidth(tableNum, count);
                    } else {
                        tableNum.setVisibility(View.GONE);
                    }
                    // openComboOrDetail receives the holder so it can choose between the option
                    // dialog and the combo screen by holder type.
                    ViewUtilsKt.onClick(table, 1000L, new Function0<Unit>() {
                        public void invoke_2() {
                            Context context = getRecyclerView().getContext();
                            openComboOrDetail(context, holder, data);
                        }

                        @Override
                        public Unit invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    });
                }
                if (position == getItems().size() - 1) {
                    View bottomLine = holder.getView(R.id.bottom_line);
                    bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    View bottomLine = holder.getView(R.id.bottom_line);
                    bottomLine.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 5: {
                final TextView table = holder.getView(R.id.item_order_dishes_type_sold_out_table);
                if (table != null) {
                    // ViewKt.setVisible shows the button for open stores and sets it GONE
                    // otherwise, so unlike types 3 and 4 a closed sold-out row frees that space.
                    ViewKt.setVisible(table, isBusinessOpen(data));
                }
                final AsyncImageView img = holder.getView(R.id.item_order_dishes_type_sold_out_img);
                if (img != null) {
                    Glide.with(img).asBitmap().load(data.getMinIconUrl()).skipMemoryCache(false).placeholder(new CenteredBitmapDrawable(img.getResources(), R.drawable.icon_logo_placeholder_70_70, img.getDefaultImageBg(), true)).into(img);
                    ViewUtilsKt.onClick(img, 1000L, new Function0<Unit>() {
                        public void invoke_2() {
                            previewImages(data.getName(), data.getMaxIconUrl());
                        }

                        @Override
                        public Unit invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }
                    });
                }
                AutoResizeTextView textView = holder.getView(R.id.item_order_dishes_type_sold_out_name);
                if (textView != null) {
                    int maxlines = 3;
                    if (LanguageHelper.isChinese()) {
                        maxlines = 2;
                        textView.setMaxTextSize(14f);
                        textView.setMinTextSize(14f);
                    } else {
                        textView.setMaxTextSize(14f);
                        textView.setMinTextSize(12f);

                    }
                    textView.setMaxLines(maxlines);
                    textView.setText(data.getName());
                }
                final TextView tag = holder.getView(R.id.item_order_dishes_type_sold_out_tag);
                if (tag != null) {
                    SpanUtils spanUtils = new SpanUtils();
                    List<String> tags = data.getTag();
                    if (tags != null) {
                        for (String s : tags) {
                            spanUtils.append(s);
                            spanUtils.append(DensityUtils.a(10));
                        }
                    }
                    tag.setText(spanUtils.build());
                }
                final TextView price = holder.getView(R.id.item_order_dishes_type_sold_out_price);
                if (price != null) {

                    final Dishes dish = data.getDish();
                    // A dish of type 2 keeps the price slot but hides it. Otherwise a selectTag of
                    // 1 gets the formatted price in the c2c2c2 colours, and any other value,
                    // including null, gets the raw price string.
                    if (dish != null && dish.getType() == 2) {
                        price.setVisibility(View.INVISIBLE);
                    } else {
                        price.setVisibility(View.VISIBLE);
                        final Dishes dish1 = data.getDish();
                        if (dish1 != null && dish1.getSelectTag() != null && dish1.getSelectTag() == 1) {
                            price.setText(TextFormatter.INSTANCE.formatPacketPriceFixed(price.getContext(), data.getPrice(), R.color.color_text_c2c2c2, R.color.color_text_c2c2c2, 14, 12, 14, 12));
                        } else {
                            price.setText(data.getPrice());
                        }
                    }
                }
                if (position == getItems().size() - 1) {
                    View bottomLine = holder.getView(R.id.bottom_line);
                    bottomLine.setVisibility(View.INVISIBLE);
                } else {
                    View bottomLine = holder.getView(R.id.bottom_line);
                    bottomLine.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    /**
     * Rebuilds the row's constraints on each bind. With no tags, the button sits
     * DensityUtils.a(30) below the name and the bubble a(18) below it. With tags, both hang from
     * the tag view: the button a(18) below when count > 0 and a(6) otherwise, the bubble always
     * a(6). Both branches reconnect both views, so a recycled row never keeps the other branch's
     * anchoring.
     */
    public final void updateSpecificationLayout( final BaseViewHolder2 holder, IFoodDishes data) {
        int spDiff = 0;
        int popHeight = 0;
        final Dishes dish = data.getDish();
        final int count = dish != null ? dish.getCount() : 0;
        // A null tag list takes the same path as an empty one.
        if (data.getTag() == null || data.getTag().isEmpty()) {
            if (count > 0) {
                popHeight = DensityUtils.a(42);
            } else {
                popHeight = DensityUtils.a(30);
            }
            ConstraintLayout root = holder.getView(R.id.root);
            ConstraintSet constraintSet = new ConstraintSet();

            if (root != null) {
                // Cloning the live root first keeps all its other constraints; only the two TOP
                // links below change.
                constraintSet.clone(root);
                constraintSet.connect(R.id.item_order_dishes_type_specification_table,
                        ConstraintSet.TOP,
                        R.id.item_order_dishes_type_specification_name,
                        ConstraintSet.BOTTOM, DensityUtils.a(30));
                constraintSet.connect(R.id.bubbleView,
                        ConstraintSet.TOP,
                        R.id.item_order_dishes_type_specification_name,
                        ConstraintSet.BOTTOM, DensityUtils.a(18));
            }
            constraintSet.applyTo(root);
        } else {
            if (count > 0) {
                // For example, a dish with tags and count 2 gets the larger a(18) gap for the
                // button, leaving room for the bubble above it.
                spDiff = DensityUtils.a(18);
            } else {
                spDiff = DensityUtils.a(6);
            }
            ConstraintLayout root = holder.getView(R.id.root);
            ConstraintSet constraintSet = new ConstraintSet();

            if (root != null) {
                constraintSet.clone(root);
                constraintSet.connect(R.id.item_order_dishes_type_specification_table,
                        ConstraintSet.TOP,
                        R.id.item_order_dishes_type_specification_tag,
                        ConstraintSet.BOTTOM, spDiff);
                constraintSet.connect(R.id.bubbleView,
                        ConstraintSet.TOP,
                        R.id.item_order_dishes_type_specification_tag,
                        ConstraintSet.BOTTOM, DensityUtils.a(6));
            }
            constraintSet.applyTo(root);
        }
    }

    /**
     * Logs the change, then requests a cart price for the object returned by dish.copy(), after
     * setting that object's validType to 0 and its count to the new value. The result goes to
     * IgnorePriceCallback, which discards it, so the row itself is redrawn only when the adapter
     * rebinds.
     */
    public final void changeDishCount(IFoodDishes data, int count, boolean isAddCount) {
        final String type;
        // The event name depends only on the direction; the same property map follows, with
        // dishes_type fixed to the single-dish label.
        if (isAddCount) {
            type = "click_selectmeal_amount_add";
        } else {
            type = "click_selectmeal_amount_cut";
        }
        // Each missing MenuExt or dish field becomes an empty string, so the map never holds null
        // values.
        Analytics.INSTANCE.onEvent(type,
                MapsKt.mapOf(
                        TuplesKt.to("restaurant_id", data.getMenuExt().getStoreId() != null ? data.getMenuExt().getStoreId() : ""),
                        TuplesKt.to("restaurant_title", data.getMenuExt().getStoreInfo() != null && data.getMenuExt().getStoreInfo().getName() != null ? data.getMenuExt().getStoreInfo().getName() : ""),
                        TuplesKt.to("kind_title", data.getMenuExt().getTypeName() != null ? data.getMenuExt().getTypeName() : ""),
                        TuplesKt.to("kind_id", data.getMenuExt().getTypeId() != null ? data.getMenuExt().getTypeId() : ""),
                        TuplesKt.to("index", data.getMenuExt().getDishPosition() != null ? data.getMenuExt().getDishPosition() : ""),
                        TuplesKt.to("dishes_title", data.getDish() != null && data.getDish().getName() != null ? data.getDish().getName() : ""),
                        TuplesKt.to("dishes_id", data.getDish() != null && data.getDish().getId() != null ? data.getDish().getId() : ""),
                        TuplesKt.to("dishes_type", "单品")
                )
        );
        // Only additions send this second event, which also carries the requested count as
        // order_products_num.
        if (isAddCount) {
            Analytics.INSTANCE.onEvent("order_online_click_add_b", MapsKt.mapOf(
                    TuplesKt.to("restaurant_id", data.getMenuExt().getStoreId() != null ? data.getMenuExt().getStoreId() : ""),
                    TuplesKt.to("restaurant_title", data.getMenuExt().getStoreInfo() != null && data.getMenuExt().getStoreInfo().getName() != null ? data.getMenuExt().getStoreInfo().getName() : ""),
                    TuplesKt.to("kind_title", data.getMenuExt().getTypeName() != null ? data.getMenuExt().getTypeName() : ""),
                    TuplesKt.to("kind_id", data.getMenuExt().getTypeId() != null ? data.getMenuExt().getTypeId() : ""),
                    TuplesKt.to("index", data.getMenuExt().getDishPosition() != null ? data.getMenuExt().getDishPosition() : ""),
                    TuplesKt.to("dishes_title", data.getDish() != null && data.getDish().getName() != null ? data.getDish().getName() : ""),
                    TuplesKt.to("dishes_id", data.getDish() != null && data.getDish().getId() != null ? data.getDish().getId() : ""),
                    TuplesKt.to("order_products_num", count)

            ));
        }

        Context context = getRecyclerView().getContext();
        // Without a FragmentActivity context no price request is sent, although the analytics
        // events above have already been logged.
        if (context instanceof FragmentActivity) {
            Dishes dish = data.getDish();
            // A null dish gives a null copy, and the setters below are skipped for it.
            Dishes dish1 = dish != null ? dish.copy() : null;
            if (dish1 != null) {
                dish1.setValidType(0);

            }

            if (dish1 != null) {
                dish1.setCount(count);

            }

            ShoppingCartManager.INSTANCE.loadCartPrice((FragmentActivity) context, dish1, null, true, isAddCount, false, true, null, IgnorePriceCallback.INSTANCE);

        }
    }

    /**
     * Both branches run only inside the function given to LoginGuardKt.requireLogin. Holder type 3
     * goes to onDishCustomizeClick. Any other type logs the event with the combo label and
     * launches OrderingFoodComboActivity with the MenuExt and a copy of the dish, or null when
     * there is no dish.
     */
    public final void openComboOrDetail(Context context, BaseViewHolder2 holder, IFoodDishes data) {
        LoginGuardKt.requireLogin(context, new Function0<Unit>() {
            @Override
            public Unit invoke() {

                if (holder.getViewType() == 3) {
                    onDishCustomizeClick(data);
                } else {
                    // 套餐
                    Analytics.INSTANCE.onEvent("click_selectmeal_customize",
                            MapsKt.mapOf(
                                    TuplesKt.to("restaurant_id", data.getMenuExt().getStoreId() != null ? data.getMenuExt().getStoreId() : ""),
                                    TuplesKt.to("restaurant_title", data.getMenuExt().getStoreInfo() != null && data.getMenuExt().getStoreInfo().getName() != null ? data.getMenuExt().getStoreInfo().getName() : ""),
                                    TuplesKt.to("kind_title", data.getMenuExt().getTypeName() != null ? data.getMenuExt().getTypeName() : ""),
                                    TuplesKt.to("kind_id", data.getMenuExt().getTypeId() != null ? data.getMenuExt().getTypeId() : ""),
                                    TuplesKt.to("index", data.getMenuExt().getDishPosition() != null ? data.getMenuExt().getDishPosition() : ""),
                                    TuplesKt.to("dishes_title", data.getDish() != null && data.getDish().getName() != null ? data.getDish().getName() : ""),
                                    TuplesKt.to("dishes_id", data.getDish() != null && data.getDish().getId() != null ? data.getDish().getId() : ""),
                                    TuplesKt.to("dishes_type", "套餐")
                            )
                    );
                    OrderingFoodComboActivity.Launcher launcher = OrderingFoodComboActivity.Companion;
                    Context context = getRecyclerView().getContext();
                    // The MenuExt goes to the combo screen as it is, while the dish is passed as
                    // the result of copy().
                    MenuExt menuExt = data.getMenuExt();
                    Dishes dish = data.getDish();
                    launcher.launch(context, menuExt, dish != null ? dish.copy() : null);
                }

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Unlike changeDishCount, this edits the bound dish in place: it resets the options and sets
     * validType 1, then requests a price for a copy with count 1; the dialog opens only if a price
     * comes back.
     */
    public final void onDishCustomizeClick(IFoodDishes data) {
        // The event is logged before any option state is touched, even when the context check
        // below then stops the price request.
        Analytics.INSTANCE.onEvent("click_selectmeal_customize", MapsKt.mapOf(
                TuplesKt.to("restaurant_id", data.getMenuExt().getStoreId() != null ? data.getMenuExt().getStoreId() : ""),
                TuplesKt.to("restaurant_title", data.getMenuExt().getStoreInfo() != null && data.getMenuExt().getStoreInfo().getName() != null ? data.getMenuExt().getStoreInfo().getName() : ""),
                TuplesKt.to("kind_title", data.getMenuExt().getTypeName() != null ? data.getMenuExt().getTypeName() : ""),
                TuplesKt.to("kind_id", data.getMenuExt().getTypeId() != null ? data.getMenuExt().getTypeId() : ""),
                TuplesKt.to("index", data.getMenuExt().getDishPosition() != null ? data.getMenuExt().getDishPosition() : ""),
                TuplesKt.to("dishes_title", data.getDish() != null && data.getDish().getName() != null ? data.getDish().getName() : ""),
                TuplesKt.to("dishes_id", data.getDish() != null && data.getDish().getId() != null ? data.getDish().getId() : ""),
                TuplesKt.to("dishes_type", "单品")
        ));

        final Context context = getRecyclerView().getContext();
        if (context instanceof FragmentActivity) {
            final Dishes dish = data.getDish();
            final ArrayList<com.torbetix.app.orderfood.model.Norm> normItems = dish != null ? dish.getNormItems() : null;
            // Clears every norm, then selects the first one whose soldOut is 1. For example,
            // soldOut values [0, 1, 1] leave only index 1 selected; with no such norm, none is
            // selected.
            if (normItems != null && !normItems.isEmpty()) {
                // 遍历 normItems 列表
                int firstSoldOutIndex = -1;
                for (int i = 0; i < normItems.size(); i++) {
                    Norm item = normItems.get(i);

                    if (item != null) {
                        item.setSelected(false);
                    }
                    // The check requires firstSoldOutIndex to still be -1, so only the first match
                    // is recorded and later ones are ignored.
                    if (item != null && item.getSoldOut() != null && item.getSoldOut() == 1 && firstSoldOutIndex == -1) {
                        firstSoldOutIndex = i;

                    }
                }

                // 如果找到了第一个 soldOut 为 1 的 norm，将其标记为 isSelected = true
                if (firstSoldOutIndex >= 0 && firstSoldOutIndex < normItems.size()) {
                    Norm selectedNorm = normItems.get(firstSoldOutIndex);
                    if (selectedNorm != null) {
                        selectedNorm.setSelected(true);
                    }
                }
            }
            final Dishes dish2 = data.getDish();
            // originalCount is saved before the count is forced to 1, so the copy taken below
            // carries 1 while the bound dish gets its own count back. For example, count 4 gives a
            // copy with count 1, and the row keeps 4.
            final int originalCount = dish2 != null ? dish2.getCount() : 0;
            if (dish2 != null) {
                dish2.setCount(1);
            }
            final Dishes dish3 = data.getDish();
            if (dish3 != null) {
                dish3.setValidType(1);

            }

            // 重置加料的选中状态
            final Dishes dish4 = data.getDish();
            if (dish4 != null) {
                final List<Topping> toppings = dish4.getToppings();
                if (toppings != null) {
                    for (Topping topping : toppings) {
                        if (topping != null) {
                            final List<ToppingItem> toppingItems = topping.getToppingItems();
                            if (toppingItems != null) {
                                // Each item is deselected and takes its topping's selectFlag, even
                                // when that flag is null.
                                for (ToppingItem toppingItem : toppingItems) {
                                    if (toppingItem != null) {
                                        toppingItem.setSelected(false);
                                        toppingItem.setSelectFlag(topping.getSelectFlag());
                                    }
                                }
                            }
                        }
                        // Only toppings with selectFlag 0 or 1 get a preselected item, chosen as
                        // the first with soldOut 1 in the same way as for the norms. Any other
                        // flag leaves every item of that topping deselected.
                        if (topping != null && topping.getSelectFlag() != null
                                && (topping.getSelectFlag() == 0 || topping.getSelectFlag() == 1)) {

                            final List<ToppingItem> toppingItems2 = topping.getToppingItems();
                            int firstSoldOutIndex2 = -1;
                            if (toppingItems2 != null) {
                                for (int j = 0; j < toppingItems2.size(); j++) {
                                    ToppingItem item = toppingItems2.get(j);
                                    if (item != null) {
                                        item.setSelected(false);
                                    }
                                    if (item != null && item.getSoldOut() != null && item.getSoldOut() == 1 && firstSoldOutIndex2 == -1) {
                                        firstSoldOutIndex2 = j;

                                    }
                                }
                            }
                            // The size is read again through getToppingItems(), and a null list
                            // counts as size 0, so no item is selected then.
                            if (firstSoldOutIndex2 >= 0 && firstSoldOutIndex2 < (topping.getToppingItems() != null ? topping.getToppingItems().size() : 0)) {
                                ToppingItem selectedItem = topping.getToppingItems().get(firstSoldOutIndex2);
                                if (selectedItem != null) {
                                    selectedItem.setSelected(true);
                                }

                            }
                        }
                    }
                }
            }
            // The copy is taken while the count is still 1, before originalCount is put back on
            // the bound dish.
            final Dishes dish6 = data.getDish() != null ? data.getDish().copy() : null;
            if (data.getDish() != null) {
                data.getDish().setCount(originalCount);
            }
            if (dish6 != null) {
                Function1<OrderPriceData, Unit> callback = new Function1<OrderPriceData, Unit>() {
                    public void onResult(OrderPriceData data2) {
                        // A null price result keeps the original count; otherwise the dialog
                        // receives a copy of the dish with the price data.
                        if (data2 != null) {
                            specificationDialog.show(data.getMenuExt(), dish6.copy(), data2);
                        } else {
                            final Dishes dish = data.getDish();
                            if (dish != null) {
                                dish.setCount(originalCount);
                            }
                        }
                    }

                    @Override
                    public Unit invoke(OrderPriceData orderPriceData) {
                        onResult(orderPriceData);
                        return Unit.INSTANCE;
                    }
                };

                // This request passes false where changeDishCount passes isAddCount, and the
                // dialog is shown only from the callback above.
                Dishes dish5 = dish6;
                ShoppingCartManager shoppingCartManager = ShoppingCartManager.INSTANCE;
                FragmentActivity activity = (FragmentActivity) context;
                shoppingCartManager.loadCartPrice(activity, dish5, null, false, false, false, true, null, callback);

            }
        }
    }

    /**
     * 打开图片预览
     */
    public final void previewImages(final String name, final List<String> images) {
        // A null or empty list opens nothing.
        if (images == null || images.isEmpty()) {
            return;
        }
        ArrayList<CommonModelBanner> banners = new ArrayList<>();
        // Each URL becomes one image banner that carries the dish name and leaves its other fields
        // empty. The preview opens at index 0, with the RecyclerView passed along.
        for (String s : images) {//初始化banner
            banners.add(new CommonModelBanner("", "", name, "image", s, "", ""));
        }
        VideoPicturePreviewActivity.Companion launcher = VideoPicturePreviewActivity.Companion;
        Context context = getRecyclerView().getContext();
        RecyclerView recyclerView = getRecyclerView();
        launcher.open(context, recyclerView, 0, banners);
    }

    /**
     * A null is_business or is_business_hours counts as closed. Only is_business 1 together with
     * is_business_hours true returns true; for example, 1 with null hours returns false.
     */
    public final boolean isBusinessOpen(IFoodDishes data) {
        return data.is_business() != null
                && data.is_business() == 1
                && Intrinsics.areEqual(data.is_business_hours(), true);

    }


}
