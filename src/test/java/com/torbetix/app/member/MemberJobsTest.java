/*
 * Drives the member area of the app under Robolectric the way a user would, starting from the mine
 * tab of MainActivity and moving screen by screen with the tap, wait and find helpers from
 * JobTest. Setup writes straight into BackendStub's in-memory tables and calls the API client,
 * waiting on each LiveData result, so every test starts from a known account, order and card
 * state. Assertions then read both the text on screen and the rows the app wrote back to those
 * tables. member must run before memberCentre or badgeWall, because the member's picture and badge
 * entry only show for a signed-in account with certified passes.
 */
package com.torbetix.app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.badge.BadgeBuyCouponDetailActivity;
import com.torbetix.app.badge.BadgeDetailActivity;
import com.torbetix.app.badge.BadgeHomeActivity;
import com.torbetix.app.badge.BadgeSharePosterActivity;
import com.torbetix.app.badge.BadgeTaskActivity;
import com.torbetix.app.badge.BadgeWearActivity;
import com.torbetix.app.badge.dialog.BadgeDarkShareDialog;
import com.torbetix.app.member.model.MemberCertifiedRequest;
import com.torbetix.app.member.widget.MemberAvailableOrderDialog;
import com.torbetix.app.member.widget.dialog.NoBirthDialog;
import com.torbetix.app.memberCenter.MemberCenterNewActivity;
import com.torbetix.app.memberCenter.MemberLevelExclusiveActivity;
import com.torbetix.app.order.pay.PaymentActivity;
import com.torbetix.app.setting.widget.BirthdayDialog;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.vip.ChooseIpActivity;
import com.torbetix.app.vip.EquityComparisonActivity;
import com.torbetix.app.vip.VipEquityActivity;
import com.torbetix.app.vip.VipInfoActivity;
import com.torbetix.app.vip.VipJoinMemberActivity;
import com.torbetix.app.widget.CommonDialog;
import com.torbetix.app.coupon.MemberCouponDetailActivity;
import com.torbetix.app.order.detail.CouponOrderDetailActivity;
import com.torbetix.app.orders.OrdersJobsTest;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.share.activity.VIPShareActivity;
import com.torbetix.app.ticket.TicketListActivity;
import com.torbetix.app.ticket.VipTicketDetailActivity;
import com.torbetix.app.tickets.TicketsJobsTest;

/**
 * The member area's jobs, each from the mine tab as a returning user goes: the member
 * centre and its privileges, certification, the pass information and news, member coupons, VIP
 * join/information/benefits, badges and the favourite character.
 */
public class MemberJobsTest extends JobTest {

    /**
     * The account every test signs in with. The accounts table is keyed by "86-" followed by this
     * value, and paidPass and wearAnEarnedBadge build the same key to read the account's uid.
     */
    private static final String PHONE = "13800000001";

    /** A paid pass order of the user (the payment stand-in answers unpaid: the test pays it). */
    @SuppressWarnings("unchecked")
    private static void paidPass(String orderId, int quantity) {
        // Reads the signed-in account's row, so logIn must have run first; otherwise account is
        // null and the get on the next lines throws a NullPointerException.
        Map<String, Object> account = (Map<String, Object>) BackendStub.state().table("accounts").get("86-" + PHONE);
        Map<String, Object> order = new java.util.LinkedHashMap<>();
        order.put("uid", account.get("uid"));
        order.put("order_id", orderId);
        order.put("ticket_name", "Annual Pass Gold");
        order.put("ticket_type", "Annual Pass");
        // The number of passes on the order; member then certifies ticket codes from orderId-1 up
        // to orderId-quantity.
        order.put("quantity", quantity);
        // Set to paid directly, so the order counts as paid without going through the payment
        // screen.
        order.put("paid", Boolean.TRUE);
        // Keyed by the order id, so a second call with the same id replaces the earlier order.
        BackendStub.state().table("orders").put(orderId, order);
    }

    /** A member: signed in, a paid pass order, its tickets certified (as the certification screen submits them). */
    private static void member(String orderId, int passes) throws Exception {
        // Signing in comes first because paidPass looks up the account that logIn leaves in the
        // accounts table.
        logIn(PHONE);
        paidPass(orderId, passes);
        // One card per pass, with codes numbered from 1, and a count of 0 certifies nothing. For
        // example, member("O320", 2) creates cards O320-1 and O320-2, which allPrivilegesByPass
        // later reads as "Pass O320-1" and "Pass O320-2".
        for (int i = 1; i <= passes; i++) {
            MemberCertifiedRequest request = new MemberCertifiedRequest();
            request.auth_mode = "0";
            request.order_id = orderId;
            request.ticket_code = orderId + "-" + i;
            request.is_me = "1";
            // A one-element array lets the lambda store the response, since a lambda may only
            // capture effectively final locals.
            Object[] done = new Object[1];
            // observeForever needs no lifecycle owner, so the response arrives without any screen
            // being open.
            ApiClient.getApi().createMemberCard(request).observeForever(r -> done[0] = r);
            // The loop waits for each card before requesting the next, so cards are created one at
            // a time in code order.
            waitFor("the certified pass", () -> done[0] != null);
        }
    }

    /** The returning user opens the app and its mine tab. */
    private static MainActivity mineTab() {
        MainActivity main = openApp();
        // The "Me" label is searched only inside the navigation bar, so a "Me" elsewhere on the
        // main screen is not tapped by mistake.
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        return main;
    }

