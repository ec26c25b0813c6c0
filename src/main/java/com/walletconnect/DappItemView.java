package com.walletconnect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.dapp.Dapp;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_defi_mine_history)
public class DappItemView extends FrameLayout {
    @ViewById
    public ImageView iconView;
    @ViewById
    public TextView nameView;
    @ViewById
    public TextView badgeView;
    @ViewById
    public TextView descriptionView;

    public DappItemView(Context context) {
        super(context);
    }

    public DappHistoryAdapter.Listener listener;
    public Dapp dapp;

    /**
     * Both clicks are ignored until a dapp has been bound.
     */
    @Click
    public void onDetailClick() {
        if (listener != null && dapp != null) {
            listener.onItemClick(dapp);
        }
    }

    @Click
    public void onActionClick() {
        if (listener != null && dapp != null) {
            // The row's action removes the dapp from the history.
            listener.onDeleteItem(dapp);
        }
    }

    public void bind(Dapp dapp, DappHistoryAdapter.Listener listener) {
        // A null dapp leaves the previous dapp, listener and views unchanged.
        if (dapp == null) {
            return;
        }

        this.listener = listener;
        this.dapp = dapp;

        nameView.setText(dapp.getName());
        // The badge is always hidden.
        badgeView.setVisibility(View.GONE);
        descriptionView.setText(dapp.getDescription());
        // Visibility follows the text actually set, so a null or empty description hides the view.
        descriptionView.setVisibility(TextUtils.isEmpty(descriptionView.getText()) ? GONE : VISIBLE);

        String imageUrl = dapp.getIconUrl();
        // ETH dapps use their ETH-specific icon. When the chosen URL is null, the default drawable
        // is shown.
        if (dapp.getCoinCode().equals(Coin.ETH.code)) {
            imageUrl = dapp.getEthereumIconUrl();
        }
        if (imageUrl != null) {
            ImageLoader.load(getContext(), imageUrl, getResources().getDrawable(R.drawable.icon_defi_default), iconView);
        } else {
            iconView.setImageResource(R.drawable.icon_defi_default);
        }
    }
}
