/*
 * Holds one trade order as the server sends it, read by Gson through the @SerializedName keys.
 * From that data it works out the current user's role: isCurrentUserSeller compares User.current()
 * with the ad owner and the order user, and isBuyer is simply its negation. Most of the other
 * methods switch on getEffectiveStatus, and for pure-fiat trades on the review status in info, to
 * pick button sets, status texts, titles, icons and colors for the UI. Countdown and deadline
 * methods subtract serverTimeOffset, which stays 0 until updateServerTimeOffset is called. The
 * nested enums map the numeric server codes to constants.
 */
package com.melrofen.model;

import com.google.gson.annotations.SerializedName;

import android.app.Application;
import android.text.TextUtils;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.util.Utils;
import com.walletconnect.AmountFormatter;
import com.walletconnect.AppContext;
import com.walletconnect.AppPreferences_;
import com.walletconnect.CoinHelper;
import com.walletconnect.AmountDisplayFormatter;
import com.walletconnect.TimeFormatter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单
 */
public class MultisigOrder implements Serializable {

    /**
     * 订单编号
     */
    @SerializedName("otc_order_id")
    private int id;

    /**
     * 币符号
     */
    private String coinCode;

    /**
     * 广告
     */
    private Ad ad;

    /**
     * 金额
     */
    private String orderAmount;

    /**
     * 托管服务费
     */
    private String escrowFee;

    /**
     * 币的数量
     */
    private String vol;

    /**
     * 下单用户
     */
    @SerializedName("user")
    private User orderUser;

    /**
     * 发送时限
     */
    private long sendDelayTime;


    /**
     * 交易付款方式（即交易使用哪个收付款方式）
     */
    @SerializedName("payment_method_id")
    private AdPrice.PaymentMethod paymentMethod;

    /**
     * 币价
     */
    private long price;

    /**
     * 状态
     */
    @SerializedName("order_status")
    private Status status;

    /**
     * 订单超时时间
     */
    private int payTimeoutInMinutes;

    /**
     * 下单确认时间
     */
    private Date confirmAt;

    /**
     * 用户状态
     */
    private UserStats userStats;
    /**
     * 交易哈希
     */
    private String txHash;
    /**
     * Transactions of the order as deserialized; getTxs hands back this same list reference, or
     * null when the server sends none.
     */
    private List<Tx> txs;

    /**
     * 支付成功时间
     */
    private Date payAt;

    /**
     * 接单成功时间
     */
    private Date responseAt;

    /**
     * 是否需要检查，大于 0 为是
     */
    private int needCheck;

    /**
     * 收款账户名
     */
    private String toAccountName;

    /**
     * 付款人账户名
     */
    private String fromAccountName;

    /**
     * 矿工费
     */
    private String minerFee;

    /**
     * 取消用户ID
     */
    private long cancelUserId;
    /**
     * 创建时间
     */
    private Date createAt;

    /**
     * 可取消时间
     */
    @SerializedName("can_cancel_time")
    private long canCancelTime;

    /**
     * 用户取消剩余次数
     */
    private int userCanCancelCount;

    /**
     * 用户发起仲裁时间
     */
    @SerializedName("interfere_request_at")
    private Date interfereRequestAt;

    /**
     * 仲裁请求用户
     */
    @SerializedName("interfere_request_user_id")
    private int interfereRequestUserId = -1;

    /**
     * 仲裁响应时间
     */
    @SerializedName("interfere_response_at")
    private Date interfereResponseAt;

    /**
     * 仲裁结束时间
     */
    @SerializedName("interfere_end_at")
    private Date interfereEndAt;

    /**
     * 仲裁获胜用户
     */
    @SerializedName("interfere_win_user_id")
    private int interfereWinUserId;
    /**
     * 支付确认数
     */
    private long payConfirmation;
    /**
     * 币确认数
     */
    private long confirmation;

    /**
     * 支付凭证上传时限（分钟）
     */
    private long payUploadInMinutes;

    /**
     * 是否是银行订单，非 0 为是
     */
    private int bankOrder;
    /**
     * 极速交易订单id
     */
    private Integer instantOrderId;
    /**
     * 极速交易订单状态
     */
    private InstantOrder.Status instantOrderStatus;
    /**
     * 极速交易 数字货币转账状态
     */
    private InstantOrder.SellStatus instantOrderSellStatus;

    /**
     * 最后一次支付截图时间
     */
    private Date lastPayAt;

    /**
     * 客服
     */
    private TxService.CustomerService customers;

    /**
     * 纯审核交易信息
     */
    @SerializedName("order_info")
    private Info info;

    /**
     * 审核状态
     */
    private PureVerifyStatus pureVerifyStatus;

    private String balance;

    /**
     * 是否是法币交易
     */
    private Boolean isPure;

    /** The fast-trade part of the order; null for other orders (server field "fast_trade"). */
    @SerializedName("fast_trade")
    private Object fastTrade;

    /**
     * Gives back the value exactly as Gson built it into an Object field, so callers must check
     * its runtime type before casting; it is null when the server omits fast_trade.
     */
    public Object getFastTrade() {
        return fastTrade;
    }

    /**
     * 视频
     */
    private ArrayList<String> videos;

    /**
     * price 小数位精度
     */
    private Integer pricePrecision;

    /**
     * 矿工费币价
     */
    private BigInteger minerFeePrice;

    /**
     * 服务器时间
     */
    private Date serverTime;

    /**
     * 矿工费对应币 CoinCode
     */
    private String minerFeeCoinCode;

    /**
     * 矿工费币额
     */
    private String minerFeeAmount;

    /**
     * 审核业务订单编号
     */
    @SerializedName("reference_no")
    private long referenceNo;

    private double currencyRateCny;

    /**
     * 是否是快速交易
     */
    private Boolean isExInstant;

    /**
     * 时间偏移值
     */
    private long serverTimeOffset;

    /**
     * Builds an order that knows only its id. Every other field keeps its Java default, so
     * getEffectiveStatus reports Ongoing, and with no ad isCurrentUserSeller returns false, so
     * isBuyer is true.
     */
    public MultisigOrder(int id) {
        this.id = id;
    }

    /**
     * Sets price and vol, so the volume and amount methods can work even without an ad. coinCode
     * is left unset, so getCoinCode uses its fallback, and with no ad that is Coin.BTC.code.
     */
    public MultisigOrder(int id, long price, Status status, String vol) {
        this.id = id;
        this.price = price;
        this.status = status;
        this.vol = vol;
    }

    /**
     * Stores isExInstant and isPure as non-null Booleans. isExInstantOrder and isPureTrade then
     * return these flags directly instead of deriving them from instantOrderId or from the ad's
     * price info.
     */
    public MultisigOrder(int id, Status status, String coinCode, boolean isExInstant, boolean isPure) {
        this.id = id;
        this.status = status;
        this.isExInstant = isExInstant;
        this.coinCode = coinCode;
        this.isPure = isPure;
    }

    /**
     * Same as the constructor above but without a status, so the order counts as Ongoing through
     * getEffectiveStatus until setStatus is called.
     */
    public MultisigOrder(int id, String coinCode, boolean isExInstant, boolean isPure) {
        this.id = id;
        this.coinCode = coinCode;
        this.isExInstant = isExInstant;
        this.isPure = isPure;
    }

    /**
     * 仲裁获胜用户
     *
     * @return 仲裁获胜用户id
     */
    public int getInterfereWinUserId() {
        return interfereWinUserId;
    }

    /**
     * 审核中且已提交视频
     *
     * @return 审核中且已提交视频
     */
    public boolean isVerifyingWithVideos() {
        // Reads the review status from the nested info object. It is true only while that status
        // is Verifying and at least one video is listed; a null info, a null list and an empty
        // list all give false.
        return info != null && info.getStatus() == PureVerifyStatus.Verifying
                && videos != null && videos.size() > 0;
    }



    /**
     * 最后一次支付凭证更新时间
     *
     * @return 支付凭证时间
     */
    public Date getLastPayAt() {
        return lastPayAt;
    }

    /**
     * 是否是纯法币交易
     *
     * @return 是否是纯法币交易
     */
    public boolean isPureTrade() {
        // A non-null isPure, from the server or a constructor, takes priority. Only when it is
        // absent does the ad decide, through its price info, and a missing ad or missing price
        // info means not pure.
        if (isPure != null) {
            return isPure;
        }
        return this.ad != null && ad.getPriceInfo() != null && ad.getPriceInfo().isPure();
    }

    /**
     * 订单剩余时间计算
     *
     * @param isUpload 为 true 时从确认时间开始计算，否则从创建时间开始计算
     * @return 订单剩余超时时间
     */
    public long getTimeoutRemaining(boolean isUpload) {
        // Precondition: the chosen date must be non-null, or getTime throws NullPointerException.
        // The callers in this class check createAt or confirmAt, together with a non-zero
        // payTimeoutInMinutes, before calling.
        long startTime = isUpload ?
                confirmAt.getTime() : createAt.getTime();

        // serverTimeOffset is the server clock minus the device clock, so subtracting it moves a
        // server-side deadline onto the device clock. Example: start 10:00:00, limit 15 minutes,
        // offset +5000 ms gives 10:14:55 on the device.
        long timeout = startTime +
                payTimeoutInMinutes * 60000 -
                serverTimeOffset;
        // The result is in milliseconds. A negative value means the deadline has passed, and every
        // caller uses less than zero as its timed-out test.
        return timeout - new Date().getTime();
    }

    /**
     * 当前用户是否是卖家
     *
     * @return 是否是卖家
     */
    public boolean isCurrentUserSeller() {
        // Without an ad the role cannot be derived, so the current user is reported as not the
        // seller, which makes isBuyer true.
        if (getAd() == null) {
            return false;
        }
        // For the ad owner, the side of the ad is their own side: owning a sell ad makes them the
        // seller. This assumes the ad carries a user, since getAdUser().getId() is called
        // directly.
        if (getAdUser().getId() == User.current().getId()) {
            return getAd().getPriceInfo().isSell();
        }
        // For the user who placed the order, the side is the opposite of the ad's: ordering on a
        // sell ad makes them the buyer. This assumes orderUser is set once the ad-owner test has
        // failed.
        if (getOrderUser().getId() == User.current().getId()) {
            return !getAd().getPriceInfo().isSell();
        }
        // A current user who is neither the ad owner nor the order user is reported as not the
        // seller, so isBuyer calls that user a buyer.
        return false;
    }

