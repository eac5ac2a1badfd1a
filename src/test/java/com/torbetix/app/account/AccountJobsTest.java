package com.torbetix.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.login2.UserSession;
import backend.BackendStub;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.login.MobileBindActivity;
import com.torbetix.app.login.model.UserResponse;
import app.network.ApiClient;
import app.util.TextFormatter;
import com.torbetix.app.login.commen.LoginType;
import com.torbetix.app.login.RecoverPasswordActivity;
import com.torbetix.app.login.ResetPasswordActivity;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.widget.CommonDialog;
import com.torbetix.app.setting.SettingActivity;
import com.torbetix.app.setting.ChooseHeadActivity;
import com.torbetix.app.setting.PassWordActivity;
import com.torbetix.app.setting.PhoneBindingActivity;
import com.torbetix.app.skin.ui.DressingCenterActivity;
import com.torbetix.app.skin.ui.MySkinActivity;
import com.torbetix.app.login.ProtocolActivity;
import com.torbetix.app.skin.ui.SkinProfileActivity;
import com.torbetix.app.system.DevSettingsActivity;
import com.torbetix.app.system.SettingsFragment;
import androidx.preference.ListPreference;
import com.torbetix.app.setting.AboutUsActivity;
import com.torbetix.app.setting.ContactUsActivity;
import com.torbetix.app.setting.CurrencyActivity;
import com.torbetix.app.setting.PushNotificationActivity;
import com.torbetix.app.setting.AgreementActivity;
import com.torbetix.app.setting.AccountBindingActivity;
import com.torbetix.app.setting.EmailBindingActivity;
import com.torbetix.app.setting.VerifyPhoneNumberActivity;
import com.torbetix.app.setting.SettingUserInfoActivity;
import com.torbetix.app.setting.ChangeNicknameActivity;
import com.torbetix.app.guest.GuestListActivity;
import com.torbetix.app.guest.AddGuestActivity;
import com.torbetix.app.guest.SelectGuestListActivity;
import com.torbetix.app.guest.widget.ChooseCardDialog;
import com.torbetix.app.webview.captcha.CaptchaBridge;
import com.torbetix.app.webview.captcha.CaptchaWebView;
import com.torbetix.app.setting.CountryActivity;
import com.torbetix.app.setting.LocationActivity;
import com.torbetix.app.login.MarketingInformationActivity;
import com.torbetix.app.system.DemoFontActivity;
import com.torbetix.app.system.StyleActivity;
import app.nativestore.NativePrefs;

/** The account area's jobs (issue 3): login, settings, guests, skins and the mine tab. */
public class AccountJobsTest extends JobTest {

