package com.melrofen.model;

import com.melrofen.R;

import java.io.Serializable;

public class FiatTradeFastOrderStatusButtonInfo implements Serializable {
    private FiatTradeFastOrderStatusButtonInfo.StatusAction primaryAction;
    private FiatTradeFastOrderStatusButtonInfo.StatusAction secondaryAction;

    public FiatTradeFastOrderStatusButtonInfo(StatusAction primaryAction, StatusAction secondaryAction) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    public FiatTradeFastOrderStatusButtonInfo(StatusAction primaryAction) {
        this.primaryAction = primaryAction;
    }

    public FiatTradeFastOrderStatusButtonInfo.StatusAction getPrimaryAction() {
        return primaryAction;
    }

    public FiatTradeFastOrderStatusButtonInfo.StatusAction getSecondaryAction() {
        return secondaryAction;
    }

    public enum StatusAction {
        Cancel(R.string.order_action_cancel),
        Paid(R.string.order_action_paid),
        ExtensionTime(R.string.order_action_extension_time),
        PureVerfiy(R.string.order_action_pure_verify),
        Problem(R.string.order_action_problem),
        ReceiveMoney(R.string.order_action_receive_money),
        Refunded(R.string.order_action_refunded),
        ConfirmRefunded(R.string.order_action_confirm_refunded),
        NoRefundedReceived(R.string.order_action_no_refunded_received),
        RefundedReceived(R.string.order_action_refunded_received),
        InterfereAccept(R.string.order_action_interfere_accept),
        InterfereRelease(R.string.order_action_interfere_release),
        InterfereReturn(R.string.order_action_interfere_return),
        InterfereRequest(R.string.order_action_interfere_request);

        // the button label the order screens show for this action
        private final int res;

        StatusAction(int res) {
            this.res = res;
        }

        public int getRes() {
            return res;
        }
    }
}
