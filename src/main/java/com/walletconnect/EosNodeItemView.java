/*
 * Binds one RPC node entry into a list row whose child views are injected from the
 * list_item_eos_nodes layout. bindNode sets the subtitle, title, type label and selection check
 * from the node. It then picks the background, padding and divider from the position argument,
 * which carries a drawable resource id rather than an index.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.customrpc.RPC;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_eos_nodes)
public class EosNodeItemView extends LinearLayout {

    @ViewById
    public TextView titleView;
    @ViewById
    public TextView subtitleView;
    @ViewById
    public TextView typeView;
    @ViewById
    public ImageView checkView;
    @ViewById
    public LinearLayout container;
    @ViewById
    public View divider;

    public EosNodeItemView(Context context) {
        super(context);
    }

    /**
     * Each branch sets visibility explicitly, so a reused row does not keep the previous node's
     * visibility state.
     */
    public void bindNode(RPC rpc, String selectedUrl, boolean showTypeView, int position, boolean isShowSelect) {
        // Mainnet nodes always show the Mainnet name resource; other types fall back to their own
        // subtitle, or "--" when it is empty.
        if (rpc.getType() == RPC.Type.Mainnet) {
            subtitleView.setText(RPC.Type.Mainnet.getNameRes());
        } else {
            if (!Utils.isEmpty(rpc.getSubtitle())) {
                subtitleView.setText(rpc.getSubtitle());
            } else {
                subtitleView.setText("--");
            }
        }

        // In select mode the title is hidden; otherwise an empty title falls back to the node URL.
        if (isShowSelect) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            if (!Utils.isEmpty(rpc.getTitle())) {
                titleView.setText(rpc.getTitle());
            } else {
                titleView.setText(rpc.getUrl());
            }
        }

        if (showTypeView) {
            typeView.setText(rpc.getType().getNameRes());
            typeView.setVisibility(VISIBLE);
        } else {
            typeView.setVisibility(GONE);
        }

        // The check appears only when both URLs are non-empty and exactly equal, so an empty
        // selectedUrl hides it on every row.
        if (!Utils.isEmpty(rpc.getUrl()) && !Utils.isEmpty(selectedUrl)) {
            if (rpc.getUrl().equals(selectedUrl)) {
                checkView.setVisibility(VISIBLE);
            } else {
                checkView.setVisibility(GONE);
            }
        } else {
            checkView.setVisibility(GONE);
        }

        // Top and center rows get no bottom padding and show the divider; the plain background
        // gets 15 dp above and 5 dp below. Any unmatched value gets the bottom background with 10
        // dp above and below.
        if (position == R.drawable.icon_home_list_bg_center) {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_center));
            container.setPadding(BrowserUtils.dp(20.0F), BrowserUtils.dp(10.0F), BrowserUtils.dp(20.0F), 0);
        } else if (position == R.drawable.icon_home_list_bg_top) {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_top));
            container.setPadding(BrowserUtils.dp(20.0F), BrowserUtils.dp(20.0F), BrowserUtils.dp(20.0F), 0);
        } else if (position == R.drawable.icon_home_list_bg) {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg));
            container.setPadding(BrowserUtils.dp(20.0F), BrowserUtils.dp(15.0F), BrowserUtils.dp(20.0F), BrowserUtils.dp(5.0F));
        } else {
            container.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_home_list_bg_bottom));
            container.setPadding(BrowserUtils.dp(20.0F), BrowserUtils.dp(10.0F), BrowserUtils.dp(20.0F), BrowserUtils.dp(10.0F));
        }
        if (position == R.drawable.icon_home_list_bg_center || position == R.drawable.icon_home_list_bg_top) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

}
