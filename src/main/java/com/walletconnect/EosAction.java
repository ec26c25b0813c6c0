package com.walletconnect;

import com.melrofen.eos.chain.EosByteWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * One action of an EOS transaction: the contract (account) and action name, the
 * "actor@permission" authorizations, and the action data in its binary form.
 */
public class EosAction implements PayloadEntry {
    public String account;
    public String name;
    public List<String> authorization = new ArrayList<>();
    public byte[] data = new byte[0];

    public EosAction(String account, String name) {
        this.account = account;
        this.name = name;
    }

    public EosAction(String account, String name, String actor, String permission, byte[] data) {
        this(account, name);
        authorization.add(actor + "@" + permission);
        this.data = data;
    }

    public void setAuthorization(String[] authorization) {
        this.authorization = new ArrayList<>(java.util.Arrays.asList(authorization));
    }

    /** The action data as hex. */
    public void setData(String hex) {
        this.data = org.spongycastle.util.encoders.Hex.decode(hex);
    }

    public void writeTo(EosByteWriter writer) {
        writer.putName(account).putName(name).putVarUint(authorization.size());
        for (String auth : authorization) {
            int at = auth.indexOf('@');
            writer.putName(at < 0 ? auth : auth.substring(0, at)).putName(at < 0 ? "active" : auth.substring(at + 1));
        }
        writer.putData(data);
    }
}
