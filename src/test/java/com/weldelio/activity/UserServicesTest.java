/*
 * Exercises the service screens against the test server from AppTest: feedback, stored messages,
 * the More web page and its actions, app update download and install, online consultation,
 * appointment forms and lists, and the share dialog. Several tests feed hand-made replies into
 * SubmitCallback, MoreUpdateCallback or SaveLeaveWordCallback to reach failure branches. Others
 * point ApiClient.baseUrl at DOWN or drop the network to cover an unreachable server. Each test
 * starts with no stored user id, and the text, row and dialog helpers come from UserAccountTest.
 */
package com.weldelio.activity;

import static com.weldelio.activity.UserAccountTest.dialog;
import static com.weldelio.activity.UserAccountTest.rowText;
import static com.weldelio.activity.UserAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldelio.AppTest;
import com.weldelio.DHotelApplication;
import com.weldelio.database.MessageDao;
import com.weldelio.hzzc6.R;
import com.weldelio.model.ConsultItem;
import com.weldelio.model.FeedbackInfo;
import com.weldelio.model.MessageInfo;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.util.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Issue 9: feedback, messages, More, update, consultation, appointments. */
public class UserServicesTest extends AppTest {

    /**
     * Runs before each test so no user id from an earlier test carries over.
     */
    @Before
    public void fresh() {
        PrefsUtil.remove("userid");
    }

    @Test
    public void feedbackIsSentThenListedAndOpened() throws Exception {
        FeedActivity feed = launch(FeedActivity.class, new Intent());
        // An empty submit only shows the feed_input toast.
        feed.findViewById(R.id.submit_comment).performClick();
        assertEquals(string(R.string.feed_input), lastToast());
        type(feed, R.id.feedback_content, "停车位太少");
        type(feed, R.id.user_address, "13800000001");
        // A showing progress dialog is put in place as a real submit would leave it; the fail
        // reply then shows remind_feed_msg and keeps the screen open.
        feed.progressDialog = ProgressDialog.show(feed, "", "");
        new SubmitCallback(feed, feed.handler.obtainMessage(62)).onSuccess(new JSONObject("{\"saveleaveword\":{\"result\":\"fail\"}}"));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(string(R.string.remind_feed_msg), dialog());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertFalse(feed.isFinishing());
        // A real submit sends the text URL-encoded as UTF-8 under memo and opens alertDialog; its
        // no button finishes the screen and opens ViewFeedBackActivity.
        feed.findViewById(R.id.submit_comment).performClick();
        waitUntil(() -> feed.alertDialog != null);
        assertEquals(URLEncoder.encode("停车位太少", "UTF-8"), server.lastParams("saveleaveword").get("memo"));
        feed.alertDialog.findViewById(R.id.button_no).performClick();
        waitUntil(feed::isFinishing);
        assertEquals(ViewFeedBackActivity.class.getName(), started(feed));
        ViewFeedBackActivity list = launch(ViewFeedBackActivity.class, new Intent());
        waitUntil(() -> list.adapter != null);
        // Feedback without a reply shows feed_no in the time column and noreply in its detail.
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("停车位太少", rowText(row, R.id.view_feed_back_content));
        assertEquals(string(R.string.feed_no), rowText(row, R.id.view_feed_back_time));
        list.listView.performItemClick(row, 0, 0);
        FeedBackDetailActivity detail = launch(FeedBackDetailActivity.class, nextStarted(list));
        assertEquals("停车位太少", text(detail, R.id.user_address));
        assertEquals(string(R.string.noreply), text(detail, R.id.feedback_content));
        // Adding to feedbackList is enough for getView(1) to see the item. With a reply, the row
        // shows feed_new_data followed by modifytime, and the detail shows the reply.
        list.feedbackList.add(new FeedbackInfo(new JSONObject(
                "{\"memo\":\"洗车要排队吗\",\"feedback\":\"工作日不用排队\",\"createtime\":\"2026-04-01 10:00:00\",\"modifytime\":\"2026-04-02 09:00:00\"}")));
        View replied = list.adapter.getView(1, null, list.listView);
        assertEquals(string(R.string.feed_new_data) + "2026-04-02 09:00:00", rowText(replied, R.id.view_feed_back_time));
        list.listView.performItemClick(replied, 1, 1);
        assertEquals("工作日不用排队", text(launch(FeedBackDetailActivity.class, nextStarted(list)), R.id.feedback_content));
        // The right title button opens FeedActivity again.
        list.findViewById(R.id.right_btn).performClick();
        assertEquals(FeedActivity.class.getName(), started(list));
        // With the server unreachable, the list shows feed_fail, and a submit shows
        // remind_feed_msg once the progress dialog closes. With the network down, the same message
        // appears after one idle step. reset() before each submit makes sure the message read
        // belongs to that submit.
        ApiClient.baseUrl = DOWN;
        ViewFeedBackActivity failed = launch(ViewFeedBackActivity.class, new Intent());
        waitUntil(() -> shown(failed, R.id.view_feed_back_no_text));
        assertEquals(string(R.string.feed_fail), text(failed, R.id.view_feed_back_no_text));
        FeedActivity unsent = launch(FeedActivity.class, new Intent());
        type(unsent, R.id.feedback_content, "停车位太少");
        ShadowAlertDialog.reset();
        unsent.findViewById(R.id.submit_comment).performClick();
        waitUntil(() -> !unsent.progressDialog.isShowing());
        assertEquals(string(R.string.remind_feed_msg), dialog());
        network(NetworkInfo.State.DISCONNECTED);
        ShadowAlertDialog.reset();
        unsent.findViewById(R.id.submit_comment).performClick();
        idle(1);
        assertEquals(string(R.string.remind_feed_msg), dialog());
        network(NetworkInfo.State.CONNECTED);
    }

