/*
 * Runnable that signs a prepared transaction for the given address after checking it against the
 * paying address. On a match it makes sure the host has a ProgressController and a
 * TxSigningHelper, then has the helper sign as ETH with the address's account index. Results reach
 * SwapSignCallback, which uses this runnable's transaction and type.
 */
package com.melrofen.fragment.marketplace;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.util.Utils;
import com.walletconnect.ProgressController;
import com.walletconnect.TxSigningHelper;
import com.walletconnect.CoinAddressChecker;

public class CoinSwapFragment$SwapSignRunnable implements Runnable {
    public final CoinSwapFragment host;
    public final String address;
    public final Transaction transaction;
    public final CoinSwapFragment.TransactionType type;

    public CoinSwapFragment$SwapSignRunnable(CoinSwapFragment fragment, String a, Transaction t,
            CoinSwapFragment.TransactionType tt) {
        host = fragment;
        address = a;
        transaction = t;
        type = tt;
    }

    @Override
    public void run() {
        // The index is looked up before validation but is only used if the addresses match.
        int accountIndex = CoinAddressChecker.getAddressIndex(address);
        String selectedAddress = host.getPayAddress();
        String addressBook = CoinAddressChecker.getStoredAddress(address);
        // only sign when the stored address matches the paying address
        if (Utils.isEmpty(addressBook) || Utils.isEmpty(selectedAddress) || !selectedAddress.toLowerCase().equals(addressBook.toLowerCase())) {
            host.showErrorDialog(host.getString(R.string.swap_tx_sign_error));
            return;
        }

        // The progress flow is created lazily and stored on the host, where SwapSignCallback later
        // finds it.
        if (CoinSwapFragment.getApproveFlow(host) == null) {
            CoinSwapFragment.setApproveFlow(host, new ProgressController(host));
        }

        // The helper is created only once per host. Later runs reuse it, together with the
        // SwapSignCallback bound to the runnable that first created it.
        if (CoinSwapFragment.getSigningHandler(host) == null) {
            CoinSwapFragment.setSigningHandler(host,
                    new TxSigningHelper(host, new CoinSwapFragment$SwapSignRunnable$SwapSignCallback(this)));
        }

        CoinSwapFragment.getSigningHandler(host).signEthTx(transaction, accountIndex, Coin.ETH);
    }
}
