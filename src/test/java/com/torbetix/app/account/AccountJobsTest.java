package com.torbetix.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.login2.UserSession;
import app.util.ThemeHelper;
import app.util.TextFormatter;
import backend.BackendStub;
import com.alipay.sdk.app.OpenAuthTask;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.guest.AddGuestActivity;
import com.torbetix.app.guest.GuestListActivity;
import com.torbetix.app.guest.widget.ChooseCardDialog;
import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.login.MarketingInformationActivity;
import com.torbetix.app.login.MobileBindActivity;
import com.torbetix.app.login.ProtocolActivity;
import com.torbetix.app.login.RecoverPasswordActivity;
import com.torbetix.app.login.ResetPasswordActivity;
import com.torbetix.app.push.AppLinkActivity;
import com.torbetix.app.setting.AboutUsActivity;
import com.torbetix.app.setting.AccountBindingActivity;
import com.torbetix.app.setting.AgreementActivity;
import com.torbetix.app.setting.ChangeNicknameActivity;
import com.torbetix.app.setting.ChooseHeadActivity;
import com.torbetix.app.setting.ContactUsActivity;
import com.torbetix.app.setting.CountryActivity;
import com.torbetix.app.setting.CurrencyActivity;
import com.torbetix.app.setting.EmailBindingActivity;
import com.torbetix.app.setting.LanguageSettingActivity;
import com.torbetix.app.setting.LocationActivity;
import com.torbetix.app.setting.PassWordActivity;
import com.torbetix.app.setting.PhoneBindingActivity;
import com.torbetix.app.setting.PushNotificationActivity;
import com.torbetix.app.setting.SettingActivity;
import com.torbetix.app.setting.SettingUserInfoActivity;
import com.torbetix.app.setting.ThemeModeActivity;
import com.torbetix.app.setting.VerifyPhoneNumberActivity;
import com.torbetix.app.skin.ui.DressingCenterActivity;
import com.torbetix.app.skin.ui.MySkinActivity;
import com.torbetix.app.skin.ui.SkinProfileActivity;
import com.torbetix.app.system.DemoFontActivity;
import com.torbetix.app.system.DevSettingsActivity;
import com.torbetix.app.system.SettingsFragment;
import com.torbetix.app.system.StyleActivity;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.ui.StopServingActivity;
import com.torbetix.app.webview.captcha.CaptchaBridge;
import com.torbetix.app.webview.captcha.CaptchaWebView;
import com.torbetix.app.widget.CommonDialog;
import com.torbetix.app.widget.TitleBar;

/**
 * The account area's jobs, as a user does them from the main screen: the mine
 * tab's login and profile head, its settings entry and the screens these open.
 */
public class AccountJobsTest extends JobTest {

    /** The user opens the app and taps the tab bar's "Me". */
    private static MainActivity mineTab() {
        MainActivity main = openApp();
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        return main;
    }

    /** A guest taps "Me", then the tab's "Sign in": the login screen. */
    private static LoginActivity loginScreen(MainActivity main) {
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        tapText(main, main.getString(R.string.mine_login_hint));
        return nextActivity(LoginActivity.class);
    }