    /**
     * Saves a type-4 message with state 1 through MessageDao, which MessageActivity reads from.
     */
    static void message(int id, String title, String content) {
        MessageInfo m = new MessageInfo();
        m.setMsgId(id);
        m.setTitle(title);
        m.setContent(content);
        m.setType(4);
        m.setState(1);
        m.setCreateTime("2026-04-01 10:00:00");
        MessageDao.saveMessage(m);
    }

    @Test
    public void messagesAreListedOpenedAndDeleted() {
        // Clearing type 4 makes the screen start empty with business_nodata; tapping that text
        // reloads after the two messages are saved.
        MessageDao.deleteByType(4);
        MessageActivity empty = launch(MessageActivity.class, new Intent());
        waitUntil(() -> shown(empty, R.id.tv_error_message));
        assertEquals(string(R.string.business_nodata), text(empty, R.id.tv_error_message));
        message(71, "到店提醒", "摘要*****<p>全文</p>");
        message(72, "保养提醒", "下次保养");
        empty.findViewById(R.id.tv_error_message).performClick();
        waitUntil(() -> empty.messageAdapter != null);
        // Row 1 holds message 71, and its content is shown only up to the ***** marker.
        assertEquals(2, empty.messageAdapter.getCount());
        View row = empty.messageAdapter.getView(1, null, empty.messageList);
        assertEquals("摘要", rowText(row, R.id.tv_message_item_content));
        row.performClick();
        Intent open = nextStarted(empty);
        assertEquals("到店提醒", open.getStringExtra("title"));
        MessageDetailActivity detail = launch(MessageDetailActivity.class, open);
        assertEquals("到店提醒", text(detail, R.id.title_name));
        // A touch held across an idle step takes the long-press path: the delete dialog opens and
        // no activity starts.
        waitUntil(() -> empty.messageList.getChildCount() == 2);
        View held = empty.messageList.getChildAt(1);
        long down = SystemClock.uptimeMillis();
        held.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(1);
        held.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle(1);
        assertTrue(empty.dialog.isShowing());
        assertNull(nextStarted(empty));
        // Calling the listener for position 1 and confirming removes one message from the
        // adapter's list and one from MessageDao.
        new MessageItemLongClickListener(empty.messageAdapter, 1).onLongClick(row);
        empty.dialog.findViewById(R.id.button_yes).performClick();
        assertEquals(1, empty.messages.size());
        // One message is left for queryMessages(0); after reopening the screen, queryMessages(1)
        // is empty.
        assertEquals(1, MessageDao.queryMessages(0).size());
        launch(MessageActivity.class, new Intent());
        assertTrue(MessageDao.queryMessages(1).isEmpty());
    }

