package com.walletconnect;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.dapp.Dapp;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One dapp of the search history: icon, name and address; the row opens it, the delete button
 * removes it (both through the history listener).
 */
@EViewGroup(R.layout.item_dapp_search_history)
public class DappHistoryItemView extends FrameLayout {
    @ViewById(R.id.iv_icon)
    public ImageView iconImage;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_url_link)
    public TextView urlText;

    public Dapp dapp;
    public DappHistoryAdapter.Listener listener;

    public DappHistoryItemView(Context context) {
        super(context);
    }

    public void bind(Dapp dapp, DappHistoryAdapter.Listener listener) {
        this.dapp = dapp;
        this.listener = listener;
        titleText.setText(dapp.getName());
        urlText.setText(dapp.getUrl());
        if (!TextUtils.isEmpty(dapp.getIconUrl())) {
            ImageLoader.load(getContext(), dapp.getIconUrl(), null, iconImage);
        } else {
            iconImage.setImageDrawable(null);
        }
    }

    @Click(R.id.tv_delete)
    public void onDeleteClick() {
        if (listener != null && dapp != null) {
            listener.onDeleteItem(dapp);
        }
    }

    @Click(R.id.rl_content)
    public void onContentClick() {
        if (listener != null && dapp != null) {
            listener.onItemClick(dapp);
        }
    }
}
