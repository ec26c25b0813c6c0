package com.walletconnect;

import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable;
import net.i2p.crypto.eddsa.spec.EdDSAParameterSpec;

/** The Ed25519 curve parameters of the eddsa library, shared by the ed25519 key classes. */
public class EdDsaNamedCurves {
    public static final EdDSAParameterSpec ED25519 = EdDSANamedCurveTable.getByName(EdDSANamedCurveTable.ED_25519);
}
