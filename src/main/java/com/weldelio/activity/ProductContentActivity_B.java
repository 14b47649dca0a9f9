/*
 * Shows one product's detail page. onCreate binds the views and reads the screen size, then takes
 * one of two paths. If the intent carries a "productinfo" parcel, it posts message 4 to
 * messageHandler. Otherwise it reads a "productid" extra, logs a view event and requests
 * "showproductinfo" with a response handler that holds message 3. onClick handles each tap: close,
 * open a one-point map, dial, book, save a favourite, share, or save the current gallery image.
 * The booking, favourite and download taps read productInfo. The handler and listener objects are
 * each given this activity when they are created.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.ProductInfo;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.ImageSaver;
import com.weldelio.util.StatisticsLogger;
import com.weldelio.util.Utils;
import com.weldelio.view.CustomScrollView;
import com.weldelio.view.ExpandingListView;
import com.weldelio.view.GalleryFlow;

/**
 * 
 * 产品详细内容页面
 */
public class ProductContentActivity_B extends Activity implements View.OnClickListener{

	Button gohomeButton;
	/**
	 * onCreate makes both storeButton and shareButton unclickable, and nothing in this class makes
	 * them clickable again.
	 */
	Button storeButton;
	Button shareButton;
	private TextView titleText;
	/**
	 * 产品id
	 */
	private int productId = 0;
	/**
	 * Filled from the intent parcel in onCreate. When no parcel arrives, it stays null here and
	 * only productId is known, which is then sent to the server.
	 */
	ProductInfo productInfo = null;
	GalleryFlow galleryFlow;
	TextView productNameText;
	TextView telText;
	ExpandingListView articleListView;
    WebView detailWebView;
	TextView selectNumText,addressText,appointmentText;
	TextView relateContentText;
	private ImageButton downloadPicButton = null;
	TextView emptyText;
	View loadingLayout; 
	/**
	 * Raw pixel height. On screens 320 pixels wide or less, onCreate multiplies it by the density.
	 */
	private int screenHeight; 
	
	private 	CustomScrollView scrollView;
	
	String telNumber = "";
	String address = "";
	String remark="";
	/**
	 * 地理经度
	 */
	String longitude = "";
	/**
	 * Index into productInfo.bigPics that the download tap saves. It starts at 0, the first
	 * picture.
	 */
	int galleryPosition = 0;
    /**
	 * 地理纬度
	 */
	String latitude = "";
	
	/**
	 * 预订
	 */
	String favoriteResult = "";
	/**
	 * Built with this activity. onCreate posts what=4 to it on the parcel path, and the download
	 * tap posts what=5 to it after every save attempt.
	 */
	Handler	messageHandler = new ProductContentBHandler(this);
	/**
	 * Holds the result text of the last image save. It is always set before message 5 is sent.
	 */
	String picMessage = null;
	
	int screenWidth;
	/**
	 * 打电话
	 */
	public void calltel() {
		// Dashes are removed before dialing, so "0571-1234" is dialed as "05711234".
		Utils.dialPhone(this, telNumber.replace("-", ""),Utils.levelFive);
    }
	
