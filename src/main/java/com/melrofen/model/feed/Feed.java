/*
 * Models one activity feed entry from the API and turns its payload into typed info, display text
 * and a list row view. Gson fills the id, the date, a Type code and the raw info JSON string.
 * getFeedInfo passes that string to Type.fromJson, which parses it into the FeedInfo class tied to
 * the type. getDescription then picks text by the parsed object's class, and Type.getView chooses
 * the row view. getFeedInfo stores nothing, so each call, including each getDescription, parses
 * the JSON again.
 */
package com.melrofen.model.feed;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.view.View;

import com.melrofen.R;
import com.melrofen.bithd.multisig.feed.MultisigAccountCanceledFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigAccountDeployFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigAccountFailureFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigAccountFinishFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigAccountJoinFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigAccountWaitingForConfirmationFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigAccountWaitingForDeployFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigCreateAccountFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigInviteFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigSetupTxFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigTxFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigTxFinishFeedInfo;
import com.melrofen.bithd.multisig.feed.MultisigTxSignFeedInfo;
import com.melrofen.model.EosAction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.walletconnect.FeedSummaryItemView;
import com.walletconnect.FeedLightningTxView_;
import com.walletconnect.FeedTxItemView_;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinHelper;
import com.walletconnect.FeedMultisigInviteView;

import java.io.Serializable;
import java.util.Date;

public class Feed implements Serializable {
    @SerializedName("feed_id")
    private int id;
    public int id() {
        return id;
    }

    private Date feedAt;
    public Date getFeedAt() {
        return feedAt;
    }

    /**
     * Gson matches the feed_type string against the constants' SerializedName codes. A code with
     * no constant, or a missing key, leaves this null.
     */
    @SerializedName("feed_type")
    private Type type;
    public Type getType() {
        // Can return null, and getFeedInfo treats that case as Notice. Callers that switch on the
        // type must handle it themselves.
        return type == null ? null : type;
    }

    /**
     * Kept as a raw JSON string because its shape depends on type. It is only parsed later,
     * through Type.fromJson.
     */
    @SerializedName("feed_info")
    private String info;
    /**
     * Being transient, it is skipped both by Java serialization and by Gson's default field
     * handling.
     */
    private transient FeedInfo deserializedInfo;
    public FeedInfo getFeedInfo() {
        // feeds without a type are shown as notices
        Type type = getType() != null ? getType() : Type.Notice;
        // Malformed JSON does not throw here, because fromJson turns it into an upgrade notice. If
        // the info string is null, Gson returns null and so does this method.
        return type.fromJson(this.info);
    }

    /**
     * The checks run top to bottom and the first class that matches wins, so a subclass placed
     * after its parent would get the parent's text. A Tx-typed feed may arrive here as an
     * EosAction, which fromJson produces for EOS-family coins, and takes that branch.
     */
    public String getDescription() {
        FeedInfo feedInfo = getFeedInfo();
        if (feedInfo instanceof FeedNotice) {
            return ((FeedNotice) feedInfo).getContent();
        } else if (feedInfo instanceof FeedExchange) {
            return ((FeedExchange) feedInfo).getTitle();
        } else if (feedInfo instanceof FeedInstantOrder) {
            return ((FeedInstantOrder) feedInfo).getTitle();
        } else if (feedInfo instanceof FeedMultisigOrder) {
            return ((FeedMultisigOrder) feedInfo).getTitle();
        } else if (feedInfo instanceof FeedOrder) {
            return ((FeedOrder) feedInfo).getTitle();
        } else if (feedInfo instanceof FeedPiePurchase) {
            return ((FeedPiePurchase) feedInfo).getTitle();
        } else if (feedInfo instanceof FeedPledgeOrder) {
            return ((FeedPledgeOrder) feedInfo).getTitle();
        } else if (feedInfo instanceof FeedTx) {
            return ((FeedTx) feedInfo).getTxDescription();
        } else if (feedInfo instanceof FeedInstantPieBankOrder) {
            return ((FeedInstantPieBankOrder) feedInfo).getTitle();
        } else if (feedInfo instanceof EosAction) {
            return ((EosAction) feedInfo).getDescription();
        } else if (feedInfo instanceof MultisigInviteFeedInfo) {
            return ((MultisigInviteFeedInfo) feedInfo).getTitle();
        } else if (feedInfo instanceof MultisigTxFeedInfo) {
            return ((MultisigTxFeedInfo) feedInfo).getTitle();
        } else if (feedInfo instanceof MultisigSetupTxFeedInfo) {
            return ((MultisigSetupTxFeedInfo) feedInfo).getTitle();
        } else if (feedInfo instanceof FeedEosCAOrder) {
            return ((FeedEosCAOrder) feedInfo).getNotificationText();
        } else if (feedInfo instanceof FeedOtherCoinCreateAccountOrder) {
            return ((FeedOtherCoinCreateAccountOrder) feedInfo).getCreateAccountTitle();
        } else if (feedInfo instanceof FeedLightningTx) {
            return ((FeedLightningTx) feedInfo).getDescription();
        } else if (feedInfo instanceof FeedPieBankWithdrawCurrencyOrder) {
            return ((FeedPieBankWithdrawCurrencyOrder) feedInfo).getTitle();
        } else if (feedInfo instanceof FeedPieBankDepositCurrencyOrder) {
            return ((FeedPieBankDepositCurrencyOrder) feedInfo).getTitle();
        } else if (feedInfo instanceof FeedGuaranteeOrder) {
            return ((FeedGuaranteeOrder) feedInfo).getTitle();
        } else if (feedInfo instanceof FeedAlgoTx) {
            return ((FeedAlgoTx) feedInfo).getDescription();
        } else if (feedInfo instanceof FeedCosmosTx) {
            return ((FeedCosmosTx) feedInfo).getActionMessage();
        } else if (feedInfo instanceof FeedGasStaionOrder) {
            return ((FeedGasStaionOrder) feedInfo).getTitle();
        } else if (feedInfo instanceof  FeedTxMultSend) {
            return ((FeedTxMultSend) feedInfo).getTitle();
        } else if (feedInfo instanceof MultisigCreateAccountFeedInfo) {
            return ((MultisigCreateAccountFeedInfo) feedInfo).getTitle();
        } else if (feedInfo instanceof MultisigAccountJoinFeedInfo) {
            return ((MultisigAccountJoinFeedInfo) feedInfo).getTitle();
        } else if (feedInfo instanceof MultisigAccountDeployFeedInfo) {
            return ((MultisigAccountDeployFeedInfo) feedInfo).getTitle();
        } else if (feedInfo instanceof MultisigTxSignFeedInfo) {
            return ((MultisigTxSignFeedInfo) feedInfo).getTitle();
        } else if (feedInfo instanceof MultisigTxFinishFeedInfo) {
            return ((MultisigTxFinishFeedInfo) feedInfo).getTitle();
        } else {
            // Reached for a null result from getFeedInfo and for any info class without a branch
            // above.
            return "";
        }
    }

