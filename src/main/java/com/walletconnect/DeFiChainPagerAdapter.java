package com.walletconnect;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import androidx.fragment.app.Fragment;

import com.melrofen.model.defi.DeFiChain;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over chains that builds a new fragment for each page it instantiates.
 */
public class DeFiChainPagerAdapter extends FragmentStatePagerAdapter {

    public List<DeFiChain> chains;
    public EmptyChainFragment emptyFragment;
    public NftChainFragment nftFragment;
    public DefiChainFragment defiFragment;

    public ArrayList<DefiChainFragment> chainFragments = new ArrayList<>();


    public DeFiChainPagerAdapter(FragmentManager fm, List<DeFiChain> coins) {
        super(fm);
        this.chains = coins;
    }

    @Override
    public Fragment getItem(int position) {
        // each page needs its own fragment instance
        nftFragment = null;
        defiFragment = null;
        emptyFragment = null;
        chainFragments.clear();
        return createFragment(position);
    }

    /**
     * NFT chains get the NFT fragment, DeFi chains the DeFi one, and BTC codes an empty one. Other
     * chains get one fragment per chain code, or per coin code when the chain code is empty. A
     * fragment kept from an earlier call is reused; getItem clears them first.
     */
    public final Fragment createFragment(int pos) {
        Fragment result = null;
        DeFiChain chain = chains.get(pos);
        if (chain.isNft()) {
            if (nftFragment == null) {
                nftFragment = NftChainFragmentBuilder.builder().build();
            }
            result = nftFragment;
        } else if (chain.isDefi()) {
            if (defiFragment == null) {
                DefiChainFragmentBuilder.Builder builder = DefiChainFragmentBuilder.builder();
                builder.setDefi(true);
                builder.setTitle(chain.getName());
                defiFragment = builder.build();
            }
            result = defiFragment;
        } else {
            String coin_code = chain.getCoinCode();
            if (CoinHelper.isBtc(coin_code)) {
                if (emptyFragment == null) {
                    emptyFragment = EmptyChainFragmentBuilder.builder().build();
                }
                result = emptyFragment;
            } else {
                if (!Utils.isEmpty(chain.getChainCode())) {
                    coin_code = chain.getChainCode();
                }
                // reuse the fragment already created for this chain code
                DefiChainFragment chainFragment = null;
                for (DefiChainFragment f : chainFragments) {

                    // Matching is case-sensitive, and fragments with an empty code never match.
                    if (!Utils.isEmpty(f.getChainCode()) && f.getChainCode().equals(coin_code)) {
                        chainFragment = f;
                        break;
                    }
                }
                if (chainFragment == null) {
                    DefiChainFragmentBuilder.Builder builder = DefiChainFragmentBuilder.builder();
                    builder.setCoinCode(coin_code);
                    builder.setTitle(chain.getName());
                    chainFragment = builder.build();
                    chainFragments.add(chainFragment);
                }
                result = chainFragment;
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list yields zero pages.
        if (chains != null) {
            count = chains.size();
        }
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the chain's name.
        return CoinHelper.getSimpleCode(
                chains.get(position).getName());
    }

}
