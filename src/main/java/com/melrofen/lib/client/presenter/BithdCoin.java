package com.melrofen.lib.client.presenter;

/**
 * The coin names the device knows; name() is what the device is sent.
 */
public enum BithdCoin {
    Bitcoin,
    Ethereum,
    Litecoin,
    Bcash,
    Dogecoin,
    Zcash,
    Ycash,
    EthereumClassic,
    Dash,
    Eos,
    BinanceSmartChain,
    HecoChain,
    BcashSv,
    OmniUsdt,
    Tron,
    eCash
}
