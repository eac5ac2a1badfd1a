/*
 * Binds photo pass SKU models into rows that show a title, a validity line, a sale price, an
 * optional struck-through original price, a quantity stepper and a label view. Rows share four
 * adapter fields: selectedSku, skuCount, exchangeable and ticketMode. While a SKU is selected,
 * every other on-sale row is grayed and its stepper disabled. Stepper callbacks update skuCount
 * and selectedSku and report through onSkuChange, and updateSelection lets the caller reset the
 * state and rebind every row.
 */
package app.ticketlabel.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.photopass.model.PhotoPassDetailResponse;
import com.torbetix.app.photopass.widget.PhotoPassLabelView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.NumberCalculateView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.alarm.ToastUtils;
import app.util.AppNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoPassSkuAdapter extends BaseRecyclerAdapter<PhotoPassDetailResponse.PhotoPassSkuModel> {
   /**
    * SKU whose stepper holds the current quantity; null leaves every on-sale row enabled and dark.
    */
   public PhotoPassDetailResponse.PhotoPassSkuModel selectedSku;
   /**
    * When true, the next add press on any row is rolled back once and the flag is cleared (see the
    * add callback).
    */
   public boolean exchangeable;
   public final Function1<PhotoPassDetailResponse.PhotoPassSkuModel, Unit> onLabelClick;
   /**
    * Switches the title to a fixed string with a separator line; the setter does not notify, so
    * rows already bound keep their old title until rebound.
    */
   public boolean ticketMode;
   /**
    * Quantity for selectedSku, restored into the selected row's stepper on each bind.
    */
   public int skuCount;
   /**
    * Receives the selected SKU (or null) and skuCount after each accepted add and after every
    * subtract.
    */
   public final Function2<PhotoPassDetailResponse.PhotoPassSkuModel, Integer, Unit> onSkuChange;

   /**
    * The casts drop the wildcard bounds so the fields can be invoked with the exact model and
    * Integer types.
    */
   public PhotoPassSkuAdapter(RecyclerView recyclerView, Function2<? super PhotoPassDetailResponse.PhotoPassSkuModel, ? super Integer, Unit> onSkuChange, Function1<? super PhotoPassDetailResponse.PhotoPassSkuModel, Unit> labelClick) {
      super(recyclerView);
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(onSkuChange, "onSkuChange");
      Intrinsics.checkNotNullParameter(labelClick, "labelClick");
      this.onSkuChange = (Function2<PhotoPassDetailResponse.PhotoPassSkuModel, Integer, Unit>) onSkuChange;
      this.onLabelClick = (Function1<PhotoPassDetailResponse.PhotoPassSkuModel, Unit>) labelClick;
   }

   @Override
   public int getItemLayoutId(int position) {
      return R.layout.item_photo_pass_sku;
   }

   /**
    * A zero count clears the selection, and notifyDataSetChanged rebinds all rows so graying,
    * stepper values and enabled state follow the new fields; for example updateSelection(false, 0)
    * returns every on-sale row to dark and enabled.
    */
   public final void updateSelection(boolean exchangeable, int count) {
      this.exchangeable = exchangeable;
      this.skuCount = count;
      if (count == 0) {
         this.selectedSku = null;
      }

      this.notifyDataSetChanged();
   }

   public final void setTicketMode(boolean mode) {
      this.ticketMode = mode;
   }

   @Override
   public void onBindItem(BaseViewHolder2 holder, PhotoPassDetailResponse.PhotoPassSkuModel skuModel, int position, int viewType) {
      if (skuModel != null) {
         // Every lookup yields null when holder is null, so each later use checks its view for
         // null.
         AppTextView titleView = holder != null ? (AppTextView)holder.getView(androidx.work.R.id.title) : null;
         View titleLine = holder != null ? holder.getView(R.id.view_title_line) : null;
         AppTextView validityView = holder != null ? (AppTextView)holder.getView(R.id.describe) : null;
         AppTextView priceView = holder != null ? (AppTextView)holder.getView(R.id.price) : null;
         AppTextView originalPriceView = holder != null ? (AppTextView)holder.getView(R.id.original_price) : null;
         NumberCalculateView numberView = (NumberCalculateView)(holder != null ? holder.getView(R.id.number_view) : null);
         TextView remindView = holder != null ? (TextView)((AppTextView)(holder != null ? holder.getView(R.id.remind) : null)) : null;
         PhotoPassLabelView labelView = (PhotoPassLabelView)(holder != null ? holder.getView(R.id.photo_label_view) : null);
         if (this.ticketMode) {
            if (titleView != null) {
               titleView.setText(AppNative.getString(R.string.ticket_choose_ticket_number));
            }

            if (titleLine != null) {
               titleLine.setVisibility(View.VISIBLE);
            }
         } else {
            if (titleView != null) {
               titleView.setText(skuModel.getSku_name());
            }

            if (titleLine != null) {
               titleLine.setVisibility(View.GONE);
            }
         }

         if (validityView != null) {
            validityView.setText(skuModel.getValidity_name());
         }

         // The original price row is hidden when the strikethrough price is null or empty, and
         // otherwise shown formatted and struck through.
         CharSequence strikethroughPrice = skuModel.getStrikethrough_price();
         if (strikethroughPrice == null || strikethroughPrice.length() == 0) {
            if (originalPriceView != null) {
               originalPriceView.setVisibility(View.GONE);
            }
         } else {
            if (originalPriceView != null) {
               originalPriceView.setVisibility(View.VISIBLE);
            }

            if (originalPriceView != null) {
               originalPriceView.setText(AppNative.formatString(R.string.coupon_mall_base_price, new Object[]{skuModel.getStrikethrough_price()}));
            }

            if (originalPriceView != null) {
               TextPaint textPaint = originalPriceView.getPaint();
               if (textPaint != null) {
                  // setFlags replaces all paint flags, so anti-aliasing is set again on the next
                  // step.
                  textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
               }
            }

            if (originalPriceView != null) {
               TextPaint textPaint = originalPriceView.getPaint();
               if (textPaint != null) {
                  textPaint.setAntiAlias(true);
               }
            }
         }

         // The stepper is reset to zero first because a recycled holder may still show another
         // row's count; only the selected row gets skuCount restored below.
         if (numberView != null) {
            numberView.setNumber(0, false);
         }

         // Only a sales status of exactly 0 counts as on sale; null or any other value shows the
         // reminder, hides the stepper and grays the row.
         Integer salesStatus = skuModel.getSales_status();
         if (salesStatus != null && salesStatus == 0) {
            if (remindView != null) {
               remindView.setVisibility(View.GONE);
            }

            if (numberView != null) {
               numberView.setVisibility(View.VISIBLE);
            }

            // No selection yet, so every on-sale row is dark and its stepper enabled.
            if (this.selectedSku == null) {
               if (labelView != null) {
                  labelView.bindLabel(false, skuModel, this.onLabelClick);
               }

               this.setLabelsMid(titleView, validityView, originalPriceView);
               this.setPriceDark(priceView, skuModel.getPrice());
               if (numberView != null) {
                  numberView.setIsCanExchange(true);
               }
            } else if (Intrinsics.areEqual(this.selectedSku != null ? this.selectedSku.getSku_id() : null, skuModel.getSku_id())) {
               if (labelView != null) {
                  labelView.bindLabel(false, skuModel, this.onLabelClick);
               }

               this.setLabelsMid(titleView, validityView, originalPriceView);
               this.setPriceDark(priceView, skuModel.getPrice());
               if (numberView != null) {
                  numberView.setIsCanExchange(true);
               }

               if (numberView != null) {
                  numberView.setNumber(this.skuCount, false);
               }
            } else {
               if (labelView != null) {
                  labelView.bindLabel(true, skuModel, this.onLabelClick);
               }

               this.setLabelsGray(titleView, validityView, originalPriceView);
               this.setPriceGray(priceView, skuModel.getPrice());
               if (numberView != null) {
                  numberView.setIsCanExchange(false);
               }
            }
         } else {
            if (remindView != null) {
               remindView.setVisibility(View.VISIBLE);
            }

            if (numberView != null) {
               numberView.setVisibility(View.GONE);
            }

            if (labelView != null) {
               labelView.bindLabel(true, skuModel, this.onLabelClick);
            }

            this.setLabelsGray(titleView, validityView, originalPriceView);
            this.setPriceGray(priceView, skuModel.getPrice());
         }

         // Listeners are set again on every bind so the callbacks capture this row's skuModel
         // instead of one left from a recycled holder.
         if (numberView != null) {
            Function1 numberChange = new Function1() {
               // Writes the count straight into skuCount without changing the selection or calling
               // onSkuChange.
               public final void onNumberChange(int countDiff) {
                  Log.i("numberchange", String.valueOf(countDiff));
                  PhotoPassSkuAdapter.this.skuCount = countDiff;
               }

               @Override
               public Object invoke(Object value) {
                  this.onNumberChange(((Number)value).intValue());
                  return Unit.INSTANCE;
               }
            };
            numberView.setNumberChange(numberChange);
         }

         if (numberView != null) {
            numberView.setAddChange((Function1)(new Function1() {
               public final void onAddCount(int count) {
                  Log.i("numberaddchange", String.valueOf(count));
                  // A null purchase limit counts as 0, so any add is rolled back; with a limit of
                  // 2, an add to 3 resets the stepper to 2 and shows the limit toast.
                  Integer purchaseLimit = skuModel.getPurchase_limit();
                  if (count > (purchaseLimit != null ? purchaseLimit.intValue() : 0)) {
                     numberView.setNumber(count - 1, false);
                     ToastUtils.INSTANCE.show(AppNative.formatString(R.string.photo_pass_limit_tips, new Object[]{String.valueOf(skuModel.getPurchase_limit())}));
                  } else if (PhotoPassSkuAdapter.this.exchangeable) {
                     numberView.setNumber(PhotoPassSkuAdapter.this.skuCount - 1, false);
                     PhotoPassSkuAdapter.this.exchangeable = false;
                  } else {
                     // An accepted add selects this row and reports it; nothing is rebound here,
                     // so other rows keep their look until the caller rebinds, for example through
                     // updateSelection.
                     PhotoPassSkuAdapter.this.skuCount = count;
                     setSelectedSku(PhotoPassSkuAdapter.this, skuModel);
                     PhotoPassSkuAdapter.this.onSkuChange.invoke(getSelectedSku(PhotoPassSkuAdapter.this), PhotoPassSkuAdapter.this.skuCount);
                  }

               }

               @Override
               public Object invoke(Object value) {
                  this.onAddCount(((Number)value).intValue());
                  return Unit.INSTANCE;
               }
            }));
         }

         if (numberView != null) {
            numberView.setSubChange((Function1)(new Function1() {
               public final void onSubCount(int count) {
                  Log.i("numbersubchange", String.valueOf(count));
                  // Going down to zero clears the selection, so onSkuChange receives null and 0;
                  // any other count keeps this row selected.
                  if (count == 0) {
                     PhotoPassSkuAdapter.this.skuCount = 0;
                     setSelectedSku(PhotoPassSkuAdapter.this, null);
                  } else {
                     PhotoPassSkuAdapter.this.skuCount = count;
                     setSelectedSku(PhotoPassSkuAdapter.this, skuModel);
                  }

                  PhotoPassSkuAdapter.this.onSkuChange.invoke(getSelectedSku(PhotoPassSkuAdapter.this), PhotoPassSkuAdapter.this.skuCount);
               }

               @Override
               public Object invoke(Object value) {
                  this.onSubCount(((Number)value).intValue());
                  return Unit.INSTANCE;
               }
            }));
         }

      }
   }

   /**
    * Grays all three label views with the same color.
    */
   public final void setLabelsGray(AppTextView title, AppTextView describe, AppTextView originalPrice) {
      if (title != null) {
         title.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
      }

      if (describe != null) {
         describe.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
      }

      if (originalPrice != null) {
         originalPrice.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
      }

   }

   /**
    * A null or empty sale price leaves the price text empty instead of formatting it.
    */
   public final void setPriceGray(AppTextView price, String salePrice) {
      if (price != null) {
         price.setText(salePrice == null || salePrice.length() == 0 ? "" : AppNative.formatString(R.string.coupon_mall_price, new Object[]{salePrice}));
      }

      if (price != null) {
         price.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
      }

   }

   /**
    * Same text as setPriceGray, but in the dark color used by enabled rows.
    */
   public final void setPriceDark(AppTextView price, String salePrice) {
      if (price != null) {
         price.setText(salePrice == null || salePrice.length() == 0 ? "" : AppNative.formatString(R.string.coupon_mall_price, new Object[]{salePrice}));
      }

      if (price != null) {
         price.setTextColor(AppNative.getColor(R.color.color_text_333333));
      }

   }

   /**
    * Dark title with mid-tone validity and original price, the look of an enabled row.
    */
   public final void setLabelsMid(AppTextView title, AppTextView describe, AppTextView originalPrice) {
      if (title != null) {
         title.setTextColor(AppNative.getColor(R.color.color_text_333333));
      }

      if (describe != null) {
         describe.setTextColor(AppNative.getColor(R.color.color_text_757575));
      }

      if (originalPrice != null) {
         originalPrice.setTextColor(AppNative.getColor(R.color.color_text_757575));
      }

   }

   /**
    * Changes only the flag, with no rebind.
    */
   public final void setExchangeable(boolean exchangeable) {
      this.exchangeable = exchangeable;
   }

   public final void setSkuCount(int count) {
      this.skuCount = count;
   }

   public final int getSkuCount() {
      return this.skuCount;
   }

   public final Function2<PhotoPassDetailResponse.PhotoPassSkuModel, Integer, Unit> getOnSkuChange() {
      return this.onSkuChange;
   }

   public final boolean isExchangeable() {
      return this.exchangeable;
   }

   /**
    * Static accessors the anonymous callbacks use to read and write selectedSku.
    */
   public static final PhotoPassDetailResponse.PhotoPassSkuModel getSelectedSku(PhotoPassSkuAdapter adapter) {
      return adapter.selectedSku;
   }

   public static final void setSelectedSku(PhotoPassSkuAdapter adapter, PhotoPassDetailResponse.PhotoPassSkuModel sku) {
      adapter.selectedSku = sku;
   }
}
