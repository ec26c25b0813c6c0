package com.walletconnect;

import com.melrofen.model.eos.EosRegister;

import java.util.Map;

/**
 * Both calls are POSTs, but network and every entry of params are sent as query parameters.
 */
public interface EosRegisterApi {
    @PostRequest("api/spa/unregistered/create")
    EosResult createUnregisteredAccount(@QueryParam("network") String network, @QueryMapParam Map<String, Object> params);

    @PostRequest("api/spa/unregistered/wallet")
    EosRegister.RegisterInfo getUnregisteredWallet(@QueryParam("network") String network, @QueryMapParam Map<String, Object> params);
}
