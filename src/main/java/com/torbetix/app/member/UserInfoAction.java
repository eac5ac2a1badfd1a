/*
 * Zero-argument Kotlin lambda that captures an order number, the chosen CertifiableTouristData and the
 * UserInfoObserver, all final and fixed at construction, so each instance always works on the same
 * three values.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import com.torbetix.app.member.model.MemberCertifiedRequest;

import app.network.ApiClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.member.adapter.CertifiableTouristData;
import shellsuperv.vmppro;

public final class UserInfoAction extends Lambda implements Function0 {

    public final String orderNumber;

    public final CertifiableTouristData response;

    public final UserInfoObserver observer;

    static {
        vmppro.init(6944);
        vmppro.init(6943);
    }

    public final void invoke_2() {
        // The pass of the chosen tourist is certified on this account.
        MemberCertifiedRequest request = new MemberCertifiedRequest();
        request.setAuth_mode("0");
        request.setOrder_id(this.orderNumber);
        request.setTicket_code(this.response.getTouristIp());
        request.set_me(Boolean.TRUE.equals(this.response.isOneself()) ? "1" : "0");
        request.setAuth_source(this.response.getAuthSource());
        request.setOrder_source(this.response.getOrderSource());
        this.observer.queryAction.activity.submitData(2, ApiClient.INSTANCE.getApi().createMemberCard(request),
                (code, resultCode, message) -> Unit.INSTANCE, true);
    }

    public UserInfoAction(String orderNumber, CertifiableTouristData response, UserInfoObserver observer) {
        super(0);
        this.orderNumber = orderNumber;
        this.response = response;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
