/*
 * Turns an EOS action notification into a one-line notification text and into an action trace
 * keyed by its transaction id. buildNotificationText classifies the action with getAction, which
 * maps the name field to an EosAction.Action, and then reads the action's fields through
 * getActionData. getActionData parses the raw JSON data element into ActionData on first use and
 * caches it. getAmountText and getTransferSymbol both split quantity strings of the form "amount
 * symbol" at the space. Any case the text builder cannot describe falls back to the
 * feed_notice_upgrade string.
 */
package com.melrofen.model.notification;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.ActionData;
import com.melrofen.model.EosAction;
import com.melrofen.model.EosActionTrace;
import com.melrofen.util.Utils;
import com.walletconnect.ApiClient2;

import java.math.BigDecimal;

public class NotificationEosTx extends NotificationInfo<EosActionTrace.ActionTrace> {

    public String coin;
    @SerializedName("transaction_id")
    public String feedTrxId;
    public String name;
    public int multisigAccountId;
    public String multisigAccountTitle;
    @SerializedName("owner_name")
    public String ownName;
    public String account;
    public boolean irreversible;
    public String hexData;
    public ActionData actionData;
    /**
     * Unit appended to buyram, pledge and redeem amounts. Transfers instead take their symbol from
     * the quantity string through getTransferSymbol.
     */
    public String displayCoinCode = Coin.EOSM.getSimpleCoincode();
    /**
     * Raw action payload as received. getActionData parses it into actionData and then sets it to
     * null, so it holds a value only until the first successful parse.
     */
    @Expose(serialize = false)
    private JsonElement data;

