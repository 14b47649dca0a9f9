/*
 * Click handler for a menu entry that opens ViewFeedBackActivity with the feedback list title as
 * "titlename", then hides the given Panel.
 */
package com.weldelio.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldelio.activity.Panel;
import com.weldelio.activity.ViewFeedBackActivity;
import com.weldelio.hzzc6.R;

final class FeedClickListener implements OnClickListener {
    private final Context context;
    private final Panel panel;

    /**
     * The same context builds the intent, resolves the title and starts the activity; the panel is
     * hidden after each click.
     */
    FeedClickListener(Context context, Panel panel) {
        super();
        this.context = context;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(context, ViewFeedBackActivity.class);
    	intent.putExtra("titlename", context.getString(R.string.feed_list_title));
        context.startActivity(intent);
        
        // 隐藏菜单
        panel.hide();
    }
}
