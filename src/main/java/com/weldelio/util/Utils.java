/*
 * Provides static helpers shared across the app: pixel conversion, custom alert dialogs, bitmap
 * scaling and saving, an HTTP file download, URL encoding, date checks and HTML stripping.
 * setFirstPageLayout can overlay a push panel on a first page and stores that panel's badge views
 * in public static fields, which updateUnreadBadges later fills from unread messages in
 * MessageDao. initDeviceInfo fills the public static statistics strings. It caches most device
 * values in the "DHotel" preferences and queries the system only while a cached value is empty.
 * showMessageDialog and dismissDialog share the currentDialog field.
 */
package com.weldelio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldelio.DHotelApplication;
import com.weldelio.activity.LogoActivity;
import com.weldelio.activity.Panel;
import com.weldelio.database.MessageDao;
import com.weldelio.hzzc6.R;
import com.weldelio.model.MessageInfo;
import com.weldelio.model.UserType;
import com.weldelio.view.NavigationBadge;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 
 * 工具类
 *
 */
public final class Utils {
	
	/**
	 * Holds the dialog opened by showMessageDialog so dismissDialog can close it from elsewhere; a
	 * second showMessageDialog overwrites the reference without dismissing the earlier dialog.
	 */
	private static Dialog currentDialog;
	
	public static int taskId = -1;
	
	public static TextView tipText = null;
		
	/**
	 * Badge image views looked up by setFirstPageLayout in the push panel and turned visible by
	 * updateUnreadBadges; they stay null until a first page with product type 1, 3 or 8 has been
	 * built, and each later build replaces them.
	 */
	public static ImageView messageNewImage;
	
	public static ImageView feedNewImage;

	public static ImageView couponsNewImage;

	public static ImageView appointmentNewImage;

	/**
	 * Shows how many message groups have unread items; updateUnreadBadges does nothing while this
	 * is null.
	 */
	public static TextView newNumberText;

	/**
	 * updateUnreadBadges resets this to 0; nothing in this class raises it.
	 */
	public static int badgeCount = 0;
	
	/**
	 * A value of -1 means the display density has not been read yet; dipToPx fills it on first use
	 * and keeps it for the life of the process.
	 */
	private static float cachedDensity = -1;
	
	// 以下为统计所需数据
	/** 统计相关数据初始化(IMEI\IMSI\CPU_ID\UID) */
	public static String imei = "";
	/** 统计相关数据初始化(IMEI\IMSI\CPU_ID\UID) */
	public static String imsi = "";
	/** 统计相关数据初始化(IMEI\IMSI\CPU_ID\UID) */
	public static String cpuId = "";
	/** 统计相关数据初始化(IMEI\IMSI\CPU_ID\UID) */
	public static String uid = "";

	/** 统计相关数据初始化(SIM卡序列号) */
	public static String simSerialNumber = "";
	/** 统计相关数据初始化 (手机号码) */
	public static String phoneNumber = "";
	/** 统计相关数据初始化 (手机网络接入方式) */
	public static String networkType = "";
	/** 统计相关数据初始化(APP版本号) */
	public static String versionCode = "";
	/** 统计相关数据初始化(APP版本字符串) */
	public static String versionName = "";
	/** 统计相关数据初始化(渠道ID) */
	public static String channelId = "";
	/** 统计相关数据初始化(UNPACK_ID) */
	public static String unpackId = "";
	/** 统计相关数据初始化(DYD_APPID) */
	public static String dydAppId = "";
	public static String unusedTextA = "";
	/** 统计相关数据初始化(设备名) */
	public static String device = "";
	/** 统计相关数据初始化(AP处理器型号) */
	public static String platform = "";
	/** 统计相关数据初始化(手机型号) */
	public static String model = "";
	/** 统计相关数据初始化(手机厂商) */
	public static String manufacturer = "";
	/** 统计相关数据初始化(cpu Abi) */
	public static String cpuAbi = "";
	/** 统计相关数据初始化(系统SDK版本号) */
	public static String sdkVersion = "";
	/** 统计相关数据初始化(系统版本号) */
	public static String releaseVersion = "";
	/** 统计相关数据初始化(应用包名) */
	public static String packageName = "";
	public static String unusedTextD = "";
	public static String unusedTextE = "";
	public static String unusedTextF = "";
	/** 统计相关数据初始化(运营商) */
	public static String operator = "";
	public static String resolution = "";
	
	/** 统计相关数据初始化(WIFI mac 地址) */
	public static String macAddress = "";
	
	/** 统计相关数据初始化(应用名称) */
	public static String appName = "";

	/** 统计相关数据初始化(签名证书序列号) */
	public static String certSerial = "";
	
	/**
	 * The "DHotel" preferences opened by initDeviceInfo to cache device identifiers between runs;
	 * null until that method has run.
	 */
	static SharedPreferences prefs = null;
	
	public static int levelOne = 1;
	public static int levelTwo = 2;
	public static int levelThree = 3;
	public static int levelFour = 4;
	public static int levelFive = 5;
	private static AlertDialog alertDialog = null;
	
    /**
     * Converts from device independent pixels (dp) to real pixels (px) value.
     *
     * @param dip the desired dp value.
     * @return the calculated px value.
     */
    public static int dipToPx(int dip) {
    	// Any value of zero or below counts as unread, so the density is fetched from the
    	// application context only once.
    	if (cachedDensity <= 0) {
    		cachedDensity = DHotelApplication.getAppContext().getResources().getDisplayMetrics().density;
    	}
        // The cast truncates instead of rounding: with density 1.5, 3 dip gives 4.5 and returns 4.
        return (int) (cachedDensity * dip);
    }
    
