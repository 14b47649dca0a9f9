/*
 * Lists promotion activities in a pager. onCreate shows the loading layout, hides the list layout,
 * and calls loadActivities. That method logs a statistics event and sends "getactivelist" for page
 * 1 with up to 100 items, and SalesPromotionLoadCallback receives this activity. The pager's
 * page-change listener and the no-data text's click listener also get this activity. The screen
 * title comes from the "titlename" extra.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.net.ApiClient;
import com.weldelio.model.ActivityInfo;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SalesPromotionActivity extends Activity {
    ViewPager promotionPager;

    private Button rightButton;
    SalesPromotionPagerAdapter pagerAdapter;
    TextView pagerTitle, noDataText;
    private TextView titleView;
    LinearLayout listLayout, loadingLayout;
    String currentActivityId;

    private int screenWidth;
    private int screenHeight;

    List<ActivityInfo> activities = new ArrayList<ActivityInfo>();

    Handler handler = new SalesPromotionHandler(this);

    final void loadActivities() {
        // Any exception while logging or sending is printed and swallowed, and nothing else on
        // screen changes.
        try {
            DHotelRequestParams params = new DHotelRequestParams();
            params.put("curpage", "1");
            params.put("pagesize", "100");
            // The event label is the look_activity_list string, URL-encoded through
            // Utils.urlEncode.
            StatisticsLogger
                    .reportEvent(getApplicationContext(),
                            "sh",
                            "PT02",
                            "",
                            "",
                            Utils.urlEncode(getResources().getString(
                                    R.string.look_activity_list)));
            SalesPromotionLoadCallback handler = new SalesPromotionLoadCallback(
                    this);

            ApiClient.sendRequest(this, "getactivelist", params, handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goHome(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setFirstPageLayout(this, R.layout.pop);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // On screens reporting 320 pixels wide or less, both sizes are scaled by the density and
        // rounded up. For example, 240 x 320 at density 1.5 becomes 360 x 480.
        if (screenWidth <= 320) {
            screenWidth = (int) Math.ceil(screenWidth * density);
            screenHeight = (int) Math.ceil(screenHeight * density);
        }

        loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);

        listLayout = (LinearLayout) findViewById(R.id.ll_layout);
        promotionPager = (ViewPager) findViewById(R.id.vp_pop);
        pagerAdapter = new SalesPromotionPagerAdapter(this);

        pagerTitle = (TextView) findViewById(R.id.tv_title_pop);
        noDataText = (TextView) findViewById(R.id.none_data_text);

        titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText(this.getIntent().getStringExtra("titlename"));
        // rightButton holds the gohome_btn view and is hidden here, so the goneBackBtn check below
        // hides an already hidden view.
        rightButton = (Button) findViewById(R.id.gohome_btn);
        rightButton.setVisibility(View.GONE);

        loadActivities();

        // Boolean.valueOf wraps the primitive and unboxes it again, so the test is just the
        // extra's value, false when it is absent.
        if (Boolean.valueOf(this.getIntent().getBooleanExtra("goneBackBtn",
                false))) {
            rightButton.setVisibility(View.GONE);
        }

        listLayout.setVisibility(View.GONE);
        promotionPager
                .setOnPageChangeListener(new SalesPromotionPageChangeListener(
                        this));
        // The no-data text is clickable; SalesPromotionShowListener receives this activity.
        noDataText.setOnClickListener(new SalesPromotionShowListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
