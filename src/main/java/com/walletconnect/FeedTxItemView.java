/*
 * Binds one transaction into a list row: a status icon, the amount, the direction, the other
 * party's address or saved alias, a memo, a token tag, a removal or double-spend status, and an
 * acceleration action. bind fills the row from a feed entry and keeps the transaction, its coin,
 * the matched saved address and the shown address in fields. onClick and the @Click handlers read
 * those fields later, so bind must run before any tap. bindTx fills the same views from a trade
 * record and installs its own listeners, which report to a TradeItemListener instead of the
 * FeedTxClickListener. Taps show small popups with the confirmation count or the full address, or
 * open the detail screen that fits the coin.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.tx.EvmChainTxActivity_;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.activity.tx.TxEthDetailActivity_;
import com.melrofen.activity.tx.TxTrxDetailActivity_;
import com.melrofen.api.result.SystemConfigResult;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.AcceleratedTxInfo;
import com.melrofen.model.Address;
import com.melrofen.model.feed.Feed;
import com.melrofen.model.feed.FeedTx;
import com.melrofen.model.Tx;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.text.SimpleDateFormat;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.list_item_feed_tx)
public class FeedTxItemView extends FrameLayout implements View.OnClickListener, FeedBindable {

    @ViewById
    public TextView titleView;

    @ViewById
    public TextView amountView;

    @ViewById
    public TextView addressView;

    @ViewById
    public TextView detailView;

    @ViewById
    public TextView descView;

    @ViewById
    public TextView accelerateView;

    @ViewById
    public TextView statusView;

    @ViewById
    public TextView memoView;

    @ViewById
    public TextView tagView;

    @ViewById
    public TextView noticeView;

    @ViewById
    public ImageView iconView;

    @ViewById
    public ImageView addressActionIcon;

    @ViewById
    public ImageView directionIcon;

    @ViewById
    public LinearLayout statusRow;

    @ViewById
    public LinearLayout memoRow;

    @ViewById
    public LinearLayout addressRow;

    @Pref
    public AppPreferences_ prefs;


    /**
     * Transaction set by bind; onClick, onTimeClick, onAccelerateClick and updateStatusRows read
     * it.
     */
    public FeedTx feedTx;

    /**
     * Saved Address matching the transaction's address, or null when none matched; set by bind.
     */
    public Address counterparty;

    /**
     * Placeholder-address markers: the first three are matched anywhere in the address with
     * contains, and the last three are compared exactly after lower-casing.
     */
    public String initFromAddressMarker = "init-from-address";
    public String fixBalanceAddressMarker = "fix-balance-address";
    public String contractCreationMarker = "Contract Creation";
    public String crossChainInMarker = "cross_chain_in";
    public String unknownMarker = "unknow";
    public String coinbaseMarker = "coinbase";
    /**
     * Coin of the bound transaction; bind falls back to BTC when the feed has none, and bindTx
     * sets it from the code it is given.
     */
    public Coin coin;
    /**
     * Address shown in full by the address popup; bind sets it only for a plain address or a
     * saved-address match.
     */
    public String lastAddress;


    public FeedTxItemView(Context context) {
        super(context);
    }

    @Override
    public void bind(Feed feed) {
        // The feed's info must be a FeedTx; any other type fails the cast.
        feedTx = (FeedTx) feed.getFeedInfo();
        coin = feedTx.getCoin();
        if (coin == null) {
            coin = Coin.BTC;
        }

        // First match wins. Tron entries with an empty status pick the finished icon when the
        // confirmations exceed SystemConfigResult.defaultCount and the pending icon otherwise, and
        // any status shows the error icon. EVM entries with a note and Oasis entries whose
        // operation failed show the error icon, locked entries the lock, and the rest their
        // confirmation stage.
        if (coin.isTrxChain()) {
            if (Utils.isNullOrEmpty(feedTx.getStatus())) {
                if (feedTx.getConfirmation() > SystemConfigResult.defaultCount) {
                    iconView.setImageResource(R.drawable.feed_tx_transaction_building_icon_100);
                } else {
                    iconView.setImageResource(R.drawable.feed_tx_transaction_pending_icon);
                }
            } else {
                iconView.setImageResource(R.drawable.icon_tx_error);
            }
        } else if ((coin.isEthChain() || coin.isForkEthereum()) && !Utils.isNullOrEmpty(feedTx.getTxNote())) {
            iconView.setImageResource(R.drawable.icon_tx_error);
        } else if (coin.isOasis() && !feedTx.isOperationOk()) {
            iconView.setImageResource(R.drawable.icon_tx_error);
        } else if (feedTx.isLocked()) {
            iconView.setImageResource(R.drawable.icon_tx_lock);
        } else {
            setConfirmationIcon(feedTx.getConfirmation(), iconView);
        }

        // A token-standard label is shown as a tag only when the coin code has one.
        String nameTag = CoinHelper.getTokenStandard(feedTx.getCoinCodeOrBtc());
        if (!Utils.isNullOrEmpty(nameTag)) {
            tagView.setVisibility(VISIBLE);
            tagView.setText(nameTag);
        } else {
            tagView.setVisibility(GONE);
        }

        iconView.setOnClickListener(this);

        titleView.setText(TimeFormatter.formatTime(getContext(), feed.getFeedAt()));
        // Account-based coins carry the amount as a big value with its own unit decimal; other
        // coins use the long value with the coin's precision.
        if (coin.isEthereum() || coin.isVaporToken() || coin.isTrxChain() || coin.isQtumToken() || coin.isOasis() || coin.isForkEthereum()) {
            if (coin.isToken()) {
                amountView.setText(CoinFormatUtil.fiatAmountSpannable(feedTx.getValueAmount(), feedTx.getUnitDecimal()));
            } else {
                amountView.setText(CoinFormatUtil.fiatAmountSpannable(feedTx.getValueAmount(), feedTx.getUnitDecimal()));
            }
        } else {
            amountView.setText(CoinFormatUtil.fiatAmountSpannable(BigInteger.valueOf(feedTx.getValue()), coin.getPrecision()));
        }
        // A native TRX entry with no value or a zero value counts as outgoing. Because && binds
        // tighter than ||, the next test holds for any positive long value, or for an
        // account-based coin whose big value is zero or more; everything else is outgoing. For
        // example, an ETH entry with a long value of 0 and a big value of 0 shows as incoming, and
        // one with a big value of -5 as outgoing.
        if (CoinHelper.isTrx(feedTx.getCoinCodeOrBtc()) && (feedTx.getValueBigInteger()==null||feedTx.getValueBigInteger().signum() == 0)) {
            directionIcon.setImageResource(R.drawable.icon_transfer);
            descView.setText(getResources().getString(R.string.tx_out_desc_address));
            detailView.setText(getResources().getString(R.string.tx_out_desc_money) + feedTx.getDisplayCodeSuffix());
        } else if (feedTx.getValue() > 0 || (coin.isEthereum() || coin.isForkEthereum() || coin.isTrxChain() || coin.isQtumToken() || coin.isOasis()) && feedTx.getValueBigInteger()!=null && feedTx.getValueBigInteger().signum() >= 0) {
            directionIcon.setImageResource(R.drawable.icon_receipt);
            descView.setText(getResources().getString(R.string.tx_in_desc_address));
            // Multisig receipts put the account title in front of the text.
            if (!Utils.isNullOrEmpty(feedTx.getMultisigAccountTitle())) {
                detailView.setText(feedTx.getMultisigAccountTitle() + " " + getResources().getString(R.string.tx_in_desc_money) + " " + feedTx.getDisplayCodeSuffix());
            } else {
                detailView.setText(getResources().getString(R.string.tx_in_desc_money) + feedTx.getDisplayCodeSuffix());
            }
        } else {
            directionIcon.setImageResource(R.drawable.icon_transfer);
            descView.setText(getResources().getString(R.string.tx_out_desc_address));
            detailView.setText(getResources().getString(R.string.tx_out_desc_money) + feedTx.getDisplayCodeSuffix());
        }

        String address = feedTx.getAddress();
        if (address != null) {
            // The context must be a BaseDialogActivity; the repository returns the saved Address
            // for this address, or null.
            Address counterparty = new AddressRepository(((BaseDialogActivity) getContext())).findByAddress(address);
            this.counterparty = counterparty;
            if (counterparty == null) {
                // An unsaved address gets a tappable row and action icon by default; the
                // placeholder branches below hide the icon again, which also makes onClick ignore
                // address taps.
                addressActionIcon.setVisibility(VISIBLE);
                addressActionIcon.setOnClickListener(this);
                addressRow.setOnClickListener(this);
                if (address.contains(initFromAddressMarker)) {
                    addressView.setText(getResources().getString(R.string.tx_erc20_init_address));
                    addressActionIcon.setVisibility(GONE);
                } else if (address.contains(fixBalanceAddressMarker)) {
                    addressView.setText(getResources().getString(R.string.tx_fix_address));
                    addressActionIcon.setVisibility(GONE);
                } else if (address.contains(contractCreationMarker)) {
                    addressView.setText(getResources().getString(R.string.contract_creation));
                    addressActionIcon.setVisibility(GONE);
                } else if (coin != null && coin.isVaporChain() && (address.toLowerCase().equals(crossChainInMarker) || address.toLowerCase().equals(unknownMarker))) {
                    addressView.setText(getResources().getString(R.string.btm_mov_cross_chain_tx_addr));
                    addressActionIcon.setVisibility(GONE);
                } else if (coin != null && coin.isQtum() &&
                        (address.toLowerCase().equals(unknownMarker) || address.toLowerCase().equals(coinbaseMarker))) {
                    // The Qtum unknown or coinbase placeholder keeps the action icon, and its
                    // popup shows the same label.
                    addressView.setText("Fee refund");
                    addressActionIcon.setVisibility(VISIBLE);
                } else {
                    // OP_RETURN outputs show their data, or the Omni property label, formatted
                    // with 4 and no action icon.
                    if (WalletTextUtils.isOpReturn(address)) {
                        String detail = address;
                        if (WalletTextUtils.isOmniOpReturn(address)) {
                            detail = WalletTextUtils.omniPropertyLabel(address);
                        }
                        addressView.setText(AddressFormatter.format(detail, 4));
                        addressActionIcon.setVisibility(GONE);
                    } else {
                        // When the preference is on, the address goes through decodeBchAddress; a
                        // null result keeps the original.
                        if (prefs.convertAddressFormat().getOr(false)) {
                            String addr = WalletTextUtils.decodeBchAddress(address, coin.code);
                            if (addr != null) {
                                address = addr;
                            }
                        }
                        addressView.setText(AddressFormatter.format(address, 6, 8));
                        lastAddress = address;
                    }
                }

            } else {
                // A saved address shows its alias and its row is not tappable.
                addressView.setText(counterparty.getAlias());
                lastAddress = address;
                addressActionIcon.setVisibility(GONE);
                addressRow.setOnClickListener(null);
            }
        } else {
            // Without an address the entry shows the wallet itself, and no address action is
            // offered.
            addressActionIcon.setVisibility(GONE);
            addressRow.setOnClickListener(null);
            addressView.setText(R.string.tx_me);
        }

        // Runs after the icon setup because it may hide the icon and the acceleration view again.
        updateStatusRows(feed);

        setOnClickListener(this);
        // memoView
        String memo = feedTx.getTxMemo();
        if (memo != null && memo.length() > 0) {
            memoView.setText(getContext().getString(R.string.tx_memo_offchain) + ": " + memo);
            memoView.setVisibility(VISIBLE);
        } else {
            memoView.setText("");
            memoView.setVisibility(GONE);
        }

        // The miner-fee row appears only for entries whose coin code differs from its chain code
        // and that are marked as miner fees.
        if (!CoinHelper.getChainCode(feedTx.getCoinCodeOrBtc()).equals(feedTx.getCoinCodeOrBtc()) && feedTx.isMinerFee()) {
            memoRow.setVisibility(VISIBLE);
        } else {
            memoRow.setVisibility(GONE);
        }

        // The notice is shown only for CPFP transactions.
        noticeView.setVisibility(feedTx.isCpfpTx() ? VISIBLE : GONE);
    }

    @Click
    public void onAddressClick() {
        // Passes the raw address to onHashClick only when a listener is set and the address is
        // non-empty.
        if (listener != null && feedTx != null && !Utils.isNullOrEmpty(feedTx.getAddress())) {
            listener.onHashClick(feedTx.getAddress());
        }
    }

    @Click
    public void onTimeClick() {
        // Builds the status tip for a double-spent or removed entry and hands it to onStatusClick;
        // double spending takes precedence when both times are set. Times use the pattern
        // yyyy-MM-dd HH:mm:ss in the device's default time zone, EVM chains get their own removal
        // text, and nothing happens without a listener or either time.
        String tip = "";
        if (listener != null && (feedTx.getRemovedAt() != null || feedTx.getDoubleSpendAt() != null)) {
            if (feedTx.getDoubleSpendAt() != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = format.format(feedTx.getDoubleSpendAt());
                tip = String.format(getResources().getString(R.string.feed_tx_double_spend_at), time);
            } else if (feedTx.getRemovedAt() != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = format.format(feedTx.getRemovedAt());
                if (CoinHelper.isEthChain(feedTx.getCoinCodeOrBtc())) {
                    tip = String.format(getResources().getString(R.string.feed_ethereum_tx_removed_at), time);
                } else {
                    tip = String.format(getResources().getString(R.string.feed_tx_removed_at), time);
                }
            }
            listener.onStatusClick(tip);
        }
    }

    /**
     * Acceleration is shown only for the main wallet or a custom account. It is forced off for
     * coins outside BTC and the EVM main chains, and for EVM-chain coins that cannot accelerate. Otherwise the
     * given flag decides. An empty coin code always falls through to the flag.
     */
    public final void updateAcceleratedView(Boolean visible) {
        if (!WalletManager.getInstance().isMelrofenCurrent() && !WalletManager.getInstance().isCustomAccount()) {
            accelerateView.setVisibility(GONE);
            return;
        }

        // visible is unboxed by the if below, so a null flag that survives these checks fails
        // there; updateStatusRows passes a primitive boolean.
        Boolean finalVisible = ((!Utils.isNullOrEmpty(feedTx.getCoinCodeOrBtc()) && !CoinHelper.isBtcOrEvmMainChain(feedTx.getCoinCodeOrBtc()))
                || (!Utils.isNullOrEmpty(feedTx.getCoinCodeOrBtc()) && CoinHelper.isEthOrEvmNonVnsChain(feedTx.getCoinCodeOrBtc()) && !feedTx.getCanAccelerate())) ? false : visible;
        if (finalVisible) {
            accelerateView.setVisibility(VISIBLE);

            // An accelerated entry gets a gray label and icon; otherwise a theme-colored "not
            // accelerated" label is shown.
            if (feedTx.isAccelerated()) {
                accelerateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_cells_accelerate_b, 0, 0, 0);
                accelerateView.setTextColor(getResources().getColor(R.color.gray_light));
                accelerateView.setText(R.string.tx_accelerate_title_accelerated);
            } else {
                accelerateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_home_cells_accelerate_no_g, 0, 0, 0);
                accelerateView.setTextColor(getResources().getColor(R.color.new_theme_color));
                accelerateView.setText(R.string.tx_accelerate_no_accelerated);
            }

        } else {
            accelerateView.setVisibility(GONE);
        }
    }

    /**
     * Picks one of the progress icons: 0 is pending, 1 to 5 each have their own stage, and every
     * other value, negatives included, gets stage 6. Then 100 or more replaces that with the
     * finished icon; for example, 150 first selects stage 6 and ends on the finished icon.
     */
    public final void setConfirmationIcon(int confirmation, ImageView iconView) {
        switch (confirmation) {
            case 0:
                iconView.setImageResource(R.drawable.feed_tx_transaction_pending_icon);
                break;
            case 1:
                iconView.setImageResource(R.drawable.feed_tx_transaction_building_icon_1);
                break;
            case 2:
                iconView.setImageResource(R.drawable.feed_tx_transaction_building_icon_2);
                break;
            case 3:
                iconView.setImageResource(R.drawable.feed_tx_transaction_building_icon_3);
                break;
            case 4:
                iconView.setImageResource(R.drawable.feed_tx_transaction_building_icon_4);
                break;
            case 5:
                iconView.setImageResource(R.drawable.feed_tx_transaction_building_icon_5);
                break;
            default:
                iconView.setImageResource(R.drawable.feed_tx_transaction_building_icon_6);
                break;
        }

        if (confirmation >= 100) {
            iconView.setImageResource(R.drawable.feed_tx_transaction_building_icon_100);
        }
    }

    /**
     * Callbacks of a feed row; each handler that uses it checks that it is set first.
     */
    public interface FeedTxClickListener {
        void onStatusClick(String tip);

        void onRemoveClick();

        void onHashClick(String address);

        void onAccelerate(AcceleratedTxInfo accelerated);
    }

    public FeedTxClickListener listener;

    /**
     * Double-spent or removed entries show the status row and hide both the icon and the
     * acceleration view; if both times are set the removed text wins because it is written last.
     * Other entries show both views and offer acceleration only at zero confirmations, which
     * updateAcceleratedView may still turn off.
     */
    public final void updateStatusRows(Feed feed) {
        if (feedTx.getDoubleSpendAt() != null || feedTx.getRemovedAt() != null) {
            statusRow.setVisibility(VISIBLE);
            accelerateView.setVisibility(GONE);
            iconView.setVisibility(GONE);
            if (feedTx.getDoubleSpendAt() != null) {
                statusView.setText(getResources().getString(R.string.feed_tx_double_spend));
            }
            if (feedTx.getRemovedAt() != null) {
                statusView.setText(getResources().getString(R.string.feed_tx_removed));
            }
        } else {
            statusRow.setVisibility(GONE);
            accelerateView.setVisibility(VISIBLE);
            iconView.setVisibility(VISIBLE);
            boolean checkAccelerate = feedTx.getConfirmation() == 0;
            updateAcceleratedView(checkAccelerate);
        }
    }

    @Click
    public void onAccelerateClick() {
        // Acceleration needs a listener, an entry not yet accelerated, a transaction hash and a
        // coin code; the value and unit decimal are passed on as strings.
        if (listener != null && feedTx != null && !feedTx.isAccelerated() && !Utils.isNullOrEmpty(feedTx.getTxHash()) && !Utils.isNullOrEmpty(feedTx.getCoinCodeOrBtc())) {
            AcceleratedTxInfo tx = new AcceleratedTxInfo(feedTx.getCoinCodeOrBtc(), feedTx.getDisplayCodeSuffix(), feedTx.getTxHash(), feedTx.getAddress(), feedTx.getValueBigInteger().toString(), feedTx.getNonce(), String.valueOf(feedTx.getUnitDecimal()), feedTx.isAccelerated());
            listener.onAccelerate(tx);
        }
    }

    @Click
    public void onHeaderClick() {
        if (listener != null) {
            listener.onRemoveClick();
        }
    }

    @Override
    public void onClick(View v) {
        // On a double-spent or removed entry, every tap only shows the status tip.
        if (feedTx.getDoubleSpendAt() != null || feedTx.getRemovedAt() != null) {
            onTimeClick();
            return;
        }
        // The iv_confirmation view shows a popup with the confirmation count, or the locked
        // message for a locked entry.
        if (v.getId() == R.id.iv_confirmation) {

            Context context = getContext();
            TextView contentView = new TextView(context);
            contentView.setTextColor(context.getResources().getColor(R.color.white));
            contentView.setText(feedTx.isLocked() ?
                    getResources().getString(R.string.safe_locked_tx_message) : String.valueOf(feedTx.getConfirmation()));

            AddressPopup addressPopup = new AddressPopup(getContext());
            addressPopup.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addressPopup.showAt(v);
        } else if (v.getId() == R.id.iv_address_detail || v.getId() == R.id.v_address) {
            // A hidden action icon means the address has no popup, as for placeholders and saved
            // aliases.
            if (addressActionIcon.getVisibility()==GONE){
                return;
            }
            Context context = getContext();
            TextView contentView = new TextView(context);
            contentView.setTextColor(context.getResources().getColor(R.color.white));
            if (coin != null && coin.isQtum() && feedTx != null && !Utils.isNullOrEmpty(feedTx.getAddress()) && (feedTx.getAddress().toLowerCase().equals(unknownMarker)
                    || feedTx.getAddress().toLowerCase().equals(coinbaseMarker))) {
                contentView.setText("Fee refund");
            } else {
                if (lastAddress != null) {
                    // The address is formatted with 4 and 20; if lastAddress is null the popup is
                    // shown empty.
                    contentView.setText(AddressFormatter.format(lastAddress, 4, 20));
                }
            }


            AddressPopup addressPopup = new AddressPopup(getContext());
            addressPopup.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addressPopup.showAt(addressActionIcon);
        } else {
            Context context = getContext();
            if (context != null && feedTx != null) {
                // EVM and Qtum-token transactions open the EVM detail screen (its binder takes no
                // acceleration flag).
                if (coin.isToEthereumTx() || coin.isQtumToken()) {
                    EvmChainTxActivity_.createIntentBuilder(context).txHash(feedTx.getTxHash())
                            .txIndex(feedTx.getTxIndex())
                            .coinCode(feedTx.getCoinCodeOrBtc())
                            .multisigAccountId(feedTx.getMultisigAccountId())
                            .start();
                } else if (coin.isTrxChain()) {
                    // Tron entries open the Tron detail with the unit decimal; all other coins
                    // open the general detail with the multisig account id.
                    TxTrxDetailActivity_.intentBuilder(context)
                            .coinCode(feedTx.getCoinCodeOrBtc())
                            .txHash(feedTx.getTxHash())
                            .txIndex(feedTx.getTxIndex())
                            .unitDecimal(feedTx.getUnitDecimal())
                            .start();
                } else {
                    TxDetailActivity_.createIntentBuilder(context).setTxHash(feedTx.getTxHash())
                            .setCoinCode(feedTx.getCoinCodeOrBtc())
                            .setUnitDecimal(feedTx.getUnitDecimal())
                            .setMultisigAccountId(feedTx.getMultisigAccountId()).start();
                }
            }
        }
    }

    public void setClickedFeedTxListener(FeedTxClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clicks of a trade record row (TradeRecordFragment): a tx's note, or acceleration of a tx by
     * its hash and sending address.
     */
    public interface TradeItemListener {
        void onDetailClick(String code);

        void onAccelerate(String code, String from);
    }

    /**
     * Shows one transaction of the trade record list of the coin {@code code} in this row (the same fields as a feed
     * tx); a tap on the row opens its detail.
     */
    public void bindTx(final Tx tx, final String code, final TradeItemListener tradeListener) {
        titleView.setText(tx.getLocalTime());
        amountView.setText(CoinFormatUtil.fiatAmountSpannable(tx.getAmountBig(), tx.getPrecision()));
        String address = tx.getFromAddress();
        // For a send, the shown address is the first output not marked as the wallet's own; with
        // null outputs or none found, the from address stays.
        if (tx.isSend()) {
            directionIcon.setImageResource(R.drawable.icon_transfer);
            descView.setText(R.string.tx_out_desc_address);
            detailView.setText(R.string.tx_out_desc_money);
            if (tx.getOutputs() != null) {
                for (Tx.Out out : tx.getOutputs()) {
                    if (!out.isMine()) {
                        address = out.getAddress();
                        break;
                    }
                }
            }
        } else {
            directionIcon.setImageResource(R.drawable.icon_receipt);
            descView.setText(R.string.tx_in_desc_address);
            detailView.setText(R.string.tx_in_desc_money);
        }
        addressView.setText(Utils.isNullOrEmpty(address) ? "" : AddressFormatter.format(address, 6, 8));

        if (!Utils.isNullOrEmpty(tx.getMemo())) {
            memoView.setText(getContext().getString(R.string.tx_memo) + ": " + tx.getMemo());
            memoView.setVisibility(VISIBLE);
        } else {
            memoView.setText("");
            memoView.setVisibility(GONE);
        }

        // An error replaces the status icon, and tapping it hands the error message to
        // onDetailClick; otherwise the icon is made not clickable, which clears the listener bind
        // set.
        if (!Utils.isNullOrEmpty(tx.getErrorMessage())) {
            iconView.setImageResource(R.drawable.icon_tx_error);
            iconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tradeListener.onDetailClick(tx.getErrorMessage());
                }
            });
        } else {
            if (tx.isLocked()) {
                iconView.setImageResource(R.drawable.icon_tx_lock);
            } else {
                setConfirmationIcon(tx.getConfirmations(), iconView);
            }
            iconView.setOnClickListener(null);
            iconView.setClickable(false);
        }

        // A pending transaction this wallet sent can be accelerated.
        if (tx.isSend() && tx.isPending()) {
            accelerateView.setVisibility(VISIBLE);
            accelerateView.setText(R.string.tx_accelerate_no_accelerated);
            // The tap passes the hash and the from address, not the counterpart shown in the row.
            accelerateView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tradeListener.onAccelerate(tx.getTxHash(), tx.getFromAddress());
                }
            });
        } else {
            accelerateView.setVisibility(GONE);
        }
        // The status row is never used for trade records.
        statusRow.setVisibility(GONE);

        // EVM chains and their tokens open the ETH detail, Tron the Tron detail, the other coins the common one.
        coin = Coin.fromValue(code);
        // This listener replaces the one bind installed, so onClick does not run for these rows;
        // it reads the coin field when tapped, so a later bind or bindTx on this view changes the
        // target screen.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coin.isToEthereumTx() || coin.isToEthereumTokenTx()) {
                    TxEthDetailActivity_.createIntentBuilder(getContext()).txHash(tx.getTxHash()).coinCode(code).start();
                } else if (coin.isTrxChain()) {
                    TxTrxDetailActivity_.intentBuilder(getContext()).coinCode(code).txHash(tx.getTxHash())
                            .unitDecimal(tx.getPrecision()).start();
                } else {
                    TxDetailActivity_.createIntentBuilder(getContext()).setTxHash(tx.getTxHash()).setCoinCode(code).start();
                }
            }
        });
    }
}