    /**
     * Each constant ties three things together: the feed_type code Gson reads from its
     * SerializedName, the same number as an int for fromValue, and the FeedInfo class its JSON is
     * parsed into. Several constants share FeedTx: Tx, MultisigTx and RosettaTx. Codes 4, 5, 11
     * and 27 have no constant.
     */
    public enum Type {
        @SerializedName("0")
        Tx(0, FeedTx.class),
        @SerializedName("1")
        Order(1, FeedOrder.class),
        @SerializedName("2")
        InstantOrder(2, FeedInstantOrder.class),
        @SerializedName("3")
        PiePurchase(3, FeedPiePurchase.class),
        @SerializedName("6")
        PledgeOrder(6, FeedPledgeOrder.class),
        @SerializedName("7")
        Exchange(7, FeedExchange.class),
        @SerializedName("8")
        MultisigOrder(8, FeedMultisigOrder.class),
        @SerializedName("9")
        Notice(9, FeedNotice.class),
        @SerializedName("10")
        InstantBankOrder(10, FeedInstantPieBankOrder.class),

        @SerializedName("12") EOSTx(12, EosAction.class),
        /**
         * Parsed as FeedTx rather than a multisig info class, so getDescription uses the FeedTx
         * branch and getView the transaction row.
         */
        @SerializedName("13") MultisigTx(13, FeedTx.class),
        @SerializedName("14") MultisigInvite(14, MultisigInviteFeedInfo.class),
        @SerializedName("15") MultisigSetupTx(15, MultisigSetupTxFeedInfo.class),
        @SerializedName("16") EosCreateAccountOrde(16, FeedEosCAOrder.class),
        @SerializedName("17") OtherCoinCreateAccountOrder(17, FeedOtherCoinCreateAccountOrder.class),
        @SerializedName("18") LightningTx(18, FeedLightningTx.class),
        @SerializedName("19") PieBankWithdrawalCurrency(19, FeedPieBankWithdrawCurrencyOrder.class),
        @SerializedName("20") GuaranteeOrder(20, FeedGuaranteeOrder.class),
        @SerializedName("21") PieBankDepositCurrency(21, FeedPieBankDepositCurrencyOrder.class),
        @SerializedName("22") AlgoTx(22, FeedAlgoTx.class),

        @SerializedName("23") GasStationOrder(23, FeedGasStaionOrder.class),
        @SerializedName("24") CosmosTx(24, FeedCosmosTx.class),
        @SerializedName("25") MultSend(25, FeedTxMultSend.class),
        @SerializedName("26") RosettaTx(26, FeedTx.class),

        @SerializedName("28") MultisigCreateAccount(28, MultisigCreateAccountFeedInfo.class),
        @SerializedName("29") MultisigAccountJoin(29, MultisigAccountJoinFeedInfo.class),
        @SerializedName("30") MultisigAccountFinish(30, MultisigAccountFinishFeedInfo.class),
        @SerializedName("31") MultisigTxSign(31, MultisigTxSignFeedInfo.class),
        @SerializedName("32") MultisigTxFinish(32, MultisigTxFinishFeedInfo.class),
        @SerializedName("33") MultisigAccountWaitingForDeploy(33, MultisigAccountWaitingForDeployFeedInfo.class),
        @SerializedName("34") MultisigAccountWaitingForConfirmation(34, MultisigAccountWaitingForConfirmationFeedInfo.class),
        @SerializedName("35") MultisigAccountFailure(35, MultisigAccountFailureFeedInfo.class),
        @SerializedName("36") MultisigAccountCanceled(36, MultisigAccountCanceledFeedInfo.class),
        ;