    /**
     * 
     * 获取百分比
     * 
     * @param numerator 分子
     * @param denominator 分母
     * @return 百分比
     */
    public static int percentage(int numerator, int denominator) {
        // The integer division happens before Math.round, so the fraction is already cut off: 1 of
        // 3 gives 100 / 3 = 33, and 2 of 3 gives 66. A zero or negative denominator returns 0, and
        // numerator * 100 is int arithmetic, so numerators above Integer.MAX_VALUE / 100 wrap.
        return denominator > 0 ? Math.round((numerator * 100) / denominator) : 0;
    }
	   
    /**
     * 将dp值转为px
     * @param context 上下文
     * @param dp dp值
     * @return px值
     */
   public static int dpToPx(Context context, float dp) {
       // Adding 0.5 before the cast rounds positive results to the nearest pixel: 3 dp at density
       // 1.5 is 4.5 + 0.5 = 5, where dipToPx would give 4.
       return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
   }

	/**
	 * 显示alertDialog
	 */
	public static AlertDialog showAlertDialog(Context context,
			CharSequence messageStr, CharSequence titlePlus,
			CharSequence titleMinus,
			android.view.View.OnClickListener onClickListenerYes,
			android.view.View.OnClickListener onClickListenerNo) {

		// The dialog is returned already visible, and the button listeners are plain View
		// listeners, so closing it is left to whoever holds the returned dialog.
		AlertDialog dialog = new AlertDialog.Builder(context).create();

		// 点击dialog外的地方时dialog不消失
		dialog.setCanceledOnTouchOutside(false);

		// show() runs the dialog's own setup and installs the standard alert layout, so the custom
		// layout has to be set after it or it would be replaced.
		dialog.show();

		dialog.setContentView(R.layout.layout_alertdialog_2);
		TextView text = (TextView) dialog.findViewById(R.id.text);
		Button yesButton = (Button) dialog.findViewById(R.id.button_yes);
		Button noButton = (Button) dialog.findViewById(R.id.button_no);
		// 允许显示按钮1,2
		if (titlePlus != null && !"".equals(titlePlus.toString().trim())) {
			yesButton.setVisibility(View.VISIBLE);
			yesButton.setText(titlePlus);
		} else {
			yesButton.setVisibility(View.GONE);
		}
		if (titleMinus != null && !"".equals(titleMinus.toString().trim())) {
			noButton.setVisibility(View.VISIBLE);
			noButton.setText(titleMinus);
		} else {
			noButton.setVisibility(View.GONE);
		}
		// The message is parsed as HTML, so markup such as line breaks or bold tags formats the
		// text; messageStr must not be null.
		text.setText(Html.fromHtml(messageStr.toString()));
		text.setGravity(Gravity.LEFT);
		yesButton.setOnClickListener(onClickListenerYes);
		noButton.setOnClickListener(onClickListenerNo);
		return dialog;
	}
	
	
    /**
     * Uses the same show-then-set-layout flow as showAlertDialog, with the icon layout: it adds
     * the app icon and an optional title. It sets messageStr as plain text into two views, and it
     * hides a button only when its label is null, so an empty label still shows an empty button.
     */
    public static AlertDialog showIconAlertDialog(Context context,
    		CharSequence title,
			CharSequence messageStr, CharSequence titlePlus,
			CharSequence titleMinus,
			android.view.View.OnClickListener onClickListenerYes,
			android.view.View.OnClickListener onClickListenerNo) {

		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();

		dialog.setContentView(R.layout.layout_alertdialog);
		ImageView imageView = (ImageView) dialog.findViewById(R.id.imgicon);
		TextView titleText = (TextView) dialog.findViewById(R.id.dialogLoginTitleTextView);
		TextView messageText = (TextView) dialog.findViewById(R.id.exitDlauncher);
		messageText.setText(messageStr);
		TextView text = (TextView) dialog.findViewById(R.id.text);
		ImageView image2 = (ImageView) dialog.findViewById(R.id.image2);

		Button yesButton = (Button) dialog.findViewById(R.id.button_yes);
		Button noButton = (Button) dialog.findViewById(R.id.button_no);

		imageView.setVisibility(View.VISIBLE);
		imageView.setBackgroundResource(R.drawable.icon);

		if (title != null) {
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(title);
		} else {
			titleText.setVisibility(View.GONE);
		}

		if (titlePlus != null) {
			yesButton.setVisibility(View.VISIBLE);
			yesButton.setText(titlePlus);
		} else {
			yesButton.setVisibility(View.GONE);
		}
		if (titleMinus != null) {
			noButton.setVisibility(View.VISIBLE);
			noButton.setText(titleMinus);
		} else {
			noButton.setVisibility(View.GONE);
		}

		image2.setVisibility(View.VISIBLE);
		text.setText(messageStr);
		text.setGravity(Gravity.LEFT);
		yesButton.setOnClickListener(onClickListenerYes);
		noButton.setOnClickListener(onClickListenerNo);
		return dialog;
	}