    @Test
    public void moreLoadsItsPageAndOpensEachAction() {
        MoreActivity more = launch(MoreActivity.class, new Intent());
        // The More page loads app/getmores.do with the tenant id. In each getMores call below, the
        // third argument picks the screen, as the table of codes and activity names shows.
        String url = shadowOf(more.mWebview).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "app/getmores.do?tenantid="));
        String[][] actions = {{"1", "CallHotlineActivity"}, {"3", "MessageActivity"}, {"5", "BusinessActivity"},
                {"6", "MyfavActivity"}, {"8", "ProductCategoryActivity"}, {"9", "ArticleCategoryActivity"},
                {"10", "FeedActivity"}, {"11", "YewuActivity"}, {"12", "ShopActivity"}, {"21", "AppointmentActivity"},
                {"23", "AppointmentForFxActivity"}, {"24", "OLConsultListActivity"}, {"16", "CompanyDetailsActivity"}};
        for (String[] action : actions) {
            more.getMores("标题", "1", action[0], "0", "1", "1", "", "1");
            assertEquals(action[1], classOf(awaitStarted(more)).getSimpleName());
        }
        // Code 16 with last argument 21 passes infoId 21 to the screen it opens.
        more.getMores("会员章程", "0", "16", "0", "0", "0", "", "21");
        assertEquals("21", awaitStarted(more).getStringExtra("infoId"));
        // Code 25 opens coupons: under loginMode 1 it goes to LoginActivity flagged isFromCoupons
        // first, and under loginMode 0 straight to CouponsActivity.
        LogoActivity.loginMode = 1;
        more.getMores("优惠券", "0", "25", "0", "0", "0", "", "1");
        Intent gate = awaitStarted(more);
        assertEquals(LoginActivity.class, classOf(gate));
        assertTrue(gate.getBooleanExtra("isFromCoupons", false));
        LogoActivity.loginMode = 0;
        more.getMores("优惠券", "0", "25", "0", "0", "0", "", "1");
        assertEquals(CouponsActivity.class, classOf(awaitStarted(more)));
        // The right button reloads the same URL.
        more.findViewById(R.id.right_btn).performClick();
        assertEquals(url, shadowOf(more.mWebview).getLastLoadedUrl());
    }

    @Test
    public void updateIsOfferedDownloadedAndInstalled() throws Exception {
        MoreActivity more = launch(MoreActivity.class, new Intent());
        // The server reports a newer version, so UpdateActivity is offered with the apk URL from
        // the reply.
        more.update(null);
        Intent offer = awaitStarted(more);
        assertEquals(UpdateActivity.class, classOf(offer));
        assertEquals(server.baseUrl() + "download/app.apk", offer.getStringExtra("apkurl"));
        // Registering this instance for bindService makes UpdateActivity bind to the service built
        // here.
        UpdateService service = Robolectric.setupService(UpdateService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), UpdateService.class), service.onBind(null));
        UpdateActivity update = launch(UpdateActivity.class, offer);
        // Accepting the offer posts notification 9999. When done, the activity finishes, an
        // install intent of the package-archive type starts for a 64 KiB file, and the
        // notification is removed.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString().startsWith("发现新版本 1.1"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_yes).performClick();
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(9999));
        waitUntil(update::isFinishing);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(64 * 1024, new File(install.getData().getPath()).length());
        assertNull(shadowOf(nm).getNotification(9999));
    }

    @Test
    public void updateReplyWithoutOfferOrWithANewServer() throws Exception {
        MoreActivity more = launch(MoreActivity.class, new Intent());
        // A reply without an update shows the app name followed by no_update. Its server value
        // replaces ApiClient.baseUrl and is saved under server in the DHotelService preferences.
        new MoreUpdateCallback(more).onSuccess(new JSONObject(
                "{\"updateversion\":{\"updateflag\":false,\"server\":\"http://127.0.0.1:9/\"}}"));
        assertEquals(string(R.string.app_name) + string(R.string.no_update), lastToast());
        assertEquals("http://127.0.0.1:9/", ApiClient.baseUrl);
        assertEquals("http://127.0.0.1:9/", context().getSharedPreferences("DHotelService", 0).getString("server", ""));
    }

    @Test
    public void consultationStartsAThreadAndListsIt() throws Exception {
        OLConsultDetailActivity ask = launch(OLConsultDetailActivity.class, new Intent());
        type(ask, R.id.olc_content_et, "保养多少钱？");
        ask.submitButton.performClick();
        // The first message opens a thread with a non-zero subjectId; the second reuses that id
        // and adds a second item.
        waitUntil(() -> ask.subjectId != 0 && ask.adapter != null && ask.submitButton.isEnabled());
        View mine = ask.adapter.getView(0, null, ask.listView);
        assertEquals("保养多少钱？", rowText(mine, R.id.olc_detail_user_content));
        int thread = ask.subjectId;
        type(ask, R.id.olc_content_et, "周六能做吗？");
        ask.submitButton.performClick();
        waitUntil(() -> ask.items.size() == 2 && ask.submitButton.isEnabled());
        assertEquals(thread, ask.subjectId);
        // An item with a customer set is drawn in the service-side text view.
        ask.items.add(new ConsultItem(new JSONObject("{\"words\":\"可以\",\"customer\":\"客服\"}")));
        assertEquals("可以", rowText(ask.adapter.getView(2, null, ask.listView), R.id.olc_detail_ser_content));
        OLConsultListActivity list = launch(OLConsultListActivity.class, new Intent());
        // The thread list holds one thread still showing OLConsult_no_response, and opening it
        // passes its id as subjectid.
        waitUntil(() -> list.items.size() == 1);
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals(string(R.string.OLConsult_no_response), rowText(row, R.id.olc_item_time));
        list.listView.performItemClick(row, 0, 0);
        assertEquals(ask.subjectId, nextStarted(list).getIntExtra("subjectid", 0));
        // An empty message and an unreachable server both end in olc_send_fail, re-enable the
        // button and keep the thread id.
        type(ask, R.id.olc_content_et, "");
        ask.submitButton.performClick();
        waitUntil(() -> ask.submitButton.isEnabled());
        assertEquals(string(R.string.olc_send_fail), lastToast());
        assertEquals(thread, ask.subjectId);
        ApiClient.baseUrl = DOWN;
        ask.submitButton.performClick();
        waitUntil(() -> ask.submitButton.isEnabled());
        assertEquals(string(R.string.olc_send_fail), lastToast());
    }

    /**
     * The submit button shows only after the form rows are built, so the wait makes the form ready
     * to fill.
     */
    static AppointmentActivity form(Intent intent) {
        AppointmentActivity a = launch(AppointmentActivity.class, intent);
        waitUntil(() -> shown(a, R.id.submit_btn));
        return a;
    }

    /**
     * Each form row is a LinearLayout whose tag holds its input; row 2 holds a RadioGroup instead,
     * so field() is used only on text rows.
     */
    static TextView field(AppointmentActivity a, int index) {
        return (TextView) ((LinearLayout) a.formLayout.getChildAt(index)).getTag();
    }

    @Test
    public void appointmentFormIsCheckedAndSaved() {
        AppointmentActivity a = form(new Intent().putExtra("cate", "1").putExtra("titlename", "预约保养"));
        // Category 1 builds seven rows. Below, row 0 gets a name, row 1 a number, row 2 a kind,
        // row 4 the time, row 5 the shop and row 6 the memo.
        assertEquals(7, a.formLayout.getChildCount());
        a.submitData(null);
        assertEquals(string(R.string.appa_completion), dialog());
        field(a, 0).setText("张三");
        field(a, 1).setText("12345");
        RadioGroup kind = (RadioGroup) ((LinearLayout) a.formLayout.getChildAt(2)).getTag();
        ((RadioButton) kind.getChildAt(1)).setChecked(true);
        // Confirming the time picker unchanged is refused with appa_time_set_error; moving the
        // year one step forward makes it accepted.
        field(a, 4).performClick();
        a.timeDialog.findViewById(R.id.btn_datetime_sure).performClick();
        assertEquals(string(R.string.appa_time_set_error), lastToast());
        field(a, 4).performClick();
        com.weldelio.wheelview.WheelView year = (com.weldelio.wheelview.WheelView) a.timeDialog.findViewById(R.id.year);
        year.setCurrentItem(year.getCurrentItem() + 1);
        a.timeDialog.findViewById(R.id.btn_datetime_sure).performClick();
        // Picking a city in the area dialog loads the shop list, and picking a shop closes the
        // shop dialog.
        field(a, 5).performClick();
        ((android.widget.ListView) a.areaDialog.findViewById(R.id.listCity)).performItemClick(null, 0, 0);
        waitUntil(() -> a.shopListView.getAdapter() != null);
        a.shopListView.performItemClick(null, 0, 0);
        assertFalse(a.shopDialog.isShowing());
        StringBuilder memo = new StringBuilder();
        for (int i = 0; i < 101; i++) {
            memo.append('字');
        }
        // A 101-character memo is refused with appa_completion_memo.
        field(a, 6).setText(memo);
        a.submitData(null);
        assertEquals(string(R.string.appa_completion_memo), dialog());
        field(a, 6).setText("周六上午");
        a.submitData(null);
        // The five-digit number typed earlier is reported only now, after the memo passes, so the
        // memo is checked before the number.
        assertEquals(string(R.string.appa_please_right_num), dialog());
        field(a, 1).setText("13800000001");
        a.submitData(null);
        waitUntil(() -> dialog().equals(string(R.string.appa_opt_success)));
        assertFalse(a.submitButton.isEnabled());
        // The second radio button is sent as reservetype 2, and a success disables the submit
        // button.
        assertEquals("2", server.lastParams("savereserve").get("reservetype"));
        AppointmentActivity again = form(new Intent().putExtra("cate", "1"));
        // Reopening the form fills row 0 with the name from the saved appointment.
        assertEquals("张三", field(again, 0).getText().toString());
        field(again, 5).performClick();
        ((android.widget.ListView) again.areaDialog.findViewById(R.id.listCity)).performItemClick(null, 1, 1);
        waitUntil(() -> again.shopListView.getAdapter() != null);
        again.shopListView.performItemClick(null, 0, 0);
        ShadowAlertDialog.reset();
        again.submitData(null);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && dialog().equals(string(R.string.appa_opt_success)));

        AppointmentListActivity list = launch(AppointmentListActivity.class, new Intent());
        // Both saved appointments are listed. An item opens MessageDetailActivity, and the detail
        // rows begin with appa_name and the name.
        waitUntil(() -> list.contents.size() == 2);
        list.feedBackList.performItemClick(null, 1, 1);
        assertEquals(MessageDetailActivity.class.getName(), started(list));
        AppointmentListDetailActivity detail = launch(AppointmentListDetailActivity.class, new Intent());
        waitUntil(() -> detail.adapter != null);
        assertEquals(2, detail.adapter.getCount());
        View row = detail.adapter.getView(0, null, detail.feedBackList);
        assertTrue(rowText(row, R.id.app_item_name).startsWith(string(R.string.appa_name) + "张三"));
    }

    @Test
    public void appointmentRulesOfPastTimeFailedSaveAndEmptyLists() throws Exception {
        AppointmentActivity a = form(new Intent().putExtra("cate", "3"));
        // A reservetime in the past is refused with appa_please_right_time.
        a.formValues.put("reservetime", "2013-01-01 10:00:00");
        a.submitData(null);
        assertEquals(string(R.string.appa_please_right_time), dialog());
        a.submitButton.setEnabled(false);
        // The submit button is disabled first so the wait proves that the fail reply re-enables
        // it, along with showing appa_opt_fail.
        new SaveLeaveWordCallback(a, a.handler.obtainMessage(2)).onSuccess(
                new JSONObject("{\"saveleaveword\":{\"result\":\"fail\"}}"));
        waitUntil(() -> a.submitButton.isEnabled());
        assertEquals(string(R.string.appa_opt_fail), dialog());
        AppointmentListActivity list = launch(AppointmentListActivity.class, new Intent());
        waitUntil(() -> shown(list, R.id.view_feed_back_no_text));
        // In this test the list shows xml_nocontent; with DOWN, both lists still show the no-data
        // view and hide the loading layout.
        assertEquals(string(R.string.xml_nocontent), text(list, R.id.view_feed_back_no_text));
        AppointmentListDetailActivity detail = launch(AppointmentListDetailActivity.class, new Intent());
        waitUntil(() -> shown(detail, R.id.view_feed_back_no_text));
        ApiClient.baseUrl = DOWN;
        AppointmentListDetailActivity failed = launch(AppointmentListDetailActivity.class, new Intent());
        waitUntil(() -> shown(failed, R.id.view_feed_back_no_text));
        assertFalse(shown(failed, R.id.theme_loading_layout));
        AppointmentListActivity unloaded = launch(AppointmentListActivity.class, new Intent());
        waitUntil(() -> shown(unloaded, R.id.view_feed_back_no_text));
        assertFalse(shown(unloaded, R.id.theme_loading_layout));
    }

    @Test
    public void appointmentHubsOpenTheFormForTheirKind() {
        // The Fx hub creates category 0, whose form has five rows, and its other button opens the
        // appointment list.
        AppointmentForFxActivity fx = launch(AppointmentForFxActivity.class, new Intent().putExtra("titlename", "预约"));
        fx.findViewById(R.id.tv_app_app).performClick();
        Intent create = nextStarted(fx);
        assertEquals("0", create.getStringExtra("cate"));
        assertEquals(5, form(create).formLayout.getChildCount());
        fx.findViewById(R.id.tv_app_my_app).performClick();
        assertEquals(AppointmentListActivity.class.getName(), started(fx));
        AppointmentFor4sActivity s4 = launch(AppointmentFor4sActivity.class, new Intent());
        // The 4s hub loads getreservehtml for the tenant, and reserve("3") opens category 3 titled
        // appa_form_2.
        assertEquals(server.baseUrl() + "app/getreservehtml.do?tenantid=" + LogoActivity.tenantId + "&systype=android",
                shadowOf(s4.webView).getLastLoadedUrl());
        s4.reserve("3");
        Intent drive = nextStarted(s4);
        assertEquals("3", drive.getStringExtra("cate"));
        assertEquals(string(R.string.appa_form_2), drive.getStringExtra("titlename"));
        s4.reserveList("1");
        // reserveList starts its activity only after the main looper runs, so the looper is idled
        // before checking.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(AppointmentListActivity.class.getName(), started(s4));
    }

    @Test
    public void shareDialogPostsToSinaAndSignsInToTencent() throws Exception {
        // Sharing needs mounted external storage and both app keys; the stored tokens are removed
        // so that Tencent has to sign in first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PrefsUtil.putValue("sina_sapp_key", "1234567890");
        PrefsUtil.putValue("tencent_sapp_key", "801234567");
        PrefsUtil.remove("accessToken");
        PrefsUtil.remove("tencent");
        ProductInfo product = new ProductInfo();
        product.productName = "星悦";
        product.showPic = server.baseUrl() + "pic/p101.png";
        ((DHotelApplication) context()).currentProduct = product;
        ShareDialog dialog = launch(ShareDialog.class, new Intent().putExtra("favoritestype", 1));
        // Sina sets shareSource to 1 and opens WeiboShareActivity with text built from weibo_tj,
        // the product name and the app name; Go then posts it.
        dialog.findViewById(R.id.share_sina).performClick();
        waitUntil(dialog::isFinishing);
        assertEquals(1, ((DHotelApplication) context()).shareSource);
        WeiboShareActivity sina = launch(WeiboShareActivity.class, nextStarted(dialog));
        assertTrue(text(sina, R.id.weibo_content).startsWith(string(R.string.weibo_tj, "星悦", string(R.string.app_name))));
        sina.findViewById(R.id.go).performClick();
        waitUntil(() -> string(R.string.share_send_success).equals(lastToast()));
        // onIOException is called off the main thread and must not throw there. Its toast,
        // weibo_send_fail followed by the exception message, shows after one idle step.
        Throwable[] thrown = new Throwable[1];
        Thread io = new Thread(() -> {
            try {
                sina.onIOException(new IOException("超时"));
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        io.start();
        io.join();
        assertNull(thrown[0]);
        idle(1);
        assertEquals(string(R.string.weibo_send_fail) + ":超时", lastToast());

        ShareDialog tencent = launch(ShareDialog.class, new Intent().putExtra("favoritestype", 1));
        // Tencent opens the Web screen with a path carrying oauth_token. The redirect URI with
        // token and verifier stores the tencent value, and Go then finishes the share.
        tencent.findViewById(R.id.share_tencent).performClick();
        Intent page = nextStarted(tencent);
        assertEquals(Web.class, classOf(page));
        assertTrue(page.getStringExtra("path").contains("oauth_token="));
        WeiboShareActivity share = launch(WeiboShareActivity.class, new Intent().setData(
                Uri.parse("ebusinessschema://tencent?oauth_token=t1&oauth_verifier=v1")));
        assertFalse(PrefsUtil.getString("tencent", "").equals(""));
        share.findViewById(R.id.go).performClick();
        waitUntil(share::isFinishing);
    }
}
