/*
 * Shows a titled list of notice or reminder rows, and hides the whole widget when the list is null
 * or empty. showReminders and showNotices share one flow: set visibility, colour the divider and
 * title by the highlighted flag, build a fresh adapter holding both flags, attach it to the same
 * vertical RecyclerView, then hand it the items. Because both methods use that single
 * RecyclerView, the most recent call decides what is shown. Both adapters inflate the same row
 * layout. Each bind hides the title, content and image children, then uses the item's type string
 * to show at most one of them, sized by type. The two adapters differ only for text0 rows: notices
 * build linked, tappable text from getBookNotice, while reminders show plain content text.
 */
package com.torbetix.app.hotel.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.hotel.model.HotelDetailResponse;
import com.torbetix.app.ticket.model.BookNotice;
import app.util.ClickableSpanMovement;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.ThemeColors;
import app.util.TypefaceHelper;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import java.util.HashMap;
import java.util.List;

public final class HotelWarmPromptView extends ConstraintLayout {
    /**
     * Each holds the adapter made by the latest call to its show method and is replaced on every
     * call. Neither is reset when the other method runs.
     */
    public NoticeAdapter noticeAdapter;
    public ReminderAdapter reminderAdapter;

    public HotelWarmPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_hotel_warm_prompt, this, true);
        // 30 dp of bottom spacing, converted to pixels for the screen density. The other sides get
        // no padding.
        setPadding(0, 0, 0, DensityUtils.dpToPx(30));
    }

    public HotelWarmPromptView(Context context) {
        this(context, null, 0);
    }

    public HotelWarmPromptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * highlighted picks the divider, title and row text colours from ThemeColors. largeText only
     * affects the font size of text1 rows.
     */
    public final void showReminders(List<HotelDetailResponse.HotelReminder> reminders, boolean highlighted, boolean largeText) {
        // GONE removes the entire widget, title included, from layout. A later call with a
        // non-empty list sets it back to VISIBLE.
        if (reminders == null || reminders.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        View view = findCachedView(R.id.view_hotel_catering_divider);
        if (view != null) {
            view.setBackgroundColor(ThemeColors.INSTANCE.getDividerColor(highlighted));
        }
        AppTextView appTextView = (AppTextView) findCachedView(R.id.view_hotel_warm_prompt_title);
        if (appTextView != null) {
            appTextView.setTextColor(ThemeColors.INSTANCE.getTextColor(highlighted));
        }

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.view_hotel_warm_prompt_rl);
        // A new adapter is made on every call because the flags are final fields set only in its
        // constructor. Reusing the old adapter would keep stale colours and sizes.
        reminderAdapter = new ReminderAdapter(recyclerView, highlighted, largeText);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.view_hotel_warm_prompt_rl);
        if (recyclerView2 != null) {
            // Rows stack top to bottom in the order of the list (not reversed).
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView2.setAdapter(reminderAdapter);
        }
        ReminderAdapter reminderAdapter2 = this.reminderAdapter;
        if (reminderAdapter2 != null) {
            // Items are handed over only after the adapter is attached, through replaceItems on
            // BaseRecyclerAdapter.
            reminderAdapter2.replaceItems(reminders);
        }
    }

    /**
     * Follows the same steps as showReminders, but binds BookNotice items with NoticeAdapter.
     * Whichever of the two methods runs last owns the list.
     */
    public final void showNotices(List<BookNotice> notices, boolean highlighted, boolean largeText) {
        if (notices == null || notices.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        View view = findCachedView(R.id.view_hotel_catering_divider);
        if (view != null) {
            view.setBackgroundColor(ThemeColors.INSTANCE.getDividerColor(highlighted));
        }

        AppTextView appTextView = (AppTextView) findCachedView(R.id.view_hotel_warm_prompt_title);
        if (appTextView != null) {
            appTextView.setTextColor(ThemeColors.INSTANCE.getTextColor(highlighted));
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.view_hotel_warm_prompt_rl);
        noticeAdapter = new NoticeAdapter(recyclerView, highlighted, largeText);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.view_hotel_warm_prompt_rl);
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView2.setAdapter(noticeAdapter);
        }
        NoticeAdapter noticeAdapter2 = this.noticeAdapter;
        if (noticeAdapter2 != null) {
            noticeAdapter2.replaceItems(notices);
        }
    }

    /**
     * Binds BookNotice rows. Its highlighted and largeText values are fixed for the adapter's
     * lifetime.
     */
    public static final class NoticeAdapter extends BaseRecyclerAdapter<BookNotice> {

        public final boolean highlighted;
        public final boolean largeText;

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_hotel_warm_prompt;
        }

        public NoticeAdapter(RecyclerView recyclerView, boolean highlighted, boolean largeText) {
            super(recyclerView);
            this.highlighted = highlighted;
            this.largeText = largeText;
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, BookNotice item, int position, int viewType) {
            View line;
            if (holder != null) {
                line = holder.getView(R.id.item_hotel_warm_prompt_line);
                if (line != null) {
                    // The row divider uses the same highlighted-dependent colour as the header
                    // divider.
                    line.setBackgroundColor(ThemeColors.INSTANCE.getDividerColor(highlighted));
                }
            }
            TextView title = null;
            if (holder != null) {
                title = (TextView) holder.getView(R.id.item_hotel_warm_prompt_title);
                if (title != null) {
                    // Every child is hidden first, so a recycled row never shows what was left
                    // from its earlier item. The switch below turns on at most one of the three.
                    title.setVisibility(GONE);
                    title.setTextColor(ThemeColors.INSTANCE.getTextColor(highlighted));
                }
            }

            TextView content = null;
            if (holder != null) {
                content = (TextView) holder.getView(R.id.item_hotel_warm_prompt_content);
                if (content != null) {
                    content.setVisibility(GONE);
                    // The content text gets the regular typeface, or the platform default when
                    // LanguageHelper asks for system fonts.
                    Typeface typeface = LanguageHelper.useSystemTypeface() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.getRegularTypeface(content.getContext());
                    content.setTypeface(typeface);
                }
            }

            AsyncImageView imageView = null;
            if (holder != null) {
                imageView = (AsyncImageView) holder.getView(R.id.item_hotel_warm_prompt_img);
                if (imageView != null) {
                    imageView.setVisibility(GONE);
                }
            }

            // When the item is null, or its type is null or unknown, the row shows only its
            // divider, because every child was already hidden.
            if (item == null) return;
            String type1 = item.getType();
            if (type1 != null) {
                // The string hash narrows the choice to one case, and each case confirms the match
                // with equals. A different string that happens to share a hash shows nothing.
                switch (type1.hashCode()) {
                    case 100313435:
                        if (type1.equals("image") && imageView != null) {
                            imageView.setVisibility(VISIBLE);
                            // For image rows the content string is the image address. CenterInside
                            // scales the image down to fit without cropping.
                            imageView.setScaleType(new CenterInside());
                            imageView.loadUrlWithOptions(item.getContent());
                        }
                        break;
                    case 110256291:
                        if (type1.equals("text0")) {
                            // Unlike the other types, this text is built from getBookNotice rather
                            // than getContent, with link spans added using the RecyclerView's
                            // context.
                            SpannableStringBuilder builder = TextFormatter.INSTANCE.buildContentWithLinks(getRecyclerView().getContext(), item.getBookNotice(), true, true, null);
                            if (content != null) {
                                content.setVisibility(VISIBLE);
                                content.setTextSize(14f);
                                content.setText(builder);
                                // Without this movement method, the link spans in the text would
                                // not respond to taps.
                                content.setMovementMethod(ClickableSpanMovement.Companion.getInstance());
                            }
                        }
                        break;
                    case 110256292:
                        if (type1.equals("text1") && title != null) {
                            // TextView.setTextSize(float) uses sp units. text1 headings are 18 sp
                            // when largeText is set and 16 sp otherwise.
                            title.setTextSize(largeText ? 18 : 16);
                            title.setText(item.getContent());
                            title.setVisibility(VISIBLE);
                        }
                        break;
                    case 110256293:
                        if (type1.equals("text2") && title != null) {
                            // text2 rows are always 16 sp, and text3 rows below are 14 sp. Neither
                            // depends on largeText.
                            title.setTextSize(16f);
                            title.setText(item.getContent());
                            title.setVisibility(VISIBLE);
                        }
                        break;
                    case 110256294:
                        if (type1.equals("text3") && title != null) {
                            title.setTextSize(14f);
                            title.setText(item.getContent());
                            title.setVisibility(VISIBLE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Binds HotelReminder rows with the same layout and type rules as NoticeAdapter, except for
     * text0 rows.
     */
    public static final class ReminderAdapter extends BaseRecyclerAdapter<HotelDetailResponse.HotelReminder> {

        public final boolean highlighted;
        public final boolean largeText;

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_hotel_warm_prompt;
        }

        public ReminderAdapter(RecyclerView recyclerView, boolean highlighted, boolean largeText) {
            super(recyclerView);
            this.highlighted = highlighted;
            this.largeText = largeText;
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, HotelDetailResponse.HotelReminder item, int position, int viewType) {
            View line;
            if (holder != null) {
                line = holder.getView(R.id.item_hotel_warm_prompt_line);
                if (line != null) {
                    line.setBackgroundColor(ThemeColors.INSTANCE.getDividerColor(highlighted));
                }
            }
            TextView title = null;
            if (holder != null) {
                title = (TextView) holder.getView(R.id.item_hotel_warm_prompt_title);
                if (title != null) {
                    title.setVisibility(GONE);
                    title.setTextColor(ThemeColors.INSTANCE.getTextColor(highlighted));
                }
            }

            TextView content = null;
            if (holder != null) {
                content = (TextView) holder.getView(R.id.item_hotel_warm_prompt_content);
                if (content != null) {
                    // Hidden on every bind, like the title and image, so recycled rows start
                    // blank.
                    content.setVisibility(GONE);
                    Typeface typeface = LanguageHelper.useSystemTypeface() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.getRegularTypeface(content.getContext());
                    content.setTypeface(typeface);
                }
            }

            AsyncImageView imageView = null;
            if (holder != null) {
                imageView = (AsyncImageView) holder.getView(R.id.item_hotel_warm_prompt_img);
                if (imageView != null) {
                    imageView.setVisibility(GONE);
                }
            }
            // When the item is null, or its type is null or unknown, the row shows only its
            // divider.
            if (item == null) return;
            String type1 = item.getType();
            if (type1 != null) {
                // Each case matched by hash is confirmed with equals before a child is shown.
                switch (type1.hashCode()) {
                    case 100313435:
                        if (type1.equals("image") && imageView != null) {
                            imageView.setVisibility(VISIBLE);
                            imageView.setScaleType(new CenterInside());
                            imageView.loadUrlWithOptions(item.getContent());
                        }
                        break;
                    case 110256291:
                        // Here text0 shows getContent as plain 14 sp text, with no link building
                        // and no movement method.
                        if (type1.equals("text0") && content != null) {
                            content.setTextSize(14f);
                            content.setText(item.getContent());
                            content.setVisibility(VISIBLE);
                        }
                        break;
                    case 110256292:
                        if (type1.equals("text1") && title != null) {
                            // 18 sp with largeText, otherwise 16 sp, the same as in NoticeAdapter.
                            title.setTextSize(largeText ? 18f : 16f);
                            title.setText(item.getContent());
                            title.setVisibility(VISIBLE);
                        }
                        break;
                    case 110256293:
                        if (type1.equals("text2") && title != null) {
                            title.setTextSize(16f);
                            title.setText(item.getContent());
                            title.setVisibility(VISIBLE);
                        }
                        break;
                    case 110256294:
                        if (type1.equals("text3") && title != null) {
                            title.setTextSize(14f);
                            title.setText(item.getContent());
                            title.setVisibility(VISIBLE);
                        }
                        break;
                }
            }
        }

    }

    /**
     * Looks up a child view by id, caching the result.
     */
    public View findCachedView(int id) {
        // The map is created lazily. A stored null from a failed findViewById is treated as a
        // miss, so that lookup is repeated on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    /**
     * Cache of child views keyed by id. It is null until findCachedView first runs.
     */
    public HashMap viewCache;

}