        /**
         * Must equal the constant's SerializedName code: Gson uses the annotation, while fromValue
         * uses this number.
         */
        private int value;
        public int value() { return value; }
        private Class<? extends FeedInfo> infoClass;

        private Type(int value, Class<? extends FeedInfo> infoClass) {
            this.value = value;
            this.infoClass = infoClass;
        }

        /**
         * Scans the constants in declaration order. For example, 22 returns AlgoTx, and 27, which
         * has no constant, falls through to Notice rather than null.
         */
        public static Type fromValue(int value) {
            for (Type t : values()) {
                if (t.value == value) return t;
            }
            return Notice;
        }
        public FeedInfo fromJson(String json) {
            FeedInfo info;
            try {
                // Uses the shared ApiClient2.gson instance instead of a new Gson for each parse.
                Gson gson = ApiClient2.gson;
                info = gson.fromJson(json, infoClass);
                // When CoinHelper.isEosFamilyChain accepts the coin code, the same JSON is read again as EosAction. A
                // Tx-typed feed can therefore return an EosAction, which getDescription handles in
                // a separate branch.
                if (info instanceof FeedTx) {
                    if (CoinHelper.isEosFamilyChain(((FeedTx) info).getCoinCodeOrBtc())) {
                        info = gson.fromJson(json, EosAction.class);
                    }
                } else if (info instanceof FeedNotice) {
                    FeedNotice notice = (FeedNotice) info;
                    // A feed with no type is parsed as a Notice by getFeedInfo. If its JSON has no
                    // content, the user sees the localized upgrade notice instead of an empty
                    // entry.
                    if (notice.getContent() == null) {
                        info = new FeedNotice(AppContext.context.getString(R.string.feed_notice_upgrade));
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                info = new FeedNotice(AppContext.context.getString(R.string.feed_notice_upgrade));
            }

            return info;
        }

        /**
         * Builds the row view for this type. The three FeedTx-backed types use FeedTxItemView_,
         * LightningTx uses FeedLightningTxView_, MultisigInvite uses FeedMultisigInviteView, and
         * the other cases use FeedSummaryItemView. Since Feed.getType can return null, callers
         * must resolve a Type before calling this.
         */
        public View getView(Context context) {

            switch (this) {
                case Tx:
                case MultisigTx:
                case RosettaTx:
                    return FeedTxItemView_.build(context);
                case Order:
                    return FeedSummaryItemView.build(context);
                case MultisigOrder:
                    return FeedSummaryItemView.build(context);
                case InstantOrder:
                case InstantBankOrder:
                    return FeedSummaryItemView.build(context);
                case PledgeOrder:
                    return FeedSummaryItemView.build(context);
                case PiePurchase:
                    return FeedSummaryItemView.build(context);
                case Exchange:
                    return FeedSummaryItemView.build(context);
                case EOSTx:
                    return FeedSummaryItemView.build(context);
                case MultisigInvite:
                    return FeedMultisigInviteView.create(context);
                case MultisigSetupTx:
                    return FeedSummaryItemView.build(context);
                case EosCreateAccountOrde:
                    return FeedSummaryItemView.build(context);
                case OtherCoinCreateAccountOrder:
                    return FeedSummaryItemView.build(context);
                case LightningTx:
                    return FeedLightningTxView_.build(context);
                case PieBankWithdrawalCurrency:
                    return FeedSummaryItemView.build(context);
                case GuaranteeOrder:
                    return FeedSummaryItemView.build(context);
                case PieBankDepositCurrency:
                    return FeedSummaryItemView.build(context);
                case AlgoTx:
                    return FeedSummaryItemView.build(context);
                case CosmosTx:
                    return FeedSummaryItemView.build(context);
                case GasStationOrder:
                    return FeedSummaryItemView.build(context);
                case MultSend:
                    return FeedSummaryItemView.build(context);
                case MultisigCreateAccount:
                    return FeedSummaryItemView.build(context);
                case MultisigAccountJoin:
                    return FeedSummaryItemView.build(context);
                case MultisigAccountFinish:
                case MultisigAccountWaitingForConfirmation:
                case MultisigAccountWaitingForDeploy:
                case MultisigAccountFailure:
                case MultisigAccountCanceled:
                    return FeedSummaryItemView.build(context);
                case MultisigTxSign:
                    return FeedSummaryItemView.build(context);
                case MultisigTxFinish:
                    return FeedSummaryItemView.build(context);
                // Notice has no case of its own and lands here, as would any constant added later
                // without a case.
                default:
                    return FeedSummaryItemView.build(context);
            }
        }
    }
}
