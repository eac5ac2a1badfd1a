/*
 * Click action for the face recognition link. It logs an analytics event keyed by the
 * reservation's barcode, then passes the text view's context and the face URL to
 * WebViewActivity.Companion.a. ReservedCodeView builds one for each bind, so each action holds the
 * info and URL from the bind that created it.
 */
package com.torbetix.app.reservation.widget;

import android.content.Context;

import com.torbetix.app.reservation.model.ReservationSubscribeInfo;
import com.torbetix.app.webview.WebViewActivity;
import com.torbetix.app.widget.AppTextView;

import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FaceRecognitionClickAction extends Lambda implements Function0 {
    public final AppTextView textView;
    public final ReservationSubscribeInfo info;
    public final String url;

    @Override
    public Object invoke() {
        this.trackAndOpen();
        return Unit.INSTANCE;
    }

    public final void trackAndOpen() {
        final Analytics instance = Analytics.INSTANCE;
        // The event's only parameter is the barcode, under the key parkreservation_id.
        instance.onEvent("click_parkreservation_evidence_details_face_recognition", MapsKt.mapOf(TuplesKt.to("parkreservation_id", info.getBarcode())));
        final WebViewActivity.Companion instance2 = WebViewActivity.Companion;
        final Context context = textView.getContext();
        final String faceUrl = this.url;
        String pageUrl;
        if (faceUrl != null) {
            pageUrl = faceUrl;
        }
        else {
            // A null URL is replaced with an empty string, so the call below always gets a
            // non-null value.
            pageUrl = "";
        }
        WebViewActivity.Companion.a(instance2, context, pageUrl, 0, "", 0, 0, 32, null);
    }
    
    public FaceRecognitionClickAction(final AppTextView textView, final boolean visible, final ReservationSubscribeInfo reservationSubscribeInfo, final ReservedCodeView reservedCodeView, final String url, final String text) {
        // Arity 0 for the Lambda base, since invoke takes no arguments.
        super(0);
        this.textView = textView;
        this.info = reservationSubscribeInfo;
        this.url = url;
    }
}
