/*
 * Coupon screen with two tabs: coupons that can still be taken, and the user's own coupons. Each
 * list is paged 5 at a time and has its own page number, end flag, offset, list and adapter. Each
 * load builds a request carrying a Message, with what set to 0 for all, 2 for mine or 4 for take,
 * plus a mode code: 1 or 6 for the all list (start or more), 3 or 7 for mine. Offline, the two
 * list loaders send the bare message to handler instead, while takeCoupon sends nothing. onClick
 * switches tabs by toggling visibility, colors and myMode and reloading the chosen list; onResume
 * reloads both lists.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.database.MessageDao;
import com.weldelio.hzzc6.R;
import com.weldelio.model.Coupon;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券主界面
 *
 * @Class Name CouponsActivity
 */
public class CouponsActivity extends Activity implements OnClickListener {
    ListView allCouponsList;
    ListView myCouponsList;
    List<Coupon> allCoupons = new ArrayList<Coupon>();
    List<Coupon> myCoupons = new ArrayList<Coupon>();
    /**
     * Both offsets go back to 0 in the matching reload method.
     */
    int allOffset = 0;
    int myOffset = 0;
    /**
     * Starts at -1; the login tip on the all tab needs it to be 1.
     */
    int loginFlag = -1;

    /**
     * Sent as pageNo on each load; the reload methods reset these to 1.
     */
    int allPage = 1;
    int myPage = 1;
    CouponsAdapter allAdapter;
    MyCouponsAdapter myAdapter;
    String takeCouponResult = "";
    /**
     * End flags are cleared by the reloads so paging can resume.
     */
    Boolean allEnd = false;
    Boolean myEnd = false;
    LinearLayout loadingLayout;
    TextView loginTip;
    LinearLayout footerLoading;
    TextView moreText, emptyText;
    /**
     * A single inflated footer is added to both lists in onCreate and re-added by the reloads when
     * a list has none.
     */
    View footerView;
    int takePosition = 0;
    /**
     * True while the my-coupons tab is selected; onResume hides the login tip when it is set.
     */
    private Boolean myMode = false;
    int takenCouponId = 0;
    private Button backButton;
    private TextView myCouponsBtn, allCouponsBtn;
    private TextView titleText; // 标题文字
    /**
     * Receives the bare load messages directly when there is no network.
     */
    Handler handler = new CouponsHandler(this);

    /**
     * 重载所有优惠券列表
     */
    private void reloadAll() {
        // State is cleared before the request, so it asks for page 1 and the results start from an
        // empty list.
        allPage = 1;
        allEnd = false;
        allCoupons.clear();
        allOffset = 0;
        loadAllCoupons(1);
        // The footer is added only when the list has none, so repeated reloads do not stack
        // footers.
        if (allCouponsList.getFooterViewsCount() <= 0) {
            allCouponsList.addFooterView(footerView);
        }
    }

    /**
     * 载入所有可获得的优惠券
     *
     * @param mode 加载模式[开始|更多]
     */
    final void loadAllCoupons(int mode) {
        Message msg = new Message();
        msg.what = 0;

        DHotelRequestParams params = new DHotelRequestParams();
        params.put("pageNo", allPage + "");
        // Fixed page size of 5, with the device id from Utils.imei identifying the caller.
        params.put("pageSize", "5");
        params.put("macimei", Utils.imei);

        AllCouponsCallback handler = new AllCouponsCallback(this, msg, mode);
        // Offline, the message goes to handler with what 0 and no response data; the mode value
        // travels only with the callback.
        if (Utils.isNetworkConnected(this))
            ApiClient.sendRequest(this, "getAllCoupons", params, handler);
        else
            this.handler.sendMessage(msg);
    }

    /**
     * 重载我的优惠券列表
     */
    private void reloadMyCoupons() {
        myPage = 1;
        myEnd = false;
        myCoupons.clear();
        myOffset = 0;
        // Mode 3 marks a fresh load of the user's coupons; loadMoreMyCoupons uses 7.
        loadMyCoupons(3);
        if (myCouponsList.getFooterViewsCount() <= 0) {
            myCouponsList.addFooterView(footerView);
        }

    }

    /**
     * 载入我的优惠券
     *
     * @param mode 加载模式[开始|更多]
     */
    final void loadMyCoupons(int mode) {
        Message msg = new Message();
        msg.what = 2;

        DHotelRequestParams params = new DHotelRequestParams();
        params.put("pageNo", myPage + "");
        params.put("pageSize", "5");
        params.put("macimei", Utils.imei);

        MyCouponsCallback handler = new MyCouponsCallback(this, msg, mode);
        if (Utils.isNetworkConnected(this))
            ApiClient.sendRequest(this, "getMyCoupons", params, handler);
        else
            this.handler.sendMessage(msg);
    }

    /**
     * 领取优惠券
     *
     * @param couponId 优惠券id
     */
    void takeCoupon(int couponId) {
        Message msg = new Message();
        // Code 4 marks the take result; the id is sent as text.
        msg.what = 4;

        DHotelRequestParams params = new DHotelRequestParams();
        params.put("id", couponId + "");
        params.put("macimei", Utils.imei);

        TakeCouponCallback handler = new TakeCouponCallback(this, msg);
        // Unlike the list loaders, nothing at all happens here when offline.
        if (Utils.isNetworkConnected(this))
            ApiClient.sendRequest(this, "takeCoupon", params, handler);
    }

    // 加载更多可获得的优惠券
    void loadMoreAllCoupons() {
        // Mode 6 marks an append to the all list, as opposed to 1 for a fresh load.
        loadAllCoupons(6);
    }

