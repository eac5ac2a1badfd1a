/*
 * Renders each mandatory set-menu entry as a name line, with its selected options in parentheses
 * when present, and a count line of the form X followed by the count. Both lines use the lighter
 * grey when highlighted is true and the darker grey otherwise; a null highlighted counts as false.
 * Items with a null or empty name are skipped, leaving the row's previous text in place.
 */
package app.catering.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.LanguageHelper;
import com.torbetix.app.orderfood.model.RequestMandatory;
import com.torbetix.app.widget.AppTextView;

import io.dcloud.base.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 组合套餐列表适配器
 */
public final class SetMenuAdapter extends BaseRecyclerAdapter<RequestMandatory> {

  /**
   * Boxed flag chosen at construction; compared with true, so null behaves like false.
   */
  public final Boolean highlighted;

  public SetMenuAdapter(RecyclerView recyclerView, Boolean highlighted) {
    super(recyclerView);
    this.highlighted = highlighted;
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return com.torbetix.app.R.layout.item_shopping_cart_set_menus;
  }

  @Override
  public void onBindItem(BaseViewHolder2 holder, RequestMandatory data, int position, int scrollState) {
    CharSequence currentName = data != null ? data.getName() : null;
    if (currentName == null || currentName.length() == 0) {
      return;
    }

    if (holder != null) {
      View findViewById = holder.findViewById(R.id.tv_name);
      if (findViewById != null) {
        TextView textView = (AppTextView) findViewById;
        // LanguageHelper.isSingleLine() decides whether the name may wrap to a second line.
        int lines = LanguageHelper.isSingleLine() ? 1 : 2;
        textView.setMaxLines(lines);

        // 有规格时在名称后用括号显示规格
        CharSequence selectOptions = data != null ? data.getSelectOptions() : null;
        if (selectOptions == null || selectOptions.length() == 0) {
            textView.setText(data != null ? data.getName() : null);
        } else {
            // For example name Burger with options Large shows as Burger(Large), with no space
            // before the parenthesis.
            textView.setText(new StringBuilder().append(data != null ? data.getName() : null).append('(').append(data != null ? data.getSelectOptions() : null).append(')').toString());
        }

        if (Intrinsics.areEqual(highlighted, true)) {
          textView.setTextColor(AppNative.getColor(com.torbetix.app.R.color.color_text_c2c2c2));
        } else {
          textView.setTextColor(AppNative.getColor(com.torbetix.app.R.color.color_text_757575));
        }
      }
    }

    if (holder != null) {
      View findViewById2 = holder.findViewById(com.torbetix.app.R.id.tv_count);
      if (findViewById2 != null) {
        TextView secondTextView = (AppTextView) findViewById2;
        // A count of 2 shows as X2; a null data item would show X0, though the early return above
        // already stops null items.
        secondTextView.setText(new StringBuilder().append('X').append(data != null ? data.getCount() : 0).toString());
        if (Intrinsics.areEqual(highlighted, true)) {
          secondTextView.setTextColor(AppNative.getColor(com.torbetix.app.R.color.color_text_c2c2c2));
        } else {
          secondTextView.setTextColor(AppNative.getColor(com.torbetix.app.R.color.color_text_757575));
        }
      }
    }
  }

  /**
   * Default-argument constructor: when the value 2 bit of width is set, highlighted is replaced by
   * false, so width 2 gives false and width 0 keeps the passed value.
   */
  public SetMenuAdapter(RecyclerView recyclerView, Boolean highlighted, int width, DefaultConstructorMarker marker) {
    this(recyclerView, (width & 2) != 0 ? Boolean.valueOf(false) : highlighted);
  }

}
