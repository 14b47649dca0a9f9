/*
 * Shows the registration agreement as static text. onCreate fills the content view from the
 * registe_prorocol string resource and sets the register_info title. It also hides the loading
 * layout and the home and right buttons. Nothing is fetched, and goHome closes the screen.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.SmartImageView;

public class RegisterProtocolActivity extends Activity {
	private Button backButton;
	private Button rightButton;
	private Button homeButton;
	private TextView titleView;
	private SmartImageView imageView;

	public static String contentService = "ContentService";
	private LinearLayout loadingLayout;
	private TextView contentView;
	private ScrollView scrollView;
	public static String pageSize = "15";
	public static String platformCode = "mb";
	public static String platform = "android";
	private TextView emptyView;

	public void goHome(View v) {
		finish();
	}

	private static String watershed0818 = "";
	private static String watershed0819 = "";
	private static String watershed0820 = "";
	private static String watershed1001 = "";
	private static String clummsy0818 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.instruction);

		backButton = (Button) findViewById(R.id.gohome_btn);
		titleView = (TextView) findViewById(R.id.title_name);
		rightButton = (Button) findViewById(R.id.right_btn);
		homeButton = (Button) findViewById(R.id.myordernum_btn);

		contentView = (TextView) findViewById(R.id.tv_about_content);
		contentView.setText(R.string.registe_prorocol);

		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		// The loading layout is hidden at once because the text comes from resources and no
		// request is made.
		loadingLayout.setVisibility(View.GONE);

		scrollView = (ScrollView) findViewById(R.id.myscroll);
		// Only the back button stays visible in the title bar; the home and right buttons are
		// hidden.
		homeButton.setVisibility(View.GONE);
		titleView.setText(R.string.register_info);
		rightButton.setVisibility(View.GONE);
		imageView = (SmartImageView) findViewById(R.id.img);
		emptyView = (TextView) findViewById(R.id.empty);
	}
}
