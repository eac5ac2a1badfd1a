/*
 * Maps guest ID-card type codes 1 to 5 to their error-tip strings and checks that a code is one of
 * those five. It also finds the card option whose value matches a given code. Codes outside 1 to 5
 * get an empty tip and fail the check.
 */
package guest.card;

import com.torbetix.app.R;
import com.torbetix.app.guest.model.CardOptionsBean;

import app.util.CodeUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class GuestCardHelper {
   public static final GuestCardHelper INSTANCE = new GuestCardHelper();
   
   /**
    * For example, type 3 returns the passport error tip. Type 0, 6 or any negative code falls to
    * default and returns an empty string, never null.
    */
   public final String getCardErrorTip(int cardType) {
      String tip;
      switch(cardType) {
      case 1:
         tip = CodeUtil.getStringFromRes(R.string.add_guest_card_error_tips);
         Intrinsics.checkNotNullExpressionValue(tip, "CodeUtil.getStringFromRe…dd_guest_card_error_tips)");
         break;
      case 2:
         tip = CodeUtil.getStringFromRes(R.string.add_guest_special_error_tips);
         Intrinsics.checkNotNullExpressionValue(tip, "CodeUtil.getStringFromRe…guest_special_error_tips)");
         break;
      case 3:
         tip = CodeUtil.getStringFromRes(R.string.add_guest_passpost_error_tips);
         Intrinsics.checkNotNullExpressionValue(tip, "CodeUtil.getStringFromRe…uest_passpost_error_tips)");
         break;
      case 4:
         tip = CodeUtil.getStringFromRes(R.string.add_guest_jumin_error_tips);
         Intrinsics.checkNotNullExpressionValue(tip, "CodeUtil.getStringFromRe…d_guest_jumin_error_tips)");
         break;
      case 5:
         tip = CodeUtil.getStringFromRes(R.string.add_guest_taibao_error_tips);
         Intrinsics.checkNotNullExpressionValue(tip, "CodeUtil.getStringFromRe…_guest_taibao_error_tips)");
         break;
      default:
         tip = "";
      }
      
      return tip;
   }
   
   /**
    * Returns the first option in list order whose value equals cardValue. Options with a null
    * value are skipped, and a null list or no match returns null.
    */
   public final CardOptionsBean findCardOption(ArrayList<CardOptionsBean> options, int cardValue) {
      if (options != null) {
         Iterator iterator = options.iterator();
         
         while(iterator.hasNext()) {
            Object element = iterator.next();
            CardOptionsBean option = (CardOptionsBean)element;
            Integer value = option.getValue();
            // The Integer is unboxed for the comparison, which is why the null check must come
            // first.
            if (value != null && value == cardValue) {
               return (CardOptionsBean)element;
            }
         }
      }
      
      return null;
   }
   
   /**
    * The card number is only checked to be non-null and is not read otherwise. The result depends
    * on the type alone: 4 gives true, 6 or 0 gives false.
    */
   public final boolean isValidCardType(int cardType, String currentCardNum) {
      Intrinsics.checkNotNullParameter(currentCardNum, "currentCardNum");
      boolean valid;
      if (cardType == 1) {
         valid = true;
      } else if (cardType == 2) {
         valid = true;
      } else if (cardType == 3) {
         valid = true;
      } else if (cardType == 4) {
         valid = true;
      } else {
         if (cardType != 5) {
            return false;
         }
         
         valid = true;
      }
      
      return valid;
   }
}
