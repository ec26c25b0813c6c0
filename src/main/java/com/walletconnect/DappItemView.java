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
    /** Set by the bind methods of the DApp list (DappListAdapter); null for a history row. */
    public DappListAdapter.DappListener dappListener;
    /** What a DApp-list row is: 0 a DApp, 1 the add button, 2 the footer. */
    public int listRowKind;

    @Click
    public void onDetailClick() {
        if (dappListener != null) {
            if (listRowKind == 1) {
                dappListener.onAddClick();
            } else if (listRowKind == 2) {
                dappListener.onFooterClick();
            } else if (dapp != null) {
                dappListener.onDappSelected(dapp);
            }
            return;
        }
        if (listener != null && dapp != null) {
            listener.onItemClick(dapp);
        }
    }

    @Click
    public void onActionClick() {
        if (dappListener != null) {
            if (listRowKind == 0 && dapp != null) {
                dappListener.onDappRemoved(dapp);
            }
            return;
        }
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

    /** A DApp of the list: shown as in the history; a tap opens it, the action removes it. */
    public void bindDapp(Dapp dapp, DappListAdapter.DappListener dappListener) {
        bind(dapp, null);
        this.dapp = dapp;
        this.listener = null;
        this.dappListener = dappListener;
        listRowKind = 0;
    }

    /** The row after the DApps: a tap asks to add one. */
    public void bindAddButton(DappListAdapter.DappListener dappListener) {
        bindListRow(dappListener, 1, "+");
    }

    /** The last row: a tap goes on to the footer's page (more DApps). */
    public void bindFooter(DappListAdapter.DappListener dappListener) {
        bindListRow(dappListener, 2, "...");
    }

    public void bindListRow(DappListAdapter.DappListener dappListener, int kind, String text) {
        this.dapp = null;
        this.listener = null;
        this.dappListener = dappListener;
        listRowKind = kind;
        nameView.setText(text);
        badgeView.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.icon_defi_default);
    }
}
