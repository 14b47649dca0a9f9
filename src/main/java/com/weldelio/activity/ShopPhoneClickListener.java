/*
 * Dials the shop's telephone number through Utils.dialPhone when the phone text is tapped.
 */
package com.weldelio.activity;

import android.view.View;

import com.weldelio.model.ShopDetail;
import com.weldelio.util.Utils;

final class ShopPhoneClickListener implements android.view.View.OnClickListener {
    
    ShopPhoneClickListener(ShopListAdapter parent, ShopDetail info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // Hyphens are stripped before dialing, so "0571-8888888" becomes "05718888888".
        String tel = info.getTelephone().replace("-", "");
        Utils.dialPhone(parent.shopActivity.context, tel, Utils.levelOne);
    }

    private final ShopDetail info;
    private final ShopListAdapter parent;
}
