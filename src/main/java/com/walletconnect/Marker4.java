package com.walletconnect;

public interface Marker4 {
}
