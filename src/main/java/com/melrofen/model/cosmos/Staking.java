package com.melrofen.model.cosmos;

import com.melrofen.R;

import java.io.Serializable;

public class Staking implements Serializable {
    /** The pages of a staking screen, each with its title on the Oasis staking screen. */
    public enum ListType {
        Validate(R.string.oasis_staking_tab_validators),
        Delegate(R.string.oasis_staking_tab_escrows),
        Undelegate(R.string.oasis_staking_tab_debonding);

        public final int oasisName;

        ListType(int oasisName) {
            this.oasisName = oasisName;
        }

        public int getOasisName() {
            return oasisName;
        }
    }
}
