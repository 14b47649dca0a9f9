/*
 * Sends every app request as an HTTP POST through one shared asynchronous client. sendRequest
 * turns a short request key into a full URL and fills the parameters with device, version, user
 * and location fields read from Utils and PrefsUtil. It then hands the key and parameters to the
 * response handler and posts. The client, its cookie store and its thread pool are built once,
 * when the class is first loaded. The network location is looked up on each request until one is
 * found, and that one is then reused.
 */
package com.weldelio.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.weldelio.DHotelApplication;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;
import com.loopj.android.http.AsyncHttpClient;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class ApiClient {
	
	/**
	 * Assigned only while still null, so once a location is found it is never refreshed and every
	 * later request sends the same position.
	 */
	private static Location lastLocation;
	
    /**
     * Public and not final: URLs are joined at call time, so reassigning this redirects every
     * request built afterwards.
     */
    public static String baseUrl = "https://api.sh2.hotelapp.example/";
    /**
     * Read only for the "statevent" key.
     */
    public static String statBaseUrl = "https://api.stat.hotelapp.example/";

	private static ThreadPoolExecutor threadPool;
	private static AsyncHttpClient httpClient = new AsyncHttpClient();
	
	// Get the location manager
	private static LocationManager locationManager;
	static {
		// Runs on the first use of ApiClient, so the application context must already be available
		// by then; cookies persist through ObjectCookieStore and are shared by every request on
		// this client.
		httpClient.setCookieStore(new ObjectCookieStore(DHotelApplication.getAppContext()));
		
		// At most five requests run at once; further requests wait in the pool's queue.
		threadPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
		httpClient.setThreadPool(threadPool);
		
		// 获取过去位置
		final Context c = DHotelApplication.getAppContext();
		// Without the network location feature, locationManager stays null and no xylocation
		// parameter is ever added.
		if (c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)) {
			locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		}
	}
	
	//handle params
	public static void sendRequest(Context context, String url, DHotelRequestParams params, ApiResponseHandler responseHandler) {
		// The handler records the key, not the resolved URL, along with the caller's params
		// object. When params is non-null, that same object later receives the device fields, so
		// the handler's error reports include them.
		if (responseHandler != null) {
			responseHandler.setRequest(url, params);
		}
		
		// unknown keys are used as the request URL as they are
		String requestUrl = url;
		// Keys that set an action are joined below as baseUrl + "app/" + action, while init,
		// statevent and updateversion set the full URL directly. For example, "getzixunlist" gives
		// the action "zixunmenu.do", whose name differs from its key.
		String action = null;
		if ("init".equals(url)) {
			requestUrl = baseUrl + "app/" + "init.do";
		} else if ("statevent".equals(url)) {
			requestUrl = statBaseUrl + "app/statevent.do";
		}else if ("productlist".equals(url)) {
			action = "productlist.do";
		} else if ("activity".equals(url)) {
			action = "activity.do";
		} else if ("share".equals(url)) {
			action = "share.do";
		} else if("getproductgrouplist".equals(url)){
			action = "getproductgrouplist.do";
		} else if("showproductinfo".equals(url)){
			action = "showproductinfo.do";
		} else if("getmsglist".equals(url)){
			action = "getmsglist.do";
		} else if("showdydinfo".equals(url)){
			action = "showdydinfo.do";
		}else if("getprovincelist".equals(url)){
			action = "getprovincelist.do";
		}else if("getcorpInfodetail".equals(url)){
			action = "getcorpInfodetail.do";
		}else if("getcitylist".equals(url)){
			action = "getcitylist.do";
		}else if("getshoplist".equals(url)){
			action = "getshoplist.do";
		}else if("getcategorylist".equals(url)){
			action = "getcategorylist.do";
		}else if("getproductlist".equals(url)){
			action = "getproductlist.do";
		}else if("getfavoriteslist".equals(url)){
			action = "getfavoriteslist.do";
		}else if("removefavorite".equals(url)){
			action = "removefavorite.do";
		}else if("getmsglist".equals(url)){
			action = "getmsglist.do";
		}else if("updateversion".equals(url)){
			requestUrl = baseUrl + "app/" + "updateversion.do";
		}else if("getbusinesslist".equals(url)){
			action = "getbusinesslist.do";
		}else if("getactivelist".equals(url)){
			action = "getactivelist.do";
		}else if("showactive".equals(url)){
			action = "showactive.do";
		}else if("savefavorite".equals(url)){
			action = "savefavorite.do";
		}else if("showbusinessinfo".equals(url)){
			action = "showbusinessinfo.do";
		}else if("showmenu".equals(url)){
			action = "showmenu.do";
		}else if("getpagelist".equals(url)){
			action = "getpagelist.do";
		}else if("getzixunlist".equals(url)){
			action = "zixunmenu.do";
		}else if("showpageinfo".equals(url)){
			action = "showpageinfo.do";
		}else if("getpagecategorylist".equals(url)){
			action = "getpagecategorylist.do";
		}else if("saveleaveword".equals(url)){
			action = "saveleaveword.do";
		}else if("getleavewordlist".equals(url)){
			action = "getleavewordlist.do";
		}else if("share".equals(url)){
			action = "share.do";
		}else if("showreserve".equals(url)){
			action = "showreserve.do";
		}else if("savereserve".equals(url)){
			action = "savereserve.do";
		}else if("reserveinfo".equals(url)){
			action = "reserveinfo.do";
		}else if("getconsultationlist".equals(url)){
			action = "getconsultationlist.do";
		}else if("getconsultationinfo".equals(url)){
			action = "getconsultationinfo.do";
		}else if("addconsultation".equals(url)){
			action = "addconsultation.do";
		}else if("getallproductlist".equals(url)){
			action = "getallproductlist.do";
		}else if("getADPositionlist".equals(url)){
			action = "getADPositionlist.do";
		}else if("gettourmenulist".equals(url)){
			action = "gettourmenulist.do";
		}else if("reguser".equals(url)){
			action = "reguser.do";
		}else if("confirmReg".equals(url)){
			action = "confirmReg.do";
		}else if("login".equals(url)){
			action = "login.do";
		}else if("getUpAuthcode".equals(url)){
			action = "getUpAuthcode.do";
		}else if("confirmAuthcode".equals(url)){
			action = "confirmAuthcode.do";
		}else if("updatePassword".equals(url)){
			action = "updatePassword.do";
		}else if("getAllCoupons".equals(url)){
			action = "getAllCoupons.do";
			
		}else if("getMyCoupons".equals(url)){
			action = "getMyCoupons.do";
		}else if("searchAllInfo".equals(url)){
			action = "searchAllInfo.do";
		}else if("takeCoupon".equals(url)){
			action = "takeCoupon.do";
		}else if("rangeshop".equals(url)){
			action = "rangeshop.do";
		}else if("getDydInfoById".equals(url)){
			action = "getDydInfoById.do";
		}
		// Runs only when a branch above chose an action, so keys mapped straight to URLs, and
		// unknown keys, skip this Utils.reset call.
		if (action != null) {
			requestUrl = baseUrl + "app/" + action;
			Utils.reset();
		}
		// Keeps the caller's original reference, which is null when no params were passed, before
		// a fresh object replaces it.
		DHotelRequestParams callerParams = params;
		if (params == null) {
			params = new DHotelRequestParams();
		}
		
		
		// Device fields are refreshed on every call before they are read from Utils below.
		Utils.initDeviceInfo();
		httpClient.setUserAgent(Utils.networkType);
		// Statistics events carry only the tenant, client and imei fields; every other request
		// gets the full device, version, user and location set.
		if ("statevent".equals(url)) {
			params.put("tenantid", Utils.channelId);
			params.put("clientid", Utils.uid);
			params.put("imei", Utils.imei);
		} else {
			params.put("imei", Utils.imei);
			params.put("imsi", Utils.imsi);
			params.put("clientid", Utils.uid);
			params.put("tenantid", Utils.channelId);
			Utils.reset();
			
			params.put("apkversion", Utils.versionCode);
			params.put("appversion", Utils.versionName);
			params.put("packagename", Utils.packageName);
			params.put("networking", Utils.networkType);
			params.put("device", Utils.device);
			params.put("manufacturer", Utils.manufacturer);
			params.put("sysversion", Utils.releaseVersion);
			params.put("systype", "android");
			params.put("operators", Utils.operator);
			params.put("resolution", Utils.resolution);
			params.put("mac", Utils.macAddress);
			params.put("appname", Utils.urlEncode(Utils.appName));
			params.put("signature", Utils.certSerial);
			params.put("unpackid", Utils.unpackId);
			// The stored user id is sent as a string through concatenation with an empty string.
			params.put("userid", PrefsUtil.getInt("userid") + "");
			if ( locationManager != null) {
				if (lastLocation == null) {
					lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);	
				}
				
				if (lastLocation != null)
				{
					// Longitude comes first, so a longitude of 116.4 and a latitude of 39.9 are
					// sent as "116.4,39.9".
					String position = lastLocation.getLongitude()+","+lastLocation.getLatitude();
					params.put("xylocation",position);
				}
			}
		}
		// Returns at once; the handler's callbacks run later, after the request completes on a
		// pool thread.
		httpClient.post(context, requestUrl, params, responseHandler);
		AsyncHttpClient.getUrlWithQueryString(url, callerParams);
	}
}
