/*
 * Click handler for the coupons menu entry: in login mode 1 with no stored user id it opens
 * LoginActivity, marking the request as coming from coupons; in every other case it opens
 * CouponsActivity. Either way the Panel is hidden afterwards.
 */
package com.weldelio.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldelio.activity.CouponsActivity;
import com.weldelio.activity.LoginActivity;
import com.weldelio.activity.LogoActivity;
import com.weldelio.activity.Panel;
import com.weldelio.hzzc6.R;

final class CouponsClickListener implements OnClickListener {
    private final Context context;
    private final Panel panel;

    CouponsClickListener(Context context, Panel panel) {
        super();
        this.context = context;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        int userid = PrefsUtil.getInt("userid");
        // Login is required only when loginMode is 1 and the stored userid is 0; in any other mode
        // the coupons screen opens directly.
        if (LogoActivity.loginMode == 1 && userid == 0) {
            // The extra keys differ by target: isFromCoupons and couponsTitleName for the login
            // screen, titlename for the coupons screen.
            intent.putExtra("isFromCoupons", true);
            intent.putExtra("couponsTitleName",
                    context.getString(R.string.coupons_title));
            intent.setClass(context, LoginActivity.class);
        } else {
            intent.putExtra("titlename",
                    context.getString(R.string.coupons_title));
            intent.setClass(context, CouponsActivity.class);
        }

        context.startActivity(intent);
        
        // 隐藏菜单
        panel.hide();
    }
}
