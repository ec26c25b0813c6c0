package com.walletconnect;

import com.melrofen.model.MultSendAddress;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** List helpers of the batch address screens (collection). */
public class AddressListUtil {

    /**
     * Whether list holds an entry with the same address; with remove set, that entry is taken out.
     */
    public static boolean containsOrRemove(List<MultSendAddress> list, MultSendAddress address, boolean remove) {
        for (MultSendAddress entry : list) {
            if (entry.getAddress() != null && entry.getAddress().equals(address.getAddress())) {
                if (remove) {
                    list.remove(entry);
                }
                return true;
            }
        }
        return false;
    }

    /** Puts the entries back in their wallet order (index, lowest first). The order they were picked in. */
    public static void sort(List<MultSendAddress> list) {
        Collections.sort(list, new Comparator<MultSendAddress>() {
            @Override
            public int compare(MultSendAddress a, MultSendAddress b) {
                return Integer.compare(a.getIndex(), b.getIndex());
            }
        });
    }
}
