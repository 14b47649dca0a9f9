/*
 * Shows one article fetched from the server by the id in the launching intent's "id" extra.
 * onCreate wires the views and sends a "showpageinfo" request with that id as "pageid", handing an
 * ArticleDetailResponseHandler this activity and a message whose what is 0. bindArticle copies the
 * loaded `article` into the title, time, web view and related-product list, so `article` must be
 * set before it runs. The favorite button posts a "savefavorite" request, and the share button
 * passes the article through the application object to ShareDialog.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.Article;
import com.weldelio.model.RelatedProductAdapter;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;
import com.weldelio.view.ExpandingListView;

public class ArticleDetailActivity extends Activity implements View.OnClickListener {
	private Button gohomeButton;
	private TextView titleView;
	Button favoriteButton;
	Button rightButton;
	private WebView webView;
	private String releaseTime;
	TextView contentView;
	TextView timeView;
	private TextView relateTitleView;
	private ExpandingListView relatedList;
	LinearLayout loadingLayout;

	String favoriteResult;
	Article article;

	private int isShow = 0;
	private int articleId = 0;
	Handler handler = new ArticleDetailHandler(this);

	/**
	 * Requires `article` to be non-null. A show flag of 0 hides the time row and any other value
	 * displays the release time. The title is rendered from HTML, and the body is loaded into the
	 * WebView as UTF-8 HTML.
	 */
	final void bindArticle() {
		isShow = article.getShowFlag();
		releaseTime = article.getReleaseTime();
		contentView.setText(Html.fromHtml(article.getTitle()));
		if (isShow == 0) {
			timeView.setVisibility(View.GONE);
		} else {
			timeView.setText(releaseTime);
		}
		webView.loadDataWithBaseURL(null, article.getTitleInfo(), "text/html",
				"utf-8", null);
		webView.setVisibility(View.VISIBLE);

		// The related-products header and adapter are set only for a non-null, non-empty product
		// list; otherwise both keep their layout defaults.
		if (article.getProductList() != null
				&& article.getProductList().size() > 0) {
			relateTitleView.setVisibility(View.VISIBLE);
			relatedList.setAdapter(new RelatedProductAdapter(
					ArticleDetailActivity.this, article.getProductList()));
		}

		String showPic = article.getShowPic();
		if (showPic != null && (!showPic.equals(""))) {

			Integer drawable = Integer.valueOf(R.drawable.def_icon);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gohome_btn:
			finish();
			break;
		case R.id.myordernum_btn:
			DHotelRequestParams requestParams = new DHotelRequestParams();
			// The favorite is keyed by the intent's article id rather than by the loaded
			// `article`, so it can be saved before the detail response arrives.
			int productId = articleId;
			requestParams.put("productid", String.valueOf(productId));
			requestParams.put("favoritestype", "3");

			int what = 3;
			Message msg = new Message();
			msg.what = what;
			SaveFavoriteResponseHandler jsonHandler = new SaveFavoriteResponseHandler(this, msg);

			// When offline, no request is sent and only a toast is shown.
			if (Utils.isNetworkConnected(this)) {
				ApiClient.sendRequest(this, "savefavorite", requestParams,
						jsonHandler);
			} else {
				Toast.makeText(getApplicationContext(), R.string.net_store,
						1000).show();
			}
			break;
		case R.id.right_btn:
			((DHotelApplication) getApplication()).currentArticle = article;
			Intent intent = new Intent(this,ShareDialog.class);
			intent.putExtra("favoritestype", 3);
			startActivity(intent);		
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.article_detail);
		Intent intent = getIntent();
		// A missing extra gives 0, which is then sent as pageid "0".
		articleId = intent.getIntExtra("id", 0);
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		loadingLayout.setVisibility(View.VISIBLE);

		gohomeButton = (Button) findViewById(R.id.gohome_btn);
		gohomeButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.right_btn);
		// The share button is shown and wired only when OAuth configuration exists; otherwise it
		// keeps its layout visibility and has no listener.
		if (Utils.hasOAuthConfig()) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
		}
		// Both action buttons start non-clickable, so taps do nothing while this holds.
		rightButton.setClickable(false);

		favoriteButton = (Button) findViewById(R.id.myordernum_btn);
		favoriteButton.setOnClickListener(this);
		favoriteButton.setClickable(false);

		titleView = (TextView) findViewById(R.id.title_name);
		timeView = (TextView) findViewById(R.id.article_detail_time);
		contentView = (TextView) findViewById(R.id.article_detail_title);
		relateTitleView = (TextView) findViewById(R.id.relate_content);
		webView = (WebView) findViewById(R.id.article_detail_wv);
		relatedList = (ExpandingListView) findViewById(R.id.article_link_to_product);

		WebSettings webSettings = webView.getSettings();
		// SINGLE_COLUMN fits the article body to the view width, and the scrollbars are turned
		// off.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setVerticalScrollBarEnabled(false);
		webView.setVerticalScrollbarOverlay(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);

		titleView.setText(R.string.xml_detail);

		int which_one = 0;
		int articleId = this.articleId;
		DHotelRequestParams requestParams = new DHotelRequestParams();
		requestParams.put("pageid", String.valueOf(articleId));

		int what = which_one;
		Message msg = new Message();
		msg.what = what;
		ArticleDetailResponseHandler jsonHandler = new ArticleDetailResponseHandler(this, msg);
		String port_key = "showpageinfo";

		// Unlike the favorite request, this one is sent without a network check.
		ApiClient.sendRequest(this, port_key, requestParams, jsonHandler);

	}
}