    @Override
    public String buildNotificationText(Notification.Type type) {
        // A multisig account title takes precedence over every action-specific text, whatever the
        // action is.
        if (!Utils.isEmpty(multisigAccountTitle)) {
            return String.format(MelrofenApplication_.getInstance().getString(R.string.bithd_multisig_notification_tx_receive), multisigAccountTitle);
        } else if (getActionData() != null) {
            if (getAction() == EosAction.Action.transfer) {
                // Sender, owner and quantity must all be present. If any is empty, this branch
                // returns nothing and the method falls through to the upgrade text.
                if (!Utils.isEmpty(getActionData().from) && !Utils.isEmpty(ownName) && !Utils.isEmpty(getActionData().quantity)) {
                    // The owner not being the sender means the transfer is incoming. For example,
                    // owner "alice" and from "bob" picks notification_bar_tx_txt, while from
                    // "alice" picks feed_tx_send_txt. Either way the argument is
                    // ActionData.getAmount plus the symbol from getTransferSymbol.
                    int text = !ownName.equals(getActionData().from) ?
                            R.string.notification_bar_tx_txt : R.string.feed_tx_send_txt;
                    return MelrofenApplication_.getInstance().getString(text, getActionData().getAmount() + " " + getTransferSymbol());
                }
            } else if (getAction() == EosAction.Action.buyram) {
                if (!Utils.isEmpty(ownName) && !Utils.isEmpty(getActionData().payer)) {
                    // Own-purchase wording when the owner paid. Otherwise the other-RAM wording
                    // also names the payer as its third argument.
                    if (ownName.equals(getActionData().payer)) {
                        return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_ram_txt, MelrofenApplication_.getInstance().getString(R.string.pie_store_buy),
                                getActionData().getQuant() + " " + displayCoinCode);
                    } else {
                        return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_other_ram_txt, MelrofenApplication_.getInstance().getString(R.string.pie_store_buy),
                                getActionData().getQuant() + " " + displayCoinCode, getActionData().payer);
                    }
                }
            } else if (getAction() == EosAction.Action.buyrambytes) {
                // Same owner/payer split as buyram, but the argument is getBytes with no coin code
                // appended.
                if (!Utils.isEmpty(ownName) && !Utils.isEmpty(getActionData().payer)) {
                    if (ownName.equals(getActionData().payer)) {
                        return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_ram_txt, MelrofenApplication_.getInstance().getString(R.string.pie_store_buy),
                                getActionData().getBytes());
                    } else {
                        return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_other_ram_txt, MelrofenApplication_.getInstance().getString(R.string.pie_store_buy),
                                getActionData().getBytes(), getActionData().payer);
                    }
                }
            } else if (getAction() == EosAction.Action.sellram) {
                // sellram identifies the actor by the account field, not by payer as the RAM
                // purchases do.
                if (!Utils.isEmpty(ownName) && !Utils.isEmpty(getActionData().account)) {
                    if (ownName.equals(getActionData().account)) {
                        return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_ram_txt, MelrofenApplication_.getInstance().getString(R.string.instant_order_sell),
                                getActionData().getBytes());
                    } else {
                        return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_other_ram_txt, MelrofenApplication_.getInstance().getString(R.string.instant_order_sell),
                                getActionData().getBytes(), getActionData().account);
                    }
                }
            } else if (getAction() == EosAction.Action.pledge) {
                // Unlike the other owner checks, pledge always returns a text. When the owner or
                // sender is missing, it falls back to the own-pledge wording in the else branch.
                if (!Utils.isEmpty(ownName) && !Utils.isEmpty(getActionData().from)) {
                    if (ownName.equals(getActionData().from)) {
                        return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_pledge_txt, getAmountText() + " " + displayCoinCode);
                    } else {
                        return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_other_pledge_txt, getAmountText() + " " + displayCoinCode, getActionData().from);
                    }
                } else {
                    return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_pledge_txt, getAmountText() + " " + displayCoinCode);
                }
            } else if (getAction() == EosAction.Action.redeem) {
                // Redeem does not check who acted; it always uses the own-redeem wording.
                return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_redeem_txt, getAmountText() + " " + displayCoinCode);
            } else if (getAction() == EosAction.Action.vote) {
                return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_vote_txt);
            } else if (getAction() == EosAction.Action.newAccount) {
                // Both creator and new account name are needed; otherwise the method falls through
                // to the upgrade text.
                if (!Utils.isEmpty(getActionData().creator) && !Utils.isEmpty(getActionData().name)) {
                    return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_other_create_account_txt, getActionData().creator, getActionData().name);
                }
            }
        }

        // Reached when action data is missing or failed to parse, when the action is none, or when
        // a branch's required fields were empty.
        return MelrofenApplication_.getInstance().getString(R.string.feed_notice_upgrade);
    }

    @Override
    public EosActionTrace.ActionTrace createObject() {
        // Only the transaction id goes into the trace. NotificationInfo.getObject caches the
        // result.
        return new EosActionTrace.ActionTrace(feedTrxId);
    }

    /**
     * Exact, case-sensitive comparison against each Action's getValue string. A null or empty
     * name, or any name not listed, yields Action.none.
     */
    public EosAction.Action getAction() {
        if (!Utils.isEmpty(name)) {
            if (name.equals(EosAction.Action.vote.getValue())) {
                return EosAction.Action.vote;
            } else if (name.equals(EosAction.Action.pledge.getValue())) {
                return EosAction.Action.pledge;
            } else if (name.equals(EosAction.Action.redeem.getValue())) {
                return EosAction.Action.redeem;
            } else if (name.equals(EosAction.Action.transfer.getValue())) {
                return EosAction.Action.transfer;
            } else if (name.equals(EosAction.Action.buyram.getValue())) {
                return EosAction.Action.buyram;
            } else if (name.equals(EosAction.Action.buyrambytes.getValue())) {
                return EosAction.Action.buyrambytes;
            } else if (name.equals(EosAction.Action.sellram.getValue())) {
                return EosAction.Action.sellram;
            } else if (name.equals(EosAction.Action.newAccount.getValue())) {
                return EosAction.Action.newAccount;
            } else {
                return EosAction.Action.none;
            }
        } else {
            return EosAction.Action.none;
        }
    }

    // Parses the raw JSON object once and caches the result, dropping the raw data afterwards
    public ActionData getActionData() {
        // With no usable JSON object, this returns whatever actionData holds. That is the cached
        // value after an earlier successful parse, because data is cleared then, or null if
        // nothing was ever parsed.
        if (data == null || data.isJsonNull() || !data.isJsonObject()) {
            return actionData;
        }

        // A value already in actionData wins over any raw data still present.
        if (actionData != null) {
            return actionData;
        }

        try {
            actionData =ApiClient2.gson.fromJson(data, ActionData.class);
            // Clearing data routes later calls through the first branch, so the payload is parsed
            // at most once.
            data = null;
        } catch (Exception e) {
            // On a parse failure, data is kept and null is returned, so each later call repeats
            // the parse attempt.
            return null;
        }

        return actionData;
    }

    public String getFeedTrxId() {
        return feedTrxId;
    }

    /**
     * Returns a symbol only for transfers. For example, quantity "1.0000 EOS" gives the second
     * space-separated token, "EOS". Every other case gives "".
     */
    public String getTransferSymbol() {
        if (getActionData() == null) {
            return "";
        } else {
            if (getAction() == EosAction.Action.transfer) {
                if (!Utils.isEmpty(getActionData().quantity) && getActionData().quantity.contains(" ")) {
                    if (!Utils.isEmpty(getActionData().quantity.split(" ")[1])) {
                        return getActionData().quantity.split(" ")[1];
                    } else {
                        return "";
                    }
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }
    }

    /**
     * Amount as plain decimal text. Transfers, pledges and redeems are parsed and normalised, RAM
     * actions pass ActionData's strings through, newAccount gives "", and anything else gives "0".
     */
    public String getAmountText() {
        if (getActionData() == null) {
            return "0";
        } else {
            if (getAction() == EosAction.Action.transfer) {
                if (!Utils.isEmpty(getActionData().quantity) && getActionData().quantity.contains(" ")) {
                    // Takes the token before the first space, so "100.0000 EOS" becomes 100.0000.
                    // stripTrailingZeros turns that into 1E+2, and toPlainString then prints "100"
                    // rather than scientific notation. A non-numeric token makes the BigDecimal
                    // constructor throw NumberFormatException, which is not caught here.
                    BigDecimal amount = new BigDecimal(getActionData().quantity.split(" ")[0]);
                    return amount.stripTrailingZeros().toPlainString();
                } else {
                    return "0";
                }
            } else if (getAction() == EosAction.Action.pledge) {
                // A pledge shows net plus CPU stake. For example, "1.0000 EOS" and "0.5000 EOS"
                // give "1.5". A missing part adds nothing, so both missing gives "0".
                BigDecimal amount = BigDecimal.ZERO;
                if (!Utils.isEmpty(getActionData().stakeNetQuantity) && getActionData().stakeNetQuantity.contains(" ")) {
                    amount = amount.add(new BigDecimal(getActionData().stakeNetQuantity.split(" ")[0]));
                }
                if (!Utils.isEmpty(getActionData().stakeCpuQuantity) && getActionData().stakeCpuQuantity.contains(" ")) {
                    amount = amount.add(new BigDecimal(getActionData().stakeCpuQuantity.split(" ")[0]));
                }
                return amount.stripTrailingZeros().toPlainString();
            } else if (getAction() == EosAction.Action.redeem) {
                // Same summation as pledge, over the unstake quantities.
                BigDecimal amount = BigDecimal.ZERO;
                if (!Utils.isEmpty(getActionData().unstakeNetQuantity) && getActionData().unstakeNetQuantity.contains(" ")) {
                    amount = amount.add(new BigDecimal(getActionData().unstakeNetQuantity.split(" ")[0]));
                }
                if (!Utils.isEmpty(getActionData().unstakeCpuQuantity) && getActionData().unstakeCpuQuantity.contains(" ")) {
                    amount = amount.add(new BigDecimal(getActionData().unstakeCpuQuantity.split(" ")[0]));
                }
                return amount.stripTrailingZeros().toPlainString();
            } else if (getAction() == EosAction.Action.buyram) {
                return getActionData().getQuant();
            } else if (getAction() == EosAction.Action.buyrambytes) {
                return getActionData().getBytes();
            } else if (getAction() == EosAction.Action.sellram) {
                return getActionData().getBytes();
            } else if (getAction() == EosAction.Action.newAccount) {
                // newAccount has no amount, so it yields an empty string rather than "0".
                return "";
            } else {
                return "0";
            }
        }
    }
}