	public void onClick(View v) {
	
		switch(v.getId()){
		
		case R.id.gohome_btn:
			finish();
			break;
			
		case R.id.addressTextview:{
			Intent intent=null;
			//如果经度，纬度，地址信息存在，则跳转到地图页面
			if(!longitude.equals("")&&!latitude.equals("")&&!address.equals("")){
				 intent=new Intent();
				
				intent.setClass(getApplicationContext(),ProductsListMapActivity.class);
				intent.putExtra("latitude", latitude);
				intent.putExtra("longitude", longitude);
				intent.putExtra("address", address);
				//类型为单点
				intent.putExtra("jumpstyle", 1);
				
			}else{
				Toast.makeText(this, getString(R.string.toast_nomap), Toast.LENGTH_LONG).show();
				return;
			}
			startActivity(intent);
		}
			break;
       case R.id.telTextview:
       	calltel();
       break;
       //预订
      case R.id.appointmentTextview:{
    	  Intent intent=new Intent(this,AppointmentActivity.class);
  		//预订产品
  		intent.putExtra("cate", "3");
  		intent.putExtra("titlename", this.getResources().getString(R.string.app_content_title_name));
  		intent.putExtra("productid", productInfo.productId);//传递需要预订的产品的id
  		if(productInfo!=null){
  			intent.putExtra("productname", productInfo.productName);
  		}
  	    startActivity(intent);
      }
     break;
     
		//收藏
     case R.id.store:{
          	int productid=productInfo.productId;
        	DHotelRequestParams params=new DHotelRequestParams();
        	params.put("productid", productid+"");
 			//添加收藏
 	 		params.put("favoritestype", "1");
 		  
 			// The what=1 message is not sent now. It is handed to the response handler, and the
 			// request is only made when a network is connected; otherwise a toast is shown.
 			Message msg=new Message();
 			msg.what=1;
 	  		ProductContentBFavoriteHandler collectHandler=new ProductContentBFavoriteHandler(this,msg);
 	  		
 	  		if(Utils.isNetworkConnected(this)){
 	  		ApiClient.sendRequest(this, "savefavorite", params, collectHandler);
 	  		}else{
 				Toast.makeText(getApplicationContext(), R.string.net_store, 1000).show();
 		       }
        
    }
    	break;
		//分享
     case R.id.share: {
     	// Without a product, the tap does nothing. The product reaches ShareDialog through a field
     	// on the application object, not through an intent extra.
     	if(productInfo == null) return;
     	((DHotelApplication)getApplication()).currentProduct = productInfo;
     	Intent intent = new Intent(this, ShareDialog.class);
        	// The value 1 matches the favoritestype sent with the save-favourite request.
        	intent.putExtra("favoritestype", 1);
        	startActivity(intent);
        }
    	break;
     case R.id.downloadPic:{
     	Toast.makeText ( getApplicationContext(), R.string.start_down, 1000 ).show();
     	Message message = new Message();
     	
     	int result ;
		try {
			// The save runs on the UI thread. A return of 1 selects the "already saved" text, and
			// any other return keeps the success text. Any exception, including a bad index or an
			// element that is not a String, selects the error text.
			result = ImageSaver.saveImageToGallery( this, (String) productInfo.bigPics.get(galleryPosition ) );
			picMessage = this.getString ( R.string.down_pic_success );
	     	if ( result == 1 ){
	     		picMessage = this.getString ( R.string.down_pic_alsave );
	     	}
		} catch (Exception e) {
			picMessage = this.getString ( R.string.down_pic_error );
			e.printStackTrace();
		}

     	// Message 5 is sent in every case, after picMessage has been set.
     	message.what = 5;
     	messageHandler.sendMessage ( message );
      }
    	 break;
      
      }
	}
	 protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.product_content_b);
	        
	        // Null when the caller passes only an id, as the product list screen does. That sends
	        // onCreate down the request path below.
	        productInfo = getIntent().getParcelableExtra("productinfo");
	        DisplayMetrics dm = new DisplayMetrics(); // 获取屏幕信息
	        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
	        float dpi = dm.density; //获取屏幕密度
	        
	        this.screenWidth = dm.widthPixels;       // 屏幕分辨率宽  
	    	this.screenHeight = dm.heightPixels;     // 屏幕分辨率高 
	    	
	    	// Narrow screens are scaled by density and rounded up. For example, 320x480 at density
	    	// 1.5 becomes 480x720.
	    	if ( screenWidth <= 320 ){
	    		screenWidth = (int) Math.ceil( screenWidth * dpi  );
	    		screenHeight = (int) Math.ceil ( screenHeight * dpi );
	    	}
	    	
	    
	    	gohomeButton = (Button) findViewById(R.id.gohome_btn);
	        storeButton = (Button) findViewById(R.id.store);
	        shareButton = (Button) findViewById(R.id.share);
	        downloadPicButton = ( ImageButton ) findViewById ( R.id.downloadPic );
	        downloadPicButton.setOnClickListener( this );
	        gohomeButton.setOnClickListener(this);
	        storeButton.setOnClickListener(this);
	        shareButton.setOnClickListener(this);
	        // Both buttons start unclickable, but they stay visible and keep this activity as
	        // their click listener.
	        shareButton.setClickable(false);//暂时设置该按钮不可点击
	        storeButton.setClickable(false);
	        // The share button is shown only when an OAuth configuration exists. Otherwise it
	        // keeps the visibility set in the layout.
	        if(Utils.hasOAuthConfig()){
	        	 shareButton.setVisibility(View.VISIBLE);
	        }
	        
	    	loadingLayout = findViewById(R.id.theme_loading_layout);
	    	titleText = (TextView)findViewById(R.id.title_name);
			titleText.setText(R.string.xml_detail);
	        galleryFlow=(GalleryFlow)findViewById(R.id.gallery);
	        selectNumText = (TextView) findViewById ( R.id.selectnumTextview );
	        
	         telText = (TextView) findViewById ( R.id.telTextview );
	         addressText = (TextView) findViewById ( R.id.addressTextview );
	         appointmentText = (TextView) findViewById ( R.id.appointmentTextview );
	         telText.setOnClickListener( this );
	         addressText.setOnClickListener( this );
	         appointmentText.setOnClickListener( this );
				
				
	        productNameText = (TextView)findViewById ( R.id.product_name_Textview );
	        relateContentText = (TextView)findViewById ( R.id.relate_content );
	        emptyText = (TextView)findViewById(R.id.empty_view);
	        detailWebView = (WebView)findViewById ( R.id.detail_webview );
		 	
	        // Single-column layout, cache before network, and a background colour of 0, which is
	        // fully transparent.
	        detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	        detailWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	        detailWebView.setBackgroundColor(0); 
	        galleryFlow.setOnItemSelectedListener ( new GalleryPageSelectedListener(this) );
			galleryFlow.setOnItemClickListener ( new GalleryItemClickListener(this) );
	        articleListView =(ExpandingListView) findViewById(R.id.product_link_to_artical);
	        scrollView = (CustomScrollView)findViewById(R.id.order_scrollview);
	        
	        if(productInfo != null){
	        	Message msg = new Message();
				msg.what = 4;
				messageHandler.sendMessage ( msg );
	        	
	        }else {
	        	this.productId = getIntent().getIntExtra("productid",0);
	 	    	DHotelRequestParams params = new DHotelRequestParams();
	 	    	params.put("productid",productId+"");
	        	
	 	    	// The view event is reported before the network check, so it is logged even when
	 	    	// offline.
	 	    	StatisticsLogger.reportEvent( this.getApplicationContext(),"sh","VP01","",productId +"",Utils.urlEncode(this.getResources().getString(R.string.look_detail))) ;

				Message msg = new Message();
				msg.what = 3;
				ProductInfoResponseHandler productInfoHandler = new ProductInfoResponseHandler(this,msg);

		    	// When offline, no request is made. The loading view is hidden, the empty text is
		    	// shown and the home button stays visible.
		    	if ( Utils.isNetworkConnected(this) ){
		    		ApiClient.sendRequest(this, "showproductinfo", params, productInfoHandler);
		    	}else{
		    		loadingLayout.setVisibility(View.GONE);
		    		emptyText.setVisibility(View.VISIBLE);
		    		gohomeButton.setVisibility(View.VISIBLE);
		    	}
        
	        }
	       
	 	}
	 protected void onResume(){ 
			super.onResume();
			
			// Scrolls back to the top each time the page resumes, including the first time after
			// onCreate.
			this.scrollView.smoothScrollTo(0, 0);
		}
	  
	 
     
}
