/*
 * Models a trade order read from the server's JSON by Gson, and works out what the current user
 * sees for it. Status maps each wire code to a label, a color, a next step and, through
 * displayTitle, the status panel for a given order. The Order methods find the user's role by
 * comparing the ad's owner and the order's placer with User.getCurrentUser(). getStatusButtons and
 * getStatusActionRes then turn role plus status into actions. isAdOwner, isSeller and isBuyer feed
 * the role checks in displayTitle, getStatusButtons and getStatusActionRes, so a change to them
 * changes all three at once.
 */
package com.melrofen.model;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.util.Utils;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Order implements Serializable {

    /**
     * Order states, each read and written by Gson under its code string, so a JSON status of "3"
     * reads as Transferred; value() returns the same number. Codes 0 to 4 form the normal chain, 9
     * is Pending, 10 to 13 are the platform-interfere steps, and 98 and 99 end the order.
     */
    public enum Status {
        @SerializedName("9")
        Pending(9),
        @SerializedName("0")
        Created(0),
        @SerializedName("1")
        Accepted(1),
        @SerializedName("2")
        Confirmed(2),
        @SerializedName("3")
        Transferred(3),
        @SerializedName("4")
        Completed(4),
        @SerializedName("10")
        PlatformInterfereRequest(10),
        @SerializedName("11")
        PlatformInterfereAccept(11),
        @SerializedName("12")
        PlatformInterfereComplete(12),
        @SerializedName("13")
        PlatformInterfereReturn(13),
        @SerializedName("98")
        Canceled(98),
        @SerializedName("99")
        Refused(99);

        private int value = 0;

        private Status(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        /**
         * Pending shares Created's label. The 0 default is returned only for a constant with no
         * case here, and it is no valid string id.
         */
        public int nameRes() {
            switch (this) {
                case Created:
                case Pending:
                    return R.string.order_status_created_name;
                case Accepted:
                    return R.string.order_status_accepted_name;
                case Confirmed:
                    return R.string.order_status_confirmed_name;
                case Transferred:
                    return R.string.order_status_transferred_name;
                case Completed:
                    return R.string.order_status_complete_name;
                case PlatformInterfereRequest:
                    return R.string.order_status_platform_interfere_request_name;
                case PlatformInterfereAccept:
                    return R.string.order_status_platform_interfere_accept_name;
                case PlatformInterfereComplete:
                    return R.string.order_status_platform_interfere_complete_name;
                case PlatformInterfereReturn:
                    return R.string.order_status_platform_interfere_returned_name;
                case Canceled:
                    return R.string.order_status_canceled_name;
                case Refused:
                    return R.string.order_status_refused_name;
                default:
                    return 0;
            }
        }

        /**
         * Resolves nameRes through the application singleton, so it can only run once the
         * application instance exists.
         */
        public String nameTxt() {
            return MelrofenApplication_.getInstance().getString(nameRes());
        }

        /**
         * Only statuses that isNormal rejects can get a prompt, and only five of them have one.
         * Pending and PlatformInterfereReturn are not normal but fall through the switch, and
         * normal states such as Completed skip it. All of these return 0, so callers must read 0
         * as no prompt.
         */
        public int abnormalPromoteRes() {
            if (!isNormal()) {
                switch (this) {
                    case PlatformInterfereRequest:
                        return R.string.order_status_platform_interfere_request_promote;
                    case PlatformInterfereAccept:
                        return R.string.order_status_platform_interfere_accept_promote;
                    case PlatformInterfereComplete:
                        return R.string.order_status_platform_interfere_complete_promote;
                    case Canceled:
                        return R.string.order_status_canceled_promote;
                    case Refused:
                        return R.string.order_status_refused_promote;
                }
            }
            return 0;
        }

        /**
         * Compares codes with Pending's 9. Created through Completed (0 to 4) count as normal.
         * Pending itself, the platform-interfere codes 10 to 13, and Canceled and Refused (98, 99)
         * do not. The test rests on the numbers alone, so a new normal status needs a code below
         * 9.
         */
        public boolean isNormal() {
            return value() < Status.Pending.value();
        }

        /**
         * Open states, including Pending and the first two platform-interfere steps, are
         * orange-yellow, and finished ones are gray. The default leaves Canceled and Refused red.
         */
        public int colorRes() {
            switch (this) {
                case Created:
                case Accepted:
                case Confirmed:
                case Transferred:
                case Pending:
                case PlatformInterfereRequest:
                case PlatformInterfereAccept:
                    return R.color.orange_yellow;
                case Completed:
                case PlatformInterfereComplete:
                case PlatformInterfereReturn:
                    return R.color.gray;
                default:
                    return R.color.red_light;
            }
        }

        /**
         * Steps along Created, Accepted, Confirmed, Transferred, Completed. Every other status,
         * Completed included, maps to itself, so a caller can spot the end of the chain by
         * comparing the result with this.
         */
        public Status nextStatus() {
            switch (this) {
                case Created:
                    return Accepted;
                case Accepted:
                    return Confirmed;
                case Confirmed:
                    return Transferred;
                case Transferred:
                    return Completed;
                default:
                    return this;
            }
        }

        /**
         * Builds the status panel for order from this status and the current user's role. step
         * places the order on a five-step track: 1 when placed or when a platform interfere is
         * requested, 2 accepted, 3 confirmed or interfere accepted, 4 transferred, 5 any final
         * state. actionRes and actionEnabled describe the main button. The secondary action shows
         * only on placed orders and for the seller of a confirmed order.
         */
        public OrderStatusButtonInfo displayTitle(Order order) {
            OrderStatusButtonInfo.OrderInfoBuilder builder = null;
            switch (this) {
                case Created:
                case Pending:
                    //一级按钮
                    boolean buyer = order.isBuyer();
                    boolean adOwner = order.isAdOwner();

                    // the ad owner may accept or refuse on either side of the trade; anyone else may only cancel
                    if (buyer ? adOwner : adOwner) {
                        builder = OrderStatusButtonInfo.builder();
                        builder.step(1);
                        builder.secondaryActionRes(R.string.order_action_refuse);
                        builder.actionRes(R.string.order_status_created_action);
                        builder.secondaryActionVisible(true);
                        builder.actionEnabled(true);
                    } else {
                        builder = OrderStatusButtonInfo.builder();
                        builder.step(1);
                        builder.secondaryActionRes(R.string.order_action_cancel);
                        builder.actionRes(R.string.order_status_created_name);
                        builder.secondaryActionVisible(true);
                        // For anyone but the ad owner, the main button carries the status name and
                        // stays disabled, so cancel is the only live action.
                        builder.actionEnabled(false);
                    }
                    builder.showStatus(false);
                    builder.highlight(false);
                    // Both branches share this title, whichever side the viewer is on.
                    builder.titleRes(R.string.order_status_created_buyer_promote);
                    return builder.build();
                case Accepted:
                    //进行中
                    builder = OrderStatusButtonInfo.builder();
                    builder.secondaryActionRes(0);
                    builder.step(2);
                    builder.actionRes(R.string.order_status_accepted_seller_promote);
                    builder.secondaryActionVisible(false);
                    builder.actionEnabled(false);
                    builder.showStatus(true);
                    builder.highlight(false);
                    builder.titleRes(R.string.order_status_accepted_name);
                    return builder.build();
                case Confirmed:
                    //进行中
                    if (order.isBuyer()) {
                        builder = OrderStatusButtonInfo.builder();
                        builder.secondaryActionRes(0);
                        builder.step(3);
                        builder.actionRes(R.string.order_status_confirmed_action);
                        builder.secondaryActionVisible(false);
                        builder.actionEnabled(true);
                        builder.showStatus(true);
                        builder.highlight(false);
                        builder.titleRes(R.string.order_status_confirmed_name);
                        return builder.build();
                    } else {
                        //卖家
                        builder = OrderStatusButtonInfo.builder();
                        builder.step(3);
                        builder.secondaryActionRes(R.string.order_action_extension_time);
                        builder.actionRes(R.string.order_status_confirmed_seller_promote_1);
                        builder.secondaryActionVisible(true);
                        builder.actionEnabled(false);
                        builder.showStatus(false);
                        builder.highlight(false);
                        builder.titleRes(R.string.order_status_confirmed_name);
                        return builder.build();
                    }
                case Transferred:
                    //进行中
                    if (order.isBuyer()) {
                        builder = OrderStatusButtonInfo.builder();
                        builder.secondaryActionRes(0);
                        builder.step(4);
                        builder.actionRes(R.string.order_status_transferred_buyer_promote_1);
                        builder.secondaryActionVisible(false);
                        builder.actionEnabled(false);
                        builder.showStatus(true);
                        builder.highlight(false);
                        builder.titleRes(R.string.order_status_transferred_name);
                        return builder.build();
                    } else {
                        builder = OrderStatusButtonInfo.builder();
                        builder.secondaryActionRes(0);
                        builder.step(4);
                        builder.actionRes(R.string.order_detail_comment_release_text);
                        builder.secondaryActionVisible(false);
                        builder.actionEnabled(true);
                        builder.showStatus(true);
                        builder.highlight(false);
                        builder.titleRes(R.string.order_status_transferred_name);
                        return builder.build();
                    }

                case Completed:
                    //已完成
                    builder = OrderStatusButtonInfo.builder();
                    builder.secondaryActionRes(0);
                    builder.step(5);
                    builder.actionRes(R.string.order_status_complete_name);
                    builder.secondaryActionVisible(false);
                    builder.actionEnabled(false);
                    builder.showStatus(true);
                    builder.highlight(false);
                    builder.titleRes(R.string.order_status_complete_name);
                    return builder.build();
                case PlatformInterfereRequest:
                    //仲裁中
                    if (order.interfereRequestUserId == User.getCurrentUser().getId()) {
                        builder = OrderStatusButtonInfo.builder();
                        builder.secondaryActionRes(0);
                        builder.step(1);
                        builder.actionRes(R.string.order_status_platform_interfere_request_wait);
                        builder.secondaryActionVisible(false);
                        builder.actionEnabled(false);
                    } else {
                        builder = OrderStatusButtonInfo.builder();
                        builder.secondaryActionRes(0);
                        builder.step(1);
                        builder.actionRes(R.string.order_status_platform_interfere_accept_action);
                        builder.secondaryActionVisible(false);
                        builder.actionEnabled(true);
                    }
                    builder.showStatus(true);
                    builder.highlight(false);
                    builder.titleRes(R.string.order_status_platform_interfere_request_name);
                    return builder.build();
                case PlatformInterfereAccept:
                    //已受理
                    builder = OrderStatusButtonInfo.builder();
                    builder.secondaryActionRes(0);
                    builder.step(3);
                    builder.actionRes(R.string.order_status_platform_interfere_accept_name);
                    builder.secondaryActionVisible(false);
                    builder.actionEnabled(false);
                    builder.showStatus(true);
                    builder.highlight(false);
                    builder.titleRes(R.string.order_status_platform_interfere_accept_name);
                    return builder.build();
                case PlatformInterfereComplete:
                    //已完成
                    builder = OrderStatusButtonInfo.builder();
                    builder.secondaryActionRes(0);
                    builder.step(5);
                    builder.actionRes(R.string.order_status_platform_interfere_complete_name);
                    builder.secondaryActionVisible(false);
                    builder.actionEnabled(false);
                    builder.showStatus(true);
                    builder.highlight(false);
                    builder.titleRes(R.string.order_status_platform_interfere_complete_name);
                    return builder.build();
                case PlatformInterfereReturn:
                    //已完成
                    builder = OrderStatusButtonInfo.builder();
                    builder.secondaryActionRes(0);
                    builder.step(5);
                    builder.actionRes(R.string.order_status_platform_interfere_returned_name);
                    builder.secondaryActionVisible(false);
                    builder.actionEnabled(false);
                    builder.showStatus(true);
                    builder.highlight(false);
                    builder.titleRes(R.string.order_status_platform_interfere_returned_name);
                    return builder.build();
                case Canceled:
                    //已完成
                    builder = OrderStatusButtonInfo.builder();
                    builder.secondaryActionRes(0);
                    builder.step(5);
                    builder.actionRes(R.string.order_status_canceled_name);
                    builder.secondaryActionVisible(false);
                    builder.actionEnabled(false);
                    builder.showStatus(true);
                    builder.highlight(false);
                    builder.titleRes(R.string.order_status_canceled_name);
                    return builder.build();
                case Refused:
                    //已完成
                    builder = OrderStatusButtonInfo.builder();
                    builder.secondaryActionRes(0);
                    builder.actionRes(R.string.order_status_refused_name);
                    builder.step(5);
                    builder.secondaryActionVisible(false);
                    builder.actionEnabled(false);
                    builder.showStatus(true);
                    builder.highlight(false);
                    builder.titleRes(R.string.order_status_refused_name);
                    return builder.build();
            }
            return null;
        }
    }

    public static class Builder {
        private User orderUser;
        private Ad ad;
        private double price;
        private int currency;
        private long vol;
        private AdPrice.PaymentMethod paymentMethod;
    }

    @SerializedName("order_id")
    private int id;
    private Ad ad;
    private String coinCode;
    /** The user's side as the order's notification gives it (true: the seller), read while the order has no ad. */
    private Boolean sell;
    @SerializedName("payment_method_id")
    private AdPrice.PaymentMethod paymentMethod;
    @SerializedName("user")
    private User orderUser;
    @SerializedName("order_status")
    private Status status;
    private Date createAt;
    private double currencyRateCny;
    private long vol;
    private long balancebtc;
    private long minerFee = -1;
    private long escrowFee;
    private List<Tx> txs;
    @SerializedName("can_cancel_time")
    private long canCancelTime;
    private Date payBeginAt;
    private Date payEndAt;
    private int payTimeoutInMinutes;
    private Date payAt;
    private Date responseAt;

    @SerializedName("otc_order_id")
    private int otcId;
    /**
     * Hundredths of the price unit: getPriceYuan divides by 100.0, so 12345 gives 123.45.
     */
    private int price;
    @SerializedName("reference_no")
    private long referenceNo;
    @SerializedName("interfere_request_user_id")
    private int interfereRequestUserId = -1;
    @SerializedName("interfere_request_at")
    private Date interfereRequestAt;
    @SerializedName("interfere_response_at")
    private Date interfereResponseAt;
    @SerializedName("interfere_win_user_id")
    private int interfereWinUserId;
    @SerializedName("interfere_end_at")
    private Date interfereEndAt;

    public Date getPayBeginAt() {
        return payBeginAt;
    }

    public Date getPayEndAt() {
        return payEndAt;
    }

    public int getPayTimeoutInMinutes() {
        return payTimeoutInMinutes;
    }

    public AdPrice.PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public double getPriceYuan() {
        return price / 100.0d;
    }

    public long getReferenceNo() {
        return referenceNo;
    }

    public Date getResponseAt() {
        return responseAt;
    }

    public Status getStatus() {
        return status;
    }

    public List<Tx> getTxs() {
        return txs;
    }

    /**
     * The other party from the current user's view: the placer when the current user owns the ad,
     * otherwise the ad's owner. A viewer who is neither party also gets the ad owner. An order
     * with no ad goes through getAdUser, which needs an ad.
     */
    public User getCounterpartyUser() {
        return isAdOwner() ? getOrderUser() : getAdUser();
    }

    /**
     * Collects the counterparty's verification rows in display order. First comes the real name
     * (only the first of getRealNames), then the phone when non-empty, then a KYC row that is
     * always added, then the user's own verified and extra infos. With no counterparty the list
     * comes back empty.
     */
    public List<VerifiedInfo> getVerifiedInfos() {
        List<VerifiedInfo> infos = new ArrayList<>();
        final User orderUser = getCounterpartyUser();
        if (orderUser == null) {
            return infos;
        }

        String names[] = orderUser.getRealNames();
        if (names != null && names.length > 0) {
            infos.add(new VerifiedInfo(R.string.otc_trade_real_name, names[0], VerifiedInfo.Type.RealName));
        }
        if (orderUser.getPhone() != null && orderUser.getPhone().length() > 0) {
            infos.add(new VerifiedInfo(R.string.otc_trade_phone, orderUser.getPhone(), VerifiedInfo.Type.Phone));
        }

        infos.add(new VerifiedInfo(R.string.otc_trade_kyc,
                KycLevel.fromValue(orderUser.getKycLevel()).stringName(), VerifiedInfo.Type.Kyc));
        infos.addAll(orderUser.getVerifiedInfos());
        infos.addAll(orderUser.getExtraVerifiedInfos());
        return infos;
    }

    public long getVol() {
        return vol;
    }

    /**
     * The plain negation of isSeller. It is therefore also true for a viewer who is neither party,
     * and for an order with no ad whose side was not given.
     */
    public boolean isBuyer() {
        return !isSeller();
    }

    /**
     * With no ad nobody counts as owner, which sends getStatusButtons and getCounterpartyUser down
     * their non-owner paths.
     */
    public boolean isAdOwner() {
        if (getAd() == null) {
            return false;
        }
        return getAdUser().getId() == User.getCurrentUser().getId();
    }

    /**
     * The ad owner sells on a Sell ad, and the order placer sells on any other ad type. So on a
     * Sell ad the placer is not the seller. A user who is neither party is never the seller; an
     * order with no ad takes the side its notification gave (none: not the seller).
     */
    public boolean isSeller() {
        if (getAd() == null) {
            return sell != null && sell;
        }
        if (getAdUser().getId() == User.getCurrentUser().getId()) {
            return getAd().getType() == Ad.Type.Sell;
        } else {
            return getOrderUser().getId() == User.getCurrentUser().getId() && getAd().getType() != Ad.Type.Sell;
        }
    }

    public void setBalanceBtc(long balancebtc) {
        this.balancebtc = balancebtc;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Picks the main action text for the normal states; Pending, the platform-interfere states,
     * Canceled and Refused return 0. isBuyer negates isSeller, so exactly one check in each pair
     * holds. A Created order therefore gives the action text to the ad owner and the buyer prompt
     * to anyone else, whatever their side. getStatus() must be non-null, because a switch on a
     * null enum throws NullPointerException.
     */
    public int getStatusActionRes() {
        switch (getStatus()) {
            case Created:
                if (isBuyer()) {
                    if (isAdOwner()) {
                        return R.string.order_status_created_action;
                    } else if (!isAdOwner()) {
                        return R.string.order_status_created_buyer_promote;
                    }
                }
                if (isSeller()) {
                    if (isAdOwner()) {
                        return R.string.order_status_created_action;
                    } else if (!isAdOwner()) {
                        return R.string.order_status_created_buyer_promote;
                    }
                }
                break;
            case Accepted:
                if (isBuyer()) {
                    return R.string.order_status_accepted_buyer_promote;
                }
                if (isSeller()) {
                    return R.string.order_status_accepted_seller_promote;
                }
                break;
            case Confirmed:
                if (isBuyer()) {
                    return R.string.order_status_confirmed_action;
                }
                if (isSeller()) {
                    return R.string.order_status_transferred_seller_promote_2;
                }
                break;
            case Transferred:
                if (isSeller()) {
                    return R.string.order_status_transferred_action;
                }
                if (isBuyer()) {
                    return R.string.order_status_transferred_action;
                }
                break;
            case Completed:
                if (isSeller()) {
                    return R.string.order_status_complete_seller_promote_2;
                }
                if (isBuyer()) {
                    return R.string.order_status_complete_buyer_promote_2;
                }
                break;
        }
        return 0;
    }

    /**
     * True while a platform interfere was requested by someone other than the current user.
     * displayTitle uses the same test to enable the accept action, and getStatusButtons uses it to
     * offer buttons.
     */
    public boolean isInterfereAwaitingMe() {
        return getStatus() == Status.PlatformInterfereRequest && getInterfereRequestUserId() != User.getCurrentUser().getId();
    }

    /**
     * Covers the states before confirmation: Pending, Created and Accepted. A null status gives
     * false.
     */
    public boolean isPendingStage() {
        return getStatus() == Status.Pending || getStatus() == Status.Created || getStatus() == Status.Accepted;
    }

    public boolean isConfirmedOrTransferred() {
        // Unlike getStatusActionRes and getStatusButtons, this checks for a null status before the
        // switch and returns false.
        if (getStatus() == null) {
            return false;
        }
        switch (getStatus()) {
            case Confirmed:
            case Transferred:
                return true;
        }
        return false;
    }

    public boolean isConfirmed() {
        return getStatus() == Status.Confirmed;
    }

    public Ad getAd() {
        return ad;
    }

    /** The order's coin: its own coin_code, else its ad's. */
    public String getCoinCode() {
        return coinCode != null ? coinCode : ad != null ? ad.getCoinCode() : null;
    }

    /**
     * Needs a non-null ad; isSeller checks getAd() before calling it.
     */
    public User getAdUser() {
        return getAd().getUser();
    }

    public long getBalanceBtc() {
        return balancebtc;
    }

    public long getCanCancelTime() {
        return canCancelTime;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public double getCurrencyRateCny() {
        return currencyRateCny;
    }

    public long getEscrowFee() {
        return escrowFee;
    }

    public int getId() {
        return id;
    }

    public Date getInterfereEndAt() {
        return interfereEndAt;
    }

    public Date getInterfereRequestAt() {
        return interfereRequestAt;
    }

    public int getInterfereRequestUserId() {
        return interfereRequestUserId;
    }

    public Date getInterfereResponseAt() {
        return interfereResponseAt;
    }

    public int getInterfereWinUserId() {
        return interfereWinUserId;
    }

    public long getMinerFee() {
        return minerFee;
    }

    /**
     * Returns the amount text only when it parses as a BigInteger above zero. A value that
     * Utils.isEmpty reports empty comes back unchanged. Zero, negatives and non-integer text give
     * null: "1200" returns "1200", while "-3" and "1.5" return null.
     */
    public String getValidAmount() {
        if (Utils.isEmpty(orderAmount)) {
            return orderAmount;
        } else {
            try {
                return new BigInteger(orderAmount).compareTo(BigInteger.ZERO) > 0 ? orderAmount : null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Integer amount kept as text and parsed on demand by getValidAmount.
     */
    private String orderAmount;

    /**
     * Lists the actions open to the current user. The ad owner may accept or refuse a placed
     * order, and anyone else may cancel. The buyer marks a confirmed order transferred, while the
     * seller may extend time. Only the seller releases a transferred order. Accepted, Completed,
     * PlatformInterfereComplete, PlatformInterfereReturn, Canceled and Refused give an empty list.
     * The status must be non-null.
     */
    public List<OrderStatusButton> getStatusButtons() {
        List<OrderStatusButton> buttons = new ArrayList<>();
        switch (getStatus()) {
            case Created:
            case Pending:
                if (isAdOwner()) {
                    buttons.add(new OrderStatusButton(R.string.order_status_created_action, OrderStatusButton.Status.Accept));
                    buttons.add(new OrderStatusButton(R.string.order_action_refuse, OrderStatusButton.Status.Refused));
                } else {
                    buttons.add(new OrderStatusButton(R.string.order_action_cancel, OrderStatusButton.Status.Cancel));
                }
                break;
            case Confirmed:
                if (isBuyer()) {
                    buttons.add(new OrderStatusButton(R.string.order_status_confirmed_action, OrderStatusButton.Status.Transfered));
                } else {
                    buttons.add(new OrderStatusButton(R.string.order_action_extension_time, OrderStatusButton.Status.ExtensionTime));
                }
                break;
            case Transferred:
                if (isSeller()) {
                    buttons.add(new OrderStatusButton(R.string.order_detail_comment_release_text, OrderStatusButton.Status.Complete));
                }
                break;
            case PlatformInterfereRequest:
                // Only the party who did not make the request gets buttons here, and they get two
                // in this order: release for the seller or return for anyone else, then accept.
                if (interfereRequestUserId != User.getCurrentUser().getId()) {
                    if (isSeller()) {
                        buttons.add(new OrderStatusButton(R.string.order_status_platform_interfere_release_action, OrderStatusButton.Status.ReleasePlatformInterfere));
                    } else {
                        buttons.add(new OrderStatusButton(R.string.order_status_platform_interfere_return_action, OrderStatusButton.Status.ReturnAcceptPlatformInterfere));
                    }
                    buttons.add(new OrderStatusButton(R.string.order_status_platform_interfere_accept_action, OrderStatusButton.Status.AcceptPlatformInterfere));
                }
                break;
            case PlatformInterfereAccept:
                if (isSeller()) {
                    buttons.add(new OrderStatusButton(R.string.order_status_platform_interfere_release_action, OrderStatusButton.Status.ReleasePlatformInterfere));
                } else {
                    buttons.add(new OrderStatusButton(R.string.order_status_platform_interfere_return_action, OrderStatusButton.Status.ReturnAcceptPlatformInterfere));
                }
                break;
        }
        return buttons;
    }

    public User getOrderUser() {
        return orderUser;
    }

    /** The order as the server's JSON gives it: a field the JSON leaves out keeps its default (minerFee -1: no miner fee). */
    private Order() {
    }

    /**
     * A bare order with only its id. It has no ad and a null status, so only null-safe checks such
     * as isPendingStage and isConfirmedOrTransferred suit it.
     */
    public Order(int id) {
        this.id = id;
    }

    /**
     * price is given in hundredths, the unit getPriceYuan divides back out.
     */
    public Order(int id, int price, Status status, long vol) {
        this.id = id;
        this.price = price;
        this.status = status;
        this.vol = vol;
    }

    public Order(int id, Status status) {
        this.id = id;
        this.status = status;
    }

    /** An order as a notification names it: its id, status, coin and the user's side (null where not given). */
    public Order(int id, Status status, String coinCode, Boolean sell) {
        this(id, status);
        this.coinCode = coinCode;
        this.sell = sell;
    }

    public Date getPayAt() {
        return payAt;
    }
}
