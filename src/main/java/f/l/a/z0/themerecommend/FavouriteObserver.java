/*
 * Handles the result of one favourite request for one item. On success it flips the item's
 * favourited flag and sets the matching icon and toast. On failure it only shows a toast and
 * leaves both item and icon unchanged.
 */
package f.l.a.z0.themerecommend;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.theme.model.ThemeRecommendResponse;
import com.torbetix.app.widget.AsyncImageView;

import androidx.lifecycle.Observer;

import app.util.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FavouriteObserver<T> implements Observer<ApiResponse<BaseResponse>> {
   public final ThemeRecommendResponse.ThemeDetailRecommendItem item;
   public final AsyncImageView favouriteView;
   private final boolean wasFavourited;

   @Override
   public final void onChanged(ApiResponse<BaseResponse> response) {
      if (response instanceof ApiSuccessResponse) {
         // Flips from the item's flag when this request was made, not at response time. A null
         // flag counts as not favourited and becomes true.
         if (this.wasFavourited) {
            ToastUtil.INSTANCE.show(R.string.favorite_cancel_success);
            this.item.setFavourited(false);
            this.favouriteView.setImageResource(R.drawable.like_nor);
         } else {
            ToastUtil.INSTANCE.show(R.string.favorite_success);
            this.item.setFavourited(true);
            this.favouriteView.setImageResource(R.drawable.like_select);
         }
      } else if (response instanceof ApiErrorResponse) {
         // Shows the server's message as given. The next branch shows a fixed network-error
         // string, and any other response type is ignored with no toast.
         ToastUtil.INSTANCE.show(((ApiErrorResponse) response).getErrorMessage());
      } else if (response instanceof ApiNotNetworkResponse) {
         ToastUtil.INSTANCE.show(R.string.loading_view_network_error);
      }

   }

   public FavouriteObserver(ThemeRecommendResponse.ThemeDetailRecommendItem item, AsyncImageView favouriteView) {
      this.item = item;
      this.favouriteView = favouriteView;
      this.wasFavourited = Intrinsics.areEqual(item.getFavourited(), true);
   }
}
