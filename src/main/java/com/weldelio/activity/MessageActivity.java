/*
 * Shows the list of stored messages. onCreate sets the title, starts loading the messages on a
 * background thread, and calls MessageDao.resetReadState with 4 and 6. It also hides the shared
 * new-message image if one is set. Deletion asks for confirmation through a dialog whose listeners
 * receive this activity. Unread badges are refreshed when the screen is destroyed.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.database.MessageDao;
import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends Activity 
{
	LinearLayout loadingLayout;
	TextView errorMessageView; //当无信息或信息加载失败时提示信息
	ListView messageList; //信息列表
  
	MessageListAdapter messageAdapter; //信息信配器
	List messages = new ArrayList(); //定义信息队列
	
	/**
	 * Starts at -1, which matches no list position.
	 */
	int selectedIndex = -1; //被选中的信息索引
	AlertDialog dialog;
	ProgressDialog progressDialog;
	private String titleName = "";
	private TextView titleView;
	
	private Button goHomeButton;
	Handler handler = new MessageHandler(this);

	/**
	 * Keeps the dialog returned by Utils.showAlertDialog, built with the sure and cancel labels
	 * and with delete and dismiss listeners that both receive this activity.
	 */
	void showConfirmDialog(String message) {
	    this.dialog = Utils.showAlertDialog(this, message, getResources().getString(R.string.sure),
	            getResources().getString(R.string.cancel), new MessageDeleteListener(this), new MessageDismissListener(this));
	}

	/**
	 * Each call starts a new MessageLoadThread, so loading runs off the UI thread and repeated
	 * calls run separate threads.
	 */
	public final void loadMessages() {
	    new MessageLoadThread(this).start();
	}

	  public void goHome(View view)
	  {
	    finish();
	  }


	  protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    Utils.setFirstPageLayout(this, R.layout.message);
	    
	    this.titleName = getIntent().getStringExtra("titlename");
	    this.goHomeButton = ((Button)findViewById(R.id.gohome_btn));
	    this.titleView = ((TextView)findViewById(R.id.title_name));
	    // A missing or empty titlename extra falls back to the R.string.info title.
	    if ((this.titleName == null) || (this.titleName.equals(""))) {
	      this.titleView.setText(R.string.info);
	    } else {
	      this.titleView.setText(this.titleName);
	    }
	    this.errorMessageView = ((TextView)findViewById(R.id.tv_error_message));
	    this.messageList = ((ListView)findViewById(R.id.lv_message));
	    this.loadingLayout = ((LinearLayout)findViewById(R.id.satr_loading_layout));
	    loadMessages();
	    
	    Boolean goneBackBtn = Boolean.valueOf(getIntent().getBooleanExtra("goneBackBtn", false));
	    if(goneBackBtn)
	    {
	      this.goHomeButton.setVisibility(View.GONE);
	    }

	    // Tapping the error or empty message starts a reload through MessageReloadListener.
	    this.errorMessageView.setOnClickListener(new MessageReloadListener(this));
	    
	    MessageDao.resetReadState(4);
	    MessageDao.resetReadState(6);
	    // messageNewImage is a static view held by Utils, so it may be null when no screen has set
	    // it.
	    if (Utils.messageNewImage != null)
	      Utils.messageNewImage.setVisibility(View.GONE);
	  }
	  
	  protected void onDestroy()
	  {
	    super.onDestroy();
	    
	    // Runs after super.onDestroy, so the badge counts take in the read-state reset done in
	    // onCreate.
	    Utils.updateUnreadBadges();
	  }
	}