    /** Once the answers on their way have arrived (a moment), the app has started no further screen. */
    private static void noFurtherScreen() {
        long until = System.currentTimeMillis() + 1500;
        waitFor("the answers on their way", () -> System.currentTimeMillis() > until);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** Mine tab, then its settings entry. */
    private static SettingActivity settings() {
        tap(mineTab().findViewById(R.id.fragment_mine_setting_view));
        return nextActivity(SettingActivity.class);
    }

    /** Mine tab of a signed-in user, then the head: the profile. */
    private static SettingUserInfoActivity profile() {
        tap(mineTab().findViewById(R.id.fragment_mine_login_view));
        return nextActivity(SettingUserInfoActivity.class);
    }

    /** Settings, then "Account and binding". */
    private static AccountBindingActivity accountBinding() {
        tap(settings().findViewById(R.id.setting_account_binding_setting));
        return nextActivity(AccountBindingActivity.class);
    }

    /** The app's confirm dialog shown over the screen, once it shows. */
    private static CommonDialog dialog(FragmentActivity activity) {
        waitFor("the dialog", () -> shownDialog(activity) != null);
        return shownDialog(activity);
    }

    private static CommonDialog shownDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog && f.getView() != null) {
                return (CommonDialog) f;
            }
        }
        return null;
    }

    /** The row (a list's child) that shows the words. */
    private static View rowOf(Object screen, String words) {
        View v = findText(screen, words);
        for (ViewParent p = v.getParent(); !(p instanceof RecyclerView); p = p.getParent()) {
            v = (View) p;
        }
        return v;
    }

    /** The texts of a list's rows that show (laid out by its window). */
    private static String rowTexts(Activity screen, RecyclerView list) {
        layOut(screen);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join(" ", texts(list.getChildAt(i))));
        }
        return String.join("\n", out);
    }

    /** The code the stand-in sent last (its ids count up: fid1, fid2 ...), as the user reads the SMS. */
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

    /** Taps the button and waits for the code it asks the stand-in to send. */
    private static String codeFrom(View button) {
        int before = BackendStub.state().table("sms_codes").size();
        tap(button);
        waitFor("the SMS code", () -> BackendStub.state().table("sms_codes").size() > before);
        return lastCode();
    }

    /**
     * Taps "Get code" on the login screen; the captcha page that it shows answers through its
     * JavaScript bridge, as the vendor's page does once solved; returns the code sent.
     */
    private static String requestCode(LoginActivity login) {
        int before = BackendStub.state().table("sms_codes").size();
        tap(login.findViewById(R.id.login_get_the_captcha));
        CaptchaWebView captcha = login.findViewById(R.id.captcha_web_view);
        new CaptchaBridge(captcha).invokeHandler("sendCaptchaCode", "{\"ret\":0,\"ticket\":\"t1\",\"randstr\":\"r1\"}");
        waitFor("the SMS code", () -> BackendStub.state().table("sms_codes").size() > before);
        return lastCode();
    }

    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> account(String key) {
        return (Map<String, Object>) BackendStub.state().table("accounts").get(key);
    }

    /** A stand-in account with a password (as PassWordActivity sets one), signed out again. */
    private static void passwordAccount(String phone, String password) throws Exception {
        logIn(phone);
        UserSession.i().e();
        account("86-" + phone).put("password", password);
    }

    /** Phone and SMS code: an empty number and a wrong code are refused; the mine tab then shows the user. */
    @Test
    public void job1_phoneCodeLoginShowsUserOnMineTab() throws Exception {
        MainActivity main = openApp();
        LoginActivity login = loginScreen(main);
        tap(login.findViewById(R.id.login_get_the_captcha));
        assertEquals(login.getString(R.string.login_input_tel_correct_tip), ShadowToast.getTextOfLatestToast());

        type(login.findViewById(R.id.login_home_number), "13800000011");
        String code = requestCode(login);
        tap(login.findViewById(R.id.login_agree_choose));
        type(login.findViewById(R.id.login_captcha), wrong(code));
        tap(login.findViewById(R.id.login_login_bg));
        waitFor("the refusal", () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));

        type(login.findViewById(R.id.login_captcha), code);
        tap(login.findViewById(R.id.login_login_bg));
        waitFor("the login", login::isFinishing);
        assertTrue(UserSession.i().f());
        awaitText(main, "User1");
        screenshot();
    }

    /** Password login: a wrong password is refused with the stand-in's message, the right one signs in. */
    @Test
    public void job1_passwordLogin() throws Exception {
        passwordAccount("13800000012", "secret123");
        LoginActivity login = loginScreen(openApp());
        tap(login.findViewById(R.id.login_mode_switch));
        type(login.findViewById(R.id.login_home_number), "13800000012");
        type(login.findViewById(R.id.login_password), "wrong123");
        tap(login.findViewById(R.id.login_agree_choose));
        tap(login.findViewById(R.id.login_login_bg));
        waitFor("the refusal", () -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!UserSession.i().f());
        screenshot();

        type(login.findViewById(R.id.login_password), "secret123");
        tap(login.findViewById(R.id.login_login_bg));
        waitFor("the login", login::isFinishing);
        assertEquals("13800000012", UserSession.i().c().getMobile());
    }

    /** E-mail login: an unknown address is refused, the account of the address signs in. */
    @Test
    public void job1_emailLogin() throws Exception {
        passwordAccount("13800000013", "mailpass1");
        Map<String, Object> user = account("86-13800000013");
        BackendStub.state().table("accounts").remove("86-13800000013");
        user.put("email", "li@example.com");
        BackendStub.state().table("accounts").put("li@example.com", user);

        LoginActivity login = loginScreen(openApp());
        tap(login.findViewById(R.id.login_email_login));
        tap(login.findViewById(R.id.login_agree_choose));
        type(login.findViewById(R.id.login_email), "nobody@example.com");
        type(login.findViewById(R.id.login_password), "mailpass1");
        tap(login.findViewById(R.id.login_login_bg));
        waitFor("the refusal", () -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));

        type(login.findViewById(R.id.login_email), "li@example.com");
        tap(login.findViewById(R.id.login_login_bg));
        waitFor("the login", login::isFinishing);
        assertEquals("li@example.com", UserSession.i().c().getEmail());
    }

    /**
     * Third-party buttons: refused before the agreements are ticked; WeChat is not installed; the
     * Alipay app (stand-in) signs the user in with an account the stand-in does not know yet, which
     * is bound to a mobile number on MobileBindActivity.
     */
    @Test
    public void job2_thirdPartyLoginAndBindMobile() throws Exception {
        LoginActivity login = loginScreen(openApp());
        waitFor("the agreements", () -> TextFormatter.INSTANCE.buildRegisterAgreementText().length() > 0);
        tap(login.findViewById(R.id.login_wechat));
        assertEquals("Please read and agree to User Agreement, Privacy Policy first", ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.login_agree_choose));
        tap(login.findViewById(R.id.login_wechat));
        assertEquals(login.getString(R.string.login_no_wx), ShadowToast.getTextOfLatestToast());
        tap(login.findViewById(R.id.login_alipay));
        waitFor("Alipay's answer", () -> login.getString(R.string.login_authorization_fail_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!UserSession.i().f());

        OpenAuthTask.authCode = "ali-code-1";
        try {
            tap(login.findViewById(R.id.login_alipay));
            MobileBindActivity bind = nextActivityWhenStarted(MobileBindActivity.class);
            String agreements = ((TextView) bind.findViewById(R.id.login_user_info_protection_agreement)).getText().toString();
            assertTrue(agreements, agreements.contains("User Agreement"));
            type(bind.findViewById(R.id.login_mobile_number), "13800000022");
            type(bind.findViewById(R.id.login_captcha), codeFrom(bind.findViewById(R.id.login_get_the_captcha)));
            tap(bind.findViewById(R.id.login_agree_choose));
            assertEquals("the ticked agreement shows its ticked box", R.drawable.ic_login_protocol_selected,
                    shadowOf(((android.widget.ImageView) bind.findViewById(R.id.login_agree_choose)).getDrawable()).getCreatedFromResId());
            screenshot();
            tap(bind.findViewById(R.id.login_login_bg));
            waitFor("the binding", bind::isFinishing);
        } finally {
            OpenAuthTask.authCode = null;
        }
        assertEquals("86-13800000022", BackendStub.state().table("social").get("app_alipay:ali-code-1"));
        assertEquals("13800000022", UserSession.i().c().getMobile());
        assertEquals("the new user's registration is tracked once", 1, ShadowLog.getLogsForTag("NativeOrderBridge").stream()
                .filter(log -> log.msg.startsWith("register ")).count());
    }

    /** Forgotten password from the login screen: no number refused; code by SMS; a mismatch refused; the new password kept. */
    @Test
    public void job3_recoverAndResetPassword() throws Exception {
        passwordAccount("13800000031", "oldpass12");
        LoginActivity login = loginScreen(openApp());
        tap(login.findViewById(R.id.login_mode_switch));
        tap(login.findViewById(R.id.login_forget_password));
        RecoverPasswordActivity recover = nextActivity(RecoverPasswordActivity.class);
        tap(recover.findViewById(R.id.login_get_the_captcha));
        assertEquals(recover.getString(R.string.login_number_null), ShadowToast.getTextOfLatestToast());

        type(recover.findViewById(R.id.login_home_number), "13800000031");
        type(recover.findViewById(R.id.login_captcha), codeFrom(recover.findViewById(R.id.login_get_the_captcha)));
        tap(recover.findViewById(R.id.login_login_bg));
        ResetPasswordActivity reset = nextActivityWhenStarted(ResetPasswordActivity.class);
        type(reset.findViewById(R.id.login_home_ps), "newpass34");
        type(reset.findViewById(R.id.login_password_confirm), "newpass35");
        tap(reset.findViewById(R.id.login_login_bg));
        assertEquals(reset.getString(R.string.login_reset_password_error), ShadowToast.getTextOfLatestToast());
        screenshot();
        type(reset.findViewById(R.id.login_password_confirm), "newpass34");
        tap(reset.findViewById(R.id.login_login_bg));
        waitFor("the password reset", reset::isFinishing);
        assertEquals("newpass34", account("86-13800000031").get("password"));
    }

    /** Verifies the signed-in user's phone on VerifyPhoneNumberActivity (a wrong code is refused). */
    private static void verifyPhone() {
        VerifyPhoneNumberActivity verify = nextActivity(VerifyPhoneNumberActivity.class);
        String code = codeFrom(verify.findViewById(R.id.bind_get_captcha));
        type(verify.findViewById(R.id.bind_captcha), wrong(code));
        tap(verify.findViewById(R.id.bind_phone_next));
        waitFor("the refusal", () -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        type(verify.findViewById(R.id.bind_captcha), code);
        tap(verify.findViewById(R.id.bind_phone_next));
        waitFor("the next step", verify::isFinishing);
    }

    /**
     * Setting a password from the account binding: verify the phone, then a mismatch is refused and a
     * match is saved; the app signs out to one sign-in screen, where the new password signs in to stay.
     */
    @Test
    public void job3_setPasswordAfterVerifyingPhone() throws Exception {
        logIn("13800000032");
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.fragment_mine_setting_view));
        tap(nextActivity(SettingActivity.class).findViewById(R.id.setting_account_binding_setting));
        tap(nextActivity(AccountBindingActivity.class).findViewById(R.id.set_password));
        verifyPhone();
        PassWordActivity password = nextActivity(PassWordActivity.class);
        type(password.findViewById(R.id.set_password_ps), "newpass56");
        type(password.findViewById(R.id.set_password_confirm), "newpass57");
        tap(password.findViewById(R.id.set_password_btn_bg));
        assertEquals(password.getString(R.string.login_reset_password_error), ShadowToast.getTextOfLatestToast());
        type(password.findViewById(R.id.set_password_confirm), "newpass56");
        tap(password.findViewById(R.id.set_password_btn_bg));
        LoginActivity login = nextActivityWhenStarted(LoginActivity.class);
        assertEquals("newpass56", account("86-13800000032").get("password"));
        assertTrue(!UserSession.i().f());
        noFurtherScreen();

        tap(login.findViewById(R.id.login_mode_switch));
        type(login.findViewById(R.id.login_home_number), "13800000032");
        type(login.findViewById(R.id.login_password), "newpass56");
        tap(login.findViewById(R.id.login_agree_choose));
        tap(login.findViewById(R.id.login_login_bg));
        waitFor("the login", login::isFinishing);
        noFurtherScreen();
        assertTrue(UserSession.i().f());
        awaitText(main, "User1");
        screenshot();
    }

    /** A sign-in that the stand-in no longer knows (ended elsewhere): the Me tab opens one sign-in screen, and signing in there stays signed in. */
    @Test
    public void job3_endedSignInAsksOnce() throws Exception {
        BackendStub.state().logout(logIn("13800000033").getToken());
        MainActivity main = mineTab();
        LoginActivity login = nextActivityWhenStarted(LoginActivity.class);
        noFurtherScreen();
        assertTrue(!UserSession.i().f());

        type(login.findViewById(R.id.login_home_number), "13800000033");
        String code = requestCode(login);
        tap(login.findViewById(R.id.login_agree_choose));
        type(login.findViewById(R.id.login_captcha), code);
        tap(login.findViewById(R.id.login_login_bg));
        waitFor("the login", login::isFinishing);
        noFurtherScreen();
        assertTrue(UserSession.i().f());
        awaitText(main, "User1");
        screenshot();
    }

    /** Account binding: verify the phone, then bind an e-mail address (a malformed one refused) with the code sent to it; the binding screen shows the address and the phone. */
    @Test
    public void job4_bindEmail() throws Exception {
        logIn("13800000041");
        AccountBindingActivity binding = accountBinding();
        tap(binding.findViewById(R.id.email_bind));
        verifyPhone();
        EmailBindingActivity email = nextActivity(EmailBindingActivity.class);
        type(email.findViewById(R.id.email_bind_number), "not-an-address");
        tap(email.findViewById(R.id.email_bind_get_the_captcha));
        assertEquals(email.getString(R.string.login_email_address_correct), ShadowToast.getTextOfLatestToast());
        type(email.findViewById(R.id.email_bind_number), "han@example.com");
        type(email.findViewById(R.id.email_bind_captcha), codeFrom(email.findViewById(R.id.email_bind_get_the_captcha)));
        tap(email.findViewById(R.id.email_bind_btn_bg));
        waitFor("the e-mail bound", email::isFinishing);
        assertEquals("13800000041", account("han@example.com").get("mobile"));
        assertEquals("han@example.com", UserSession.i().c().getEmail());
        awaitText(binding, "han@example.com");
        assertTrue(screenText(binding), screenText(binding).contains("13800000041"));
        screenshot();
    }

    /** Changing the bound phone: verify the old one, then the new number's code binds it; the binding screen shows the new number. */
    @Test
    public void job4_bindNewPhone() throws Exception {
        logIn("13800000042");
        AccountBindingActivity binding = accountBinding();
        tap(binding.findViewById(R.id.phone_bind));
        verifyPhone();
        PhoneBindingActivity phone = nextActivity(PhoneBindingActivity.class);
        type(phone.findViewById(R.id.phone_bind_number), "13900000042");
        type(phone.findViewById(R.id.phone_bind_captcha), codeFrom(phone.findViewById(R.id.phone_bind_get_the_captcha)));
        tap(phone.findViewById(R.id.phone_bind_btn_bg));
        waitFor("the phone bound", phone::isFinishing);
        assertEquals("13900000042", account("86-13900000042").get("mobile"));
        awaitText(binding, "13900000042");
        screenshot();
    }

    /** Edit profile from the mine tab's head: a new nickname is saved at the stand-in and shown on the profile. */
    @Test
    public void job5_changeNickname() throws Exception {
        logIn("13800000051");
        SettingUserInfoActivity info = profile();
        awaitText(info, "User1");
        tap(info.findViewById(R.id.setting_nickname));
        ChangeNicknameActivity change = nextActivity(ChangeNicknameActivity.class);
        type(change.findViewById(R.id.change_name), "Traveller");
        screenshot();
        tap(change.findViewById(R.id.change_name_complete));
        waitFor("the nickname saved", change::isFinishing);
        assertEquals("Traveller", account("86-13800000051").get("nick"));
        assertEquals("Traveller", UserSession.i().c().getNickname());
    }

    /** Edit profile: a free head portrait chosen on ChooseHeadActivity becomes the user's avatar. */
    @Test
    public void job5_chooseHeadPortrait() throws Exception {
        logIn("13800000052");
        SettingUserInfoActivity info = profile();
        tap(info.findViewById(R.id.head_layout));
        ChooseHeadActivity choose = nextActivity(ChooseHeadActivity.class);
        waitFor("the head portraits", () -> choose.findViewById(R.id.choose_head_recycler) != null);
        RecyclerView heads = choose.findViewById(R.id.choose_head_recycler);
        waitFor("the first section's portraits", () -> !rowTexts(choose, heads).isEmpty() || heads.getChildCount() > 1);
        tap(heads.getChildAt(1));
        screenshot();
        tap(choose.findViewById(R.id.choose_head_bottom));
        waitFor("the head worn", choose::isFinishing);
        Map<String, Object> user = account("86-13800000052");
        assertTrue(String.valueOf(user.get("avatar")), String.valueOf(user.get("avatar")).contains("img/head/" + user.get("head_id")));
        assertEquals(user.get("avatar"), UserSession.i().c().getAvatar().getUrl());
    }

    /** An app link (a message, a poster's QR code) to the in-app address, as the system hands it to AppLinkActivity. */
    private static void openLink(String address) {
        Uri link = Uri.parse("torbetix://app?param=" + Uri.encode(address));
        Robolectric.buildActivity(AppLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)
                .addCategory(Intent.CATEGORY_BROWSABLE)).setup();
    }

    /** Adds a guest on the add screen: an empty name is refused first. */
    public static void addGuest(String name, String idCard) {
        AddGuestActivity add = nextActivity(AddGuestActivity.class);
        tap(add.findViewById(R.id.add_guest_card_type_ll));
        waitFor("the card type dialog", () -> cardDialog(add) != null);
        tap(cardDialog(add).requireView().findViewById(R.id.sure));
        awaitText(add, "ID card");
        type(add.findViewById(R.id.add_guest_card_num_et), idCard);
        int saved = BackendStub.state().table("guests").size();
        tap(add.findViewById(R.id.add_guest_sure_btn));
        assertEquals("empty name saved", saved, BackendStub.state().table("guests").size());
        type(add.findViewById(R.id.add_guest_name_et), name);
        tap(add.findViewById(R.id.add_guest_sure_btn));
        waitFor("the guest saved", add::isFinishing);
    }

    private static ChooseCardDialog cardDialog(FragmentActivity add) {
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseCardDialog && f.getView() != null) {
                return (ChooseCardDialog) f;
            }
        }
        return null;
    }

    /**
     * Guests (the settings row is hidden in release builds; an app link to the guest list opens it):
     * add two, edit one, delete one from its edit screen and one with the row's remove mark.
     */
    @Test
    public void job6_guestsAddListEditDelete() throws Exception {
        logIn("13800000061");
        openApp();
        openLink("torbetix://guestList");
        GuestListActivity list = nextActivityWhenStarted(GuestListActivity.class);
        awaitText(list, list.getString(R.string.loading_no_guest));
        String[][] guests = {{"Li Lei", "110101199003071234"}, {"Han Meimei", "110101199104081235"}};
        for (String[] g : guests) {
            tap(list.findViewById(R.id.add_guest_btn));
            addGuest(g[0], g[1]);
        }
        awaitText(list, "Han Meimei");
        assertTrue(shown(list), shown(list).contains("ID card 110101199003071234"));

        tap(rowOf(list, "Li Lei").findViewById(R.id.item_guest_vertical_edit));
        AddGuestActivity edit = nextActivity(AddGuestActivity.class);
        awaitText(edit, "110101199003071234");
        type(edit.findViewById(R.id.add_guest_name_et), "Li Lei Jr");
        tap(edit.findViewById(R.id.add_guest_sure_btn));
        waitFor("the guest saved", edit::isFinishing);
        awaitText(list, "Li Lei Jr");

        tap(rowOf(list, "Han Meimei").findViewById(R.id.item_guest_vertical_edit));
        AddGuestActivity remove = nextActivity(AddGuestActivity.class);
        tap(remove.findViewById(R.id.add_guest_delete_ll));
        tap(dialog(remove).requireView().findViewById(R.id.tv_submit));
        waitFor("the guest deleted", () -> BackendStub.state().table("guests").size() == 1);
        waitFor("the list reloaded", () -> !shown(list).contains("Han Meimei"));
        screenshot();

        tap(rowOf(list, "Li Lei Jr").findViewById(R.id.item_guest_vertical_remove));
        tap(dialog(list).requireView().findViewById(R.id.tv_submit));
        waitFor("the guest deleted", () -> BackendStub.state().table("guests").isEmpty());
        awaitText(list, list.getString(R.string.loading_no_guest));
    }

    /** Log out from the settings (after the confirm dialog): the mine tab shows the login hint again. */
    @Test
    public void job7_logOutFromSettings() throws Exception {
        logIn("13800000071");
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.fragment_mine_setting_view));
        SettingActivity settings = nextActivity(SettingActivity.class);
        awaitText(settings, "Account: 13800000071");
        tap(settings.findViewById(R.id.setting_logout));
        tap(dialog(settings).requireView().findViewById(R.id.tv_submit));
        waitFor("the logout", settings::isFinishing);
        assertTrue(!UserSession.i().f());
        awaitText(main, main.getString(R.string.mine_login_hint));
        screenshot();
    }

    /** Country/region from the profile's location: the list the app kept at start is offered, a tap saves the choice. */
    @Test
    public void job7_countryRegion() throws Exception {
        logIn("13800000073");
        Map<String, Object> user = account("86-13800000073");
        SettingUserInfoActivity info = profile();
        tap(info.findViewById(R.id.setting_location));
        LocationActivity location = nextActivity(LocationActivity.class);
        tap(location.findViewById(R.id.countries_regions));
        CountryActivity country = nextActivity(CountryActivity.class);
        tapText(country, "Japan");
        waitFor("Japan saved", () -> "81".equals(user.get("country_code")));
        awaitText(country, "Japan");
        assertEquals(View.VISIBLE, country.findViewById(R.id.country_confirm).getVisibility());
        tapText(country.findViewById(R.id.country_list), "Singapore");
        waitFor("Singapore saved", () -> "65".equals(user.get("country_code")));
        waitFor("Singapore shown", () -> "Singapore".contentEquals(((TextView) country.findViewById(R.id.country_select)).getText()));
        screenshot();
    }

    /** A new user is asked for marketing consent after the first login: accepting and skipping are both sent. */
    @Test
    public void job7_marketingConsentAfterFirstLogin() throws Exception {
        String[][] users = {{"13800000074", "1"}, {"13800000075", "0"}};
        for (String[] u : users) {
            LoginActivity login = loginScreen(openApp());
            type(login.findViewById(R.id.login_home_number), u[0]);
            String code = requestCode(login);
            tap(login.findViewById(R.id.login_agree_choose));
            type(login.findViewById(R.id.login_captcha), code);
            tap(login.findViewById(R.id.login_login_bg));
            MarketingInformationActivity marketing = nextActivityWhenStarted(MarketingInformationActivity.class);
            awaitText(marketing, "Stay informed");
            assertTrue(screenText(marketing).contains("Receive news and offers by SMS and e-mail."));
            if ("1".equals(u[1])) {
                screenshot();
            }
            tap(marketing.findViewById("1".equals(u[1]) ? R.id.open_marketing_information_go_setting : R.id.open_marketing_information_jump_over));
            waitFor("the choice saved", marketing::isFinishing);
            assertEquals(u[1], account("86-" + u[0]).get("is_accept_message"));
            UserSession.i().e();
        }
    }

    /** Agreements from the settings: the stand-in's agreements are listed, a tap opens the chosen one's page. */
    @Test
    public void job11_agreementsFromSettings() throws Exception {
        tap(settings().findViewById(R.id.user_agreement_layout));
        AgreementActivity agreements = nextActivity(AgreementActivity.class);
        awaitText(agreements, "Privacy policy");
        assertTrue(shown(agreements).contains("User agreement"));
        screenshot();
        tapText(agreements, "Privacy policy");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.getComponent().getClassName().endsWith("WebViewActivity"));
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("h5/agreement/privacy"));
    }

    /** About us shows the app's version; contact us lists the stand-in's contact entries. */
    @Test
    public void job7_aboutUsAndContactUs() throws Exception {
        tap(settings().findViewById(R.id.setting_about_us));
        AboutUsActivity about = nextActivity(AboutUsActivity.class);
        awaitText(about, "Version 1.0.0");
        tap(about.findViewById(R.id.contact_us_layout));
        ContactUsActivity contact = nextActivity(ContactUsActivity.class);
        awaitText(contact, "Service hotline: 400-000-0000");
        assertTrue(shown(contact), shown(contact).contains("E-mail: service@resort.example.com"));
        assertTrue(shown(contact).contains("Service hours: 09:00-21:00"));
        screenshot();
    }

    /** The recommendation switch (CurrencyActivity) turns off and on again and is kept. */
    @Test
    public void job7_currencyScreenSwitch() throws Exception {
        tap(settings().findViewById(R.id.setting_currency));
        CurrencyActivity currency = nextActivity(CurrencyActivity.class);
        assertTrue(shown(currency), shown(currency).contains("Personalised recommendations"));
        assertTrue(CurrencyActivity.Companion.isShowRecommend());
        tap(currency.findViewById(R.id.setting_recommend_switch));
        assertTrue(!CurrencyActivity.Companion.isShowRecommend());
        screenshot();
        tap(currency.findViewById(R.id.setting_recommend_switch));
        assertTrue(CurrencyActivity.Companion.isShowRecommend());
    }

    /**
     * The marketing-message switch of PushNotificationActivity is sent to the stand-in both ways
     * (nothing in the app starts the screen: started as its manifest entry allows).
     */
    @Test
    public void job7_marketingSwitch() throws Exception {
        logIn("13800000072");
        Map<String, Object> user = account("86-13800000072");
        PushNotificationActivity.Companion.launch(RuntimeEnvironment.getApplication());
        PushNotificationActivity push = nextActivity(PushNotificationActivity.class);
        waitFor("the user's setting (off)", () -> "0".equals(push.findViewById(R.id.setting_receive_information).getTag()));
        tap(push.findViewById(R.id.setting_receive_information));
        waitFor("consent sent", () -> "1".equals(user.get("is_accept_message")));
        screenshot();
        tap(push.findViewById(R.id.setting_receive_information));
        waitFor("consent withdrawn", () -> "0".equals(user.get("is_accept_message")));
    }

    /** Debug settings (a debug build shows them on the mine tab): each environment list shows its chosen entry; device facts are filled in. */
    @Test
    public void job8_debugSettingsSummaries() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        tap(mineTab().findViewById(R.id.fragment_mine_dev_setting_view));
        DevSettingsActivity dev = nextActivity(DevSettingsActivity.class);
        SettingsFragment settings = null;
        for (Fragment f : dev.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                settings = (SettingsFragment) f;
            }
        }
        String[][] lists = {{"network_env", "debug"}, {"certificate_env", null}, {"version_env", null}, {"ash_env", null}, {"location_env", null}};
        for (String[] l : lists) {
            ListPreference pref = settings.findPreference(l[0]);
            assertEquals(l[0], String.valueOf(pref.getEntry()), String.valueOf(pref.getSummary()));
            if (l[1] != null) {
                assertEquals(l[1], String.valueOf(pref.getSummary()));
            }
        }
        assertTrue(String.valueOf(settings.findPreference("dpi_type").getSummary()).length() > 0);
        assertTrue(shown(dev), shown(dev).contains("debug"));
        screenshot();
    }

    /** The font demo (nothing in the app opens it: started as its manifest entry allows) shows the sample text and steps the font per tap. */
    @Test
    public void job8_fontDemo() throws Exception {
        DemoFontActivity demo = Robolectric.buildActivity(DemoFontActivity.class).setup().get();
        TextView content = demo.findViewById(R.id.text_content);
        tap(demo.findViewById(R.id.btn_url));
        assertTrue(content.getText().length() > 0);
        assertEquals(app.deeplink.FontHelper.INSTANCE.typefaceOf(5), content.getTypeface());
        type(demo.findViewById(R.id.edit_url), "Sample 123");
        tap(demo.findViewById(R.id.btn_url));
        assertEquals("Sample 123", content.getText().toString());
        tap(demo.findViewById(R.id.text_content_font));
        assertEquals("字体:", ((TextView) demo.findViewById(R.id.text_des)).getText().toString());
        assertEquals(5, demo.fontLevel);
        screenshot();
    }

    /** The style demo (started as its manifest entry allows) shows its text with bold, italic and underlined phrases. */
    @Test
    public void job8_styleDemo() throws Exception {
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
        screenshot();
    }

    /** A member signed in (members may wear skins). */
    private static void member(String phone) throws Exception {
        logIn(phone);
        account("86-" + phone).put("is_member", "true");
        UserSession.i().e();
        logIn(phone);
    }

    /** The dressing centre (nothing in the app starts it: started as its companion's launch does) once its skins show. */
    private static DressingCenterActivity dressingCentre() {
        DressingCenterActivity.Companion.launch(RuntimeEnvironment.getApplication());
        DressingCenterActivity centre = nextActivity(DressingCenterActivity.class);
        awaitText(centre, "Forest");
        return centre;
    }

    /** Dressing centre: the stand-in's skins are listed by category; a member's skin profile offers to use it. */
    @Test
    public void job9_skinsListAndProfile() throws Exception {
        member("13800000091");
        DressingCenterActivity centre = dressingCentre();
        assertTrue(shown(centre), shown(centre).contains("Everyday") && shown(centre).contains("Ocean"));
        assertTrue(shown(centre), shown(centre).contains("3 skins"));
        tap(rowOf(centre, "Forest").findViewById(R.id.item_skin_cover_img));
        SkinProfileActivity profile = nextActivity(SkinProfileActivity.class);
        waitShown("the skin's profile", () -> profile.findViewById(R.id.activity_skin_profile_use).isShown());
        assertTrue(shown(profile), shown(profile).contains("Forest"));
        screenshot();
    }

    /** Applying a skin: "use" on a skin's profile; the stand-in wears it, the profile offers the default back, the centre shows it in use. */
    @Test
    public void job9_applySkin() throws Exception {
        member("13800000092");
        DressingCenterActivity centre = dressingCentre();
        String[][] skins = {{"102", "Forest"}, {"101", "Ocean"}};
        for (String[] skin : skins) {
            tap(rowOf(centre, skin[1]).findViewById(R.id.item_skin_cover_img));
            SkinProfileActivity profile = nextActivity(SkinProfileActivity.class);
            waitShown("the skin's profile", () -> profile.findViewById(R.id.activity_skin_profile_use).isShown());
            tap(profile.findViewById(R.id.activity_skin_profile_use));
            waitShown("the skin worn", () -> profile.findViewById(R.id.activity_skin_profile_default).isShown());
            assertEquals(skin[0], BackendStub.state().table("skinInUse").values().iterator().next());
            tap(profile.findViewById(R.id.activity_skin_profile_back));
            waitFor("the profile closing", profile::isFinishing);
            waitShown("the list showing the skin in use", () -> rowOf(centre, skin[1]).findViewById(R.id.item_skin_cover_using).isShown());
        }
        assertEquals(1, BackendStub.state().table("skinInUse").size());
        assertEquals(View.VISIBLE, rowOf(centre, "Forest").findViewById(R.id.item_skin_cover_use).getVisibility());
        screenshot();
    }

    /** A skin put on while the Me tab is open: back on the main screen, the Me tab stays open under the skin. */
    @Test
    public void job9_skinWornOverTheMeTab() throws Exception {
        member("13800000094");
        MainActivity main = mineTab();
        DressingCenterActivity centre = dressingCentre();
        tap(rowOf(centre, "Forest").findViewById(R.id.item_skin_cover_img));
        SkinProfileActivity profile = nextActivity(SkinProfileActivity.class);
        waitShown("the skin's profile", () -> profile.findViewById(R.id.activity_skin_profile_use).isShown());
        tap(profile.findViewById(R.id.activity_skin_profile_use));
        waitShown("the skin worn", () -> profile.findViewById(R.id.activity_skin_profile_default).isShown());
        tap(profile.findViewById(R.id.activity_skin_profile_back));
        waitFor("the profile closing", profile::isFinishing);
        pressBack(centre);
        waitFor("the dressing centre closing", centre::isFinishing);
        assertEquals(main, openScreen(MainActivity.class));
        TextView me = main.findViewById(R.id.navigation_mine_txt);
        assertEquals(main.getColor(R.color.color_text_0368D9), me.getCurrentTextColor());
        screenshot();
    }

    /** My skins: the achievement row opens MySkinActivity; it asks the stand-in for the device's skins without an error, and back closes it. */
    @Test
    public void job9_mySkins() throws Exception {
        logIn("13800000093");
        DressingCenterActivity centre = dressingCentre();
        tap(centre.findViewById(R.id.activity_dressing_center_achievement));
        ShadowToast.reset();
        MySkinActivity mine = nextActivity(MySkinActivity.class);
        waitFor("the stand-in's answer", () -> !mine.getMLoadingView().isShown()); // back is ignored until then
        assertEquals(null, ShadowToast.getTextOfLatestToast()); // no error answer
        screenshot();
        pressBack(mine);
        waitFor("my skins closing", mine::isFinishing);
    }

    /** Mine tab of a signed-in user: the head shows the nickname, and its menus open orders, tickets, coupons, settings. */
    @Test
    public void job10_mineTabHeadAndMenus() throws Exception {
        logIn("13800000101");
        MainActivity main = mineTab();
        awaitText(main, main.getString(R.string.mine_my_ubr_tickets_title));
        assertTrue(screenText(main), screenText(main).contains("User1"));
        screenshot();
        String[][] entries = {{"view_mine_order_all", "OrderCenterActivity"}, {"fragment_mine_setting_view", "SettingActivity"}};
        for (String[] e : entries) {
            tap(main.findViewById(main.getResources().getIdentifier(e[0], "id", main.getPackageName())));
            assertTrue(e[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith(e[1]));
        }
        String[][] cards = {{main.getString(R.string.mine_my_ubr_tickets_title), "MyTicketHomeActivity"},
                {main.getString(R.string.mine_my_ubr_coupon_title), "CouponListActivity"}};
        for (String[] c : cards) {
            tapText(main.findViewById(R.id.view_mine_card_list), c[0]);
            assertTrue(c[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith(c[1]));
        }
    }

    /** Signed out, the Me tab shows its own sign-in page each time it opens; only its "Sign in" opens the login screen. */
    @Test
    public void job10_mineTabSignedOut() throws Exception {
        MainActivity main = openApp();
        for (String tab : new String[] {"Me", "Home", "Me"}) {
            tapText(main.findViewById(R.id.main_navigation_bar), tab);
            noFurtherScreen();
        }
        awaitText(main, main.getString(R.string.mine_login_more));
        screenshot();
        tapText(main, main.getString(R.string.mine_login_hint));
        nextActivity(LoginActivity.class);
        noFurtherScreen();
    }

    /** A register agreement the start cached, shown with its sections and tab bar (nothing in the app starts ProtocolActivity: started with the title extra it reads). */
    @Test
    public void job11_protocolFromCachedAgreements() throws Exception {
        openApp();
        waitFor("the agreements", () -> TextFormatter.INSTANCE.buildRegisterAgreementText().length() > 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class).putExtra(ProtocolActivity.PARAM_TITLE, "Privacy Policy");
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        String text = shown(protocol);
        assertTrue(text, text.contains("Privacy Policy 1") && text.contains("Privacy Policy 2"));
        assertTrue(text, text.contains("Privacy Policy, section 1"));
        tapText(protocol, "Privacy Policy 2");
        awaitText(protocol, "Privacy Policy, section 2");
        screenshot();
    }

    /**
     * Language: Simplified Chinese rebuilds Settings and the main screen in Chinese (the tab bar reads
     * 首页/地图/我的, Settings 设置); from there, English brings the English words back.
     */
    @Test
    public void job61_languageSimplifiedChinese() throws Exception {
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.setting_language));
        LanguageSettingActivity language = nextActivity(LanguageSettingActivity.class);
        tapText(language, "Simplified Chinese");
        waitFor("the language screen closing", language::isFinishing);
        waitFor("Settings rebuilt", () -> openScreen(SettingActivity.class) != settings);
        SettingActivity chinese = openScreen(SettingActivity.class);
        awaitText(chinese, "设置");
        assertTrue(screenText(chinese), screenText(chinese).contains("语言") && screenText(chinese).contains("外观")
                && !screenText(chinese).contains("Settings"));
        pressBack(chinese);
        waitFor("Settings closing", chinese::isFinishing);
        MainActivity main = openScreen(MainActivity.class);
        View tabs = main.findViewById(R.id.main_navigation_bar);
        awaitText(main, "首页");
        assertTrue(texts(tabs).toString(), texts(tabs).containsAll(List.of("首页", "地图", "我的")) && !texts(tabs).contains("Home"));
        screenshot();

        tapText(tabs, "我的");
        tap(main.findViewById(R.id.fragment_mine_setting_view));
        SettingActivity again = nextActivity(SettingActivity.class);
        tapText(again, "语言");
        LanguageSettingActivity back = nextActivity(LanguageSettingActivity.class);
        tapText(back, "English");
        waitFor("the language screen closing", back::isFinishing);
        waitFor("Settings rebuilt", () -> openScreen(SettingActivity.class) != again);
        SettingActivity english = openScreen(SettingActivity.class);
        awaitText(english, "Settings");
        assertTrue(screenText(english), screenText(english).contains("Language") && !screenText(english).contains("设置"));
        pressBack(english);
        waitFor("Settings closing", english::isFinishing);
        MainActivity mainAgain = openScreen(MainActivity.class);
        awaitText(mainAgain, "Home");
        List<String> tabWords = texts(mainAgain.findViewById(R.id.main_navigation_bar));
        assertTrue(tabWords.toString(), tabWords.containsAll(List.of("Home", "Map", "Me")));
        screenshot();
    }

    /** The tab bar's words read against its ground (the home tab's clear one shows the bar's own below it). */
    private static void tabWordsRead(MainActivity main) {
        int ground = ((ColorDrawable) main.findViewById(R.id.framelayout_skin_bottom_bg).getBackground()).getColor();
        if (Color.alpha(ground) == 0) {
            ground = ((ColorDrawable) main.findViewById(R.id.main_navigation_bar).getBackground()).getColor();
        }
        for (int id : new int[] {R.id.navigation_home_txt, R.id.navigation_map_txt, R.id.navigation_mine_txt}) {
            TextView words = main.findViewById(id);
            assertTrue(words.getText() + " on its ground", contrast(words.getCurrentTextColor(), ground) >= 3);
        }
    }

    /** Settings, then Appearance: the screen shows its title. */
    private static ThemeModeActivity appearance() {
        tap(settings().findViewById(R.id.setting_them_mode));
        ThemeModeActivity appearance = nextActivity(ThemeModeActivity.class);
        assertEquals("Appearance", ((TitleBar) appearance.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        return appearance;
    }

    /**
     * Appearance: Dark is kept, so it holds when the main screen is rebuilt and after a new
     * start, and the tab bar's words read on its dark ground; then Light. The screens below are rebuilt
     * when they show again, as on a phone.
     */
    @Test
    public void job12_appearanceDarkHoldsThenLight() throws Exception {
        ThemeModeActivity appearance = appearance();
        tap(appearance.findViewById(R.id.theme_mode_dark));
        waitFor("the screens rebuilt at night", appearance::isDestroyed);
        pressBack(openScreen(ThemeModeActivity.class));
        pressBack(openScreen(SettingActivity.class));
        waitFor("back on the main screen", () -> openScreen(SettingActivity.class) == null);
        drawFrames(openScreen(MainActivity.class).getWindow().getDecorView());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(ThemeHelper.instance.isDarkMode(openScreen(MainActivity.class)));
        MainActivity main = mineTab(); // a new start, as a returning user
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(ThemeHelper.instance.isDarkMode(main));
        tabWordsRead(main);
        screenshot();
        tap(main.findViewById(R.id.fragment_mine_setting_view));
        tap(nextActivity(SettingActivity.class).findViewById(R.id.setting_them_mode));
        appearance = nextActivity(ThemeModeActivity.class);
        assertTrue(((android.widget.RadioButton) appearance.findViewById(R.id.theme_mode_dark)).isChecked());
        tap(appearance.findViewById(R.id.theme_mode_light));
        waitFor("the screens rebuilt by day", appearance::isDestroyed);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        appearance = openScreen(ThemeModeActivity.class);
        assertTrue(((android.widget.RadioButton) appearance.findViewById(R.id.theme_mode_light)).isChecked());
        assertTrue(!ThemeHelper.instance.isDarkMode(openScreen(MainActivity.class)));
        tabWordsRead(openScreen(MainActivity.class));
    }

    /** The maintenance notice: with the stand-in's "maintenance.on", opening the app shows it under its title bar. */
    @Test
    public void job12_maintenanceNoticeAtStart() throws Exception {
        BackendStub.state().set("maintenance.on", "true");
        openApp();
        StopServingActivity notice = nextActivityWhenStarted(StopServingActivity.class);
        awaitText(notice, "Under maintenance");
        Rect bar = new Rect(), message = new Rect();
        notice.findViewById(R.id.empty_tb).getGlobalVisibleRect(bar);
        findText(notice, "Under maintenance").getGlobalVisibleRect(message);
        assertTrue(bar + " above " + message, bar.height() > 0 && bar.bottom <= message.top);
        screenshot();
    }
}
