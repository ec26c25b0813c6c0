/*
 * Builds one row of a transaction's address list. The row shows either a formatted address with
 * its ownership or alias text and an icon_trade_copy image, or a fixed label, plus an optional
 * amount. The two factories share the same classification and differ only in amount type. Each
 * builds the view through the generated TxAddressItemView_ and stores coin, address and tx,
 * because the later setters read those fields. It then checks the address for marker substrings,
 * OP_RETURN data and chain-specific tags, falling back to address text with a click listener. For
 * non-Omni OP_RETURN rows, the hex and string buttons switch between the raw script and its UTF-8
 * payload.
 */
package com.walletconnect;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.activity.ETHSendTxActivity;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.Address;
import com.melrofen.model.Tx;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.widget.IconTextView;

import java.math.BigInteger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_tx_address)
public class TxAddressItemView extends FrameLayout {
    @ViewById
    public LinearLayout addressActions;
    @ViewById
    public TextView addressView;
    /**
     * Raw address as passed in. The row may display a different label, but isAddress and
     * showDataType read this value.
     */
    public String address;
    @ViewById
    public LinearLayout contentLayout;
    public Coin coin;
    /**
     * Starts in Hex, so a newly labelled OP_RETURN row shows the raw script.
     */
    public ETHSendTxActivity.DataType dataType = ETHSendTxActivity.DataType.Hex;
    @ViewById
    public Button hexButton;
    @ViewById
    public Button stringButton;
    public Tx tx;
    @ViewById
    public IconTextView valueView;

    /**
     * Only senders[0] is consulted, and only for Algo-chain and Op coins when address conversion
     * is off. A null address skips every field assignment and shows the tx_me label.
     */
    public static TxAddressItemView createWithBigIntegerAmount(Context ctx, String address, boolean my, Coin coin, Tx tx, BigInteger amount, OnClickListener clickListener, String... senders) {
        TxAddressItemView v = TxAddressItemView_.build(ctx);
        if (address != null) {
            v.coin = coin;
            v.address = address;
            v.tx = tx;
            String contractCreationTag = "Contract Creation";
            // These checks use contains and run in this order, so an address holding several
            // markers gets the first matching label.
            if (address.contains("init-from-address")) {
                v.setLabel(ctx.getResources().getString(R.string.tx_erc20_init_address));
            } else if (address.contains("fix-balance-address")) {
                v.setLabel(ctx.getResources().getString(R.string.tx_fix_address));
            } else if (address.contains(contractCreationTag)) {
                v.setLabel(ctx.getResources().getString(R.string.contract_creation));
            } else if (coin != null && coin.isQtum() && (address.toLowerCase().equals("coinbase") || address.toLowerCase().equals("unknow"))) {
                v.setLabel(ctx.getResources().getString(R.string.qtum_token_send_tx_fee_refunded));
                v.setBigIntegerAmount(coin, amount);
                return v;
            } else {
                if (WalletTextUtils.isOpReturn(address)) {
                    if (WalletTextUtils.isOmniOpReturn(address)) {
                        // Only the shown label changes; v.address keeps the original string, so
                        // isAddress still sees the OP_RETURN form.
                        address = WalletTextUtils.omniPropertyLabel(address);
                    }
                    v.setLabel(address);
                } else {
                    String unknowTag = "unknow";
                    // A Vapor-chain cross_chain_in or unknow address gets the cross-chain label
                    // and no click listener, but still shows its amount.
                    if (coin == null || !coin.isVaporChain() || (!address.toLowerCase().equals("cross_chain_in") && !address.toLowerCase().equals(unknowTag))) {
                        // With the addressConversion preference on, decodeBchAddress supplies the
                        // shown form, and a null result falls back to the raw address; this branch
                        // skips the sender match below.
                        if (new AppPreferences_(MelrofenApplication_.getInstance().getApplicationContext()).addressConversion().getOr(Boolean.valueOf(false)).booleanValue() && coin != null) {
                            String showAddress = WalletTextUtils.decodeBchAddress(address, coin.code);
                            if (showAddress != null) {
                                v.setAddressText(showAddress, my);
                            } else {
                                v.setAddressText(address, my);
                            }
                        } else {
                            if (coin != null && (coin.isAlgoChain() || coin.isOpCoin())) {
                                // An address equal to the first sender is shown as the user's own.
                                if (!Utils.isEmpty(address) && senders != null && senders.length > 0 && !Utils.isEmpty(senders[0])) {
                                    if (address.equals(senders[0])) {
                                        my = true;
                                    }
                                }
                            }
                            v.setAddressText(address, my);
                        }
                        v.setClickListener(clickListener);
                    } else {
                        v.setLabel(ctx.getResources().getString(R.string.btm_mov_cross_chain_tx_addr));
                    }
                    // Address rows and the Vapor cross-chain label reach here with their amount;
                    // marker and OP_RETURN labels fall through to the hidden amount below.
                    v.setBigIntegerAmount(coin, amount);
                    return v;
                }
            }
            // Labels show no amount.
            v.setLongAmount(null, 0L);
        } else {
            v.setLabel(ctx.getResources().getString(R.string.tx_me));
        }
        return v;
    }