    /** The main screen with its mine tab (position 3) shown. */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.setCurrentItem(3, "");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return main;
    }


    private static final Map<View, Long> lastTaps = new java.util.WeakHashMap<>();

    /** Lets the app's click guards (one tap a second, on the wall clock) pass, then taps. */
    private static void clickInCode(View view) {
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Long last = lastTaps.get(view);
        if (last != null) {
            waitFor("the click guard of a view tapped again", () -> System.currentTimeMillis() - last > 1050);
        }
        view.performClick();
        lastTaps.put(view, System.currentTimeMillis());
        ShadowLooper.idleMainLooper();
    }

    /** Presses the right-hand (confirm) button of the app's CommonDialog shown over the activity. */
    private static void confirmDialog(FragmentActivity activity) {
        waitFor("the dialog", () -> dialog(activity) != null);
        clickInCode(dialog(activity).requireView().findViewById(R.id.tv_submit));
    }

    /** The fragment of that type shown over the activity, or null. */
    private static <F extends Fragment> F shown(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static CommonDialog dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog && f.getView() != null) {
                return (CommonDialog) f;
            }
        }
        return null;
    }

    /** Lays the list out so its rows are bound, and returns the row views. */
    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    private static String rowTexts(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (View row : rows(list)) {
            out.append(texts(row)).append('\n');
        }
        return out.toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps "get code", answers the captcha as its page does, and returns the code the stand-in sent. */
    @SuppressWarnings("unchecked")
    private static String requestCode(LoginActivity login) {
        int before = BackendStub.state().table("sms_codes").size();
        login.findViewById(R.id.login_get_the_captcha).performClick();
        CaptchaWebView captcha = login.findViewById(R.id.captcha_web_view);
        new CaptchaBridge(captcha).invokeHandler("sendCaptchaCode", "{\"ret\":0,\"ticket\":\"t1\",\"randstr\":\"r1\"}");
        waitFor("the SMS code", () -> BackendStub.state().table("sms_codes").size() > before);
        return lastCode();
    }

    @Test
    public void job1_phoneCodeLoginShowsUserOnMineTab() {
        MainActivity main = mineTab();
        main.findViewById(R.id.fragment_mine_login_view).performClick();
        LoginActivity login = nextActivity(LoginActivity.class);

        login.findViewById(R.id.login_get_the_captcha).performClick();
        assertEquals(login.getString(R.string.login_input_tel_correct_tip), ShadowToast.getTextOfLatestToast());

        type(login.getWindow().getDecorView(), R.id.login_home_number, "13800000011");
        String code = requestCode(login);
        login.findViewById(R.id.login_agree_choose).performClick();
        type(login.getWindow().getDecorView(), R.id.login_captcha, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_login_bg).performClick();
        waitFor("the refusal", () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));

        type(login.getWindow().getDecorView(), R.id.login_captcha, code);
        login.findViewById(R.id.login_login_bg).performClick();
        waitFor("the login", login::isFinishing);
        assertTrue(UserSession.i().f());
        ShadowLooper.idleMainLooper();
        assertTrue(screenText(main).contains("User1"));
    }

    /** Guests from the settings: add two, edit one, delete one; an empty name cannot be saved. */
    @Test
    public void job6_guestsAddListEditDelete() throws Exception {
        logIn("13800000061");
        SettingActivity.Companion.start(RuntimeEnvironment.getApplication());
        SettingActivity settings = nextActivity(SettingActivity.class);
        clickInCode(settings.findViewById(R.id.setting_passenger_information));
        GuestListActivity list = nextActivity(GuestListActivity.class);
        waitFor("the empty list", () -> screenText(list).contains(list.getString(R.string.loading_no_guest)));

        String[][] guests = {{"Li Lei", "110101199003071234"}, {"Han Meimei", "110101199104081235"}};
        for (String[] g : guests) {
            clickInCode(list.findViewById(R.id.add_guest_btn));
            AddGuestActivity add = nextActivity(AddGuestActivity.class);
            waitFor("the card options", () -> add.getCardTypeList() != null);
            clickInCode(add.findViewById(R.id.add_guest_card_type_ll));
            waitFor("the card type dialog", () -> shown(add, ChooseCardDialog.class) != null);
            clickInCode(shown(add, ChooseCardDialog.class).requireView().findViewById(R.id.sure));
            assertTrue(screenText(add), screenText(add).contains("ID card"));
            type(add.getWindow().getDecorView(), R.id.add_guest_card_num_et, g[1]);
            clickInCode(add.findViewById(R.id.add_guest_sure_btn));
            assertEquals("empty name saved", 0, BackendStub.state().table("guests").size() - (g == guests[0] ? 0 : 1));
            type(add.getWindow().getDecorView(), R.id.add_guest_name_et, g[0]);
            clickInCode(add.findViewById(R.id.add_guest_sure_btn));
            waitFor("the guest saved", add::isFinishing);
        }
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        String shown = rowTexts(recycler);
        assertTrue(shown, shown.contains("Li Lei") && shown.contains("Han Meimei"));

        clickInCode(rows(recycler).get(0).findViewById(R.id.item_guest_vertical_edit));
        AddGuestActivity edit = nextActivity(AddGuestActivity.class);
        waitFor("the card options", () -> screenText(edit).contains("ID card"));
        type(edit.getWindow().getDecorView(), R.id.add_guest_name_et, "Li Lei Jr");
        clickInCode(edit.findViewById(R.id.add_guest_sure_btn));
        waitFor("the guest saved", edit::isFinishing);
        assertTrue(rowTexts(recycler).contains("Li Lei Jr"));

        // Deleted from its edit screen.
        clickInCode(rows(recycler).get(1).findViewById(R.id.item_guest_vertical_edit));
        AddGuestActivity remove = nextActivity(AddGuestActivity.class);
        clickInCode(remove.findViewById(R.id.add_guest_delete_ll));
        confirmDialog(remove);
        waitFor("the guest deleted", () -> BackendStub.state().table("guests").size() == 1);
        waitFor("the list reloaded", () -> !rowTexts(recycler).contains("Han Meimei"));
        assertTrue(rowTexts(recycler).contains("Li Lei Jr"));

        // Deleted from the list with the row's remove mark.
        clickInCode(rows(recycler).get(0).findViewById(R.id.item_guest_vertical_remove));
        confirmDialog(list);
        waitFor("the guest deleted", () -> BackendStub.state().table("guests").isEmpty());
        waitFor("the empty list", () -> screenText(list).contains(list.getString(R.string.loading_no_guest)));
        assertEquals(0, rows(recycler).size());
    }

    /** Log out from the settings (after the confirm dialog): the mine tab shows the login hint again. */
    @Test
    public void job7_logOutFromSettings() throws Exception {
        logIn("13800000071");
        MainActivity main = mineTab();
        clickInCode(main.findViewById(R.id.fragment_mine_setting_view));
        SettingActivity settings = nextActivity(SettingActivity.class);
        assertTrue(screenText(settings), screenText(settings).contains("138"));
        clickInCode(settings.findViewById(R.id.setting_logout));
        confirmDialog(settings);
        waitFor("the logout", settings::isFinishing);
        assertTrue(!UserSession.i().f());
        ShadowLooper.idleMainLooper();
        assertTrue(screenText(main), screenText(main).contains(main.getString(R.string.mine_login_hint)));
    }

    /** A stand-in account with a password (as set on PassWordActivity), for the password logins. */
    @SuppressWarnings("unchecked")
    private static void passwordAccount(String phone, String password) throws Exception {
        logIn(phone);
        UserSession.i().e();
        ((Map<String, Object>) BackendStub.state().table("accounts").get("86-" + phone)).put("password", password);
    }

    /** Password login: a wrong password is refused with the stand-in's message, the right one signs in. */
    @Test
    public void job1_passwordLogin() throws Exception {
        passwordAccount("13800000012", "secret123");
        LoginActivity.start(RuntimeEnvironment.getApplication());
        LoginActivity login = nextActivity(LoginActivity.class);
        clickInCode(login.findViewById(R.id.login_mode_switch));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_password_layout).getVisibility());
        type(login.getWindow().getDecorView(), R.id.login_home_number, "13800000012");
        type(login.getWindow().getDecorView(), R.id.login_password, "wrong123");
        clickInCode(login.findViewById(R.id.login_agree_choose));
        clickInCode(login.findViewById(R.id.login_login_bg));
        waitFor("the refusal", () -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!UserSession.i().f());

        type(login.getWindow().getDecorView(), R.id.login_password, "secret123");
        clickInCode(login.findViewById(R.id.login_login_bg));
        waitFor("the login", login::isFinishing);
        assertEquals("13800000012", UserSession.i().c().getMobile());
    }

    /** E-mail login: the e-mail form signs in the account of that address. */
    @Test
    @SuppressWarnings("unchecked")
    public void job1_emailLogin() throws Exception {
        passwordAccount("13800000013", "mailpass1");
        Map<String, Object> user = (Map<String, Object>) BackendStub.state().table("accounts").remove("86-13800000013");
        user.put("email", "li@example.com");
        BackendStub.state().table("accounts").put("li@example.com", user);

        LoginActivity.start(RuntimeEnvironment.getApplication());
        LoginActivity login = nextActivity(LoginActivity.class);
        clickInCode(login.findViewById(R.id.login_email_login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_email_layout).getVisibility());
        clickInCode(login.findViewById(R.id.login_agree_choose));
        type(login.getWindow().getDecorView(), R.id.login_email, "nobody@example.com");
        type(login.getWindow().getDecorView(), R.id.login_password, "mailpass1");
        clickInCode(login.findViewById(R.id.login_login_bg));
        waitFor("the refusal", () -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));

        type(login.getWindow().getDecorView(), R.id.login_email, "li@example.com");
        clickInCode(login.findViewById(R.id.login_login_bg));
        waitFor("the login", login::isFinishing);
        assertEquals("li@example.com", UserSession.i().c().getEmail());
    }

    /** Edit profile: a new nickname is saved at the stand-in and shown on the profile screen. */
    @Test
    @SuppressWarnings("unchecked")
    public void job5_changeNickname() throws Exception {
        logIn("13800000051");
        SettingUserInfoActivity.Companion.start(RuntimeEnvironment.getApplication());
        SettingUserInfoActivity info = nextActivity(SettingUserInfoActivity.class);
        waitFor("the details", () -> screenText(info).contains("User1"));
        clickInCode(info.findViewById(R.id.setting_nickname));
        ChangeNicknameActivity change = nextActivity(ChangeNicknameActivity.class);
        type(change.getWindow().getDecorView(), R.id.change_name, "Traveller");
        clickInCode(change.findViewById(R.id.change_name_complete));
        waitFor("the nickname saved", change::isFinishing);
        Map<String, Object> user = (Map<String, Object>) BackendStub.state().table("accounts").get("86-13800000051");
        assertEquals("Traveller", user.get("nick"));
        assertEquals("Traveller", UserSession.i().c().getNickname());
    }

    /** The screen the app last started (not built: the orders, coupons and tickets screens are other areas'). */
    private static String started() {
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? "nothing" : intent.getComponent().getShortClassName();
    }

    /** Mine tab of a signed-in user: the head shows the nickname, and its menus open orders, tickets, coupons, settings. */
    @Test
    public void job10_mineTabHeadAndMenus() throws Exception {
        logIn("13800000101");
        MainActivity main = mineTab();
        waitFor("the user's card list", () -> screenText(main).contains(main.getString(R.string.mine_my_ubr_tickets_title)));
        assertTrue(screenText(main), screenText(main).contains("User1"));

        clickInCode(main.findViewById(R.id.view_mine_order_all));
        assertTrue(started().endsWith("OrderCenterActivity"));
        List<View> cards = rows(main.findViewById(R.id.view_mine_card_list));
        clickInCode(cards.get(0));
        assertTrue(started().endsWith("MyTicketHomeActivity"));
        clickInCode(cards.get(1));
        assertTrue(started().endsWith("CouponListActivity"));
        clickInCode(main.findViewById(R.id.fragment_mine_setting_view));
        assertTrue(started().endsWith("SettingActivity"));
    }

    /** The code the stand-in sent last (its ids count up: fid1, fid2 ...). */
    @SuppressWarnings("unchecked")
    private static String lastCode() {
        Map<String, Object> last = null;
        long newest = -1;
        for (Map.Entry<String, Object> entry : BackendStub.state().table("sms_codes").entrySet()) {
            long n = Long.parseLong(entry.getKey().replaceAll("\\D", ""));
            if (n > newest) {
                newest = n;
                last = (Map<String, Object>) entry.getValue();
            }
        }
        return last == null ? null : (String) last.get("code");
    }

    /** Forgotten password from the login screen: code by SMS, a new password, then a login with it. */
    @Test
    @SuppressWarnings("unchecked")
    public void job3_recoverAndResetPassword() throws Exception {
        passwordAccount("13800000031", "oldpass12");
        LoginActivity.start(RuntimeEnvironment.getApplication());
        LoginActivity login = nextActivity(LoginActivity.class);
        clickInCode(login.findViewById(R.id.login_mode_switch));
        clickInCode(login.findViewById(R.id.login_forget_password));
        RecoverPasswordActivity recover = nextActivity(RecoverPasswordActivity.class);
        clickInCode(recover.findViewById(R.id.login_get_the_captcha));
        assertEquals(recover.getString(R.string.login_number_null), ShadowToast.getTextOfLatestToast());

        type(recover.getWindow().getDecorView(), R.id.login_home_number, "13800000031");
        clickInCode(recover.findViewById(R.id.login_get_the_captcha));
        waitFor("the SMS code", () -> lastCode() != null);
        type(recover.getWindow().getDecorView(), R.id.login_captcha, lastCode());
        clickInCode(recover.findViewById(R.id.login_login_bg));
        waitFor("the reset screen", () -> shadowOf(recover).peekNextStartedActivity() != null);
        ResetPasswordActivity reset = nextActivity(ResetPasswordActivity.class);
        type(reset.getWindow().getDecorView(), R.id.login_home_ps, "newpass34");
        type(reset.getWindow().getDecorView(), R.id.login_password_confirm, "newpass35");
        clickInCode(reset.findViewById(R.id.login_login_bg));
        assertEquals(reset.getString(R.string.login_reset_password_error), ShadowToast.getTextOfLatestToast());
        type(reset.getWindow().getDecorView(), R.id.login_password_confirm, "newpass34");
        clickInCode(reset.findViewById(R.id.login_login_bg));
        waitFor("the password reset", reset::isFinishing);
        Map<String, Object> user = (Map<String, Object>) BackendStub.state().table("accounts").get("86-13800000031");
        assertEquals("newpass34", user.get("password"));
    }

    /** Verifies the signed-in user's phone on VerifyPhoneNumberActivity (a wrong code is refused) and returns it. */
    private static VerifyPhoneNumberActivity verifyPhone() {
        VerifyPhoneNumberActivity verify = nextActivity(VerifyPhoneNumberActivity.class);
        int before = BackendStub.state().table("sms_codes").size();
        clickInCode(verify.findViewById(R.id.bind_get_captcha));
        waitFor("the SMS code", () -> BackendStub.state().table("sms_codes").size() > before);
        type(verify.getWindow().getDecorView(), R.id.bind_captcha, lastCode().equals("000000") ? "111111" : "000000");
        clickInCode(verify.findViewById(R.id.bind_phone_next));
        waitFor("the refusal", () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        type(verify.getWindow().getDecorView(), R.id.bind_captcha, lastCode());
        clickInCode(verify.findViewById(R.id.bind_phone_next));
        waitFor("the next step", verify::isFinishing);
        return verify;
    }

    /** Account binding: verify the phone, then bind an e-mail address with the code sent to it. */
    @Test
    @SuppressWarnings("unchecked")
    public void job4_bindEmail() throws Exception {
        logIn("13800000041");
        SettingActivity.Companion.start(RuntimeEnvironment.getApplication());
        SettingActivity settings = nextActivity(SettingActivity.class);
        clickInCode(settings.findViewById(R.id.setting_account_binding_setting));
        AccountBindingActivity binding = nextActivity(AccountBindingActivity.class);
        clickInCode(binding.findViewById(R.id.email_bind));
        verifyPhone();

        EmailBindingActivity email = nextActivity(EmailBindingActivity.class);
        type(email.getWindow().getDecorView(), R.id.email_bind_number, "not-an-address");
        clickInCode(email.findViewById(R.id.email_bind_get_the_captcha));
        assertEquals(email.getString(R.string.login_email_address_correct), ShadowToast.getTextOfLatestToast());
        type(email.getWindow().getDecorView(), R.id.email_bind_number, "han@example.com");
        int before = BackendStub.state().table("sms_codes").size();
        clickInCode(email.findViewById(R.id.email_bind_get_the_captcha));
        waitFor("the e-mail code", () -> BackendStub.state().table("sms_codes").size() > before);
        type(email.getWindow().getDecorView(), R.id.email_bind_captcha, lastCode());
        clickInCode(email.findViewById(R.id.email_bind_btn_bg));
        waitFor("the e-mail bound", email::isFinishing);
        Map<String, Object> user = (Map<String, Object>) BackendStub.state().table("accounts").get("han@example.com");
        assertEquals("13800000041", user.get("mobile"));
        assertEquals("han@example.com", UserSession.i().c().getEmail());
    }

    /** Agreements from the settings: the stand-in's agreements are listed, a tap opens the chosen one's page. */
    @Test
    public void job11_agreementsFromSettings() {
        SettingActivity.Companion.start(RuntimeEnvironment.getApplication());
        SettingActivity settings = nextActivity(SettingActivity.class);
        clickInCode(settings.findViewById(R.id.user_agreement_layout));
        AgreementActivity agreements = nextActivity(AgreementActivity.class);
        RecyclerView list = agreements.findViewById(R.id.agreement_recycler);
        waitFor("the agreements", () -> rowTexts(list).contains("Privacy policy"));
        assertTrue(rowTexts(list).contains("User agreement"));
        clickInCode(rows(list).get(1));
        android.content.Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.getComponent().getClassName().endsWith("WebViewActivity"));
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("h5/agreement/privacy"));
    }

    /** About us shows the app version; contact us lists the stand-in's contact entries. */
    @Test
    public void job7_aboutUsAndContactUs() {
        SettingActivity.Companion.start(RuntimeEnvironment.getApplication());
        SettingActivity settings = nextActivity(SettingActivity.class);
        clickInCode(settings.findViewById(R.id.setting_about_us));
        AboutUsActivity about = nextActivity(AboutUsActivity.class);
        assertTrue(screenText(about), screenText(about).contains(((TextView) about.findViewById(R.id.version)).getText()));
        clickInCode(about.findViewById(R.id.contact_us_layout));
        ContactUsActivity contact = nextActivity(ContactUsActivity.class);
        RecyclerView list = contact.findViewById(R.id.contact_us_recycler);
        waitFor("the contact entries", () -> rowTexts(list).contains("Service hotline: 400-000-0000"));
        assertTrue(rowTexts(list), rowTexts(list).contains("Service hours: 09:00-21:00"));
    }

    /** The recommendation switch (CurrencyActivity) turns off and on again and is kept. */
    @Test
    public void job7_currencyScreenSwitch() {
        SettingActivity.Companion.start(RuntimeEnvironment.getApplication());
        SettingActivity settings = nextActivity(SettingActivity.class);
        clickInCode(settings.findViewById(R.id.setting_currency));
        CurrencyActivity currency = nextActivity(CurrencyActivity.class);
        assertTrue(CurrencyActivity.Companion.isShowRecommend());
        clickInCode(currency.findViewById(R.id.setting_recommend_switch));
        assertTrue(!CurrencyActivity.Companion.isShowRecommend());
        clickInCode(currency.findViewById(R.id.setting_recommend_switch));
        assertTrue(CurrencyActivity.Companion.isShowRecommend());
    }

    /** The marketing-message switch of PushNotificationActivity is sent to the stand-in both ways. */
    @Test
    @SuppressWarnings("unchecked")
    public void job7_marketingSwitch() throws Exception {
        logIn("13800000072");
        Map<String, Object> user = (Map<String, Object>) BackendStub.state().table("accounts").get("86-13800000072");
        PushNotificationActivity.Companion.launch(RuntimeEnvironment.getApplication());
        PushNotificationActivity push = nextActivity(PushNotificationActivity.class);
        waitFor("the user's setting (off)", () -> "0".equals(push.findViewById(R.id.setting_receive_information).getTag()));
        clickInCode(push.findViewById(R.id.setting_receive_information));
        waitFor("consent sent", () -> "1".equals(user.get("is_accept_message")));
        clickInCode(push.findViewById(R.id.setting_receive_information));
        waitFor("consent withdrawn", () -> "0".equals(user.get("is_accept_message")));
    }

    /**
     * Third-party buttons: WeChat and Alipay answer not signed in (their apps are not installed), and
     * a social account the stand-in does not know yet is bound to a mobile number on MobileBindActivity.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void job2_thirdPartyLoginAndBindMobile() throws Exception {
        // the main screen fetches the register agreements that the login and bind screens name
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the agreements", () -> TextFormatter.INSTANCE.buildRegisterAgreementText().length() > 0);
        LoginActivity.start(RuntimeEnvironment.getApplication());
        LoginActivity login = nextActivity(LoginActivity.class);
        clickInCode(login.findViewById(R.id.login_wechat));
        assertEquals(login.getString(R.string.login_agree_user_agreement, TextFormatter.INSTANCE.buildRegisterAgreementText()),
                ShadowToast.getTextOfLatestToast());
        clickInCode(login.findViewById(R.id.login_agree_choose));
        clickInCode(login.findViewById(R.id.login_wechat));
        assertEquals(login.getString(R.string.login_no_wx), ShadowToast.getTextOfLatestToast());
        clickInCode(login.findViewById(R.id.login_alipay));
        waitFor("Alipay's answer", () -> login.getString(R.string.login_authorization_fail_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!UserSession.i().f());

        // What WeixinLogin does with a code from the WeChat app: the stand-in asks for a mobile number.
        UserResponse social = ApiClient.getApi().loginSocial("wx-code-1", "app_wx", "app", "").execute().body();
        assertTrue(social.isUnRegister());
        login.onNeedBindMobile(LoginType.WEIXIN, social.getData().getFid());
        MobileBindActivity bind = nextActivity(MobileBindActivity.class);
        String agreements = ((TextView) bind.findViewById(R.id.login_user_info_protection_agreement)).getText().toString();
        // the titles in the app's language (an earlier test may have switched it)
        assertTrue(agreements, agreements.contains("User Agreement") || agreements.contains("用户协议"));
        type(bind.getWindow().getDecorView(), R.id.login_mobile_number, "13800000022");
        clickInCode(bind.findViewById(R.id.login_get_the_captcha));
        waitFor("the SMS code", () -> lastCode() != null);
        type(bind.getWindow().getDecorView(), R.id.login_captcha, lastCode());
        clickInCode(bind.findViewById(R.id.login_agree_choose));
        clickInCode(bind.findViewById(R.id.login_login_bg));
        waitFor("the binding", bind::isFinishing);
        assertEquals("86-13800000022", BackendStub.state().table("social").get("app_wx:wx-code-1"));
        assertEquals("13800000022", UserSession.i().c().getMobile());
    }

    private static SettingsFragment debugSettings(DevSettingsActivity dev) {
        for (Fragment f : dev.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                return (SettingsFragment) f;
            }
        }
        throw new AssertionError("no SettingsFragment on " + dev);
    }

    /** Debug settings (a debug build shows them on the mine tab): each environment list shows its chosen entry through its summary provider; device facts are filled in. */
    @Test
    public void job8_debugSettingsSummaries() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_mine_dev_setting_view).getVisibility());
        clickInCode(main.findViewById(R.id.fragment_mine_dev_setting_view));
        DevSettingsActivity dev = nextActivity(DevSettingsActivity.class);
        SettingsFragment settings = debugSettings(dev);
        String[][] lists = {{"network_env", "debug"}, {"certificate_env", null}, {"version_env", null}, {"ash_env", null}, {"location_env", null}};
        for (String[] l : lists) {
            ListPreference pref = settings.findPreference(l[0]);
            assertEquals(l[0], String.valueOf(pref.getEntry()), String.valueOf(pref.getSummary()));
            if (l[1] != null) {
                assertEquals(l[1], String.valueOf(pref.getSummary()));
            }
        }
        assertTrue(String.valueOf(settings.findPreference("dpi_type").getSummary()).length() > 0);
    }

    /** Dressing centre: the stand-in's skins are listed by category; a member's skin profile offers to use it (applying stalls: see the report). */
    @Test
    @SuppressWarnings("unchecked")
    public void job9_skinsListAndProfile() throws Exception {
        logIn("13800000091");
        ((Map<String, Object>) BackendStub.state().table("accounts").get("86-13800000091")).put("is_member", "true");
        UserSession.i().e();
        logIn("13800000091"); // a member: members may wear skins
        DressingCenterActivity.Companion.launch(RuntimeEnvironment.getApplication());
        DressingCenterActivity centre = nextActivity(DressingCenterActivity.class);
        RecyclerView floors = centre.findViewById(R.id.activity_dressing_center_floor);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the screen asks for its list 100 ms after opening
        waitFor("the skins", () -> rowTexts(floors).contains("Everyday"));
        RecyclerView everyday = rows(floors).get(0).findViewById(R.id.item_dressing_center_floor_content);
        String shown = rowTexts(everyday);
        assertTrue(shown, shown.contains("Ocean") && shown.contains("Forest"));

        clickInCode(rows(everyday).get(1).findViewById(R.id.item_skin_cover_img));
        SkinProfileActivity profile = nextActivity(SkinProfileActivity.class);
        waitFor("the skin's profile", () -> profile.findViewById(R.id.activity_skin_profile_use).getVisibility() == View.VISIBLE);
        assertTrue(screenText(profile), screenText(profile).contains("Forest"));
    }

    /** A guest the user saved before, kept by the stand-in. */
    private static void savedGuest(String id, String uid, String name, String idCard) {
        Map<String, Object> guest = new java.util.LinkedHashMap<>();
        guest.put("id", id);
        guest.put("_id", id);
        guest.put("user_id", uid);
        guest.put("name", name);
        guest.put("card_type", "1");
        guest.put("card_type_name", "ID card");
        guest.put("id_card", idCard);
        guest.put("guest_type", "");
        BackendStub.state().table("guests").put(id, guest);
    }

    /** Choosing guests for an order (one ticket): a second guest is refused, the chosen one is handed back. */
    @Test
    @SuppressWarnings("unchecked")
    public void job6_selectGuestForOrder() throws Exception {
        logIn("13800000062");
        String uid = (String) ((Map<String, Object>) BackendStub.state().table("accounts").get("86-13800000062")).get("uid");
        savedGuest("901", uid, "Li Lei", "110101199003071234");
        savedGuest("902", uid, "Han Meimei", "110101199104081235");
        android.app.Activity order = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        SelectGuestListActivity.Companion.a(order, "", 1, 0, 0, 0, null, null, null);
        SelectGuestListActivity select = nextActivity(SelectGuestListActivity.class);
        RecyclerView list = select.findViewById(R.id.recycler_view);
        waitFor("the guests", () -> rowTexts(list).contains("Han Meimei"));
        clickInCode(rows(list).get(1));
        clickInCode(rows(list).get(0));
        assertEquals(select.getString(R.string.select_guest_max_tip, 1), ShadowToast.getTextOfLatestToast());
        clickInCode(select.findViewById(R.id.select_guest_sure));
        assertEquals(SelectGuestListActivity.REQUEST_SELECT_GUEST_CODE, shadowOf(select).getResultCode());
        List<Object> chosen = (List<Object>) shadowOf(select).getResultIntent().getSerializableExtra(SelectGuestListActivity.REQUEST_RESULT);
        assertEquals(1, chosen.size());
        assertEquals("Han Meimei", ((com.torbetix.app.order.edit.model.GuestListResponse.GuestListData) chosen.get(0)).name);
    }

    /** Setting a password from the account binding: verify the phone, then a mismatch is refused and a match is saved. */
    @Test
    @SuppressWarnings("unchecked")
    public void job3_setPasswordAfterVerifyingPhone() throws Exception {
        logIn("13800000032");
        SettingActivity.Companion.start(RuntimeEnvironment.getApplication());
        SettingActivity settings = nextActivity(SettingActivity.class);
        clickInCode(settings.findViewById(R.id.setting_account_binding_setting));
        AccountBindingActivity binding = nextActivity(AccountBindingActivity.class);
        clickInCode(binding.findViewById(R.id.set_password));
        verifyPhone();

        PassWordActivity password = nextActivity(PassWordActivity.class);
        type(password.getWindow().getDecorView(), R.id.set_password_ps, "newpass56");
        type(password.getWindow().getDecorView(), R.id.set_password_confirm, "newpass57");
        clickInCode(password.findViewById(R.id.set_password_btn_bg));
        assertEquals(password.getString(R.string.login_reset_password_error), ShadowToast.getTextOfLatestToast());
        type(password.getWindow().getDecorView(), R.id.set_password_confirm, "newpass56");
        clickInCode(password.findViewById(R.id.set_password_btn_bg));
        waitFor("the password saved", () -> "newpass56".equals(
                ((Map<String, Object>) BackendStub.state().table("accounts").get("86-13800000032")).get("password")));
        waitFor("signed out to log in again", () -> !UserSession.i().f());
    }

    /** Changing the bound phone: verify the old one, then the new number's code binds it. */
    @Test
    @SuppressWarnings("unchecked")
    public void job4_bindNewPhone() throws Exception {
        logIn("13800000042");
        SettingActivity.Companion.start(RuntimeEnvironment.getApplication());
        SettingActivity settings = nextActivity(SettingActivity.class);
        clickInCode(settings.findViewById(R.id.setting_account_binding_setting));
        AccountBindingActivity binding = nextActivity(AccountBindingActivity.class);
        clickInCode(binding.findViewById(R.id.phone_bind));
        verifyPhone();

        PhoneBindingActivity phone = nextActivity(PhoneBindingActivity.class);
        type(phone.getWindow().getDecorView(), R.id.phone_bind_number, "13900000042");
        int before = BackendStub.state().table("sms_codes").size();
        clickInCode(phone.findViewById(R.id.phone_bind_get_the_captcha));
        waitFor("the new phone's code", () -> BackendStub.state().table("sms_codes").size() > before);
        type(phone.getWindow().getDecorView(), R.id.phone_bind_captcha, lastCode());
        clickInCode(phone.findViewById(R.id.phone_bind_btn_bg));
        waitFor("the phone bound", phone::isFinishing);
        Map<String, Object> user = (Map<String, Object>) BackendStub.state().table("accounts").get("86-13900000042");
        assertEquals("13900000042", user.get("mobile"));
    }

    /** Edit profile: a free head portrait chosen on ChooseHeadActivity becomes the user's avatar. */
    @Test
    @SuppressWarnings("unchecked")
    public void job5_chooseHeadPortrait() throws Exception {
        logIn("13800000052");
        SettingUserInfoActivity.Companion.start(RuntimeEnvironment.getApplication());
        SettingUserInfoActivity info = nextActivity(SettingUserInfoActivity.class);
        clickInCode(info.findViewById(R.id.head_layout));
        ChooseHeadActivity choose = nextActivity(ChooseHeadActivity.class);
        waitFor("the head portraits", () -> choose.findViewById(R.id.choose_head_recycler) != null);
        RecyclerView heads = choose.findViewById(R.id.choose_head_recycler);
        clickInCode(rows(heads).get(1));
        clickInCode(choose.findViewById(R.id.choose_head_bottom));
        waitFor("the head worn", choose::isFinishing);
        Map<String, Object> user = (Map<String, Object>) BackendStub.state().table("accounts").get("86-13800000052");
        assertTrue(String.valueOf(user.get("avatar")), String.valueOf(user.get("avatar")).contains("img/head/" + user.get("head_id")));
        assertEquals(user.get("avatar"), UserSession.i().c().getAvatar().getUrl());
    }

    /** The row of a country in CountryActivity's letter groups. */
    private static View countryRow(RecyclerView groups, String name) {
        for (View group : rows(groups)) {
            for (View row : rows(group.findViewById(R.id.item_country_list))) {
                if (texts(row).contains(name)) {
                    return row;
                }
            }
        }
        throw new AssertionError(name + " not listed: " + rowTexts(groups));
    }

    /** Country/region from the profile's location: the list the app kept at start is offered, a tap saves the choice at the stand-in. */
    @Test
    @SuppressWarnings("unchecked")
    public void job7_countryRegion() throws Exception {
        logIn("13800000073");
        mineTab();
        waitFor("the country list kept at start", () -> !NativePrefs.a("sp_common_system", "common_country_list", "").isEmpty());
        Map<String, Object> user = (Map<String, Object>) BackendStub.state().table("accounts").get("86-13800000073");
        SettingUserInfoActivity.Companion.start(RuntimeEnvironment.getApplication());
        SettingUserInfoActivity info = nextActivity(SettingUserInfoActivity.class);
        clickInCode(info.findViewById(R.id.setting_location));
        LocationActivity location = nextActivity(LocationActivity.class);
        clickInCode(location.findViewById(R.id.countries_regions));
        CountryActivity country = nextActivity(CountryActivity.class);
        RecyclerView groups = country.findViewById(R.id.country_list);

        clickInCode(countryRow(groups, "Japan"));
        waitFor("Japan saved", () -> "81".equals(user.get("country_code")));
        waitFor("Japan shown", () -> "Japan".contentEquals(((TextView) country.findViewById(R.id.country_select)).getText()));
        assertEquals(View.VISIBLE, country.findViewById(R.id.country_confirm).getVisibility());
        clickInCode(countryRow(groups, "Singapore"));
        waitFor("Singapore saved", () -> "65".equals(user.get("country_code")));
        waitFor("Singapore shown", () -> "Singapore".contentEquals(((TextView) country.findViewById(R.id.country_select)).getText()));
    }

    /** Signs a number in on the login screen with its SMS code; returns the screen. */
    private static LoginActivity codeLogin(String phone) {
        LoginActivity.start(RuntimeEnvironment.getApplication());
        LoginActivity login = nextActivity(LoginActivity.class);
        type(login.getWindow().getDecorView(), R.id.login_home_number, phone);
        String code = requestCode(login);
        clickInCode(login.findViewById(R.id.login_agree_choose));
        type(login.getWindow().getDecorView(), R.id.login_captcha, code);
        clickInCode(login.findViewById(R.id.login_login_bg));
        waitFor("the login", login::isFinishing);
        return login;
    }

    /** A new user is asked for marketing consent after the first login: accepting and skipping are both sent to the stand-in. */
    @Test
    @SuppressWarnings("unchecked")
    public void job7_marketingConsentAfterFirstLogin() throws Exception {
        String[][] users = {{"13800000074", "1"}, {"13800000075", "0"}};
        for (String[] u : users) {
            codeLogin(u[0]);
            MarketingInformationActivity marketing = nextActivity(MarketingInformationActivity.class);
            assertTrue(screenText(marketing), screenText(marketing).contains("Stay informed"));
            assertTrue(screenText(marketing).contains("Receive news and offers by SMS and e-mail."));
            clickInCode(marketing.findViewById("1".equals(u[1]) ? R.id.open_marketing_information_go_setting : R.id.open_marketing_information_jump_over));
            waitFor("the choice saved", marketing::isFinishing);
            Map<String, Object> user = (Map<String, Object>) BackendStub.state().table("accounts").get("86-" + u[0]);
            assertEquals(u[1], user.get("is_accept_message"));
            UserSession.i().e();
        }
    }

    /** The font demo (no screen of the app opens it: started as its manifest entry allows) shows the sample text and steps the font level per tap. */
    @Test
    public void job8_fontDemo() {
        DemoFontActivity demo = Robolectric.buildActivity(DemoFontActivity.class).setup().get();
        TextView content = demo.findViewById(R.id.text_content);
        clickInCode(demo.findViewById(R.id.btn_url));
        assertTrue(content.getText().length() > 0);
        assertEquals(app.deeplink.FontHelper.INSTANCE.typefaceOf(5), content.getTypeface());
        type(demo.getWindow().getDecorView(), R.id.edit_url, "Sample 123");
        clickInCode(demo.findViewById(R.id.btn_url));
        assertEquals("Sample 123", content.getText().toString());
        clickInCode(demo.findViewById(R.id.text_content_font));
        assertEquals("字体:", ((TextView) demo.findViewById(R.id.text_des)).getText().toString());
        assertEquals(5, demo.fontLevel);
    }

    /** The style demo (started as its manifest entry allows) shows its text with bold, italic and underlined phrases. */
    @Test
    public void job8_styleDemo() {
        StyleActivity style = Robolectric.buildActivity(StyleActivity.class).setup().get();
        int[] ids = {R.id.content, R.id.content_1, R.id.content_6};
        for (int id : ids) {
            CharSequence text = ((TextView) style.findViewById(id)).getText();
            assertTrue(text.toString(), text.toString().startsWith("bold、Italics、Bold Italic"));
            android.text.Spanned spanned = (android.text.Spanned) text;
            int italics = text.toString().indexOf("Italics");
            assertEquals(android.graphics.Typeface.ITALIC, spanned.getSpans(italics, italics + 1, android.text.style.StyleSpan.class)[0].getStyle());
            int boldItalic = text.toString().indexOf("Bold Italic");
            assertEquals(android.graphics.Typeface.BOLD_ITALIC, spanned.getSpans(boldItalic, boldItalic + 1, android.text.style.StyleSpan.class)[0].getStyle());
            int underline = text.toString().indexOf("Underline");
            assertEquals(1, spanned.getSpans(underline, underline + 1, android.text.style.UnderlineSpan.class).length);
        }
    }

    /** The row of a skin in the dressing centre's first floor. */
    private static View skinRow(DressingCenterActivity centre, String name) {
        RecyclerView floors = centre.findViewById(R.id.activity_dressing_center_floor);
        for (View row : rows(rows(floors).get(0).findViewById(R.id.item_dressing_center_floor_content))) {
            if (texts(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " not listed: " + rowTexts(floors));
    }

    /** Applying a skin: a member opens a skin from the dressing centre and taps "use"; the stand-in wears it on this device, the profile offers the default back and the centre's list shows it in use. */
    @Test
    @SuppressWarnings("unchecked")
    public void job9_applySkin() throws Exception {
        logIn("13800000092");
        ((Map<String, Object>) BackendStub.state().table("accounts").get("86-13800000092")).put("is_member", "true");
        UserSession.i().e();
        logIn("13800000092");
        DressingCenterActivity.Companion.launch(RuntimeEnvironment.getApplication());
        DressingCenterActivity centre = nextActivity(DressingCenterActivity.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the screen asks for its list 100 ms after opening
        waitFor("the skins", () -> rowTexts(centre.findViewById(R.id.activity_dressing_center_floor)).contains("Forest"));
        String[][] skins = {{"102", "Forest"}, {"101", "Ocean"}};
        for (String[] skin : skins) {
            clickInCode(skinRow(centre, skin[1]).findViewById(R.id.item_skin_cover_img));
            Intent opened = shadowOf(centre).peekNextStartedActivityForResult().intent;
            SkinProfileActivity profile = nextActivity(SkinProfileActivity.class);
            waitFor("the skin's profile", () -> profile.findViewById(R.id.activity_skin_profile_use).getVisibility() == View.VISIBLE);
            clickInCode(profile.findViewById(R.id.activity_skin_profile_use));
            waitFor("the skin worn", () -> profile.findViewById(R.id.activity_skin_profile_default).getVisibility() == View.VISIBLE);
            assertEquals(skin[0], BackendStub.state().table("skinInUse").values().iterator().next());
            clickInCode(profile.findViewById(R.id.activity_skin_profile_back));
            assertEquals(1, shadowOf(profile).getResultIntent().getIntExtra("key_result", 0));
            shadowOf(centre).receiveResult(opened, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
            waitFor("the list showing the skin in use", () -> skinRow(centre, skin[1]).findViewById(R.id.item_skin_cover_using).getVisibility() == View.VISIBLE);
        }
        assertEquals(1, BackendStub.state().table("skinInUse").size());
        assertEquals(View.VISIBLE, skinRow(centre, "Forest").findViewById(R.id.item_skin_cover_use).getVisibility());
    }

    /** My skins: the achievement row opens MySkinActivity for a result; it asks the stand-in for the device's skins, and back makes the centre ask for its list again. */
    @Test
    public void job9_mySkins() throws Exception {
        logIn("13800000093");
        DressingCenterActivity.Companion.launch(RuntimeEnvironment.getApplication());
        DressingCenterActivity centre = nextActivity(DressingCenterActivity.class);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the screen asks for its list 100 ms after opening
        waitFor("the skins", () -> rowTexts(centre.findViewById(R.id.activity_dressing_center_floor)).contains("Forest"));
        List<?> listed = centre.skinListViewModel.getSkinList().getValue();
        clickInCode(centre.findViewById(R.id.activity_dressing_center_achievement));
        assertEquals(DressingCenterActivity.REQUEST_CODE, shadowOf(centre).peekNextStartedActivityForResult().requestCode);
        Intent opened = shadowOf(centre).peekNextStartedActivityForResult().intent;
        ShadowToast.reset();
        MySkinActivity mine = nextActivity(MySkinActivity.class);
        waitFor("the stand-in's answer", () -> !mine.getMLoadingView().isShown()); // back is ignored until then
        ShadowLooper.idleMainLooper();
        assertEquals(null, ShadowToast.getTextOfLatestToast()); // no error answer
        mine.onBackPressed();
        assertTrue(mine.isFinishing());
        mine.finish(); // on a device back ends in the screen's finish(); Robolectric's Activity.onBackPressed skips that override
        assertEquals(1, shadowOf(mine).getResultIntent().getIntExtra("key_result", 0));
        shadowOf(centre).receiveResult(opened, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        waitFor("the list asked for again", () -> centre.skinListViewModel.getSkinList().getValue() != listed);
    }

    /** A register agreement the start cached, shown with its sections and tab bar (nothing in the app starts ProtocolActivity: started here directly). */
    @Test
    public void job11_protocolFromCachedAgreements() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the agreements", () -> TextFormatter.INSTANCE.buildRegisterAgreementText().length() > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class).putExtra(ProtocolActivity.PARAM_TITLE, "隐私政策");
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        String tabs = rowTexts(protocol.findViewById(R.id.view_protocol_table_rl));
        assertTrue(tabs, tabs.contains("Privacy Policy 1") && tabs.contains("Privacy Policy 2"));
        String shown = rowTexts(protocol.findViewById(R.id.login_protocol_list));
        assertTrue(shown, shown.contains("Privacy Policy, section 1") && shown.contains("Privacy Policy, section 2"));
        assertTrue(screenText(protocol), screenText(protocol).contains("隐私政策"));
    }
}
