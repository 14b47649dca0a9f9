/*
 * Keeps a position counter label in step with the selected item of the shop's picture list.
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

final class BusinessItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final BusinessActivity activity;

  BusinessItemSelectedListener(BusinessActivity activity)
  {
    this.activity = activity;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // The one-based position and the total are each prefixed with "0", e.g. position 2 of 5
    // pictures shows "03/05". shopInfo must be non-null here.
    activity.selectNumText.setText("0" + (position + 1) + "/0" + activity.shopInfo.getPics().size());
  }

  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
