/*
 * Applies results to MenuForScenicActivity on the handler's thread, dispatching on the message's
 * what code. Code 0 builds the ad carousel from adList and may start the auto-scroll task; codes 1
 * and 4 replace the loading view with the no-network text. Code 2 moves the pager to the shared
 * currentPage, and code 3 sizes and binds the menu grid. Other codes are ignored.
 */
package com.weldelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.AdItem;

import java.util.Iterator;

final class MenuForScenicHandler extends Handler {
    MenuForScenicHandler(MenuForScenicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                AdItem adItem;
                // One full-size, stretched SmartImageView per ad is appended to items in adList
                // order, loaded from the ad's image URL with defaultIcon passed alongside it.
                this.activity.pageControl.setPageCount(activity.adList.size());
                for (Iterator its = this.activity.adList.iterator(); its
                        .hasNext();) {
                    adItem = (AdItem) its.next();
                    SmartImageView siv = new SmartImageView(
                            this.activity.getApplicationContext());
                    siv.loadImage(
                            new ImageUrl(adItem.getImageUrl()),
                            this.activity.defaultIcon);
                    siv.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.FILL_PARENT));
                    siv.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.activity.items.add(siv);
                }
                // The page indicators and the pager are reset to the first ad only when there is
                // at least one ad.
                if (this.activity.adList.size() > 0) {
                    this.activity.pageControl.updateIndicators(0);
                    this.activity.viewPager.setCurrentItem(0);
                }
                this.activity.adPagerAdapter = new AdPagerAdapter(activity);
                this.activity.adPagerAdapter.notifyDataSetChanged();
                this.activity.viewPager
                        .setAdapter(this.activity.adPagerAdapter);
                // Auto-scroll needs at least two ads. The null check stops a second code-0 message
                // from starting another task, and loading must be true before the task runs
                // because the task reads the flag only when it starts.
                if (this.activity.adList.size() > 1) {
                    this.activity.loading = true;
                    if (this.activity.autoScrollTask == null) {
                        this.activity.autoScrollTask = new AdAutoScrollTask(
                                this.activity, (byte) 0);
                        this.activity.autoScrollTask
                                .execute(new String[] {});
                    }
                }
                break;
            case 1:
                this.activity.loadingLayout.setVisibility(View.GONE);
                this.activity.emptyText.setText(R.string.business_nonet);
                this.activity.emptyText.setVisibility(View.VISIBLE);
                break;

            case 2:
                // Code 2 replays currentPage, so a caller must update that field first.
                this.activity.viewPager.setCurrentItem(activity.currentPage);
                break;
            case 3:
                // Rows hold three items, so the row count is the size divided by three and rounded
                // up, with a minimum of one: 0 to 3 items give 1 row, 6 give 2 and 7 give 3.
                if (this.activity.menuList.size() < 4) {
                    this.activity.menuRowCount = 1;
                } else if (this.activity.menuList.size() % 3 == 0) {
                    this.activity.menuRowCount = this.activity.menuList.size()
                            / 3;
                } else if (this.activity.menuList.size() % 3 != 0) {
                    this.activity.menuRowCount = this.activity.menuList.size()
                            / 3 + 1;
                }

                this.activity.menuListView.setAdapter(this.activity.listAdapter);
                this.activity.listAdapter.notifyDataSetChanged();
                this.activity.loadingLayout.setVisibility(View.GONE);
                break;
            case 4:
                this.activity.loadingLayout.setVisibility(View.GONE);
                this.activity.emptyText.setText(R.string.business_nonet);
                this.activity.emptyText.setVisibility(View.VISIBLE);
                break;
        }
    }

    final MenuForScenicActivity activity;
}
