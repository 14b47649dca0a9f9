/*
 * Builds a reservation form from GroupInfo items returned by the "showreserve" request and
 * pre-fills each field from a SharedPreferences file chosen by the category. buildForm turns
 * formItems into rows inside formLayout and seeds formValues with the stored values. submitData
 * validates formValues against formItems, and submitReservation saves the values locally and posts
 * them as "savereserve". Static helpers take the activity as an argument and share its fields
 * (dialogs, loadingLayout, areaList, shopList, handler) with the listener and callback classes.
 * The area, shop and time pickers hand the chosen value to a ValueSelectListener target.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.GroupInfo;
import com.weldelio.model.ProductInfo;
import com.weldelio.model.UserType;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;
import com.weldelio.wheelview.NumericWheelAdapter;
import com.weldelio.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppointmentActivity extends Activity {
    /**
     * Each category keeps its saved field values in its own preferences file: "1" uses
     * maintainPrefsName, "3" uses testDrivePrefsName and "0" uses doctorPrefsName (see onCreate).
     */
    private static String maintainPrefsName = "AppMainTain", 
    		testDrivePrefsName = "AppTestDrive",
    		doctorPrefsName = "AppDoctor";
    /**
     * maxYear is computed once, when the class loads, as the current year plus 8. The year wheel
     * therefore spans 2012 to that value.
     */
    static int minYear = 2012, maxYear = Calendar.getInstance().get(Calendar.YEAR) + 8;

	ListView shopListView;
	Dialog timeDialog;

	int screenWidth;

	private Button gohomeButton;

	Button submitButton;
	
	/**
	 * Holds the typeName of the most recently built "b" spinner item. buildForm overwrites it for
	 * each spinner.
	 */
	String currentKey = "";	

	private LinearLayout rootLayout = null;

	LinearLayout loadingLayout = null;

	LinearLayout formLayout = null;
	/**
	 * Holds GroupInfo field descriptions. Each item's typeName is the key used in both formValues
	 * and the preferences file.
	 */
	List formItems = new ArrayList();

	private DisplayMetrics displayMetrics = new DisplayMetrics();
	/**
	 * Maps field key to current text. submitData treats a missing or empty entry for any form item
	 * as incomplete.
	 */
	HashMap formValues = new HashMap();
	private SharedPreferences prefs = null;

	String reserveDate = null;
	String saveResult = null;
	String category = null;
	private int industryType = 0;

	/**
	 * 汽车类型id
	 */
	int productId = 0;
	/**
	 * 汽车类型名称
	 */
	String productName = "";

	/**
	 * Filled by buildForm from a "k" item. Region infos take priority, and shopList is set only
	 * when that item has no regions.
	 */
	List areaList = null;

	List shopList = null;

	AlertDialog shopDialog = null;

	AlertDialog areaDialog = null;
	/**
	 * 存到data数据中的key值
	 */
	String shopNameKey = "reserveShopName";

	/**
	 * 表单字段容器参数
	 */
	 LinearLayout.LayoutParams itemLayoutParams = null;

	/**
	 * The message codes used in this class are 0 (showreserve), 2 (savereserve) and 4, which
	 * showShopDialog sends directly when no range is given.
	 */
	Handler handler = new AppointmentHandler(this);

	public AppointmentActivity() {
	}

	/**
	 * The value view is a TextView that opens a picker through AppointmentClickListener, using
	 * position to tell the kinds apart. buildForm passes 1 for "i" items and 2 for "k" shop items.
	 * The row's tag is that value view, so the caller can set its text.
	 */
	private View buildTextRow(String itemString, String key, int position) {
		LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.form_textview, null);
		TextView tempTextView = (TextView) linearLayout
				.findViewById(R.id.tv_edittext);
		tempTextView.setText(itemString);
		tempTextView.setTextSize(18);

		TextView mEditText = (TextView) linearLayout
				.findViewById(R.id.et_edittext);
		mEditText.setTextColor(Color.BLACK);
		mEditText.setTextSize(18);

		mEditText
				.setOnClickListener(new AppointmentClickListener(this, position,
						mEditText, key));
		linearLayout.setTag(mEditText);
		return linearLayout;
	}
	
	private View buildSpinnerRow(String itemString, List productList,
			String key) {
		 int selection = 0;
		
		// The stored product id for this key decides which entry starts selected.
		String productIdStr = loadPref(key); 
		LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.form_spinner, null);

		TextView spinnerTextView = (TextView) linearLayout
				.findViewById(R.id.tv_edittext);
		spinnerTextView.setText(itemString);
		spinnerTextView.setTextSize(18);	

		
		Spinner spinner = (Spinner) linearLayout.findViewById(R.id.my_spinner);
		
		List spinnerArray =new ArrayList(); 
		for(int i = 0 ; i < productList.size() ; i++){
			String productNameStr = ((ProductInfo) productList.get(i)).productName;
			// Ids are compared as strings. If stored "7" matches the product at index 2, selection
			// becomes 2. With no match it stays 0, and with several matches the last one wins.
			if(productIdStr.equals(String.valueOf(((ProductInfo) productList.get(i)).productId)) ){
	            selection = i;
			}
			spinnerArray.add(productNameStr);	
		}		
		
		ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this.getApplicationContext(), android.R.layout.simple_spinner_item, spinnerArray); 
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerArrayAdapter);
		
		spinner.setSelection(selection);
		
		spinner.setPrompt(getResources().getString(R.string.appa_form_spinner_title));
		linearLayout.setTag(spinner);
		return linearLayout;
	}
	
	/**
	 * The catch covers prefs being null, which happens when category is not "0", "1" or "3". In
	 * that case every lookup yields "".
	 */
	final String loadPref(String key) {
		String indexString = "";
		try {
			indexString = prefs.getString(key, "");
			
		} catch (Exception e) {
			System.out.println(e);
		}
		return indexString;
	}

	/**
	 * 弹出地区选择对话框
	 */
	static void showAreaDialog(AppointmentActivity activity, ValueSelectListener target) {
		activity.areaDialog = new AlertDialog.Builder(activity).create();
		activity.areaDialog.show();
		activity.areaDialog.setContentView(R.layout.citylist);
		// This repoints loadingLayout from the page's bar to the dialog's bar, which is hidden at
		// once because the area list is already in memory.
		activity.loadingLayout = (LinearLayout) activity.areaDialog.findViewById(R.id.theme_loading_layout);
		activity.loadingLayout.setVisibility(View.GONE);
		ListView areaListView = (ListView) activity.areaDialog.findViewById(R.id.listCity);
		TextView titleView = (TextView) activity.areaDialog.findViewById(R.id.select_name);
		TextView emptyView = (TextView) activity.areaDialog.findViewById(R.id.empty_view);
		emptyView.setText(R.string.no_area_info);
		areaListView.setEmptyView(emptyView);
		titleView.setText(R.string.appa_form_areas_spinner_title);
		// An adapter is attached only for a non-empty list. Otherwise the ListView shows the empty
		// view with the no-area text.
		if (activity.areaList != null && !activity.areaList.isEmpty()) {
			CategoryAdapter adapter = new CategoryAdapter(activity, activity.areaList);
			areaListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			areaListView.setVisibility(View.VISIBLE);
		}
		areaListView.setOnItemClickListener(new AppointmentItemClickListener(activity, target));
	}

	/**
	 * 弹出门店选择对话框，rangeId为-1时不请求网络
	 */
	static void showShopDialog(AppointmentActivity activity, ValueSelectListener target, int rangeId) {
		activity.shopDialog = new AlertDialog.Builder(activity).create();
		activity.shopDialog.show();
		activity.shopDialog.setContentView(R.layout.citylist);
		activity.loadingLayout = (LinearLayout) activity.shopDialog.findViewById(R.id.theme_loading_layout);
		TextView titleView = (TextView) activity.shopDialog.findViewById(R.id.select_name);
		TextView emptyView = (TextView) activity.shopDialog.findViewById(R.id.empty_view);
		emptyView.setText(R.string.no_shop_info);
		titleView.setText(R.string.appa_form_shops_spinner_title);
		activity.shopListView = (ListView) activity.shopDialog.findViewById(R.id.listCity);
		activity.shopListView.setEmptyView(emptyView);
		activity.shopListView.setOnItemClickListener(new AppointmentItemClickListener2(activity, target));
		// A rangeId of -1 skips the network and posts message 4 to the handler instead.
		if (rangeId == -1) {
			activity.handler.sendEmptyMessage(4);
		} else {
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("rangeid", rangeId+"");
			AppointmentShopCallback callback = new AppointmentShopCallback(activity);
			// Offline, only the loading bar is hidden, so the list stays empty and shows the
			// no-shop text.
			if (Utils.isNetworkConnected(activity)) {
				ApiClient.sendRequest(activity, "rangeshop", params, callback);
			} else {
				activity.loadingLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 弹出预约时间选择对话框
	 */
	static void showTimeDialog(AppointmentActivity activity, ValueSelectListener target) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		String[] bigMonths = {"1", "3", "5", "7", "8", "10", "12"};
		String[] littleMonths = {"4", "6", "9", "11"};
		List bigMonthList = Arrays.asList(bigMonths);
		List littleMonthList = Arrays.asList(littleMonths);
		activity.timeDialog = new Dialog(activity);
		activity.timeDialog.setTitle("请滑动选择您的预约时间");
		View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.time_layout, null);

		WheelView yearWheel = (WheelView) view.findViewById(R.id.year);
		yearWheel.setAdapter(new NumericWheelAdapter(minYear, maxYear));
		yearWheel.setCyclicEnabled();
		// The wheel index is the offset from minYear: the current year 2012 + 3 maps to index 3.
		yearWheel.setCurrentItem(year - minYear);

		WheelView monthWheel = (WheelView) view.findViewById(R.id.month);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setCyclicEnabled();
		monthWheel.setLabel("月");
		// Calendar.MONTH is zero-based, so index 4 shows the fifth value, month 5, which is the
		// current month.
		monthWheel.setCurrentItem(month);

		WheelView dayWheel = (WheelView) view.findViewById(R.id.day);
		dayWheel.setCyclicEnabled();
		//按月份和闰年确定当月天数
		if (bigMonthList.contains(String.valueOf(month + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (littleMonthList.contains(String.valueOf(month + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		} else if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
		} else {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
		}
		dayWheel.setLabel("日");
		// Days are one-based, so day 15 is index 14.
		dayWheel.setCurrentItem(day - 1);

		WheelView hourWheel = (WheelView) view.findViewById(R.id.hour);
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
		hourWheel.setLabel("时");
		hourWheel.setCyclicEnabled();
		hourWheel.setCurrentItem(hour);

		// The year and month listeners receive the day wheel and both month lists so the day range
		// can follow the chosen date. The hour wheel gets no listener.
		DateWheelChangedListener yearListener = new DateWheelChangedListener(activity, bigMonthList, monthWheel, dayWheel, littleMonthList);
		WheelDayUpdater monthListener = new WheelDayUpdater(activity, bigMonthList, dayWheel, littleMonthList, yearWheel);
		yearWheel.addChangingListener(yearListener);
		monthWheel.addChangingListener(monthListener);

		//根据屏幕宽度确定滚轮字体大小
		int textSize = 0;
		// Font size follows the screen width. For example, 320 px gives 10, 480 gives 24, 540
		// gives 28, 720 gives 37 and 1080 gives 38.
		if (activity.screenWidth < 321) {
			textSize = 10;
		} else if (activity.screenWidth < 481 && activity.screenWidth > 321) {
			textSize = 24;
		} else if (activity.screenWidth < 541 && activity.screenWidth > 481) {
			textSize = 28;
		} else if (activity.screenWidth < 721 && activity.screenWidth > 541) {
			textSize = 37;
		} else if (activity.screenWidth > 721) {
			textSize = 38;
		}
		dayWheel.textSize = textSize;
		hourWheel.textSize = textSize;
		monthWheel.textSize = textSize;
		yearWheel.textSize = textSize;

		Button sureButton = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button cancelButton = (Button) view.findViewById(R.id.btn_datetime_cancel);
		// The confirm listener receives all four wheels and the target that receives the chosen
		// time.
		sureButton.setOnClickListener(new AppointmentConfirmListener(activity, yearWheel, monthWheel, dayWheel, hourWheel, target));
		cancelButton.setOnClickListener(new CancelDateListener(activity));
		activity.timeDialog.setContentView(view);
		activity.timeDialog.show();
	}
	
	/**
	 * 提交预约表单
	 */
	private void submitReservation() {		
		try {
			// Disabling the button before the request keeps a second tap from sending the
			// reservation twice.
			submitButton.setEnabled(false);

			Message message = new Message();
			message.what = 2;
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("industrytype", industryType+"");//行业类型
			params.put("reservemodels", productId+"");//汽车类型id
			
			for (Iterator it = formValues.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				 String key=String.valueOf(entry.getKey());  
				 String value=String.valueOf(entry.getValue());				
				 // Reserve-type labels are sent as codes: 维修 becomes "1", 保养 becomes "2" and 试驾
				 // becomes "3". Any other label passes through unchanged, and the code is also
				 // what gets saved locally.
				 if (key != null && key.equals("reservetype")){
					 if(value != null && value.equals("维修")){
						 value = "1";  
					 }else if(value != null && value.equals("保养")){
						 value = "2";  
					 }else if (value != null && value.equals("试驾")){
						 value = "3";
					 }
				 }
				 
				//把表单自字段的值保存在手机本地
				SharedPreferences.Editor editor = prefs.edit(); 
				editor.putString(key, value);  
				editor.commit();
				
				// Only title, name and carnum are URL-encoded before being added to the request.
				if(key.equals("title") || key.equals("name") || key.equals("carnum")){
					value = Utils.urlEncode(value);
				}	
				params.put(key, value);
			}
			ApiClient.sendRequest(this, "savereserve", params,
					new SaveLeaveWordCallback(this, message));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据表单项生成表单控件
	 */
	static void buildForm(AppointmentActivity activity) {
		// Category "3" presets the reserve type to test drive, because no radio choice may be
		// stored for it.
		if (activity.category.equals("3")) {
			activity.formValues.put("reservetype", "试驾");
		}
		// Each item is dispatched on its type code: "a" single-line text, "j" multi-line text, "c"
		// radio group, "i" tap-to-pick text, "b" product spinner and "k" shop picker. Any other
		// code adds no row.
		for (int i = 0; i < activity.formItems.size(); i++) {
			//单行文本框
			if (((GroupInfo) activity.formItems.get(i)).type.equals("a")) {
				String key = ((GroupInfo) activity.formItems.get(i)).typeName;
				String value = activity.loadPref(key);
				String label = ((GroupInfo) activity.formItems.get(i)).title;
				LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(
						R.layout.form_edittext, null);
				TextView labelView = (TextView) linearLayout.findViewById(R.id.tv_edittext);
				labelView.setTextSize(18);
				labelView.setText(label);
				EditText editText = (EditText) linearLayout.findViewById(R.id.et_edittext);
				// The stored value is used both as the hint and, below, as the initial text.
				editText.setHint(value);
				editText.getText().toString();
				linearLayout.setTag(editText);
				if (activity.itemLayoutParams != null) {
					linearLayout.setLayoutParams(activity.itemLayoutParams);
				}
				activity.formLayout.addView(linearLayout);
				EditText tagEditText = (EditText) linearLayout.getTag();
				tagEditText.setText(value);
				// formValues is seeded with the stored text, so a field restored from preferences
				// already counts as filled.
				activity.formValues.put(key, tagEditText.getText().toString());
				// Only the field keyed "phone" gets the phone keypad.
				if (key.equals("phone")) {
					tagEditText.setInputType(InputType.TYPE_CLASS_PHONE);
				}
				String watchKey = ((GroupInfo) activity.formItems.get(i)).typeName;
				tagEditText.addTextChangedListener(new FieldTextWatcher(activity, watchKey, tagEditText));
			}
			//多行文本框
			if (((GroupInfo) activity.formItems.get(i)).type.equals("j")) {
				String value = activity.loadPref(((GroupInfo) activity.formItems.get(i)).typeName);
				String label = ((GroupInfo) activity.formItems.get(i)).title;
				LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(
						R.layout.form_edittext_multi, null);
				TextView labelView = (TextView) linearLayout.findViewById(R.id.tv_edittext);
				labelView.setTextSize(18);
				labelView.setText(label);
				EditText editText = (EditText) linearLayout.findViewById(R.id.et_edittext);
				editText.setHint(value);
				editText.getText().toString();
				linearLayout.setTag(editText);
				if (activity.itemLayoutParams != null) {
					linearLayout.setLayoutParams(activity.itemLayoutParams);
				}
				activity.formLayout.addView(linearLayout);
				EditText tagEditText = (EditText) linearLayout.getTag();
				tagEditText.setText(value);
				// A product name passed in the intent replaces the stored text of every multi-line
				// field.
				if (activity.productName != null && !activity.productName.equals("")) {
					tagEditText.setText(activity.productName);
				}
				String key = ((GroupInfo) activity.formItems.get(i)).typeName;
				activity.formValues.put(key, tagEditText.getText().toString());
				tagEditText.addTextChangedListener(new AppointmentTextWatcher(activity, key, tagEditText));
			}
			//单选按钮组
			if (((GroupInfo) activity.formItems.get(i)).type.equals("c")) {
				String label = ((GroupInfo) activity.formItems.get(i)).title;
				List options = ((GroupInfo) activity.formItems.get(i)).raidoLabels;
				String key = ((GroupInfo) activity.formItems.get(i)).typeName;
				String value = activity.loadPref(key);
				LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater().inflate(
						R.layout.form_radiogroup, null);
				TextView labelView = (TextView) linearLayout.findViewById(R.id.tv_edittext);
				labelView.setTextSize(18);
				labelView.setText(label);
				RadioGroup radioGroup = (RadioGroup) linearLayout.findViewById(R.id.my_radiogroup);
				radioGroup.setOrientation(LinearLayout.HORIZONTAL);
				for (int j = 0; j < options.size(); j++) {
					RadioButton radioButton = new RadioButton(activity.getApplicationContext());
					radioButton.setText(((String) options.get(j)).toString());
					// Only an option equal to the stored value is checked and recorded. With no
					// match, the key stays absent from formValues until the user picks one.
					if (value != null && value.equals(((String) options.get(j)).toString())) {
						activity.formValues.put(key, value);
						radioButton.setChecked(true);
					}
					radioButton.setButtonDrawable(activity.getResources().getDrawable(R.drawable.radio_button_selector));
					// The id combines item and option index: item 2, option 3 gives 203.
					radioButton.setId(i * 100 + j);
					radioButton.setTextColor(Color.GRAY);
					RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
							RadioGroup.LayoutParams.WRAP_CONTENT,
							RadioGroup.LayoutParams.WRAP_CONTENT);
					params.leftMargin = 8;
					radioButton.setLayoutParams(params);
					radioGroup.addView(radioButton);
				}
				linearLayout.setTag(radioGroup);
				if (activity.itemLayoutParams != null) {
					linearLayout.setLayoutParams(activity.itemLayoutParams);
				}
				activity.formLayout.addView(linearLayout);
				RadioGroup tagRadioGroup = (RadioGroup) linearLayout.getTag();
				String checkedKey = ((GroupInfo) activity.formItems.get(i)).typeName;
				tagRadioGroup.setOnCheckedChangeListener(new AppointmentCheckedListener(activity, checkedKey));
			}
			//点击选择的文本项
			if (((GroupInfo) activity.formItems.get(i)).type.equals("i")) {
				String key = ((GroupInfo) activity.formItems.get(i)).typeName;
				String value = activity.loadPref(key);
				View view = activity.buildTextRow(((GroupInfo) activity.formItems.get(i)).title, key, 1);
				if (activity.itemLayoutParams != null) {
					view.setLayoutParams(activity.itemLayoutParams);
				}
				activity.formLayout.addView(view);
				// A tap-to-pick row is recorded even when the stored value is empty. In that case
				// submitData still finds it incomplete.
				activity.formValues.put(key, value);
				((TextView) view.getTag()).setText(value);
			}
			//下拉列表
			if (((GroupInfo) activity.formItems.get(i)).type.equals("b")) {
				activity.currentKey = ((GroupInfo) activity.formItems.get(i)).typeName;
				View view = activity.buildSpinnerRow(((GroupInfo) activity.formItems.get(i)).title,
						((GroupInfo) activity.formItems.get(i)).productList, activity.currentKey);
				if (activity.itemLayoutParams != null) {
					view.setLayoutParams(activity.itemLayoutParams);
				}
				activity.formLayout.addView(view);
				Spinner tagSpinner = (Spinner) view.getTag();
				List products = ((GroupInfo) activity.formItems.get(i)).productList;
				// The listener receives the product list so a selected position can be mapped back
				// to its ProductInfo.
				tagSpinner.setOnItemSelectedListener(new ProductSpinnerListener(activity, products));
			}
			//门店选择
			if (((GroupInfo) activity.formItems.get(i)).type.equals("k")) {
				String shopKey = ((GroupInfo) activity.formItems.get(i)).typeName;
				activity.loadPref(activity.shopNameKey);
				View view = activity.buildTextRow(((GroupInfo) activity.formItems.get(i)).title, shopKey, 2);
				if (activity.itemLayoutParams != null) {
					view.setLayoutParams(activity.itemLayoutParams);
				}
				activity.formLayout.addView(view);
				view.getTag();
				// Regions win over shops. The chosen list feeds showAreaDialog or the shop list
				// respectively.
				if (((GroupInfo) activity.formItems.get(i)).regionInfos != null
						&& ((GroupInfo) activity.formItems.get(i)).regionInfos.size() > 0) {
					activity.areaList = ((GroupInfo) activity.formItems.get(i)).regionInfos;
				} else if (((GroupInfo) activity.formItems.get(i)).shopInfos != null
						&& ((GroupInfo) activity.formItems.get(i)).shopInfos.size() > 0) {
					activity.shopList = ((GroupInfo) activity.formItems.get(i)).shopInfos;
				}
				// When the page was opened for a specific product, the shop key is preset to "0"
				// so that field passes the completeness check.
				if (activity.productId != 0) {
					activity.formValues.put(shopKey, "0");
				}
			}
		}
	}

	/**
	 * Leaves formItems null, and both buildForm and submitData iterate over it.
	 */
	static void clearFormItems(AppointmentActivity activity) {
		activity.formItems = null;
	}

	/**
	 * 保存表单项的输入值
	 */
	public final void saveAllValues() {
		for (Iterator it = formValues.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			
			 String key=String.valueOf(entry.getKey());  
			 String value=String.valueOf(entry.getValue());				
			 
			//把表单自字段的值保存在手机本地
			SharedPreferences.Editor editor = prefs.edit(); 
			editor.putString(key, value);  
			editor.commit();
		}
	}

	public final void showMessageDialog(String messageString, String titleString,
			Boolean isFinished) {  
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this); 
		alertDialog.setMessage(messageString);
		alertDialog.setTitle("提示消息：");
		
		// The dismiss listener receives isFinished, which every call in this class passes as
		// false.
		alertDialog.setPositiveButton(titleString, new AppointmentDismissListener(this, isFinished));
		AlertDialog alertDialogl = alertDialog.create();
		alertDialogl.show();
	}

	/**
	 * 提示网络或服务器错误
	 */
	final void reportNetworkException() {
		Toast.makeText(this, R.string.myorder_net_server_error, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 返回
	 */

	public void finish(View view) {		
		finish();
	}

	public void goHome(View view) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		String titleNameString;
		super.onCreate(savedInstanceState);

		rootLayout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.appointment, null);
		setContentView(rootLayout);
		  
		Intent tempIntent = getIntent();
		category = tempIntent.getStringExtra("cate");
		productId = tempIntent.getIntExtra("productid", 0);
		productName = tempIntent.getStringExtra("productname");
		
		// Industry types 2 through 7 override the intent's category with "0", so they always use
		// the doctor preferences file.
		industryType = UserType.getIndustryType(DHotelApplication.getAppContext());	//得到用户的 行业类型
		
		if(industryType == 3 || industryType == 2  || industryType == 4 
				|| industryType == 5 || industryType == 6 || industryType == 7 ){
			category = "0";
		}

		gohomeButton = (Button) findViewById(R.id.gohome_btn);
		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setVisibility(View.GONE);//表单隐藏提交按钮

		loadingLayout = (LinearLayout) findViewById(R.id.theme_loading_layout);

		// These shared parameters give every form row full width and a 25 px bottom gap. buildForm
		// applies them only when they are non-null.
		itemLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.bottomMargin = 25;

		// With any other category, prefs stays null and loadPref returns "" for every key.
		if (category!=null && category.equals("1")) {
			prefs = getSharedPreferences(maintainPrefsName, Context.MODE_PRIVATE);
		} else if(category != null && category.equals("3")){
			prefs = getSharedPreferences(testDrivePrefsName, Context.MODE_PRIVATE);
		}else if(category != null && category.equals("0")){
			prefs = getSharedPreferences(doctorPrefsName, Context.MODE_PRIVATE);
		}
		
		formLayout = (LinearLayout) findViewById(R.id.ll_appointment);

		titleNameString = getIntent().getStringExtra("titlename");

		((TextView) rootLayout.findViewById(R.id.title_name))
				.setText(titleNameString);

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// screenWidth is read here because showTimeDialog sizes the wheel text from it.
		screenWidth = displayMetrics.widthPixels;

		if (Boolean.valueOf(getIntent().getBooleanExtra("goneBackBtn", false))) {
			gohomeButton.setVisibility(View.GONE);
		}

		try {
			Message message = new Message();
			message.what = 0;
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("industrytype", industryType+"");
			params.put("reservetype", category);
			// The form is fetched by industry type and category. The callback receives a message
			// whose what is 0.
			ApiClient.sendRequest(this, "showreserve", params,
					new ReserveInfoCallback(this, message));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 当点击提交按钮，触发表单的输入值检查
	 * @param view
	 */
	public void submitData(View view) {
	    // memoTooLong starts true and is cleared only by a filled memo of at most 100 characters.
	    // validPhoneNumber starts false, so submission needs a filled, valid "phone" field.
	    Boolean isOk = true, validPhoneNumber = false, memoTooLong = true, isMemo = false, isValidReserveTime = true;
		
		for (int j = 0; j < formItems.size(); j++) {
			String value = (String) formValues
					.get(((GroupInfo) formItems.get(j)).typeName);
			// A missing or empty value for any item makes the whole form incomplete, and the
			// specific checks below are skipped for that item.
			if (value != null && !value.equals("")) {
				if(((GroupInfo) formItems.get(j)).typeName.equals("phone")){
					validPhoneNumber = Utils.isValidPhoneNumber((String)formValues.get("phone"));
				}
				
				if(((GroupInfo) formItems.get(j)).typeName.equals("memo")){
					isMemo = true;
					String memo = (String) formValues.get("memo");
					// A memo of 100 characters passes, while one of 101 keeps memoTooLong true.
					if( memo.length() < 101){
						memoTooLong = false;
					}
				}
				
				/*预约时间不能比现在时间早*/
				if(((GroupInfo) formItems.get(j)).typeName.equals("reservetime")){
					//预约时间日期转换为long型
					Long reserveTime = Utils.parseDateToMillis( (String) formValues.get("reservetime") );
				
				    //当前时间毫秒值
				    Long now = System.currentTimeMillis();
					
					// A reservation time earlier than the current moment blocks submission,
					// whatever the other fields hold.
					if(reserveTime < now  ){
						isValidReserveTime = false; 
					}
				}
			} else {
				isOk = false;
			}
		}
		
		// Checks apply in order: reservation time first, then memo length (only when a memo was
		// filled), then phone format, then completeness. Each failure shows its own message
		// dialog.
		if (isValidReserveTime){				
			if(isMemo){ //有填写留言信息				
				if(isOk && validPhoneNumber && !memoTooLong ){//必填都已填写，且联系电话格式正确，留言字数也符合
					submitReservation();
				}else{
					if(memoTooLong && isMemo){ //留言字数超过100个字
						showMessageDialog(
								getResources().getString(R.string.appa_completion_memo),
								getResources().getString(R.string.appa_confirm), false);
					}else if(isOk && !validPhoneNumber){//电话格式不正确
						showMessageDialog(
								getResources().getString(R.string.appa_please_right_num),
								getResources().getString(R.string.appa_confirm), false);
					}else{
						showMessageDialog( getResources().getString(R.string.appa_completion),
								getResources().getString(R.string.appa_confirm), false);
					}
				}								
			}else{
				if(isOk == true ){
					if( validPhoneNumber == true){
						submitReservation();						
					}else{
						showMessageDialog( getResources().getString(R.string.appa_please_right_num),
								getResources().getString(R.string.appa_confirm), false);
					}					
				}else{
					showMessageDialog( getResources().getString(R.string.appa_completion),
							getResources().getString(R.string.appa_confirm), false);
				}						
			}			
		}else{
			showMessageDialog( getResources().getString(R.string.appa_please_right_time),
					getResources().getString(R.string.appa_confirm), false);
		}		
	}
	
}
