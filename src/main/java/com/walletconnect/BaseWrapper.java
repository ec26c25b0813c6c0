/*
 * Base request that holds another Request2, fixed once at construction.
 */
package com.walletconnect;

public abstract class BaseWrapper extends BaseRequest {
    public final Request2 wrapped;

    public BaseWrapper(Request2 request) {
        this.wrapped = request;
    }
}
