/*
 * Shows a full-screen alert whose title and content come from the launching intent. Its open
 * button starts MainActivity or LogoActivity, chosen by the "isAppOpen" extra, and then finishes.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

public class AlertActivity extends Activity {
	private String title = "", content = "";
	private Boolean appOpen = false;
	public void close(View view) {
		finish();
	}

	/**
	 * 当activity第一次被创建时被调用
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

//		 去除 标题栏:
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.alert_dialog);
		if(this.getIntent().getStringExtra("title") != null){
			title = this.getIntent().getStringExtra("title");
		}
		if(this.getIntent().getStringExtra("content") != null){
			content = this.getIntent().getStringExtra("content");
		}
		((TextView)  findViewById(R.id.alert_title)).setText(title);
		TextView contentTV = (TextView) findViewById(R.id.alert_content);
		// Only the text before the first "*****" is shown. For example, "Update ready*****42"
		// displays "Update ready".
		if(content.contains("*****")){
			contentTV.setText(content.substring(0, content.indexOf("*****")));
		}else{
			contentTV.setText(content);
		}
		appOpen = this.getIntent().getBooleanExtra("isAppOpen", false);
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public void open(View view) {
		Intent toLaunch = new Intent();
		// When the "isAppOpen" extra was missing, appOpen is false, so LogoActivity is launched.
		if(appOpen){
			toLaunch = new Intent(getApplicationContext(), MainActivity.class);
		}else{
			toLaunch = new Intent(getApplicationContext(), LogoActivity.class);
		}
		this.startActivity(toLaunch);
		// Finishing after the launch removes the alert from the back stack.
		finish();
	}
}