    /** A member's own picture on the mine tab opens the member centre; it shows once its parts are in. */
    private static MemberCenterNewActivity memberCentre() {
        MainActivity main = mineTab();
        View picture = main.findViewById(R.id.ly_thatperson);
        // The picture shows only after the mine tab has loaded the member's data; tapping before
        // then would hit nothing.
        waitShown("the member's picture", picture::isShown);
        tap(picture);
        MemberCenterNewActivity centre = nextActivityWhenStarted(MemberCenterNewActivity.class);
        // Seeing the news headline shows the centre's parts have loaded, so the tests can read the
        // whole screen from this point on.
        awaitText(centre, "Latest passholder news");
        return centre;
    }

    /**
     * Waits until the screen shows something and a fragment of the given type has a view, then
     * returns it. The tests use it for dialogs that open a moment after a tap.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        waitFor(type.getSimpleName(), () -> shown(activity) != null && find(activity, type) != null);
        return find(activity, type);
    }

    /**
     * Returns the first fragment of the type held by the activity's support fragment manager that
     * has a view, or null. Only the manager's own fragments are checked, not their child
     * fragments.
     */
    private static <F extends Fragment> F find(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment with no view is not on screen, so it is skipped even if its type matches.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The row of a list on the screen that shows the words (the same words may stand outside lists too). */
    private static View row(Activity screen, String words) {
        // Collects every visible TextView whose whole text equals the words and that sits
        // somewhere under a RecyclerView, then returns the first one in tree order. This way a
        // list row is tapped rather than a heading with the same text.
        List<View> found = new ArrayList<>();
        collectRows(screen.getWindow().getDecorView(), words, false, found);
        // An empty result fails the test, and the message includes the screen's text to show what
        // was there instead.
        assertFalse("no row shows " + words + "; the screen shows: " + screenText(screen), found.isEmpty());
        return found.get(0);
    }

    /**
     * Walks the view tree depth first. inList turns true below any RecyclerView and stays true for
     * all of its descendants, however deep.
     */
    private static void collectRows(View view, String words, boolean inList, List<View> found) {
        // A view that is invisible or gone is skipped along with everything under it, since
        // nothing under it can be seen or tapped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // contentEquals compares the full text character by character, plain or styled, so "First
        // Visit" does not match "First Visit badge".
        if (inList && view instanceof TextView && words.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectRows(((android.view.ViewGroup) view).getChildAt(i), words, inList || view instanceof RecyclerView, found);
            }
        }
    }

    /** The texts the screen shows level with the words (a row of a table read across), left to right. */
    private static List<String> lineOf(Activity screen, String words) {
        // The rectangle of the first text showing the words sets the row's height; its vertical
        // centre is the line that is read across.
        android.graphics.Rect at = new android.graphics.Rect();
        findText(screen, words).getGlobalVisibleRect(at);
        // A TreeMap keyed by each text's left edge returns the texts in left-to-right order. If
        // two texts share a left edge, only the one visited later is kept.
        java.util.TreeMap<Integer, String> line = new java.util.TreeMap<>();
        // In compareTheLevels, the line through the centre of "Dining discount" crosses the name
        // and the three level columns, giving the name, "-", "10% off" and "10% off" in that
        // order.
        collectLine(screen.getWindow().getDecorView(), at.centerY(), line);
        return new ArrayList<>(line.values());
    }