    // 加载更多我的优惠券
    void loadMoreMyCoupons() {
        loadMyCoupons(7);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupons_login_tv:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), com.weldelio.activity.LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.my_coupons_btn:
                emptyText.setVisibility(View.GONE);
                myMode = true;
                // myMode was just set to true, so this test reduces to whether the tip is
                // currently shown.
                if (loginTip.isShown() && myMode) {
                    loginTip.setVisibility(View.GONE);
                }
                myCouponsBtn.setBackgroundResource(R.drawable.coupons_tv_selected_bg);
                allCouponsBtn.setBackgroundResource(R.drawable.coupons_tv_bg);
                allCouponsBtn.setTextColor(Color.GRAY);
                myCouponsBtn.setTextColor(Color.WHITE);
                allCouponsList.setVisibility(View.GONE);
                myCouponsList.setVisibility(View.VISIBLE);
                reloadMyCoupons();
                // reloadMyCoupons has already re-added a missing footer, so this check normally
                // finds one present.
                if (myCouponsList.getFooterViewsCount() <= 0) {
                    myCouponsList.addFooterView(footerView);
                }
                break;
            case R.id.all_coupons_btn:
                myMode = false;
                // The tip shows only when loginMode is 1, loginFlag is 1 and no user id is stored
                // (0); in every other case it is hidden.
                if (LogoActivity.loginMode == 1) {
                    if (loginFlag == 1 && PrefsUtil.getInt("userid") == 0) {
                        loginTip.setVisibility(View.VISIBLE);
                    } else {
                        loginTip.setVisibility(View.GONE);
                    }
                } else {
                    loginTip.setVisibility(View.GONE);
                }
                emptyText.setVisibility(View.GONE);
                myCouponsList.setVisibility(View.GONE);
                allCouponsList.setVisibility(View.VISIBLE);
                allCouponsBtn
                        .setBackgroundResource(R.drawable.coupons_tv_selected_bg);
                myCouponsBtn.setBackgroundResource(R.drawable.coupons_tv_bg);
                allCouponsBtn.setTextColor(Color.WHITE);
                myCouponsBtn.setTextColor(Color.GRAY);
                reloadAll();
                if (allCouponsList.getFooterViewsCount() <= 0) {
                    allCouponsList.addFooterView(footerView);
                }
                break;
            case R.id.gohome_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Drops the window background and requests hardware acceleration before the layout is set.
        getWindow().setBackgroundDrawable(null);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Utils.setFirstPageLayout(this, R.layout.coupons);

        titleText = (TextView) findViewById(R.id.title_name);
        backButton = (Button) findViewById(R.id.gohome_btn);
        backButton.setOnClickListener(this);
        loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
        emptyText = (TextView) findViewById(R.id.coupons_empty_tv);
        footerView = LayoutInflater.from(this).inflate(
                R.layout.list_footer_btn, null);
        moreText = (TextView) footerView.findViewById(R.id.more_tv);
        moreText.setText(getResources().getString(R.string.coupons_push_to_get));
        footerLoading = (LinearLayout) footerView
                .findViewById(R.id.loading_more);
        footerLoading.setVisibility(View.GONE);
        allCouponsList=(ListView) findViewById(R.id.coupons_all_lv);
        // Footers are added before setAdapter, as older ListView versions require.
        allCouponsList.setOnScrollListener(new CouponsListScrollListener(this));
        allCouponsList.setOnItemClickListener(new CouponsListItemClickListener(
                this));
        allCouponsList.addFooterView(footerView);
        myCouponsList=(ListView) findViewById(R.id.coupons_my_lv);
        myCouponsList.setOnScrollListener(new UsedCouponsScrollListener(this));
        myCouponsList.setOnItemClickListener(new UsedCouponsItemClickListener(
                this));
        myCouponsList.addFooterView(footerView);
        loginTip = (TextView) findViewById(R.id.coupons_login_tv);
        loginTip.setOnClickListener(this);
        myCouponsBtn = (TextView) findViewById(R.id.my_coupons_btn);
        myCouponsBtn.setOnClickListener(this);
        allCouponsBtn = (TextView) findViewById(R.id.all_coupons_btn);
        allCouponsBtn.setOnClickListener(this);

        Boolean goneBackBtn = getIntent().getBooleanExtra("goneBackBtn", false);
        if (goneBackBtn) {
            backButton.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        String titlename = intent.getStringExtra("titlename");
        titleText.setText(titlename);

        allAdapter = new CouponsAdapter(this);
        allCouponsList.setAdapter(allAdapter);
        myAdapter = new MyCouponsAdapter(this);
        myCouponsList.setAdapter(myAdapter);
        // 用户点击过优惠券，则将消息消除
        MessageDao.deleteByType(7);
        // The badge view is hidden only when a static reference to it exists.
        if (Utils.couponsNewImage != null)
            Utils.couponsNewImage.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Badge counts are refreshed on exit, after the type-7 messages were deleted in onCreate.
        Utils.updateUnreadBadges();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists reload on every resume, so their contents are fetched again after returning,
        // for example from the login screen.
        reloadAll();
        // 加载我的优惠券
        reloadMyCoupons();
        loadingLayout.setVisibility(View.VISIBLE);
        if (myMode) {
            loginTip.setVisibility(View.GONE);
        }
        // The login-tip rule is applied only while the all list is on screen.
        if (allCouponsList.isShown()) {
            if (LogoActivity.loginMode == 1) {
                if (loginFlag == 1 && PrefsUtil.getInt("userid") == 0) {
                    loginTip.setVisibility(View.VISIBLE);
                } else {
                    loginTip.setVisibility(View.GONE);
                }
            } else {
                loginTip.setVisibility(View.GONE);
            }
        }
    }
}
