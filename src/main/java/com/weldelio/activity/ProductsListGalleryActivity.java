/*
 * Shows a category's products as a gallery. onCreate wires the buttons and reads the category and
 * title from the intent. It calls loadProducts, then chooses item sizes from the screen width and
 * attaches the listeners and ProductsGalleryAdapter. loadProducts clears products and requests the
 * whole category in one page of up to 1000 items, giving ProductsGalleryResponseHandler a what=3
 * message; when offline it shows the network error view instead. The map button forwards the list
 * along with the location fields, and onRestart retries after network settings in the same way as
 * the list screen.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.model.UserType;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.NetUtil;
import com.weldelio.util.Utils;
import com.weldelio.view.GalleryFlow;

import java.util.ArrayList;

/**
 * 产品列表，画廊形式
 */
public class ProductsListGalleryActivity extends Activity implements
		View.OnClickListener {

	
	GalleryFlow galleryFlow;
	private TextView titleText;
	private int categoryId;
	private Button mapButton;
	private Button gohomeButton;
	private int categoryLevel;
	/**
	 * Raw list of ProductInfo objects. loadProducts empties it, and the map button and onRestart
	 * read it.
	 */
	ArrayList products = new ArrayList();
	LinearLayout netErrorView;
	/**
	 * centerType, longitude, latitude, viewType and address start empty and are sent to the map
	 * screen unchanged.
	 */
	String centerType = "";
	String longitude = "";
	String latitude = "";
	String viewType = "";
	String address = "";
	int showType;
	/**
	 * Item size and padding in pixels, chosen in onCreate from the screen width band.
	 */
	int itemWidth;
	int itemHeight;
	LinearLayout loadingLayout;
	TextView noDataText;
	private Button refreshButton;
	private Button setNetButton;
	private String titleName;
	private int mapBtnShow = 0;

	Handler handler = new ProductsListGalleryHandler(this);
	ProductsGalleryAdapter galleryAdapter;
	int itemPaddingX;
	int itemPaddingY;

	
	/**
	 * 网络加载
	 */
	final void loadProducts() {
		// Clearing first means onRestart sees an empty list until new data arrives.
		products.clear();
		DHotelRequestParams params = new DHotelRequestParams();
		params.put("curpage", 1+"");
		// A single page of up to 1000 items, so the gallery has no "load more" step.
		params.put("pagesize", 1000+"");
		params.put("catid", categoryId+"");
		params.put("catlevel", categoryLevel+"");

		
		Message msg = new Message();
		msg.what = 3;
		ProductsGalleryResponseHandler productgalleryHandler = new ProductsGalleryResponseHandler(this,
				msg);
		if (Utils.isNetworkConnected(this)) {
			ApiClient.sendRequest(this, "getproductlist", params,
					productgalleryHandler);
		} else {
			// When offline, the gallery is hidden and only the network error view remains visible.
			loadingLayout.setVisibility(View.GONE);
			galleryFlow.setVisibility(View.GONE);
			netErrorView.setVisibility(View.VISIBLE);
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.refresh_net: {
			// 当无网络时，点击重新刷新
			if (Utils.isNetworkConnected(getApplicationContext())) {
				loadingLayout.setVisibility(View.VISIBLE);
				// Shows loading again and sends handler what=0 after one second.
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				// 无网络
				Toast.makeText(this.getApplicationContext(), R.string.nonet,
						1000).show();
			}
			break;
		}
		case R.id.set_net: {
			// 进入系统的wlan设置
			settingsOpened = !settingsOpened;
			// settingsOpened is toggled just before this, which lets onRestart retry when the user
			// returns.
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.gohome_btn:
			// 返回首页
			finish();
			break;
		case R.id.right_btn: {

			// 地图
			if (products.size() > 0) {
				// Unlike the list screen, the title comes from the original intent, and the
				// location fields are added with jumpstyle 3.
				Intent intent = new Intent(this.getApplicationContext(),ProductsListMapActivity.class);
				intent.putExtra("titlename",this.getIntent().getStringExtra("titlename"));
				intent.putExtra("typeId",((ProductInfo) products.get(0)).typeId);
				intent.putExtra("jumpstyle", 3);
				intent.putExtra("address", address);
				intent.putExtra("longitude", longitude);
				intent.putExtra("latitude", latitude);
				intent.putExtra("view", viewType);
				intent.putExtra("centretype", centerType);
				intent.putParcelableArrayListExtra("productsList",products);
				this.startActivity(intent);
			}
		}
			break;
		
		}
	}

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.product_gallery);
		
		galleryFlow = (GalleryFlow) this.findViewById(R.id.product_gl);
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		// The loading view is visible before the request starts, and loadProducts hides it when
		// offline.
		loadingLayout.setVisibility(View.VISIBLE);
		mapBtnShow = this.getIntent().getIntExtra("mapbtnisshow", 0);
		// Same rule as the list screen: the extra must be 1 and the product type must be 1, 6 or
		// 7.
		if(mapBtnShow==1&&(UserType.getProductType(this)==1||UserType.getProductType(this)==6
				||UserType.getProductType(this)==7)){
			 mapButton=(Button)this.findViewById(R.id.right_btn);
			 //跳转到地图
			 mapButton.setBackgroundResource(R.drawable.image_goto_map);
			 mapButton.setOnClickListener(this);
			 mapButton.setVisibility(View.VISIBLE);
		}
		
		
		gohomeButton = (Button) findViewById(R.id.gohome_btn);
		gohomeButton.setOnClickListener(this);
		gohomeButton.setVisibility(View.VISIBLE);

		
		refreshButton = (Button) findViewById(R.id.refresh_net);
		refreshButton.setOnClickListener(this);
		setNetButton = (Button) findViewById(R.id.set_net);
		setNetButton.setOnClickListener(this);

		titleText = (TextView) this.findViewById(R.id.title_name);
		netErrorView = (LinearLayout) findViewById(R.id.net_error_view);
		netErrorView.setVisibility(View.GONE);

		noDataText = (TextView) this.findViewById(R.id.tv_no_data);
		Intent intent = this.getIntent();
		categoryId = intent.getIntExtra("cid", 0);
		categoryLevel = intent.getIntExtra("clevel", 0);
		showType = intent.getIntExtra("productshowtype",0);
		titleName = intent.getStringExtra("titlename");
		titleText.setText(titleName);
		
		
		// The request starts before the sizes and the adapter are set up below.
		loadProducts();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Widths above 790 and from 701 to 789 both use 500x760 with padding 15/12. For example, a
		// width of 480 gets 330x490, and a width of 320 gets 250x360 with padding 13/9.
		if (screenWidth > 790) {
			System.out.println("screenWith:" + screenWidth + "screenWith:"
					+ screenHeight);
			itemWidth = 500;
			itemHeight = 760;
			itemPaddingX = 15;
			itemPaddingY = 12;
		}
		if (screenWidth > 700 && screenWidth < 790) {
			itemWidth = 500;
			itemHeight = 760;
			itemPaddingX = 15;
			itemPaddingY = 12;
		} else if (screenWidth > 450 && screenWidth < 701) {
			itemWidth = 330;
			itemHeight = 490;

			itemPaddingX = 15;
			itemPaddingY = 12;
		} else if (screenWidth > 300 && screenWidth < 451) {
			itemWidth = 250;
			itemHeight = 360;

			itemPaddingX = 13;
			itemPaddingY = 9;
		} else if (screenWidth < 300) {
			itemWidth = 200;
			itemHeight = 350;
		}

		// 监听事件
		galleryFlow.setOnItemSelectedListener(new GalleryEmptySelectedListener(this));
		galleryFlow.setOnItemClickListener(new ProductsGalleryItemClickListener(this));
		galleryFlow.setOnFocusChangeListener(new GalleryFocusChangeListener(this));

		galleryAdapter = new ProductsGalleryAdapter(this, (byte) 0);

		galleryFlow.setAdapter(galleryAdapter);
		
	}
	
	private Boolean settingsOpened = false ;//设置中网络看是否打开
	@Override
	protected void onRestart() {
		super.onRestart();
		// Same retry as the list screen: only when the list is empty and settings were opened. The
		// delay is one second if NetUtil.networkChanged was set, which is then cleared, and five
		// seconds otherwise.
		if ((products==null||products.isEmpty())&&settingsOpened) {
			settingsOpened= !settingsOpened;
			loadingLayout.setVisibility(View.VISIBLE);
			
			if ( NetUtil.networkChanged ){
				NetUtil.networkChanged = !NetUtil.networkChanged;
				handler.sendEmptyMessageDelayed(0, 1000);
			}else{
				handler.sendEmptyMessageDelayed(0, 5000);
			}	
		}
		
}
}