    private static void collectLine(View view, int y, java.util.TreeMap<Integer, String> line) {
        android.graphics.Rect seen = new android.graphics.Rect();
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A text is taken only if it is not empty, at least partly on screen (getGlobalVisibleRect
        // returns true), and its box contains y, counting the top edge but not the bottom. Columns
        // scrolled out of sight are left out.
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.getGlobalVisibleRect(seen)
                && seen.top <= y && y < seen.bottom) {
            line.put(seen.left, ((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectLine(((android.view.ViewGroup) view).getChildAt(i), y, line);
            }
        }
    }

    /**
     * Returns the row under the key in the named backend table, or null if there is none; the cast
     * to a map is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> table(String name, String key) {
        return (Map<String, Object>) BackendStub.state().table(name).get(key);
    }

    /**
     * String.valueOf turns "no toast yet" (null) into the string "null", so assertEquals still
     * compares two strings.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // ---- the member centre ----

    @Test
    public void memberCentreShowsTheLevelBenefitsPassesAndNews() throws Exception {
        // Two certified passes, so the centre has passes to list under "My passes".
        member("O400", 2);
        MemberCenterNewActivity centre = memberCentre();
        String shown = shown(centre);
        // Each part is looked for anywhere in the screen's text, not at a particular place.
        for (String part : List.of("User1", "Level 1", "All benefits", "Dining discount", "My passes", "Annual Pass",
                "Passholder exclusives", "Exclusives of your level")) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        screenshot();
        // The news bodies are found on the centre itself, without opening any news item.
        findText(centre, "Members visit the new area first");
        findText(centre, "A gift in the park in your birthday month");
    }

    /** A member's card on the mine tab shows the newest passholder news; it opens. */
    @Test
    public void newsOnTheMineTabsMemberCard() throws Exception {
        member("O420", 1);
        MainActivity main = mineTab();
        // The mine tab's member card shows the headline only once the member data has loaded, so
        // the test waits for it before tapping.
        awaitText(main, "Passholder preview night");
        tap(main.findViewById(R.id.into_news));
        MemberNewsDetailActivity news = nextActivityWhenStarted(MemberNewsDetailActivity.class);
        awaitText(news, "Members visit the new area first");
        screenshot();
    }

    /** The member card opens the passholder centre; its first privilege lists all privileges, a page a pass. */
    @Test
    public void allPrivilegesByPass() throws Exception {
        member("O320", 2);
        MainActivity main = mineTab();
        awaitText(main, "Passholder preview night");
        tap(main.findViewById(R.id.into_member));
        MemberCenterActivity centre = nextActivityWhenStarted(MemberCenterActivity.class);
        // The privilege list lives in the centre's header view, so it is found there and not in
        // the activity's layout.
        RecyclerView rights = centre.getHeadView().findViewById(R.id.privilege_recycler_view);
        // layOut forces a layout pass so the RecyclerView creates its item views. Without it,
        // getChildCount can stay 0 and the wait would not end.
        waitShown("the privileges of the pass", () -> { layOut(centre); return rights.getChildCount() > 0; });
        tap(rights.getChildAt(0));
        MemberAllPrivilegeActivity all = nextActivityWhenStarted(MemberAllPrivilegeActivity.class);
        // Seeing the second pass's tab confirms that each of the two passes got its own page.
        awaitText(all, "Pass O320-2");
        assertTrue(shown(all), shown(all).contains("Pass O320-1") && shown(all).contains("All privileges"));
        // the dining discount (third privilege) shows its coupon on the pass's page; then on the second pass's page
        tap(((RecyclerView) all.findViewById(R.id.view_privilege_list)).getChildAt(2));
        // Tapping the third item (index 2) of the privilege list shows the dining discount's
        // coupon on the first pass's page.
        awaitText(all, "Dining discount: 10% off");
        tapText(all, "Pass O320-2");
        // Tapping the second pass's tab moves the pager to index 1, because page indexes start at
        // 0.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) all.findViewById(R.id.view_pager)).getCurrentItem());
        awaitText(all, "Dining discount: 10% off");
        screenshot();
    }

    // ---- privileges ----

    @Test
    public void privilegeOfAPassFromTheCentre() throws Exception {
        member("O300", 1);
        MemberCenterNewActivity centre = memberCentre();
        // Tapping the privilege text on the centre opens that privilege for the member's single
        // pass, O300-1.
        tapText(centre, "Dining discount: 10% off");
        MemberPrivilegeActivity privilege = nextActivityWhenStarted(MemberPrivilegeActivity.class);
        awaitText(privilege, "Pass O300-1");
        awaitText(privilege, "10% off");
        screenshot();
    }

    @Test
    public void exclusivesOfTheMembersLevel() throws Exception {
        member("O900", 1);
        MemberCenterNewActivity centre = memberCentre();
        tapText(centre, "Exclusives of your level");
        MemberLevelExclusiveActivity exclusive = nextActivityWhenStarted(MemberLevelExclusiveActivity.class);
        // Both park tickets of the level are listed on the first tab.
        awaitText(exclusive, "Park ticket 2");
        assertTrue(shown(exclusive), shown(exclusive).contains("Park ticket 1"));
        // The tab is searched only inside the tab layout, since "Passholder" also appears
        // elsewhere on the screen.
        tapText(exclusive.findViewById(R.id.tab_layout), "Passholder");
        awaitText(exclusive, "Express passes");
        screenshot();
    }

    @Test
    public void compareTheLevels() throws Exception {
        member("O910", 1);
        MemberCenterNewActivity centre = memberCentre();
        tapText(centre, "All benefits");
        EquityComparisonActivity compare = nextActivityWhenStarted(EquityComparisonActivity.class);
        awaitText(compare, "Dining discount");
        // read across the table: each level's column beside the privileges' names
        assertEquals(List.of("Visitor", "Level 1", "Level 2"), lineOf(compare, "Visitor"));
        // The first entry is the privilege name; then comes one entry per column in header order.
        // "-" means the level lacks the privilege, so visitors get no discount while both levels
        // get 10% off.
        assertEquals(List.of("Dining discount", "-", "10% off", "10% off"), lineOf(compare, "Dining discount"));
        // Only Level 1 has the birthday gift.
        assertEquals(List.of("Birthday gift", "-", "Once a year", "-"), lineOf(compare, "Birthday gift"));
        screenshot();
    }

    // ---- certification ----

    @Test
    public void certifyAPassOfTheOwnOrder() throws Exception {
        logIn(PHONE);
        // A paid order with no card yet, so the account is not a member at this point.
        paidPass("O200", 2);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.atv_join));
        VipJoinMemberActivity join = nextActivityWhenStarted(VipJoinMemberActivity.class);
        awaitText(join, "Passholder membership");
        tapText(join, "Certify a pass");
        CertifiedMemberActivity certify = nextActivity(CertifiedMemberActivity.class);
        // nothing chosen: nothing is certified
        tap(certify.findViewById(R.id.certified_member_submit));
        // The expected toast is read from the app's string resource, so the check follows the
        // resource's wording.
        assertEquals(certify.getString(R.string.member_order_choose), toast());
        tap(certify.findViewById(R.id.account_order_id_ll));
        // The order picker is a dialog fragment, and the order number is tapped inside its view.
        tapText(fragment(certify, MemberAvailableOrderDialog.class).requireView(), "O200");
        // Choosing Guest 2 picks the order's second ticket, which is why the card later appears
        // under O200-2.
        tapText(certify, "Guest 2");
        // The agreement box is ticked before submitting.
        tap(certify.findViewById(R.id.certified_member_protocol_choose_flag));
        tap(certify.findViewById(R.id.certified_member_submit));
        // the pass is certified for this account once confirmed
        tap(fragment(certify, CommonDialog.class).requireView().findViewById(R.id.tv_submit));
        MemberEditInfoActivity edit = nextActivityWhenStarted(MemberEditInfoActivity.class);
        // Cards are stored under their ticket code, so the key shows exactly which pass was
        // certified.
        waitFor("the certified pass", () -> BackendStub.state().table("member_cards").containsKey("O200-2"));
        awaitText(edit, "Certified as a passholder");
        awaitText(edit, "Annual Pass Gold");
        screenshot();
    }