	/**
	 * x and y are the target width and height in pixels, not scale factors: the matrix maps the
	 * whole origin onto that size, so a 200 by 100 bitmap with x = 100 and y = 100 is scaled by
	 * 0.5 horizontally and 1.0 vertically.
	 */
	public static Bitmap scaleBitmap(Bitmap origin, double x, double y) {
		float fx = (float) x;
		float fy = (float) y;

		float oldWidth = origin.getWidth();
		float oldHeight = origin.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(fx / oldWidth, fy / oldHeight);

		// Passing true turns on filtering so the scaled pixels are smoothed; origin itself is not
		// changed and recycling it stays with the caller.
		return Bitmap.createBitmap(origin, 0, 0, (int) oldWidth,
				(int) oldHeight, matrix, true);
	}

	/**
	 * Writes origin as PNG to path, replacing any file there, and returns path unchanged; because
	 * PNG is lossless, the quality value 100 does not change the output.
	 */
	public static String saveBitmap(Bitmap origin, String path)
			throws IOException {
		// Create a new file
		BufferedOutputStream out = new BufferedOutputStream(
				new FileOutputStream(path));

		// Save bitmap to file
		origin.compress(Bitmap.CompressFormat.PNG, 100, out);

		out.flush();
		out.close();

		return path;
	}

	/**
	 * Fetches url with a new DefaultHttpClient per call and streams the body into path in 1 KB
	 * chunks, returning path on success. Every failure, including the checked IOException for a
	 * bad status, leaves through sneakyThrow, so callers receive the original exception even
	 * though the signature declares none.
	 */
	public static String downloadFile(String url, String path) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpEntity entity = null;
		HttpRequestBase request = new HttpGet(url);
		
