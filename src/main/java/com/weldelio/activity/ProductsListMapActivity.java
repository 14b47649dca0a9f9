/*
 * Shows products, shops or one address as markers on a Baidu map and searches driving, transit or
 * walking routes from a start point to the chosen marker. onCreate reads the "jumpstyle" extra
 * over defaults copied from LogoActivity, then builds the map manager, a my-location overlay, a
 * popup bubble with three route buttons, and an MKSearch. onResume reloads markers for modes 2 and
 * 4, except right after a route screen returns RESULT_OK. The route plan button forwards
 * drivingRoutes or busRoutes, or opens the transit screen, according to navType. The static
 * mapManager is stopped in onPause and restarted in onResume.
 */
package com.weldelio.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.weldelio.DHMapGeneralListener;
import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.ProductInfo;
import com.weldelio.model.ShopDetail;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductsListMapActivity extends MapActivity implements
		View.OnClickListener {
	/**
	 * Static, so every instance shares one manager; onCreate replaces it, and onResume builds a
	 * new one only when it is null.
	 */
	public static BMapManager mapManager = null;
	/**
	 * Kept in a static field instead of the Intent: when navType is 2, onClick opens
	 * BaiduMapTransPlan with no route extras.
	 */
	private static MKTransitRouteResult transitResult;
	static boolean isFirst = true;
	List busRoutes;
	List drivingRoutes;
	boolean noResult;
	/**
	 * Start point in the integer form GeoPoint takes (degrees times one million); it is the route
	 * origin, and the map center when centerMap finds no usable coordinates.
	 */
	int startLat;
	int startLng;
	/**
	 * Each start method overwrites this reference; nothing here joins or interrupts an earlier
	 * thread.
	 */
	Thread routeThread;
	private Button homeButton; // 返回主页
	private TextView titleView; // 标题
	private Button listStyleButton; // 列表样式
	LinearLayout loadingLayout; // 加载
	ProgressDialog loadingDialog; // 规划路线的加载提示
	private View popupLayout; // 点击可进入产品详细的总布局
	View popupView = null; // 给mapview添加的带view
	/**
	 * While 0, clicks on the popup layout do nothing; onResume resets it to 0.
	 */
	int popupState; // 气泡状态
	TextView popupNameView; // 气泡显示的产品名称
	ImageButton planDetailButton; // 到达路线
	private int screenWidth; // 当前手机屏幕的宽度
	private int screenHeight;
	private MyLocationOverlay myLocationOverlay;
	MapView mapView = null;
	List overlayItems = new ArrayList(); // 覆盖物列表
	private Button driveButton = null;
	private Button transitButton = null;
	private Button walkButton = null;
	private MKSearch search = null; // 搜索
	private String mapKey = "YOUR_BAIDU_MAP_KEY";
	private LocationListener locationListener = null; // 位置变化的监听
	/**
	 * Index into overlayItems: searchRoute takes the route end from it, and onClick takes the
	 * route title and the product id from it.
	 */
	int selectedIndex; // 点击的气泡下标
	/**
	 * Read from the "jumpstyle" extra: 1 shows a single address from extras, 2 loads the shop
	 * list, 3 uses products passed in the Intent, 4 loads all products from the server.
	 */
	int jumpStyle; // 跳转方式
	List productList = new ArrayList(); // 产品
	List shopList = new ArrayList();
	/**
	 * centerMap uses latitude and longitude only when this is "2" and both strings are non-empty.
	 */
	String mapMode = "";
	String longitude = "";
	String latitude = "";
	String zoomLevel = "";
	String address = "";
	/**
	 * Chooses the plan-button action in onClick: 3 sends drivingRoutes, 1 sends busRoutes, 2 opens
	 * the transit plan screen, and any other value shows a toast.
	 */
	int navType = 0;
	ShopDetail corpShop = new ShopDetail();
	ProductInfo selectedProduct = null;
	/**
	 * Cleared by centerMap and set again by onResume before markers are reloaded.
	 */
	boolean needRecenter = true; // 是否需要重新设置地图中心
	/**
	 * onActivityResult sets this to false on RESULT_OK, so the next onResume keeps the current map
	 * and sets it back to true.
	 */
	boolean returnedFromRoute = true; // 从规划路线返回
	Handler handler = new ProductsMapHandler(this);
	// 点击"到达"图标后的监听
	private View.OnClickListener planClickListener = new MapPopupCloseListener(this);
	GeoPoint centerPoint = null;

	/**
	 * 设置规划线路返回的结果
	 * 
	 * @param result
	 */
	public static void setTransitResult(MKTransitRouteResult result) {
		transitResult = result;
	}

	/**
	 * 在后台线程中处理驾车路线结果
	 */
	static void startDrivingRouteThread(ProductsListMapActivity activity,
			MKDrivingRouteResult result) {
		// The result is processed off the UI thread; a second call replaces routeThread while the
		// first thread keeps running.
		activity.routeThread = new Thread(new DrivingRouteStepsTask(activity, result));
		activity.routeThread.start();
	}

	/**
	 * 在后台线程中处理步行路线结果
	 */
	static void startWalkingRouteThread(ProductsListMapActivity activity,
			MKWalkingRouteResult result) {
		activity.routeThread = new Thread(new WalkingRouteStepsTask(activity, result));
		activity.routeThread.start();
	}

	/**
	 * Static entry point, so other classes in the package can reach the private
	 * addProductOverlays.
	 */
	static void showProductOverlays(ProductsListMapActivity activity, List products) {
		activity.addProductOverlays(products);
	}

	/**
	 * 往地图中添加标注物
	 * 
	 * @param products
	 *            产品列表
	 */
	private void addProductOverlays(List products) {
		// The drawable needs bounds before the overlay can draw it; its intrinsic size is used.
		// Each call adds a new overlay on top of the existing ones, so callers such as onResume
		// clear the overlays first.
		Drawable marker = getResources().getDrawable(R.drawable.iconmarka);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());
		ProductItemizedOverlay itemizedOverlay = new ProductItemizedOverlay(
				this, marker, this, products, null, 1);
		// Without a map view the overlay is built but never attached.
		if (mapView != null) {
			mapView.getOverlays().add(itemizedOverlay);
			mapView.invalidate();
		}
	}

	/**
	 * 设置地图的中心点和缩放级别
	 */
	static void centerMap(ProductsListMapActivity activity) {
		// When mapMode is "2" with coordinates, the center comes from them; otherwise it falls
		// back to startLat/startLng. Example: latitude "30.25" and longitude "120.16" give
		// GeoPoint(30250000, 120160000).
		MapController controller = activity.mapView.getController();
		if (activity.mapMode != null && activity.longitude != null
				&& activity.latitude != null && activity.mapMode.equals("2")
				&& !activity.longitude.equals("")
				&& !activity.latitude.equals("")) {
			// A marker is drawn unless the activity is in shop mode 2 with a non-empty "longitude"
			// extra; in that case the map is only centered.
			if (activity.jumpStyle != 2
					|| activity.getIntent().getStringExtra("longitude") == null
					|| activity.getIntent().getStringExtra("longitude").equals("")) {
				Drawable marker;
				if (activity.jumpStyle == 1) {
					marker = activity.getResources().getDrawable(R.drawable.iconmarka);
				} else {
					marker = activity.getResources().getDrawable(R.drawable.center_marker);
				}
				marker.setBounds(0, 0, marker.getIntrinsicWidth(),
						marker.getIntrinsicHeight());
				List list = new ArrayList();
				// A one-item list is built so the single address reuses the product overlay, with
				// the address as its name.
				ProductInfo info = new ProductInfo();
				info.longitude = activity.longitude;
				info.latitude = activity.latitude;
				info.productName = activity.address;
				list.add(info);
				if (activity.mapView != null) {
					activity.mapView.getOverlays().add(
							new ProductItemizedOverlay(activity, marker,
									activity.getApplicationContext(), list, null, 0));
					activity.mapView.invalidate();
				}
			}
			// The int cast truncates toward zero, so digits beyond the sixth decimal place are
			// dropped.
			activity.centerPoint = new GeoPoint(
					(int) (Double.valueOf(activity.latitude) * 1E6),
					(int) (Double.valueOf(activity.longitude) * 1E6));
		} else {
			activity.centerPoint = new GeoPoint(activity.startLat, activity.startLng);
		}
		controller.animateTo(activity.centerPoint);
		controller.setCenter(activity.centerPoint);
		// An empty zoom level is written back as "10", so later calls reuse it. Integer.parseInt
		// throws on any other non-numeric text.
		if (activity.zoomLevel.equals("")) {
			activity.zoomLevel = "10";
		}
		activity.mapView.getController().setZoom(Integer.parseInt(activity.zoomLevel));
		activity.needRecenter = false;
	}

	/**
	 * 获取换乘路线规划的结果
	 */
	public static MKTransitRouteResult getTransitResult() {
		return transitResult;
	}

	/**
	 * 将以米为单位的距离格式化为公里
	 */
	static String formatDistance(ProductsListMapActivity activity, int distance) {
		// Dividing by 1000.0 keeps the fraction: 2350 m becomes 2.35, which is formatted with the
		// resource pattern and given the km suffix.
		String pattern = activity.getString(R.string.map_decimalformat);
		String km = String.valueOf(new DecimalFormat(pattern).format(distance / 1000.0));
		return new StringBuilder(km).append(activity.getString(R.string.map_km)).toString();
	}

	/**
	 * 返回上一层按钮结果的处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK marks the return; a cancelled route screen leaves the flag true, so
		// onResume reloads the markers.
		if (resultCode == RESULT_OK) {
			// 标示从详细线路规划中返回
			returnedFromRoute = false;
		}
	}

	/**
	 * 请求门店信息
	 */
	public final void requestCorpInfo() {
		try {
			// The callback receives message code 263. Any failure while sending is only printed.
			Message msg = new Message();
			msg.what = 263;
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("infotypecode", "1");
			ApiClient.sendRequest(this, "getcorpInfodetail", params,
					new CorpInfoCallback(this, msg));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 根据点击的按钮搜索驾车、公交或步行路线
	 */
	final void searchRoute(View view) {
		// In mode 1, each call appends the address as another overlay item, so repeated clicks
		// grow the list while selectedIndex keeps pointing at the same position.
		if (jumpStyle == 1 && !longitude.equals("") && !latitude.equals("")
				&& !address.equals("")) {
			try {
				overlayItems.add(new OverlayItem(new GeoPoint(
						(int) (Double.parseDouble(latitude) * 1E6),
						(int) (Double.parseDouble(longitude) * 1E6)), address, ""));
			} catch (NumberFormatException e) {
				// On a parse failure no item is added; if the list is still empty, the "no map"
				// toast below is shown.
				Toast.makeText(this, R.string.toast_map_format,
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
		if (overlayItems.size() > 0) {
			// Route lists from an earlier search are emptied before the new search.
			busRoutes.clear();
			drivingRoutes.clear();
			// selectedIndex must be a valid position in overlayItems, or get throws
			// IndexOutOfBoundsException.
			GeoPoint endPoint = ((OverlayItem) overlayItems.get(selectedIndex)).getPoint();
			MKPlanNode startNode = new MKPlanNode();
			MKPlanNode endNode = new MKPlanNode();
			GeoPoint startPoint = new GeoPoint(startLat, startLng);
			Log.i("ProductsListMapActivity",
					"start:" + startPoint.getLongitudeE6() + startPoint.getLatitudeE6()
							+ "   end:" + endPoint.getLongitudeE6()
							+ endPoint.getLatitudeE6());
			startNode.pt = startPoint;
			endNode.pt = endPoint;
			// Both ends use the city name from the R.string.beijing resource, whatever the
			// coordinates.
			String city = getResources().getString(R.string.beijing);
			if (driveButton.equals(view)) {
				search.drivingSearch(city, startNode, city, endNode);
			} else if (transitButton.equals(view)) {
				search.transitSearch(city, startNode, endNode);
			} else if (walkButton.equals(view)) {
				search.walkingSearch(city, startNode, city, endNode);
			}
			// The last two arguments make the dialog indeterminate and cancelable; it is kept in
			// loadingDialog.
			loadingDialog = ProgressDialog.show(this, "",
					getString(R.string.map_loading_txt), true, true);
		} else {
			Toast.makeText(this, R.string.toast_nomap, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 请求分店列表
	 */
	public final void requestShopList() {
		try {
			// The loading layout is shown before sending. A page size of 500 asks for the whole
			// list in one page, and the callback gets message code 262.
			loadingLayout.setVisibility(View.VISIBLE);
			Message msg = new Message();
			msg.what = 262;
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("pagesize", "500");
			ApiClient.sendRequest(this, "getshoplist", params,
					new ShopListCallback(this, msg));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gohome_btn:
			// 返回上一层
			ProductsListMapActivity.this.finish();
			break;
		case R.id.goto_list_style:
			// The list-style button opens ShopActivity only in shop mode 2; in other modes it does
			// nothing.
			if (jumpStyle == 2) {
				startActivity(new Intent(ProductsListMapActivity.this,
						ShopActivity.class));
			}
			break;
		case R.id.planDetial: {
			// 规划线路
			if (noResult) {
				Toast.makeText(ProductsListMapActivity.this, R.string.toast_noresult, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			Intent intent = new Intent();
			// The title is only attached when there is a marker to read it from.
			if (overlayItems.size() > 0) {
				intent.putExtra("finalAddressStr",
						((OverlayItem) overlayItems.get(selectedIndex))
								.getTitle());
			}
			if (navType == 3) {
				intent.setClass(this, BaiduMapRouteplan.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("route", (Serializable) drivingRoutes);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			} else if (navType == 1) {
				intent.setClass(this, BaiduMapRouteplan.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("route", (Serializable) busRoutes);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			} else if (navType == 2) { // 换乘路线
				intent.setClass(this, BaiduMapTransPlan.class);
				startActivityForResult(intent, 0);
			} else {
				Toast.makeText(DHotelApplication.getAppContext(),
						R.string.map_no_nav, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case R.id.popview_layout:
			// Taps on the popup are ignored until popupState is non-zero.
			if (popupState == 0) {
				break;
			}
			// 如果popup弹出，则转向产品详细
			if ((jumpStyle == 3 || jumpStyle == 4) && overlayItems.size() > 0) {
				// 产品id
				int productId = Integer.parseInt(((OverlayItem) overlayItems
						.get(selectedIndex)).getSnippet());
				DHotelRequestParams params = new DHotelRequestParams();
				params.put("productid", productId + "");
				// The view event is reported before the detail request and whether or not the
				// network is up.
				StatisticsLogger.reportEvent(getApplicationContext(), "sh", "VP01", "", String.valueOf(productId), Utils.urlEncode(getResources().getString(R.string.look_detail)));
				Message msg = new Message();
				msg.what = 257;
				ProductsMapResponseHandler responseHandler = new ProductsMapResponseHandler(
						this, msg);
				// Without a network no request is made; only the loading layout is hidden.
				if (Utils.isNetworkConnected(this)) {
					ApiClient.sendRequest(getApplicationContext(),
							"showproductinfo", params, responseHandler);
				} else {
					loadingLayout.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setFirstPageLayout(this, R.layout.mapview);
		// 获取当前手机屏幕的宽度和高度
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(metrics);
		float density = metrics.density;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// Only narrow screens are scaled by density: 320 px at density 1.5 becomes ceil(480.0) =
		// 480.
		if (screenWidth <= 320) {
			screenWidth = (int) Math.ceil(screenWidth * density);
			screenHeight = (int) Math.ceil(screenHeight * density);
		}
		// 获取本页的标题
		String title = this.getIntent().getStringExtra("titlename");
		String titleName = "";
		// A missing or empty "titlename" extra falls back to the default map title.
		if (title == null || title.equals("")) {
			titleName = this.getString(R.string.map_title_name);
		} else {
			titleName = title;
		}
		// Defaults come from LogoActivity's static fields; mode 1 and shop mode 2 may overwrite
		// them below or in onResume.
		mapMode = LogoActivity.mapMode;
		longitude = LogoActivity.longitude;
		latitude = LogoActivity.latitude;
		address = LogoActivity.address;
		zoomLevel = LogoActivity.zoomLevel;
		homeButton = (Button) findViewById(R.id.gohome_btn); // 返回上一层
		homeButton.setOnClickListener(this);
		if (Boolean.valueOf(getIntent().getBooleanExtra("goneBackBtn", false))) {
			homeButton.setVisibility(View.GONE);
		}
		// Each onCreate replaces the shared static manager. It is initialised and started before
		// initMapActivity and before the map view is configured.
		mapManager = new BMapManager(this);
		mapManager.init(mapKey, new DHMapGeneralListener());
		mapManager.start();
		super.initMapActivity(mapManager);
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true); // 设置地图支持缩放
		mapView.setDrawOverlayWhenZooming(true);
		// 设置当前位置
		myLocationOverlay = new MyLocationOverlay(this, mapView);
		myLocationOverlay.enableMyLocation(); // 设置允许定位
		mapView.getOverlays().add(myLocationOverlay);
		// The popup is added to the map once, centered with no geo point; mode 1 moves it to the
		// address with updateViewLayout.
		popupView = super.getLayoutInflater().inflate(
				R.layout.popview_productlist, null);
		driveButton = (Button) popupView.findViewById(R.id.drive);
		transitButton = (Button) popupView.findViewById(R.id.transit);
		walkButton = (Button) popupView.findViewById(R.id.walk);
		// 注册弹出气泡的控件需设置监听器
		driveButton.setOnClickListener(planClickListener);
		transitButton.setOnClickListener(planClickListener);
		walkButton.setOnClickListener(planClickListener);
		mapView.addView(popupView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.CENTER));
		popupNameView = (TextView) popupView
				.findViewById(R.id.product_pop_name);
		popupLayout = popupView.findViewById(R.id.popview_layout);
		popupLayout.setOnClickListener(this);
		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);
		listStyleButton = (Button) findViewById(R.id.goto_list_style);
		listStyleButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_name);
		titleView.setText(titleName);
		planDetailButton = (ImageButton) findViewById(R.id.planDetial);
		planDetailButton.setOnClickListener(this);
		// Hidden until a location or a route is available; mode 1 shows it at once.
		planDetailButton.setVisibility(View.GONE);
		busRoutes = new ArrayList();
		drivingRoutes = new ArrayList();
		// 获取跳转方式
		jumpStyle = this.getIntent().getIntExtra("jumpstyle", 0);
		if (jumpStyle == 1) {
			longitude = getIntent().getStringExtra("longitude");
			latitude = getIntent().getStringExtra("latitude");
			address = getIntent().getStringExtra("address");
			// With any value missing or empty, the toast is shown and the popup stays unplaced.
			// The fields keep the extra values, which may be null.
			if (longitude == null || latitude == null || address == null
					|| longitude.equals("") || latitude.equals("")
					|| address.equals("")) {
				loadingLayout.setVisibility(View.GONE);
				Toast.makeText(ProductsListMapActivity.this,
						getString(R.string.toast_nomap), Toast.LENGTH_LONG)
						.show();
			} else {
				// Forces mapMode to "2" so centerMap uses these coordinates.
				mapMode = "2";
				popupNameView.setText(address);
				GeoPoint point;
				try {
					// Latitude comes first in GeoPoint, and both are scaled by one million.
					point = new GeoPoint(
							(int) (Double.parseDouble(latitude) * 1e6),
							(int) (Double.parseDouble(longitude) * 1e6));
					mapView.updateViewLayout(popupView,
							new MapView.LayoutParams(
									MapView.LayoutParams.WRAP_CONTENT,
									MapView.LayoutParams.WRAP_CONTENT, point,
									MapView.LayoutParams.BOTTOM_CENTER));
					popupView.setVisibility(View.VISIBLE);
					planDetailButton.setVisibility(View.VISIBLE);
					loadingLayout.setVisibility(View.GONE);
				} catch (NumberFormatException e) {
					Toast.makeText(ProductsListMapActivity.this, R.string.toast_map_format,
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		} else if (jumpStyle == 3) { // 产品搜索地图模式
			// Products arrive as a parcelable list from ProductsListMatrixActivity; the popup
			// stays hidden until a marker is chosen.
			productList = this.getIntent().getParcelableArrayListExtra(
					"productsList");
			popupView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			addProductOverlays(productList);
		}
		// The search is bound to the started manager, and MapSearchListener receives its results.
		// locationListener is created here but only registered in onResume.
		search = new MKSearch();
		search.setTransitPolicy(0);
		locationListener = new MapLocationListener(this);
		search.init(mapManager, new MapSearchListener(this));
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		// The guard covers a cleared static manager. Updates are removed before the manager is
		// stopped.
		if (mapManager != null) {
			mapManager.getLocationManager().removeUpdates(locationListener);
			myLocationOverlay.disableMyLocation();
			mapManager.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The listener is registered before start so location updates begin with the manager.
		if (mapManager == null) {
			mapManager = new BMapManager(this);
			mapManager.init(mapKey, new DHMapGeneralListener());
		}
		mapManager.getLocationManager().requestLocationUpdates(locationListener);
		mapManager.start();
		// Mode 4 rebuilds the markers unless the activity is coming back from a route screen.
		if (returnedFromRoute && jumpStyle == 4
				&& mapView != null) {
			// Clearing also removes the my-location overlay, which is added back below.
			mapView.getOverlays().clear();
			// Products already loaded are reused. Otherwise all products are requested with
			// message code 260, and the loading layout stays visible.
			if (productList.size() > 0) {
				loadingLayout.setVisibility(View.GONE);
				needRecenter = true;
				addProductOverlays(productList);
			} else {
				try {
					Message msg = new Message();
					msg.what = 260;
					DHotelRequestParams params = new DHotelRequestParams();
					params.put("infotypecode", "1");
					ApiClient.sendRequest(this, "getallproductlist", params,
							new AllProductListCallback(this, msg));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				popupView.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);
			}
			// The selection and route state is reset so the next popup tap starts fresh.
			myLocationOverlay.enableMyLocation();
			mapView.getOverlays().add(myLocationOverlay);
			planDetailButton.setVisibility(View.GONE);
			navType = 0;
			selectedIndex = 0;
			popupState = 0;
			overlayItems.clear();
			popupView.setVisibility(View.GONE);
		} else if (returnedFromRoute && jumpStyle == 2
				&& mapView != null) {
			mapView.getOverlays().clear();
			listStyleButton.setVisibility(View.VISIBLE);
			// With shops and a named corp shop already loaded, codes 261 and 264 are queued to the
			// handler in that order.
			if (shopList.size() > 0 && !corpShop.getShopName().equals("")) {
				loadingLayout.setVisibility(View.GONE);
				if (handler != null) {
					Message msg = new Message();
					msg.what = 261;
					handler.sendMessage(msg);
					Message centerMsg = new Message();
					centerMsg.what = 264;
					handler.sendMessage(centerMsg);
				}
			} else {
				// Coordinate extras switch to centering on them (mapMode "2") and hide the list
				// button before the shop list is requested.
				if (getIntent().getStringExtra("longitude") != null
						&& getIntent().getStringExtra("latitude") != null) {
					longitude = getIntent().getStringExtra("longitude");
					latitude = getIntent().getStringExtra("latitude");
					mapMode = "2";
					listStyleButton.setVisibility(View.GONE);
				}
				requestShopList();
				popupView.setVisibility(View.GONE);
			}
			myLocationOverlay.enableMyLocation();
			mapView.getOverlays().add(myLocationOverlay);
			needRecenter = true;
			planDetailButton.setVisibility(View.GONE);
			navType = 0;
			selectedIndex = 0;
			popupState = 0;
			overlayItems.clear();
			popupView.setVisibility(View.GONE);
		} else {
			// This resume follows a route screen that returned RESULT_OK, so the map is kept;
			// resetting the flag makes the next resume reload again.
			returnedFromRoute = true;
		}
		super.onResume();
	}
}
