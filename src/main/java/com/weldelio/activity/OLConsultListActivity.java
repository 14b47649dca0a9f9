/*
 * Lists the user's online consultation threads and opens one in OLConsultDetailActivity when
 * tapped. onCreate sets up the list with a ConsultListAdapter, sets the title from the titlename
 * extra and wires the home and right buttons. Each onResume clears items, shows the spinner and
 * asks ApiClient for page 1 of up to 100 threads, handing the reply to a ConsultListCallback with
 * a Message tagged 1. The right button opens the detail screen with no subjectid extra.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.model.ConsultItem;
import com.weldelio.net.ApiClient;
import com.weldelio.net.DHotelRequestParams;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class OLConsultListActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
    LinearLayout loadingLayout;
    ListView listView;
    TextView emptyView;
    private TextView titleView;
    private Button feedbackButton;
    private Button homeButton;

    private String titleName;

    ConsultListAdapter adapter;
    /**
     * Threads indexed by list position in onItemClick, so their order must match the adapter's
     * rows.
     */
    List items = new ArrayList();
    Handler handler = new ConsultListHandler(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setFirstPageLayout(this, R.layout.view_feedback_list);
        this.loadingLayout =  ((LinearLayout) findViewById(R.id.theme_loading_layout));
        this.listView =  ((ListView) findViewById(R.id.view_feed_back_list));
        this.listView.setOnItemClickListener(this);
        this.emptyView =  ((TextView) findViewById(R.id.view_feed_back_no_text));
        this.emptyView.setOnClickListener(this);
        this.titleView =  ((TextView) findViewById(R.id.title_name));

        this.feedbackButton =  ((Button) findViewById(R.id.right_btn));
        this.feedbackButton.setBackgroundResource(R.drawable.feedback);
        this.feedbackButton.setVisibility(View.VISIBLE);
        this.homeButton =  ((Button) findViewById(R.id.gohome_btn));
        this.feedbackButton.setOnClickListener(this);
        this.homeButton.setOnClickListener(this);

        Intent intent = getIntent();
        this.titleName = intent.getStringExtra("titlename");
        // With no titlename extra, getStringExtra returns null and the title is set to null.
        this.titleView.setText(this.titleName);
        this.adapter = new ConsultListAdapter(this);
        this.listView.setAdapter(this.adapter);

        if (Boolean.valueOf(getIntent().getBooleanExtra("goneBackBtn", false))
                .booleanValue())
            this.homeButton.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.gohome_btn:
                finish();
                break;
            case R.id.right_btn:
                // No subjectid extra is given, so the detail screen's subjectId stays 0 and its
                // submit sends issubject 1.
                startActivity(new Intent(this, OLConsultDetailActivity.class));
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, OLConsultDetailActivity.class);
        // The thread's id is passed as the subjectid extra, which the detail screen reads with
        // getIntExtra and a default of 0.
        intent.putExtra("subjectid", ((ConsultItem) this.items.get(position)).id);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from a thread shows a fresh list: old items are
        // cleared and the spinner stays up until the callback replies.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.items.clear();
        Message msg = new Message();
        msg.what = 1;
        DHotelRequestParams params = new DHotelRequestParams();
        params.put("clientid", Utils.uid);
        params.put("shopid", "0");
        params.put("userid", "0");
        params.put("pageno", "1");
        // Only one page is ever requested, so at most 100 threads are listed; any beyond that are
        // not fetched.
        params.put("pagesize", "100");
        ApiClient.sendRequest(this, "getconsultationlist", params,
                new ConsultListCallback(this, msg));
    }
}
