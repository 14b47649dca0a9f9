/*
 * Applies message codes from the corp-info loading to the activity's views. Code 2 shows the count
 * of other entries, 257 shows the loaded shop or a no-data text, and 258 shows a no-network text.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;

final class BusinessHandler extends Handler
{
  final BusinessActivity activity;

  BusinessHandler(BusinessActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    switch (message.what) {
    case 2:
      // The others label stays hidden when index is 0; otherwise index fills the format
      // placeholder of business_other.
      if (activity.index != 0)
      {
        this.activity.othersText.setText(String.format(this.activity.getResources().getString(R.string.business_other), new Object[] { Integer.valueOf(this.activity.index) }));
        this.activity.othersText.setVisibility(View.VISIBLE);
      }
      break;
    case 257:
      // Drops any still-queued messages with this code before updating the views.
      activity.handler.removeMessages(257);
      activity.loadingLayout.setVisibility(View.GONE);
      if (activity.shopInfo != null)
      {
        activity.emptyView.setVisibility(View.GONE);
        activity.showBusinessInfo();
        break;
      }
      activity.emptyView.setText(R.string.business_nodata);
      activity.emptyView.setVisibility(View.VISIBLE);
      break;
    case 258:
      activity.handler.removeMessages(258);
      activity.emptyView.setText(R.string.business_nonet);
      activity.loadingLayout.setVisibility(View.GONE);
      activity.emptyView.setVisibility(View.VISIBLE);
      break;
    default:
      break;
    }
  }
}
