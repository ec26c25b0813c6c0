package com.walletconnect;

import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.conflux.NetWorkId;

public interface PluginApi {
    /**
     * The coinCode argument fills the {coin_code} placeholder in this path.
     */
    @c85("plugin/{coin_code}/method/NetworkID")
    NetWorkId getNetworkId(@g85("coin_code") String coinCode, @o75 EosResult eosResult);

    /**
     * Two placeholders here, each filled by the String argument of that name.
     */
    @t75("plugin/{coin_code}/register/token/{token_identifier}")
    OpUnsignedTx registerToken(@g85("coin_code") String coinCode, @g85("token_identifier") String tokenIdentifier);
}