    /**
     * Classifies addresses as createWithBigIntegerAmount does, but takes a long amount and checks
     * both the Vapor cross-chain and Qtum coinbase or unknow labels after the OP_RETURN test.
     */
    public static TxAddressItemView createWithLongAmount(Context ctx, String address, boolean my, Coin coin, Tx tx, long amount, OnClickListener clickListener, String... senders) {
        TxAddressItemView v = TxAddressItemView_.build(ctx);
        if (address != null) {
            v.coin = coin;
            v.address = address;
            v.tx = tx;
            String contractCreationTag = "Contract Creation";
            if (address.contains("init-from-address")) {
                v.setLabel(ctx.getResources().getString(R.string.tx_erc20_init_address));
            } else if (address.contains("fix-balance-address")) {
                v.setLabel(ctx.getResources().getString(R.string.tx_fix_address));
            } else if (address.contains(contractCreationTag)) {
                v.setLabel(ctx.getResources().getString(R.string.contract_creation));
            } else {
                if (WalletTextUtils.isOpReturn(address)) {
                    if (WalletTextUtils.isOmniOpReturn(address)) {
                        address = WalletTextUtils.omniPropertyLabel(address);
                    }
                    v.setLabel(address);
                } else {
                    String unknowTag = "unknow";
                    if (coin != null && coin.isVaporChain() && (address.toLowerCase().equals("cross_chain_in") || address.toLowerCase().equals(unknowTag))) {
                        v.setLabel(ctx.getResources().getString(R.string.btm_mov_cross_chain_tx_addr));
                    } else if (coin == null || !coin.isQtum() || (!address.toLowerCase().equals("coinbase") && !address.toLowerCase().equals(unknowTag))) {
                        if (new AppPreferences_(MelrofenApplication_.getInstance().getApplicationContext()).addressConversion().getOr(Boolean.valueOf(false)).booleanValue() && coin != null) {
                            String showAddress = WalletTextUtils.decodeBchAddress(address, coin.code);
                            if (showAddress != null) {
                                v.setAddressText(showAddress, my);
                            } else {
                                v.setAddressText(address, my);
                            }
                        } else {
                            if (coin != null && (coin.isAlgoChain() || coin.isOpCoin())) {
                                if (!Utils.isEmpty(address) && senders != null && senders.length > 0 && !Utils.isEmpty(senders[0])) {
                                    if (address.equals(senders[0])) {
                                        my = true;
                                    }
                                }
                            }
                            v.setAddressText(address, my);
                        }
                        v.setClickListener(clickListener);
                    } else {
                        v.setLabel(ctx.getResources().getString(R.string.qtum_token_send_tx_fee_refunded));
                    }
                    v.setLongAmount(coin, amount);
                    return v;
                }
            }
            // Labels show no amount.
            v.setLongAmount(null, 0L);
        } else {
            v.setLabel(ctx.getResources().getString(R.string.tx_me));
        }
        return v;
    }

    @Click
    public void hexClick() {
        if (this.dataType != ETHSendTxActivity.DataType.Hex) {
            this.dataType = ETHSendTxActivity.DataType.Hex;
            showDataType(this.dataType);
        }
    }

    @Click
    public void stringClick() {
        if (this.dataType != ETHSendTxActivity.DataType.String) {
            this.dataType = ETHSendTxActivity.DataType.String;
            showDataType(this.dataType);
        }
    }

    public boolean isAddress() {
        // True only for an OP_RETURN address that is not Omni and that Utils.isEmpty does not
        // reject; setLabel uses it to decide whether to show the hex and string actions.
        return (Utils.isEmpty(this.address) || !WalletTextUtils.isOpReturn(this.address) || WalletTextUtils.isOmniOpReturn(this.address)) ? false : true;
    }

