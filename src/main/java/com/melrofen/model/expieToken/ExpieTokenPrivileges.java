/*
 * Pairs a privilege name with its bit mask so a granted privilege value can be tested against it.
 */
package com.melrofen.model.expieToken;

import java.io.Serializable;

public class ExpieTokenPrivileges implements Serializable {
    private int bits; // privilege value
    private String name;

    public String bitsAsString() {
        return String.valueOf(bits);
    }

    /**
     * True only if every bit of this mask is set in the argument. For example, mask 6 against
     * granted 7 gives 6 & 7 = 6, so true; against 5 it gives 4, so false.
     */
    public boolean hasPrivilege(int bits) {
        return (bits & this.bits) == this.bits;
    }

    public String getName() {
        return name;
    }
}
