package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/** A titled, horizontal row of DApps with a "more" link. */
@EViewGroup(R.layout.item_dapp_browser_horizontal)
public class ItemDAppBrowserHorizontal extends LinearLayout {

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    @ViewById(R.id.tv_more_dapps)
    public TextView moreDAppsText;

    public OnMoreClickListener moreClickListener;

    public ItemDAppBrowserHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreClickListener = listener;
    }

    // The "more" target is left to the holder of the row (no caller names it here).
    @Click(R.id.tv_more_dapps)
    public void onMoreDAppsClick() {
        if (moreClickListener != null) {
            moreClickListener.onMoreClick();
        }
    }
}
