/*
 * Retry click handler: it shows the loading layout again, then restarts the corp-info request
 * through loadCorpInfo.
 */
package com.weldelio.activity;

import android.view.View;

final class BusinessRefreshListener
  implements View.OnClickListener
{
  final BusinessActivity activity;

  BusinessRefreshListener(BusinessActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    activity.loadingLayout.setVisibility(View.VISIBLE);
    this.activity.loadCorpInfo();
  }
}
