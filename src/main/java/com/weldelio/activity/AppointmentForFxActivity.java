/*
 * Menu screen with two entries and a back button, all handled by one click listener that switches
 * on the view id. "Create" opens AppointmentActivity with cate "0" and the app_create_app title.
 * "My reservations" opens AppointmentListDetailActivity when the product type is 5, and
 * AppointmentListActivity for any other type. The title comes only from the "titlename" extra, and
 * the "goneBackBtn" extra hides the back button.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.UserType;
import com.weldelio.util.Utils;

public class AppointmentForFxActivity extends Activity implements
		View.OnClickListener {
	private TextView tvAppApp;
	private TextView tvAppMyApp;
	private TextView titleName;
	private Button gohomeBtn;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_app_app:
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					AppointmentActivity.class);
			intent.putExtra("titlename",
					getResources().getString(R.string.app_create_app));
			// This entry always sends cate "0", unlike the web page route, which sends the
			// category chosen on the page.
			intent.putExtra("cate", "0");
			startActivity(intent);
			break;
		case R.id.tv_app_my_app:
			Intent intent1 = null;
			// Product type 5 gets the detail-style list; every other type gets the plain list.
			if (UserType.getProductType(DHotelApplication
					.getAppContext()) == 5) {
				intent1 = new Intent(getApplicationContext(),
						AppointmentListDetailActivity.class);
			} else {
				intent1 = new Intent(getApplicationContext(),
						AppointmentListActivity.class);
			}
			startActivity(intent1);
			break;
		case R.id.gohome_btn:
			finish();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.appointment_for_fx);
		tvAppApp = (TextView) findViewById(R.id.tv_app_app);
		tvAppMyApp = (TextView) findViewById(R.id.tv_app_my_app);
		titleName = (TextView) findViewById(R.id.title_name);
		// 获得创建时 intent 的值
		Intent intent = this.getIntent();
		// No fallback is applied, so a missing extra leaves the title text empty when it is set
		// below.
		String titlename = intent.getStringExtra("titlename");
		gohomeBtn = (Button) findViewById(R.id.gohome_btn);
		// 设置页面点击事件监听
		tvAppApp.setOnClickListener(this);
		tvAppMyApp.setOnClickListener(this);
		gohomeBtn.setOnClickListener(this);
		// 设置显示页面名称
		titleName.setText(titlename);
		// Defaults to false, so the back button stays visible unless the caller asks to hide it.
		Boolean goneBackBtn = getIntent().getBooleanExtra("goneBackBtn", false);
		if (goneBackBtn) {
			gohomeBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Utils.updateUnreadBadges();
	}
}
