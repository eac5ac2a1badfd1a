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

   @Override
   public final void onChanged(ApiResponse<BaseResponse> response) {
      if (response instanceof ApiSuccessResponse) {
         // Flips from the item's flag at response time, not from the value that was sent. A null
         // flag counts as not favourited and becomes true.
         if (Intrinsics.areEqual(this.item.getFavourited(), true)) {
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
   }
}
