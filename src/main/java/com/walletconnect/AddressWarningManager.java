package com.walletconnect;

import androidx.fragment.app.FragmentActivity;

import com.melrofen.R;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

/**
 * Warns before the user copies the counterparty of a transfer that looks like address poisoning:
 * a zero-value transfer, or one between two different addresses that look alike (same first and
 * last characters). Addresses seen in such a pair are kept until reset(), so a later copy of the
 * same address is warned about too.
 */
public class AddressWarningManager {
    /** Characters compared at each end of two addresses. */
    private static final int LOOKALIKE_CHARS = 4;

    private static AddressWarningManager instance;

    private final Set<String> flaggedAddresses = new HashSet<>();

    public static synchronized AddressWarningManager getInstance() {
        if (instance == null) {
            instance = new AddressWarningManager();
        }
        return instance;
    }

    /** A transfer of nothing, as poisoning transfers usually are. */
    public boolean hasAmountWarning(String coinCode, BigInteger amount) {
        return amount != null && amount.signum() == 0;
    }

    /** True when from and to differ but look alike; both are then remembered as flagged. */
    public static boolean hasAddressWarning(String from, String to, String coinCode) {
        if (from == null || to == null || from.equalsIgnoreCase(to)) {
            return false;
        }
        String a = strip(from);
        String b = strip(to);
        if (a.length() < LOOKALIKE_CHARS * 2 || b.length() < LOOKALIKE_CHARS * 2) {
            return false;
        }
        boolean alike = a.substring(0, LOOKALIKE_CHARS).equalsIgnoreCase(b.substring(0, LOOKALIKE_CHARS))
                && a.substring(a.length() - LOOKALIKE_CHARS).equalsIgnoreCase(b.substring(b.length() - LOOKALIKE_CHARS));
        if (alike) {
            AddressWarningManager manager = getInstance();
            manager.flaggedAddresses.add(from.toLowerCase());
            manager.flaggedAddresses.add(to.toLowerCase());
        }
        return alike;
    }

    /** The address was seen in a lookalike pair since the last reset(). */
    public boolean hasSendWarning(String address, String coinCode) {
        return address != null && flaggedAddresses.contains(address.toLowerCase());
    }

    public void reset() {
        flaggedAddresses.clear();
    }

    public static void showAmountWarning(FragmentActivity activity) {
        ConfirmDialogBuilder.builder().singleButton(true).messageRes(R.string.address_warning_zero_amount)
                .build().show(activity.getSupportFragmentManager());
    }

    public static void showAddressWarning(FragmentActivity activity) {
        ConfirmDialogBuilder.builder().singleButton(true).messageRes(R.string.address_warning_lookalike)
                .build().show(activity.getSupportFragmentManager());
    }

    private static String strip(String address) {
        return address.startsWith("0x") || address.startsWith("0X") ? address.substring(2) : address;
    }
}
