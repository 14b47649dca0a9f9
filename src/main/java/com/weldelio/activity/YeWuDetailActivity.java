/*
 * Shows one business's details, picked by the "id" extra and titled by "titlename". onCreate binds
 * the views, shows the loading layout and calls loadDetail, which sends a "showbusinessinfo"
 * request whose response goes to YewuDetailCallback together with YewuDetailHandler. Click
 * listeners on the phone, address and empty views lead to calltel, goadd or a retry path. calltel
 * and goadd both read business, so they need it set before they run.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.BusinessInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class YeWuDetailActivity extends Activity{
	private String id;
	private String titleName;
	private TextView titleView;
	/**
	 * Null until assigned outside this class; calltel and goadd dereference it without a check.
	 */
	BusinessInfo business;
	TextView phoneView, addView;
	ListView listView;
	YewuDetailAdapter adapter;
	LinearLayout loadingLayout, contentLayout, telAddLayout;

	List items = new ArrayList();
	List infoList = new ArrayList();
	Handler handler = new YewuDetailHandler(this);
	TextView emptyView;
	
	final void loadDetail(){
		try {
			DHotelRequestParams params = new DHotelRequestParams();
			// The request carries the business id plus Utils.uid as the client.
			params.put("id", id);
			params.put("client", Utils.uid);
			ApiClient.sendRequest(this, "showbusinessinfo", params, 
					new YewuDetailCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void calltel(){
		// Dashes are stripped before dialing, e.g. "0571-1234567" becomes "05711234567".
		Utils.dialPhone(this, business.getPhone().replace("-", ""), Utils.levelFour);
	}
	
	/**
	 * The public void name(View) form lets a layout's android:onClick attribute call this method.
	 */
	public void goHome(View v){
		this.finish();
	}
	
	public void goadd(){
		Intent intent = new Intent();
		intent.setClass(this.getApplicationContext(), ProductsListMapActivity.class);
		intent.putExtra("latitude", business.getLatitude());
		intent.putExtra("longitude", business.getLongitude());
		intent.putExtra("address", business.getAddress());
		intent.putExtra("jumpstyle", 1);
		// Coordinates, address and jumpstyle 1 are passed as extras to ProductsListMapActivity.
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yewu_detail);
		
		Intent intent = this.getIntent();
		Bundle extras = intent.getExtras();
		// getExtras returns null for an intent without extras, so starting this screen without
		// them throws a NullPointerException here.
		id = extras.getString("id");
		titleName = extras.getString("titlename");
		
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText(titleName);
		phoneView = (TextView) findViewById(R.id.tv_phone_yewu_detail);
		addView = (TextView) findViewById(R.id.tv_yewu_detail_add);
		contentLayout = (LinearLayout) findViewById(R.id.ll_yewu_detal);
		telAddLayout = (LinearLayout) findViewById(R.id.ll_yewu_tel_add);
		loadingLayout = (LinearLayout) findViewById(R.id.satr_loading_layout);
		listView = (ListView) findViewById(R.id.lv_yewu_detail);
		listView.setFocusable(false);
		listView.setDivider(null);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new YewuDetailAdapter(this, this);
		emptyView = (TextView) findViewById(R.id.empty_view);
		emptyView.setOnClickListener(new YewuDetailActionListener(this));
		phoneView.setOnClickListener(new YewuDetailCallListener(this));
		addView.setOnClickListener(new YewuDetailAddListener(this));
		
		loadingLayout.setVisibility(View.VISIBLE);
		this.loadDetail();
	}

}
