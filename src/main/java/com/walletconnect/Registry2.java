/*
 * Contract for registering callbacks, looking up string values by key, and checking method tags.
 */
package com.walletconnect;

import java.util.List;

public interface Registry2 {

    void register(Callback2 callback);

    List<String> getValues(String key);

    boolean isEnabled(String methodTag);

    boolean isBlocked(String methodTag);
}
