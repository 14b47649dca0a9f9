/*
 * Lays out the boutique's products three per list row. Slot 0 holds the recommended product from
 * cachedItems at the row's position, and slots 1 and 2 hold two regular items per row. getCount is
 * the combined count divided by three, rounded up, and slots without a product are made invisible.
 * Rows are recycled through ProductGridViewHolder. The constructor narrows the activity's
 * screenWidth and builds two half-width layout params that swap the featured text and image sides
 * on alternate rows.
 */
package com.weldelio.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;
import com.weldelio.model.ProductInfo;
import com.weldelio.util.Utils;

import java.util.ArrayList;
import java.util.List;

final class ProductGridAdapter extends BaseAdapter {
    final ProductBoutiqueActivity activity;
    List pendingItems;
    List pendingRows;
    private RelativeLayout.LayoutParams rightParams;
    private RelativeLayout.LayoutParams leftParams;

    public ProductGridAdapter(ProductBoutiqueActivity boutiqueActivity) {
        this.pendingItems = new ArrayList();
        this.pendingRows = new ArrayList();
        this.activity = boutiqueActivity;
        // Writes the reduced width back to the activity. For example, if the width is 1080 and
        // Utils.dpToPx returns 120 for 40 dp, screenWidth becomes 960 and each half is 480.
        activity.screenWidth = (this.activity.screenWidth - Utils.dpToPx(boutiqueActivity, 40.0F));
        // Right params take half the reduced width, sit at the parent's right edge and are
        // centred; leftParams below mirror them on the left.
        this.rightParams = new RelativeLayout.LayoutParams(this.activity.screenWidth / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        this.rightParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.leftParams = new RelativeLayout.LayoutParams(this.activity.screenWidth / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        this.leftParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    }

    @Override
    public final int getCount() {
        // Divides by 3.0F so the result rounds up: 4 items plus 2 cached gives 2 rows, and 4 plus
        // 3 gives ceil(2.33) = 3.
        return (int) Math.ceil((this.activity.items.size() + this.activity.cachedItems.size()) / 3.0F);
    }

    @Override
    public final Object getItem(int position) {
        // A row combines up to three products, so no single object is returned for a position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ProductGridViewHolder holder;

        if (view == null) {
            holder = new ProductGridViewHolder(this);
            view = View.inflate(this.activity, R.layout.product_item, null);

            ViewGroup viewGroup = (ViewGroup) view;
            holder.images = new SmartImageView[3];
            holder.titles = new TextView[3];
            // Slot 0 also captures the description and the two layouts whose sides alternate; all
            // three images are stretched with FIT_XY.
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    holder.images[0] = (SmartImageView) viewGroup.findViewById(R.id.bimage);
                    holder.titles[0] = (TextView) viewGroup.findViewById(R.id.btxt);
                    holder.description = (TextView) viewGroup.findViewById(R.id.bdes);
                    holder.textLayout = (LinearLayout) viewGroup.findViewById(R.id.txtLayout);
                    holder.imageLayout = (LinearLayout) viewGroup.findViewById(R.id.imgLayout);
                } else if (i == 1) {
                    holder.images[1] = (SmartImageView) viewGroup.findViewById(R.id.simage);
                    holder.titles[1] = (TextView) viewGroup.findViewById(R.id.stxt);
                } else {
                    holder.images[2] = (SmartImageView) viewGroup.findViewById(R.id.simage1);
                    holder.titles[2] = (TextView) viewGroup.findViewById(R.id.stxt1);
                }
                holder.images[i].setScaleType(ImageView.ScaleType.FIT_XY);
            }
            view.setTag(holder);
        } else {
            holder = (ProductGridViewHolder) view.getTag();
        }
        // each row: one recommended product followed by two regular ones
        List<ProductInfo> row = this.activity.items.subList(Math.min(position * 2, this.activity.items.size()),
                Math.min((position + 1) * 2, this.activity.items.size()));

        // Slots 1 and 2 take items 2p and 2p+1 for row p, with sublist bounds capped at the list
        // size. With 5 items, row 2 gets only item 4, so slot 2 is hidden.
        for (int i = 0; i < 3; i++) {
            // Slot 0 reads cachedItems at the row position when one exists; slots 1 and 2 read the
            // sublist at index i - 1.
            ProductInfo product = i != 0 ? (i - 1 < row.size() ? row.get(i - 1) : null)
                    : (position < this.activity.cachedItems.size() ? (ProductInfo) this.activity.cachedItems.get(position) : null);
            if (product == null) {
                // INVISIBLE rather than GONE keeps an empty slot's space, so the row layout does
                // not shift.
                holder.images[i].setVisibility(View.INVISIBLE);
                holder.titles[i].setVisibility(View.INVISIBLE);
                continue;
            }
            holder.images[i].setVisibility(View.VISIBLE);
            holder.titles[i].setVisibility(View.VISIBLE);

            if (i == 0) {
                // Even rows (0, 2, ...) put the image on the left and the text on the right; odd
                // rows swap them.
                if (position % 2 == 0) {
                    holder.textLayout.setLayoutParams(rightParams);
                    holder.imageLayout.setLayoutParams(leftParams);
                } else {
                    holder.textLayout.setLayoutParams(leftParams);
                    holder.imageLayout.setLayoutParams(rightParams);
                }

                // The description is shown, rendered from HTML, only when productSpec has
                // non-blank text; otherwise it is removed from the layout.
                if (product.productSpec.trim() != null
                        && !"".equals(product.productSpec.trim())) {
                    holder.description.setVisibility(View.VISIBLE);
                    holder.description
                            .setText(Html.fromHtml(product.productSpec));
                } else {
                    holder.description.setVisibility(View.GONE);
                }
            }
            holder.images[i].loadImage(new ImageUrl(product.showPic),
                    Integer.valueOf(R.drawable.def_icon));

            holder.titles[i].setText(product.productName);
            // A new listener is set on every bind, so a recycled view opens the product it
            // currently shows.
            holder.images[i].setOnClickListener(new ProductClickListener(this, product));
        }
        return view;
    }
}
