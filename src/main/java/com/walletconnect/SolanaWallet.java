package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.rosetta.RosettaAccount;
import com.melrofen.model.rosetta.RosettaNetwork;
import com.melrofen.util.Utils;

public class SolanaWallet extends Ed25519HdWallet {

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

    /** The wallet of the current seed, made on first use. */
    public static SolanaWallet getInstance() {
        return instance != null ? instance : create();
    }

    /** The public key of the first external account, base58 (as Solana writes it). */
    public String getPublicKey() {
        return Base58.encode(getExternalKey().toPublicKey().getPublicKeyBytes());
    }

    /** The first external account's key pair (secret then public key, 64 bytes), base58. */
    public String getPrivateKey() {
        Ed25519PrivateKey key = getExternalKey();
        byte[] pair = new byte[64];
        System.arraycopy(key.getKeyBytes(), 0, pair, 0, 32);
        System.arraycopy(key.toPublicKey().getPublicKeyBytes(), 0, pair, 32, 32);
        return Base58.encode(pair);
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
