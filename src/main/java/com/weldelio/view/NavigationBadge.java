/*
 * Builds one tab of a tab bar as a RelativeLayout holding an icon and a caption, laid out by the
 * tab-host style stored through UserType. An icon of -1 or an empty caption hides that child view.
 * For tab bar types 1, 3 and 8, the tab at the stored selected position also gets a number badge
 * inflated from a layout. Its text view is published through the static numberText. Any exception
 * is printed, and the tab is left as far as it was built.
 */
package com.weldelio.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldelio.DHotelApplication;
import com.weldelio.hzzc6.R;
import com.weldelio.model.UserType;

public final class NavigationBadge
        extends RelativeLayout {
    /**
     * Static, so each selected tab that is built overwrites it, and it refers to the most recent
     * badge. It stays null until such a tab exists.
     */
    public static TextView numberText;

    public NavigationBadge(Context context, String msg, int icon, int index, int tabBarType) {
        super(context);
        try {
            ImageView imageTab = new ImageView(context);
            TextView textViewTab = new TextView(context);
            // A null caption becomes empty, so setText gets a string and the empty check further
            // down hides the text view.
            if (msg == null) {
                msg = "";
            }
            textViewTab.setText(msg);
            ColorStateList color = context.getResources().getColorStateList(R.color.tab_text);
            textViewTab.setTextColor(color);
            // Wrap-content both ways, and CENTER_IN_PARENT centres the caption in the tab unless a
            // style adds more rules.
            LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            textLayoutParams.topMargin = 1;
            textViewTab.setPadding(0, 0, 0, 4);
            textViewTab.setGravity(Gravity.CENTER);
            textViewTab.setBackgroundColor(Color.TRANSPARENT);
            // The style is read from the application context, not the passed context, while the
            // selected tab below uses the passed context.
            int tabHostStyle = UserType.getTabHostStyle(DHotelApplication.getAppContext());
            switch (tabHostStyle) {
                case 2: //#icon
                    LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    imageTab.setPadding(0, 0, 0, 0);
                    imageTab.setScaleType(ImageView.ScaleType.FIT_XY );
                    imageTab.setImageResource(icon);
                    imageTab.setLayoutParams(imageLayoutParams);

                    textViewTab.setVisibility(View.GONE);
                    break;
                case 3: //#text
                    imageTab.setVisibility(View.GONE);
                    textViewTab.setTextSize(14.0F);
                    break;
                case 1: //#icon_text
                    // Icon-and-text style pins the icon to the top centre and, further down, the
                    // caption to the bottom.
                    LayoutParams iconTextLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    imageTab.setPadding(0, 4, 0, 0);
                    iconTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    iconTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    imageTab.setImageResource(icon);
                    imageTab.setLayoutParams(iconTextLayoutParams);
                    textViewTab.setTextSize(12.0F);
                    textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    break;
                case 4: //#image_bg
                    LayoutParams imageBgLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    imageTab.setPadding(0, 0, 0, 0);
                    imageTab.setScaleType(ImageView.ScaleType.FIT_XY );
                    imageTab.setImageResource(icon);
                    imageTab.setLayoutParams(imageBgLayoutParams);

                    textViewTab.setTextSize(12.0F);
                    break;
                default:
                    // Any unknown style number falls back to the icon-and-text placement, without
                    // pinning the caption to the bottom.
                    LayoutParams defaultLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    imageTab.setPadding(0, 4, 0, 0);
                    defaultLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    defaultLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    imageTab.setImageResource(icon);
                    imageTab.setLayoutParams(defaultLayoutParams);
                    textViewTab.setTextSize(12.0F);
                    break;

            }

            // The caption's layout params are applied only after the switch, because style 1 adds
            // a rule to them.
            textViewTab.setLayoutParams(textLayoutParams);
            // This check runs after the switch, so -1 hides the icon in every style.
            if (icon == -1) {
                imageTab.setVisibility(View.GONE);
            }
            if (!"".equals(msg)) {
            } else {
                textViewTab.setVisibility(View.GONE);
            }
            addView(imageTab);
            addView(textViewTab);
            if ((tabBarType == 1) || (tabBarType == 3) || (tabBarType == 8)) {
                // The stored selection is counted from 1 and index from 0, so a stored 1 matches
                // index 0.
                if ((UserType.getTabHostSelected(context) - 1) == index) {
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // ALIGN_PARENT_RIGHT aligns the badge to the tab's right edge, 4 px in.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    layoutParams.rightMargin = 4;
                    View badgeView = RelativeLayout.inflate(context, R.layout.orderitem, null);
                    numberText = (TextView) badgeView.findViewById(R.id.number);
                    numberText.setTextColor(getResources().getColor(R.color.pop_number_color));
                    badgeView.setLayoutParams(layoutParams);
                    addView(badgeView);
                }
            }
        } catch (Exception e) {
            // An exception stops construction where it happened, so later children, such as the
            // badge, may be missing.
            e.printStackTrace();
        }
    }

}
