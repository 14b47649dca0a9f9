/*
 * Shows one coupon's number, time, price, type and content, all taken from intent extras, and
 * hosts a QR code area. onCreate fills the text views and reads the "getflag" and "isend" flags.
 * onResume attaches layoutListener to the global layout observer of the twocode_ll view and then
 * sets layoutReady; resetLayoutReady clears the flag once the layout has been handled. The layout
 * listener and DetailHandler are both built with this activity passed in.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.android.encode.QRCodeEncoder;
import com.weldelio.hzzc6.R;

/**
 * 优惠券详细，可以获取二维码
 *
 * @Class Name CouponsDetailActivity
 */
public class CouponsDetailActivity extends Activity implements OnClickListener {
    ImageView qrImage;
    TextView noGetText;
    private Button backButton;
    private TextView titleText; // 标题文字
    private TextView idText, timeText, priceText, originalPriceText, contentText;
    private String couponId = "";
    /**
     * Both default to false when the extras are missing.
     */
    Boolean getFlag = false;
    Boolean isEnd = false;
    /**
     * Set to true in onResume after the listener is attached, and cleared by resetLayoutReady.
     */
    boolean layoutReady;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new GlobalLayoutListener(
            this);
    final Handler handler = new DetailHandler(this);

    QRCodeEncoder qrEncoder;

    // 布局已处理，清除标记
    void resetLayoutReady() {
        layoutReady = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gohome_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupons_detail);
        qrImage = (ImageView) findViewById(R.id.my_imageview);
        noGetText = (TextView) findViewById(R.id.coupons_no_get);
        backButton = (Button) findViewById(R.id.gohome_btn);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_name);

        idText = (TextView) findViewById(R.id.my_contents_id);
        timeText = (TextView) findViewById(R.id.coupons_detail_time);
        priceText = (TextView) findViewById(R.id.coupons_detail_price);
        originalPriceText = (TextView) findViewById(R.id.coupons_detail_cprice);
        contentText = (TextView) findViewById(R.id.my_contents_text);

        Intent intent = getIntent();
        getFlag = intent.getBooleanExtra("getflag", false);
        isEnd = intent.getBooleanExtra("isend", false);
        // The numeric extra is stored as text; a missing cid gives 1, so the number view reads
        // "NO.1".
        couponId = intent.getIntExtra("cid", 1) + "";
        String price = intent.getStringExtra("price");
        String time = intent.getStringExtra("time");
        String cType = intent.getStringExtra("ctype");
        String content = intent.getStringExtra("content");

        String titlename = intent.getStringExtra("titlename");
        idText.setText("NO." + couponId);
        timeText.setText(time);
        priceText.setText(price);
        // The ctype extra fills the view whose id is coupons_detail_cprice.
        originalPriceText.setText(cType);
        contentText.setText(content);
        titleText.setText(titlename);

    }

    @Override
    protected void onResume() {
        super.onResume();
        View child = findViewById(R.id.twocode_ll);
        // The listener is attached on every resume, so it fires when the QR area is next laid out;
        // layoutReady is set only after it is attached.
        child.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);
        layoutReady = true;
    }
}