    @Test
    public void certifyAPassOfAnotherAccount() throws Exception {
        logIn(PHONE);
        paidPass("O210", 2);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.atv_join));
        VipJoinMemberActivity join = nextActivityWhenStarted(VipJoinMemberActivity.class);
        awaitText(join, "Passholder membership");
        tapText(join, "Certify a pass");
        CertifiedMemberActivity certify = nextActivity(CertifiedMemberActivity.class);
        // Switches to the tab for certifying by order number and ID number rather than the
        // account's own orders.
        tap(certify.findViewById(R.id.certified_non_account_tab));
        // no order number or ID number: nothing is looked up
        tap(certify.findViewById(R.id.certified_member_submit));
        // With both fields empty, the same "choose an order" toast appears as on the own-account
        // tab.
        assertEquals(certify.getString(R.string.member_order_choose), toast());
        type(certify.findViewById(R.id.non_account_order_id_et), "O210");
        type(certify.findViewById(R.id.non_account_card_num_et), "110101199001011234");
        tap(certify.findViewById(R.id.certified_member_submit));
        // After the lookup, the order's guests are listed on their own screen.
        NonAccountCertifiedActivity guests = nextActivityWhenStarted(NonAccountCertifiedActivity.class);
        awaitText(guests, "Guest 1");
        tap(guests.findViewById(R.id.non_account_certified_protocol_choose_flag));
        tap(guests.findViewById(R.id.non_account_certified_submit));
        tap(fragment(guests, CommonDialog.class).requireView().findViewById(R.id.tv_submit));
        // Guest 1 was chosen, so the card is stored under O210-1. Here the test waits for the card
        // before the edit screen opens.
        waitFor("the certified pass", () -> BackendStub.state().table("member_cards").containsKey("O210-1"));
        MemberEditInfoActivity edit = nextActivityWhenStarted(MemberEditInfoActivity.class);
        awaitText(edit, "Certified as a passholder");
        screenshot();
    }

    // ---- the information of a pass, the birthday gift, the news ----

    @Test
    public void editTheInformationOfAPass() throws Exception {
        member("O700", 2);
        MemberCenterNewActivity centre = memberCentre();
        tapText(centre, "Edit information");
        MemberEditInfoActivity edit = nextActivityWhenStarted(MemberEditInfoActivity.class);
        awaitText(edit, "Annual Pass Gold");
        // A name is typed first, so the birthday check below is the only thing that stops saving.
        type(edit.findViewById(R.id.member_info_name), "Ada Lovelace");
        // no birthday chosen yet: nothing is saved
        tap(edit.findViewById(R.id.member_edit_submit));
        // The birthday tip from resources is shown, and nothing is written to the card.
        assertEquals(edit.getString(R.string.member_edit_birthday_tip), toast());
        tap(edit.findViewById(R.id.member_info_birthday_ll));
        // Confirming the picker without changing it keeps the date it opened on.
        tap(fragment(edit, BirthdayDialog.class).requireView().findViewById(R.id.sure));
        tap(edit.findViewById(R.id.member_edit_submit));
        // a first birthday is confirmed before it is saved
        tap(fragment(edit, CommonDialog.class).requireView().findViewById(R.id.tv_submit));
        // The edit screen keeps the pass's ticket code in its intent, and that code is the key of
        // the card's row.
        String ticket = edit.getIntent().getStringExtra(MemberEditInfoActivity.TICKET_CODE);
        // The app writes the saved name and birthday under the card's "info" key.
        waitFor("the saved information", () -> table("member_cards", ticket).get("info") != null);
        @SuppressWarnings("unchecked")
        Map<String, Object> info = (Map<String, Object>) table("member_cards", ticket).get("info");
        assertEquals("Ada Lovelace", info.get("name"));
        // the day picked (the picker opens on today) is the day saved
        assertEquals(LocalDate.now().toString(), info.get("birth_date"));
        screenshot();
    }

    @Test
    public void birthdayGiftAsksForTheBirthday() throws Exception {
        member("O310", 1);
        MemberCenterNewActivity centre = memberCentre();
        // The birthday privilege is opened by its full label, which includes its frequency.
        tapText(centre, "Birthday gift: Once a year");
        MemberPrivilegeActivity privilege = nextActivityWhenStarted(MemberPrivilegeActivity.class);
        awaitText(privilege, "Pass O310-1");
        // The button label comes from the app's string resource.
        tapText(privilege, privilege.getString(R.string.coupon_receive_now));
        // no birthday saved for the pass: the popup offers to fill it in
        View popup = fragment(privilege, NoBirthDialog.class).requireView();
        // texts(popup) lists the popup's texts, so the message must be among them.
        assertTrue(texts(popup).toString(), texts(popup).contains("Fill in the passholder's birthday to take the birthday gift"));
        tap(popup.findViewById(R.id.sure_button));
        MemberEditInfoActivity edit = nextActivityWhenStarted(MemberEditInfoActivity.class);
        awaitText(edit, "Annual Pass Gold");
        // The popup opens the edit form for the same pass the privilege belongs to.
        assertEquals("O310-1", edit.getIntent().getStringExtra(MemberEditInfoActivity.TICKET_CODE));
        screenshot();
    }

    @Test
    public void readMemberNews() throws Exception {
        member("O410", 1);
        MemberCenterNewActivity centre = memberCentre();
        // Each pair is a headline on the centre and the body its news page shows.
        for (String[] n : new String[][] {{"Passholder preview night", "Members visit the new area first"},
                {"Birthday month gifts", "A gift in the park in your birthday month"}}) {
            tapText(centre, n[0]);
            MemberNewsDetailActivity news = nextActivityWhenStarted(MemberNewsDetailActivity.class);
            awaitText(news, n[1]);
            if (n[0].startsWith("Birthday")) {
                screenshot();
            }
            // Going back returns to the centre, so the next headline can be tapped there.
            pressBack(news);
        }
    }

    /** A non-member's card on the mine tab explains membership, and offers to certify a pass. */
    @Test
    public void membershipExplained() throws Exception {
        // Only signed in, with no pass order or card set up, so the mine tab shows the non-member
        // card.
        logIn(PHONE);
        MainActivity main = mineTab();
        awaitText(main, "Certify as a passholder");
        tapText(main, "Certify as a passholder");
        MemberExplainActivity explain = nextActivityWhenStarted(MemberExplainActivity.class);
        awaitText(explain, "Passholder privileges");
        assertTrue(shown(explain), shown(explain).contains("Dining discount: 10% off"));
        screenshot();
        // The explanation's button leads on to certification.
        tap(explain.findViewById(R.id.auth_button));
        nextActivityWhenStarted(CertifiedMemberActivity.class);
    }

    // ---- member coupons ----

    /**
     * A member's paid order of two coupons, bought as a member with a pass's right, lists its member coupons: each
     * opens its detail; once used at the counter, a coupon opens nothing.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void memberCouponOfACouponOrder() throws Exception {
        member("O450", 1);
        Object[] placed = new Object[1];
        ((androidx.lifecycle.LiveData<Object>) (androidx.lifecycle.LiveData) ApiClient.getApi().saveCouponOrder(
                new com.torbetix.app.couponmall.model.CouponChangeNumRequest("C1004", null, "2", null, 1, "1", "O450-1", null, null,
                        new ArrayList<>(), null, null, "APP"))).observeForever(r -> placed[0] = r);
        waitFor("the coupon order", () -> placed[0] != null);
        // The backend creates the order's id, so every order of coupon C1004 is found by scanning
        // and marked paid.
        for (Object o : BackendStub.state().table("orders").values()) {
            if ("C1004".equals(((Map<String, Object>) o).get("coupon_id"))) {
                ((Map<String, Object>) o).put("paid", Boolean.TRUE);
            }
        }
        // OrdersJobsTest.openFromMine opens the all-orders list from the mine tab and then the
        // order with this title.
        CouponOrderDetailActivity order = OrdersJobsTest.openFromMine(R.id.view_mine_order_all, "Cash coupon ¥50", CouponOrderDetailActivity.class);
        // Two member coupon rows, one for each coupon bought, must exist before the codes are
        // read.
        waitShown("the order's member coupons", () -> BackendStub.state().table("member_coupons").size() == 2);
        // The coupon codes are the table's keys; the first one is later marked used.
        List<String> codes = new ArrayList<>(BackendStub.state().table("member_coupons").keySet());
        awaitText(order, codes.get(0));
        tapText(order, codes.get(0));
        MemberCouponDetailActivity first = nextActivityWhenStarted(MemberCouponDetailActivity.class);
        awaitText(first, "Cash coupon ¥50");
        pressBack(first);
        // the first coupon, used at the counter since, opens nothing; the second opens its detail
        table("member_coupons", codes.get(0)).put("status", "USED");
        order = OrdersJobsTest.openFromMine(R.id.view_mine_order_all, "Cash coupon ¥50", CouponOrderDetailActivity.class);
        awaitText(order, "Used");
        tapText(order, codes.get(0));
        // peekNextStartedActivity returns null when no screen was started, so tapping the used
        // coupon opened nothing.
        assertEquals(null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tapText(order, codes.get(1));
        MemberCouponDetailActivity second = nextActivityWhenStarted(MemberCouponDetailActivity.class);
        awaitText(second, "Cash coupon ¥50");
        // The detail receives the coupon as the serializable extra "data", and its uniqueCode must
        // match the code tapped.
        assertEquals(codes.get(1), ((com.torbetix.app.coupon.model.CouponMemberListResponse.CouponModel)
                second.getIntent().getSerializableExtra("data")).uniqueCode);
        assertTrue(shown(second), shown(second).contains("Member coupon"));
        screenshot();
    }

    // ---- VIP join, benefits, information; the favourite character ----

    @Test
    public void joinMembershipFromTheMineTab() throws Exception {
        logIn(PHONE);
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.atv_join));
        VipJoinMemberActivity join = nextActivityWhenStarted(VipJoinMemberActivity.class);
        awaitText(join, "Passholder membership");
        // Both the membership and renewal parts must show before Join is tapped.
        awaitText(join, "Pass renewal");
        tapText(join, "Join");
        // no pass of this account yet: the certification offers to buy one
        CertifiedMemberActivity certify = nextActivity(CertifiedMemberActivity.class);
        // The account has no pass order, so certification offers to buy a pass.
        awaitText(certify, "Buy an annual pass");
        pressBack(certify);
        tapText(join, "Compare benefits");
        EquityComparisonActivity compare = nextActivity(EquityComparisonActivity.class);
        // The comparison screen offers the same purchase.
        assertTrue(shown(compare), shown(compare).contains("Buy an annual pass"));
        pressBack(compare);
        screenshot();
    }

    @Test
    public void benefitsOfTheMembersPass() throws Exception {
        member("O600", 1);
        MemberCenterNewActivity centre = memberCentre();
        // The tap is limited to the annual-pass banner because "Dining discount" also appears
        // elsewhere on the centre; tapping there opens a different page, as
        // aBenefitOpensOnItsOwnPage shows.
        tapText(centre.findViewById(R.id.vp_my_annual_banner), "Dining discount");
        VipEquityActivity equity = nextActivityWhenStarted(VipEquityActivity.class);
        awaitText(equity, "Take it now");
        assertTrue(shown(equity), shown(equity).contains("Park entry"));
        screenshot();
    }

    /**
     * VIP information from the member centre's avatar: the saved region loads; save stays off while
     * the required birthday is empty; the typed name and the picked birthday are saved, and the form
     * opened again shows them with the region kept.
     */
    @Test
    public void vipInformationSavesTheTypedNameAndBirthday() throws Exception {
        member("O620", 1);
        Object[] saved = new Object[1];
        // Saves information with a region before the form opens, so the form has a saved region to
        // load.
        ApiClient.getApi().editMemberInfo(new com.torbetix.app.vip.bean.VipInfoRequest("APP", "User1", "", 2,
                "中国", "China", "86", "北京", "beijing", "110000", "北京市", "beijingshi", "110100",
                null, null, null, null, null, 0L, new ArrayList<>())).observeForever(r -> saved[0] = r);
        waitFor("the information saved before", () -> saved[0] != null);
        MemberCenterNewActivity centre = memberCentre();
        // The avatar is inside the centre's header, so it is looked up there.
        tap(centre.findViewById(R.id.bhrv_member_center).findViewById(R.id.aiv_avatar));
        VipInfoActivity info = nextActivityWhenStarted(VipInfoActivity.class);
        // The saved region shows as its three names joined by two spaces.
        awaitText(info, "China  beijing  beijingshi");
        assertTrue(shown(info), shown(info).contains("Female"));
        type(info.findViewById(R.id.et_info), "Alan Turing");
        // the birthday, required, is not given yet: the form can't be saved
        assertFalse(info.findViewById(R.id.tv_sure).isClickable());
        tap(info.findViewById(R.id.setting_birthday));
        // A confirmation dialog comes before the birthday picker and is accepted first.
        tap(fragment(info, CommonDialog.class).requireView().findViewById(R.id.tv_submit));
        tap(fragment(info, BirthdayDialog.class).requireView().findViewById(R.id.sure));
        // The picker opens on today, so the birthday label then shows today's ISO date.
        assertEquals(LocalDate.now().toString(), ((TextView) info.findViewById(R.id.setting_birthday)).getText().toString());
        tap(info.findViewById(R.id.tv_sure));
        // The form closes itself after saving, so a finishing activity means the save response has
        // come back.
        waitFor("the saved information", info::isFinishing);
        // The first row of member_info, stored as a Gson JsonObject; the test reads the saved name
        // and birthday from it.
        com.google.gson.JsonObject held = (com.google.gson.JsonObject) BackendStub.state().table("member_info").values().iterator().next();
        assertEquals("Alan Turing", held.get("name").getAsString());
        assertEquals(LocalDate.now().toString(), held.get("birthday").getAsString());
        // the form opened again from the member centre it went back to: the saved name, the region kept
        tap(centre.findViewById(R.id.bhrv_member_center).findViewById(R.id.aiv_avatar));
        VipInfoActivity again = nextActivityWhenStarted(VipInfoActivity.class);
        awaitText(again, "China  beijing  beijingshi");
        assertEquals("Alan Turing", ((TextView) again.findViewById(R.id.et_info)).getText().toString());
        screenshot();
    }

    /** A VIP tour, reached by a link to the VIP tours, shares its poster: name and price drawn on it. */
    @Test
    public void shareAVipTourPoster() throws Exception {
        // No sign-in is needed; the VIP tours are reached by link.
        openApp();
        // The deep link opens the VIP tour list.
        TicketsJobsTest.openLink("torbetix://vipCardList");
        TicketListActivity vips = nextActivityWhenStarted(TicketListActivity.class);
        // TicketsJobsTest.open taps the list item and waits for its detail screen.
        VipTicketDetailActivity vip = TicketsJobsTest.open(vips, "VIP tour 1", VipTicketDetailActivity.class, "VIP tour 1");
        tap(vip.findViewById(R.id.share_view));
        waitFor("the share dialog", () -> find(vip, ShareDialog.class) != null);
        tap(find(vip, ShareDialog.class).requireView().findViewById(R.id.poster));
        VIPShareActivity poster = nextActivity(VIPShareActivity.class);
        // The poster image appears only after it has been drawn, so the test waits for it before
        // checking the title.
        waitShown("the VIP poster", () -> ((android.widget.ImageView) poster.findViewById(R.id.share_image)).getDrawable() != null);
        assertEquals("VIP tour 1", ((TextView) poster.findViewById(R.id.vip_share_title)).getText().toString());
        screenshot();
    }

    @Test
    public void chooseAFavouriteCharacter() throws Exception {
        member("O630", 1);
        MemberCenterNewActivity centre = memberCentre();
        tap(centre.findViewById(R.id.bhrv_member_center).findViewById(R.id.aiv_avatar));
        VipInfoActivity info = nextActivityWhenStarted(VipInfoActivity.class);
        // Two rounds: the second choice replaces the first, and the information screen shows each
        // one in turn.
        for (String character : new String[] {"Dragon", "Explorer"}) {
            tap(info.findViewById(R.id.setting_likeIp));
            ChooseIpActivity choose = nextActivityWhenStarted(ChooseIpActivity.class);
            awaitText(choose, character);
            // The confirm button stays disabled until a character has been tapped.
            assertFalse(choose.findViewById(R.id.choose_head_bottom).isEnabled());
            tapText(choose, character);
            tap(choose.findViewById(R.id.choose_head_bottom));
            // Confirming closes the chooser straight away.
            assertTrue(choose.isFinishing());
            awaitText(info, character);
        }
        screenshot();
    }

    // ---- badges ----

    /** A member's badge on the mine tab opens the badge wall. */
    private static BadgeHomeActivity badgeWall() {
        MainActivity main = mineTab();
        // The mine tab's first badge image is the entry to the badge wall; it shows only once the
        // member's badges have loaded.
        View badge = main.findViewById(R.id.aiv_my_badge1);
        waitShown("the badge entry", badge::isShown);
        tap(badge);
        BadgeHomeActivity wall = nextActivityWhenStarted(BadgeHomeActivity.class);
        // A badge name on the wall shows its list has loaded.
        awaitText(wall, "First Visit");
        return wall;
    }

    @Test
    public void badgeWallOpensABadge() throws Exception {
        member("O850", 1);
        BadgeHomeActivity wall = badgeWall();
        assertTrue(shown(wall), shown(wall).contains("Passholder"));
        tap(row(wall, "First Visit"));
        BadgeDetailActivity detail = nextActivityWhenStarted(BadgeDetailActivity.class);
        awaitText(detail, "First Visit");
        // The detail is opened for the badge id carried in its intent.
        assertEquals("b1", detail.getIntent().getStringExtra("badge_id"));
        screenshot();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wearAnEarnedBadge() throws Exception {
        member("O800", 1);
        BadgeHomeActivity wall = badgeWall();
        // the wall asks for the member's badge count a moment after it opens; the wear button waits for it
        waitShown("the badge count", () -> wall.badgeCount != null);
        tapText(wall, "Wear badges");
        BadgeWearActivity wear = nextActivityWhenStarted(BadgeWearActivity.class);
        awaitText(wear, "Passholder");
        // The manager button is tapped before a badge can be picked.
        tap(wear.findViewById(R.id.activity_badge_wear_manager));
        // The badge image sits in the same parent as its "Passholder" label, so it is found
        // through that parent.
        tap(((View) findText(wear, "Passholder").getParent()).findViewById(R.id.item_badge_home_img));
        tap(wear.findViewById(R.id.activity_badge_wear_confirm));
        // The badge_wear table is keyed by the account's uid as a string.
        String uid = String.valueOf(table("accounts", "86-" + PHONE).get("uid"));
        waitFor("the worn badge", () -> BackendStub.state().table("badge_wear").get(uid) != null);
        // After confirming, the "First" slot holds badge b3.
        assertEquals("b3", ((Map<String, Object>) BackendStub.state().table("badge_wear").get(uid)).get("First"));
        screenshot();
    }

    @Test
    public void shareABadgePoster() throws Exception {
        member("O810", 1);
        BadgeHomeActivity wall = badgeWall();
        // the wall asks for the member's badge count a moment after it opens; the wear button waits for it
        waitShown("the badge count", () -> wall.badgeCount != null);
        tapText(wall, "Wear badges");
        BadgeWearActivity wear = nextActivityWhenStarted(BadgeWearActivity.class);
        awaitText(wear, "Passholder");
        tap(wear.findViewById(R.id.activity_badge_wear_share));
        // The dark share dialog's poster option opens the poster screen.
        tap(fragment(wear, BadgeDarkShareDialog.class).requireView().findViewById(R.id.share_dialog_dark_poster));
        BadgeSharePosterActivity poster = nextActivityWhenStarted(BadgeSharePosterActivity.class);
        TextView achieved = poster.findViewById(R.id.view_badge_share_playbill_achievement);
        // the poster counts the two badges the member has earned
        waitFor("the earned badges on the poster", () -> "2".contentEquals(achieved.getText()));
        screenshot();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyACouponOfAnEarnedBadge() throws Exception {
        member("O830", 1);
        BadgeHomeActivity wall = badgeWall();
        // The earned "Passholder" badge row on the wall opens its detail.
        tap(row(wall, "Passholder"));
        BadgeDetailActivity detail = nextActivityWhenStarted(BadgeDetailActivity.class);
        awaitText(detail, "Passholder Snack Voucher");
        // The receive button sits two levels above the coupon's name, in the same item.
        tap(((View) findText(detail, "Passholder Snack Voucher").getParent().getParent()).findViewById(R.id.item_badge_coupon_receive));
        BadgeBuyCouponDetailActivity buy = nextActivityWhenStarted(BadgeBuyCouponDetailActivity.class);
        awaitText(buy, "Usable at every snack kiosk");
        assertTrue(shown(buy), shown(buy).contains("¥30.00"));
        // no coupon chosen yet: pay is off
        View pay = buy.findViewById(R.id.badge_pay_coupon_detail_pay_sure);
        assertFalse(pay.isClickable());
        View add = buy.findViewById(R.id.badge_pay_coupon_detail_ticket_add);
        TextView total = buy.findViewById(R.id.badge_pay_coupon_detail_pay_total);
        tap(add);
        // One voucher brings the total to ¥25.00.
        waitFor("the price of one", () -> "¥25.00".contentEquals(total.getText()));
        tap(add);
        // Two vouchers bring it to ¥50.00, that is 2 × 25.
        waitFor("the price of two", () -> "¥50.00".contentEquals(total.getText()));
        screenshot();
        tap(pay);
        PaymentActivity payment = nextActivityWhenStarted(PaymentActivity.class);
        // The payment screen gets the order id as the "id" extra, and that id is the order's key
        // in the orders table.
        Map<String, Object> order = table("orders", payment.getIntent().getStringExtra("id"));
        // the order of two snack vouchers waits for its payment
        assertEquals("601", order.get("badge_coupon_id"));
        assertEquals(2, order.get("quantity"));
        // The order was created and is waiting for payment.
        assertEquals(Boolean.FALSE, order.get("paid"));
    }

    @Test
    public void badgeTasksFromTheWall() throws Exception {
        member("O820", 1);
        BadgeHomeActivity wall = badgeWall();
        // back on the wall from a badge (the wall loads again), it offers the badges' tasks
        tap(row(wall, "First Visit"));
        // Going back makes the wall load again, and only then does it offer the badge tasks.
        pressBack(nextActivityWhenStarted(BadgeDetailActivity.class));
        awaitText(wall, "Badge tasks");
        tapText(wall, "Badge tasks");
        BadgeTaskActivity tasks = nextActivityWhenStarted(BadgeTaskActivity.class);
        // "Regular" shows that the task list has loaded.
        awaitText(tasks, "Regular");
        // the badges still to earn, not the ones earned
        assertFalse(shown(tasks), shown(tasks).contains("First Visit"));
        screenshot();
    }

    /** A level benefit from the member centre opens the benefits on its own page, which shows its coupons (a pass's). */
    @Test
    public void aBenefitOpensOnItsOwnPage() throws Exception {
        member("O610", 1);
        MemberCenterNewActivity centre = memberCentre();
        tapText(centre, "Dining discount");
        VipEquityActivity equity = nextActivityWhenStarted(VipEquityActivity.class);
        // Opened from a level benefit, the page receives an empty ticketCode rather than a pass's
        // code.
        assertEquals("the level's benefit, no pass", "", equity.getIntent().getStringExtra("ticketCode"));
        androidx.viewpager.widget.ViewPager pager = equity.findViewById(R.id.view_pager);
        // the page in sight (the pager's child where it has scrolled to) is the dining discount's, with its pass's coupon
        String[] onPage = {""};
        // The page in view is the pager's child whose left edge equals the pager's scroll offset.
        // The pager also lays out neighbouring pages, so reading every child would mix in their
        // texts.
        waitShown("the dining discount's page", () -> {
            layOut(equity);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    onPage[0] = texts(pager.getChildAt(i)).toString();
                }
            }
            return onPage[0].contains("Dining discount: 10% off") && onPage[0].contains("Take it now");
        });
        // The visible page shows this pass's coupon and not the park entry benefit's.
        assertTrue(onPage[0], onPage[0].contains("Pass O610-1") && !onPage[0].contains("Park entry"));
        screenshot();
    }

    /** A level offer opens its ticket at the level's price, as the offer list shows it; one adult's order form charges it. */
    @Test
    public void aLevelOfferKeepsItsPriceToTheOrderForm() throws Exception {
        member("O910", 1);
        MemberCenterNewActivity centre = memberCentre();
        tapText(centre, "Exclusives of your level");
        MemberLevelExclusiveActivity exclusive = nextActivityWhenStarted(MemberLevelExclusiveActivity.class);
        awaitText(exclusive, "Park ticket 1");
        // The offer list shows the level's price of 359.
        assertTrue(shown(exclusive), shown(exclusive).contains("359"));
        tapText(exclusive, "Park ticket 1");
        com.torbetix.app.ticket.TicketDetailActivity detail = nextActivityWhenStarted(com.torbetix.app.ticket.TicketDetailActivity.class);
        awaitText(detail, "Tomorrow");
        // Picks tomorrow's date so the ticket types can be added.
        tap(detail.findViewById(R.id.tomorrow));
        View add = findText(detail, "Adult");
        // Climbs up from the "Adult" label until an ancestor holds the add button, so the adult
        // row's button is tapped and not another ticket type's.
        while (add.findViewById(R.id.ticket_add_disable) == null) {
            add = (View) add.getParent();
        }
        tap(add.findViewById(R.id.ticket_add_disable));
        // One adult at the level price gives ¥359.00.
        awaitText(detail, "¥359.00");
        tap(detail.findViewById(R.id.ticket_sure));
        com.torbetix.app.order.edit.OrderEditActivity edit = nextActivityWhenStarted(com.torbetix.app.order.edit.OrderEditActivity.class);
        awaitText(edit, "Park ticket 1");
        // The order form charges the same ¥359.00 the offer list showed.
        awaitText(edit, "¥359.00");
        screenshot();
    }
}
