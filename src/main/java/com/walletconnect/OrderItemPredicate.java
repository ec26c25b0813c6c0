/*
 * Declares three yes/no tests for classifying a v34 item.
 */
package com.walletconnect;

public interface OrderItemPredicate {
    boolean isPreferred(v34 item);

    boolean isEligible(v34 item);

    boolean isExcluded(v34 item);
}
