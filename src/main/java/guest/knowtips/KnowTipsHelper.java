/*
 * Shows the know-tips dialog through KnowTipsDialog's companion, with entry points that fill in a
 * default button text, eject flag and callback. The four-argument method supplies the localized
 * "sure" text and forwards to the five-argument method, which performs the show. The $default
 * variants rebuild the omitted arguments from a bit mask before forwarding.
 */
package guest.knowtips;

import android.content.Context;

import com.torbetix.app.R;
import com.torbetix.app.guest.widget.KnowTipsDialog;

import app.util.CodeUtil;

import kotlin.jvm.internal.Intrinsics;

public final class KnowTipsHelper {


   /**
    * Context and content must be non-null. The eject flag and callback may be null and are passed
    * on unchanged.
    */
   public static void showKnowTips(Context context, String content, Boolean if_eject, KnowTipsDialog.OnClickCallback onNClickCallback) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(content, "content");
      String buttonText = CodeUtil.getString(R.string.sure);
      showKnowTips(context, content, if_eject, buttonText, onNClickCallback);
   }
   
   // Replaces the arguments flagged in the mask with their default values.
   public static void showKnowTips$default(Context context, String content, Boolean ifEject, KnowTipsDialog.OnClickCallback callback, int mask, Object marker) {
      // Bit 4 is the third argument and bit 8 the fourth. Bits 1 and 2 are never checked, because
      // context and content have no defaults.
      if ((mask & 4) != 0) {
         ifEject = true;
      }
      
      if ((mask & 8) != 0) {
         callback = (KnowTipsDialog.OnClickCallback)null;
      }
      
      showKnowTips(context, content, ifEject, callback);
   }
   
   /**
    * The button text may be null and is passed to the dialog as-is; only context and content are
    * checked.
    */
   public static void showKnowTips(Context context, String content, Boolean if_eject, String str, KnowTipsDialog.OnClickCallback onNClickCallback) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(content, "content");
      KnowTipsDialog.Companion.show(content, context, if_eject, str, onNClickCallback);
   }

   // Replaces the arguments flagged in the mask with their default values.
   public static void showKnowTips$default(Context context, String content, Boolean bool, String buttonText, KnowTipsDialog.OnClickCallback callback, int mask, Object marker) {
      // For example, mask 24 keeps the caller's eject flag but replaces the button text with
      // "sure" and the callback with null.
      if ((mask & 4) != 0) {
         bool = true;
      }

      if ((mask & 8) != 0) {
         buttonText = CodeUtil.getString(R.string.sure);
      }

      if ((mask & 16) != 0) {
         callback = (KnowTipsDialog.OnClickCallback)null;
      }

      showKnowTips(context, content, bool, buttonText, callback);
   }
   

}
