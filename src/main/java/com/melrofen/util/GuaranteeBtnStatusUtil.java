package com.melrofen.util;

import com.melrofen.R;
import com.melrofen.model.User;
import com.melrofen.model.guarantee.GuaranteeOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Which action buttons a guarantee order shows the current user. The screen maps a button back to
 * its action by its text. (After the order states and the screen's actions.)
 */
public class GuaranteeBtnStatusUtil {

    public enum BtnStatus {
        Complete(R.string.guarantee_order_completed_btn, true),
        Cancel(R.string.guarantee_order_cancel_btn, false),
        RequestInterfere(R.string.guarantee_order_platform_interfere_btn, false),
        AcceptInterfere(R.string.order_status_platform_interfere_accept_action, true),
        Release(R.string.order_status_platform_interfere_release_action, true),
        Return(R.string.order_status_platform_interfere_return_action, true);

        private final int textRes;
        private final boolean primary;

        BtnStatus(int textRes, boolean primary) {
            this.textRes = textRes;
            this.primary = primary;
        }

        public int getTextRes() {
            return textRes;
        }

        public int getBackgroundRes() {
            return primary ? R.drawable.bg_btn_orange_selector : R.drawable.bg_white_border_btn_shape;
        }

        public int getTextColorRes() {
            return primary ? R.color.white : R.color.orange;
        }
    }

    /**
     * The seller (who deposited the coins) can release them by completing; the buyer can cancel,
     * which returns them. While the order runs either side may ask the platform to step in; the
     * other side then accepts, and once accepted the seller releases and the buyer returns.
     */
    public static List<BtnStatus> getButtonStatuses(GuaranteeOrder order) {
        List<BtnStatus> list = new ArrayList<>();
        if (order == null || order.getOrderStatus() == null) {
            return list;
        }
        boolean seller = order.isSeller();
        switch (order.getOrderStatus()) {
            case Confirmed:
                list.add(seller ? BtnStatus.Complete : BtnStatus.Cancel);
                list.add(BtnStatus.RequestInterfere);
                break;
            case PlatformInterfereRequest:
                if (order.getInterfereRequestUserId() != User.getCurrent().getId()) {
                    list.add(BtnStatus.AcceptInterfere);
                }
                list.add(seller ? BtnStatus.Complete : BtnStatus.Cancel);
                break;
            case PlatformInterfereAccept:
                list.add(seller ? BtnStatus.Release : BtnStatus.Return);
                break;
            default:
                break;
        }
        return list;
    }
}
