/*
 * Keeps a case-insensitive set of addresses as a JSON string array in one preference, with a
 * membership test and an add. Addresses are stored in upper case, and the test upper-cases both
 * sides. Any exception is printed and then treated as "not stored" (true) or as an add that does
 * nothing.
 */
package com.walletconnect;

import com.google.gson.reflect.TypeToken;

import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class StoredAddressList {

    public static boolean isNotInStoredList(String address) {
        try {
            AppPreferences_ preferences = new AppPreferences_(AppContext.context);
            String addressList = preferences.storedAddressList().getOr("");
            // A missing or empty preference means no address is stored yet.
            if (Utils.isEmpty(preferences.storedAddressList().getOr(""))) {
                return true;
            }
            List<String> addresses = ApiClient2.gson.fromJson(addressList, new TypeToken<List<String>>() {
            }.getType());

            if (addresses != null && addresses.size() > 0) {
                for (String storedAddress : addresses) {
                    // Example: "0xAbC" matches a stored "0XABC".
                    if (address.toUpperCase().equals(storedAddress.toUpperCase())) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public static void addToStoredList(String address) {
        try {
            AppPreferences_ preferences = new AppPreferences_(AppContext.context);

            String addressList = preferences.storedAddressList().getOr("");

            // The first add creates a one-element list.
            if (Utils.isEmpty(preferences.storedAddressList().getOr(""))) {
                List<String> addresses = new ArrayList<>();
                addresses.add(address.toUpperCase());
                preferences.edit().storedAddressList().put(ApiClient2.gson.toJson(addresses)).apply();
            } else {
                List<String> addresses = ApiClient2.gson.fromJson(addressList, new TypeToken<List<String>>() {
                }.getType());

                // If the stored JSON parses to null or an empty list, the address is not added.
                if (addresses != null && addresses.size() > 0) {
                    // The upper-cased form is both the lookup key and the stored value, which
                    // keeps duplicates out.
                    if (!addresses.contains(address.toUpperCase())) {
                        addresses.add(address.toUpperCase());
                        preferences.edit().storedAddressList().put(ApiClient2.gson.toJson(addresses)).apply();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
