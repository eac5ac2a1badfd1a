/*
 * Builds the views for help, notice and coupon content blocks and appends them to a parent layout.
 * The add* methods walk a list of typed notices, pick a factory for each type string and add the
 * view it returns; a notice whose type matches no case adds nothing. Each factory inflates one
 * layout against the parent without attaching it, fills a text or image view, applies a text color
 * only when one is given, and sets the caller's view id on the root only at list position 0. The
 * static $default bridges replace the arguments a caller marks as omitted with their defaults and
 * then delegate, so the value passed for a masked argument is ignored. No method reads or writes a
 * field, so results depend only on the arguments.
 */
package app.help.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.R;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.ticket.model.BookNotice;
import com.torbetix.app.widget.AsyncImageView;

import app.util.AppNative;
import app.util.ClickableSpanMovement;
import app.util.ImageLoader;
import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class HelpContentViews {

    /**
     * Shared instance the notice loops call the factories through; it holds no fields, so nothing
     * carries over from one call to the next.
     */
    public static final HelpContentViews INSTANCE = new HelpContentViews();

    /**
     * Mask bit 16 marks the fifth argument, textColor, as omitted and turns it into null, which
     * leaves the layout's own text color in place.
     */
    public static View createSpannableTextView$default(HelpContentViews helpContentViews, ViewGroup viewGroup, SpannableStringBuilder spannableStringBuilder, int position, int viewId, Integer textColor, int mask, Object obj) {
        if ((mask & 16) != 0) {
            textColor = null;
        }
        return helpContentViews.createSpannableTextView(viewGroup, spannableStringBuilder, position, viewId, textColor);
    }

    /**
     * Bit 16 defaults textColor to null and bit 32 defaults clickable to false; addNotices passes
     * 48 (16 + 32), so its text blocks are plain strings in the layout color.
     */
    public static View createLinkTextView$default(HelpContentViews helpContentViews, ViewGroup viewGroup, String content, int position, int viewId, Integer textColor, Boolean clickable, int mask, Object obj) {
        if ((mask & 16) != 0) {
            textColor = null;
        }
        if ((mask & 32) != 0) {
            clickable = Boolean.valueOf(false);
        }
        return helpContentViews.createLinkTextView(viewGroup, content, position, viewId, textColor, clickable);
    }

    /**
     * Same masking as the link-text bridge; addCouponNotices sets only bit 16, so the caller's
     * clickable value still reaches createCouponTextView.
     */
    public static View createCouponTextView$default(HelpContentViews helpContentViews, ViewGroup viewGroup, String content, int position, int viewId, Integer textColor, Boolean clickable, int mask, Object obj) {
        if ((mask & 16) != 0) {
            textColor = null;
        }
        if ((mask & 32) != 0) {
            clickable = Boolean.valueOf(false);
        }
        return helpContentViews.createCouponTextView(viewGroup, content, position, viewId, textColor, clickable);
    }

    /**
     * Inflates with attachToRoot false so the parent's layout params apply but the row is not yet
     * added; the add* loops call addView themselves, and attaching here would make inflate return
     * the parent instead of the row.
     */
    public final View createCouponTextView(ViewGroup rootView, String content, int position, int viewId, Integer textColor, Boolean clickable) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(content, "content");
        View inflate = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_coupon_help_content_text, rootView, false);
        TextView tvDesc = inflate.findViewById(R.id.help_content_text);
        // Only Boolean.TRUE turns on link building; null and false both show content as plain
        // text.
        if (Intrinsics.areEqual(clickable, Boolean.valueOf(true))) {
            TextFormatter textFormatter = TextFormatter.INSTANCE;
            Context context = rootView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
            // The formatter gets the parent's Context and the raw string, and its result replaces
            // the plain text.
            tvDesc.setText(textFormatter.buildClickableContent(context, content));
            tvDesc.setMovementMethod(new LinkMovementMethod());
        } else {
            tvDesc.setText(content);
        }
        // A LinkMovementMethod is set whichever branch filled the text, so the row handles taps on
        // links either way.
        tvDesc.setMovementMethod(new LinkMovementMethod());
        // A null color keeps the color defined in the layout; a non-null value is a resolved color
        // int, as callers pass AppNative.getColor results, not a resource id.
        if (textColor != null) {
            textColor.intValue();
            tvDesc.setTextColor(textColor.intValue());
        }
        // Only the first block of a list gets the caller's id, and viewId 0 means no id is set.
        // Example: with viewId 42, the rows at positions 0, 1 and 2 give only the first one id 42;
        // the others keep the id from their layout.
        if (position == 0 && viewId != 0) {
            inflate.setId(viewId);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(root…s\n            }\n        }");
        return inflate;
    }

    /**
     * Bit 16 defaults textColor to null; addCouponNotices comes through here for the title2 and
     * title types.
     */
    public static View createCouponTitleView$default(HelpContentViews helpContentViews, ViewGroup viewGroup, String content, int position, int viewId, Integer textColor, int mask, Object obj) {
        if ((mask & 16) != 0) {
            textColor = null;
        }
        return helpContentViews.createCouponTitleView(viewGroup, content, position, viewId, textColor);
    }

    /**
     * Coupon title row: the string is always shown as given, with no clickable conversion, and
     * gets the same color and id rules as the text rows.
     */
    public final View createCouponTitleView(ViewGroup rootView, String content, int position, int viewId, Integer textColor) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(content, "content");
        View inflate = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_coupon_help_content_title, rootView, false);
        TextView tvDesc = inflate.findViewById(R.id.help_content_text);
        tvDesc.setText(content);
        tvDesc.setMovementMethod(new LinkMovementMethod());
        if (textColor != null) {
            textColor.intValue();
            tvDesc.setTextColor(textColor.intValue());
        }
        if (position == 0 && viewId != 0) {
            inflate.setId(viewId);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(root…s\n            }\n        }");
        return inflate;
    }

    /**
     * Bits 16 and 32 default textColor and clickable; addCouponNotices passes 48 for title1, while
     * addNoticesByType passes 32 so that its white color is kept.
     */
    public static View createCouponThemeView$default(HelpContentViews helpContentViews, ViewGroup viewGroup, String content, int position, int viewId, Integer textColor, Boolean clickable, int mask, Object obj) {
        if ((mask & 16) != 0) {
            textColor = null;
        }
        if ((mask & 32) != 0) {
            clickable = Boolean.valueOf(false);
        }
        return helpContentViews.createCouponThemeView(viewGroup, content, position, viewId, textColor, clickable);
    }

    /**
     * Theme title row from item_coupon_theme_title, holding a text view and a tip icon; the text
     * follows the same clickable, color and id rules as createCouponTextView.
     */
    public final View createCouponThemeView(ViewGroup rootView, String content, int position, int viewId, Integer textColor, Boolean clickable) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(content, "content");
        View inflate = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_coupon_theme_title, rootView, false);
        TextView tvTitle = inflate.findViewById(R.id.item_ticket_features_tv_content);
        if (Intrinsics.areEqual(clickable, Boolean.valueOf(true))) {
            TextFormatter textFormatter = TextFormatter.INSTANCE;
            Context context = rootView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
            tvTitle.setText(textFormatter.buildClickableContent(context, content));
            tvTitle.setMovementMethod(new LinkMovementMethod());
        } else {
            tvTitle.setText(content);
        }

        tvTitle.setMovementMethod(new LinkMovementMethod());
        if (textColor != null) {
            textColor.intValue();
            tvTitle.setTextColor(textColor.intValue());
        }
        if (position == 0 && viewId != 0) {
            inflate.setId(viewId);
        }
        // A given text color also switches the title icon to its white variant
        ImageView icon = inflate.findViewById(R.id.item_ticket_features_iv_tip);
        if (textColor != null) {
            textColor.intValue();
            icon.setImageResource(R.drawable.ic_details_title_white);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(root…}\n            }\n        }");
        return inflate;
    }

    /**
     * Coupon image block: the notice content is used as the image URL and handed to ImageLoader;
     * the row is returned right after the display call.
     */
    public final View createCouponImageView(ViewGroup rootView, String imgUrl, int position, int viewId) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        View inflate = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_coupon_help_content_iamge, rootView, false);
        AsyncImageView directImageView = inflate.findViewById(R.id.help_content_image);
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(directImageView, "imageView");
        // Mask 4 marks the third argument as omitted, so the loader's own default is used in place
        // of the 0 passed here.
        ImageLoader.displayImage$default(imageLoader, directImageView, imgUrl, 0, 4, null);
        if (position == 0 && viewId != 0) {
            inflate.setId(viewId);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(root…s\n            }\n        }");
        return inflate;
    }

    /**
     * Same steps as createCouponImageView but with the plain help layout; addNotices and
     * addBookNotices use it for image notices.
     */
    public final View createImageView(ViewGroup rootView, String imgUrl, int position, int viewId) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        View inflate = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_help_content_iamge, rootView, false);
        AsyncImageView directImageView = inflate.findViewById(R.id.help_content_image);
        ImageLoader imageLoader = ImageLoader.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(directImageView, "imageView");
        ImageLoader.displayImage$default(imageLoader, directImageView, imgUrl, 0, 4, null);
        if (position == 0 && viewId != 0) {
            inflate.setId(viewId);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(root…s\n            }\n        }");
        return inflate;
    }

    /**
     * Shows text whose spans were built by the caller, so no string-to-link conversion happens
     * here; addBookNotices supplies it from buildContentWithLinks.
     */
    public final View createSpannableTextView(ViewGroup rootView, SpannableStringBuilder spannableStringBuilder, int position, int viewId, Integer textColor) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(spannableStringBuilder, "content");
        View inflate = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_help_content_text, rootView, false);
        TextView tvDesc = inflate.findViewById(R.id.help_content_text);
        tvDesc.setText(spannableStringBuilder);
        // ClickableSpanMovement is used here instead of LinkMovementMethod, so taps on this block
        // go through that movement method.
        tvDesc.setMovementMethod(ClickableSpanMovement.Companion.getInstance());
        if (textColor != null) {
            textColor.intValue();
            tvDesc.setTextColor(textColor.intValue());
        }
        // Every call writes the whole text to the Bugly log at error level, so long blocks give
        // long log entries.
        BuglyLog.e("content", "content-->>" + spannableStringBuilder);
        if (position == 0 && viewId != 0) {
            inflate.setId(viewId);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(root…s\n            }\n        }");
        return inflate;
    }

    /**
     * Plain help text row: when clickable is TRUE the string is first passed through
     * buildClickableContent, otherwise it is shown as it is. addNotices always reaches it through
     * the bridge with clickable false.
     */
    public final View createLinkTextView(ViewGroup rootView, String content, int position, int viewId, Integer textColor, Boolean clickable) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(content, "content");
        View inflate = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_help_content_text, rootView, false);
        TextView tvDesc = inflate.findViewById(R.id.help_content_text);
        if (Intrinsics.areEqual(clickable, Boolean.valueOf(true))) {
            TextFormatter textFormatter = TextFormatter.INSTANCE;
            Context context = rootView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
            tvDesc.setText(textFormatter.buildClickableContent(context, content));
            tvDesc.setMovementMethod(new LinkMovementMethod());
        } else {
            tvDesc.setText(content);
        }
        tvDesc.setMovementMethod(new LinkMovementMethod());
        if (textColor != null) {
            textColor.intValue();
            tvDesc.setTextColor(textColor.intValue());
        }
        if (position == 0 && viewId != 0) {
            inflate.setId(viewId);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(root…s\n            }\n        }");
        return inflate;
    }

    public static View createRecommendTitleView$default(HelpContentViews helpContentViews, ViewGroup viewGroup, String content, int position, int viewId, Integer textColor, int mask, Object obj) {
        if ((mask & 16) != 0) {
            textColor = null;
        }
        return helpContentViews.createRecommendTitleView(viewGroup, content, position, viewId, textColor);
    }

    /**
     * Uses its own layout and text view id; addCouponNotices and addNoticesByType send both title3
     * and text3 here, so those two types look the same.
     */
    public final View createRecommendTitleView(ViewGroup rootView, String content, int position, int viewId, Integer textColor) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(content, "content");
        View inflate = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_coupon_planre_commend_title_three, rootView, false);
        TextView textView = inflate.findViewById(R.id.item_planre_tv_title_three);
        textView.setText(content);
        textView.setMovementMethod(new LinkMovementMethod());
        if (textColor != null) {
            textColor.intValue();
            textView.setTextColor(textColor.intValue());
        }
        if (position == 0 && viewId != 0) {
            inflate.setId(viewId);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(root…s\n            }\n        }");
        return inflate;
    }

    /**
     * Bit 16 defaults textColor to null; addNotices and addBookNotices use this for title notices.
     */
    public static View createTitleView$default(HelpContentViews helpContentViews, ViewGroup viewGroup, String content, int position, int viewId, Integer textColor, int mask, Object obj) {
        if ((mask & 16) != 0) {
            textColor = null;
        }
        return helpContentViews.createTitleView(viewGroup, content, position, viewId, textColor);
    }

    /**
     * Plain help title row; like the coupon title, its string is never link-converted.
     */
    public final View createTitleView(ViewGroup rootView, String content, int position, int viewId, Integer textColor) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        Intrinsics.checkNotNullParameter(content, "content");
        View inflate = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_help_content_title, rootView, false);
        TextView tvDesc = inflate.findViewById(R.id.help_content_text);
        tvDesc.setText(content);
        tvDesc.setMovementMethod(new LinkMovementMethod());
        if (textColor != null) {
            textColor.intValue();
            tvDesc.setTextColor(textColor.intValue());
        }
        if (position == 0 && viewId != 0) {
            inflate.setId(viewId);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(root…s\n            }\n        }");
        return inflate;
    }

    /**
     * Adds one view per notice whose type is title, image or text, in list order. A null list adds
     * nothing. Other types add no view but still advance index, so when the first notice has an
     * unknown type no view receives viewId. Every notice needs a non-null type, because
     * type.hashCode() is called on it directly.
     */
    public final void addNotices(ViewGroup viewGroup, ArrayList<Notice> notices, int viewId) {
        Intrinsics.checkNotNullParameter(viewGroup, "rootView");
        if (notices != null) {
            int index = 0;
            for (Object obj : notices) {
                // Stops the int counter from wrapping past Integer.MAX_VALUE; it can fire only
                // after that many items.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Notice notice = (Notice) obj;
                String type = notice.getType();
                int hashCode = type.hashCode();
                // Switches on the hashCode of the three type literals and then confirms with
                // equals, so a different string with a colliding hash is not taken for one of
                // them.
                if (hashCode != 3556653) {
                    if (hashCode != 100313435) {
                        if (hashCode == 110371416 && type.equals("title")) {
                            // Mask 16 leaves the title in its layout color.
                            viewGroup.addView(createTitleView$default(INSTANCE, viewGroup, notice.getContent(), index, viewId, null, 16, null));
                        }
                    } else if (type.equals("image")) {
                        viewGroup.addView(INSTANCE.createImageView(viewGroup, notice.getContent(), index, viewId));
                    }
                } else if (type.equals("text")) {
                    // Mask 48 defaults both textColor and clickable, so text notices here are
                    // plain, non-clickable strings.
                    viewGroup.addView(createLinkTextView$default(INSTANCE, viewGroup, notice.getContent(), index, viewId, null, null, 48, null));
                }
                index++;
            }
        }
    }
    /**
     * Same mapping as addCouponNotices, but every text view except images is forced to white; clickable
     * decides only whether "text" content is clickable.
     */
    public final void addNoticesByType(ViewGroup viewGroup, ArrayList<Notice> notices, int viewId, Boolean clickable) {
        Intrinsics.checkNotNullParameter(viewGroup, "rootView");
        if (notices != null) {
            int index = 0;
            for (Object obj : notices) {
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Notice notice = (Notice) obj;
                String type = notice.getType();
                // Each case matches the hash of one type literal and then checks equals; a
                // matching hash with a different string reaches break and adds nothing.
                switch (type.hashCode()) {
                    case -873453351:
                        if (type.equals("title1")) {
                            // The non-null white color is what makes createCouponThemeView change
                            // the icon; mask 32 leaves clickable false for this header.
                            viewGroup.addView(createCouponThemeView$default(INSTANCE, viewGroup, notice.getContent(), index, viewId, Integer.valueOf(AppNative.getColor(R.color.white)), null, 32, null));
                            break;
                        } else {
                            break;
                        }
                    case -873453350:
                        if (type.equals("title2")) {
                            viewGroup.addView(INSTANCE.createCouponTitleView(viewGroup, notice.getContent(), index, viewId, Integer.valueOf(AppNative.getColor(R.color.white))));
                            break;
                        } else {
                            break;
                        }
                    case -873453349:
                        if (type.equals("title3")) {
                            // title3 and the text3 case below produce the same recommend title
                            // view.
                            viewGroup.addView(INSTANCE.createRecommendTitleView(viewGroup, notice.getContent(), index, viewId, Integer.valueOf(AppNative.getColor(R.color.white))));
                            break;
                        } else {
                            break;
                        }
                    case 3556653:
                        if (type.equals("text")) {
                            // The only case that forwards the caller's clickable value.
                            viewGroup.addView(INSTANCE.createCouponTextView(viewGroup, notice.getContent(), index, viewId, Integer.valueOf(AppNative.getColor(R.color.white)), clickable));
                            break;
                        } else {
                            break;
                        }
                    case 100313435:
                        if (type.equals("image")) {
                            // Images take no color, so they look the same here as in
                            // addCouponNotices.
                            viewGroup.addView(INSTANCE.createCouponImageView(viewGroup, notice.getContent(), index, viewId));
                            break;
                        } else {
                            break;
                        }
                    case 110256294:
                        if (type.equals("text3")) {
                            viewGroup.addView(INSTANCE.createRecommendTitleView(viewGroup, notice.getContent(), index, viewId, Integer.valueOf(AppNative.getColor(R.color.white))));
                            break;
                        } else {
                            break;
                        }
                    case 110371416:
                        if (type.equals("title")) {
                            viewGroup.addView(INSTANCE.createCouponTitleView(viewGroup, notice.getContent(), index, viewId, Integer.valueOf(AppNative.getColor(R.color.white))));
                            break;
                        } else {
                            break;
                        }
                }
                // Advances for skipped types too, so position numbers follow the list and not the
                // count of views added.
                index++;
            }
        }
    }

    /**
     * Mask bit 8 marks clickable, the fourth argument, as omitted and sets it to false.
     */
    public static void addNoticesByType$default(HelpContentViews helpContentViews, ViewGroup viewGroup, ArrayList notices, int viewId, Boolean clickable, int mask, Object obj) {
        if ((mask & 8) != 0) {
            clickable = Boolean.valueOf(false);
        }
        helpContentViews.addNoticesByType(viewGroup, notices, viewId, clickable);
    }
    /**
     * Maps the same types to the same factories as addNoticesByType, but every view keeps its
     * layout text color. Only text notices use the caller's clickable value; title1 headers are
     * always built non-clickable. A null list adds nothing, and each notice needs a non-null type.
     */
    public final void addCouponNotices(ViewGroup viewGroup, ArrayList<Notice> notices, int viewId, Boolean clickable) {
        Intrinsics.checkNotNullParameter(viewGroup, "rootView");
        if (notices != null) {
            int index = 0;
            for (Object obj : notices) {
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Notice notice = (Notice) obj;
                String type = notice.getType();
                switch (type.hashCode()) {
                    case -873453351:
                        if (type.equals("title1")) {
                            // Mask 48: no color, so the theme icon keeps its default drawable, and
                            // clickable is false.
                            viewGroup.addView(createCouponThemeView$default(INSTANCE, viewGroup, notice.getContent(), index, viewId, null, null, 48, null));
                            break;
                        } else {
                            break;
                        }
                    case -873453350:
                        if (type.equals("title2")) {
                            viewGroup.addView(createCouponTitleView$default(INSTANCE, viewGroup, notice.getContent(), index, viewId, null, 16, null));
                            break;
                        } else {
                            break;
                        }
                    case -873453349:
                        if (type.equals("title3")) {
                            viewGroup.addView(createRecommendTitleView$default(INSTANCE, viewGroup, notice.getContent(), index, viewId, null, 16, null));
                            break;
                        } else {
                            break;
                        }
                    case 3556653:
                        if (type.equals("text")) {
                            // Mask 16 only: textColor defaults to null but the caller's clickable
                            // passes through unchanged.
                            viewGroup.addView(createCouponTextView$default(INSTANCE, viewGroup, notice.getContent(), index, viewId, null, clickable, 16, null));
                            break;
                        } else {
                            break;
                        }
                    case 100313435:
                        if (type.equals("image")) {
                            viewGroup.addView(INSTANCE.createCouponImageView(viewGroup, notice.getContent(), index, viewId));
                            break;
                        } else {
                            break;
                        }
                    case 110256294:
                        if (type.equals("text3")) {
                            viewGroup.addView(createRecommendTitleView$default(INSTANCE, viewGroup, notice.getContent(), index, viewId, null, 16, null));
                            break;
                        } else {
                            break;
                        }
                    case 110371416:
                        if (type.equals("title")) {
                            // The plain title type gets the same coupon title row as title2.
                            viewGroup.addView(createCouponTitleView$default(INSTANCE, viewGroup, notice.getContent(), index, viewId, null, 16, null));
                            break;
                        } else {
                            break;
                        }
                }
                // Advances for unmatched types too, so only the list's first element can receive
                // viewId.
                index++;
            }
        }
    }

    /**
     * Book notices may carry a null type or content: a null type skips the item without a view,
     * and a null content becomes an empty string for title and image rows. Text notices ignore
     * getContent and build styled text from getArray, which is shown through
     * createSpannableTextView.
     */
    public final void addBookNotices(ViewGroup viewGroup, ArrayList<BookNotice> notices, int viewId) {
        Intrinsics.checkNotNullParameter(viewGroup, "rootView");
        if (notices != null) {
            int index = 0;
            for (Object obj : notices) {
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                BookNotice bookNotice = (BookNotice) obj;
                String type = bookNotice.getType();
                if (type != null) {
                    int hashCode = type.hashCode();
                    if (hashCode != 3556653) {
                        if (hashCode != 100313435) {
                            if (hashCode == 110371416 && type.equals("title")) {
                                HelpContentViews helpContentViews = INSTANCE;
                                String content = bookNotice.getContent();
                                // An empty string is needed because the factories reject a null
                                // content through checkNotNullParameter and would throw.
                                if (content == null) {
                                    content = "";
                                }
                                viewGroup.addView(createTitleView$default(helpContentViews, viewGroup, content, index, viewId, null, 16, null));
                            }
                        } else if (type.equals("image")) {
                            HelpContentViews helpContentViews = INSTANCE;
                            String content = bookNotice.getContent();
                            if (content == null) {
                                content = "";
                            }
                            viewGroup.addView(helpContentViews.createImageView(viewGroup, content, index, viewId));
                        }
                    } else if (type.equals("text")) {
                        TextFormatter textFormatter = TextFormatter.INSTANCE;
                        Context context = viewGroup.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
                        // The styled text comes from the notice's array, not its content string,
                        // and is passed with mask 16 so the layout color stays.
                        viewGroup.addView(createSpannableTextView$default(INSTANCE, viewGroup, textFormatter.buildContentWithLinks(context, bookNotice.getArray(), true, true, null), index, viewId, null, 16, null));
                    }
                }
                // Also advances for null or unknown types, keeping position equal to the list
                // index.
                index++;
            }
        }
    }
}
