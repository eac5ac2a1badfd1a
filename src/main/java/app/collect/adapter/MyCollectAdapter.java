/*
 * Binds collected-item records into rows of a RecyclerView, all using one fixed layout. For each
 * row, onBindItem sets the image and title. It then joins the address with an area name that
 * getAreaName resolves from a numeric code, using string resources of the list's own context. A
 * price string is also formatted into the row, but that view is then set to GONE. A null record
 * skips the whole bind, and a null holder or price view skips only the steps that touch it.
 */
package app.collect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.TextFormatter;

import com.torbetix.app.R;
import com.torbetix.app.collect.model.MyCollectResponse;

public final class MyCollectAdapter extends BaseRecyclerAdapter<MyCollectResponse.CollectInfo> {

    public MyCollectAdapter(String type, RecyclerView recyclerView) {
        super(recyclerView);
    }

    // Maps an area code to its display name; unknown codes are returned as given
    public final String getAreaName(String area) {
        // Codes "1" to "9" each try the matching string resource from the RecyclerView's context.
        // If the context or the string is null, they fall back to a fixed literal. A null area
        // makes this String switch throw NullPointerException, which is why onBindItem passes ""
        // instead. Both "" and any other code, such as "10", fall to default and come back
        // unchanged.
        switch (area) {
            case "1": {
                ViewGroup group = getRecyclerView();
                Context context = group.getContext();
                if (context != null) {
                    String name = context.getString(R.string.collect_area_urban_road);
                    if (name != null) {
                        return name;
                    }
                }
                return "中央步行街";
            }
            case "2": {
                ViewGroup group = getRecyclerView();
                Context context = group.getContext();
                if (context != null) {
                    String name = context.getString(R.string.collect_area_hollywood);
                    if (name != null) {
                        return name;
                    }
                }
                return "好莱坞";
            }
            case "3": {
                ViewGroup group = getRecyclerView();
                Context context = group.getContext();
                if (context != null) {
                    String name = context.getString(R.string.collect_area_harry_potter);
                    if (name != null) {
                        return name;
                    }
                }
                return "哈利波特的魔法世界™";
            }
            case "4": {
                ViewGroup group = getRecyclerView();
                Context context = group.getContext();
                if (context != null) {
                    String name = context.getString(R.string.collect_area_kungfu_Panda);
                    if (name != null) {
                        return name;
                    }
                }
                return "功夫熊猫盖世之地";
            }
            case "5": {
                ViewGroup group = getRecyclerView();
                Context context = group.getContext();
                if (context != null) {
                    String name = context.getString(R.string.collect_area_riverworld);
                    if (name != null) {
                        return name;
                    }
                }
                return "未来水世界";
            }
            case "6": {
                ViewGroup group = getRecyclerView();
                Context context = group.getContext();
                if (context != null) {
                    String name = context.getString(R.string.collect_area_jurassic);
                    if (name != null) {
                        return name;
                    }
                }
                return "侏罗纪世界努布拉岛";
            }
            case "7": {
                ViewGroup group = getRecyclerView();
                Context context = group.getContext();
                if (context != null) {
                    String name = context.getString(R.string.collect_area_minions);
                    if (name != null) {
                        return name;
                    }
                }
                return "小黄人乐园";
            }
            case "8": {
                ViewGroup group = getRecyclerView();
                Context context = group.getContext();
                if (context != null) {
                    String name = context.getString(R.string.collect_area__transformers);
                    if (name != null) {
                        return name;
                    }
                }
                return "变形金刚基地";
            }
            case "9": {
                ViewGroup group = getRecyclerView();
                Context context = group.getContext();
                if (context != null) {
                    String name = context.getString(R.string.collect_area_beijing_name);
                    if (name != null) {
                        return name;
                    }
                }
                return "示例主题乐园";
            }
            default:
                return area;
        }

    }

    /**
     * Every position gets the same layout, so the adapter has a single row type and the position
     * is never consulted.
     */
    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_my_collect_layout;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, MyCollectResponse.CollectInfo data, int position, int type) {
        // A null record skips all binding, so the row keeps whatever its views already showed.
        if (data != null) {
            if (holder != null) {
                holder.setImageUrl(R.id.item_collect_image, data.getImage());
                if (holder != null) {
                    // The title goes through replaceSymbolTokens with the same two flags that the
                    // address uses below.
                    holder.setText3(
                            R.id.item_collect_title,
                            TextFormatter.INSTANCE.replaceSymbolTokens(data.getTitle(), false, true));
                }
            }
            String area = data.getArea();
            // A null area becomes "" because switching on a null String throws. "" then falls to
            // default and yields an empty name.
            String s = getAreaName(area == null ? "" : area);
            // Builds "address  area name" with two spaces, but only when both parts are non-empty.
            // For example, address "Gate A" with area "2" gives "Gate A", two spaces, then the
            // resolved name. An empty address gives just the name, and an empty area gives just
            // the address.
            StringBuilder sb = new StringBuilder();
            boolean isEmpty = TextUtils.isEmpty(data.getAddress());
            if (!isEmpty) {
                sb.append(TextFormatter.INSTANCE.replaceSymbolTokens(data.getAddress(), false, true));
            }
            // Emptiness is read again from the raw address rather than from sb, so the separator
            // depends on the input, not on what replaceSymbolTokens returned.
            isEmpty = TextUtils.isEmpty(data.getAddress());
            if (!isEmpty && !s.isEmpty()) {
                sb.append("  ");
            }

            if (!s.isEmpty()) {
                sb.append(s);
            }

            CharSequence charSequence = sb.toString();
            if (holder != null) {
                holder.setText3(R.id.item_collect_type, charSequence);
            }
            if (holder != null) {
                TextView tvPrice = holder.getView(R.id.item_collect_price);
                if (tvPrice != null) {
                    // The price is formatted through collect_price and set on the view, but the
                    // view is then hidden with GONE, so it takes no space and shows nothing.
                    String price = AppNative.getString(R.string.collect_price, data.getPrice());
                    tvPrice.setText(price);
                    tvPrice.setVisibility(View.GONE);
                }
            }
        }
    }
}
