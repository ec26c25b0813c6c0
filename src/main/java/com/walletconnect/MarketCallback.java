/*
 * Receives the result of resolving a market: onLoaded, whose user may be null when nothing was
 * imported, or onEmpty when an import failed.
 */
package com.walletconnect;

import com.melrofen.model.User;

/**
 * 加载市场结果回调。
 */
public interface MarketCallback {

    void onLoaded(User user);

    void onEmpty();
}
