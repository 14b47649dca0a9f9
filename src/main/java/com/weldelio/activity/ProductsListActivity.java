/*
 * Paged product list for one category. onCreate reads the category id, level and display type from
 * the intent, adds a "more" footer to the list and calls loadPage(1). loadPage sends
 * "getproductlist" for the current page with 15 items per page, and gives
 * ProductListResponseHandler a what=3 message plus the type argument. When offline, it shows the
 * empty view and posts that same message to handler directly. Tapping "more" advances page,
 * tapping an item opens one of two detail screens depending on showType, and onRestart retries
 * after the user returns from network settings.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.model.UserType;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.NetUtil;
import com.weldelio.util.Utils;

import java.util.ArrayList;

/**
 * 产品列表页
 * 
 */
public class ProductsListActivity extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {


	ListView productListView;
	private Button rightButton;

	LinearLayout loadingLayout;
	LinearLayout loadingMoreLayout;

	Button refreshButton;

	Button setNetButton;

	TextView moreText;
	private Button gohomeButton;
	View footerView;
	private int categoryId;
	private int categoryLevel;
	/**
	 * Raw list of ProductInfo objects. The map button, item clicks and onRestart all read it.
	 */
	ArrayList products = new ArrayList();
	int maxItems = 60;
	boolean isLoading = false;
	private int showType = 1;
	/**
	 * One-based page number sent as curpage. Only the "more" tap advances it.
	 */
	int page = 1;
	TextView nonetText;
	protected String tag = "ProductsListActivity";
	View emptyView;

	ProductListAdapter productAdapter;
	private TextView titleText;
	
	
	private Button mapButton;
	private int mapBtnShow = 0;

	Handler handler = new ProductsListHandler(this);
	String loadMoreHint = "more products";

	final void loadProducts() {
		// The argument is the load type forwarded to the response handler. The page actually
		// requested is the page field.
		loadPage(1);
	}

	final void finishLoadMore() {
		isLoading = false;
	}

