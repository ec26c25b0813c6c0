package com.walletconnect;

import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.util.AddressPrivateKeyUtils;

/**
 * 根据指定的地址推导私钥。
 */
public class AddressKeyDeriver {

    /**
     * Returns null when the address has no info. Throws when an imported private key is unknown,
     * when no key exists for the coin, or when a token's chain coin cannot be detected.
     */
    public static DeterministicKey deriveKey(String address) throws AddressInvalidPrivateKeyException {
        CoinAddressInfo info = CoinAddressChecker.getCoinAddressInfo(address);
        if (info == null) {
            return null;
        }

        Coin coin = Coin.fromValue(address);
        if (info.isPrivateKeyImported()) {
            // 由私钥导入
            String priKey = info.getPrivateKey();
            if (!AddressPrivateKeyUtils.getInstance().hasPrivateKey(priKey)) {
                throw new AddressInvalidPrivateKeyException();
            }

            DeterministicKey detKey = AddressPrivateKeyUtils.getInstance().getKey(coin.code);
            if (detKey == null) {
                throw new AddressInvalidPrivateKeyException();
            }
            return detKey;
        } else {
            // HD keys come from the external path at the stored address index.
            int index = info.getIndex();

            // Token keys are derived under the parent chain's path number, not the token's own.
            if (info.isToken()) {
                // 合约地址
                Coin parentCoin = Coin.fromValue(info.getChainCode());
                if (parentCoin == null) {
                    throw new AddressInvalidPrivateKeyException();
                }

                AltDeterministicKey detKey = HDSeed.getInstance().getAccount(coin)
                        .getTokenKey(HDSeed.Path.External, parentCoin.getPathNumber(), index);

                return detKey;
            } else {
                AltDeterministicKey detKey = HDSeed.getInstance().getAccount(coin)
                        .getKey(HDSeed.Path.External, index);

                return detKey;
            }
        }
    }
}
