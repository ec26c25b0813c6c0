package com.walletconnect;

public interface CommandReply {
}
