/*
 * Shows the user's saved favorites as a paged list and opens a detail screen for the tapped entry.
 * onCreate builds the list with a tappable footer and a long-press listener, then loadFavorites
 * asks ApiClient for the first page of ten, passing a MyfavListCallback that wraps a Message
 * tagged 33. A tap dispatches on the favorite's type: type 1 fetches product details through
 * MyfavProductCallback with a Message tagged 0, while types 2 and 3 start their detail activities
 * directly. The helper listeners and callbacks are all built with this activity, so they can reach
 * its package-visible fields.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.model.FavoriteInfo;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyfavActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView titleView;
	private Button homeButton;

	LinearLayout theme_loading_layout;
	AlertDialog dialog;
	ProgressDialog progressDialog;
	MyfavCategoryAdapter adapter;
	ListView favoriteList;
	private TextView emptyView;
	View footerView;
	LinearLayout moreLayout;
	LinearLayout moreLoadingLayout;

	List itemBuffer = new ArrayList();
	/**
	 * Rows for item clicks; onItemClick indexes this list by list position, so its order must
	 * match the rows the adapter shows.
	 */
	List favoriteItems = new ArrayList();
	ProductInfo productInfo;
	int lastIndex = -1;
	int nextPage = 1;
	/**
	 * Page numbers start at 1, and onCreate requests this page first.
	 */
	int currentPage = 1;
	int totalCount;

	Handler handler = new MyfavHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Utils.setFirstPageLayout(this, R.layout.category_content);
		this.homeButton = ((Button) findViewById(R.id.gohome_btn));
		this.theme_loading_layout = ((LinearLayout) findViewById(R.id.theme_loading_layout));
		this.favoriteList = ((ListView) findViewById(R.id.foodcate_content_list));
		this.emptyView = ((TextView) findViewById(R.id.empty_view));
		this.emptyView.setText(R.string.no_store);
		this.favoriteList.setEmptyView(this.emptyView);
		this.favoriteList.setOnItemClickListener(this);
		this.titleView = ((TextView) findViewById(R.id.title_name));
		this.titleView.setText(R.string.store_fav);
		this.adapter = new MyfavCategoryAdapter(this);
		this.footerView = LayoutInflater.from(this).inflate(
				R.layout.listfooter, null);

		this.moreLayout = ((LinearLayout) this.footerView.findViewById(R.id.more1));
		this.moreLoadingLayout = ((LinearLayout) this.footerView.findViewById(R.id.more1_loading));
		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView once an adapter is set.
		this.favoriteList.addFooterView(footerView);

		((TextView) this.footerView.findViewById(R.id.msg))
				.setOnClickListener(new MyfavLoadMoreListener(this));
		this.favoriteList.setAdapter(this.adapter);
		this.favoriteList
				.setOnItemLongClickListener(new MyfavItemLongClickListener(this));

		// A goneBackBtn extra of true hides the home button; it defaults to false when the extra
		// is absent.
		if (Boolean.valueOf(getIntent().getBooleanExtra("goneBackBtn", false))
				.booleanValue()) {
			this.homeButton.setVisibility(View.GONE);
		}
		loadFavorites(this.currentPage);

		Toast.makeText(getApplicationContext(), R.string.press_long_msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Requests one page of favorites by page number, e.g. pageno 2 with the fixed pagesize of 10
	 * asks for the second block of ten. The Message tag of 33 sets list responses apart from the
	 * product-detail request, which uses 0.
	 */
	final void loadFavorites(int pageno) {
		Message message = new Message();
		message.what = 33;
		DHotelRequestParams params = new DHotelRequestParams();

		params.put("curpage", new StringBuilder(String.valueOf(pageno))
				.toString());
		params.put("pagesize", "10");

		MyfavListCallback callback = new MyfavListCallback(this, message);
		boolean connected = Utils.isNetworkConnected(this);
		if (connected) {
			ApiClient.sendRequest(this, "getfavoriteslist", params, callback);
		} else {
			// Without a network, no request is sent: the spinner is hidden and the empty view,
			// attached to the list in onCreate, shows the no-network text instead.
			this.theme_loading_layout.setVisibility(View.GONE);
			this.emptyView.setText(R.string.fav_nonet);
		}
	}

	// Shows a sure/cancel dialog with the given message and keeps it in dialog
	static void showConfirmDialog(MyfavActivity activity, String message) {
		activity.dialog = Utils.showAlertDialog(activity, message,
				activity.getResources().getString(R.string.sure),
				activity.getResources().getString(R.string.cancel),
				new MyfavRemoveClickListener(activity), new MyfavCancelListener(activity));
	}

	public void goHome(View view) {
		finish();
	}

	public void onClick(View view) {
	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// Positions at or past the end of favoriteItems are ignored, which also covers the footer
		// row when the adapter shows exactly these items; e.g. with 10 favorites the footer sits
		// at position 10.
		if (this.favoriteItems.size() <= position) {
			return;
		}
		FavoriteInfo favorite = (FavoriteInfo) this.favoriteItems
				.get(position);
		if (favorite.getFavoritesType() == 1) {
			this.theme_loading_layout.setVisibility(View.VISIBLE);
			// Cleared before the new request so that a product from an earlier tap does not remain
			// set while this one loads.
			this.productInfo = null;
			int productId = favorite.getProductId();

			DHotelRequestParams requestParams = new DHotelRequestParams();
			requestParams.put("productid",
					new StringBuilder(String.valueOf(productId)).toString());
			StatisticsLogger.reportEvent(getApplicationContext(), "sh", "VP01", "", String
					.valueOf(productId), Utils.urlEncode(getResources().getString(R.string.look_detail)));

			Message message = new Message();
			message.what = 0;
			MyfavProductCallback callback = new MyfavProductCallback(
					this, message);
			boolean connected = Utils.isNetworkConnected(this);
			if (connected) {
				ApiClient.sendRequest(getApplicationContext(), "showproductinfo",
						requestParams, callback);
			}else{
				// Offline, the spinner shown above is hidden again and the empty view is made
				// visible, so the tap ends with no request sent.
				this.theme_loading_layout.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		} else if (favorite.getFavoritesType() == 2) {
			Intent intent = new Intent(getApplicationContext(),
					SalesPromotionDetail.class);
			// Type 2 passes the id as a String, while type 3 passes an int, so each receiving
			// activity must read "id" with the matching getter.
			intent.putExtra("id", String.valueOf(favorite
					.getProductId()));
			startActivity(intent);

			Toast.makeText(getApplicationContext(), R.string.fav_category, Toast.LENGTH_SHORT).show();
		} else if (favorite.getFavoritesType() == 3) {
			Intent intent = new Intent(getApplicationContext(),
					ArticleDetailActivity.class);
			intent.putExtra("id", favorite.getProductId());
			startActivity(intent);
		} else {
			Toast.makeText(getApplicationContext(), R.string.fav_error, Toast.LENGTH_SHORT).show();
		}
	}

	protected void onResume() {
		// The spinner shown by a type-1 tap can still be visible on return, so it is hidden
		// whenever favorites are already loaded.
		if ((this.favoriteItems != null) && (this.favoriteItems.size() > 0)) {
			this.theme_loading_layout.setVisibility(View.GONE);
		}

		super.onResume();
	}
}
