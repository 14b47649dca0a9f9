/*
 * Fetches the products of one category in a single request and shows them in a list through
 * ProductMatrixAdapter. Results come back through ProductMatrixCallback with message code 3, which
 * is handled by ProductsMatrixHandler, and the loaded items are kept in products. When offline, an
 * empty view with refresh and network-settings buttons replaces the list. A map button, shown only
 * for some product types, opens ProductsListMapActivity in mode 3 with the loaded products.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ProductInfo;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;

public class ProductsListMatrixActivity extends Activity implements
        View.OnClickListener {
    private Button backButton; // 返回按钮
    private TextView titleView; // 标题
    ListView productListView; // 产品列表
    LinearLayout loadingLayout; // 加载
    private Button mapButton; // 地图
    private LinearLayout loadMoreLayout; // 加载更多
    private TextView moreText; // 更多
    View footerView; // 底部
    Button setNetButton; // 设置网络的按钮（引导页）
    Button refreshButton; // 刷新的按钮（引导页）
    TextView noNetText; // 没有网络的文字（引导页）
    View emptyView; // 当列表为空时
    ArrayList products = new ArrayList(); // 产品数据源
    int unpairedCount = 0; // 奇数个产品时为1
    int totalCount = 60; // 产品总数
    ProductMatrixAdapter adapter;
    private int categoryId;
    private int categoryLevel;
    private String titleName;
    int showType;
    protected String logTag = "ProductsListMatrixActivity";
    String centreType = "";
    String longitude = "";// 经度
    String latitude = "";// 纬度
    String viewType = "";// 比例
    String address = ""; // 文字描述地址
    /**
     * Set from the "mapbtnisshow" extra; only 1 can reveal the map button.
     */
    private int mapBtnMode = 0; // 地图按钮是否显示 0 不显示
    Handler handler = new ProductsMatrixHandler(this);

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gohome_btn:// 返回上一层
                this.finish();
                break;
            case R.id.right_btn:// 跳转到地图
                // Only acts once products are loaded. typeId is taken from the first product, and
                // mode 3 makes the map read the "productsList" extra, so products must hold
                // Parcelable items.
                if (products.size() > 0) {
                    Intent intent = new Intent(getApplicationContext(),
                            ProductsListMapActivity.class);
                    intent.putExtra("titlename",
                            getIntent().getStringExtra("titlename"));
                    intent.putExtra("typeId",
                            ((ProductInfo) products.get(0)).typeId);
                    intent.putExtra("jumpstyle", 3);
                    intent.putExtra("address", address);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("view", viewType);
                    intent.putExtra("centretype", centreType);
                    intent.putParcelableArrayListExtra("productsList",
                            products);
                    startActivity(intent);
                }
                break;
            case R.id.refresh_net:// 刷新
                // recreate reruns onCreate, which sends the product request again.
                if (Utils.isNetworkConnected(this)) {
                    recreate();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.nonet,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.set_net:// 设置网络
                // Opens the system wireless settings by its action string.
                startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product);
        titleView = (TextView) findViewById(R.id.title_name);
        productListView = (ListView) findViewById(R.id.app_List);
        loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
        footerView = LayoutInflater.from(this).inflate(
                R.layout.list_footer_btn, null);
        moreText = (TextView) footerView.findViewById(R.id.more_tv);
        loadMoreLayout = (LinearLayout) footerView
                .findViewById(R.id.loading_more);
        // The footer's loading indicator starts hidden. The footer is added before setAdapter,
        // which older Android versions require.
        loadMoreLayout.setVisibility(View.GONE);
        productListView.addFooterView(footerView);
        emptyView = findViewById(R.id.empty_view);
        refreshButton = (Button) findViewById(R.id.refresh_net);
        setNetButton = (Button) findViewById(R.id.set_net);
        noNetText = (TextView) findViewById(R.id.nonet_text);
        refreshButton.setOnClickListener(this);
        setNetButton.setOnClickListener(this);
        loadingLayout.setVisibility(View.VISIBLE);
        backButton = (Button) findViewById(R.id.gohome_btn);
        backButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);
        mapBtnMode = getIntent().getIntExtra("mapbtnisshow", 0);
        // The map button shows only when the extra is 1 and UserType.getProductType returns 1, 6
        // or 7.
        if (mapBtnMode == 1) {
            int userType = UserType.getProductType(this);
            if (userType == 1
                    || userType == 6
                    || userType == 7) {
                mapButton = (Button) findViewById(R.id.right_btn);
                mapButton.setBackgroundResource(R.drawable.image_goto_map);
                mapButton.setOnClickListener(this);
                mapButton.setVisibility(View.VISIBLE);
            }
        }
        // The window background is removed, and hardware acceleration is enabled through the
        // window flags.
        getWindow().setBackgroundDrawable(null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Intent intent = this.getIntent();
        categoryId = intent.getIntExtra("cid", 0);
        categoryLevel = intent.getIntExtra("clevel", 0);
        showType = intent.getIntExtra("productshowtype", 0);
        titleName = intent.getStringExtra("titlename");
        titleView.setText(titleName);
        DHotelRequestParams params = new DHotelRequestParams();
        // Page 1 with a page size of 1000 fetches the whole category in one request.
        params.put("curpage", "1");
        params.put("pagesize", "1000");
        params.put("catid", categoryId + "");
        params.put("catlevel", categoryLevel + "");
        Message msg = new Message();
        msg.what = 3;
        ProductMatrixCallback callback = new ProductMatrixCallback(this, msg);
        // Offline, no request is sent: the loading layout is hidden and the empty view becomes the
        // list's empty view.
        if (Utils.isNetworkConnected(this)) {
            ApiClient.sendRequest(this, "getproductlist", params, callback);
        } else {
            loadingLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            productListView.setEmptyView(emptyView);
        }
        // Read again with default 1, so a missing extra leaves showType at 1, not at the 0 read
        // above.
        showType = getIntent().getIntExtra("productshowtype", 1);
        adapter = new ProductMatrixAdapter(this);
        // 设置数据源适配器
        productListView.setAdapter(adapter);
    }
}
