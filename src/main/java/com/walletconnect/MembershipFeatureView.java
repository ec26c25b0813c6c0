package com.walletconnect;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melrofen.R;

/**
 * One membership benefit: its name over its description, greyed out while the benefit is not
 * active for the user.
 */
public class MembershipFeatureView extends LinearLayout {
    public TextView nameText;
    public TextView descriptionText;

    public MembershipFeatureView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameText = new TextView(context);
        nameText.setTypeface(Typeface.DEFAULT_BOLD);
        descriptionText = new TextView(context);
        addView(nameText);
        addView(descriptionText);
    }

    public static MembershipFeatureView build(Context context) {
        return new MembershipFeatureView(context);
    }

    public void setData(String name, String description, boolean active) {
        nameText.setText(name);
        descriptionText.setText(description);
        int color = ContextCompat.getColor(getContext(), active ? R.color.black : R.color.gray);
        nameText.setTextColor(color);
        descriptionText.setTextColor(color);
    }
}
