package com.walletconnect;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Progress of an asset collection (one send per source address): which send of how many is
 * running and the amount it moves. Closing it runs the caller's cancel action.
 */
@EFragment(R.layout.dialog_collection_assets)
public class CollectionProgressDialog extends DialogFragment {
    @FragmentArg("index")
    public int index;
    @FragmentArg("max")
    public int max;
    @FragmentArg("amountInfo")
    public String amountInfo;

    @ViewById(R.id.tv_msg)
    public TextView tvMsg;

    public Runnable onClose;

    public CollectionProgressDialog setOnClose(Runnable onClose) {
        this.onClose = onClose;
        return this;
    }

    @AfterViews
    public void initViews() {
        setCancelable(false);
        // The text: the layout has one message line, the arguments give position, count
        // and amount.
        tvMsg.setText(index + "/" + max + (amountInfo == null ? "" : " " + amountInfo));
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        dismissAllowingStateLoss();
        if (onClose != null) {
            onClose.run();
        }
    }
}
