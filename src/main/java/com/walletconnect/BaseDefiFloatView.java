package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.dapp.Dapp;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The small floating entry of a DApp left open in the background: its icon and name; a tap on the
 * content reopens it, the close button drops it. What to do in both cases is the owner's, through
 * the listener (no caller of the float view stands in the tree).
 */
@EViewGroup(R.layout.list_item_defi_float_view)
public class BaseDefiFloatView extends FrameLayout {
    public interface OnFloatActionListener {
        void onOpen(Dapp dapp);

        void onClose(Dapp dapp);
    }

    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @ViewById(R.id.iv_close)
    public ImageView closeView;
    @ViewById(R.id.tv_title)
    public TextView titleView;

    public Dapp dapp;
    public OnFloatActionListener listener;

    public BaseDefiFloatView(Context context) {
        super(context);
    }

    public void bind(Dapp dapp, OnFloatActionListener listener) {
        this.dapp = dapp;
        this.listener = listener;
        titleView.setText(dapp.getName());
        ImageLoader.load(getContext(), dapp.getIconUrl(), getResources().getDrawable(R.drawable.icon_defi_default), iconView);
    }

    @Click(R.id.rl_content)
    public void onContentClick() {
        if (listener != null && dapp != null) {
            listener.onOpen(dapp);
        }
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        if (listener != null && dapp != null) {
            listener.onClose(dapp);
        }
    }
}
