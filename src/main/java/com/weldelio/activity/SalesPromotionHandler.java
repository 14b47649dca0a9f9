/*
 * Updates the promotion screen on the UI thread from codes sent by the load callback. Code 22
 * means loading failed or returned unusable data: everything but the no-data text is hidden and a
 * network-failure toast is shown. Code 0 shows the pager with its adapter when the activities list
 * has entries, and otherwise shows the no-data text and toast.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;

final class SalesPromotionHandler extends Handler {
    final SalesPromotionActivity activity;

    SalesPromotionHandler(final SalesPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 22: // 网络连接失败
            activity.loadingLayout.setVisibility(View.GONE);
            activity.listLayout.setVisibility(View.GONE);
            activity.promotionPager.setVisibility(View.GONE);
            activity.noDataText.setText(R.string.load_fail);
            activity.noDataText.setVisibility(View.VISIBLE);
            Toast.makeText(activity.getApplicationContext(), R.string.load_fail_net, Toast.LENGTH_LONG).show();
            break;
        case 0:
            activity.loadingLayout.setVisibility(View.GONE);
            // A null list and an empty list both count as no data.
            if (activity.activities != null && activity.activities.size() > 0) {
                // 有数据
                activity.listLayout.setVisibility(View.VISIBLE);
                activity.promotionPager.setVisibility(View.VISIBLE);
                activity.noDataText.setVisibility(View.GONE);
                // The adapter is attached and then notified so the pager picks up entries loaded
                // after the adapter was created.
                activity.promotionPager.setAdapter(activity.pagerAdapter);
                activity.pagerAdapter.notifyDataSetChanged();
                activity.listLayout.setVisibility(View.VISIBLE);
                // The first entry's id becomes current, so a tap before any page change opens the
                // right detail.
                activity.currentActivityId = activity.activities.get(0).getActivityId();
                final String beginTime = activity.activities.get(0).getBeginTime();
                String[] beginTimeParts = null;
                beginTimeParts = beginTime.split(" ");
                activity.pagerTitle.setText(activity.activities.get(0).getSubject());
                Toast.makeText(activity.getApplicationContext(), R.string.detail_info, Toast.LENGTH_LONG).show();
            } else {
                activity.listLayout.setVisibility(View.GONE);
                activity.noDataText.setText(R.string.cfg_nodata);
                activity.noDataText.setVisibility(View.VISIBLE);
                Toast.makeText(activity.getApplicationContext(), R.string.cfg_nodata, Toast.LENGTH_LONG).show();
            }
            break;
        }
    }
}
