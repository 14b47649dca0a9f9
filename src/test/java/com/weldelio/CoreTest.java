/*
 * Exercises app-wide behaviour against the local API server. Push broadcasts must be stored and
 * shown as an alert or as notifications, and statistics events must reach the server with their
 * parameters. Request replies must arrive once and failures must toast. A picture download must
 * fail on a server error, and the saved server setting must be applied at application start. Pinch
 * zoom on the multi-touch image view and remote image loading are also covered. Helpers build push
 * intents and raw touch events, so each test drives the real receiver and views rather than their
 * internals.
 */
package com.weldelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.weldelio.activity.AlertActivity;
import com.weldelio.activity.AppointmentListDetailActivity;
import com.weldelio.activity.MessageActivity;
import com.weldelio.database.MessageDao;
import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.MultiTouchImageView;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.MessageInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.ApiResponseHandler;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Area A: push messages, statistics events, and the rules the jobs rest on. */
public class CoreTest extends AppTest {

    /**
     * Broadcasts a push carrying every extra the receiver reads, then idles the main looper. This
     * lets the receiver's database writes, started activities and notifications finish before the
     * caller asserts. Title and content carry the message id: id 7 gives title7 and content7. The
     * info id is always 9 and the tenant id 1001.
     */
    private static void push(String pkg, int type, int showLocation, int messageId) {
        Intent intent = new Intent("org.android.dyd.msg.MessageReceiver");
        intent.putExtra("NOTIFICATION_PACKAGENAME", pkg);
        intent.putExtra("NOTIFICATION_TITLE", "title" + messageId);
        intent.putExtra("NOTIFICATION_MESSAGE", "content" + messageId);
        intent.putExtra("NOTIFICATION_INFOID", "9");
        intent.putExtra("NOTIFICATION_INFOTYPE", type);
        intent.putExtra("NOTIFICATION_SHOWLOCATION", showLocation);
        intent.putExtra("NOTIFICATION_CREATETIME", "2024-01-02 03:04:05");
        intent.putExtra("NOTIFICATION_MESSAGEID", messageId);
        intent.putExtra("NOTIFICATION_TENANTID", "1001");
        context().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushMessageIsStoredAndShown() {
        Application app = (Application) context();
        push("", 4, 1, 7); // no package: the tenant decides
        // The stored message must come back with the pushed title, content and type 4.
        MessageInfo stored = MessageDao.queryMessages(1).get(0);
        assertEquals("title7", stored.getTitle());
        assertEquals("content7", stored.getContent());
        assertEquals(4, stored.getType());
        // A push with showLocation 1 is expected to open AlertActivity at once, passing the
        // message content as an extra.
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("content7", alert.getStringExtra("content"));

        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two pushes for this package with showLocation 2 must each post one notification. Between
        // them, one tap opens the appointment detail and the other the message list. The checks
        // use contains, so the order of the notifications is not relied on.
        push(context().getPackageName(), 5, 2, 8);
        push(context().getPackageName(), 6, 2, 9);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(2, shown.size());
        List<String> taps = new ArrayList<>();
        for (Notification n : shown) taps.add(shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(taps.contains(AppointmentListDetailActivity.class.getName()));
        assertTrue(taps.contains(MessageActivity.class.getName()));
        // Launching MessageActivity from the saved tap intent starts what the user's tap would
        // start. Its list must then hold all three messages stored so far.
        MessageActivity messages = launch(MessageActivity.class,
                shadowOf(shown.get(taps.indexOf(MessageActivity.class.getName())).contentIntent).getSavedIntent());
        waitUntil(() -> shown(messages, R.id.lv_message));
        assertEquals(3, ((ListView) messages.findViewById(R.id.lv_message)).getAdapter().getCount());

        // A push addressed to another package must neither add a stored row (the count stays
        // three) nor start any activity.
        push("other.package", 4, 1, 10);
        assertEquals(3, MessageDao.queryMessages(0).size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Returns the first recorded server event whose eventid equals id, or null when none was
     * recorded.
     */
    private static Map<String, String> event(String id) {
        for (Map<String, String> e : server.events()) {
            if (id.equals(e.get("eventid"))) return e;
        }
        return null;
    }

    @Test
    public void statisticsEventReachesServer() throws Exception {
        // a first start on a device without mobile radio, on Wi-Fi
        ReflectionHelpers.<Map<Integer, NetworkInfo>>getStaticField(ShadowConnectivityManager.class, "networkTypeToNetworkInfo")
                .remove(ConnectivityManager.TYPE_MOBILE);
        // Every remaining network is marked connected before any event is sent.
        network(NetworkInfo.State.CONNECTED);
        Utils.channelId = "";
        // This push has type 3 and showLocation 0, and is expected to report a PT01 event by
        // itself, with pid taken from its info id 9. Together with the two explicit reports below,
        // that makes the three events awaited.
        push(context().getPackageName(), 3, 0, 4);
        StatisticsLogger.reportEvent(context(), "sh", "VP01", "", "12", "memo");
        // The memo is URL-encoded once here. Decoding the stored value twice must give back the
        // original, so it is expected to arrive encoded twice in total.
        StatisticsLogger.reportEvent(context(), "sh", "DH01", "", "", Utils.urlEncode("5% & 1+1"));
        waitUntil(() -> server.events().size() >= 3);
        Map<String, String> promo = event("PT01"), view = event("VP01");
        assertEquals("9", promo.get("pid"));
        assertEquals("12", view.get("pid"));
        // The tenant id 1001 came only from the earlier push, so the later VP01 event is expected
        // to carry it as well.
        assertEquals("1001", view.get("tenantid"));
        assertEquals("5% & 1+1", URLDecoder.decode(URLDecoder.decode(event("DH01").get("memo"), "UTF-8"), "UTF-8"));
    }

    @Test
    public void replyReachesHandlerOnceAndFailureToasts() throws Exception {
        // A one-element array lets the anonymous handler count calls, because a captured local
        // must be effectively final.
        final int[] calls = new int[1];
        DHotelRequestParams params = new DHotelRequestParams();
        params.put("productid", "1");
        // onJsonSuccess forwards to onSuccess, so the counter catches the reply whichever of the
        // two callbacks the client invokes.
        ApiClient.sendRequest(context(), "showproductinfo", params, new ApiResponseHandler() {
            @Override
            public void onJsonSuccess(JSONObject response) {
                onSuccess(response);
            }

            @Override
            public void onSuccess(JSONObject response) {
                calls[0]++;
            }
        });
        waitUntil(() -> calls[0] > 0);
        assertEquals("1", server.lastParams("showproductinfo").get("productid"));
        // The clientid parameter was not put by the test, so sendRequest is expected to add it
        // from Utils.uid.
        assertEquals(Utils.uid, server.lastParams("showproductinfo").get("clientid"));
        // Running the @After drain early lets any second delivery happen before the count is
        // checked, so exactly one call proves the reply was not delivered twice.
        finishRequests();
        assertEquals(1, calls[0]);

        ShadowToast.reset();
        // A full URL with null params that the server does not serve must end in the no-connection
        // toast.
        ApiClient.sendRequest(context(), server.baseUrl() + "missing", null, new ApiResponseHandler());
        waitUntil(() -> lastToast() != null);
        assertEquals("No internet connection", lastToast());
    }

    @Test
    public void pictureDownloadFailsOnServerError() {
        // downloadFile must throw for an error reply. Reaching the next line means the error body
        // was written out as the picture.
        try {
            Utils.downloadFile(server.baseUrl() + "missing.png", context().getCacheDir() + "/missing.png");
            throw new AssertionError("the server's error reply was kept as the picture");
        } catch (Exception e) {
            // the Weibo share reports the failure
        }
    }

    @Test
    public void serverSettingPointsRequestsAtIt() {
        // A placeholder base URL set before onCreate shows that the saved server preference,
        // written by the base setup, overrides both base URLs.
        ApiClient.baseUrl = "http://unused.example/";
        ((DHotelApplication) context()).onCreate();
        assertEquals(server.baseUrl(), ApiClient.baseUrl);
        assertEquals(server.baseUrl(), ApiClient.statBaseUrl);
    }

    /**
     * Builds one MotionEvent with one pointer per x,y pair in xy, with pointer ids 0, 1 and so on
     * in order, and feeds it straight to the view. Both down time and event time are set to time.
     * For example, xy of 40,50,60,50 gives two pointers, at (40,50) and (60,50).
     */
    private static void touch(MultiTouchImageView view, long time, int action, float... xy) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        view.onTouchEvent(MotionEvent.obtain(time, time, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pinchZoomStaysWhenOneFingerLiftsAndTheOtherMoves() {
        MultiTouchImageView view = new MultiTouchImageView(context());
        // A parent and a 100 by 100 layout give the view a size before any touch arrives.
        new FrameLayout(context()).addView(view);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 100, 100);
        // The pointer index goes in the action's index bits, so this marks pointer 1 for
        // POINTER_DOWN and POINTER_UP.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        for (long t : new long[] {0, 2000}) { // two pinches, each to 1.5 times
            touch(view, t, MotionEvent.ACTION_DOWN, 40, 50);
            touch(view, t + 10, MotionEvent.ACTION_POINTER_DOWN | second, 40, 50, 60, 50);
            // The fingers spread from 20 to 30 pixels apart, a zoom of 1.5.
            touch(view, t + 20, MotionEvent.ACTION_MOVE, 35, 50, 65, 50);
            touch(view, t + 30, MotionEvent.ACTION_POINTER_UP | second, 35, 50, 65, 50);
            touch(view, t + 40, MotionEvent.ACTION_MOVE, 35, 70); // the first finger pans on
            touch(view, t + 50, MotionEvent.ACTION_MOVE, 35, 75);
            touch(view, t + 60, MotionEvent.ACTION_UP, 35, 75);
        }
        float[] m = new float[9];
        view.getImageMatrix().getValues(m);
        // Two pinches of 1.5 compound to 1.5 times 1.5, which is 2.25. This scale after the
        // single-finger moves shows that lifting one finger neither lost nor changed either pinch.
        assertEquals(2.25f, m[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void remoteImageLoads() {
        SmartImageView view = new SmartImageView(context());
        // The picture arrives asynchronously, so the test waits until the drawable has become a
        // BitmapDrawable.
        view.loadImage(new ImageUrl(server.baseUrl() + "pic/ad1.png"), null);
        waitUntil(() -> view.getDrawable() instanceof BitmapDrawable);
    }
}
