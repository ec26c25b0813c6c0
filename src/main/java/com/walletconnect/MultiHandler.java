/*
 * Holds two encoded names and writes them into a payload, primary first and then secondary. Gson
 * serializes both fields because of @Expose, and describe shows only the primary.
 */
package com.walletconnect;

import com.google.gson.annotations.Expose;

public class MultiHandler implements ResultListener {
    @Expose
    public HashEncoder primary;
    @Expose
    public HashEncoder secondary;

    public MultiHandler(String chain, String value) {
        primary = new HashEncoder(chain);
        // Both are EOS names (an actor and its permission).
        secondary = new HashEncoder(value);

    }

    @Override
    public void onResult(PayloadWriter data) {
        primary.writeTo(data);
        secondary.writeTo(data);
    }

    public String describe() {
        return primary.toString();
    }

}
