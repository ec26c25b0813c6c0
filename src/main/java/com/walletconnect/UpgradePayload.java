package com.walletconnect;

/**
 * The payload of a UPGRADE packet: a typed value read as TypedBytes reads the wallet one (as
 * in CommandRequest, whose requests carry the same two types for every command).
 */
public class UpgradePayload extends TypedBytes {
}
