package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.api.RetrofitError;
import com.melrofen.model.dapp.Dapp;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * One page of the DApp tab: the DApps offered on one chain (coinCode), or on the DeFi page (defi).
 * Built by DefiChainFragmentBuilder; a click opens the DApp in the app's browser.
 */
public class DefiChainFragment extends Fragment {
    public static final String ARG_COIN_CODE = "coinCode";
    public static final String ARG_DEFI = "defi";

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
        dappList = new RecyclerView(inflater.getContext());
        dappList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new HotDappAdapter(new HotDappAdapter.Callback() {
            @Override
            public void onDappClick(Dapp dapp) {
                DappLauncher.getInstance().openDapp(getActivity(), dapp, new AccountLoginFlow(DefiChainFragment.this));
            }
        });
        dappList.setAdapter(adapter);
        return dappList;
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
