/*
 * Updates MenuFor4SActivity from messages. 17 arrives after the menu request: it shows
 * business_nodata when menuItems is empty, and otherwise shows the item images and the four
 * section layouts. 18 shows a no-network message, 1 shows an SMS error toast, and 2 opens an SMS
 * composer filled with the advertisement's SMS text. MenuCallback sets 17 only after a reply it
 * could parse.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class MenuHandler extends Handler {
    final MenuFor4SActivity activity;

    MenuHandler(final MenuFor4SActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 17: // MSG_LOAD_MENU_SUCCESS
                // Any other queued 17 is removed so a duplicate success is not handled twice.
                activity.handler.removeMessages(17);
                // An empty list hides the loading view, the level menu and all four sections,
                // leaving only the empty text. The return skips the path that makes the sections
                // visible.
                if (activity.menuItems.isEmpty()) {
                    // show tip empty data
                    activity.emptyText.setText(R.string.business_nodata);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.levelMenuLayout.setVisibility(View.GONE);
                    activity.emptyText.setVisibility(View.VISIBLE);
                    activity.baoyangLayout.setVisibility(View.GONE);
                    activity.hujiaLayout.setVisibility(View.GONE);
                    activity.jinpinLayout.setVisibility(View.GONE);
                    activity.shijiaLayout.setVisibility(View.GONE);
                    return;
                }
                final String logstr = "spreadList.size = " + activity.menuItems.size();
                Utils.reset();
                activity.loadingLayout.setVisibility(View.GONE);
                // The item images are filled in before the sections become visible.
                MenuFor4SActivity.showMenuItems(activity);
                activity.baoyangLayout.setVisibility(View.VISIBLE);
                activity.hujiaLayout.setVisibility(View.VISIBLE);
                activity.jinpinLayout.setVisibility(View.VISIBLE);
                activity.shijiaLayout.setVisibility(View.VISIBLE);
                break;
            case 18: // MSG_LOAD_MENU_NONET_ERROR
                // This path hides only the loading view, and the four section layouts keep their
                // earlier visibility.
                activity.handler.removeMessages(18);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.emptyText.setText(R.string.business_nonet);
                activity.emptyText.setVisibility(View.VISIBLE);
                break;

            case 1:
                Toast.makeText(activity.getApplicationContext(),
                        R.string.sms_error, Toast.LENGTH_SHORT).show();
                break;

            case 2:
                // "smsto:" with no number leaves the recipient for the user to choose, and
                // sms_body fills in the text.
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                i.putExtra("sms_body", activity.advertisement.getMessage());
                // When no app handles SENDTO, startActivity throws ActivityNotFoundException,
                // which is caught here and shown as get_SMS_error.
                try {
                    activity.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(activity.getApplicationContext(),
                            R.string.get_SMS_error, Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }
}
