/*
 * Confirmation dialog shown before trading between USDT and a coin: isBuy decides which side shows
 * USDT and which the coin, and amountText is placed in the message. The buttons only record which
 * Runnable to run and then dismiss; the chosen Runnable runs in onDismiss, after the dialog has
 * closed, so a dismissal without a button press runs nothing. The window spans the full display
 * width at its content height over a 50% dim.
 */
package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class PureTradeToExchangeDialog extends BaseLayoutDialogFragment {

    @FragmentArg
    public boolean isBuy;

    @FragmentArg
    public Coin coin;

    @FragmentArg
    public String amountText;

    @ViewById
    public TextView messageView;

    @ViewById
    public TextView leftLabel;

    @ViewById
    public TextView rightLabel;

    @ViewById
    public ImageView leftIcon;

    @ViewById
    public ImageView rightIcon;

    /**
     * onConfirm is set through setOnConfirm; pendingAction holds whichever of onConfirm or
     * onCancelAction the pressed button chose, or null if no button was pressed.
     */
    public Runnable onConfirm;
    public Runnable onCancelAction;
    public Runnable pendingAction;

    public PureTradeToExchangeDialog setOnConfirm(Runnable runnable) {
        onConfirm = runnable;
        return this;
    }

    @Click
    public void onConfirmClick() {
        // The action is deferred to onDismiss so that it runs only after the dialog is gone.
        pendingAction = onConfirm;
        this.dismiss();
    }

    @Click
    public void onCancelClick() {
        pendingAction = onCancelAction;
        this.dismiss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pure_trade_to_exchange;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside closes the dialog only when the fragment is cancelable; such a
        // dismissal leaves pendingAction null.
        dialog.setCanceledOnTouchOutside(this.isCancelable());
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(this.getWindowAnimationStyle());
        // The 0.5 dim amount applies through FLAG_DIM_BEHIND, added just above.
        window.getAttributes().dimAmount = 0.5F;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(this.getLayoutResId(), paramViewGroup, true);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // A null action, either from no button press or an unset Runnable, simply does nothing.
        if (pendingAction != null) {
            pendingAction.run();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Reapplied at start so the window matches the display's full pixel width while keeping
        // its current height.
        this.getDialog().getWindow().setLayout(displayMetrics.widthPixels, this.getDialog().getWindow().getAttributes().height);
    }

    @AfterViews
    public void initViews() {
        // The buy or sell message is chosen by isBuy, and amountText is inserted as its format
        // argument.
        messageView.setText(getString(isBuy ? R.string.pure_trade_to_exchange_buy_alert_msg : R.string.pure_trade_to_exchange_sell_alert_msg, amountText));

        // Buying shows USDT on the left and the coin on the right; selling swaps the two sides.
        if (isBuy) {
            leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_usdtomni_big));
            leftLabel.setText("USDT");
            rightIcon.setImageDrawable(getResources().getDrawable(coin.getCoinIcon()));
            rightLabel.setText(CoinHelper.getSimpleCode(coin.code));
        } else {
            leftIcon.setImageDrawable(getResources().getDrawable(coin.getCoinIcon()));
            leftLabel.setText(CoinHelper.getSimpleCode(coin.code));
            rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_usdtomni_big));
            rightLabel.setText("USDT");
        }
    }

}
