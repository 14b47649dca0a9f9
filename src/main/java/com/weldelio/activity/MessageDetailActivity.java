/*
 * Shows one message: the title and HTML content come from intent extras, and the content is
 * rendered in a WebView that uses the cache before the network. On first creation, everything up
 * to and including the first "*****" marker is dropped from the content. onNewIntent replaces the
 * title and the content, loading the new content as it arrives.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;

public class MessageDetailActivity extends Activity
{
	private WebView contentView;
	private TextView titleNameView;
	private TextView titleView;
	
	public void goHome(View view)
	{
		finish();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.message_detail);
    
	    this.titleView = ((TextView)findViewById(R.id.tv_title_message_detail)); //获取信息标题控件
    
	    // Normal layout, cache before network, and built-in zoom are set before any content is
	    // loaded into the view.
	    this.contentView = ((WebView)findViewById(R.id.wv_content_message_detail)); //获取信息内容控件
	    this.contentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//支持网页排版
	    this.contentView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存模式
	    this.contentView.getSettings().setBuiltInZoomControls(true);//控制缩放
    
	    this.titleNameView = ((TextView)findViewById(R.id.title_name));
    
	    Intent intent = getIntent();
	    String title = intent.getStringExtra("title");
	    // The content extra must be present, because it is searched for the marker right away.
	    String content = intent.getStringExtra("content");
	    String showContent = content;
	    int index;
	    
	    // 正文从 "*****" 标记之后开始
	    if(content.contains("*****"))
	    {
	      // For example, "head*****<p>body</p>" finds the marker at index 4, and substring(9)
	      // leaves "<p>body</p>". Text with no marker is shown whole.
	      index = content.indexOf("*****");
	      showContent = content.substring(index + 5);
	    }
	    
	    // Loads the HTML as a string with a null base URL, so relative links in the content have
	    // no base to resolve against.
	    this.contentView.loadDataWithBaseURL(null, showContent, "text/html", "utf-8", null);
	    this.titleView.setText(title);
	    // The title appears in the header bar, and the in-page title view stays hidden.
	    this.titleView.setVisibility(View.GONE);
	    this.titleNameView.setText(title);
	}
	  
	  protected void onNewIntent(Intent intent)
	  {
	    super.onNewIntent(intent);
	    String title = intent.getStringExtra("title");
	    String content = intent.getStringExtra("content");
	    this.titleView.setText(title);
	    this.contentView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	    this.titleNameView.setText(title);
	  }
	}
