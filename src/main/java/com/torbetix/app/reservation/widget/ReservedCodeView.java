/*
 * Reservation code card. bindInfo fills the inflated layout from a ReservationSubscribeInfo: the
 * id, date, name, start and end time, barcode number, and a QR image decoded from base64 text. The
 * face recognition block is shown only when a face URL is present, and its link gets a
 * FaceRecognitionClickAction carrying the info and URL. Views are looked up by id through
 * findCachedView. A null info leaves every view as it was.
 */
package com.torbetix.app.reservation.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewKt;

import com.torbetix.app.R;
import com.torbetix.app.reservation.model.ReservationSubscribeInfo;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.extensions.ViewUtilsKt;
import app.reservation.util.DateFormatter;
import app.util.AppNative;
import app.util.BitmapUtils;
import app.util.DateHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

public final class ReservedCodeView extends ConstraintLayout {
    public HashMap viewCache;

    public ReservedCodeView(final Context context) {
        // Mask 6 defaults both the attribute set and the style attribute.
        this(context, null, 0, 6, null);
    }

    public ReservedCodeView(final Context context, final AttributeSet set) {
        this(context, set, 0, 4, null);
    }

    public ReservedCodeView(final Context context, final AttributeSet set, final int mode) {
        super(context, set, mode);
        // Attaching to this view is what lets findCachedView find the card's children.
        LayoutInflater.from(context).inflate(R.layout.view_reserved_code, this, true);
    }

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 the style attribute.
    public ReservedCodeView(final Context context, final AttributeSet set, final int defStyle, final int mask, final DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 0x2) != 0x0 ? null : set, (mask & 0x4) != 0x0 ? 0 : defStyle);
    }

    @SuppressLint("")
    public final void bindInfo(final ReservationSubscribeInfo reservationSubscribeInfo, final String text, final String faceUrl) {
        if (reservationSubscribeInfo != null) {
            final TextView textView = (TextView) this.findCachedView(R.id.reserved_code_id);
            if (textView != null) {
                textView.setText(String.valueOf(reservationSubscribeInfo.getId()));
            }
            boolean showFace;
            // A null URL and an empty URL both hide the face block. Any other value shows it.
            if (faceUrl == null || faceUrl.length() == 0) {
                showFace = false;
            }
            else {
                showFace = true;
            }
            final View indexCountView = this.findCachedView(R.id.reserved_code_index_count);
            if (indexCountView != null) {
                ViewKt.setVisible(indexCountView, showFace);
            }
            final LinearLayout linearLayout = (LinearLayout) this.findCachedView(R.id.reserved_code_face_des);
            if (linearLayout != null) {
                ViewKt.setVisible((View)linearLayout, showFace);
            }
            final AppTextView faceRecognitionTV = (AppTextView) this.findCachedView(R.id.face_recognition);
            if (faceRecognitionTV != null) {
                int visibility;
                if (showFace) {
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    visibility = 0;
                }
                else {
                    visibility = 8;
                }
                faceRecognitionTV.setVisibility(visibility);
                // The label text and click action are set whether or not the link is shown.
                faceRecognitionTV.setText(text);
                // A new action is built on every bind from that bind's info and URL.
                ViewUtilsKt.onClick2((View)faceRecognitionTV, 1000L, new FaceRecognitionClickAction(faceRecognitionTV, showFace, reservationSubscribeInfo, this, faceUrl, text));
            }
            final TextView textView2 = (AppTextView) this.findCachedView(R.id.reserved_code_date);
            if (textView2 != null) {
                textView2.setText(DateFormatter.INSTANCE.formatFullDate(reservationSubscribeInfo.getDate()));
            }
            final TextView textView3 = (AppTextView) this.findCachedView(R.id.reserved_code_count);
            if (textView3 != null) {
                final String name = reservationSubscribeInfo.getName();
                String string;
                // Null and empty names both show R.string.order_verification_detail_none.
                if (TextUtils.isEmpty((name != null) ? name : "")) {
                    string = AppNative.getStringSafe(R.string.order_verification_detail_none);
                }
                else {
                    final String name2 = reservationSubscribeInfo.getName();
                    // The name is read again for display, and a null here also falls back to an
                    // empty string.
                    if ((string = name2) == null) {
                        string = "";
                    }
                }
                textView3.setText(string);
            }
            final TextView textView4 = (AppTextView) this.findCachedView(R.id.reserved_code_time);
            if (textView4 != null) {
                final StringBuilder sb = new StringBuilder();
                // Each end goes through formatTime separately, so the line reads start, a spaced
                // dash, then end.
                sb.append(this.formatTime(reservationSubscribeInfo.getStart_time()));
                sb.append(" - ");
                sb.append(this.formatTime(reservationSubscribeInfo.getEnd_time()));
                textView4.setText(sb.toString());
            }
            final String barcode_image_base64 = reservationSubscribeInfo.getBarcode_image_base64();
            List<String> parts;
            if (barcode_image_base64 != null) {
                // Splits on every comma. "head,body" gives two parts and only the second is
                // decoded. Text without a comma gives one part, and a null string gives none; in
                // both cases the QR image is left unchanged.
                parts = StringsKt.split(barcode_image_base64, new String[] { "," }, false, 0);
            }
            else {
                parts = null;
            }
            // The image data follows the comma of the data URI prefix.
            if (parts != null && parts.size() > 1) {
                ((AsyncImageView) this.findCachedView(R.id.reserved_code_qr)).setImageBitmap(BitmapUtils.decodeBase64Bitmap((String) parts.get(1)));
            }
            final TextView textView5 = (AppTextView) this.findCachedView(R.id.reserved_code_qr_number);
            if (textView5 != null) {
                // The raw barcode string is also shown as text.
                textView5.setText(reservationSubscribeInfo.getBarcode());
            }
        }
    }

    /**
     * A hit returns the stored view. A miss calls findViewById and stores the result, including
     * null, which is looked up again on the next call.
     */
    public View findCachedView(final int id) {
        final HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            final View view = (View) viewCache.get((Object) id);
            if (view != null) {
                return view;
            }
        } else {
            this.viewCache = new HashMap();
        }
        final View viewById = this.findViewById(id);
        this.viewCache.put((Object) id, (Object) viewById);
        return viewById;
    }

    public final String formatTime(String date) {
        final DateHelper instance = DateHelper.instance;
        return instance.a(instance.b(date, "HH:mm"), "HH:mm");
    }
}
