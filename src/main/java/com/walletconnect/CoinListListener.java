package com.walletconnect;

import com.melrofen.model.coin.CoinDetail;
import com.melrofen.model.collectibles.OpenSeaCollection;
import com.melrofen.model.debank.DeBankProtocol;

/**
 * What the rows of the home page list (the asset card and the coin / NFT / DeFi rows) report to
 * the screen.
 */
public class CoinListListener {

    public interface ItemActionListener {
        void onCoinSelected(CoinDetail coinDetail);

        void onCollectionSelected(OpenSeaCollection collection);

        void onProtocolSelected(DeBankProtocol protocol);

        /** The row's detail text (the risk note of a token) was tapped. */
        void onDetailSelected(String detail);

        void onHideBalance(boolean hide);

        void onReceive();

        void onSend();

        void onSwap();

        void onLightningExchange();

        void onSwitchAccount();
    }
}
