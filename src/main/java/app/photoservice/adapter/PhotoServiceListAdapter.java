/*
 * Lists dated groups of photo codes. Each outer row shows a formatted date and hosts its own
 * two-column grid of codes, filled by a CodeListAdapter created fresh on every bind. Tapping a
 * code card goes from the nested adapter's codeListener back to the outer row. The outer row then
 * logs an analytics event carrying the signed-in user's ciam id and opens the detail list screen
 * for that code. formatDate picks a parse pattern from the separator in the incoming date and
 * hands the conversion to DateHelper.
 */
package app.photoservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.login.model.User;
import com.torbetix.app.photoservice.PhotoServiceDetailListActivity;
import com.torbetix.app.photoservice.model.PhotoServiceResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.hotel.order.room.GridBottomSpacingDecoration;
import app.login2.UserSession;
import app.util.AppNative;
import app.util.DateHelper;
import app.util.DensityUtils;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

import java.text.SimpleDateFormat;
import java.util.Locale;

// ======== 列表 ========
public final class PhotoServiceListAdapter extends BaseRecyclerAdapter<PhotoServiceResponse.PhotoServiceListItemResponse> {

    public PhotoServiceListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_photo_service_unconverted;
    }

    @Override
    public void onBindItem(
            BaseViewHolder2 holder,
            PhotoServiceResponse.PhotoServiceListItemResponse response,
            int position,
            int viewType
    ) {
        if (response != null) {
            if (holder != null) {
                TextView dateTime = holder.getView(R.id.unconverted_date);
                // The raw date goes through formatDate, so an empty date shows empty text and one
                // with neither "/" nor "-" shows as received.
                if (dateTime != null) dateTime.setText(formatDate(response.getDate()));
            }

            if (holder != null) {
                RecyclerView recyclerView = holder.getView(R.id.unconverted_recycler);
                if (recyclerView != null) {
                    // A new adapter and listener are built on every bind, so a recycled row never
                    // keeps the previous group's adapter or click target.
                    CodeListAdapter adapter = new CodeListAdapter(recyclerView);
                    adapter.setCodeListener(new CodeListAdapter.CodeClickListener() {
                        @Override
                        public void onCodeClick(PhotoServiceResponse.PhotoServiceListItemCode code) {
                            Analytics analytics = Analytics.INSTANCE;
                            UserSession loginManager = UserSession.getInstance();
                            User user = loginManager.getUser();
                            // The user is read at click time; when getUser returns null, the
                            // ciam_uuid value sent is null.
                            Analytics.INSTANCE.onEvent("click_photo_unconverted_album", "", MapsKt.mapOf(
                                    TuplesKt.to("ciam_uuid", user != null ? user.getCiam_id() : null)
                            ), false, false);
                            PhotoServiceDetailListActivity.Companion launcher = PhotoServiceDetailListActivity.Companion;
                            // The screen is started with the outer list's context; false and the
                            // tapped code are passed straight to start.
                            Context context = getRecyclerView().getContext();
                            launcher.start(context, false, code);
                        }
                    });
                    // Uses two spans, vertical and not reversed. The manager is replaced on every
                    // bind, unlike the decoration below.
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getRecyclerView().getContext(), 2, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    // Recycled rows keep their decorations, so this check stops a second spacing
                    // decoration from stacking on the same grid. The decoration is given 2, 15dp
                    // and 0dp, matching the two spans.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        int spacingPx = DensityUtils.dp2px(15);
                        int horizontalPx = DensityUtils.dp2px(0);
                        recyclerView.addItemDecoration(new GridBottomSpacingDecoration(2, spacingPx, horizontalPx));
                    }
                    // Turning off nested scrolling leaves the scroll to the outer list rather than
                    // the inner grid.
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(adapter);
                    adapter.setData(response.getCode_list());
                }
            }
        }
    }

    //转换格式
    public final String formatDate(String OriginDate) {
        // Empty or null input gives "". A value with neither "/" nor "-" is returned as it is,
        // because the first pattern assigned to formC is always replaced or abandoned. For
        // example, "2023/05/01" is parsed as yyyy/MM/dd and handed to convertDate along with
        // both output patterns.
        String Formatted;
        if (!TextUtils.isEmpty(OriginDate)) {
            //formC 的格式 原始信息
            SimpleDateFormat formC = new SimpleDateFormat("yyyy年MM月dd日");
            if (StringsKt.contains(OriginDate, "/", false)) {
                formC = new SimpleDateFormat("yyyy/MM/dd");
            } else if (StringsKt.contains(OriginDate, "-", false)) {
                formC = new SimpleDateFormat("yyyy-MM-dd");
            } else {
                return OriginDate;
            }

            // Parsing uses the pattern picked above. The two output formats are the year-month-day
            // pattern and a US-locale pattern: for example, "2023/05/01" would render as "May 01,
            // 2023" in the latter. Which output appears is left to DateHelper.
            return DateHelper.instance.convertDate(
                    OriginDate,
                    formC,
                    new SimpleDateFormat("yyyy年MM月dd日"),
                    new SimpleDateFormat("MMM dd, yyyy", Locale.US)
            );
        } else {
            Formatted = "";
        }
        return Formatted;
    }

    //======== 嵌套列表 =========
    public static final class CodeListAdapter extends BaseRecyclerAdapter<PhotoServiceResponse.PhotoServiceListItemCode> {

        /**
         * Read when a card is clicked, not when it is bound, so a listener set after binding still
         * receives clicks; while it is null, clicks do nothing.
         */
        public CodeClickListener codeListener;

        public CodeListAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_photo_service_gallery;
        }

        @Override
        public void onBindItem(
                BaseViewHolder2 holder,
                PhotoServiceResponse.PhotoServiceListItemCode code,
                int position,
                int viewType
        ) {
            if (code != null) {
                if (holder != null) {
                    AsyncImageView imageView = holder.getView(R.id.item_gallery_bg);
                    if (imageView != null) {
                        // The first photo's thumbnail becomes the cover. A null or empty photo
                        // list loads an empty URL, and a null first photo loads null.
                        if (code.getPhoto() != null && !code.getPhoto().isEmpty()) {
                            PhotoServiceResponse.PhotoServiceListItemPhoto photo = code.getPhoto().get(0);
                            imageView.loadUrl(photo != null ? photo.getThumbnail() : null, 0);
                        } else {
                            imageView.loadUrl("", 0);
                        }
                        // Corners are rounded to 12dp on every bind, after the load call.
                        imageView.setRoundedCornerRadius(DensityUtils.dp2px(12));

                    }
                }

                if (holder != null) {
                    AsyncImageView logo = holder.getView(R.id.item_gallery_icon);
                }

                if (holder != null) {
                    AppTextView code_tv = holder.getView(R.id.item_gallery_code);
                    if (code_tv != null) {
                        code_tv.setText(AppNative.formatString(R.string.photo_service_bracelet_code, code.getGuest_code()));
                    }
                }

                if (holder != null) {
                    TextView count_tv = holder.getView(R.id.item_gallery_count);
                    if (count_tv != null) {
                        // Counts above 1 use the plural string, and 0 and 1 use the singular one;
                        // for example, 3 fills photo_service_photo_code_counts with "3".
                        if (code.getTotal_count() > 1) {
                            count_tv.setText(AppNative.formatString(R.string.photo_service_photo_code_counts, String.valueOf(code.getTotal_count())));
                        } else {
                            count_tv.setText(AppNative.formatString(R.string.photo_service_photo_code_count, String.valueOf(code.getTotal_count())));
                        }
                    }
                }

                if (holder != null) {
                    CardView cardView = holder.getView(R.id.item_gallery_con);
                    if (cardView != null) {
                        // Passes 0 as the onClick2 interval, unlike the detail adapter's 200 or
                        // 1500.
                        ViewUtilsKt.onClick2(cardView, 0, () -> {
                            CodeClickListener listener = codeListener;
                            if (listener != null) listener.onCodeClick(code);
                            return Unit.INSTANCE;
                        });
                    }
                }
            }
        }

        //设置自己的回调
        public final void setCodeListener(CodeClickListener codeListener) {
            this.codeListener = codeListener;
        }

        public interface CodeClickListener {
            //返回点击的照片
            void onCodeClick(PhotoServiceResponse.PhotoServiceListItemCode code);
        }
    }
}