    /**
     * 矿工费
     *
     * @return 矿工费
     */
    public String getMinerFee() {
        return minerFee;
    }

    /**
     * 根据卖家买家 判断交易订单是否需要用户反应
     *
     * @return 是否需要采取操作
     */
    public boolean needsUserAction() {
        // Reads the raw status field, so a null status gives false here even though
        // getEffectiveStatus would treat it as Ongoing. Only two cases need action: the buyer of
        // an Ongoing order and the seller of a Paid order.
        if (status != null) {
            if (status == Status.Ongoing && isBuyer()) {
                return true;
            }
            if (status == Status.Paid && isCurrentUserSeller()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 矿工费折合数额
     *
     * @return 矿工费数额，无法计算时返回 null
     */
    public BigDecimal getMinerFeeValue() {
        // First source: minerFeeAmount read as a decimal amount. It is returned only when it is
        // positive; a zero, negative or unparsable value falls through to the derivation from the
        // raw fee below.
        if (!Utils.isEmpty(minerFeeAmount)) {
            try {
                BigDecimal minerFee = new BigDecimal(minerFeeAmount);
                if (minerFee.compareTo(BigDecimal.ZERO) > 0) {
                    return minerFee;
                }
            } catch (Exception e) {
                // The parse error is only printed; the method then goes on to the second source
                // rather than giving up.
                e.printStackTrace();
            }
        }
        // The second source needs the raw fee in minerFee and the code of the fee's coin; if
        // either is empty there is no value to show and the method returns null.
        if (Utils.isEmpty(minerFee) || Utils.isEmpty(minerFeeCoinCode)) {
            return null;
        }
        // A null or zero minerFeePrice is rejected before the division below, which would
        // otherwise divide by zero.
        if (minerFeePrice == null || minerFeePrice.compareTo(BigInteger.ZERO) == 0) {
            return null;
        }

        try {
            // minerFee must be an integer string. A decimal or non-numeric string throws
            // NumberFormatException, which the catch below turns into null.
            BigInteger minerFeeValue = new BigInteger(minerFee);
            if (minerFeeValue.compareTo(BigInteger.ZERO) > 0) {
                // Hands the positive raw fee, minerFeePrice, the decimals of the fee's coin and a
                // final argument of 1 to AmountFormatter.divideToDecimal; the scale and rounding
                // of the result are decided there.
                return AmountFormatter.divideToDecimal(
                        minerFeeValue,
                        minerFeePrice,
                        CoinHelper.getDecimals(minerFeeCoinCode),
                        1);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否是极速交易， 已转给交易地址
     *
     * @return 是否在交易地址
     */
    public boolean isInstantTxAt() {
        // Bank orders never count as instant orders whose coins are at the trade address.
        // Otherwise only the TxAt sell status counts, and a missing sell status gives false.
        return !isBankOrder()
                && instantOrderSellStatus != null
                && instantOrderSellStatus == InstantOrder.SellStatus.TxAt;
    }

    /**
     * 带法币符号的矿工费
     *
     * @return 矿工费，无矿工费时返回 null
     */
    public String getMinerFeeDisplay() {
        // Returns null rather than a placeholder when getMinerFeeValue finds no fee, so callers
        // must handle null.
        BigDecimal minerFee = getMinerFeeValue();
        if (minerFee == null) {
            return null;
        }

        // Needs a payment method with a currency; a null paymentMethod throws NullPointerException
        // here. The fiat symbol and one space come before the number.
        String symbol = getPaymentMethod().currency().faSymbol() + " ";
        // stripTrailingZeros followed by toPlainString turns 0.00050000 into 0.0005 and keeps it
        // from being printed in scientific notation as 5E-4.
        return symbol + minerFee.stripTrailingZeros().toPlainString();
    }

    /**
     * 纯法币 交易订单状态描述更新
     *
     * @param app              全局 application
     * @param pureVerifyStatus 纯法币 交易 审核状态
     * @param isBuyer          是否时买家
     * @param isReTryUpload    可以重新上传视频
     */
    public String getPureVerifyStatusText(AppContext app
            , PureVerifyStatus pureVerifyStatus, boolean isBuyer
            , boolean isReTryUpload) {
        // The branch is chosen from getPureVerifyStatus(), the status stored in info. Switching on
        // a null enum throws NullPointerException, so callers must check for null first, as
        // getDetailedStatusText does.
        switch (getPureVerifyStatus()) {
            case Verifying:
                // During review the buyer always sees the reviewing text. The seller sees the
                // upload-video text when isReTryUpload is true and the plain reviewing text when
                // it is false.
                return isBuyer ? app.getString(R.string.pure_trade_order_status_paid_reviewing_buyer_des) :
                        isReTryUpload ? app.getString(R.string.pure_trade_order_status_paid_and_upload_video_seller_des)
                                : app.getString(R.string.pure_trade_order_status_paid_reviewing_seller_des);
            case Pass:
                return app.getString(R.string.pure_trade_order_status_receive_review_passed_des);
            case UnPass:
                return isBuyer ? app.getString(R.string.pure_trade_order_status_buyer_review_no_pass_des) :
                        app.getString(R.string.pure_trade_order_status_seller_review_no_pass_des);
            case UnPassReTry:
                // A seller whose buyer may retry sees the plain reviewing text. Only the buyer
                // gets a countdown, and only when both the last proof time and an upload limit are
                // known.
                if (!isBuyer) {
                    return app.getString(R.string.pure_trade_order_status_paid_reviewing_seller_des);
                }
                if (lastPayAt != null && payUploadInMinutes > 0) {
                    // Example: lastPayAt 12:00, a 30-minute upload limit, offset 0 and now 12:10
                    // give 20 minutes, formatted by TimeFormatter. After 12:30 the value is
                    // negative and the timeout text is shown instead.
                    long remaining = getPayUploadRemaining();
                    return remaining < 0 ? app.getString(R.string.order_status_timeout) :
                            app.getString(R.string.pure_trade_order_status_buyer_review_no_pass_retry_des,
                                    TimeFormatter.formatDuration(remaining));
                }
                return app.getString(R.string.pure_trade_order_status_buyer_review_no_pass_retry_no_time_des);
            case Refunded:
                return isBuyer ? app.getString(R.string.pure_trade_order_status_buyer_refunded_des) :
                        app.getString(R.string.pure_trade_order_status_seller_refunded_des);
            case RefundReceived:
                return isBuyer ? app.getString(R.string.pure_trade_order_status_buyer_refund_received_des) :
                        app.getString(R.string.pure_trade_order_status_seller_refund_received_des);
            case InterfereRequested:
            case RefundedInterfereRequested:
                return isBuyer ? app.getString(R.string.pure_trade_order_status_buyer_interfer_requested_des) :
                        app.getString(R.string.pure_trade_order_status_seller_interfer_requested_des);
            case InterfereAccepted:
                return app.getString(R.string.pure_trade_order_status_interfer_accepted_des);
            case InterfereReturned:
            case InterfereCompleted:
                // Compares the winner id stored in info, not the order-level interfereWinUserId.
                // The winner sees the completed text and the other party the returned text, each
                // with the short coin code and followed by the feedback text.
                return (info.interfereWinUserId == User.current().getId()) ?
                        (app.getString(R.string.fiat_trade_detail_interfere_complete_status_des,
                                CoinHelper.getSimpleCode(getCoinCode())) +
                                app.getString(R.string.fiat_trade_detail_feedback)) :
                        (app.getString(R.string.fiat_trade_detail_interfere_return_status_des,
                                CoinHelper.getSimpleCode(getCoinCode())) +
                                app.getString(R.string.fiat_trade_detail_feedback));
            case Unverified:
                // Same countdown as in UnPassReTry, but both sides get texts. Once time has run
                // out the buyer sees the timeout text and the seller a different, seller-side
                // timeout text.
                if (lastPayAt != null && payUploadInMinutes > 0) {
                    long remaining = getPayUploadRemaining();
                    if (remaining < 0) {
                        return isBuyer ? app.getString(R.string.order_status_timeout)
                                : app.getString(R.string.order_status_enable_rest_time_out);
                    }
                    return isBuyer ?
                            app.getString(R.string.pure_trade_order_status_paid_unverified_buyer_des,
                                    TimeFormatter.formatDuration(remaining)) :
                            app.getString(R.string.pure_trade_order_status_paid_no_upload_video_seller_des,
                                    TimeFormatter.formatDuration(remaining));
                }
                // With no proof time or no upload limit there is no countdown. The buyer gets the
                // untimed unverified text, and the seller gets the same reviewing text as in
                // UnPassReTry.
                return isBuyer ?
                        app.getString(R.string.pure_trade_order_status_paid_unverified_no_time_buyer_des) :
                        app.getString(R.string.pure_trade_order_status_paid_reviewing_seller_des);
        }
        // Every current PureVerifyStatus constant has a case that returns, so this empty string is
        // reached only if a constant is added without its own case.
        return "";
    }

    /**
     * 交易订单状态按钮
     *
     * @return 状态按钮集合
     */
    public List<MultisigOrderStatusButton> getStatusButtons() {
        // Builds a fresh list on each call, and an empty list means no buttons. The status comes
        // from getEffectiveStatus, so an order without a status gets the Ongoing buttons.
        List<MultisigOrderStatusButton> statusButtonList = new ArrayList<>();
        switch (getEffectiveStatus()) {
            case Ongoing:
                // Ongoing: the buyer gets paid and cancel; the seller gets extend time and cancel,
                // in that order.
                if (isBuyer()) {
                    statusButtonList.add(new MultisigOrderStatusButton(R.string.order_status_paid_buy_name,
                            MultisigOrderStatusButton.Status.Paid));
                    statusButtonList.add(new MultisigOrderStatusButton(R.string.order_action_cancel,
                            MultisigOrderStatusButton.Status.Canceled));
                } else {
                    statusButtonList.add(new MultisigOrderStatusButton(R.string.order_action_extension_time,
                            MultisigOrderStatusButton.Status.ExtensionTime));
                    statusButtonList.add(new MultisigOrderStatusButton(R.string.order_action_cancel,
                            MultisigOrderStatusButton.Status.Canceled));
                }
                break;
            case Paid:
                // Paid: the buyer gets no button, and the seller gets one button to confirm that
                // the money arrived.
                if (isBuyer()) {
                    break;
                }
                statusButtonList.add(new MultisigOrderStatusButton(R.string.order_status_paid_sell_name,
                        MultisigOrderStatusButton.Status.MoneyReceived));
                break;
            case InterfereRequested:
                // The user who requested interference gets no buttons. For the other party, a
                // DealerDealt instant order offers only accept; otherwise the seller gets release
                // and the buyer return, each followed by accept.
                if (interfereRequestUserId != User.current().getId()) {
                    if (isDealerDealt()) {
                        statusButtonList.add(new MultisigOrderStatusButton(R.string.order_status_platform_interfere_accept_action,
                                MultisigOrderStatusButton.Status.InterfereAccepted));
                    } else {
                        statusButtonList.add(isCurrentUserSeller()
                                ? new MultisigOrderStatusButton(R.string.order_status_platform_interfere_release_action,
                                MultisigOrderStatusButton.Status.InterfereCompleted)
                                : new MultisigOrderStatusButton(R.string.order_status_platform_interfere_return_action,
                                MultisigOrderStatusButton.Status.InterfereRerurned));
                        statusButtonList.add(new MultisigOrderStatusButton(R.string.order_status_platform_interfere_accept_action,
                                MultisigOrderStatusButton.Status.InterfereAccepted));
                    }
                }
                break;
            case InterfereAccepted:
                // Once interference is accepted, a DealerDealt order offers nothing. Otherwise the
                // seller gets a release button and the buyer a return button.
                if (isDealerDealt()) {
                    break;
                }
                statusButtonList.add(isCurrentUserSeller()
                        ? new MultisigOrderStatusButton(R.string.order_status_platform_interfere_release_action,
                        MultisigOrderStatusButton.Status.InterfereCompleted)
                        : new MultisigOrderStatusButton(R.string.order_status_platform_interfere_return_action,
                        MultisigOrderStatusButton.Status.InterfereRerurned));
                break;
            // The closed statuses and the three received statuses (BusinessReceived,
            // InterfereReceived and InterfereAdminReceived) all reach the default case, so the
            // list stays empty for them.
            case MoneyReceived:
            case Canceled:
            case InterfereCompleted:
            case InterfereReturned:
            default:
                break;
        }
        return statusButtonList;
    }

    /**
     * 更新时间偏移值
     */
    public void updateServerTimeOffset() {
        // With a serverTime from the server, the offset is that time minus the device clock now:
        // server 10:00:05 against device 10:00:00 gives +5000 ms. Otherwise the stored preference
        // is used, or 0 when none is stored. Call this before any countdown or deadline method.
        serverTimeOffset = serverTime != null ?
                serverTime.getTime() - new Date().getTime()
                : new AppPreferences_(AppContext.instance).serverTimeOffset().getOr(0L);
    }

    /**
     * 下单用户
     *
     * @return 下单用户
     */
    public User getOrderUser() {
        return orderUser;
    }

    /**
     * 更新订单状态
     *
     * @param status 订单状态
     */
    public void setStatus(Status status) {
        // Changes only this object. Every status-driven method reads the new value on its next
        // call, and nothing here sends the change to the server.
        this.status = status;
    }

    /**
     * 按钮操作
     *
     * @return 根据当前订单信息 返回 展示的按钮
     */
    public FiatTradeFastOrderStatusButtonInfo getStatusButtonInfo() {
        // isBuyer is computed once because nearly every branch uses it; it is just the negation of
        // isCurrentUserSeller. A null result means no buttons.
        boolean isBuyer = isBuyer();
        switch (getEffectiveStatus()) {
            case Ongoing:
                if (isBuyer) {
                    return new FiatTradeFastOrderStatusButtonInfo(
                            FiatTradeFastOrderStatusButtonInfo.StatusAction.Cancel,
                            FiatTradeFastOrderStatusButtonInfo.StatusAction.Paid);
                }
                // A seller on a pure-fiat trade gets only cancel. A seller on any other trade gets
                // cancel and extend time.
                return isPureTrade() ?
                        new FiatTradeFastOrderStatusButtonInfo(
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.Cancel) :
                        new FiatTradeFastOrderStatusButtonInfo(
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.Cancel,
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.ExtensionTime);
            case Paid:
                //加入审核状态
                if (info != null && info.getStatus() != null) {
                    // For a Paid order, a review status in info replaces the plain rule at the end
                    // of this case. For Unverified the buyer gets the proof action, and the seller
                    // gets problem and receive money.
                    switch (info.getStatus()) {
                        case Unverified:
                            return isBuyer ?
                                    new FiatTradeFastOrderStatusButtonInfo(
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.PureVerfiy) :
                                    new FiatTradeFastOrderStatusButtonInfo(
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.Problem,
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.ReceiveMoney);
                        case Verifying:
                            // While review runs the buyer has nothing to do, and the seller can
                            // still report a problem or confirm receipt.
                            return isBuyer ? null :
                                    new FiatTradeFastOrderStatusButtonInfo(
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.Problem,
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.ReceiveMoney);
                        case UnPassReTry:
                            // After a failed attempt the buyer may retry, so the buyer gets the
                            // proof action again and the seller only receive money.
                            return isBuyer ?
                                    new FiatTradeFastOrderStatusButtonInfo(
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.PureVerfiy) :
                                    new FiatTradeFastOrderStatusButtonInfo(
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.ReceiveMoney);
                        case UnPass:
                            return isBuyer ? null :
                                    new FiatTradeFastOrderStatusButtonInfo(
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.Refunded);
                        case Pass:
                            return isBuyer ? null :
                                    new FiatTradeFastOrderStatusButtonInfo(
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.ReceiveMoney);
                        case InterfereRequested:
                            // The user who raised the review-stage interference gets nothing, and
                            // so does the buyer. Only the other seller acts: Refunded for
                            // InterfereRequested, and ConfirmRefunded after a refund.
                            return info.interfereRequestUserId == User.current().getId() ? null :
                                    isBuyer ? null : new FiatTradeFastOrderStatusButtonInfo(
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.Refunded);
                        case RefundedInterfereRequested:
                            return info.interfereRequestUserId == User.current().getId() ? null :
                                    isBuyer ? null : new FiatTradeFastOrderStatusButtonInfo(
                                            FiatTradeFastOrderStatusButtonInfo.StatusAction.ConfirmRefunded);
                        case Refunded:
                            // After a refund only the buyer acts, choosing between not received
                            // and received.
                            return isBuyer ? new FiatTradeFastOrderStatusButtonInfo(
                                    FiatTradeFastOrderStatusButtonInfo.StatusAction.NoRefundedReceived,
                                    FiatTradeFastOrderStatusButtonInfo.StatusAction.RefundedReceived) : null;
                        // RefundReceived, InterfereAccepted, InterfereCompleted and
                        // InterfereReturned give no buttons at this stage.
                        default:
                            return null;
                    }
                }
                // With no review info, a paid order gives the seller a receive-money button and
                // the buyer nothing.
                return isBuyer ? null :
                        new FiatTradeFastOrderStatusButtonInfo(
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.ReceiveMoney);
            case InterfereRequested:
                //自己发起的仲裁 无操作按钮
                if (interfereRequestUserId == User.current().getId()) {
                    return null;
                }
                if (isDealerDealt()) {
                    return new FiatTradeFastOrderStatusButtonInfo(
                            FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereAccept);
                }
                return isCurrentUserSeller() ? new FiatTradeFastOrderStatusButtonInfo(
                        FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereRelease,
                        FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereAccept) :
                        new FiatTradeFastOrderStatusButtonInfo(
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereReturn,
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereAccept);
            case InterfereAccepted:
                if (isDealerDealt()) {
                    return null;
                }
                return isCurrentUserSeller() ? new FiatTradeFastOrderStatusButtonInfo(
                        FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereRelease) :
                        new FiatTradeFastOrderStatusButtonInfo(
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereReturn);
            case BusinessReceived:
                // BusinessReceived always takes its buttons from buildInterfereButtonInfo,
                // whatever the user's role.
                return buildInterfereButtonInfo();
            case InterfereReceived:
            case InterfereAdminReceived:
                // When the current user won, only a buyer gets buildInterfereButtonInfo's result;
                // when not, only a seller does. Example: winner 7, current user 7 who is the buyer
                // gets the result; current user 8 who is the seller also gets it.
                return interfereWinUserId == User.current().getId() ?
                        (isBuyer ? buildInterfereButtonInfo() : null) :
                        (isBuyer ? null : buildInterfereButtonInfo());
            default:
        }
        // MoneyReceived, Canceled and the two interference-closed statuses reach this point and
        // get no buttons.
        return null;
    }

    /**
     * 状态消息描述
     *
     * @return 订单状态 描述
     */
    public String getStatusDescription() {
        // statusRes is filled only on the paths that break out of the switch; every other path
        // returns its own text directly.
        Application app = MelrofenApplication_.getInstance();
        int statusRes;
        switch (getEffectiveStatus()) {
            case Ongoing: {
                String timeoutString = "";
                // Without a pay limit or a creation time there is no countdown, and an Ongoing
                // order shows an empty string.
                if (payTimeoutInMinutes != 0 && createAt != null) {
                    long remaining = getTimeoutRemaining(false);
                    if (remaining < 0) {
                        // Timed out: the buyer sees the pure-fiat or the OTC timeout text,
                        // depending on isPureTrade; the seller sees the ongoing cancel text.
                        statusRes = isBuyer()
                                ? (isPureTrade() ? R.string.order_status_timeout : R.string.otc_order_timeout)
                                : R.string.multisig_order_state_ongoing_sell_cancel;
                        break;
                    }
                    String remainingText = TimeFormatter.formatDuration(remaining);
                    // Before the deadline, both sides see a text with the remaining time formatted
                    // by TimeFormatter.formatDuration.
                    timeoutString = isBuyer() ? app.getString(R.string.multisig_order_state_ongoing_buy_cancel, remainingText)
                            : app.getString(R.string.multisig_order_state_ongoing_sell_no_time_out, remainingText);
                }
                return timeoutString;
            }
            case Paid:
                statusRes = isBuyer()
                        ? R.string.fiat_trade_detail_paid_buyer_status_des
                        : R.string.fiat_trade_detail_paid_seller_status_des;
                break;
            case MoneyReceived:
                return isBuyer()
                        ? app.getString(R.string.fiat_trade_detail_complete_buyer_status_des,
                        CoinHelper.getSimpleCode(getCoinCode()))
                        : app.getString(R.string.fiat_trade_detail_complete_seller_status_des,
                        CoinHelper.getSimpleCode(getCoinCode()));
            case BusinessReceived:
            case InterfereAdminReceived:
            case InterfereReceived:
                // The buyer's text carries the send limit in whole minutes from
                // getSendDelayMinutes and the short coin code; the seller sees the same completed
                // text as for MoneyReceived.
                return isBuyer() ?
                        app.getString(R.string.fiat_trade_detail_wait_buyer_status_des,
                                getSendDelayMinutes(),
                                CoinHelper.getSimpleCode(getCoinCode())) :
                        app.getString(R.string.fiat_trade_detail_complete_seller_status_des,
                                CoinHelper.getSimpleCode(getCoinCode()));
            case InterfereRequested:
                statusRes = interfereRequestUserId == User.current().getId()
                        ? R.string.fiat_trade_detail_interfere_requested_status_request_user_des
                        : R.string.fiat_trade_detail_interfere_requested_status_no_request_user_des;
                break;
            case InterfereAccepted:
                statusRes = isDealerDealt()
                        ? R.string.fiat_trade_detail_interfere_accepted_admin_status_des
                        : R.string.fiat_trade_detail_interfere_accepted_status_des;
                break;
            case InterfereCompleted:
            case InterfereReturned:
                // Here the order-level interfereWinUserId decides: the winner gets the completed
                // text and the other party the returned text, each followed by the feedback text.
                return interfereWinUserId == User.current().getId() ?
                        (app.getString(R.string.fiat_trade_detail_interfere_complete_status_des,
                                CoinHelper.getSimpleCode(getCoinCode())) +
                                app.getString(R.string.fiat_trade_detail_feedback)) :
                        (app.getString(R.string.fiat_trade_detail_interfere_return_status_des,
                                CoinHelper.getSimpleCode(getCoinCode())) +
                                app.getString(R.string.fiat_trade_detail_feedback));
            case Canceled:
                return app.getString(R.string.fiat_trade_detail_interfere_cancel_status_des) +
                        app.getString(R.string.fiat_trade_detail_feedback);
            default:
                return "";
        }
        return app.getString(statusRes);
    }

    /**
     * 已经转账支付时间 最后一次支付
     *
     * @return 支付时间
     */
    public Date getPayAt() {
        return payAt;
    }


    /**
     * 订单付款时限
     *
     * @return 订单付款时限（分钟）
     */
    public int getPayTimeoutInMinutes() {
        return payTimeoutInMinutes;
    }

    /**
     * 支付截图上传时限
     *
     * @return 支付截图上传时限（分钟）
     */
    public long getPayUploadInMinutes() {
        return payUploadInMinutes;
    }

    /**
     * 支付截图可以上传时间剩余时间
     *
     * @return 支付截图 上传倒计时时间
     */
    public long getPayUploadRemaining() {
        // Precondition: lastPayAt is non-null; the callers also check payUploadInMinutes > 0.
        // Example: a 30-minute limit adds 1,800,000 ms to lastPayAt, then serverTimeOffset and the
        // current time are subtracted.
        long startTime = lastPayAt.getTime();

        long timeout = startTime +
                payUploadInMinutes * 60000L -
                serverTimeOffset;
        return timeout - new Date().getTime();
    }

    /**
     * 获取 付款方式
     *
     * @return 收付款方式
     */
    public AdPrice.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * 获取参考币价
     *
     * @return 币价
     */
    public double getPriceValue() {
        // price is stored as a scaled integer. Dividing by 10^precision restores it: price 684512
        // with the default precision 2 gives 6845.12.
        double multiplier = getPrecisionFactor();
        return price / multiplier;
    }

    /**
     * 币价小数位
     *
     * @return 返回币价格小数位
     */
    public int getPricePrecision() {
        // Falls back to two decimal places when the server sends no precision.
        return pricePrecision == null ? 2 : pricePrecision;
    }

    /**
     * 托管服务费
     *
     * @return 托管服务费 币码
     */
    public String getEscrowFeeDisplay() {
        // The suffix is one space followed by the short code of getCoinCode().
        String sufix = " " + CoinHelper.getSimpleCode(getCoinCode());
        // A null fee shows as "--", a zero or negative fee as "0.00", and a positive integer
        // string is formatted with the coin's decimals by UnitUtil.format.
        if (escrowFee == null) {
            return "--" + sufix;
        }
        try {
            BigInteger feeValue = new BigInteger(escrowFee);
            if (feeValue.compareTo(BigInteger.ZERO) <= 0) {
                return "0.00" + sufix;
            }
            return UnitUtil.format(feeValue, CoinHelper.getDecimals(getCoinCode()))
                    + sufix;
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00" + sufix;
        }
    }

    /**
     * 获取交易具体描述信息
     *
     * @return 交易状态描述
     */
    public String getDetailedStatusText() {
        // Built like getStatusDescription but with the pure-fiat texts. For Paid and the received
        // statuses it hands over to getPureVerifyStatusText whenever a review status exists.
        AppContext app = MelrofenApplication_.getInstance();
        int statusRes;
        switch (getEffectiveStatus()) {
            case Ongoing: {
                String timeoutString = "";
                // The countdown runs from createAt. Both timed-out texts come from the pure-fiat
                // ongoing set, one for each side.
                if (payTimeoutInMinutes != 0 && createAt != null) {
                    long remaining = getTimeoutRemaining(false);
                    if (remaining < 0) {
                        statusRes = isBuyer() ? R.string.pure_trade_order_status_ongoing_time_out_buyer_des
                                : R.string.pure_trade_order_status_ongoing_time_out_seller_des;
                        break;
                    }
                    String remainingText = TimeFormatter.formatDuration(remaining);
                    timeoutString = isBuyer() ? app.getString(R.string.pure_trade_order_status_ongoing_buyer_des, remainingText)
                            : app.getString(R.string.pure_trade_order_status_ongoing_seller_des, remainingText);
                }
                return timeoutString;
            }
            case Paid: {
                boolean buyer = isBuyer();
                PureVerifyStatus verifyStatus = getPureVerifyStatus();
                // A non-null review status is required before calling getPureVerifyStatusText,
                // whose switch would throw on null. isReTryUpload is true here, so a Paid seller
                // in Verifying sees the upload-video text.
                if (verifyStatus != null) {
                    return getPureVerifyStatusText(app, verifyStatus, buyer, true);
                }
                // Without review info, the buyer sees the untimed unverified text and the seller
                // the plain paid text.
                statusRes = buyer ? R.string.pure_trade_order_status_paid_unverified_no_time_buyer_des
                        : R.string.pure_trade_order_status_paid_seller_des;
                break;
            }
            case MoneyReceived:
                return isBuyer()
                        ? app.getString(R.string.fiat_trade_detail_complete_buyer_status_des,
                        CoinHelper.getSimpleCode(getCoinCode()))
                        : app.getString(R.string.fiat_trade_detail_complete_seller_status_des,
                        CoinHelper.getSimpleCode(getCoinCode()));
            case BusinessReceived:
            case InterfereAdminReceived:
            case InterfereReceived: {
                PureVerifyStatus verifyStatus = getPureVerifyStatus();
                // isReTryUpload is false here, so a seller in Verifying sees the plain reviewing
                // text instead of the upload-video one.
                if (verifyStatus != null) {
                    return getPureVerifyStatusText(app, verifyStatus, isBuyer(), false);
                }
                return isBuyer() ?
                        app.getString(R.string.fiat_trade_detail_wait_buyer_status_des,
                                getSendDelayMinutes(),
                                CoinHelper.getSimpleCode(getCoinCode())) :
                        app.getString(R.string.fiat_trade_detail_complete_seller_status_des,
                                CoinHelper.getSimpleCode(getCoinCode()));
            }
            case InterfereRequested:
                statusRes = interfereRequestUserId == User.current().getId()
                        ? R.string.fiat_trade_detail_interfere_requested_status_request_user_des
                        : R.string.fiat_trade_detail_interfere_requested_status_no_request_user_des;
                break;
            case InterfereAccepted:
                statusRes = isDealerDealt()
                        ? R.string.fiat_trade_detail_interfere_accepted_admin_status_des
                        : R.string.fiat_trade_detail_interfere_accepted_status_des;
                break;
            case InterfereCompleted:
            case InterfereReturned:
                return interfereWinUserId == User.current().getId() ?
                        (app.getString(R.string.fiat_trade_detail_interfere_complete_status_des,
                                CoinHelper.getSimpleCode(getCoinCode())) +
                                app.getString(R.string.fiat_trade_detail_feedback)) :
                        (app.getString(R.string.fiat_trade_detail_interfere_return_status_des,
                                CoinHelper.getSimpleCode(getCoinCode())) +
                                app.getString(R.string.fiat_trade_detail_feedback));
            case Canceled:
                return app.getString(R.string.fiat_trade_detail_interfere_cancel_status_des) +
                        app.getString(R.string.fiat_trade_detail_feedback);
            default:
                return "";
        }
        return app.getString(statusRes);
    }

    /**
     * 纯法币 审核交易状态
     *
     * @return 审核状态 纯法币使用
     */
    public PureVerifyStatus getPureVerifyStatus() {
        // Null when info is absent or carries no status; every caller that switches on this value
        // tests for null first.
        return info != null ? info.getStatus() : null;
    }

    /**
     * 审核业务订单编号
     *
     * @return 业务订单编号
     */
    public long getReferenceNo() {
        return referenceNo;
    }

    public Date getResponseAt() {
        return responseAt;
    }

    /**
     * 订单发送时限
     *
     * @return 订单发送时限 分钟
     */
    public long getSendDelayMinutes() {
        // sendDelayTime is read as seconds, rounded up to whole minutes, and never less than 1.
        // Examples: 90 gives 1 + 1 = 2, 120 gives 2, and 0 or less gives 1.
        if (sendDelayTime <= 0) {
            return 1;
        }
        return (sendDelayTime / 60) + (sendDelayTime % 60 == 0 ? 0 : 1);
    }

    /**
     * 数量
     *
     * @return 数量
     */
    public CharSequence getVolumeDisplay() {
        final String sufix = " " + CoinHelper.getSimpleCode(getCoinCode());
        // Shows "--" when vol is empty or price is not positive, even if vol itself holds a value.
        if (Utils.isEmpty(vol) || price <= 0) {
            return TextUtils.concat("--" + sufix);
        }

        // vol must parse as an integer, or the BigInteger constructor throws here.
        // TextUtils.concat joins the formatted span and the suffix and keeps the span's styling.
        return TextUtils.concat(AmountDisplayFormatter.spanUnitDefault
                        (new BigInteger(vol), CoinHelper.getDecimals(getCoinCode())),
                sufix);
    }

    /**
     * 订单状态
     *
     * @return 订单状态
     */
    public Status getEffectiveStatus() {
        // A missing status counts as Ongoing. The status switches go through this, while
        // needsUserAction, getActionStringRes and isFinished read the raw field, so for them null
        // matches nothing.
        return status == null ? Status.Ongoing : status;
    }

    /**
     * 交易订单详情页按钮 动作展示
     *
     * @return 列表动作按钮
     */
    public FiatTradeFastOrderStatusButtonInfo getActionButtonInfo() {
        switch (getEffectiveStatus()) {
            case Ongoing:
                // Coins already sent to the trade address leave nothing to do in Ongoing.
                if (isInstantTxAt()) {
                    return null;
                }
                // Only the buyer gets buttons. An ad owner gets Paid alone. An order placer gets
                // Cancel alone when there is no limit or no confirmAt, Cancel alone once the
                // deadline counted from confirmAt has passed, and Cancel and Paid before that.
                return isBuyer() ? isAdOwner() ?
                        new FiatTradeFastOrderStatusButtonInfo(
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.Paid) :
                        ((payTimeoutInMinutes != 0 && confirmAt != null) ?
                                (getTimeoutRemaining(true) < 0 ?
                                        new FiatTradeFastOrderStatusButtonInfo(
                                                FiatTradeFastOrderStatusButtonInfo.StatusAction.Cancel) :
                                        new FiatTradeFastOrderStatusButtonInfo(
                                                FiatTradeFastOrderStatusButtonInfo.StatusAction.Cancel,
                                                FiatTradeFastOrderStatusButtonInfo.StatusAction.Paid)) :
                                new FiatTradeFastOrderStatusButtonInfo(
                                        FiatTradeFastOrderStatusButtonInfo.StatusAction.Cancel)
                        ) : null;
            case Paid:
                return isBuyer() ? null :
                        new FiatTradeFastOrderStatusButtonInfo(
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.ReceiveMoney);

            case BusinessReceived:
            case InterfereAdminReceived:
            case InterfereReceived:
                // In the received statuses only the seller can request interference; the buyer
                // gets null.
                return isCurrentUserSeller() ?
                        new FiatTradeFastOrderStatusButtonInfo(
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereRequest) : null;
            case InterfereRequested:
                //自己发起的仲裁 无操作按钮
                if (interfereRequestUserId == User.current().getId()) {
                    return null;
                }
                if (isDealerDealt()) {
                    return new FiatTradeFastOrderStatusButtonInfo(
                            FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereAccept);
                }
                return isCurrentUserSeller() ? new FiatTradeFastOrderStatusButtonInfo(
                        FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereRelease,
                        FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereAccept) :
                        new FiatTradeFastOrderStatusButtonInfo(
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereReturn,
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereAccept);
            case InterfereAccepted:
                if (isDealerDealt()) {
                    return null;
                }
                return isCurrentUserSeller() ? new FiatTradeFastOrderStatusButtonInfo(
                        FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereRelease) :
                        new FiatTradeFastOrderStatusButtonInfo(
                                FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereReturn);
            default:
        }
        return null;
    }

    /**
     * 订单是否可以操作
     *
     * @param isOnGoing 进行中订单的判断方式
     * @return 是否有操作 Boolean
     */
    public boolean isActionable(boolean isOnGoing) {
        switch (getEffectiveStatus()) {
            // A Paid order counts as actionable for both sides.
            case Paid:
                return true;
            case Ongoing:
                // With isOnGoing true, an Ongoing order is actionable for a seller who did not
                // post the ad and for a buyer who did; with false, for any seller.
                if (isOnGoing) {
                    if (isCurrentUserSeller() && !isAdOwner()) {
                        return true;
                    }
                    if (isBuyer() && isAdOwner()) {
                        return true;
                    }
                } else if (isCurrentUserSeller()) {
                    return true;
                }
                return false;
            case BusinessReceived:
            case InterfereAdminReceived:
            case InterfereReceived:
                // The received statuses are actionable only for the seller, and only once the
                // review status is Refunded.
                PureVerifyStatus verify = getPureVerifyStatus();
                return isCurrentUserSeller() && verify != null && verify == PureVerifyStatus.Refunded;
            default:
                return false;
        }
    }

    /**
     * 获取订单状态提示信息
     *
     * @return 订单状态提示
     */
    public String getStatusMessage() {
        Application app = MelrofenApplication_.getInstance();
        int statusRes;
        switch (getEffectiveStatus()) {
            case Ongoing: {
                // With coins at the trade address, the text carries payConfirmation and
                // confirmation as strings, for example "2" and "6", with separate texts for buyer
                // and seller.
                if (isInstantTxAt()) {
                    return isBuyer()
                            ? app.getString(R.string.fiat_trade_detail_unconfirmtion_buyer_status_des,
                            String.valueOf(payConfirmation), String.valueOf(confirmation))
                            : app.getString(R.string.fiat_trade_detail_unconfirmtiont_seller_status_des,
                            String.valueOf(payConfirmation), String.valueOf(confirmation));
                }
                // A seller who is not the ad owner and a buyer who is get fixed texts. Only the
                // other two pairings of role and ownership reach the countdown below.
                if (isCurrentUserSeller() && !isAdOwner()) {
                    return app.getString(R.string.fiat_trade_detail_ongoing_seller_user_status_des);
                }
                if (isBuyer() && isAdOwner()) {
                    return app.getString(R.string.fiat_trade_detail_ongoing_seller_ad_status_des);
                }
                String timeoutString = "";
                // Unlike getStatusDescription, this countdown runs from confirmAt. Once it passes,
                // the buyer gets the instant-trade timeout text and the seller the seller timeout
                // text.
                if (payTimeoutInMinutes != 0 && confirmAt != null) {
                    long remaining = getTimeoutRemaining(true);
                    if (remaining < 0) {
                        statusRes = isBuyer() ? R.string.instant_trade_order_detail_buy_timeout
                                : R.string.fiat_trade_detail_seller_time_out;
                        break;
                    }
                    String remainingText = TimeFormatter.formatDuration(remaining);
                    timeoutString = isBuyer() ? app.getString(R.string.fiat_trade_detail_ongoing_buyer_status_des, remainingText)
                            : app.getString(R.string.fiat_trade_detail_ongoing_seller_status_des, remainingText);
                }
                return timeoutString;
            }
            case Paid:
                statusRes = isBuyer()
                        ? R.string.fiat_trade_detail_paid_buyer_status_des
                        : R.string.fiat_trade_detail_paid_seller_status_des;
                break;
            case MoneyReceived:
                return isBuyer()
                        ? app.getString(R.string.fiat_trade_detail_complete_buyer_status_des,
                        CoinHelper.getSimpleCode(getCoinCode()))
                        : app.getString(R.string.fiat_trade_detail_complete_seller_status_des,
                        CoinHelper.getSimpleCode(getCoinCode()));
            case BusinessReceived:
            case InterfereAdminReceived:
            case InterfereReceived:
                return isBuyer() ?
                        app.getString(R.string.fiat_trade_detail_wait_buyer_status_des,
                                getSendDelayMinutes(),
                                CoinHelper.getSimpleCode(getCoinCode())) :
                        app.getString(R.string.fiat_trade_detail_complete_seller_status_des,
                                CoinHelper.getSimpleCode(getCoinCode()));
            case InterfereRequested:
                statusRes = interfereRequestUserId == User.current().getId()
                        ? R.string.fiat_trade_detail_interfere_requested_status_request_user_des
                        : R.string.fiat_trade_detail_interfere_requested_status_no_request_user_des;
                break;
            case InterfereAccepted:
                statusRes = isDealerDealt()
                        ? R.string.fiat_trade_detail_interfere_accepted_admin_status_des
                        : R.string.fiat_trade_detail_interfere_accepted_status_des;
                break;
            case InterfereCompleted:
            case InterfereReturned:
                return interfereWinUserId == User.current().getId() ?
                        (app.getString(R.string.fiat_trade_detail_interfere_complete_status_des,
                                CoinHelper.getSimpleCode(getCoinCode())) +
                                app.getString(R.string.fiat_trade_detail_feedback)) :
                        (app.getString(R.string.fiat_trade_detail_interfere_return_status_des,
                                CoinHelper.getSimpleCode(getCoinCode())) +
                                app.getString(R.string.fiat_trade_detail_feedback));
            case Canceled:
                return app.getString(R.string.fiat_trade_detail_interfere_cancel_status_des) +
                        app.getString(R.string.fiat_trade_detail_feedback);
            default:
                return "";
        }
        return app.getString(statusRes);
    }

    public Status getStatus() {
        return status;
    }

    /** The order is closed: the coins were released (also after an interference) or it was canceled. */
    public boolean isFinished() {
        // The same four statuses as Status.isFinish; a null status gives false here.
        return status == Status.MoneyReceived || status == Status.InterfereCompleted
                || status == Status.InterfereReturned || status == Status.Canceled;
    }

    /** The pay time limit in minutes; 0 when the order has none. */
    public int getTimeLimit() {
        return payTimeoutInMinutes;
    }

    /** When the buyer's time to pay runs out (from createAt), on the local clock; null without createAt. */
    public Date getBuyerDeadline() {
        // Example: createAt 10:00:00, a 15-minute limit and offset +5000 ms give 10:14:55. The
        // limit is 0 when the order has none, and then the result equals createAt shifted by the
        // offset.
        return createAt == null ? null : new Date(createAt.getTime() + payTimeoutInMinutes * 60000L - serverTimeOffset);
    }

    /** When the seller's time runs out (from confirmAt), on the local clock; null before confirmation. */
    public Date getSellerDeadline() {
        // Same formula as getBuyerDeadline but started from confirmAt; the multiplication is done
        // in long.
        return confirmAt == null ? null : new Date(confirmAt.getTime() + payTimeoutInMinutes * 60000L - serverTimeOffset);
    }

    /** The time left to the buyer's or the seller's deadline, as getTimeoutRemaining counts it. */
    public long getRemainingTime(boolean isBuyer) {
        // The flag is inverted on purpose: the buyer's time is counted from createAt (isUpload
        // false) and the seller's from confirmAt (isUpload true). The matching date must be set.
        return getTimeoutRemaining(!isBuyer);
    }

    /**
     * 是否在进行中状态
     *
     * @return 是否在进行中
     */
    public boolean isOngoing() {
        return getEffectiveStatus() == Status.Ongoing;
    }

    /**
     * 状态图标
     *
     * @return 返回 状态imgres
     */
    public int getStatusIconRes() {
        // Completed and both interference-closed statuses share the complete icon, Canceled has
        // its own, and everything else, including a null status, shows the in-progress icon.
        switch (getEffectiveStatus()) {
            case MoneyReceived:
                return R.drawable.icon_fiat_trade_status_complete;
            case InterfereCompleted:
            case InterfereReturned:
                return R.drawable.icon_fiat_trade_status_complete;
            case Canceled:
                return R.drawable.icon_fiat_trade_status_cancel;
            default:
                return R.drawable.icon_fiat_trade_status_conduct;
        }
    }

    /**
     * 仲裁状态
     *
     * @return 根据状态和用户卖家买家 仲裁状态结果不同
     */
    public final FiatTradeFastOrderStatusButtonInfo buildInterfereButtonInfo() {
        // With review info, its status decides, as in the Paid case of getStatusButtonInfo but
        // without any receive-money button. With no info, only the seller gets an interference
        // request button.
        boolean isBuyer = isBuyer();
        if (info != null && info.getStatus() != null) {
            switch (info.getStatus()) {
                case Unverified:
                    // Unverified and UnPassReTry give only the buyer the proof action; the seller
                    // gets null.
                    return isBuyer ?
                            new FiatTradeFastOrderStatusButtonInfo(FiatTradeFastOrderStatusButtonInfo.StatusAction.PureVerfiy) :
                            null;
                case UnPassReTry:
                    return isBuyer ?
                            new FiatTradeFastOrderStatusButtonInfo(FiatTradeFastOrderStatusButtonInfo.StatusAction.PureVerfiy) :
                            null;
                case UnPass:
                    return isBuyer ? null : new FiatTradeFastOrderStatusButtonInfo(
                            FiatTradeFastOrderStatusButtonInfo.StatusAction.Refunded);
                case InterfereRequested:
                    // The requester of the review-stage interference, by the id stored in info,
                    // gets nothing, and so does the buyer; the other seller gets Refunded, or
                    // ConfirmRefunded after a refund.
                    return info.interfereRequestUserId == User.current().getId() ? null :
                            isBuyer ? null : new FiatTradeFastOrderStatusButtonInfo(
                                    FiatTradeFastOrderStatusButtonInfo.StatusAction.Refunded);
                case RefundedInterfereRequested:
                    return info.interfereRequestUserId == User.current().getId() ? null :
                            isBuyer ? null : new FiatTradeFastOrderStatusButtonInfo(
                                    FiatTradeFastOrderStatusButtonInfo.StatusAction.ConfirmRefunded);
                case Refunded:
                    // After a refund only the buyer acts, choosing between not received and
                    // received.
                    return isBuyer ? new FiatTradeFastOrderStatusButtonInfo(
                            FiatTradeFastOrderStatusButtonInfo.StatusAction.NoRefundedReceived,
                            FiatTradeFastOrderStatusButtonInfo.StatusAction.RefundedReceived) : null;
                default:
                    // Verifying, Pass, RefundReceived and the later interference statuses give no
                    // buttons here.
                    return null;
            }
        }
        return !isBuyer ? new FiatTradeFastOrderStatusButtonInfo(
                FiatTradeFastOrderStatusButtonInfo.StatusAction.InterfereRequest) : null;
    }

    /**
     * 详情页 中 状态标题
     *
     * @return 状态标题资源id
     */
    public int getStatusTitleRes() {
        switch (getEffectiveStatus()) {
            case Ongoing:
                // An Ongoing order whose coins are at the trade address is titled as unconfirmed;
                // any other Ongoing order gets the ongoing title.
                return isInstantTxAt() ? R.string.fiat_trade_detail_unconfirmtion_status_title :
                        R.string.fiat_trade_detail_ongoing_status_title;
            case Paid:
                return R.string.fiat_trade_detail_paid_status_title;
            case MoneyReceived:
                return R.string.fiat_trade_detail_complete_status_title;
            case BusinessReceived:
            case InterfereReceived:
            case InterfereAdminReceived:
                return R.string.instant_trade_order_detail_buy_not_received;
            case InterfereAccepted:
            case InterfereRequested:
                return R.string.fiat_trade_detail_interfere_status_title;
            case InterfereCompleted:
            case InterfereReturned:
                return R.string.fiat_trade_detail_interfere_complete_status_title;
            case Canceled:
                return R.string.fiat_trade_detail_interfere_cancel_status_title;
            default:
                return R.string.fiat_trade_detail_ongoing_status_title;
        }
    }

    /**
     * 广告
     *
     * @return 广告
     */
    public Ad getAd() {
        return ad;
    }

    /**
     * 客服名字
     *
     * @return 客服名字
     */
    public String getCustomerServiceName() {
        // Null when there is no service record or its name is empty; callers must handle null.
        if (customers == null || Utils.isEmpty(customers.getName())) {
            return null;
        }
        return customers.getName();
    }

    /**
     * 收款账户名
     *
     * @return 收款账户名
     */
    public String getToAccountName() {
        return toAccountName;
    }

    /**
     * 广告用户
     *
     * @return 用户
     */
    public User getAdUser() {
        // Requires ad to be set, or this throws NullPointerException; isAdOwner and
        // isCurrentUserSeller test getAd first.
        return getAd().getUser();
    }

    /**
     * 订单数额
     *
     * @return 格式化数额
     */
    public String getFormattedAmount() {
        // The amount without currency conversion, since a rate of 0 skips the conversion; null
        // when it cannot be computed.
        return getAmountText(0.0);
    }

    /**
     * 法币展示的小数点精度
     *
     * @return 系数
     */
    public double getPrecisionFactor() {
        // Example: precision 2 gives 100.0. A precision of 0 or less gives 1, so price is used
        // unscaled.
        int precision = getPricePrecision();
        if (precision > 0) {
            return Math.pow(10, precision);
        } else {
            return 1;
        }
    }

    /**
     * 格式化订单数额
     *
     * @param currencyRate 汇率，大于 0 时换算并保留两位小数
     * @return 数额文本，无法计算时返回 null
     */
    public String getAmountText(double currencyRate) {
        // First source: the server's orderAmount, used when it parses and is positive.
        if (!Utils.isEmpty(orderAmount)) {
            try {
                BigDecimal amount = new BigDecimal(orderAmount);
                if (amount.compareTo(BigDecimal.ZERO) > 0) {
                    // A positive rate multiplies the amount and cuts it, not rounds it, to two
                    // decimals: 100.567 at rate 7.1 gives 714.0257, which becomes 714.02.
                    amount = currencyRate > 0 ? amount
                            .multiply(new BigDecimal(currencyRate))
                            .setScale(2, BigDecimal.ROUND_DOWN) : amount;

                    return amount.toPlainString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fallback: the amount is computed from vol and price, and it is null when vol is empty or
        // price is not positive.
        if (Utils.isEmpty(vol) || price <= 0) {
            return null;
        }
        try {
            // vol, price, the coin's decimals and the price precision go to
            // AmountFormatter.divideToDecimal. Any miner fee value is added before the rate is
            // applied.
            BigDecimal amount = AmountFormatter.divideToDecimal(new BigInteger(vol),
                    BigInteger.valueOf(price),
                    CoinHelper.getDecimals(getCoinCode()), getPricePrecision());
            BigDecimal minerFeeValue = getMinerFeeValue();
            if (minerFeeValue != null) {
                amount = amount.add(minerFeeValue);
            }

            amount = currencyRate > 0 ? amount
                    .multiply(new BigDecimal(currencyRate))
                    .setScale(2, BigDecimal.ROUND_DOWN) : amount;

            return amount.toPlainString();
        } catch (Exception e) {
            // Any failure here, such as a vol that is not an integer, gives null without printing
            // anything.
            return null;
        }
    }

    /**
     * 获取交易账户号
     *
     * @return 账户号
     */
    public String getAccountNumber() {
        User user;
        // When the current user is the ad owner or the order user, this picks the buyer. An owner
        // who buys is the ad user, and a seller who placed the order faces the ad user as buyer.
        // In the other two cases the order user is the buyer.
        if (isBuyer() && isAdOwner() || !isBuyer() && !isAdOwner()) {
            user = getAdUser();
        } else {
            user = getOrderUser();
        }

        // Null when the user, the default card or the card inside it is missing.
        if (user != null && user.getDefaultBankCard() != null &&
                user.getDefaultBankCard().getBankCard() != null) {
            return user.getDefaultBankCard().getBankCard().account;
        }
        return null;
    }

    /**
     * 带法币符号的订单数额
     *
     * @return 订单数额
     */
    public String getFormattedAmountWithSymbol() {
        return getAmountWithSymbol(0.0);
    }

    /**
     * 订单数额法币表示
     *
     * @param rate 汇率
     * @return 带法币符号的数额
     */
    public String getAmountWithSymbol(double rate) {
        // paymentMethod and its currency must be set. An amount that cannot be computed shows as
        // the symbol followed by "--".
        String symbol = getPaymentMethod().currency().faSymbol() + " ";
        String amountText = getAmountText(rate);
        if (Utils.isEmpty(amountText)) {
            return symbol + "--";
        }
        return symbol + amountText;
    }

    /**
     * 可取消时间
     *
     * @return 可取消时间
     */
    public long getCanCancelTime() {
        return canCancelTime;
    }

    /**
     * 取消用户ID
     *
     * @return 取消用户id
     */
    public long getCancelUserId() {
        return cancelUserId;
    }

    /**
     * 交易哈希
     *
     * @return 交易哈希
     */
    public String getTxHash() {
        return txHash;
    }

    /**
     * 交易币种
     *
     * @return 交易币种
     */
    public com.melrofen.bitcoin.alt.Coin getCoin() {
        // Requires ad to be set, or this throws NullPointerException; the coin comes only from the
        // ad, not from coinCode.
        return ad.getCoin();
    }

    /**
     * 交易事务
     *
     * @return 交易事务
     */
    /** The service's notes on the order, each for one status. */
    @SerializedName("comment_admins")
    private List<MultisigCommentAdmin> commentAdmins;

    public List<MultisigCommentAdmin> getCommentAdmins() {
        // Returns the deserialized list itself, which is null when the server sends no
        // comment_admins.
        return commentAdmins;
    }

    public List<Tx> getTxs() {
        return txs;
    }

    /**
     * 币种代码
     *
     * @return 币符
     */
    public String getCoinCode() {
        // The order's own code comes first, then the ad's code, and Coin.BTC.code is the last
        // fallback.
        if (Utils.isEmpty(coinCode)) {
            return ad != null && !Utils.isEmpty(ad.getCoinCode()) ? ad.getCoinCode()
                    : com.melrofen.bitcoin.alt.Coin.BTC.code;
        }
        return coinCode;
    }

    /**
     * 对手用户 （买家，卖家）
     *
     * @return 对手用户
     */
    public User getCounterpartyUser() {
        // The ad owner's counterparty is the order user; for anyone else, including a user with no
        // ad to own, it is the ad user.
        return isAdOwner() ? getOrderUser() : getAdUser();
    }

    /**
     * 订单用户剩余取消次数 默认
     *
     * @return 用户剩余取消次数
     */
    public int getUserCanCancelCount() {
        // A count of zero or less is reported as 2.
        return userCanCancelCount <= 0 ? 2 : userCanCancelCount;
    }

    /**
     * 下单确认时间
     *
     * @return 下单时间
     */
    public Date getConfirmAt() {
        return confirmAt;
    }

    /**
     * 用户数据
     *
     * @return 用户统计信息
     */
    public UserStats getUserStats() {
        return userStats;
    }

    /**
     * 交易下单创建时间
     *
     * @return 交易下单时间
     */
    public Date getCreateAt() {
        return createAt;
    }

    /**
     * 对手方用户信息
     *
     * @return 认证信息
     */
    public List<VerifiedInfo> getVerifiedInfos() {
        // Returns an empty list when there is no counterparty. Entries come in this order: the
        // first real name only, the phone if it is non-empty, and the KYC level. The KYC entry is
        // added for every counterparty, whatever its level.
        List<VerifiedInfo> verifiedInfos = new ArrayList<>();

        User counterpartyUser = getCounterpartyUser();

        if (counterpartyUser == null) {
            return verifiedInfos;
        }

        String[] realNames = counterpartyUser.getRealNames();
        if (realNames != null && realNames.length > 0) {
            verifiedInfos.add(new VerifiedInfo(R.string.otc_trade_real_name, realNames[0], VerifiedInfo.Type.RealName));
        }

        if (counterpartyUser.getPhone() != null && counterpartyUser.getPhone().length() > 0) {
            verifiedInfos.add(new VerifiedInfo(R.string.otc_trade_phone, counterpartyUser.getPhone(), VerifiedInfo.Type.Phone));
        }

        KycLevel kycLevel = KycLevel.fromValue(counterpartyUser.getKycLevel());
        verifiedInfos.add(new VerifiedInfo(R.string.otc_trade_kyc, kycLevel.stringName(), VerifiedInfo.Type.Kyc));

        return verifiedInfos;
    }

    /**
     * 币兑RMB 当前汇率
     *
     * @return 币兑人民币汇率
     */
    public double getCurrencyRateCny() {
        return currencyRateCny;
    }

    /**
     * 视频
     *
     * @return 已经提交视频
     */
    public ArrayList<String> getVideos() {
        return videos;
    }

    /**
     * 托管服务费
     *
     * @return 托管服务费
     */
    public String getEscrowFee() {
        return escrowFee;
    }

    /**
     * 交易币数量
     *
     * @return 币额
     */
    public String getVol() {
        return vol;
    }

    /**
     * 广告发布方显示托管服务费，否则显示 0.00
     *
     * @return 托管服务费
     */
    public String getEscrowFeeDisplayForUser() {
        // Only the ad owner sees the real fee. A null or unparsable escrowFee throws inside the
        // try and is shown as "0.00".
        String sufix = " " + CoinHelper.getSimpleCode(getCoinCode());
        if (isAdOwner()) {
            try {
                return UnitUtil.format(new BigInteger(escrowFee), CoinHelper.getDecimals(getCoinCode()))
                        + sufix;
            } catch (Exception e) {
                e.printStackTrace();
                return "0.00" + sufix;
            }
        } else {
            return "0.00" + sufix;
        }

    }

    /**
     * 交易数量
     *
     * @return 币数额
     */
    public String getVolumeText() {
        // There is no try here, so a vol that is not an integer makes new BigInteger throw.
        if (Utils.isEmpty(vol) || price <= 0) {
            return "--";
        }

        return UnitUtil.format(new BigInteger(vol),
                CoinHelper.getDecimals(getCoinCode()));
    }

    /**
     * 需要当前用户操作时的动作按钮 name
     *
     * @return 状态按钮，无需操作时返回 -1
     */
    public int getActionStringRes() {
        // Follows needsUserAction. The buyer of an Ongoing order gets the unpaid label, or the
        // unconfirmed title when the coins are at the trade address, and the seller of a Paid
        // order gets the paid label.
        if (status != null) {
            if (status == Status.Ongoing && isBuyer()) {
                return isInstantTxAt() ? R.string.fiat_trade_detail_unconfirmtion_status_title :
                        R.string.fiat_trade_order_ongoing_no_pay;
            }
            if (status == Status.Paid && isCurrentUserSeller()) {
                return R.string.fiat_trade_order_ongoing_paid;
            }
        }
        // -1 signals that no action is needed, including when the status is null.
        return -1;
    }

    /**
     * 客服联系方式
     *
     * @return 客服联系方式
     */
    public String getCustomerServiceContact() {
        if (customers == null || Utils.isEmpty(customers.getContact())) {
            return null;
        }
        return customers.getContact();
    }

    /**
     * 付款用户账号姓名（买家）
     *
     * @return 买家付款用户姓名
     */
    public String getFromAccountName() {
        return fromAccountName;
    }

    /**
     * 是否是银行订单
     *
     * @return 是否是银行订单
     */
    public boolean isBankOrder() {
        // Any non-zero server value marks a bank order.
        return bankOrder != 0;
    }

    /**
     * 当前交易订单id
     *
     * @return 订单id
     */
    public int getId() {
        return id;
    }

    /**
     * 极速交易订单状态是否为 DealerDealt
     *
     * @return 是否为 DealerDealt
     */
    public boolean isDealerDealt() {
        // A missing instant order status gives false.
        return instantOrderStatus != null
                && instantOrderStatus == InstantOrder.Status.DealerDealt;
    }

    /**
     * 极速交易关联订单 id
     *
     * @return 极速交易订单id
     */
    public Integer getInstantOrderId() {
        return instantOrderId;
    }

    /**
     * 当前用户是否是买家
     *
     * @return 是否是买家
     */
    public boolean isBuyer() {
        // Defined as "not the seller", so a missing ad or a third user both count as buyer.
        return !isCurrentUserSeller();
    }

    /**
     * 仲裁结束时间
     *
     * @return 仲裁结束时间
     */
    public Date getInterfereEndAt() {
        return interfereEndAt;
    }

    /**
     * 是否是快速交易
     *
     * @return 是否是快速交易
     */
    public boolean isExInstantOrder() {
        // Without an explicit flag, any linked instant order id marks the order as a quick trade.
        if (isExInstant == null) {
            return getInstantOrderId() != null;
        }
        return isExInstant;
    }

    /**
     * 仲裁请求时间
     *
     * @return 仲裁请求时间
     */
    public Date getInterfereRequestAt() {
        return interfereRequestAt;
    }

    /**
     * 已经提交视频
     *
     * @return 提交视频文件
     */
    public boolean hasSubmittedVideos() {
        // Unlike isVerifyingWithVideos, any review status other than Unverified counts here,
        // including a null status inside info, as long as videos are listed.
        return info != null && info.getStatus() != PureVerifyStatus.Unverified
                && videos != null && videos.size() > 0;
    }

    /**
     * 仲裁请求用户
     *
     * @return 仲裁请求用户
     */
    public int getInterfereRequestUserId() {
        return interfereRequestUserId;
    }

    /**
     * 广告拥有者
     *
     * @return 广告拥有者
     */
    public boolean isAdOwner() {
        // A null ad gives false. Otherwise the ad user's id is compared with User.current(), which
        // assumes the ad carries a user.
        return getAd() != null && getAdUser().getId() == User.current().getId();
    }

    /**
     * 仲裁响应时间
     *
     * @return 仲裁响应时间
     */
    public Date getInterfereResponseAt() {
        return interfereResponseAt;
    }

    /**
     * 是否需要检查
     *
     * @return 是否需要检查
     */
    public boolean needsCheck() {
        // Any positive server value means a check is needed.
        return needCheck > 0;
    }

    public enum Status {
        @SerializedName("0")
        Ongoing(0),
        @SerializedName("1")
        Paid(1),
        @SerializedName("2")
        MoneyReceived(2),
        @SerializedName("3")
        BusinessReceived(3),
        @SerializedName("10")
        InterfereRequested(10),
        @SerializedName("11")
        InterfereAccepted(11),
        @SerializedName("12")
        InterfereCompleted(12),
        @SerializedName("13")
        InterfereReturned(13),
        @SerializedName("14")
        InterfereReceived(14),
        @SerializedName("15")
        InterfereAdminReceived(15),
        @SerializedName("98")
        Canceled(98),
        ;

        private int value;

        Status(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public int colorRes() {
            // In-progress statuses are orange, finished ones gray and Canceled red; default shares
            // the orange branch.
            switch (this) {
                default:
                case Ongoing:
                case Paid:
                case BusinessReceived:
                case InterfereReceived:
                case InterfereAdminReceived:
                case InterfereRequested:
                case InterfereAccepted:
                    return R.color.orange_yellow;
                case MoneyReceived:
                case InterfereCompleted:
                case InterfereReturned:
                    return R.color.gray;
                case Canceled:
                    return R.color.red_light;
            }
        }

        /**
         * 根据不同的状态值展示不同的名称
         *
         * @param isBuyer     是不是买家
         * @param pureStatus  纯法币交易 状态
         * @return 资源id
         */
        public int displayTitle(boolean isBuyer, PureVerifyStatus pureStatus) {
            switch (this) {
                default:
                case Ongoing:
                    return isBuyer ? R.string.pure_trade_order_status_ongoing_buyer_title :
                            R.string.pure_trade_order_status_ongoing_seller_title;
                case Paid:
                    // With no review status, Paid shows the confirmed label. A seller gets the
                    // paid title for Unverified and the upload-video title for every status except
                    // UnPass; buyers and sellers in UnPass get pureStatus.nameRes.
                    if (pureStatus == null) {
                        return R.string.order_status_confirmed_action;
                    }
                    if (!isBuyer) {
                        if (pureStatus == PureVerifyStatus.Unverified)
                            return R.string.pure_trade_order_status_paid_seller_title;
                        if (pureStatus != PureVerifyStatus.UnPass) {
                            return R.string.pure_trade_order_status_paid_and_upload_video_seller_title;
                        }
                    }
                    return pureStatus.nameRes(isBuyer);
                case BusinessReceived:
                case InterfereAdminReceived:
                case InterfereReceived:
                    // The received statuses show the not-received title unless a review status
                    // exists, which then supplies the name for the user's side.
                    return pureStatus == null ? R.string.instant_trade_order_detail_buy_not_received
                            : pureStatus.nameRes(isBuyer);
                case MoneyReceived:
                    return R.string.order_status_complete_name;
                case InterfereReturned:
                case InterfereCompleted:
                    return R.string.order_status_platform_interfere_complete_name;
                case InterfereRequested:
                    return R.string.order_status_platform_interfere_request_name;
                case InterfereAccepted:
                    return R.string.order_status_platform_interfere_accept_name;
                case Canceled:
                    return R.string.order_status_canceled_name;
            }
        }

        /**
         * 是否处于结束状态
         *
         * @return 目前是否处于结束状态
         */
        public boolean isFinish() {
            // Completion, both interference outcomes and cancellation end the order; the outer
            // isFinished checks the same four statuses.
            switch (this) {
                case MoneyReceived:
                case InterfereCompleted:
                case InterfereReturned:
                case Canceled:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * 是否是展示法币审核环节
         *
         * @param buyer  买方
         * @param seller 卖方
         * @return 是否是法币交易
         */
        public boolean isShowPureVerifyStatus(boolean buyer, boolean seller) {
            // Paid shows the review stage when either flag is true; the three received statuses
            // always show it and all others never do.
            switch (this) {
                case Paid:
                    return buyer || seller;
                case BusinessReceived:
                case InterfereReceived:
                case InterfereAdminReceived:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * 状态字符串资源Id
         *
         * @return 资源id
         */
        public int nameRes() {
            // Every constant has a case here, so -1 is reached only if a constant is added without
            // one.
            switch (this) {
                case Ongoing:
                    return R.string.order_status_ongoing_name;
                case Paid:
                    return R.string.order_status_transferred_name;
                case MoneyReceived:
                    return R.string.order_status_complete_name;
                case BusinessReceived:
                case InterfereReceived:
                case InterfereAdminReceived:
                    return R.string.instant_trade_order_detail_buy_not_received;
                case InterfereReturned:
                case InterfereCompleted:
                    return R.string.order_status_platform_interfere_complete_name;
                case InterfereRequested:
                    return R.string.order_status_platform_interfere_request_name;
                case InterfereAccepted:
                    return R.string.order_status_platform_interfere_accept_name;
                case Canceled:
                    return R.string.order_status_canceled_name;
            }
            return -1;
        }
    }

    /**
     * Review stages of a pure-fiat trade, read by Gson from numeric codes. Codes 7 and 8 have no
     * constant, and the codes 10 to 13 reuse the numbers of the matching Status constants.
     */
    public enum PureVerifyStatus {
        /**
         * 未审核
         */
        @SerializedName("0")
        Unverified(0),
        /**
         * 审核中
         */
        @SerializedName("1")
        Verifying(1),
        /**
         * 审核通过
         */
        @SerializedName("2")
        Pass(2),
        /**
         * 审核不通过
         */
        @SerializedName("3")
        UnPass(3),
        /**
         * 审核不通过，可重试
         */
        @SerializedName("4")
        UnPassReTry(4),
        /**
         * 已退款
         */
        @SerializedName("5")
        Refunded(5),
        /**
         * 退款已收到
         */
        @SerializedName("6")
        RefundReceived(6),
        /**
         * 退款后申请仲裁
         */
        @SerializedName("9")
        RefundedInterfereRequested(9),
        /**
         * 申请仲裁
         */
        @SerializedName("10")
        InterfereRequested(10),
        /**
         * 仲裁受理
         */
        @SerializedName("11")
        InterfereAccepted(11),
        /**
         * 仲裁完成
         */
        @SerializedName("12")
        InterfereCompleted(12),
        /**
         * 仲裁退回完成
         */
        @SerializedName("13")
        InterfereReturned(13),
        ;

        private int value;

        PureVerifyStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public boolean isFinish() {
            // Refund received and both interference outcomes end the review; Pass does not count
            // as finished here.
            switch (this) {
                case RefundReceived:
                case InterfereCompleted:
                case InterfereReturned:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * 不同状态 不同名称
         *
         * @param isBuyer 是不是买家
         * @return 资源id
         */
        public int nameRes(boolean isBuyer) {
            // Every constant has a case, so -1 is reached only if one is added without a case.
            // Unverified and UnPassReTry share their titles for both sides.
            switch (this) {
                case Unverified:
                    return isBuyer ? R.string.pure_trade_order_status_paid_buyer_title :
                            R.string.pure_trade_order_status_paid_reviewing_seller_title;
                case Verifying:
                    return isBuyer ? R.string.pure_trade_order_status_paid_reviewing_buyer_title
                            : R.string.pure_trade_order_status_paid_reviewing_seller_title;
                case Pass:
                    return R.string.pure_trade_order_status_review_passed;
                case UnPass:
                    return isBuyer ? R.string.pure_trade_order_status_buyer_review_no_pass
                            : R.string.pure_trade_order_status_seller_review_no_pass;
                case UnPassReTry:
                    return isBuyer ? R.string.pure_trade_order_status_paid_buyer_title
                            : R.string.pure_trade_order_status_paid_reviewing_seller_title;
                case Refunded:
                    return isBuyer ? R.string.pure_trade_order_status_buyer_refunded
                            : R.string.pure_trade_order_status_seller_refunded;
                case RefundReceived:
                    return R.string.pure_trade_order_status_refund_received;
                case InterfereReturned:
                case InterfereCompleted:
                    return R.string.order_status_platform_interfere_complete_name;
                case RefundedInterfereRequested:
                case InterfereRequested:
                    return R.string.order_status_platform_interfere_request_name;
                case InterfereAccepted:
                    return R.string.order_status_platform_interfere_accept_name;
            }
            return -1;
        }

        public int colorRes() {
            // UnPass is the only constant without a case, so it alone falls to the red default.
            switch (this) {
                case Verifying:
                case Pass:
                case UnPassReTry:
                case Refunded:
                case RefundedInterfereRequested:
                case InterfereRequested:
                case InterfereAccepted:
                case Unverified:
                    return R.color.orange_yellow;
                case RefundReceived:
                case InterfereReturned:
                case InterfereCompleted:
                    return R.color.gray;
                default:
                    return R.color.red_light;
            }
        }
    }

    /**
     * Per-user trade statistics deserialized under userStats; as a non-static inner class, each
     * instance belongs to an enclosing order.
     */
    public class UserStats implements Serializable {

        private long completeCount;

        private double completeRate;

        public long getCompleteCount() {
            return completeCount;
        }


        public String getCompleteRateText() {
            // A rate of zero or less shows as "0.00%".
            if (completeRate <= 0) {
                return "0.00%";
            }
            // The stored rate is divided by 100 and printed with two decimals in the default
            // locale: 9850 gives "98.50%".
            return String.format("%.2f%%", completeRate / 100.0);
        }
    }

    /**
     * Review-stage data deserialized from order_info. Its status feeds getPureVerifyStatus, and
     * its own requester and winner ids are compared in the review-based methods, apart from the
     * order-level interference fields.
     */
    public class Info implements Serializable {

        /**
         * 审核状态
         */
        private PureVerifyStatus status;
        /**
         * 仲裁请求时间
         */
        private Date interfereRequestAt;
        /**
         * 仲裁请求用户
         */
        private int interfereRequestUserId;
        /**
         * 仲裁响应时间
         */
        private Date interfereResponseAt;
        /**
         * 仲裁赢家
         */
        private int interfereWinUserId;
        /**
         * 仲裁结束时间
         */
        private Date interfereEndAt;

        public PureVerifyStatus getStatus() {
            return status;
        }
    }
}