		HttpResponse response = null;
		InputStream input = null;
		try {
			response = httpClient.execute(request);

			int httpStatusCode = response.getStatusLine().getStatusCode();
			// Only status 200 is accepted; any other code, 206 or 304 included, throws before the
			// output file is opened, so nothing is written.
			if (httpStatusCode != 200) {
				Log.e("PicShow", "Request URL failed, error code ="
						+ httpStatusCode);
				throw new IOException("Request URL failed, error code =" + httpStatusCode);
			}

			entity = response.getEntity();
			if (entity == null) {
				Log.e("PicShow", "HttpEntity is null");
			}

			// The file is opened only after the status check has passed, and an existing file at
			// path is truncated.
			BufferedOutputStream out = new BufferedOutputStream(
					new FileOutputStream(path));

			try {
				input = entity.getContent();
				byte[] buf = new byte[1024];
				int readLength = input.read(buf);
				while (readLength != -1) {
					out.write(buf, 0, readLength);
					readLength = input.read(buf);
				}
			} catch (Exception e) {
				throw e;
			} finally {
				out.flush();
				out.close();
				if (input != null) {
					input.close();
				}
			}
		} catch (Exception e) {
			// sneakyThrow itself throws, so this throw is never reached; writing it lets the
			// compiler see that the catch block cannot fall through to the return.
			throw Utils.<RuntimeException>sneakyThrow(e);
		}
		return path;
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the exact Throwable passed in is thrown without
		// wrapping, checked or not; T is inferred as RuntimeException at the call site, so no
		// throws clause is needed there.
		throw (T) thrown;
	}

	public static void reset( ) {
	}

	/**
	 * 
	 * 设置首页layout
	 */
	public static void setFirstPageLayout(Activity activity, int resId) {
		// The push panel is overlaid only when the starting intent carries isFirstPage = true and
		// the product type is 1, 3 or 8; every other case sets resId as the plain content view.
		int type = UserType.getProductType(activity);
		if (activity.getIntent().getBooleanExtra("isFirstPage", false)
				&& (type == 1 || type == 3 || type == 8)) {
			// Both layouts are inflated without a parent, so their root layout attributes are
			// ignored, and the FrameLayout stacks them; the panel is added second so it is drawn
			// on top of the page.
			View parentView = activity.getLayoutInflater().inflate(resId, null);
			View subView = activity.getLayoutInflater().inflate(R.layout.activity_main, null);

			FrameLayout frameLayout = new FrameLayout(activity.getApplicationContext());
			frameLayout.addView(parentView);
			frameLayout.addView(subView);

			RelativeLayout loginRl = (RelativeLayout) frameLayout.findViewById(R.id.push_login_rl);
			RelativeLayout messageRl = (RelativeLayout) frameLayout.findViewById(R.id.push_message_rl);
			RelativeLayout feedRl = (RelativeLayout) frameLayout.findViewById(R.id.push_feed_rl);
			RelativeLayout couponsRl = (RelativeLayout) frameLayout.findViewById(R.id.push_coupons_rl);
			RelativeLayout appointmentRl = (RelativeLayout) frameLayout.findViewById(R.id.push_appointment_rl);

			// These static fields are overwritten on every overlaid first page, so
			// updateUnreadBadges works on the views of the most recent one.
			messageNewImage = (ImageView) frameLayout.findViewById(R.id.push_message_new);
			feedNewImage = (ImageView) frameLayout.findViewById(R.id.push_feed_new);
			couponsNewImage = (ImageView) frameLayout.findViewById(R.id.push_coupons_new);
			appointmentNewImage = (ImageView) frameLayout.findViewById(R.id.push_appointment_new);
			newNumberText = (TextView) frameLayout.findViewById(R.id.newNumber);

			Panel panel = (Panel) frameLayout.findViewById(R.id.leftPanel1);

			// Type 1 shows all five rows, with the login row only when LogoActivity.loginMode is
			// 1; types 3 and 8 show just the message and feed rows. Rows not made visible here
			// keep the visibility given in the layout.
			switch (type) {
			case 1:
				if (LogoActivity.loginMode == 1) {
					loginRl.setVisibility(View.VISIBLE);
				}
				messageRl.setVisibility(View.VISIBLE);
				feedRl.setVisibility(View.VISIBLE);
				couponsRl.setVisibility(View.VISIBLE);
				appointmentRl.setVisibility(View.VISIBLE);
				break;
			case 3:
				messageRl.setVisibility(View.VISIBLE);
				feedRl.setVisibility(View.VISIBLE);
				break;
			case 5:
				loginRl.setVisibility(View.VISIBLE);
				// 继续执行下一分支
			case 8:
				messageRl.setVisibility(View.VISIBLE);
				feedRl.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

			// Listeners are attached to all five rows whether or not they are shown; each listener
			// gets the panel, and the login listener also receives the whole frame.
			loginRl.setOnClickListener(new LoginClickListener(frameLayout, activity, panel));
			messageRl.setOnClickListener(new MessageClickListener(activity, panel));
			feedRl.setOnClickListener(new FeedClickListener(activity, panel));
			couponsRl.setOnClickListener(new CouponsClickListener(activity, panel));
			appointmentRl.setOnClickListener(new AppointmentClickListener(activity, panel));
			activity.setContentView(frameLayout);
		} else {
			activity.setContentView(resId);
		}
	}
	
	/**
	 * 
	 * 显示Message对话框
	 * 
	 * @param context  上下文
	 * @param message 信息
	 */
	public static void showMessageDialog(Context context, String message) {
		   // Not cancelable, so the back key and outside taps do not close it; the positive button
		   // closes it, since builder buttons dismiss their dialog after the listener runs, and
		   // dismissDialog closes it too.
		   AlertDialog.Builder alert = new AlertDialog.Builder(context);
	        
	        alert.setMessage(message)
	                .setCancelable(false)
	                .setPositiveButton(R.string.i_konw, new DismissClickListener());
	        
	        currentDialog = alert.create();
	        currentDialog.show();
	}
	
	/**
	 * 
	 * 拨打电话
	 * 
	 * @param context 上下文
	 * @param phoneNumber 电话号码
	 * @param type 来源类型
	 */
	public static void dialPhone(Context context, String phoneNumber, int type) {
		// The detailed statistic is sent only for product type 1; types 1 to 5 pick the title
		// string for the screen the call came from, and any other type sends an empty title.
		if (UserType.getProductType(context) == 1) {
			String title = "";
			
			switch (type) {
				case 1:
					title = context.getResources().getString(R.string.shops_list);
					break;
				
				case 2:
					title = context.getResources().getString(R.string.call_hotline);
					break;
				
				case 3:
					title = context.getResources().getString(R.string.business_info);
					break;

				case 4:
					title = context.getResources().getString(R.string.yewu_detail);
					break;
				case 5:
					title = context.getResources().getString(R.string.product_detail);
					break;
				default:
					break;
			}
			
			StatisticsLogger.reportEvent(context, "sh", "DH01", phoneNumber, type + "", Utils.urlEncode(title));
		}
		
		// ACTION_DIAL opens the dialer with the number filled in; no call is placed until the user
		// confirms.
		Uri uri = Uri.parse("tel:" + phoneNumber);
		
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		
		// This second event is sent on every call, whatever the product type.
		StatisticsLogger.reportEvent(context, "sh", "TEL01", "", "", Utils.urlEncode(context.getResources().getString(R.string.utils_call_key)));
		
		// context is expected to be an Activity: starting the dialer from another kind of context
		// without FLAG_ACTIVITY_NEW_TASK can throw.
		context.startActivity(intent);
	}
	
	/**
	 * 
	 * 每秒执行一次计时任务
	 * @param handler
	 * @param timer
	 */
    public static void scheduleTimeTick(Handler handler, Timer timer) {
        // The task is given the handler; the first run starts at once because the start date is
        // now, and Timer repeats it with a 1000 ms fixed delay between runs. A timer that was
        // already cancelled throws IllegalStateException here.
        TimeTickTask timeTickTask = new TimeTickTask(handler);
        
        timer.schedule(timeTickTask, new Date(System.currentTimeMillis()), 1000);
    }
	
   /**
    * 
    * 网络是否联接
    * 
    * @param context 上下文
    * @return 是否已联网
    */
    public static boolean isNetworkConnected(Context context) {
        // Returns true as soon as any network of any type is in the CONNECTED state; CONNECTING
        // counts as not connected, and a missing service or network list gives false.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        
        if (connMgr == null) {
            return false;
        }
        
        NetworkInfo[] networks = connMgr.getAllNetworkInfo();
        if (networks != null) {
            for (NetworkInfo net : networks) {
                if (net.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * 
     * 将BITMAP保存为 byte[]
     * @param bm BITMAP
     * @param needRecycle 是否回收原图
     * @return byte[]
     */
    public static byte[] bitmapToBytes(Bitmap bm, boolean needRecycle) {
        // Encodes to lossless PNG first and only then recycles, so the bytes are complete; with
        // needRecycle true, the caller must not use bm afterwards.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        
        if (needRecycle) {
        	bm.recycle();
        }
        
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * 从流中读取数据
     * @param is 流
     * @return 二进制数据
     * @throws IOException 类型异常
     */
    public static byte[] readStreamBytes(InputStream is) throws IOException {
        // Reads in chunks until end of stream and returns everything in memory; the stream is left
        // open for its owner to close, and an empty stream gives an empty array.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 每次最多读取16KB数据
        byte[] buffer = new byte[16 * 1024];
        // 本次读取的数据长度
        for (int readBytes = 0; 
            (readBytes = is.read(buffer, 0, buffer.length)) != -1;) {
            bos.write(buffer, 0, readBytes);
        }
        bos.flush(); 
        byte[] data = bos.toByteArray();
        
        return data;
    }    
    
    /**
     * 
     * 拆分URL
     * @param url URL
     * 
     * @return 代理地址和主机名
     */
    public static String[] splitUrlHost(String url) {
        String [] parts = null;
        if ( url == null ) {
           // nop
        } else {
           parts = new String[2];
           // 去掉http://前缀
           String info = url.substring(url.indexOf("http://") + 7);
           if (info.indexOf("/") < 0) {
               info = info + "/";
           }
           int pos = info.indexOf("/");
           parts[0] = "http://10.0.0.172/" + info.substring(pos + 1);
           parts[1] = info.substring(0, pos);
        }
        return parts;
    }
    /**
     * 
     * 获取手机的默认的存储目录
     * @param context 上下文
     * 
     * @return 存储目录路径
     */
    public static String getStorageDir(Context context) throws IOException {
        // The result is the package-named folder under external storage. The exceptions steer the
        // flow: an existing folder is returned with a trailing slash, while a missing one is
        // created and its absolute path returned without one. An unmounted card or a failed mkdirs
        // ends in IOException.
        String storageDir = null;
        try {
            String storagePath;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                storagePath = Environment.getExternalStorageDirectory().getPath();
                storageDir = storagePath + "/" +context.getPackageName() + "/";
                File file = new File(storageDir);
                if (!file.exists()) {
                    throw new NoDirException(file, DHotelApplication.getAppContext().getResources().getString(R.string.utils_nofile));
                }
            } else {
                throw new NoSdCardException(DHotelApplication.getAppContext().getResources().getString(R.string.utils_nosd));
            }
        } catch (NoDirException ndex) {
            // mkdirs creates any missing parent folders too; false here means the folder could not
            // be made, which leads to the IOException below.
            if (!ndex.file.mkdirs()) {
                storageDir = null;
            } else {
                storageDir = ndex.file.getAbsolutePath();
            }
        } catch (NoSdCardException nsdex) {
           
        }
        if (storageDir != null) {
            return storageDir;
        }
        throw new IOException(DHotelApplication.getAppContext().getResources().getString(R.string.utils_no_makedir));
    }
    
    /**
     * 
     * 
     * string to url encode
     * 
     * @param s 原字符串
     * 
     * @return 编码后的字符串
     */
    public static String urlEncode(String s) {
        // Keeps ASCII characters except &, =, % and +, turns spaces into +, and writes everything
        // else as uppercase percent escapes of its UTF-8 bytes: "a b&é" becomes "a+b%26%C3%A9".
        // Characters such as / and ? pass through unchanged.
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char charAt = s.charAt(i);
            if ((charAt >= 0) && (charAt <= 127) && "&=%+".indexOf(charAt) < 0) {
                if (charAt == ' ') {
                    result.append("+");
                } else {
                    result.append(charAt);
                }
            } else {
                byte[] b = new byte[0];
                try {
                    // Each char is encoded on its own, so the two halves of a surrogate pair are
                    // encoded separately, and each lone half becomes the replacement byte "%3F".
                    b = Character.toString(charAt).getBytes("UTF-8");
                } catch (Exception ex) {
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed: 0xC3 reads as -61, and adding 256 gives 195, printed
                    // as "C3". Every escaped byte is at least 0x25, so the hex string always has
                    // two digits.
                    if (k < 0) {
                        k += 256;
                    }
                    result.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return result.toString();
    }
	
    public static boolean isTestMode() {
    	return false;
    }
    
    /**
     * 
     * 时间字符串转换为毫秒
     * @param dateString
     * @return
     */
	public static long parseDateToMillis(String dateString) {
		// The text is read in the device's default time zone, and SimpleDateFormat is lenient by
		// default, so out-of-range fields such as minute 61 roll over into the next hour.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	
	/**
	 * Always renders R.drawable.icon at its intrinsic size; a translucent drawable gets ARGB_8888
	 * to keep alpha, and an opaque one gets RGB_565 at half the memory per pixel.
	 */
	public static Bitmap drawableToBitmap(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon);
  	    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(),drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
  	    Canvas canvas = new Canvas(bitmap);
  	    // Bounds must be set before drawing, since a drawable with empty bounds draws nothing.
  	    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
  	    drawable.draw(canvas);
  	    return bitmap;
	}
	
	///////////////////////////////////////////// 以下为统计所需数据初始化////////////////////////////////////////////////////////////////////////
	
	/**
	 * 统计相关数据初始化
	 */
	public synchronized static void initDeviceInfo() {
		// Synchronized on the Utils class so concurrent callers do not interleave. Each identifier
		// below is read from prefs first and queried from the system only when empty, and all new
		// values are committed together. Any exception jumps to the single catch and skips every
		// later step, including the commit if it has not run yet.
		try {
			
			Context context = DHotelApplication.getAppContext();
			
			TelephonyManager phoneMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			prefs = context.getSharedPreferences("DHotel",
					Context.MODE_PRIVATE);// 读取统计相关的初始化数据

			SharedPreferences.Editor editor = prefs.edit();

			// UID 初始化
			uid = prefs.getString("uid", "");
			if (uid == null || uid.equals("")) {
				Random rand = new Random();
				rand.setSeed(System.currentTimeMillis());
				// nextInt(10000000) lies in 0 to 9999999, so rdx has eight digits starting with 1;
				// dropping that 1 leaves seven digits with leading zeros kept. For 42 the prefix
				// is "0000042", followed by the current time in milliseconds.
				int rdx = Math.abs(rand.nextInt(10000000)) + 10000000;
				uid = String.valueOf(rdx).substring(1)
						+ String.valueOf(System.currentTimeMillis());
				editor.putString("uid", uid);
			}

			// IMEI 初始化
			imei = prefs.getString("imei", "");
			if (imei == null || imei.equals("")) {
				// Passing null to putString removes the key, so a value the system cannot supply
				// reads back as empty and is queried again on the next call.
				imei = phoneMgr.getDeviceId();
				editor.putString("imei", imei);
			}

			// IMSI 初始化
			imsi = prefs.getString("imsi", "");
			if (imsi == null || imsi.equals("")) {
				imsi = phoneMgr.getSubscriberId();
				editor.putString("imsi", imsi);
			}

			// 卡号 初始化
			simSerialNumber = prefs.getString("simnum", "");
			if (simSerialNumber == null || simSerialNumber.equals("")) {
				simSerialNumber = phoneMgr.getSimSerialNumber();
				editor.putString("simnum", simSerialNumber);
			}

			// tel number 初始化
			phoneNumber = prefs.getString("telnum", "");
			if (phoneNumber == null || phoneNumber.equals("")) {
				phoneNumber = phoneMgr.getLine1Number();
				editor.putString("telnum", phoneNumber);
			}

			// operator 初始化
			operator = prefs.getString("operator", "");
			if (operator == null || operator.equals("")) {
				// operator stays the empty default when the SIM operator is null, and an unlisted
				// code maps to the unknown-operator string; only a stored non-empty name skips
				// this block on later calls.
				String simOperator = phoneMgr.getSimOperator();
				if (simOperator != null) {
					if (simOperator.equals("46000") || simOperator.equals("46002")) {
						// 中国移动
						operator = DHotelApplication.getAppContext().getResources().getString(R.string.utils_01);
					} else if (simOperator.equals("46001")) {
						// 中国联通
						operator = DHotelApplication.getAppContext().getResources().getString(R.string.utils_02);
					} else if (simOperator.equals("46003")) {
						// 中国电信
						operator = DHotelApplication.getAppContext().getResources().getString(R.string.utils_03);
					} else {
						// 未知
						operator = DHotelApplication.getAppContext().getResources().getString(R.string.utils_weizhi);
					}
				}
				editor.putString("operator", operator);
			}

			// MOBILE_DEVICE_NO 初始化
			device = prefs.getString("device", "");
			if (device == null || device.equals("")) {
				// Device values come from named system properties read through SystemProps, and
				// they are cached the same way as the telephony values.
				device = SystemProps.getSystemProperty("ro.product.device");
				editor.putString("device", device);
			}
			
			// CPU ABI 初始化
			cpuAbi = prefs.getString("cpu", "");
			if (cpuAbi == null || cpuAbi.equals("")) {
				cpuAbi = SystemProps.getSystemProperty("ro.product.cpu.abi");
				editor.putString("cpu", cpuAbi);
			}

			// MOBILE_DEVICE_CPU 初始化
			platform = prefs.getString("plf", "");
			if (platform == null || platform.equals("")) {
				platform = SystemProps
						.getSystemProperty("ro.board.platform");
				editor.putString("plf", platform);
			}

			// MOBILE_DEVICE_BAND 初始化
			model = prefs.getString("model", "");
			if (model == null || model.equals("")) {
				model = SystemProps.getSystemProperty("ro.product.model");
				editor.putString("model", model);
			}

			// MOBILE_DEVICE_BRAND 初始化
			manufacturer = prefs.getString("manufacturer", "");
			if (manufacturer == null || manufacturer.equals("")) {
				manufacturer = SystemProps
						.getSystemProperty("ro.product.manufacturer");
				editor.putString("manufacturer", manufacturer);
			}

			// MOBILE_SOFTWARE_NO_SDK 初始化
			sdkVersion = prefs.getString("version_sdk", "");
			if (sdkVersion == null || sdkVersion.equals("")) {
				sdkVersion = SystemProps
						.getSystemProperty("ro.build.version.sdk");
				editor.putString("version_sdk", sdkVersion);
			}

			// MOBILE_SOFTWARE_NO_RELEASE 初始化
			releaseVersion = prefs.getString("version_release", "");
			if (releaseVersion == null || releaseVersion.equals("")) {
				releaseVersion = SystemProps
						.getSystemProperty("ro.build.version.release");
				editor.putString("version_release", releaseVersion);
			}

			// CPU_NO 初始化
			cpuId = prefs.getString("cpuid", "");
			if (cpuId == null || cpuId.equals("")) {
				String str = "";
				// 读取CPU信息
				FileReader fileReader = new FileReader("/proc/cpuinfo");
				BufferedReader br = new BufferedReader(fileReader);
				while ((str = br.readLine()) != null) {
					if (str.startsWith("Serial")) {
						cpuId = str.split(": ")[1].trim();
						break;
					}
				}
				br.close();
				if (cpuId == null || cpuId.trim().equals("")
						|| cpuId.equals("0000000000000000")) {
					cpuId = "";
				}
				editor.putString("cpuid", cpuId);
			}

			// One commit writes all the values gathered above to disk synchronously, before the
			// uncached values are read.
			editor.commit();

			// 网络连接
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// The values from here on are recomputed on every call. Wi-Fi is checked after the
			// mobile network, so it wins when both are up; when neither is connected or
			// connecting, networkType keeps its previous value.
			if (mobNetInfo != null && (mobNetInfo.getState() == NetworkInfo.State.CONNECTED
					|| mobNetInfo.getState() == NetworkInfo.State.CONNECTING)) {
				networkType = mobNetInfo.getExtraInfo(); // 网络连接方式
			}
			if (wifiNetInfo.getState() == NetworkInfo.State.CONNECTED
					|| wifiNetInfo.getState() == NetworkInfo.State.CONNECTING) {
				networkType = "wifi"; // 网络连接方式
			}

			// App Package Name
			packageName = context.getApplicationContext().getPackageName();

			// App版本号
			versionCode = String.valueOf(context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_CONFIGURATIONS).versionCode);

			// App版本字符串
			versionName = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_CONFIGURATIONS).versionName;

			// 渠道Id和 第三方渠道标识
			Bundle data = context.getPackageManager().getApplicationInfo(
					packageName, PackageManager.GET_META_DATA).metaData;
			// Bundle.getInt returns 0 for an absent key, so a missing CHANNEL_ID or UNPACK_ID
			// becomes "0", while a missing DYD_APPID leaves dydAppId null.
			channelId = String.valueOf(data.getInt("CHANNEL_ID"));
			unpackId = String.valueOf(data.getInt("UNPACK_ID"));
			// DYD_APPID
			dydAppId = data.getString("DYD_APPID");
			
			// wifi mac
			WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
			
			WifiInfo wifiinfo = wifiManager.getConnectionInfo();
			
			macAddress = wifiinfo.getMacAddress();
			
			appName = context.getString(R.string.app_name);
			
			certSerial = getCertSerial(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static Boolean isValidPhoneNumber(String number) {  
        Boolean isValid = false;
        //手机号：1[3-8]+\d{9} 固定电话：0(10|2[0-5789]|\d{3})\d{7,8}   
        String mobileExpression = "^[1][3-8]+\\d{9}";   
        // The mobile rule needs "1", then one or more digits from 3 to 8, then exactly nine
        // digits. matches() must cover the whole string, so "13812345678" passes. Because the
        // middle part can repeat, longer strings such as "133812345678" pass too.
        Pattern mobilePattern = Pattern.compile(mobileExpression);   
        Matcher mobileMatcher = mobilePattern.matcher(number);   
        isValid = mobileMatcher.matches();
        if (!isValid) {
        	// The landline rule needs "0" and an area part: "10", "2" followed by 0-5, 7, 8 or 9,
        	// or any three digits. Seven or eight digits follow, and separators are not allowed,
        	// so "01012345678" passes and "010-12345678" fails.
        	String landlineExpression = "^0(10|2[0-5789]|\\d{3})\\d{7,8}$";   
        	Pattern landlinePattern = Pattern.compile(landlineExpression);   
        	Matcher landlineMatcher = landlinePattern.matcher(number);  
        	isValid = landlineMatcher.matches();
        }
        return isValid;   
    }
	
	/*
     * 获取Apk签名证书的序列号
     */
	
    private static String getCertSerial(Context context) {
        // Looks up the installed APK path and reads its signing serial; an unknown package gives
        // an empty string.
        String serialStr = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi=pm.getPackageInfo(context.getPackageName(), 0);
            String apkPath=pi.applicationInfo.sourceDir;
            serialStr = readApkCertSerial(apkPath);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return serialStr;
    }

    private static String readApkCertSerial(String path) {
        JarEntry je = null;
        File apkFile = new File(path);   
        try {
            // The JarFile is opened with verification on, which is what lets getCertificates
            // return signers once an entry has been fully read.
            JarFile jarFile = new JarFile(apkFile, true);  
            Enumeration<JarEntry> e = jarFile.entries();   
            while (e.hasMoreElements()) {   
                je = e.nextElement();   
                InputStream tempInputStream = null;
                int size = 8192;   
                byte[] b = new byte[size];   
                try {   
                    tempInputStream = jarFile.getInputStream(je);   
                    // 读完整个条目后才能取得证书
                    while (tempInputStream.read(b, 0, b.length) != -1) {   
                    }   
                } catch (Exception ex ) {
                    throw ex;
                } finally {
                    try {
                        if (tempInputStream != null) {
                            tempInputStream.close();
                            tempInputStream = null;
                        }
                    }catch (IOException e1) {
                        e1.printStackTrace();
                        return "";
                    } 
                } 
                // Entries without signers, such as directories and the signature files themselves,
                // return null, and the loop moves on. The first signed entry decides the result:
                // the serial of its first certificate in lowercase hex without leading zeros, so
                // 255 gives "ff". A read error, or no signed entry, gives "".
                Certificate[] certs = je.getCertificates();   
                if (certs != null) {
                    X509Certificate x509 = (X509Certificate) certs[0];   
                    return x509.getSerialNumber().toString(16);
                }
                  
            }
        }  catch (Exception e) {   
            e.printStackTrace();   
        }  
        
        return "";
    } 

    /**
     * Does nothing when no dialog is held. Exceptions from dismiss, such as when the dialog's
     * window is already gone, are logged, and in that case the stored reference is kept.
     */
    public static void dismissDialog() {
    	try {
			if (currentDialog != null) {
				currentDialog.dismiss();
				currentDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * True when any one of five stored values is non-empty; within each of the two key and secret
     * pairs either value alone is enough, and the last key counts on its own.
     */
    public static boolean hasOAuthConfig() { 
    	if (!PrefsUtil.getString("sina_sapp_key", "").equals("") || !PrefsUtil.getString("sina_sapp_secret", "").equals("")) {
    		return true;
    	}
    	
    	if (!PrefsUtil.getString("tencent_sapp_key", "").equals("") || !PrefsUtil.getString("tencent_sapp_secret", "").equals("")) {
    		return true;
    	}

    	if (!PrefsUtil.getString("wxapp_id", "").equals("")) {
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Both times are formatted down to the second and compared as numbers, so a later time that
     * falls within the same second counts as not in the future.
     */
    public static boolean isFutureTime(String time) {
    	Date currentTime = new Date();
        Date itemTime = new Date();

        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // An unparseable string keeps itemTime at the moment it was created, just after
            // currentTime, so the result is false unless a second boundary falls between the two.
            itemTime = sdf.parse(time);
        } catch (ParseException e) {
        	
			System.out.println("时间格式异常");
		}
        
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The digits run from year down to second, so numeric order equals time order: a time
        // ending 201530 is larger than one ending 201529.
        long itemTimeLong = Long.parseLong(sdf.format(itemTime));
        long currentTimeLong = Long.parseLong(sdf.format(currentTime));

        return itemTimeLong > currentTimeLong ? true : false;
    }
    
    /**
     * 清除html标签
     * 
     * @param inputString 含html标签的字符串
     * @return  去掉html标签的字符串
     */
    public static String stripHtml(String inputString) {
    	// Script and style blocks are removed with their content, then every remaining tag, then
    	// carriage returns, line feeds, tabs and &nbsp;; other entities such as &amp; stay.
    	// "<p>a<script>x</script>&nbsp;b</p>" becomes "ab".
    	String textStr = "";
        try {
        	String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // 定义script的正则表达式
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式
        	Pattern p = Pattern.compile(regEx_script, java.util.regex.Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(inputString);
			textStr = m.replaceAll("");
			
            p = Pattern.compile(regEx_style, java.util.regex.Pattern.CASE_INSENSITIVE);
            m = p.matcher(textStr);
            textStr = m.replaceAll(""); 
            
			//去除所有HTML标签
			p = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
			// A tag here is "<" up to the next ">", so a lone "<" with no later ">" stays in the
			// text.
			m = p.matcher(textStr);
			textStr = m.replaceAll("");
			
			// Line breaks are removed without inserting spaces, so words on separate lines are
			// joined: "a\nb" becomes "ab".
			textStr = textStr.replace("\r", "").replace("\n", "").replace("\t", "").replace("&nbsp;", "");
		} catch (Exception e) {
            // A null input fails at the first matcher and lands here, so the result is "".
            System.err.println("Html2Text: " + e.getMessage());

		}
        
        return textStr;// 返回文本字符串
    }
    
    /**
     * 
     * 更改未读数据
     */
    public static void updateUnreadBadges() {
		// Runs only after setFirstPageLayout has filled newNumberText. Unread messages (state 1)
		// are grouped: type 5 and type 7 only count for product type 1, types 4 and 6 share the
		// message group, and type 8 is its own group.
		if (Utils.newNumberText != null) {
			List<MessageInfo> list = MessageDao.queryMessages(1);
			// types holds one entry per group found, so the badge shows the number of groups with
			// unread items, at most four, not the message count: three type 4 messages and one
			// type 8 give "2".
			List<Integer> types = new ArrayList<Integer>();
			Utils.badgeCount = 0;
			if (list != null && list.size() > 0) {
				for (MessageInfo message : list) {
					if (message.getState() == 1) {
						// 预约
						if (message.getType() == 5) {
							if (!types.contains(message.getType()) && UserType.getProductType(DHotelApplication.getAppContext()) == 1) {
								types.add(message.getType());
								// Group images are only made visible here; nothing in this method
								// hides one again after its messages are read.
								Utils.appointmentNewImage.setVisibility(View.VISIBLE);
							}
						} else if(message.getType() == 6 || message.getType() == 4) { // 消息
							if (!types.contains(4) && !types.contains(6)) {
								types.add(message.getType());
								Utils.messageNewImage.setVisibility(View.VISIBLE);
							}
						} else if (message.getType() == 7) { // 优惠券
							if (!types.contains(message.getType()) && UserType.getProductType(DHotelApplication.getAppContext()) == 1) {
								types.add(message.getType());
								Utils.couponsNewImage.setVisibility(View.VISIBLE);
							}
						} 
						 
						 else if (message.getType() == 8) { // 订单
							if (!types.contains(message.getType())) {
								types.add(message.getType());
								Utils.feedNewImage.setVisibility(View.VISIBLE);
							}
						}
						
				}
			}
			}
			if (types.size() > 0) {
				Utils.newNumberText.setVisibility(View.VISIBLE);
				// NavigationBadge.numberText mirrors the same count, so that view has to exist
				// whenever newNumberText does.
				NavigationBadge.numberText.setVisibility(View.VISIBLE);
				Utils.newNumberText.setText(types.size() + "");
				NavigationBadge.numberText.setText(types.size() + "");
			} else {
				Utils.newNumberText.setVisibility(View.GONE);
				NavigationBadge.numberText.setVisibility(View.GONE);
				Utils.badgeCount = 0;
			}
		}

	}
    
    
}
