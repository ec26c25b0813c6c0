package com.walletconnect;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

/**
 * One cell of the me tab's websites grid: the site's name, with a thin divider on its right when
 * another cell follows in the row.
 */
public class WebsiteItemView extends LinearLayout {
    public TextView nameText;
    public View divider;
    public String website;

    public WebsiteItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = BrowserUtils.dp2px(8.0F);
        nameText = new TextView(context);
        nameText.setPadding(padding, padding, padding, padding);
        addView(nameText);
        divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.gray_light));
        addView(divider, new LayoutParams(BrowserUtils.dp2px(1.0F), BrowserUtils.dp2px(12.0F)));
    }

    public void bind(String website, boolean showDivider) {
        this.website = website;
        nameText.setText(website);
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }

    public String getWebsite() {
        return website;
    }
}
