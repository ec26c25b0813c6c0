/*
 * Shows one acceleration order as a list row. bind stores the order and the canAccelerate flag,
 * then fills the time, direction labels and icon, fee title, amount, counterparty and confirmation
 * status. The click handlers read that stored state afterwards, so bind has to run before they
 * act. The address and detail handlers return early when no order or transaction is held. The
 * accelerate click either shows a dialog with the fee and coupon amounts or opens a transaction
 * screen chosen by coin family, and cancel requests go to an optional listener.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.tx.EvmChainTxActivity_;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.activity.tx.TxTrxDetailActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Address;
import com.melrofen.model.accelerate.AccelerateOrder;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.builder.ActivityIntentBuilder;

@EViewGroup(R.layout.list_item_tx_accelerate_order)
public class AccelerateOrderItemView extends FrameLayout {
    @ViewById
    public TextView addressText;
    @ViewById
    public TextView descMoneyText;
    @ViewById
    public TextView descAddressText;
    @ViewById
    public TextView amountText;
    @ViewById
    public TextView counterpartyText;
    @ViewById
    public TextView statusText;
    @ViewById
    public TextView acceleratePromptView;
    @ViewById
    public ImageView statusIcon;
    @ViewById
    public TextView feeTitleText;
    @ViewById
    public TextView feeDetailText;
    /**
     * Although typed as an ImageView, it is hidden together with the counterparty in bind and also
     * serves as the anchor for the address popup.
     */
    @ViewById
    public ImageView counterpartyRow;
    @ViewById
    public LinearLayout feeRow;
    @ViewById
    public LinearLayout actionRow;

    /**
     * Holds the last order passed to bind and is null until then, which the address, fee-dialog
     * and detail handlers check for.
     */
    public AccelerateOrder order;
    public AccelerateActionListener actionListener;
    /**
     * Copied from bind. It picks the fee detail text, shows or hides the accelerate prompt, and
     * decides whether an accelerate click opens the transaction instead of the fee dialog.
     */
    public boolean canAccelerate = false;

    public AccelerateOrderItemView(Context context) {
        super(context);
    }

    @Click
    public void onAddressClicked() {
        // Without a sender address there is nothing to show, so the click is ignored.
        if (order == null || order.getTx() == null || Utils.isEmpty(order.getTx().getFromAddress())) {
            return;
        }

        Context ctx = getContext();
        // A plain TextView in white becomes the popup content, which is anchored to
        // counterpartyRow.
        TextView tv = new TextView(ctx);
        tv.setTextColor(ctx.getResources().getColor(R.color.white));
        tv.setText(AddressFormatter.format(order.getTx().getFromAddress(), 4));
        AddressPopup popup = new AddressPopup(getContext());
        popup.setContentView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popup.showAt(counterpartyRow);
    }

    /**
     * Builds a message with the fee line followed by the coupon line and shows it in a confirm
     * dialog titled like the fee line, with an OK confirm text.
     */
    public void showFeeDialog() {
        if (order == null) {
            return;
        }
        String txFeeStr  = "";

        // Positive fees are scaled from smallest units by the order's own precision. Null, zero or
        // negative fees fall through to a literal 0 labelled with the BTC code, not the fee coin.
        if (order.getFee() != null && order.getFee().signum() > 0) {
            int precision = order.getPrecision();
            // Example: a fee of 1500 at precision 8 gives 0.00001500, stripTrailingZeros makes it
            // 0.000015, and toPlainString keeps it out of 1.5E-5 notation. Dividing an integer by
            // 10^precision is exact at that scale, so DOWN never actually rounds.
            BigDecimal fee =
                            new BigDecimal(order.getFee())
                                    .divide(
                                            BigDecimal.TEN.pow(precision),
                                            precision,
                                            RoundingMode.DOWN);
            final String feeNumber = fee.stripTrailingZeros().toPlainString();
             txFeeStr = "\n" + getResources().getString(R.string.accelerate_fee_payment)+ ": "+
                    feeNumber + " " +order.getFeeCoinCode()+"\n\n";
        } else {
            txFeeStr = "\n" + getResources().getString(R.string.accelerate_fee_payment)+ ": "+ "0 " +
                    Coin.BTC.getSimpleCoincode() + "\n\n";
        }

        // The coupon is always scaled with BTC precision and labelled BTC, whatever the fee coin
        // is. The final message is the fee text followed directly by this line.
        String couponAmount = "";
        if (order.getCouponAmount() != null
                && order.getCouponAmount().signum() > 0) {
            int precision = Coin.BTC.getPrecision();
            BigDecimal value =
                    new BigDecimal(order.getCouponAmount())
                            .divide(BigDecimal.TEN.pow(precision), precision, RoundingMode.DOWN);
            String number = value.stripTrailingZeros().toPlainString();
            couponAmount = txFeeStr + getResources().getString(R.string.accelerate_order_coupon_amount)+ ": "+
                    number + " " + Coin.BTC.getSimpleCoincode();
        }else{
            couponAmount = txFeeStr + getResources().getString(R.string.accelerate_order_coupon_amount)+ ": "+
                    "0 " + Coin.BTC.getSimpleCoincode();
        }

        ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
        dialogBuilder.title(getResources().getString(R.string.accelerate_fee_payment));
        dialogBuilder.message(couponAmount);
        dialogBuilder.confirmText(getResources().getString(R.string.ok));
        // The cast requires getContext() to be a BaseDialogActivity.
        dialogBuilder.build().show(((BaseDialogActivity) getContext()).getSupportFragmentManager(), "accelerate_fee_payment");
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AccelerateOrderItemView setActionListener(AccelerateActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    /**
     * Must be called before any click handler fires, because the handlers rely on the order and
     * flag stored here.
     */
    public void bind(AccelerateOrder item, boolean canAccelerate) {
        this.order = item;
        this.canAccelerate = canAccelerate;
        addressText.setText(TimeFormatter.formatTime(getContext(), item.getTime()));
        Resources resources;
        // A positive transaction value marks an incoming transfer. A zero or negative value, or a
        // missing transaction, takes the outgoing labels and transfer icon, and both label sets
        // append a fixed BTC unit.
        if(item.getTx() != null&&item.getTx().getValue()>0) {
            descAddressText.setText(getResources().getString(R.string.tx_in_desc_address));
            descMoneyText.setText(getResources().getString(R.string.tx_in_desc_money)+" BTC");
            statusIcon.setImageResource(R.drawable.icon_receipt);
        }else {
            descAddressText.setText(getResources().getString(R.string.tx_out_desc_address));
            descMoneyText.setText(getResources().getString(R.string.tx_out_desc_money)+" BTC");
            statusIcon.setImageResource(R.drawable.icon_transfer);
        }

        String feeSymbol = item.getFeeCoinCode();
        // All three fee branches make the fee row visible and choose the same detail text from
        // canAccelerate. They differ only in the title amount, which is 0 plus the fee symbol
        // unless the fee is positive.
        if (item.getFee() != null) {
            if(item.getFee().signum() > 0)
            {
                int precision = item.getPrecision();
                    resources = getResources();
                    // The positive fee goes through AmountDisplayFormatter.spanUnit with the order
                    // precision. The fee symbol is then appended and the result is flattened to a
                    // String to fill the resource's format argument.
                    feeTitleText.setText(
                            Html.fromHtml(
                                    getResources()
                                            .getString(
                                                    R.string.accelerate_tx_fee_title,
                                                    TextUtils.concat(
                                                            AmountDisplayFormatter.spanUnit(
                                                                    item.getFee(), precision, 6),
                                                            " " + feeSymbol)
                                                            .toString())));
                    feeRow.setVisibility(View.VISIBLE);
                    feeDetailText.setText(resources.getString(canAccelerate?R.string.accelerate_tx_fee_increase:R.string.accelerate_mining_pool));
            }else{
                feeTitleText.setText( Html.fromHtml(getResources()
                                .getString(
                                        R.string.accelerate_tx_fee_title,
                                        "0 " + feeSymbol)));
                feeRow.setVisibility(View.VISIBLE);
                feeDetailText.setText(getResources().getString(canAccelerate?R.string.accelerate_tx_fee_increase:R.string.accelerate_mining_pool));
            }
        } else {
            feeTitleText.setText( Html.fromHtml(getResources()
                    .getString(
                            R.string.accelerate_tx_fee_title,
                            "0 " + feeSymbol)));
            feeRow.setVisibility(View.VISIBLE);
            feeDetailText.setText(getResources().getString(canAccelerate?R.string.accelerate_tx_fee_increase:R.string.accelerate_mining_pool));
        }

        // AmountText 只显示交易金额
        amountText.setText(AmountDisplayFormatter.spanUnit(
                BigInteger.valueOf(item.getTx() != null ? item.getTx().getValue() : 0), Coin.BTC.getPrecision(), 6));

        // The sender address serves as the counterparty. With no transaction it is null and the
        // row is hidden.
        String address = item.getTx() != null ? item.getTx().getFromAddress() : null;
        // counterparty
        if (address != null) {
            counterpartyRow.setVisibility(View.VISIBLE);
            AddressRepository addressRepository = new AddressRepository(((BaseDialogActivity) getContext()));
            // When the repository knows the address, its stored alias is shown instead of the
            // formatted address.
            Address addr = addressRepository.findByAddress(address);
            if (addr == null) {
                counterpartyText.setText(AddressFormatter.format(address));
            } else {
                counterpartyText.setText(addr.getAlias());
            }
        } else {
            counterpartyRow.setVisibility(View.GONE);
            counterpartyText.setText(R.string.tx_me);
        }
        acceleratePromptView.setVisibility(canAccelerate ? View.VISIBLE : View.GONE);
        if (item.getTx() != null ) {
            // A single confirmation already counts as confirmed; zero means pending.
            boolean confirmed = item.getTx().getConfirmations() > 0;
            statusText.setText(getResources().getString(confirmed
                    ? R.string.tx_confirmed_status
                    : R.string.tx_confirm_pending_status));
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    @Click
    public void onAccelerateClicked() {
        // The fee dialog opens only when acceleration is not allowed and there is no positive fee.
        // Example: canAccelerate false with fee 0 shows the dialog, while canAccelerate false with
        // fee 1500, or canAccelerate true, opens the transaction.
        if (!canAccelerate&&(order == null || order.getFee() == null || order.getFee().signum() <= 0) ) {
            showFeeDialog();
            return;
        }
        openTxDetail();
    }

    @Click
    public void onCancelClicked() {
        if (actionListener != null) {
            actionListener.onCancelRequested();
        }
    }

    @Click
    public void onDetailClicked() {
        if (order == null || order.getTx() == null) {
            return;
        }
        // Passes the whole transaction object, unlike openTxDetail, which navigates by coin code
        // and hash.
        TxDetailActivity_.createIntentBuilder(getContext()).setTx(order.getTx()).start();
    }

    /**
     * Chooses the detail screen from the order's coin code. Nothing opens when the code or the
     * hash is empty.
     */
    public void openTxDetail() {
        String currency = order.getCoinCode();
        String txHash = order.getTxHash();
        if (Utils.isEmpty(currency) || Utils.isEmpty(txHash)) {
            return;
        }

        ActivityIntentBuilder<?> builder;
        // The EVM test runs first, so a code matched by both the EVM and TRX checks lands on the
        // EVM screen. Only the TRX screen receives the order precision, and codes matching neither
        // go to the generic detail screen.
        if (CoinHelper.isEthFamily(currency) || CoinHelper.isEvmChain(currency)) {
            builder = EvmChainTxActivity_.createIntentBuilder(getContext()).txHash(txHash).coinCode(currency);
        } else if (CoinHelper.isTrxChain(currency)) {
            builder = TxTrxDetailActivity_.intentBuilder(getContext())
                    .coinCode(currency)
                    .txHash(txHash)
                    .unitDecimal(order.getPrecision());
        } else {
            builder = TxDetailActivity_.createIntentBuilder(getContext()).setTxHash(txHash).setCoinCode(currency);
        }
        builder.start();
    }

    /**
     * Lets the host react to the cancel button. The view calls it only when a listener has been
     * set.
     */
    public interface AccelerateActionListener {
        void onCancelRequested();
    }
}
