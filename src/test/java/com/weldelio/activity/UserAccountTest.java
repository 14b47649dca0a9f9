/*
 * Drives the account screens end to end against the test server that AppTest supplies. It covers
 * login with its refusals and the remember-me box, registration with an SMS code and countdown,
 * the SMS password reset, the account screen's password change and logout, and the coupon lists
 * with paging and a login tip. The static helpers type into EditTexts, read list-row text and the
 * latest alert message, and launch a login that continues to coupons; UserServicesTest reuses
 * three of them. Every test starts with no stored token or user id, and several read preferences
 * such as authcode that the screen under test writes.
 */
package com.weldelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.AppTest;
import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 8: login, registration, password reset and change, account screen, coupons. */
public class UserAccountTest extends AppTest {

    /**
     * Runs before each test so that no token or user id from an earlier test carries over; checks
     * such as the user id staying 0 after a refused login depend on this.
     */
    @Before
    public void loggedOut() {
        PrefsUtil.remove("token");
        PrefsUtil.remove("userid");
    }

    /**
     * The cast throws ClassCastException if the id names a widget that is not an EditText.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Reads text from a row built by an adapter's getView, so row contents can be checked without
     * laying out the list.
     */
    static String rowText(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Throws NullPointerException when no AlertDialog has been created yet, which is why some
     * waits first check getLatestAlertDialog() for null.
     */
    static String dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The extras make a successful login continue to CouponsActivity with the given title. The
     * activity is returned without waiting, so callers wait themselves, either for finishing or
     * for the button to be enabled again.
     */
    static LoginActivity login(String user, String pw) {
        LoginActivity a = launch(LoginActivity.class, new Intent().putExtra("isFromCoupons", true)
                .putExtra("couponsTitleName", "优惠券"));
        type(a, R.id.userName, user);
        type(a, R.id.passWord, pw);
        a.doLogin(null);
        return a;
    }

    @Test
    public void loginStoresTheUserAndGoesOnToCoupons() {
        LoginActivity a = login("13800000001", "123456");
        // Finishing marks that the login reply has been handled; the preference checks below are
        // only meaningful after it.
        waitUntil(a::isFinishing);
        assertEquals(string(R.string.login_success), lastToast());
        // A successful login stores the token, user id 1, the user name and, with remember-me left
        // as the screen sets it, the password as well.
        assertNotEquals("", PrefsUtil.getString("token", ""));
        assertEquals(1, PrefsUtil.getInt("userid"));
        assertEquals("13800000001", PrefsUtil.getString("username", ""));
        assertEquals("123456", PrefsUtil.getString("password", ""));
        // The title travels from the couponsTitleName extra given in login() to titlename on the
        // started intent.
        Intent next = nextStarted(a);
        assertEquals(CouponsActivity.class, classOf(next));
        assertEquals("优惠券", next.getStringExtra("titlename"));
    }

    @Test
    public void loginRefusals() {
        LoginActivity a = login("13800000001", "654321");
        // A wrong password does not finish the screen; the login button is enabled again, so the
        // wait is keyed on that.
        waitUntil(() -> a.loginButton.isEnabled());
        assertEquals(string(R.string.login_fail_msg), dialog());
        LoginActivity b = login("13800000002", "123456");
        // The second account is refused as disabled, and the screen must stay open; the user id
        // stays 0 from the @Before step.
        waitUntil(() -> b.loginButton.isEnabled() && !b.isFinishing());
        assertEquals(string(R.string.login_disable), dialog());
        assertEquals(0, PrefsUtil.getInt("userid"));
        // These three attempts are refused before any request is made: an empty user name, a
        // five-character user name and a three-character password. Each gets its own dialog, so no
        // wait is needed.
        login("", "123456");
        assertEquals(string(R.string.login_username_pass_no), dialog());
        login("12345", "123456");
        assertEquals(string(R.string.login_username_5), dialog());
        login("13800000001", "123");
        assertEquals(string(R.string.password_must_be_6), dialog());
        // With remember-me unchecked, the stored password must be empty right after doLogin,
        // without waiting for any reply.
        LoginActivity c = launch(LoginActivity.class, new Intent());
        ((CheckBox) c.findViewById(R.id.cbRememberMe)).setChecked(false);
        type(c, R.id.userName, "13800000001");
        type(c, R.id.passWord, "654321");
        c.doLogin(null);
        assertEquals("", PrefsUtil.getString("password", ""));
    }

    @Test
    public void registrationSendsTheCodeCountsDownAndRegisters() {
        RegistActivity a = launch(RegistActivity.class, new Intent());
        type(a, R.id.userName, "13900000009");
        type(a, R.id.passWord, "abcdef");
        type(a, R.id.confirmPS, "abcdef");
        // Asking for a code disables the user-name field and turns the button into a countdown
        // whose text starts with auth_code_send.
        a.authCodeButton.performClick();
        waitUntil(() -> !a.userNameEdit.isEnabled());
        waitUntil(() -> a.authCodeButton.getText().toString().startsWith(string(R.string.auth_code_send)));
        // The screen keeps the code it sent under authcode, so the test can type a wrong value
        // (the code plus "1") and then the right one.
        String code = PrefsUtil.getString("authcode", "");
        type(a, R.id.auth_code, code + "1");
        a.submitButton.performClick();
        assertEquals(string(R.string.auth_code_input_error), dialog());
        type(a, R.id.auth_code, code);
        a.submitButton.performClick();
        // A correct code registers the account and stores a token. The dialog's positive button
        // finishes the screen and opens UserSetActivity.
        waitUntil(() -> a.dialog != null && a.dialog.isShowing());
        assertNotEquals("", PrefsUtil.getString("token", ""));
        ((AlertDialog) a.dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(a::isFinishing);
        assertEquals(UserSetActivity.class.getName(), started(a));
        // The countdown is cancelled so it cannot keep firing after the test ends.
        a.countdownTimer.cancel();
    }

    @Test
    public void registrationChecks() {
        RegistActivity a = launch(RegistActivity.class, new Intent());
        type(a, R.id.userName, "13800000001");
        type(a, R.id.passWord, "abcdef");
        type(a, R.id.confirmPS, "abcdef");
        a.authCodeButton.performClick();
        // The message for an existing number is the number placed between two strings; the wait
        // also covers the moment before any dialog exists.
        String exists = string(R.string.cellphone_number) + "13800000001" + string(R.string.username_exist);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && exists.equals(dialog()));
        a.countdownTimer.cancel();
        // The "#" is refused: the field keeps its previous value and input_only is shown.
        type(a, R.id.confirmPS, "abc#def");
        assertEquals("abcdef", a.confirmPasswordEdit.getText().toString());
        assertEquals(string(R.string.input_only), dialog());
        // Each later step leaves the earlier faults in place. The messages therefore show the
        // order of submit()'s checks: agreement box first, then empty user name, short user name,
        // short password, and last the confirmation match.
        type(a, R.id.confirmPS, "abcdeg");
        assertFalse(a.submit());
        assertEquals(string(R.string.input_answer_again), dialog());
        type(a, R.id.passWord, "abc");
        assertFalse(a.submit());
        assertEquals(string(R.string.password_must_be_6), dialog());
        type(a, R.id.userName, "1380");
        assertFalse(a.submit());
        assertEquals(string(R.string.login_username_5), dialog());
        type(a, R.id.userName, "");
        assertFalse(a.submit());
        assertEquals(string(R.string.input_null_no), dialog());
        // This click unchecks the box; the earlier submits never reported please_agree, so it was
        // checked until now.
        a.findViewById(R.id.cbAgreeProtocol).performClick();
        assertFalse(a.submit());
        assertEquals(string(R.string.please_agree), dialog());
        // The protocol link starts RegisterProtocolActivity, which shows the registe_prorocol
        // text.
        a.findViewById(R.id.RegisterProtocol).performClick();
        RegisterProtocolActivity terms = launch(RegisterProtocolActivity.class, nextStarted(a));
        assertEquals(string(R.string.registe_prorocol), text(terms, R.id.tv_about_content));
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndThenLogsIn() {
        // The reset passes through three screens, code request, code entry and new password, each
        // launched from the intent the one before it started.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.userName, "13800000001");
        login.findViewById(R.id.forgotPS).performClick();
        SMSPublicGetAuthCodeActivity get = launch(SMSPublicGetAuthCodeActivity.class, nextStarted(login));
        assertEquals(string(R.string.sms_restrict), text(get, R.id.SMSrestrict));
        // The wait ends once the code stored under authcode is non-empty; the countdown is then
        // cancelled.
        get.getAuthcode(null);
        waitUntil(() -> !PrefsUtil.getString("authcode", "").equals(""));
        get.countdownTimer.cancel();
        get.toNextStep(null);
        SMSPublicInputActivity input = launch(SMSPublicInputActivity.class, nextStarted(get));
        // A wrong code shows auth_code_input_right and stays on the screen; the stored code lets
        // it move on.
        type(input, R.id.authcode, "x");
        input.toNextStep(null);
        assertEquals(string(R.string.auth_code_input_right), dialog());
        type(input, R.id.authcode, PrefsUtil.getString("authcode", ""));
        input.toNextStep(null);
        SMSetNewPassActivity set = launch(SMSetNewPassActivity.class, nextStarted(input));
        assertEquals(string(R.string.set_input_pass), text(set, R.id.inputDescription));
        // Mismatched passwords are refused locally. Once they match, the submit shows set.dialog,
        // and logging in with the new password then succeeds as user 1.
        type(set, R.id.password, "newpass1");
        type(set, R.id.confirmPassword, "newpass2");
        set.submit(null);
        assertEquals(string(R.string.enter_again_password), dialog());
        type(set, R.id.confirmPassword, "newpass1");
        set.submit(null);
        waitUntil(() -> set.dialog != null);
        assertTrue(set.dialog.isShowing());
        LoginActivity again = login("13800000001", "newpass1");
        waitUntil(again::isFinishing);
        assertEquals(1, PrefsUtil.getInt("userid"));
    }

    @Test
    public void accountScreenChangesThePasswordAndLogsOut() {
        LoginActivity login = login("13800000001", "123456");
        waitUntil(login::isFinishing);
        UserSetActivity account = launch(UserSetActivity.class, new Intent());
        // The account screen shows the user name stored by the login above.
        assertEquals("13800000001", text(account, R.id.user_set_name));
        account.findViewById(R.id.user_set_password).performClick();
        Intent change = nextStarted(account);
        // jumpType 1 opens the new-password screen in change mode, where the current-password row
        // is shown.
        assertEquals(1, change.getIntExtra("jumpType", 0));
        SMSetNewPassActivity set = launch(SMSetNewPassActivity.class, change);
        assertTrue(shown(set, R.id.prePasswordLL));
        type(set, R.id.password, "newpass1");
        type(set, R.id.confirmPassword, "newpass1");
        // A blank current password is refused locally. A wrong one is refused after the reply,
        // once the button is enabled again. The right one succeeds.
        set.submit(null);
        assertEquals(string(R.string.current_passowrd_input_error), dialog());
        type(set, R.id.prePassword, "000000");
        set.submit(null);
        waitUntil(() -> set.submitButton.isEnabled());
        assertEquals(string(R.string.enter_current_password_error), dialog());
        type(set, R.id.prePassword, "123456");
        set.submit(null);
        waitUntil(() -> set.dialog != null);
        // Logout clears the token and user id, shows a toast, opens LoginActivity and finishes the
        // account screen.
        account.findViewById(R.id.user_set_logout).performClick();
        assertEquals("", PrefsUtil.getString("token", ""));
        assertEquals(0, PrefsUtil.getInt("userid"));
        assertEquals(string(R.string.login_out_success), lastToast());
        assertEquals(LoginActivity.class.getName(), started(account));
        assertTrue(account.isFinishing());
    }

    /**
     * Gives the resource id the status image's background was created from, or 0 when the image is
     * hidden or has no background, so 0 means no status badge on that row.
     */
    static int image(View row) {
        ImageView v = (ImageView) row.findViewById(R.id.coupons_get_imge);
        return v.getVisibility() == View.VISIBLE && v.getBackground() != null ? shadowOf(v.getBackground()).getCreatedFromResId() : 0;
    }

    static CouponsActivity coupons() {
        CouponsActivity a = launch(CouponsActivity.class, new Intent().putExtra("titlename", "优惠券"));
        // Waits for the first batch of five coupons and for the loading overlay to be hidden.
        waitUntil(() -> a.allCoupons.size() == 5 && !shown(a, R.id.theme_loading_layout));
        return a;
    }

    @Test
    public void couponsAreListedTakenAndShownInMine() {
        // Stores user id 1 so the list and the take request run for that user; the later
        // my-coupons list holds the coupon taken here.
        PrefsUtil.putValue("userid", 1);
        CouponsActivity a = coupons();
        ListView list = a.allCouponsList;
        assertEquals("保养代金券", rowText(a.allAdapter.getView(0, null, list), R.id.coupons_item_title));
        // Row 0 starts without a badge, row 2 shows the none-left image and row 3 the expired
        // image.
        assertEquals(0, image(a.allAdapter.getView(0, null, list)));
        assertEquals(R.drawable.coupons_item_image_no_more, image(a.allAdapter.getView(2, null, list)));
        assertEquals(R.drawable.coupons_item_image_over, image(a.allAdapter.getView(3, null, list)));
        // Once the take reply arrives, row 0's getFlag becomes 0 and the row shows the taken
        // badge.
        a.allAdapter.getView(0, null, list).findViewById(R.id.coupons_get_btn).performClick();
        waitUntil(() -> a.allCoupons.get(0).getFlag == 0);
        assertEquals(R.drawable.coupons_item_image_got, image(a.allAdapter.getView(0, null, list)));
        list.performItemClick(null, 0, 0);
        Intent i = nextStarted(a);
        // Opening a coupon passes an ENCODE_DATA string containing the coupon-info request. Its
        // detail shows NO.501 and a bitmap QR code, while the expired coupon's detail shows the
        // expired drawable instead.
        assertTrue(i.getStringExtra("ENCODE_DATA").contains("app/getCouponinfo.do?"));
        CouponsDetailActivity d = launch(CouponsDetailActivity.class, i);
        assertEquals("NO.501", text(d, R.id.my_contents_id));
        waitUntil(() -> d.qrImage.getDrawable() instanceof BitmapDrawable);
        list.performItemClick(null, 3, 0);
        CouponsDetailActivity over = launch(CouponsDetailActivity.class, nextStarted(a));
        waitUntil(() -> over.qrImage.getDrawable() != null);
        assertEquals(R.drawable.coupons_item_image_over, shadowOf(over.qrImage.getDrawable()).getCreatedFromResId());
        // My coupons then lists only coupon 501, the one taken above, and its row has no badge.
        a.findViewById(R.id.my_coupons_btn).performClick();
        waitUntil(() -> a.myCoupons.size() == 1);
        assertEquals(501, a.myCoupons.get(0).id);
        assertEquals(0, image(a.myAdapter.getView(0, null, a.myCouponsList)));
    }

    /**
     * Lays the list out 480 by 20000 pixels, tall enough for every row to be laid out. It then
     * reports an idle scroll, which makes the listener ask for the next page.
     */
    static void scrollToEnd(CouponsActivity a) {
        ListView list = a.allCouponsList;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        new CouponsListScrollListener(a).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void couponsPageOnScrollingToTheEnd() {
        CouponsActivity a = coupons();
        // After the first five coupons allOffset reads 6; a scroll to the end brings the sixth
        // coupon, sets allPage to 2 and removes the footer.
        assertEquals(6, a.allOffset);
        scrollToEnd(a);
        waitUntil(() -> a.allCoupons.size() == 6);
        assertEquals(2, a.allPage);
        assertEquals("空调清洗券", rowText(a.allAdapter.getView(5, null, a.allCouponsList), R.id.coupons_item_title));
        assertEquals(0, a.allCouponsList.getFooterViewsCount());
        CouponsActivity b = coupons();
        // Against DOWN, allPage rises to 2 at once and drops back to 1 on failure, with the footer
        // text reading load_fail. While disconnected the page also stays at 1; once reconnected,
        // the same scroll loads the sixth coupon.
        ApiClient.baseUrl = DOWN;
        scrollToEnd(b);
        assertEquals(2, b.allPage);
        waitUntil(() -> b.allPage == 1);
        assertEquals(string(R.string.load_fail), b.moreText.getText().toString());
        ApiClient.baseUrl = server.baseUrl();
        network(NetworkInfo.State.DISCONNECTED);
        scrollToEnd(b);
        waitUntil(() -> b.allPage == 1);
        network(NetworkInfo.State.CONNECTED);
        scrollToEnd(b);
        waitUntil(() -> b.allCoupons.size() == 6);
    }

    @Test
    public void couponsShowTheLoginTipWhenLoginIsNeeded() {
        // With loginMode 1 and no stored user id, the coupon screen shows a login tip that opens
        // LoginActivity.
        LogoActivity.loginMode = 1;
        CouponsActivity a = coupons();
        assertTrue(shown(a, R.id.coupons_login_tv));
        a.findViewById(R.id.coupons_login_tv).performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
    }
}
