/*
 * Turns a finished product purchase into notification text, and into a PiePurchase holding the
 * purchase id and amount. The product name picks one of three fixed strings, and only the third of
 * these uses the amount. Otherwise a positive amount picks a fourth string, and anything else
 * gives null.
 */
package com.melrofen.model.notification;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.PieProduct;
import com.melrofen.model.PiePurchase;

public class NotificationPiePurchase extends NotificationInfo<PiePurchase> {

    /**
     * Read from the JSON key pie_purchase_id rather than from the field name.
     */
    @SerializedName("pie_purchase_id")
    private int id;
    private PieProduct pieProduct;
    private int amt;

    public PieProduct getPieProduct() {
        return pieProduct;
    }

    @Override
    public String buildNotificationText(Notification.Type type) {
        // Each product check tests pieProduct for null first, so a missing product falls through
        // to the amount test.
        if (pieProduct != null && pieProduct.getName() == PieProduct.Name.bithdOrder) {
            return MelrofenApplication_.getInstance().getString(R.string.notification_purchase_bithd_completed);
        }
        if (pieProduct != null && pieProduct.getName() == PieProduct.Name.bithdFinal) {
            return MelrofenApplication_.getInstance().getString(R.string.notification_purchase_bithd_final_completed);
        }
        if (pieProduct != null && pieProduct.getName() == PieProduct.Name.bithdSell) {
            return MelrofenApplication_.getInstance().getString(R.string.notification_purchase_bithd_full_completed, amt);
        }
        // Reached when no product name matched. For example, amt=3 formats the accelerators string
        // with 3, while amt=0 gives null.
        if (amt > 0) {
            return MelrofenApplication_.getInstance().getString(R.string.notification_purchase_accelerators_completed, amt);
        }
        return null;
    }

    @Override
    public PiePurchase createObject() {
        return new PiePurchase(id, amt);
    }

}
