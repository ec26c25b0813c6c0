/*
 * Shows an empty-state row from the list_item_home_page_empty layout whose only adjustable part is
 * a title line.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_home_page_empty)
public class EmptyHomePageView extends FrameLayout {

    @ViewById(R.id.a)
    public TextView titleView;

    public EmptyHomePageView(Context context) {
        super(context);
    }

    /**
     * titleView is filled in by view injection after inflation; calling this before then fails on
     * a null field.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
