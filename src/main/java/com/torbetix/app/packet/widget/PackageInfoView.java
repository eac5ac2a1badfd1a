/*
 * Fills a package info panel from one PacketDetailData: title, subtitle, formatted price, a price
 * note that depends on locale, and up to three custom labels. The constructor inflates the layout,
 * and setData finds each child through an id-keyed view cache. The label container is hidden when
 * no label has text. Otherwise it is shown and receives the non-null labels in order.
 */
package com.torbetix.app.packet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.CommonLabelListView;

import app.util.LocaleUtils;
import app.util.TextFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

public final class PackageInfoView extends ConstraintLayout {

  public HashMap _$_findViewCache;

  // Each set bit of the mask replaces the matching argument with its default.
  public PackageInfoView(Context context, AttributeSet attributeSet, int paramInt, int mask, DefaultConstructorMarker marker) {
    // Bit 2 defaults the attribute set to null and bit 4 defaults the style to 0.
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : paramInt);
  }

  public PackageInfoView(Context context) {
    // 6 sets both bits, so only the context is kept.
    this(context, null, 0, 6, null);
  }

  public PackageInfoView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0, 4, null);
  }

  public PackageInfoView(Context paramCorntext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramCorntext, paramAttributeSet, paramInt);
    LayoutInflater.from(paramCorntext).inflate(R.layout.view_package_info, this, true);
  }

  public View _$_findCachedViewById(int id) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View localObject1 = (View) _$_findViewCache.get(id);
    View localObject2 = localObject1;
    if (localObject1 == null) {
      localObject2 = findViewById(id);
      _$_findViewCache.put(id, localObject2);
    }
    return localObject2;
  }


  public final void setData(PacketDetailResponse.PacketDetailData datas) {
      // A null argument returns without touching any child, so the panel keeps its previous
      // content.
      if (datas != null) {
        TextView localAppTextView = (AppTextView)this._$_findCachedViewById(R.id.view_package_info_title);
          // The title and subtitle both go through replaceSymbolTokens with false and true before
          // they are shown.
          localAppTextView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(datas.getTitle(), false, true));

        localAppTextView = (AppTextView)this._$_findCachedViewById(R.id.view_package_info_sub_title);
          localAppTextView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(datas.getSubtitle(), false, true));

        TextView localTextView = (TextView)this._$_findCachedViewById(R.id.view_package_info_price);
        TextFormatter formaterButtom = TextFormatter.INSTANCE;
        Object localObject = getContext();
          // The price takes its colors from the color_ff533c and color_757575 resources, and 22,
          // 18 and 20 are passed as the three size arguments.
          localTextView.setText(formaterButtom.formatPacketPrice((Context)localObject, datas.getAmount(), R.color.color_ff533c, R.color.color_757575, 22, 18, 20));
          localObject = (TextView)this._$_findCachedViewById(R.id.view_package_info_price_sub);
          int i;
          // 0 is View.VISIBLE and 8 is View.GONE, so the price note shows only outside the
          // alternate locale.
          if (!LocaleUtils.isAlternateLocale()) {
              i = 0;
          } else {
              i = 8;
          }
          ((TextView)localObject).setVisibility(i);
        // i becomes 1 when a label is null or empty. Each nested check runs only while the labels
        // before it were blank, so the early hide is reached only when all three labels are blank.
        localObject = datas.getCustom_label_1();
        Object localTextView1;
        if (localObject != null) {
          if (((CharSequence)localObject).length() == 0) {
            i = 1;
          } else {
            i = 0;
          }
        } else {
          i = 1;
        }
          if (i != 0) {
              CharSequence charSequence = datas.getCustom_label_2();
              if (charSequence != null) {
                  if (charSequence.length() == 0) {
                      i = 1;
                  } else {
                      i = 0;
                  }
              } else {
                  i = 1;
              }
              if (i != 0) {
                  localObject = datas.getCustom_label_3();
                  if (localObject != null) {
                      if (((CharSequence)localObject).length() == 0) {
                          i = 1;
                      } else {
                          i = 0;
                      }
                  } else {
                      i = 1;
                  }
                  if (i != 0) {
                      localTextView1 = (LinearLayout)this._$_findCachedViewById(R.id.view_package_info_label);
                      ((LinearLayout)localTextView1).setVisibility(View.GONE);
                      // Returning here skips building the label list, so for an all-blank detail
                      // the label view is only hidden and keeps its earlier labels.
                      return;
                  }
              }
          }
          ((LinearLayout)_$_findCachedViewById(R.id.view_package_info_label)).setVisibility(View.VISIBLE);
          // The same id was cast to LinearLayout above and is cast to CommonLabelListView here, so
          // both casts refer to one view.
          localTextView1 = (CommonLabelListView)this._$_findCachedViewById(R.id.view_package_info_label);
          localObject = new ArrayList<String>();
          String mCustom = datas.getCustom_label_1();
          // Only null labels are skipped; an empty string is still added. For example, with label
          // 1 null, label 2 "" and label 3 "VIP", the hide check fails on label 3 and the list
          // becomes ["", "VIP"].
          if (mCustom != null) {
              ((ArrayList<String>)localObject).add(mCustom);
          }
          mCustom = datas.getCustom_label_2();
          if (mCustom != null) {
              ((ArrayList<String>)localObject).add(mCustom);
          }
          mCustom = datas.getCustom_label_3();
          if (mCustom != null) {
              ((ArrayList<String>)localObject).add(mCustom);
          }
          ((CommonLabelListView)localTextView1).setLabels((ArrayList<String>)localObject, 1);
      }
  }
}
