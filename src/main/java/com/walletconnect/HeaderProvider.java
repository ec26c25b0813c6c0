/*
 * Supplies header maps. defaultHeaders is a shared instance built by MapHeaderProvider's builder.
 */
package com.walletconnect;

import java.util.Map;

public interface HeaderProvider {
    HeaderProvider defaultHeaders = new MapHeaderProvider.Builder().build();

    Map<String, String> getHeaders();
}
