package com.torbetix.app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.UrlRouter;
import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import app.network.ApiClient;
import com.torbetix.app.badge.BadgeBuyCouponDetailActivity;
import com.torbetix.app.badge.BadgeDetailActivity;
import com.torbetix.app.order.pay.PaymentActivity;
import com.torbetix.app.coupon.MemberCouponDetailActivity;
import com.torbetix.app.coupon.MemberCouponDetailUnderLineActivity;
import com.torbetix.app.coupon.model.CouponMemberListResponse;
import com.torbetix.app.member.model.ReceiveCouponRequest;
import com.torbetix.app.badge.BadgeHomeActivity;
import com.torbetix.app.badge.BadgeWearActivity;
import com.torbetix.app.badge.BadgeTaskActivity;
import com.torbetix.app.badge.BadgeSharePosterActivity;
import com.torbetix.app.badge.dialog.BadgeDarkShareDialog;
import com.torbetix.app.member.model.MemberCertifiedRequest;
import app.member.cache.VipInfoCache;
import com.torbetix.app.vip.ChooseIpActivity;
import com.torbetix.app.widget.CommonDialog;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.share.activity.VIPShareActivity;
import com.torbetix.app.ticket.model.TicketListResponse;
import com.torbetix.app.memberCenter.MemberCenterNewActivity;
import com.torbetix.app.memberCenter.MemberLevelExclusiveActivity;
import com.torbetix.app.member.MemberCenterActivity;
import com.torbetix.app.setting.widget.BirthdayDialog;
import com.torbetix.app.member.widget.dialog.NoBirthDialog;
import com.torbetix.app.vip.EquityComparisonActivity;
import com.torbetix.app.vip.VipEquityActivity;
import com.torbetix.app.vip.VipJoinMemberActivity;
import com.torbetix.app.ui.MainActivity;

/** The member area's jobs (issue 12): member centre, privileges, certification, coupons, VIP, badges. */
public class MemberJobsTest extends JobTest {

    private static final String PHONE = "13800000001";

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** A paid pass order of the user (the payment stand-in answers unpaid: the test pays it). */
    @SuppressWarnings("unchecked")
    private static String paidPass(String orderId, int quantity) {
        Map<String, Object> account = (Map<String, Object>) BackendStub.state().table("accounts").get("86-" + PHONE);
        Map<String, Object> order = new java.util.LinkedHashMap<>();
        order.put("uid", account.get("uid"));
        order.put("order_id", orderId);
        order.put("ticket_name", "Annual Pass Gold");
        order.put("ticket_type", "Annual Pass");
        order.put("quantity", quantity);
        order.put("paid", Boolean.TRUE);
        BackendStub.state().table("orders").put(orderId, order);
        return orderId;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }

    /** Certifies a ticket of the user's own pass order, as the certification screen's account tab submits it. */
    private static void becomeMember(String ticketCode) {
        MemberCertifiedRequest request = new MemberCertifiedRequest();
        request.auth_mode = "0";
        request.order_id = ticketCode.substring(0, ticketCode.lastIndexOf('-'));
        request.ticket_code = ticketCode;
        request.is_me = "1";
        Object[] done = new Object[1];
        ApiClient.getApi().createMemberCard(request).observeForever(r -> done[0] = r);
        waitFor("the certified pass", () -> done[0] != null);
    }

