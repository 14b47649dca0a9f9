package com.weldelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weldelio.activity.LogoActivity;
import com.weldelio.net.ApiClient;
import com.weldelio.util.Utils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** Base of the screen tests: the API server replacement on this machine, and waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String DOWN = "http://127.0.0.1:1/"; // nothing listens there
    protected static ApiServer server;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        context().getSharedPreferences("DHotelService", Context.MODE_PRIVATE).edit()
                .putString("server", server.baseUrl()).commit();
        ApiClient.baseUrl = server.baseUrl();
        ApiClient.statBaseUrl = server.baseUrl();
        server.reset();
        LogoActivity.loginMode = 0;
        // no first page yet: no side panel, so none of its badges (as on site types other than 1, 3 and 8)
        Utils.messageNewImage = Utils.feedNewImage = Utils.couponsNewImage = Utils.appointmentNewImage = null;
        Utils.newNumberText = null;
    }

    /** Lets the requests a test started finish inside it, so that no late reply reaches the next test. */
    @After
    public void finishRequests() throws Exception {
        Field pool = ApiClient.class.getDeclaredField("threadPool");
        pool.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(null);
        waitUntil(() -> executor.getActiveCount() == 0 && executor.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity with the intent's extras, through create, start, resume and visible. */
    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(context(), cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from loopj's threads); the looper's clock
     * moves on 50 ms a turn, so delayed messages come due.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class name of the activity the given one started last, or null. */
    protected static String started(Activity activity) {
        Intent i = nextStarted(activity);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Waits until the activity has started another, and gives that one's intent. */
    protected static Intent awaitStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return nextStarted(activity);
    }

    /** The class an intent starts. */
    @SuppressWarnings("unchecked")
    protected static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on. */
    protected static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Connects or disconnects every network the device has. */
    protected static void network(NetworkInfo.State state) {
        for (NetworkInfo info : context().getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(state);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    protected static String string(int id, Object... args) {
        return context().getString(id, args);
    }
}
