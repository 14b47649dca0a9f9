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
    public final void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
        String name = activity.currentKey;
        List list = products;
        activity.formValues.put(name, String.valueOf(((ProductInfo)list.get(arg2)).productId));
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }

    private final List products;
    private final AppointmentActivity activity;
    
}
