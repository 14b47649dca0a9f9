/*
 * Lists businesses: onCreate lays out the screen through Utils.setFirstPageLayout, sets the title
 * from "titlename" and requests the business list through "getbusinesslist", whose response goes
 * to BusinessListCallback together with YewuListHandler. onResume requests again whenever
 * businessList is still empty, after writing false to the "business" preference and showing a hint
 * toast. Tapping the fail text goes through YewuRetryClickListener.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.model.BusinessInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class YewuActivity extends Activity implements OnClickListener{
	private Button homeButton;
	
	private TextView titleView;
	
	private int screenWidth;
	private int screenHeight;
	ListView listView;

	/**
	 * Its emptiness is what makes onResume request the list again.
	 */
	List<BusinessInfo> businessList = new ArrayList<BusinessInfo>();
	LinearLayout loadingLayout;
	Handler handler = new YewuListHandler(this);
	BusinessListAdapter adapter;
	private RelativeLayout listItemLayout;
	private int itemCount = 0;
	List<BusinessInfo> items;
	TextView failView;

	final void loadBusinessList(){
		try {
			DHotelRequestParams params = new DHotelRequestParams();
			// Fixed values ask for client 1, page 1 and up to 1000 entries, so one request covers
			// the list.
			params.put("clientid", "1");
			params.put("curpage", "1");
			params.put("pagesize", "1000");
			ApiClient.sendRequest(this, "getbusinesslist", params, new BusinessListCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.gohome_btn:
			this.finish();
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Utils.setFirstPageLayout(this, R.layout.yewu);
		
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Small screens are scaled by density, e.g. 320 px at density 2.0 becomes 640.
		if (screenWidth <= 320) {
			screenWidth = (int) Math.ceil(screenWidth * density);
			screenHeight = (int) Math.ceil(screenHeight * density);
		}
		
		homeButton = (Button) findViewById(R.id.gohome_btn);
		homeButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_name);
		Intent intent = this.getIntent();
		Bundle extras = intent.getExtras();
		// getExtras returns null for an intent without extras, so launching without them throws a
		// NullPointerException.
		String titleName = extras.getString("titlename");
		titleView.setText(titleName);
		failView = (TextView) findViewById(R.id.tv_yewu_loadfail);
		failView.setText(R.string.load_fail_net);
		listView = (ListView) findViewById(R.id.lv_yewu);
		loadingLayout = (LinearLayout) findViewById(R.id.satr_loading_layout);
		listItemLayout = (RelativeLayout) findViewById(R.id.rl_list_item_yewu);
		new LinearLayout.LayoutParams(screenWidth, screenWidth/2);
	
		loadBusinessList();
		
		// A true "goneBackBtn" extra hides the home button; the default false keeps it.
		Boolean hideBackButton = intent.getBooleanExtra("goneBackBtn", false);
		if(hideBackButton){
			homeButton.setVisibility(View.GONE);
		}
		
		failView.setOnClickListener(new YewuRetryClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(businessList.size() == 0){
			// commit writes false under "business" in the private "DHotelService" preferences
			// synchronously, before the toast and reload.
			SharedPreferences pre = getSharedPreferences("DHotelService", Context.MODE_PRIVATE); 
			SharedPreferences.Editor editor = pre.edit();
			editor.putBoolean("business", false);
			editor.commit();
			Toast.makeText(this.getApplicationContext(), R.string.yewu_scroll, Toast.LENGTH_LONG).show();
			this.loadBusinessList();
		}
	}
	

}
