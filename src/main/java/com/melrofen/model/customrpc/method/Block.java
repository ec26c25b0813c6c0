package com.melrofen.model.customrpc.method;

public enum Block {
    Number;
}
