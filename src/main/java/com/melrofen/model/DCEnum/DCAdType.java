package com.melrofen.model.DCEnum;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;

/** The side a page of the user's lending (DC) list shows (the two sides DCType names). */
public enum DCAdType {
    Debit(DCType.Debit, R.string.dc_create_ad_debit),
    Credit(DCType.Credit, R.string.dc_create_ad_credit);

    private final DCType type;
    private final int titleRes;

    DCAdType(DCType type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
    }

    public DCType type() {
        return type;
    }

    public String getTitle() {
        return MelrofenApplication_.getInstance().getString(titleRes);
    }
}
