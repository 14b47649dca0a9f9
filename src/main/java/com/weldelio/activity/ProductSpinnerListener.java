/*
 * Stores the chosen product's id, as a string, in the appointment form's formValues under the
 * activity's currentKey.
 */
package com.weldelio.activity;

import android.view.View;
import android.widget.AdapterView;

import com.weldelio.model.ProductInfo;

import java.util.List;

final class ProductSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

    ProductSpinnerListener(AppointmentActivity parent, List list) {
        this.activity = parent;
        this.products = list;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // position indexes products directly, so this list must be in the same order as the
        // spinner's items; selecting position 2 stores products.get(2).productId.
        activity.formValues.put(activity.currentKey, String.valueOf(((ProductInfo)products.get(position)).productId));
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

    private final List products;
    private final AppointmentActivity activity;
    
}
