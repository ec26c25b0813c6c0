package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.model.MultSendAddress;
import com.melrofen.model.batchtx.BatchTxProgressListener;
import com.melrofen.model.batchtx.BatchTxsServiceFee;
import com.rey.material.widget.ProgressView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a batch one transaction at a time (TxBatchSender) and shows how far it got. For a
 * collection every listed entry pays toAddress. An error stops the batch and offers a retry of
 * that entry; closing stops it. onSuccess runs once every entry is sent.
 */
@EFragment(R.layout.dialog_mult_send_tx)
public class MultSendTxDialog extends DialogFragment implements BatchTxProgressListener {

    @FragmentArg("coinCode")
    public String coinCode;
    @FragmentArg("tokenId")
    public String tokenId;
    @FragmentArg("contractAddress")
    public String contractAddress;
    @FragmentArg("toAddress")
    public String toAddress;
    @FragmentArg("isCollection")
    public boolean isCollection;
    @FragmentArg("gasprice")
    public String gasPrice;
    @FragmentArg("batchTxsServiceFee")
    public BatchTxsServiceFee batchTxsServiceFee;
    @FragmentArg("displayName")
    public String displayName;
    @FragmentArg("isRpc")
    public boolean isRpc;
    @FragmentArg("host")
    public String host;
    @FragmentArg("chainId")
    public long chainId;

    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_msg)
    public TextView messageView;
    @ViewById(R.id.pb)
    public ProgressView progressView;
    @ViewById(R.id.btn_retry)
    public Button retryButton;
    @ViewById(R.id.iv_success)
    public ImageView successImage;

    public final List<MultSendAddress> addresses = new ArrayList<>();
    public Runnable onSuccess;
    public Runnable onCancel;

    public void setAddresses(List<MultSendAddress> list) {
        addresses.clear();
        addresses.addAll(list);
    }

    public void setOnSuccess(Runnable onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    @AfterViews
    public void afterViews() {
        setCancelable(false);
        titleView.setText(isCollection ? R.string.collection_title : R.string.mult_send_title);
        if (addresses.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        showSending();
        TxBatchSender.getInstance().start4(coinCode, coinCode, addresses, isCollection ? toAddress : null,
                batchTxsServiceFee, this, this, isRpc, host, chainId);
    }

    public void showSending() {
        progressView.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        successImage.setVisibility(View.GONE);
        messageView.setText(R.string.please_wait);
    }

    /** Sends the entry that failed again and goes on from there. */
    @Click(R.id.btn_retry)
    public void retry() {
        showSending();
        TxBatchSender sender = TxBatchSender.getInstance();
        sender.setPaused(false);
        sender.sendNext();
    }

    @Click(R.id.iv_close)
    public void close() {
        TxBatchSender.getInstance().setPaused(true);
        dismissAllowingStateLoss();
        if (onCancel != null) {
            onCancel.run();
        }
    }

    @Override
    public void onProgress(int index, MultSendAddress address) {
        if (messageView != null) {
            messageView.setText(index + "/" + addresses.size());
        }
    }

    @Override
    public void onAddressPrepared(int index, MultSendAddress address) {
        onProgress(index, address);
    }

    @Override
    public void onAddressSent(int index, MultSendAddress address) {
        onProgress(index, address);
    }

    @Override
    public void onError(String message, int index, MultSendAddress address) {
        TxBatchSender.getInstance().setPaused(true);
        if (messageView == null) {
            return;
        }
        progressView.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        messageView.setText((index + 1) + "/" + addresses.size() + "\n" + message);
    }

    @Override
    public void onComplete() {
        if (messageView != null) {
            progressView.setVisibility(View.GONE);
            successImage.setVisibility(View.VISIBLE);
            messageView.setText(isCollection ? R.string.collection_assets_success : R.string.tx_send_success);
        }
        if (onSuccess != null) {
            onSuccess.run();
        }
    }

    @Override
    public void onFinished() {
        onComplete();
    }
}
