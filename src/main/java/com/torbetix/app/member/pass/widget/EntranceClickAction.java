/*
 * Click handler for the pass entrance image. When invoked as a no-argument Kotlin function, it
 * picks an analytics event name from the page the entrance sits on. It reports that event with the
 * jump and image URLs, then opens the jump URL using the view's context. The four values are
 * captured once at construction and never change.
 */
package com.torbetix.app.member.pass.widget;

import com.torbetix.app.widget.AsyncImageView;

import app.page.type.PageType;
import app.pass.analytics.PassEventTracker;
import app.util.UrlRouter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EntranceClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final AsyncImageView $view;
    public final String $imageUrl;
    public final PageType $tag;
    public final String $jumpUrl;

    public EntranceClickAction(AsyncImageView asyncImageView, String imageUrl, PageType pageType, String jumpUrl) {
        super(0);
        this.$view = asyncImageView;
        this.$imageUrl = imageUrl;
        this.$tag = pageType;
        this.$jumpUrl = jumpUrl;
    }

    @Override
    public Unit invoke() {
        handleClick();
        return Unit.INSTANCE;
    }

    public final void handleClick() {
        String eventName;
        PageType pageType = this.$tag;
        switch (pageType) {
            case MemberCenter:
                eventName = "click_passholder_center_renew";
                break;
            case OrderDetail:
                eventName = "click_order_details_ad";
                break;
            case PassList:
                eventName = "click_mall_pass_list_ad";
                break;
            default:
                // Only the three listed page types have a click event. Any other value throws
                // before anything is tracked or opened.
                throw new NoWhenBranchMatchedException();
        }
        PassEventTracker.INSTANCE.trackCoverEvent(eventName, this.$jumpUrl, this.$imageUrl);
        UrlRouter.INSTANCE.openUrl(this.$view.getContext(), this.$jumpUrl, false);
    }
}
