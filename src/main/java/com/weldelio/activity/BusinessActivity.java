/*
 * Shows a company profile screen with a gallery, phone, address and an HTML introduction. onCreate
 * binds the views and routes taps through onClick. It then sends two requests in order: the
 * company detail with message code 258, and the first page of the shop list with message code 1,
 * each to its own callback. showBusinessInfo fills the views from shopInfo, so shopInfo must be
 * set before it runs and before the phone or map actions are used. Each time the screen resumes,
 * the scroll view returns to the top.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ShopDetail;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;
import com.weldelio.view.CustomScrollView;
import com.weldelio.view.GalleryFlow;

/**
 * 公司简介
 * @Class Name BusinessActivity
 */
public class BusinessActivity extends Activity implements View.OnClickListener{
    /**
     * Stays null until a detail response supplies it; showBusinessInfo, calltel and goadd all
     * dereference it without a check.
     */
    ShopDetail shopInfo = null;
    GalleryFlow gallery;
    TextView selectNumText, phoneText, addressText, othersText;
    WebView  infoWebView;
    /**
     * Read only in showBusinessInfo, where the other-companies label gets its fixed string only
     * when this is 0.
     */
    int index;
    /**
     * Width of the default display, read once in onCreate.
     */
    int screenWidth;
    Handler handler = new BusinessHandler(this);
    LinearLayout loadingLayout;
    TextView emptyView;
    private Button backButton;
    private TextView titleText; // 标题文字
    private CustomScrollView scrollView;

    /**
     * 显示公司信息
     */
    void showBusinessInfo() {
        // Both the adapter and the selection listener receive this activity, so they can reach its
        // fields.
        gallery.setAdapter(new BusinessGalleryAdapter(this, this));
        gallery.setOnItemSelectedListener(new BusinessItemSelectedListener(this));
        // The label is the resource text followed directly by the raw value, with no separator
        // added.
        phoneText.setText(getResources().getString(R.string.business_phone) + shopInfo.getTelephone());
        addressText.setText(getResources().getString(R.string.business_address) + shopInfo.getAddress());
        // A null base URL loads the intro string itself as an HTML document in UTF-8 rather than
        // fetching a page.
        infoWebView.loadDataWithBaseURL(null, shopInfo.getShopIntro(), "text/html", "utf-8", null);
        if (index == 0) {
            othersText.setText(R.string.business_others);
        }
    }

    /**
     * 加载公司信息
     */
    public final void loadCorpInfo(){
        try {
            Message msg = new Message();
            // Code 258 separates this response from the shop-list request in onCreate, which uses
            // 1.
            msg.what = 258;

            DHotelRequestParams params = new DHotelRequestParams();
            // Infotype code "1" selects which company record getcorpInfodetail returns.
            params.put("infotypecode", "1");

            // The callback holds both the activity and the tagged message; any exception while
            // building or sending is only printed, leaving the views empty.
            ApiClient.sendRequest(BusinessActivity.this,
                    "getcorpInfodetail", params, new BusinessDataCallback(this, msg));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 打电话
    public void calltel(View view){
        // Dashes are removed before dialing, so "0571-8888" becomes "05718888".
        Utils.dialPhone(BusinessActivity.this, shopInfo.getTelephone().replace("-", ""), Utils.levelThree);
    }

    // 从地址进入地图
    public void goadd(View view){
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), ProductsListMapActivity.class);
        // Coordinates and the address travel as extras for the map screen to read.
        intent.putExtra("latitude", shopInfo.getLatitude());
        intent.putExtra("longitude", shopInfo.getLongitude());
        intent.putExtra("address", shopInfo.getAddress());
        //进入地图时的跳转方式
        intent.putExtra("jumpstyle", 1);
        startActivity(intent);
    }
    // 查看其他公司
    public void othershop(View view){
        startActivity(new Intent(this, ShopActivity.class));
    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall through with no action; the handlers get null because none of them
        // reads its view argument.
        switch (view.getId()) {
            case R.id.gohome_btn:
                finish();
                break;
            case R.id.y_tel:
                calltel(null);
                break;
            case R.id.y_add:
                goadd(null);
                break;
            case R.id.other_qiye:
                othershop(null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be installed before any findViewById below, or every lookup returns
        // null.
        Utils.setFirstPageLayout(this, R.layout.qiye);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // 得到传过来的intent，为了绑定标题
        Intent intent = getIntent();
        String titlename = intent.getStringExtra("titlename");
        scrollView = (CustomScrollView) findViewById(R.id.order_scrollview);

        backButton = (Button) findViewById(R.id.gohome_btn);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_name);

        // A missing or empty title falls back to the main_menu_order string.
        if (titlename == null || titlename.equals("")) {
            titlename = getString(R.string.main_menu_order);
        }

        titleText.setText(titlename);
        loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
        emptyView = (TextView) findViewById(R.id.empty_view);
        emptyView.setOnClickListener(new BusinessRefreshListener(this));

        gallery = (GalleryFlow) findViewById(R.id.gallery);
        selectNumText = (TextView) findViewById(R.id.selectnumTextview);

        phoneText = (TextView) findViewById(R.id.y_tel);
        phoneText.setOnClickListener(this);
        addressText = (TextView) findViewById(R.id.y_add);
        addressText.setOnClickListener(this);
        infoWebView = (WebView) findViewById(R.id.y_info);
        othersText = (TextView) findViewById(R.id.other_qiye);
        othersText.setOnClickListener(this);

        // When the extra is absent it defaults to false and the back button stays visible.
        Boolean goneBackBtn = getIntent().getBooleanExtra("goneBackBtn", false);
        if (goneBackBtn) {
            backButton.setVisibility(View.GONE);
        }

        // The detail request goes out before the shop-list request.
        loadCorpInfo();

        try {
            Message msg = new Message();
            msg.what = 1;
            DHotelRequestParams params = new DHotelRequestParams();
            // Requests page 1 with 10 items and an empty address filter.
            params.put("address", "");
            params.put("curpage", 1+"");
            params.put("pagesize", "10");

            ApiClient.sendRequest(this, "getshoplist", params,
                    new BusinessCountCallback(this, msg));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollView.smoothScrollTo(0, 0);
    }
}
