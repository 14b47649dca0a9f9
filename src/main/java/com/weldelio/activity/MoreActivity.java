/*
 * Shows the "More" screen as a server web page. This activity is exposed to the page's JavaScript
 * as "more". onCreate reads the server base from preferences, builds the page URL with tenant,
 * client, version and phone parameters, and loads it. When the page calls getMores, the call is
 * posted to mHandler as a MoreGetMoresRunnable. onItemClick maps an item's numeric action type and
 * text fields to a target screen, a phone call, a share request or an update check. Info screens
 * use CompanyDetailsActivity with different infotype values, and network requests go through
 * ApiClient with callbacks that receive this activity.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.ResultMessage;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.PrefsUtil;
import com.weldelio.util.Utils;

public class MoreActivity
  extends Activity
{
  private static final int GETSMSFAIL = 1;
  protected static final int GETSMSSUCCESS = 2;
  private static final String TAG = "MoreActivity";
  private Button goHomeButton;
  LinearLayout satr_loading_layout;
  /**
   * Base URL read in onCreate. getUrl appends "app/getmores.do" directly, so the value must end
   * with a slash, as the default does.
   */
  String server;
  private TextView topTitle;
  /**
   * Carries the share-request Message and the JavaScript-posted runnables. Posting moves the
   * bridge calls off the WebView's own thread onto the thread this handler was created on.
   */
  Handler mHandler = new MoreSmsHandler(this);
  WebView mWebview;

  private int prodcuttype = 1;
  private WebViewClient client = new MoreWebViewClient(this);
  
  private Button right_btn;
  SharedPreferences mPreferences = null;
  ResultMessage smsString;


  /**
   * Sends the "share" request with no parameters. The response goes to MoreShareCallback along
   * with a handler Message tagged what = 1.
   */
  private void getSMSBody()
  {
    Message msg = this.mHandler.obtainMessage();
    msg.what = 1;
    DHotelRequestParams param = new DHotelRequestParams();
    ApiClient.sendRequest(this, "share", param, new MoreShareCallback(this, msg));
  }
  
  /**
   * Finds the views, hides the home button, and turns the right button into a refresh control
   * handled by MoreReloadListener.
   */
  private void initview()
  {
    this.mWebview = ((WebView)findViewById(R.id.webview_details));
    this.goHomeButton = ((Button)findViewById(R.id.gohome_btn));

    this.topTitle = ((TextView)findViewById(R.id.title_name));
    this.topTitle.setText(getString(R.string.main_menu_more));
    this.satr_loading_layout = ((LinearLayout)findViewById(R.id.satr_loading_layout));
    this.goHomeButton.setVisibility(View.GONE);
    this.mWebview.setVisibility(View.VISIBLE);
    
    this.right_btn = ((Button)findViewById(R.id.right_btn));
    this.right_btn.setVisibility(View.VISIBLE);
    this.right_btn.setBackgroundResource(R.drawable.refresh);
    this.right_btn.setOnClickListener(new MoreReloadListener(this));
    try
    {
      String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
  }
  

  /**
   * Sends "updateversion" with empty parameters, and the reply goes to MoreUpdateCallback.
   */
  public void AppUpdate()
  {
    DHotelRequestParams param = new DHotelRequestParams();
    ApiClient.sendRequest(this, "updateversion", param, new MoreUpdateCallback(this));
  }
  

  /**
   * Opens company details with infotype 11 and passes infoId through unchanged.
   */
  public void aboutdyd(String infoId)
  {
    Intent intent = new Intent(this, CompanyDetailsActivity.class);
    intent.putExtra("infotype", 11);
    intent.putExtra("infoId", infoId);
    startActivity(intent);
  }
  

  public void calltel(View view)
  {

    // Hyphens are stripped from the stored phone number before dialing, so "12-34" dials "1234".
    // The view argument is not read, and onItemClick passes null.
    Utils.dialPhone(this, LogoActivity.phone.replace("-", ""), Utils.levelThree);
  }
  
  public void copyright()
  {
    Intent intent = new Intent(this, CompanyDetailsActivity.class);
    intent.putExtra("infotype", 14);
    startActivity(intent);
  }
  

  public void deletecache(View view)
  {
    Toast.makeText(getApplicationContext(), "deletecache", Toast.LENGTH_SHORT).show();
  }
  
  /**
   * Seven-argument form for page scripts that send no URL. It posts the same runnable as the
   * eight-argument form, with webViewUrl set to null.
   */
  @JavascriptInterface
  public void getMores(final String title, final String cid, final String actionType, final String listTypeText, final String showTypeText, final String catLevelText, final String infoId)
  {
    this.mHandler.post(new MoreGetMoresRunnable(this, title, cid, actionType, listTypeText, showTypeText, catLevelText, null, infoId));
  }
  

  /**
   * Eight-argument form. All the text fields reach the runnable as received from the page.
   */
  @JavascriptInterface
  public void getMores(final String title, final String cid, final String actionType, final String listTypeText, final String showTypeText, final String catLevelText, final String webViewUrl, final String infoId)
  {
    this.mHandler.post(new MoreGetMoresRunnable(this, title, cid, actionType, listTypeText, showTypeText, catLevelText, webViewUrl, infoId));
  }
  
  String getUrl()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(this.server);
    builder.append("app/getmores.do");
    builder.append("?tenantid=" + LogoActivity.tenantId);
    builder.append("&systype=android");
    // clientid is the "uid" stored in the "DHotel" preferences, or empty if nothing is stored.
    builder.append("&clientid=" + getSharedPreferences("DHotel", Context.MODE_PRIVATE).getString("uid", ""));
    try
    {
      builder.append("&version=" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    builder.append("&phone=" + LogoActivity.phone);
    return builder.toString();
  }
  
  /**
   * Help page, shown as company details with infotype 12.
   */
  public void helpwords()
  {
    Intent intent = new Intent(this, CompanyDetailsActivity.class);
    intent.putExtra("infotype", 12);
    startActivity(intent);
  }

  /**
   * JavaScript must be on for the page to reach the "more" bridge. This runs before loadUrl in
   * onCreate, so the interface is in place when the page starts.
   */
  public void initWebView()
  {
    WebSettings settings = this.mWebview.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    
    if (this.mWebview != null) {
      this.mWebview.setWebViewClient(this.client);
    }
    // Exposes this activity's @JavascriptInterface methods, which are the two getMores forms, to
    // page scripts under the name "more".
    this.mWebview.addJavascriptInterface(this, "more");
  }
  

  public void myfav(View view)
  {
    startActivity(new Intent(this, MyfavActivity.class));
  }

  /**
   * The order matters. The server is read before getUrl, initview sets up the views before the
   * back-button extra is applied, and initWebView runs before the page is loaded.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Utils.setFirstPageLayout(this, R.layout.more_info);
    this.mPreferences = getSharedPreferences("DHotelService", Context.MODE_PRIVATE);
    this.server = this.mPreferences.getString("server", "https://api.server.example/");
    initview();
    Boolean goneBackBtn = Boolean.valueOf(getIntent().getBooleanExtra("goneBackBtn", false));
    if(goneBackBtn)
    {
      this.goHomeButton.setVisibility(View.GONE);
    }
    initWebView();
    this.prodcuttype = UserType.getProductType(DHotelApplication.getAppContext());
    
    this.mWebview.loadUrl(getUrl());
  }
  

  /**
   * Maps one menu item to an action. Any infoId other than "1" opens company details for that id,
   * so infoId must not be null. For "1", actionType must be an integer string, and codes with no
   * case do nothing.
   */
  public void onItemClick(String listTypeText, String actionType, String title, String cid, String showTypeText, String catLevelText, String webViewUrl, String infoId)
  {
    if (!infoId.equals("1"))
    {
      aboutdyd(infoId);
    }
    else
    {
      int appActionType = Integer.parseInt(actionType);
      switch (appActionType)
      {
      case 18: 
        privacy();
        break;
      case 17: 
        helpwords();
        break;
      case 16: 
        aboutdyd(infoId);
        break;
      case 15: 
        update(null);
        break;
      case 14: 
        calltel(null);
        break;
      case 13:
        Intent bsIntent = new Intent(this, BusinessActivity.class);
        bsIntent.putExtra("titlename", getString(R.string.business_info));
        startActivity(bsIntent);
        break;
        
      case 12: 
        Intent shopIntent = new Intent();
        // showTypeText "2" opens the map list with jumpstyle 2, while "1", null or anything else
        // opens the shop screen.
        if ((showTypeText != null) && (showTypeText.equals("1")))
        {
          shopIntent.setClass(this, ShopActivity.class);
        }
        else if ((showTypeText != null) && (showTypeText.equals("2")))
        {
          shopIntent.setClass(getApplicationContext(), ProductsListMapActivity.class);
          shopIntent.putExtra("jumpstyle", 2);
        }
        else
        {
          shopIntent.setClass(this, ShopActivity.class);
        }
        shopIntent.putExtra("titlename", title);
        startActivity(shopIntent);
        break;
        
      case 11: 
        Intent yewuIntent = new Intent();
        yewuIntent.setClass(this, YewuActivity.class);
        yewuIntent.putExtra("titlename", title);
        startActivity(yewuIntent);
        break;
        
      case 10:
        Intent feedIntent = new Intent(this, FeedActivity.class);
        
        feedIntent.putExtra("titlename", title);
        startActivity(feedIntent);
        break;
        
      // showTypeText, catLevelText, listTypeText and cid must all be integer strings here.
      // listTypeText 1 opens the article list and 0 opens the article categories.
      case 9: 
        Intent bbsIntent = new Intent();
        bbsIntent.putExtra("showtype", Integer.parseInt(showTypeText));
        bbsIntent.putExtra("clevel", Integer.parseInt(catLevelText));
        int bbsListTypeInt = Integer.parseInt(listTypeText);
        if (bbsListTypeInt == 1) {
          bbsIntent.setClass(this, ArticlesListActivity.class);
        } else if (bbsListTypeInt == 0) {
          bbsIntent.setClass(this, ArticleCategoryActivity.class);
        }
        bbsIntent.putExtra("titlename", title);
        bbsIntent.putExtra("cid", Integer.parseInt(cid));
        startActivity(bbsIntent);
        break;
        
      case 8: 
        Intent kfypIntent = new Intent();
        int kfypShowTypeInt = Integer.parseInt(showTypeText);
        int kfypListTypeInt = Integer.parseInt(listTypeText);
        kfypIntent.putExtra("cid", Integer.parseInt(cid));
        kfypIntent.putExtra("titlename", title);
        kfypIntent.putExtra("showtype", kfypShowTypeInt);
        kfypIntent.putExtra("clevel", Integer.parseInt(catLevelText));
        // For example, listType 1 gives the product list whatever the showType. listType 0 with
        // showType 2 gives the matrix category screen, and any other combination gives the plain
        // category screen.
        if (kfypListTypeInt == 1)
        {
          kfypIntent.setClass(this, ProductsListActivity.class);
        }
        else if ((kfypListTypeInt == 0) && (kfypShowTypeInt == 2))
        {
          kfypIntent.setClass(this, ProductCategoryForMatrixActivity.class);
        }
        else
        {
          kfypIntent.setClass(this, ProductCategoryActivity.class);
        }
        kfypIntent.putExtra("titlename", title);
        startActivity(kfypIntent);
        break;
      case 3: 
        Intent msIntent = new Intent(this, MessageActivity.class);
        msIntent.putExtra("titlename", title);
        startActivity(msIntent);
        break;
      case 5: 
        Intent yyIntent = new Intent(this, BusinessActivity.class);
        yyIntent.putExtra("titlename", this.getString(R.string.business_info));
        startActivity(yyIntent);
        break;
      case 2: 
        // The map opens only when longitude, latitude and address are all non-null and non-empty;
        // otherwise the user sees the no-map toast.
        if ((LogoActivity.longitude == null) || (LogoActivity.latitude == null) || (LogoActivity.address == null) || (LogoActivity.longitude.equals("")) || (LogoActivity.latitude.equals("")) || (LogoActivity.address.equals("")))
        {

          Toast.makeText(this, getString(R.string.toast_nomap), Toast.LENGTH_LONG).show();
        }
        else
        {
          Intent mapIntent = new Intent();
          mapIntent.setClass(getApplicationContext(), ProductsListMapActivity.class);
          mapIntent.putExtra("jumpstyle", 2);
          startActivity(mapIntent);
        }
        break;
      case 1: 
        Intent callIntent = new Intent(this, CallHotlineActivity.class);
        callIntent.putExtra("titlename", title);
        startActivity(callIntent);
 
        break;
      case 6: 
        Intent myfav = new Intent(this, MyfavActivity.class);
        startActivity(myfav);
      break;
      case 4: 
        getSMSBody();
        break;
      case 19: 
        copyright();
        break;
      case 20: 
        Intent loadUrlIntent = new Intent(this, LoadUrlActivity.class);
        loadUrlIntent.putExtra("titlename", title);
        loadUrlIntent.putExtra("webViewUrl", webViewUrl);
        startActivity(loadUrlIntent);
        break;
      
      case 28:
        technologySupport();
        break;
        //yuyue 
      case 21:
        // cid goes in as the string extra "cate". cid "1" and "3" pick the two form titles, and
        // any other cid leaves the title unset.
        Intent yuyueIntent = new Intent(this, AppointmentActivity.class);
        yuyueIntent.putExtra("cate", cid);
        if (cid.equals("1")) {
          yuyueIntent.putExtra("titlename", getResources().getString(R.string.appa_form_1));
        } else if (cid.equals("3")) {
          yuyueIntent.putExtra("titlename", getResources().getString(R.string.appa_form_2));
        }
        startActivity(yuyueIntent);
        break;
      case 22:
        Intent bdintent = new Intent(this,ProductBoutiqueActivity.class);
        bdintent.putExtra("titlename", title);
        startActivity(bdintent);
        break;
      case 24: 
        Intent consultIntent = new Intent(getApplicationContext(), OLConsultListActivity.class);
        consultIntent.putExtra("titlename", title);
        startActivity(consultIntent);
        
        break;
      
      case 25: 
        Intent coupons = new Intent();
        int userId = PrefsUtil.getInt("userid");
        // In login mode 1 with a stored userid of 0, the user is sent to LoginActivity first. The
        // coupon flag and title travel with that intent.
        if ((LogoActivity.loginMode == 1) && (userId == 0))
        {
          coupons.putExtra("isFromCoupons", true);
          coupons.putExtra("couponsTitleName", title);
          coupons.setClass(this, LoginActivity.class);
        }
        else
        {
          coupons.putExtra("titlename", title);
          coupons.setClass(this, CouponsActivity.class);
        }
        startActivity(coupons);
        break;
      
      case 23: 
        Intent fxintent = new Intent(getApplicationContext(), AppointmentForFxActivity.class);
        fxintent.putExtra("titlename", title);
        startActivity(fxintent);
      }
    }
  }
  
  /**
   * Privacy page, shown as company details with infotype 13.
   */
  public void privacy()
  {
    Intent intent = new Intent(this, CompanyDetailsActivity.class);
    intent.putExtra("infotype", 13);
    startActivity(intent);
  }
  
  /**
   * Technology support page, shown as company details with infotype 16.
   */
  public void technologySupport()
  {
    Intent intent = new Intent(this, CompanyDetailsActivity.class);
    intent.putExtra("infotype", 16);
    startActivity(intent);
  }

  /**
   * Shows the updating toast and then sends the update check. The view is not read, so onItemClick
   * passes null.
   */
  public void update(View view)
  {
    Toast.makeText(getApplicationContext(), R.string.updating, Toast.LENGTH_SHORT).show();
    AppUpdate();
  }
}
