/*
 * Updates the boutique product screen from message codes. 0 starts loading page 1 when a network
 * connection exists and otherwise shows the empty view. 1 shows the first page's result or a
 * no-data state. 2 refreshes after a further page and restores the "more" text. 3 handles a failed
 * load. In cases 1 and 2 the footer is removed once regular plus recommended items add up to
 * exactly three times totalCount.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldelio.hzzc6.R;
import com.weldelio.util.Utils;

final class ProductBoutiqueHandler extends Handler {
    final ProductBoutiqueActivity activity;

    ProductBoutiqueHandler(ProductBoutiqueActivity boutiqueActivity) {
        this.activity = boutiqueActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // Any unknown code returns at once; the order of the cases does not matter to the
            // switch.
            default:
                return;

            case 0:
                if (Utils.isNetworkConnected(this.activity)) {
                    this.activity.loadingLayout.setVisibility(View.VISIBLE);
                    this.activity.listView.setVisibility(View.VISIBLE);
                    // The loading layout and list are made visible before the request, so case 1
                    // or 3 can hide the loading layout later.
                    this.activity.loadProducts(1);
                    break;
                }
                this.activity.loadingLayout.setVisibility(View.GONE);
                this.activity.listView.setVisibility(View.GONE);
                this.activity.emptyView.setVisibility(View.VISIBLE);
                break;

            case 1:
                this.activity.loadingLayout.setVisibility(View.GONE);
                if (!this.activity.items.isEmpty()) {
                    // The adapter is attached only once the first page has items.
                    activity.listView.setAdapter(this.activity.adapter);

                    // Equality is required: with totalCount 4, the footer goes when items plus
                    // cachedItems reach exactly 12. Any other sum keeps it.
                    if (this.activity.items.size()
                            + this.activity.cachedItems.size() == this.activity.totalCount
                            * 3) {
                        this.activity.listView
                                .removeFooterView(this.activity.footerView);
                    }
                } else {
                    // Hiding both buttons and showing the nodata text makes the empty view read as
                    // no data rather than a connection problem.
                    this.activity.listView.setEmptyView(this.activity.emptyView);
                    this.activity.refreshButton.setVisibility(View.GONE);
                    this.activity.setNetButton.setVisibility(View.GONE);
                    this.activity.nonetText.setText(R.string.nodata);
                }
                break;

            case 2:
                if (!this.activity.items.isEmpty()) {
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.loadingMoreLayout.setVisibility(View.GONE);
                    this.activity.moreText.setVisibility(View.VISIBLE);
                    // Puts the footer back into its "show more" state after the loading spinner.
                    this.activity.moreText.setText(R.string.show_10);
                    if (this.activity.items.size() + this.activity.cachedItems.size() == this.activity.totalCount * 3)
                        this.activity.listView.removeFooterView(this.activity.footerView);
                }
                break;

            case 3:
                // A failure on page 1 has no list to keep, so only the empty view is shown.
                if (this.activity.page == 1) {
                    this.activity.loadingLayout.setVisibility(View.GONE);
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                    this.activity.listView.setEmptyView(this.activity.emptyView);
                    break;
                }
                this.activity.loadingMoreLayout.setVisibility(View.GONE);
                this.activity.moreText.setVisibility(View.VISIBLE);
                this.activity.moreText.setText(R.string.load_fail);
                // Steps page back by one, so page 3 becomes 2. Page 1 never reaches this line.
                activity.page = (this.activity.page - 1);
                break;
        }
    }
}
