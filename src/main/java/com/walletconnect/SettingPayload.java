package com.walletconnect;

/**
 * The payload of a SETTING packet: a typed value read as TypedBytes reads the wallet one (as
 * in CommandRequest, whose requests carry the same two types for every command).
 */
public class SettingPayload extends TypedBytes {
}
