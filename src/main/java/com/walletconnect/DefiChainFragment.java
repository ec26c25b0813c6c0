package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.dapp.DAppMoreActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.dapp.Dapp;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * One page of the DApp tab: the DApps offered on one chain (coinCode), or on the DeFi page (defi),
 * under the page's title with a "more" link to the category's own page (DAppMoreActivity, which
 * shows the same list without the link). Built by DefiChainFragmentBuilder; a click opens the DApp
 * in the app's browser.
 */
public class DefiChainFragment extends Fragment {
    public static final String ARG_COIN_CODE = "coinCode";
    public static final String ARG_DEFI = "defi";
    public static final String ARG_TITLE = "title";
    /** The dappType of the "more" page: a chain's DApps, or the DeFi category. */
    public static final int DAPP_TYPE_CHAIN = 0;
    public static final int DAPP_TYPE_DEFI = 1;

    public RecyclerView dappList;
    public HotDappAdapter adapter;

    /** The chain code this page lists; null for the DeFi page. */
    public String getChainCode() {
        return getArguments() == null ? null : getArguments().getString(ARG_COIN_CODE);
    }

    public boolean isDefi() {
        return getArguments() != null && getArguments().getBoolean(ARG_DEFI, false);
    }

    /** The category the server is asked for; null lists the chain's DApps. */
    public String getCategory() {
        return isDefi() ? "defi" : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ItemDAppBrowserHorizontal page = (ItemDAppBrowserHorizontal) inflater.inflate(R.layout.fragment_defi_chain, container, false);
        final String title = getArguments() == null ? null : getArguments().getString(ARG_TITLE);
        ((TextView) page.findViewById(R.id.tv_title)).setText(title);
        if (getActivity() instanceof DAppMoreActivity) {
            page.moreDAppsText.setVisibility(View.GONE);
        } else {
            page.setOnMoreClickListener(new ItemDAppBrowserHorizontal.OnMoreClickListener() {
                @Override
                public void onMoreClick() {
                    DAppMoreActivity_.createBuilder(getActivity()).coinCode(getChainCode())
                            .dappType(isDefi() ? DAPP_TYPE_DEFI : DAPP_TYPE_CHAIN).title(title).start();
                }
            });
        }
        dappList = page.findViewById(R.id.rv_dapp_list);
        dappList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new HotDappAdapter(new HotDappAdapter.Callback() {
            @Override
            public void onDappClick(Dapp dapp) {
                DappLauncher.getInstance().openDapp(getActivity(), dapp, new AccountLoginFlow(DefiChainFragment.this));
            }
        });
        dappList.setAdapter(adapter);
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDapps();
    }

    /** Loads the page's DApps off the main thread and shows them; a failed load leaves the list as it is. */
    public void loadDapps() {
        final String chainCode = getChainCode();
        final String category = getCategory();
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    showDapps(ApiClient2.getService(DappService.class).getChainDapps(chainCode, category));
                } catch (RetrofitError e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showDapps(final List<Dapp> dapps) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && getActivity() != null) {
                    adapter.setData(dapps);
                }
            }
        });
    }
}
