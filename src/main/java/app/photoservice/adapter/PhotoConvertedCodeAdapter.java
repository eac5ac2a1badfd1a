package app.photoservice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.ComboItemInfo;
import app.util.DateHelper;
import app.util.LocaleUtils;
import app.util.TypefaceHelper;

import com.torbetix.app.R;
import com.torbetix.app.photoservice.model.PhotoServiceResponse;
import com.torbetix.app.photoservice.model.PhotoServiceResponse.PhotoServiceListItemCode;
import com.torbetix.app.photoservice.model.PhotoServiceResponse.PhotoServiceListItemPhoto;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * RecyclerView adapter for a flat list of
 * {@link PhotoServiceResponse.PhotoServiceListItemCode} entries: items of type {@code 1} are
 * date section headers, items of type {@code 2} are photo code rows showing the download
 * deadline, the photo count, the bracelet code and the first photo's thumbnail.
 */
public final class PhotoConvertedCodeAdapter extends BaseRecyclerAdapter<PhotoServiceResponse.PhotoServiceListItemCode> {

    @Nullable
    public OnCodeClickListener listener;

    public PhotoConvertedCodeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        // created but never stored
        new HashMap<>();
    }

    @SuppressLint({ "SimpleDateFormat" })
    @Override
    public void onBindItem(@Nullable BaseViewHolder2 holder, @Nullable PhotoServiceListItemCode bean, int position, int type) {
        if (bean == null) {
            return;
        }

        // Items of type 1 are headers and items of type 2 are photo rows. Any other type binds
        // nothing, yet still gets the photo-row layout.
        switch (bean.getType()) {
            case 1:
                if (holder != null) {
                    TextView dateView = (AppTextView) holder.findView(R.id.item_photo_service_convert_date_tv);
                    if (dateView != null) {
                        // Headers render the date as yyyy年MM月dd日. A blank date shows as an empty
                        // string.
                        String formatted = formatDate(bean.getDate(), new SimpleDateFormat("yyyy年MM月dd日"));
                        dateView.setText(formatted);
                    }
                }
                return;

            case 2:
                List<PhotoServiceListItemPhoto> photos = bean.getPhoto();
                if (holder != null) {
                    // 照片日期
                    TextView descDateView = holder.findView(R.id.item_photo_converted_desc_date);
                    if (descDateView != null) {
                        TypefaceHelper helper = TypefaceHelper.INSTANCE;
                        ViewGroup parent = getRecyclerView();
                        // The typeface comes from the RecyclerView's context on every bind.
                        Context context = parent.getContext();
                        Typeface typeface = helper.a(context);
                        descDateView.setTypeface(typeface);
                        String dateLabel = ComboItemInfo.formatString(
                                R.string.photo_service_photo_code_download_time,
                                new Object[]{formatDate(bean.getExpiry_date(), new SimpleDateFormat("yyyy/MM/dd"))}
                        );
                        descDateView.setText(dateLabel);
                    }
                }

                if (holder != null) {
                    // 图片数量
                    TextView countView = holder.findView(R.id.item_photo_converted_count);
                    if (countView != null) {
                        TypefaceHelper helper2 = TypefaceHelper.INSTANCE;
                        ViewGroup parent2 = getRecyclerView();
                        Context context2 = parent2.getContext();
                        Typeface typeface2 = helper2.a(context2);
                        countView.setTypeface(typeface2);
                        int total = bean.getTotal_count();
                        String countLabel;
                        // The plural resource is used only above 1. Zero and one both use the
                        // singular string.
                        if (total > 1) {
                            countLabel = ComboItemInfo.formatString(
                                    R.string.photo_service_photo_code_counts,
                                    new Object[]{String.valueOf(bean.getTotal_count())}
                            );
                        } else {
                            countLabel = ComboItemInfo.formatString(
                                    R.string.photo_service_photo_code_count,
                                    new Object[]{String.valueOf(bean.getTotal_count())}
                            );
                        }
                        countView.setText(countLabel);
                    }
                }

                if (holder != null) {
                    // 编码
                    TextView codeView = holder.findView(R.id.item_photo_converted_date);
                    if (codeView != null) {
                        ViewGroup parent4 = getRecyclerView();
                        Context context3 = parent4.getContext();
                        Typeface typeface3;
                        // The bracelet code uses the system typeface when LocaleUtils reports a
                        // special locale, otherwise the app's regular typeface.
                        if (LocaleUtils.isSpecialLocale()) {
                            typeface3 = Typeface.DEFAULT;
                        } else {
                            typeface3 = TypefaceHelper.INSTANCE.a(context3);
                        }
                        Typeface chosen = typeface3;
                        codeView.setTypeface(chosen);
                        String codeLabel = ComboItemInfo.formatString(
                                R.string.photo_service_bracelet_code,
                                new Object[]{bean.getGuest_code()}
                        );
                        codeView.setText(codeLabel);
                    }
                }

                if (holder != null) {
                    // 点击
                    FrameLayout frame = holder.findView(R.id.item_photo_converted_con);
                    if (frame != null) {
                        ViewUtilsKt.onClick2(frame, 1000L, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                invokeAction();
                                return Unit.INSTANCE;
                            }

                            public void invokeAction() {
                                // The listener is read at tap time, so a listener set after
                                // binding still applies. With none set, taps do nothing.
                                OnCodeClickListener cb = listener;
                                if (cb != null) {
                                    // bean is the item bound when this handler was installed. Each
                                    // bind installs a fresh handler on the frame.
                                    cb.onCodeClick(bean);
                                }
                            }
                        });
                    }
                }

                // Every branch calls loadUrlWithCallback, with "" when the list is null or empty
                // or its first photo is null. This way each photo row issues a load on every bind.
                if (photos != null && !photos.isEmpty()) {
                    if (!photos.isEmpty()) {
                        // 图片
                        PhotoServiceListItemPhoto first = photos.get(0);
                        if (first == null) {
                            if (holder != null) {
                                AsyncImageView img = holder.findView(R.id.item_photo_converted_img);
                                if (img != null) {
                                    img.loadUrlWithCallback(
                                            "",
                                            null
                                    );
                                }
                            }
                        } else {
                            if (holder != null) {
                                AsyncImageView img2 = holder.findView(R.id.item_photo_converted_img);
                                if (img2 != null) {
                                    String thumb = first.getThumbnail();
                                    img2.loadUrlWithCallback(
                                            thumb,
                                            null
                                    );
                                }
                            }
                        }
                    }
                } else {
                    if (holder != null) {
                        AsyncImageView img3 = holder.findView(R.id.item_photo_converted_img);
                        if (img3 != null) {
                            img3.loadUrlWithCallback(
                                    "",
                                    null
                            );
                        }
                    }
                }
                break;
        }
    }


    /**
     * Returns the row's render type, which drives both {@link #getItemLayout(int)} and
     * {@code bind}.
     *
     * @param position  index of the row in the underlying list.
     * @return  the item's type: {@code 1} for a date section, {@code 2} for a photo row.
     */
    @Override
    public int getItemViewType(int position) {
        // position must be within getItems(). The item's own type is the view type, so it also
        // selects the layout.
        return ((PhotoServiceListItemCode)getItems().get(position)).getType();
    }

    /**
     * Returns the layout resource for the given view type.
     *
     * @param viewType  the value previously returned by {@link #getItemViewType(int)}.
     * @return  the date-section layout for type {@code 1}, otherwise the photo-row layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        // Only 1 maps to the date layout. Every other value gets the photo-row layout.
        return (viewType == 1) ? R.layout.item_photo_service_converted_date : R.layout.item_photo_service_converted;
    }


    /**
     * Reformats a date string for display.
     *
     * The input format is picked by its separator:
     * - {@code "yyyy/MM/dd"} when it contains {@code /}
     * - {@code "yyyy-MM-dd"} when it contains {@code -}
     *
     * If neither separator is found, the string is returned unchanged.
     *
     * @param end     the date string.
     * @param start   output format.
     * @return        the rendered date string, {@code ""} for blank input, or the raw input
     *                string for unmatched formats.
     */
    @NotNull
    @SuppressLint("SimpleDateFormat")
    public final String formatDate(@Nullable String end, @NotNull SimpleDateFormat start) {
        boolean isBlank = TextUtils.isEmpty(end);
        if (isBlank) {
            return "";
        }
        SimpleDateFormat rawDate = new SimpleDateFormat("yyyy年MM月dd日");
        if (end != null) {
            // "/" is checked before "-". A non-blank string with neither separator is returned
            // unchanged, without calling convertDate.
            boolean containsSlash = StringsKt.contains(end, "/", false);
            if (containsSlash) {
                rawDate = new SimpleDateFormat("yyyy/MM/dd");
            } else {
                boolean containsDash = StringsKt.contains(end, "-", false);
                if (!containsDash) {
                    return end;
                }
                rawDate = new SimpleDateFormat("yyyy-MM-dd");
            }
        }
        DateHelper helper = DateHelper.instance;
        SimpleDateFormat usDate = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        return helper.convertDate(end, rawDate, start, usDate);
    }


    /**
     * Registers the callback fired when the user taps a photo code row.
     *
     * @param listener  the callback to register.
     */
    public final void setListener(@NotNull OnCodeClickListener listener) {
        // Replaces any earlier listener, since only one is held.
        this.listener = listener;
    }

    public interface OnCodeClickListener {
        void onCodeClick(PhotoServiceResponse.PhotoServiceListItemCode item);
    }
}
