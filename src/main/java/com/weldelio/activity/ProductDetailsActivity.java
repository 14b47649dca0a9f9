/*
 * Full-screen, transparent page that shows a product's HTML detail and its related articles.
 * onCreate reads the name, the HTML and the article list from the intent extras. It renders the
 * HTML into the WebView with zoom controls and hides the loading view straight away, since nothing
 * is fetched. Tapping the title bar or the right button finishes the activity.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ArticleAdapter;
import com.weldelio.view.ExpandingListView;

import java.util.ArrayList;

public class ProductDetailsActivity extends Activity implements View.OnClickListener {
	private Button gohomeButton;
	
	private TextView titleText;
	
	private WebView detailsWebView;
	private LinearLayout loadingLayout;
	private Button rightButton;
	private RelativeLayout titleView;
	
	private String productDetail;
	private String productName;
	private ExpandingListView articleListView;
	private TextView relateContentText;
	public void onClick(View v) {
		switch(v.getId()){
		// The whole title bar acts as a close control, the same as the right button.
		case R.id.title_view:
			this.finish();
			break;
		case R.id.right_btn:
			this.finish();
			break;
		
		}
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The theme is set before setContentView, so the inflated views use the transparent style.
		this.setTheme(R.style.Transparent);
		setContentView(R.layout.product_details);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Adds the fullscreen flag to the existing window flags rather than replacing them.
		// NO_LIMITS lets the window extend past the screen decorations.
		params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(params);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		Bundle bundle = getIntent().getExtras();
		productName = bundle.getString("pname");
		productDetail = bundle.getString("productdetail");
		titleText = (TextView)findViewById(R.id.title_name);
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setBackgroundResource(R.drawable.product_close_more_info_selector);
		rightButton.setVisibility ( View.VISIBLE );
		rightButton.setOnClickListener ( this );
		gohomeButton = (Button) findViewById(R.id.gohome_btn);
		gohomeButton.setVisibility ( View.GONE );
		detailsWebView = (WebView)findViewById ( R.id.details_webview );
		titleView = (RelativeLayout)findViewById ( R.id.title_view );
		titleView.setBackgroundResource(R.drawable.pc_top_bj);
		android.widget.LinearLayout .LayoutParams titleParams = new LinearLayout.LayoutParams ( 
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams ( titleParams );
		titleView.setOnClickListener ( this );
		relateContentText = (TextView)findViewById ( R.id.relate_content );
		articleListView = (ExpandingListView) findViewById(R.id.product_link_to_artical);
		ArrayList articlesList = getIntent().getParcelableArrayListExtra("articlesList");
		
		// The "related content" label appears only when there is at least one article. The adapter
		// is attached in every case.
		if ( articlesList != null && articlesList.size() > 0 )
		relateContentText.setVisibility ( View.VISIBLE );
		
		ArticleAdapter adapter = new ArticleAdapter(this,articlesList,1);
		articleListView.setAdapter(adapter);
		loadingLayout = (LinearLayout)findViewById(R.id.theme_loading_layout);
		
		titleText.setText(productName);
		detailsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		detailsWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		detailsWebView.setBackgroundColor(0);
		WebSettings settings = detailsWebView.getSettings();
		settings.setBuiltInZoomControls(true);
		// With a null base URL the page loads as about:blank, so relative links in the HTML have
		// no host to resolve against.
		detailsWebView.loadDataWithBaseURL(null, productDetail, "text/html", "utf-8", null);
		// The loading view is hidden as soon as the load is started, not when the page finishes
		// rendering.
		loadingLayout.setVisibility(View.GONE);
	}

}
