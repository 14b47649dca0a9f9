/*
 * Grid adapter for MenuForScenicActivity that lays out menu items three to a row, over
 * menuRowCount rows. Row n shows menuList items 3n, 3n+1 and 3n+2, and cells past the end of the
 * list hide their icon and title. Even and odd rows use different layouts and put the double-width
 * cell at opposite ends, giving a staggered pattern. Each cell gets its own listener class, built
 * with this adapter, the row position and a shared Intent.
 */
package com.weldelio.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldelio.hzzc6.R;
import com.weldelio.image.ImageUrl;
import com.weldelio.image.SmartImageView;

final class MenuForScenicGridAdapter extends BaseAdapter {
    MenuForScenicGridAdapter(MenuForScenicActivity activity) {
        super();
        this.activity = activity;
    }

    public final int getCount() {
        // The row count is kept by the activity, not derived from menuList. Any extra row beyond
        // ceil(size / 3) shows only hidden cells.
        return this.activity.menuRowCount;
    }

    public final Object getItem(int arg0) {
        // Items are identified only by their row position.
        return Integer.valueOf(arg0);
    }

    public final long getItemId(int arg0) {
        return (long) arg0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
       
        // lp1 and lp2 are single-width, while lp3 and lp4 are double-width. lp1 and lp4 add
        // padding on the right, so the first two cells of a row are spaced and the last sits
        // flush.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
        		this.activity.itemWidth, this.activity.itemHeight);
        lp1.setMargins(0, 0, this.activity.padding, 0);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
        		this.activity.itemWidth, this.activity.itemHeight);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
        		this.activity.doubleItemWidth, this.activity.itemHeight);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
        		this.activity.doubleItemWidth, this.activity.itemHeight);
        // With itemWidth 100 and padding 10, an even row spans 100 + 10 + 100 + 10 +
        // doubleItemWidth.
        lp4.setMargins(0, 0, this.activity.padding, 0);
        View itemView;
        // One Intent instance is shared by the row's three listeners.
        Intent intent = new Intent();
        SmartImageView siv1;
        TextView tv1;
        RelativeLayout rl1;
        SmartImageView siv2;
        TextView tv2;
        RelativeLayout rl2;
        SmartImageView siv3;
        TextView tv3;
        RelativeLayout rl3;
        Integer defaultIcon;
        // Even rows use layout a (single, single, double). Odd rows use layout b (double, single,
        // single).
        if (position % 2 == 0) {
            itemView = this.activity.getLayoutInflater().inflate(R.layout.menu_for_scenic_item_a, null);
            defaultIcon=R.drawable.def_icon;
            siv1=((SmartImageView)itemView.findViewById(R.id.mfsi_siv_a));
            tv1=((TextView)itemView.findViewById(R.id.mfsi_tv_a));
            rl1=((RelativeLayout)itemView.findViewById(R.id.mfsi_rl_a));
            // For example, row 2 reads items 6, 7 and 8. With 7 items, only the first cell is
            // filled and the other two are hidden.
            if (this.activity.menuList.size() > position * 3) {
                siv1.loadImage(new ImageUrl(
                		this.activity.menuList.get(position * 3)
                                .getIconUrl()), 
                                defaultIcon );
                tv1.setText(this.activity.menuList.get(position * 3).getTitle());
            } else {
                // Only the icon and title are hidden. The cell keeps its size and its click
                // listener.
                siv1.setVisibility(View.INVISIBLE);
                tv1.setVisibility(View.INVISIBLE);
            }
            siv2=((SmartImageView)itemView.findViewById(R.id.mfsi_siv_b));
            tv2=((TextView)itemView.findViewById(R.id.mfsi_tv_b));
            rl2=((RelativeLayout)itemView.findViewById(R.id.mfsi_rl_b));
            if (this.activity.menuList.size() > position * 3 + 1) {
                siv2.loadImage(
                		new ImageUrl(this.activity.menuList.get(
                                position * 3 + 1).getIconUrl()), defaultIcon);
                tv2.setText(this.activity.menuList.get(position * 3 + 1).getTitle());
            } else {
                siv2.setVisibility(View.INVISIBLE);
                tv2.setVisibility(View.INVISIBLE);
            }
            siv3=((SmartImageView)itemView.findViewById(R.id.mfsi_siv_c));
            tv3=((TextView)itemView.findViewById(R.id.mfsi_tv_c));
            rl3=((RelativeLayout)itemView.findViewById(R.id.mfsi_rl_c));
            if (this.activity.menuList.size() > position * 3 + 2) {
            	 siv3.loadImage(
                     new ImageUrl(this.activity.menuList.get(
                             position * 3 + 2).getIconUrl()), defaultIcon);
                tv3.setText(this.activity.menuList.get(position * 3 + 2).getTitle());
            } else {
            	 siv3.setVisibility(View.INVISIBLE);
            	 tv3.setVisibility(View.INVISIBLE);
            }
            
            // Sizes are set on the cell containers, so a hidden cell still holds its width in the
            // row.
            rl1.setLayoutParams(lp1);
            // The listener class chosen encodes which cell was tapped. The row position and shared
            // intent travel with it.
            rl1.setOnClickListener(new MenuGridEvenRowCellOneListener(this, position, intent));
            rl2.setLayoutParams(lp1);
            rl2.setOnClickListener(new MenuGridEvenRowCellTwoListener(this, position, intent));
            rl3.setLayoutParams(lp3);
            rl3.setOnClickListener(new MenuGridEvenRowCellThreeListener(this, position, intent));
        } else {

            // Layout b has its own view ids, so every lookup in this branch differs from the even
            // branch.
            itemView = this.activity.getLayoutInflater().inflate(R.layout.menu_for_scenic_item_b, null);
            defaultIcon = R.drawable.def_icon;
            siv1 = ((SmartImageView) itemView.findViewById(R.id.mfsi_siv_1));
            tv1 = ((TextView) itemView.findViewById(R.id.mfsi_tv_1));
            rl1 = ((RelativeLayout) itemView.findViewById(R.id.mfsi_rl_1));
            // Uses the same indexing as even rows, so row 3 covers items 9, 10 and 11.
            if (this.activity.menuList.size() > position * 3) {
                siv1.loadImage(new ImageUrl(
                		this.activity.menuList.get(position * 3)
                                .getIconUrl()),defaultIcon);
                tv1.setText(this.activity.menuList.get(position * 3).getTitle());
            } else {
                siv1.setVisibility(View.INVISIBLE);
                tv1.setVisibility(View.INVISIBLE);
            }
            siv2 = ((SmartImageView) itemView.findViewById(R.id.mfsi_siv_2));
            tv2 = ((TextView) itemView.findViewById(R.id.mfsi_tv_2));
            rl2 = ((RelativeLayout) itemView.findViewById(R.id.mfsi_rl_2));
            if (this.activity.menuList.size() > position * 3 + 1) {
                siv2.loadImage(
                		new ImageUrl(this.activity.menuList.get(
                                position * 3 + 1).getIconUrl()), defaultIcon);
                tv2.setText(this.activity.menuList.get(position * 3 + 1).getTitle());
            } else {
                siv2.setVisibility(View.INVISIBLE);
                tv2.setVisibility(View.INVISIBLE);
            }
            siv3 = ((SmartImageView) itemView.findViewById(R.id.mfsi_siv_3));
            tv3 = ((TextView) itemView.findViewById(R.id.mfsi_tv_3));
            rl3 = ((RelativeLayout) itemView.findViewById(R.id.mfsi_rl_3));
            if (this.activity.menuList.size() > position * 3 + 2) {
            	 siv3.loadImage(
                     new ImageUrl(this.activity.menuList.get(
                             position * 3 + 2).getIconUrl()), defaultIcon);
                tv3.setText(this.activity.menuList.get(position * 3 + 2).getTitle());
            } else {
            	 siv3.setVisibility(View.INVISIBLE);
            	 tv3.setVisibility(View.INVISIBLE);
            }
            
            // The wide cell comes first here. From row 0 to row 1, the double-width cell moves
            // from the right end to the left.
            rl1.setLayoutParams(lp4);
            rl1.setOnClickListener(new MenuGridOddRowCellOneListener(this, position, intent));
            rl2.setLayoutParams(lp1);
            rl2.setOnClickListener(new MenuGridOddRowCellTwoListener(this, position, intent));
            rl3.setLayoutParams(lp2);
            rl3.setOnClickListener(new MenuGridOddRowCellThreeListener(this, position, intent));
        }
        return itemView;

    }

    /**
     * The screen whose menuList, menuRowCount and size fields drive this adapter. They are read
     * afresh on every getView call.
     */
    final MenuForScenicActivity activity;
}
