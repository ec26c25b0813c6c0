package com.walletconnect;

/**
 * The NFT page of the DApp tab: the same DApp list as a chain page, asked for the "nft" category
 * (the server groups NFT DApps under that category).
 */
public class NftChainFragment extends DefiChainFragment {
    @Override
    public String getCategory() {
        return "nft";
    }
}