    /** Clicks the nearest clickable view around the shown text (the first place showing it that has one). */
    private static void clickText(Activity activity, String text) {
        List<View> shown = new ArrayList<>();
        findAll(activity.getWindow().getDecorView(), text, shown);
        for (View view : shown) {
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to click at " + text);
    }

    private static void findAll(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The main screen, from which the app's links (banners, the mine tab's entries) open the member screens. */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen itself started
        }
        return main;
    }

    /** Opens an app link from the main screen, as its banners and entries do. */
    private static <A extends Activity> A open(String url, Class<A> type) {
        UrlRouter.INSTANCE.openUrl(main(), url, false);
        A activity = nextActivity(type);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Clicks a view a second time, once the app's one-second double-click guard (onClick2) has passed. */
    private static void clickAgain(View view) {
        long first = System.currentTimeMillis();
        waitFor("the double-click guard", () -> System.currentTimeMillis() - first > 1000);
        view.performClick();
    }

    @Test
    public void certifyAPassOfAnotherAccount() throws Exception {
        logIn(PHONE);
        paidPass("O200", 2);
        CertifiedMemberActivity certify = open("torbetix://memberCertification", CertifiedMemberActivity.class);
        certify.findViewById(R.id.certified_non_account_tab).performClick();
        // no order number or ID number: nothing is looked up
        certify.findViewById(R.id.certified_member_submit).performClick();
        assertEquals(certify.getString(R.string.member_order_choose), ShadowToast.getTextOfLatestToast());
        ((EditText) certify.findViewById(R.id.non_account_order_id_et)).setText("O200");
        ((EditText) certify.findViewById(R.id.non_account_card_num_et)).setText("110101199001011234");
        clickAgain(certify.findViewById(R.id.certified_member_submit));

        NonAccountCertifiedActivity tourists = nextActivityWhenStarted(NonAccountCertifiedActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layOut(tourists.getWindow().getDecorView());
        assertTrue(screenText(tourists), screenText(tourists).contains("Guest 1"));
        tourists.findViewById(R.id.non_account_certified_protocol_choose_flag).performClick();
        tourists.findViewById(R.id.non_account_certified_submit).performClick();
        waitFor("the confirm dialog", () -> fragment(tourists, CommonDialog.class) != null);
        fragment(tourists, CommonDialog.class).requireView().findViewById(R.id.tv_submit).performClick();
        waitFor("the certified pass", () -> BackendStub.state().table("member_cards").containsKey("O200-1"));
        // then the member's information page opens on the success of the certification
        MemberEditInfoActivity edit = nextActivityWhenStarted(MemberEditInfoActivity.class);
        assertTrue(screenText(edit).contains(edit.getString(R.string.member_certifiable_success)));
    }

    @Test
    public void privilegeOfAMember() throws Exception {
        logIn(PHONE);
        paidPass("O300", 1);
        becomeMember("O300-1");
        MemberPrivilegeActivity privilege = open("torbetix://memberRightsDetail?enTitle=Dining%20discount&article_id=a2&right_id=r2",
                MemberPrivilegeActivity.class);
        // the coupon rows may bind a layout pass after the pass tab shows: wait for both
        waitFor("the privilege's coupon of the pass", () -> {
            layOut(privilege.getWindow().getDecorView());
            return screenText(privilege).contains("Pass O300-1") && screenText(privilege).contains("10% off");
        });
    }

    @Test
    public void allPrivilegesByPass() throws Exception {
        logIn(PHONE);
        paidPass("O320", 2);
        becomeMember("O320-1");
        becomeMember("O320-2");
        // the mine tab's member card opens the member centre of a member
        MemberCenterActivity.Companion.launch(main(), false);
        MemberCenterActivity centre = nextActivity(MemberCenterActivity.class);
        RecyclerView rights = centre.getHeadView().findViewById(R.id.privilege_recycler_view);
        waitFor("the privileges of the pass", () -> rights.getAdapter() != null && rights.getAdapter().getItemCount() == 5);
        layOut(centre.getHeadView());
        // the first privilege is the one to all privileges
        rights.getChildAt(0).performClick();
        MemberAllPrivilegeActivity all = nextActivity(MemberAllPrivilegeActivity.class);
        RecyclerView list = all.findViewById(R.id.view_privilege_list);
        RecyclerView tabs = all.findViewById(R.id.tab_layout);
        ViewPager pager = all.findViewById(R.id.view_pager);
        waitFor("a page a pass", () -> {
            layOut(all.getWindow().getDecorView());
            return texts(tabs).size() == 2;
        });
        assertEquals(List.of("Pass O320-1", "Pass O320-2"), texts(tabs));
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(screenText(all).contains("All privileges"));
        // the dining discount's coupon on each pass; then the second pass's page
        View dining = list.getChildAt(2);
        dining.performClick();
        waitFor("the dining coupon", () -> {
            layOut(all.getWindow().getDecorView());
            return screenText(all).contains("Dining discount: 10% off");
        });
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(all.getFragments().get(1).requireView()).contains("Dining discount: 10% off"));
        // the chosen privilege tapped again asks nothing: the pages stay
        Object pages = pager.getAdapter();
        clickAgain(dining);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(pages, pager.getAdapter());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void birthdayGiftAsksForTheBirthday() throws Exception {
        logIn(PHONE);
        paidPass("O310", 1);
        becomeMember("O310-1");
        MemberPrivilegeActivity privilege = open("torbetix://memberRightsDetail?enTitle=Birthday%20gift&article_id=a3&right_id=r3",
                MemberPrivilegeActivity.class);
        String receive = privilege.getString(R.string.coupon_receive_now);
        waitFor("the birthday gift of the pass", () -> {
            layOut(privilege.getWindow().getDecorView());
            return screenText(privilege).contains("Pass O310-1") && screenText(privilege).contains(receive);
        });
        clickText(privilege, receive);
        // no birthday saved for the pass: the popup offers to fill it in
        waitFor("the birthday popup", () -> fragment(privilege, NoBirthDialog.class) != null);
        View popup = fragment(privilege, NoBirthDialog.class).requireView();
        assertTrue(texts(popup).toString(), texts(popup).contains("Fill in the passholder's birthday to take the birthday gift"));
        popup.findViewById(R.id.sure_button).performClick();
        MemberEditInfoActivity edit = nextActivityWhenStarted(MemberEditInfoActivity.class);
        waitFor("the pass to edit", () -> screenText(edit).contains("Annual Pass Gold"));
        assertEquals("O310-1", edit.getIntent().getStringExtra(MemberEditInfoActivity.TICKET_CODE));
    }

    @Test
    public void chooseAnAvatarCharacter() throws Exception {
        logIn(PHONE);
        ChooseIpActivity.Companion.start(main(), "");
        ChooseIpActivity choose = nextActivity(ChooseIpActivity.class);
        RecyclerView grid = choose.findViewById(R.id.choose_head_recycler);
        waitFor("the characters", () -> grid.getAdapter().getItemCount() > 1);
        layOut(grid);
        assertEquals(List.of("Castle Guard", "Dragon", "Explorer"), texts(grid).subList(0, 3));
        assertFalse(choose.findViewById(R.id.choose_head_bottom).isEnabled());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(choose.findViewById(R.id.choose_head_bottom).isEnabled());
        choose.findViewById(R.id.choose_head_bottom).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("Dragon", VipInfoCache.INSTANCE.getCachedIpInfo().getIpName());
    }

    @Test
    public void memberCentreOfAMember() throws Exception {
        logIn(PHONE);
        paidPass("O400", 1);
        becomeMember("O400-1");
        MemberCenterNewActivity centre = open("torbetix://membercenter", MemberCenterNewActivity.class);
        waitFor("the member centre", () -> {
            layOut(centre.getWindow().getDecorView());
            return screenText(centre).contains("Level 1");
        });
        // the member's level and its benefits over the news
        assertTrue(screenText(centre).contains("Member all equity"));
    }

    @Test
    public void badgeWall() throws Exception {
        logIn(PHONE);
        BadgeHomeActivity badges = open("torbetix://badgeWall", BadgeHomeActivity.class);
        waitFor("the badges", () -> {
            layOut(badges.getWindow().getDecorView());
            return screenText(badges).contains("First Visit");
        });
        assertTrue(screenText(badges).contains("Passholder"));
        clickText(badges, "First Visit");
        // the tapped badge's detail page opens (and stays open)
        BadgeDetailActivity detail = nextActivity(BadgeDetailActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("b1", detail.getIntent().getStringExtra("badge_id"));
        assertFalse(detail.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wearAnEarnedBadge() throws Exception {
        logIn(PHONE);
        paidPass("O800", 1);
        becomeMember("O800-1");
        BadgeWearActivity wear = open("torbetix://badgeWearManagement", BadgeWearActivity.class);
        View root = wear.getWindow().getDecorView();
        waitFor("the earned badges", () -> {
            layOut(root);
            return screenText(wear).contains("Passholder");
        });
        assertTrue(screenText(wear), screenText(wear).contains("First Visit"));
        wear.findViewById(R.id.activity_badge_wear_manager).performClick();
        layOut(root);
        ((View) find(root, "Passholder").getParent()).findViewById(R.id.item_badge_home_img).performClick();
        wear.findViewById(R.id.activity_badge_wear_confirm).performClick();
        String uid = String.valueOf(((Map<String, Object>) BackendStub.state().table("accounts").get("86-" + PHONE)).get("uid"));
        waitFor("the worn badge", () -> BackendStub.state().table("badge_wear").get(uid) != null);
        assertEquals("b3", ((Map<String, Object>) BackendStub.state().table("badge_wear").get(uid)).get("First"));
    }

    @Test
    public void shareABadgePoster() throws Exception {
        logIn(PHONE);
        paidPass("O810", 1);
        becomeMember("O810-1");
        BadgeWearActivity wear = open("torbetix://badgeWearManagement", BadgeWearActivity.class);
        waitFor("the earned badges", () -> {
            layOut(wear.getWindow().getDecorView());
            return screenText(wear).contains("Passholder");
        });
        wear.findViewById(R.id.activity_badge_wear_share).performClick();
        waitFor("the share choices", () -> fragment(wear, BadgeDarkShareDialog.class) != null);
        fragment(wear, BadgeDarkShareDialog.class).requireView().findViewById(R.id.share_dialog_dark_poster).performClick();
        BadgeSharePosterActivity poster = nextActivityWhenStarted(BadgeSharePosterActivity.class);
        TextView achieved = poster.findViewById(R.id.view_badge_share_playbill_achievement);
        // the poster counts the two badges the member has earned
        waitFor("the earned badges on the poster", () -> "2".contentEquals(achieved.getText()));
        assertEquals(View.VISIBLE, achieved.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyACouponOfAnEarnedBadge() throws Exception {
        logIn(PHONE);
        paidPass("O830", 1);
        becomeMember("O830-1");
        BadgeHomeActivity badges = open("torbetix://badgeWall", BadgeHomeActivity.class);
        waitFor("the badges", () -> {
            layOut(badges.getWindow().getDecorView());
            return screenText(badges).contains("Passholder");
        });
        clickText(badges, "Passholder");
        BadgeDetailActivity detail = nextActivity(BadgeDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor("the badge's coupons", () -> {
            // the page loads its badge and shows its coupons a little later (timer posts)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            layOut(root);
            return screenText(detail).contains("Passholder Photo Print");
        });
        ((View) find(root, "Passholder Snack Voucher").getParent().getParent()).findViewById(R.id.item_badge_coupon_receive).performClick();
        BadgeBuyCouponDetailActivity buy = nextActivity(BadgeBuyCouponDetailActivity.class);
        waitFor("the coupon detail", () -> screenText(buy).contains("Usable at every snack kiosk"));
        assertTrue(screenText(buy), screenText(buy).contains("¥30.00"));
        // paying for no coupon is refused on the page
        View pay = buy.findViewById(R.id.badge_pay_coupon_detail_pay_sure);
        pay.performClick();
        assertEquals(buy.getString(R.string.error_price_tips), ShadowToast.getTextOfLatestToast());
        View add = buy.findViewById(R.id.badge_pay_coupon_detail_ticket_add);
        TextView total = buy.findViewById(R.id.badge_pay_coupon_detail_pay_total);
        add.performClick();
        waitFor("the price of one", () -> buy.getString(R.string.ticket_ticket_amount, "25.00").contentEquals(total.getText()));
        clickAgain(add);
        waitFor("the price of two", () -> buy.getString(R.string.ticket_ticket_amount, "50.00").contentEquals(total.getText()));
        assertEquals("2", ((TextView) buy.findViewById(R.id.badge_pay_coupon_detail_ticket_number)).getText().toString());
        clickAgain(pay);
        PaymentActivity payment = nextActivityWhenStarted(PaymentActivity.class);
        Map<String, Object> order = (Map<String, Object>) BackendStub.state().table("orders").get(payment.getIntent().getStringExtra("id"));
        // the order of two snack vouchers waits for its payment
        assertEquals("601", order.get("badge_coupon_id"));
        assertEquals(2, order.get("quantity"));
        assertEquals(Boolean.FALSE, order.get("paid"));
    }

    @Test
    public void badgeTasksFromTheWall() throws Exception {
        logIn(PHONE);
        paidPass("O820", 1);
        UrlRouter.INSTANCE.openUrl(main(), "torbetix://badgeWall", false);
        ActivityController<BadgeHomeActivity> wall = Robolectric.buildActivity(BadgeHomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor("the badges", () -> {
            layOut(wall.get().getWindow().getDecorView());
            return screenText(wall.get()).contains("First Visit");
        });
        // back on the wall (the wall reloads on each start), it offers the badges' tasks
        wall.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor("the task button", () -> wall.get().findViewById(R.id.view_badge_home_footer_task) != null);
        wall.get().findViewById(R.id.view_badge_home_footer_task).performClick();
        BadgeTaskActivity tasks = nextActivity(BadgeTaskActivity.class);
        waitFor("the tasks", () -> {
            layOut(tasks.getWindow().getDecorView());
            return screenText(tasks).contains("Regular");
        });
        // the badges still to earn, not the one earned by the paid pass
        assertTrue(screenText(tasks), screenText(tasks).contains("Passholder"));
        assertFalse(screenText(tasks), screenText(tasks).contains("First Visit"));
    }

    /** Takes the coupon of a privilege for a certified pass, as the privilege page's receive button does. */
    private static String receiveCoupon(String ticketCode, String rightId) throws Exception {
        ApiClient.getApi().receiveMemberCouponV2(new ReceiveCouponRequest(ticketCode, "sku-" + rightId, rightId)).execute();
        for (Object c : BackendStub.state().table("member_coupons").values()) {
            Map<?, ?> coupon = (Map<?, ?>) c;
            if (ticketCode.equals(coupon.get("ticketCode")) && rightId.equals(coupon.get("rightId"))) {
                return (String) coupon.get("uniqueCode");
            }
        }
        throw new AssertionError("no coupon of " + rightId);
    }

    private static String createTime(String code) {
        return (String) ((Map<?, ?>) BackendStub.state().table("member_coupons").get(code)).get("createTime");
    }

    @Test
    public void memberCouponDetails() throws Exception {
        logIn(PHONE);
        paidPass("O500", 1);
        becomeMember("O500-1");
        String dining = receiveCoupon("O500-1", "r2");
        String entry = receiveCoupon("O500-1", "r1");
        for (String[] c : new String[][] {{dining, "Dining discount"}, {entry, "Park entry"}}) {
            MemberCouponDetailActivity.Companion.startByCode(main(), c[0], createTime(c[0]));
            MemberCouponDetailActivity detail = nextActivity(MemberCouponDetailActivity.class);
            waitFor("the coupon " + c[0], () -> {
                layOut(detail.getWindow().getDecorView());
                return screenText(detail).contains(c[1]);
            });
            assertTrue(screenText(detail), screenText(detail).contains("Show the code at the counter."));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void memberCouponOfflineDetail() throws Exception {
        logIn(PHONE);
        paidPass("O510", 1);
        becomeMember("O510-1");
        String code = receiveCoupon("O510-1", "r4");
        CouponMemberListResponse.CouponModel model = new CouponMemberListResponse.CouponModel();
        model.setUniqueCode(code);
        model.setCreateTime(createTime(code));
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        MemberCouponDetailUnderLineActivity offline = Robolectric.buildActivity(MemberCouponDetailUnderLineActivity.class,
                new Intent(ctx(), MemberCouponDetailUnderLineActivity.class).putExtra("bundle", bundle)).setup().get();
        TextView number = offline.findViewById(R.id.qr_code_number);
        waitFor("the coupon's code", () -> code.contentEquals(number.getText()));
        assertEquals("Parking", ((TextView) offline.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.refresh_layout).getVisibility());
        // the coupon used at the counter: a refresh shows it used
        ((Map<String, Object>) BackendStub.state().table("member_coupons").get(code)).put("status", "USED");
        offline.findViewById(R.id.refresh_layout).performClick();
        waitFor("the used coupon", () -> offline.findViewById(R.id.refresh_layout).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.is_used).getVisibility());
    }

    @Test
    public void shareAVipPassPoster() throws Exception {
        TicketListResponse.VipRight entry = new TicketListResponse.VipRight();
        entry.content = "Unlimited park entry";
        TicketListResponse.VipRight dining = new TicketListResponse.VipRight();
        dining.content = "10% off dining";
        VIPShareActivity.Companion.start(main(), ShareDialog.ShareType.POSTER.name(), "", "Annual Pass Gold",
                new ArrayList<>(List.of("Gold")), "1299", new ArrayList<>(List.of(entry, dining)), "", null);
        VIPShareActivity share = nextActivity(VIPShareActivity.class);
        layOut(share.getWindow().getDecorView());
        // the poster shows the pass's title, label and price (read before it is drawn into the shared picture)
        List<String> shown = texts(share.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Annual Pass Gold", "Gold")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("1299")));
    }

    @Test
    public void joinMembershipFromTheBenefitsLink() throws Exception {
        logIn(PHONE);
        // not a member yet: the benefits link shows what membership brings
        UrlRouter.INSTANCE.openUrl(main(), "torbetix://memberBenefits", false);
        VipJoinMemberActivity join = nextActivityWhenStarted(VipJoinMemberActivity.class);
        waitFor("the membership introduction", () -> {
            ShadowLooper.idleMainLooper();
            layOut(join.getWindow().getDecorView());
            return screenText(join).contains("Passholder membership") && screenText(join).contains("Passholder preview night");
        });
        // the two member cards of the group, each with its join button, over the member news
        assertEquals(2, texts(join.getWindow().getDecorView()).stream().filter("Join"::equals).count());
        join.findViewById(R.id.btn_re_annual_pass).performClick();
        nextActivity(CertifiedMemberActivity.class);
    }

    @Test
    public void memberBenefitsOfAMember() throws Exception {
        logIn(PHONE);
        paidPass("O600", 1);
        becomeMember("O600-1");
        UrlRouter.INSTANCE.openUrl(main(), "torbetix://memberBenefits?rightId=r2", false);
        VipEquityActivity equity = nextActivityWhenStarted(VipEquityActivity.class);
        waitFor("the member's privileges", () -> {
            ShadowLooper.idleMainLooper();
            layOut(equity.getWindow().getDecorView());
            return screenText(equity).contains("Dining discount");
        });
        assertTrue(screenText(equity), screenText(equity).contains("Parking"));
    }

    @Test
    public void equityComparisonOfTheLevels() throws Exception {
        logIn(PHONE);
        EquityComparisonActivity compare = open("torbetix://memberBenefitsComparison", EquityComparisonActivity.class);
        waitFor("the privileges of the levels", () -> {
            ShadowLooper.idleMainLooper();
            layOut(compare.getWindow().getDecorView());
            return screenText(compare).contains("Dining discount");
        });
        List<String> shown = texts(compare.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Visitor", "Level 1", "Level 2", "Parking", "10% off", "Free")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void editTheInformationOfAPass() throws Exception {
        logIn(PHONE);
        paidPass("O700", 1);
        becomeMember("O700-1");
        MemberEditInfoActivity.Companion.start(main(), MemberEditInfoActivity.MEMBER_EDIT_TYPE, "O700-1", false, "");
        MemberEditInfoActivity edit = nextActivity(MemberEditInfoActivity.class);
        waitFor("the pass", () -> screenText(edit).contains("Annual Pass Gold"));
        ((EditText) edit.findViewById(R.id.member_info_name)).setText("Ada Lovelace");
        // no birthday chosen yet: nothing is saved
        edit.findViewById(R.id.member_edit_submit).performClick();
        assertEquals(edit.getString(R.string.member_edit_birthday_tip), ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.member_info_birthday_ll).performClick();
        waitFor("the birthday picker", () -> fragment(edit, BirthdayDialog.class) != null);
        fragment(edit, BirthdayDialog.class).requireView().findViewById(R.id.sure).performClick();
        clickAgain(edit.findViewById(R.id.member_edit_submit));
        // a first birthday is confirmed before it is saved
        waitFor("the confirm dialog", () -> fragment(edit, CommonDialog.class) != null);
        fragment(edit, CommonDialog.class).requireView().findViewById(R.id.tv_submit).performClick();
        Map<String, Object> card = (Map<String, Object>) BackendStub.state().table("member_cards").get("O700-1");
        waitFor("the saved information", () -> card.get("info") != null);
        Map<String, Object> info = (Map<String, Object>) card.get("info");
        assertEquals("Ada Lovelace", info.get("name"));
        assertFalse(((String) info.get("birth_date")).isEmpty());
    }

    @Test
    public void readMemberNews() throws Exception {
        logIn(PHONE);
        for (String[] n : new String[][] {{"n1", "Members visit the new area first"}, {"n2", "A gift in the park in your birthday month"}}) {
            MemberNewsDetailActivity.Companion.start(main(), n[0], "News", false);
            MemberNewsDetailActivity news = nextActivity(MemberNewsDetailActivity.class);
            waitFor("the news " + n[0], () -> {
                layOut(news.getWindow().getDecorView());
                return screenText(news).contains(n[1]);
            });
        }
    }

    @Test
    public void membershipExplained() throws Exception {
        logIn(PHONE);
        MemberExplainActivity.Companion.start(main());
        MemberExplainActivity explain = nextActivity(MemberExplainActivity.class);
        waitFor("the explanation", () -> {
            layOut(explain.getWindow().getDecorView());
            return screenText(explain).contains("Passholder privileges");
        });
        assertTrue(screenText(explain), screenText(explain).contains("Dining discount: 10% off"));
        explain.findViewById(R.id.auth_button).performClick();
        nextActivity(CertifiedMemberActivity.class);
    }

    /**
     * VIP information (torbetix://personprofile): the member's saved information loads; while the
     * required birthday is empty the form can't be saved; a birthday chosen, it is saved at the stand-in.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void vipInformationOfAMember() throws Exception {
        logIn(PHONE);
        Object[] saved = new Object[1];
        ApiClient.getApi().editMemberInfo(new com.torbetix.app.vip.bean.VipInfoRequest("APP", "Ada Lovelace", "", 2,
                "China", "China", "86", "Beijing", "Beijing", "11", "Haidian", "Haidian", "1108",
                null, null, null, null, null, 0L, new ArrayList<>())).observeForever(r -> saved[0] = r);
        waitFor("the information saved before", () -> saved[0] != null);
        com.torbetix.app.vip.VipInfoActivity info = open("torbetix://personprofile", com.torbetix.app.vip.VipInfoActivity.class);
        waitFor("the information", () -> screenText(info).contains("China  Beijing  Haidian"));
        assertTrue(screenText(info).contains(info.getString(R.string.setting_nv)));
        // the birthday, required, is not given yet: the form can't be saved
        assertFalse(info.findViewById(R.id.tv_sure).isClickable());
        info.findViewById(R.id.setting_birthday).performClick();
        waitFor("the edit tip", () -> fragment(info, CommonDialog.class) != null);
        fragment(info, CommonDialog.class).requireView().findViewById(R.id.tv_submit).performClick();
        waitFor("the birthday picker", () -> fragment(info, BirthdayDialog.class) != null);
        fragment(info, BirthdayDialog.class).requireView().findViewById(R.id.sure).performClick();
        assertTrue(info.findViewById(R.id.tv_sure).isClickable());
        info.findViewById(R.id.tv_sure).performClick();
        nextActivityWhenStarted(MemberCenterNewActivity.class);
        com.google.gson.JsonObject held = (com.google.gson.JsonObject) BackendStub.state().table("member_info").values().iterator().next();
        assertEquals("Ada Lovelace", held.get("name").getAsString());
        assertFalse(held.get("birthday").getAsString().isEmpty());
        assertEquals(2, held.get("gender").getAsInt());
    }

    /**
     * Refund products of a VIP order (ChooseVipProductActivity; nothing in the app starts it, so it
     * is started with the extras it reads): confirm refused while nothing is chosen; both tickets
     * chosen, the price shows and confirm refunds them.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void chooseTheProductsOfAVipRefund() throws Exception {
        logIn(PHONE);
        com.torbetix.app.order.edit.model.OrderRequest request = new com.torbetix.app.order.edit.model.OrderRequest();
        request.ticket_id = "park-1";
        request.visit_start_time = java.time.LocalDate.now().plusDays(7).toString();
        request.user_info = new com.torbetix.app.order.edit.model.OrderRequest.UserInfo();
        request.user_info.name = "Li Lei";
        request.user_info.phone = PHONE;
        com.torbetix.app.order.edit.model.OrderRequest.OrderDetailData line = new com.torbetix.app.order.edit.model.OrderRequest.OrderDetailData();
        line.id = "park-1-adult";
        line.name = "Adult";
        line.quantity = "2";
        request.ticket = new ArrayList<>(List.of(line));
        Object[] placed = new Object[1];
        ApiClient.getApi().submitOrder(request).observeForever(r -> placed[0] = r);
        waitFor("the order", () -> placed[0] != null);
        String id = ((com.tencent.wltsdk.base.network.ApiSuccessResponse<com.torbetix.app.order.edit.model.OrderResponse>) placed[0]).getBody().getData().getData();
        Map<String, Object> order = (Map<String, Object>) BackendStub.state().table("orders").get(id);
        order.put("paid", Boolean.TRUE);
        com.torbetix.app.order.refund.ChooseVipProductActivity.Companion.start(main(), id, id, "Plan change", new ArrayList<>(), "");
        com.torbetix.app.order.refund.ChooseVipProductActivity choose = nextActivity(com.torbetix.app.order.refund.ChooseVipProductActivity.class);
        RecyclerView list = choose.findViewById(R.id.productView);
        waitFor("the tickets", () -> list.getChildCount() == 2);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Guest 1", "Guest 2")));
        // nothing chosen: confirm is off and does nothing
        assertFalse(choose.findViewById(R.id.ticket_sure).isClickable());
        choose.findViewById(R.id.ticket_sure).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView total = choose.findViewById(R.id.ticket_total);
        for (int row = 0; row < 2; row++) {
            String before = total.getText().toString();
            list.getChildAt(row).findViewById(R.id.item_ticket_choose).performClick();
            waitFor("the price", () -> !before.contentEquals(total.getText()));
        }
        assertTrue(total.getText().toString().contains("798.00"));
        assertTrue("nothing refunded yet", ((List<?>) order.getOrDefault("refunded", List.of())).isEmpty());
        choose.findViewById(R.id.ticket_sure).performClick();
        nextActivityWhenStarted(com.torbetix.app.order.refund.RefundResultSuccessActivity.class);
        assertEquals(2, ((List<?>) order.get("refunded")).size());
        assertEquals("Plan change", order.get("refund_reason"));
    }

    /**
     * Exclusives by level (torbetix://exclusive): a visitor is offered to join; a member sees the
     * products of the own level at member prices, and chosen, the tab of the member's pass shows its own.
     */
    @Test
    public void exclusivesByLevel() throws Exception {
        logIn(PHONE);
        UrlRouter.INSTANCE.openUrl(main(), "torbetix://exclusive", false);
        nextActivityWhenStarted(VipJoinMemberActivity.class);
        paidPass("O900", 1);
        becomeMember("O900-1");
        UrlRouter.INSTANCE.openUrl(main(), "torbetix://exclusive", false);
        MemberLevelExclusiveActivity exclusive = nextActivityWhenStarted(MemberLevelExclusiveActivity.class);
        ViewPager pager = exclusive.findViewById(R.id.view_pager);
        RecyclerView tabs = exclusive.findViewById(R.id.tab_layout);
        waitFor("the level's exclusives", () -> {
            layOut(exclusive.getWindow().getDecorView());
            return pager.getAdapter() != null && texts(page(pager, 0)).contains("2-Day ticket");
        });
        assertEquals(List.of("Level 1", exclusive.getString(R.string.member_cardholder)), texts(tabs));
        assertTrue(texts(page(pager, 0)).toString(), texts(page(pager, 0)).containsAll(List.of("Park tickets", "1-Day ticket", "UEP_SIN_JW ticket")));
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor("the pass's exclusives", () -> {
            layOut(exclusive.getWindow().getDecorView());
            return texts(page(pager, 1)).containsAll(List.of("Express passes", "UEP_SIN_JW ticket"));
        });
    }

    private static View page(ViewPager pager, int position) {
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).requireView();
    }
}
