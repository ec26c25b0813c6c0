package com.walletconnect;

import com.melrofen.eos.chain.EosByteWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * An EOS authority: the threshold of weights needed, and the accounts, keys and waits that carry
 * weight. Keys must be in ascending order, as the chain requires.
 */
public class EosPermission {
    public final int threshold;
    public final List<String> accounts;
    public final List<EosPermissionKey> keys;
    public final List<Integer> waits;

    public EosPermission(int threshold, List<String> accounts, List<EosPermissionKey> keys, List<Integer> waits) {
        this.threshold = threshold;
        this.accounts = accounts == null ? new ArrayList<String>() : accounts;
        this.keys = keys == null ? new ArrayList<EosPermissionKey>() : keys;
        this.waits = waits == null ? new ArrayList<Integer>() : waits;
    }

    /**
     * The authority in the chain's binary form; account entries are "actor@permission" with
     * weight 1, waits are seconds with weight 1.
     */
    public void writeTo(EosByteWriter writer) {
        writer.putInt(threshold).putVarUint(keys.size());
        for (EosPermissionKey key : keys) {
            writer.putByte(0).putBytes(EosKeyFormatter.toBytes(key.getKey().getValue())).putShort(key.getWeight());
        }
        writer.putVarUint(accounts.size());
        for (String account : accounts) {
            int at = account.indexOf('@');
            writer.putName(at < 0 ? account : account.substring(0, at))
                    .putName(at < 0 ? "active" : account.substring(at + 1)).putShort(1);
        }
        writer.putVarUint(waits.size());
        for (Integer wait : waits) {
            writer.putInt(wait).putShort(1);
        }
    }
}
