package com.walletconnect;

import com.melrofen.eos.chain.EosByteWriter;

import org.spongycastle.util.encoders.Hex;

/**
 * The eosio "newaccount" action: the creator makes the account name with its owner and active
 * authorities.
 */
public class OwnerPermissionParams {
    public final String creator;
    public final String name;
    public final EosPermission owner;
    public final EosPermission active;

    public OwnerPermissionParams(String creator, String name, EosPermission owner, EosPermission active) {
        this.creator = creator;
        this.name = name;
        this.owner = owner;
        this.active = active;
    }

    /** The action's name. */
    public String getName() {
        return "newaccount";
    }

    /** The action data, hex. */
    public String getData() {
        EosByteWriter writer = new EosByteWriter().putName(creator).putName(name);
        owner.writeTo(writer);
        active.writeTo(writer);
        return Hex.toHexString(writer.toBytes());
    }
}
