package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.rosetta.RosettaAccount;
import com.melrofen.model.rosetta.RosettaNetwork;
import com.melrofen.util.Utils;

public class SolanaWallet extends HdWallet2 {

    public static SolanaWallet instance;

    public String address;

    public SolanaWallet(byte[] seed) {
        super(seed);
    }

    /**
     * Replaces the shared instance on every call. Throws rather than returning null when the
     * Solana coin seed has no bytes.
     */
    public static SolanaWallet create() {
        byte[] seed = HDSeed.getInstance().getAccount(Coin.SOLANA).getSeed().getBytes();
        if(seed!=null && seed.length>0) {
            instance = new SolanaWallet(seed);
        } else {
            throw new RuntimeException("seed doest not exist!");
        }
        return instance;
    }

    public static void clear() {
        if(instance!=null) {
            instance = null;
        }
    }

    // Derives the first external account address once and caches it.
    public String getAddress2() {
        if(Utils.isEmpty(address)) {
            RosettaNetwork rosettaNetwork = RosettaNetworkStore.getInstance().getNetwork(Coin.SOLANA.getCode());
            if(rosettaNetwork!=null) {
                RosettaAccount account = RosettaCommands.deriveAccount(Coin.SOLANA.getCode(),
                        rosettaNetwork, HDSeed.Path.External, 0);
                // Only a non-empty address is cached. A missing network or a failed derivation
                // returns null and is tried again on the next call.
                if(account!=null && !Utils.isEmpty(account.getAddress())) {
                    address = account.getAddress();
                }
            }
        }
        return address;
    }
}