	/**
	 * 请求网络数据
	 */
	final void loadPage(int type) {

		// type is 1 from onCreate and loadProducts, and 2 from the "more" footer.
		DHotelRequestParams params = new DHotelRequestParams();
		params.put("curpage", page+"");
		params.put("pagesize", "15");
		params.put("catid", categoryId+"");
		params.put("catlevel", categoryLevel+"");
      
		
		Message msg = new Message();
		msg.what = 3;
		ProductListResponseHandler productlistHandler = new ProductListResponseHandler(
				this, msg, type);

		if (Utils.isNetworkConnected(this)) {
			ApiClient.sendRequest(this, "getproductlist", params,
					productlistHandler);
		} else {
			loadingLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			productListView.setEmptyView(emptyView);
			// When offline, the same what=3 message goes straight to handler, so the screen still
			// receives a completion message without a response.
			handler.sendMessage(msg);
		}

	}

	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.refresh_net: {
			// 当无网络时，点击重新刷新
			if (Utils.isNetworkConnected(getApplicationContext())) {
				// The loading view is shown, and handler receives what=0 after one second.
				loadingLayout.setVisibility(View.VISIBLE);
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
			// settingsOpened was just toggled, so onRestart will know to retry once the user comes
			// back from the settings screen.
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.gohome_btn: {
			// 顶部的回首页
			finish();
			break;
		}
		case R.id.right_btn:{
			
			//地图
			if(products.size()>0){
				// The map gets the whole list, the first product's typeId and jumpstyle 3, which
				// means many points.
				Intent intent=new Intent(this.getApplicationContext(),ProductsListMapActivity.class);
				intent.putExtra("titlename",titleText.getText().toString());
				intent.putExtra("typeId", ((ProductInfo)products.get(0)).typeId);
				
				intent.putExtra("jumpstyle", 3);
				intent.putParcelableArrayListExtra("productsList",products);
				
				this.startActivity(intent);
			}
		}
		break;
		case R.id.more_tv:{
			// page is incremented before loadPage(2) runs, so a tap while on page 1 requests
			// curpage 2.
			moreText.setVisibility(View.GONE);
			//赶紧显示加载更多的加载条
			loadingMoreLayout.setVisibility(View.VISIBLE);
			//访问更多页面数据
			page++;
			//加载更多的数据
			loadPage(2);
		}
			break;
		}
	}

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.product);
		
		Intent intent = this.getIntent();
		categoryId = intent.getIntExtra("cid",0);
		categoryLevel = intent.getIntExtra("clevel",0);
		showType = intent.getIntExtra("productshowtype", 1);
		
		String titleName = this.getResources().getString(R.string.category_pro_list);
		titleText = (TextView) findViewById(R.id.title_name);
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.GONE);
		gohomeButton = (Button) findViewById(R.id.gohome_btn);
		gohomeButton.setVisibility(View.VISIBLE);
		gohomeButton.setOnClickListener(this);
		
		// The map button is shown only when this extra is 1 and the product type is 1, 6 or 7. It
		// reuses the right button that was hidden just above.
		mapBtnShow = this.getIntent().getIntExtra("mapbtnisshow", 0);
		
		if(mapBtnShow==1&&(UserType.getProductType(this)==1||UserType.getProductType(this)==6
				||UserType.getProductType(this)==7)){
			 mapButton=(Button)this.findViewById(R.id.right_btn);
			 //跳转到地图
			 mapButton.setBackgroundResource(R.drawable.image_goto_map);
			 mapButton.setOnClickListener(this);
			 mapButton.setVisibility(View.VISIBLE);
		}

	    
		productListView = (ListView) findViewById(R.id.app_List);
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		footerView = LayoutInflater.from(this).inflate(R.layout.list_footer_btn, null);
		moreText = (TextView)footerView.findViewById ( R.id.more_tv );
		loadingMoreLayout = (LinearLayout)footerView.findViewById(R.id.loading_more);
		loadingMoreLayout.setVisibility(View.GONE);
		
		//加载更多的页脚
		productListView.addFooterView(footerView);
		// The footer is added before any items, so it always sits after the last product row.
		productListView.setOnItemClickListener(this);
		emptyView = findViewById(R.id.empty_view);
		
		refreshButton = (Button) findViewById(R.id.refresh_net);
		setNetButton = (Button) findViewById(R.id.set_net);
		nonetText = (TextView)findViewById(R.id.nonet_text);
		loadingLayout.setVisibility(View.VISIBLE);
		
		refreshButton.setOnClickListener(this);
		setNetButton.setOnClickListener(this);
		
		moreText.setOnClickListener(this);
		//滚动监听
		productListView.setOnScrollListener(this);

		productAdapter = new ProductListAdapter(this);

		
              String  titlename=intent.getStringExtra("titlename");
              // A null title or "!" both leave the title empty.
              if(titlename!=null&&!titlename.equals("!")){
        		  titleText.setText(titlename);
        	  }else{
        		
        		  titleText.setText("");
        	  }
				
		loadPage(1);

	}
	
	/**
	 * Does nothing. More items load only through the footer tap, not by scroll position.
	 */
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		
	}

	/**
	 * 条目点击事件
	 */
	public void onItemClick(AdapterView adapterView, View view, final int position,
			long id) {
		
		// Positions at or past the list size are ignored, such as the footer row.
		if (position >= products.size()) return;
		Intent intent;
			intent=new Intent();
		
		String logTag = tag;
		String logText = "productshowtype:" + showType;
		Utils.reset();
		// showType 0 opens ProductContentActivity. Any other value opens the B layout, and the
		// default when the extra is absent is 1.
		if (showType==0) {
			intent.setClass(this,ProductContentActivity.class);
		}else {
			intent.setClass(this,ProductContentActivity_B.class);
		}
		// Only the id is passed, so ProductContentActivity_B finds no "productinfo" parcel and
		// fetches the product itself.
		intent.putExtra("productid",((ProductInfo)products.get(position)).productId);
		
		startActivity(intent);
	}
	
	
	/**
	 * Set by the settings tap and cleared by onRestart, so the retry runs only once per visit to
	 * the settings screen.
	 */
	private boolean settingsOpened = false;
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Retries only when nothing has been loaded and settings were opened. If
		// NetUtil.networkChanged is set, it is cleared and the retry is posted after one second;
		// otherwise after five seconds.
		if ((products==null||products.isEmpty())
				&&settingsOpened) {  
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
