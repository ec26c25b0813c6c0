/*
 * Declares a page of items of type C and whether more pages follow.
 */
package com.walletconnect;

import java.util.List;

public interface PagedResult<C> {
    List<C> getItems();

    boolean hasMore();
}