    public final void setAddressText(String address, boolean my) {
        if (address == null) {
            this.addressView.setText(R.string.tx_me);
            return;
        }
        CharSequence shortAddress;
        Coin coin = this.coin;
        // Cocos and GXChain addresses are shown in full; all others are shortened by
        // AddressFormatter with 4 as its argument.
        if (coin == null || (!coin.isCocos() && !this.coin.isGXChain())) {
            shortAddress = AddressFormatter.format(address, 4).toString();
        } else {
            shortAddress = address;
        }
        String label;
        Address addr = new AddressRepository(getContext()).findByAddress(address);
        // A stored alias replaces the ownership text. Otherwise, a not-mine address that
        // WalletKeys lists as a multi-send contract gets the contract title instead of not-mine.
        if (addr == null || addr.getAlias() == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(shortAddress);
            stringBuilder.append(" (");
            label = (my || !WalletKeys.containsMultiSendContract(address)) ? getResources().getString(my ? R.string.address_is_mine : R.string.address_is_not_mine) : getResources().getString(R.string.mult_send_tx_contract_addr_title);
            stringBuilder.append(label);
            stringBuilder.append(")    ");
            label = stringBuilder.toString();
        } else {
            label = shortAddress + " (" + addr.getAlias() + ")    ";
        }
        SpannableString mystr = new SpannableString(label);
        // Gray covers everything after the address; for own addresses, the blue span colours the
        // address itself.
        mystr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_light)), shortAddress.length(), label.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (my) {
            mystr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_dark_light_light)), 0, shortAddress.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // The label ends with ')' and four spaces, and the image replaces the third space. For "ab
        // (x)    ", of length 10, it covers index 8, with a space on each side.
        mystr.setSpan(new ImageSpan(getContext(), R.drawable.icon_trade_copy, 0), label.length() - 2, label.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.addressView.setText(mystr);
    }

    public final void setLongAmount(Coin coin, long amount) {
        if (coin != null) {
            Tx tx = this.tx;
            // A null tx always takes the coin path, so tx.getPrecision is read only when tx is
            // present and is a token tx, or the coin is a Vapor token.
            if (tx == null || !(tx.isTokenTx() || coin.isVaporToken())) {
                // Native amounts go through coin.getTxValue and carry the coin's icon font; token
                // amounts are formatted with the tx precision and shown without it.
                this.valueView.setText(coin.getIconfont() + " " + Utils.formatAmount(coin.getTxValue(String.valueOf(amount))));
                return;
            }
            this.valueView.setText(Utils.formatAmount(UnitUtil.format(BigInteger.valueOf(amount), this.tx.getPrecision(), this.tx.getPrecision())));
            return;
        }
        // No coin means no amount; label rows pass null here to hide the value.
        this.valueView.setVisibility(View.GONE);
    }

    public final void setBigIntegerAmount(Coin coin, BigInteger amount) {
        // A null amount hides the value in the same way a null coin does.
        if (amount == null) {
            this.valueView.setVisibility(View.GONE);
        } else if (coin != null) {
            Tx tx = this.tx;
            if (tx == null || !(tx.isTokenTx() || coin.isVaporToken())) {
                this.valueView.setText(coin.getIconfont() + " " + Utils.formatAmount(coin.getTxValue(amount.toString())));
                return;
            }
            this.valueView.setText(Utils.formatAmount(UnitUtil.format(amount, this.tx.getPrecision(), this.tx.getPrecision())));
        } else {
            this.valueView.setVisibility(View.GONE);
        }
    }

    public void showDataType(ETHSendTxActivity.DataType dataType) {
        if (dataType == ETHSendTxActivity.DataType.Hex) {
            this.hexButton.setSelected(true);
            this.stringButton.setSelected(false);
            // Hex mode shows the stored raw address.
            this.addressView.setText(this.address);
            return;
        }
        this.hexButton.setSelected(false);
        this.stringButton.setSelected(true);
        // An empty payload leaves the previous text in place, and so does a decode failure, which
        // is only printed.
        if (!Utils.isEmpty(WalletTextUtils.extractOpReturnPayload(this.address))) {
            try {
                // The payload is hex, converted to bytes and read as UTF-8 after an OP_RETURN
                // prefix.
                this.addressView.setText("OP_RETURN " + new String(CoinUtils.hexToBytes(WalletTextUtils.extractOpReturnPayload(this.address)), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setLabel(String label) {
        // A null label changes nothing, including the visibility of the actions.
        if (label != null) {
            this.addressView.setText(label);
            if (isAddress()) {
                this.addressActions.setVisibility(View.VISIBLE);
                // For OP_RETURN rows, the current mode overwrites the label text at once.
                showDataType(this.dataType);
                return;
            }
            this.addressView.setText(label);
            this.addressActions.setVisibility(View.GONE);
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        // Clicks are taken on the inner content layout, not on this frame.
        this.contentLayout.setOnClickListener(clickListener);
    }

    public TxAddressItemView(Context context) {
        super(context);
    }
}
