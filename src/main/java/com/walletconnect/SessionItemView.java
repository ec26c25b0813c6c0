package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.walletconnect.android.Core;
import com.walletconnect.web3.wallet.client.Wallet;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One WalletConnect session row: the DApp's icon, name and URL from the session's metadata.
 */
@EViewGroup(R.layout.list_item_wc_session)
public class SessionItemView extends FrameLayout {

    @ViewById(R.id.iv_session_icon)
    public ImageView iconView;

    @ViewById(R.id.tv_session_name)
    public TextView nameView;

    @ViewById(R.id.tv_session_url)
    public TextView urlView;

    public SessionItemView(Context context) {
        super(context);
    }

    public void bind(Wallet.Model.Session session) {
        Core.Model.AppMetaData metaData = session.getMetaData();
        if (metaData == null) {
            nameView.setText(session.topic);
            urlView.setText("");
            return;
        }
        nameView.setText(metaData.name);
        urlView.setText(metaData.url);
        if (metaData.icons != null && !metaData.icons.isEmpty()) {
            ImageLoader.load(getContext(), metaData.icons.get(0),
                    getResources().getDrawable(R.drawable.icon_wc_default_icon), new CircleCropTransformation(), iconView);
        } else {
            iconView.setImageResource(R.drawable.icon_wc_default_icon);
        }
    }
}
