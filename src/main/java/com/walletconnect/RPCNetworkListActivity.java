package com.walletconnect;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.rpc.RPCNodeSettingActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.customrpc.RPC;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The EVM networks to pick from: the server's preset ETH nodes and the user's own networks. Picking
 * one makes it the network in use and closes the screen with RESULT_OK.
 */
@EActivity(R.layout.activity_rpc_network_list)
public class RPCNetworkListActivity extends BaseDialogActivity implements RpcListAdapter.OnRpcClickListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;

    public final List<RPC> rpcs = new ArrayList<>();
    public RpcListAdapter adapter;

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RPC current = RpcManager.getInstance().getCurrentRpc();
        adapter = new RpcListAdapter(rpcs, current == null ? null : current.getRpc(), this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNodes();
            }
        });
    }

    @AfterViews
    public void loadData() {
        refresh();
    }

    @Click(R.id.tv_setting)
    public void openSettings() {
        startActivity(new Intent(this, RPCNodeSettingActivity_.class));
    }

    @Override
    public void onRpcClick(RPC rpc) {
        selectRpc(rpc);
    }

    @UiThread
    public void refresh() {
        refreshLayout.setRefreshing(true);
        loadNodes();
    }

    /** The preset nodes of ETH from the server. */
    @Background
    public void loadNodes() {
        try {
            EOSService.NodesList nodes = ApiClient2.getService(EOSService.class).getChainNodes(Coin.ETH.getCode());
            onNodesLoaded(WalletManager.getInstance().isMelrofenCurrent(), nodes);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    /** Turns the preset node URLs (and their names) into networks, then adds the user's own. */
    @UiThread
    public void onNodesLoaded(boolean isWalletLoginFlow, EOSService.NodesList nodes) {
        List<RPC> offRpcs = new ArrayList<>();
        if (nodes != null && nodes.getWrapperEth() != null) {
            List<String> names = nodes.getWrapperEthName();
            for (int i = 0; i < nodes.getWrapperEth().size(); i++) {
                String url = nodes.getWrapperEth().get(i);
                String name = names != null && i < names.size() ? names.get(i) : url;
                offRpcs.add(new RPC(name, url, Coin.ETH.getChainId(), Coin.ETH.getCode(), null, RPC.Type.Mainnet));
            }
        }
        // Only the wallet's own account may use networks the user added.
        updateLists(isWalletLoginFlow ? RpcManager.getInstance().getCustomRpcs() : new ArrayList<RPC>(), offRpcs);
    }

    @Background
    public void updateLists(List<RPC> customRPCs, List<RPC> offRPCs) {
        List<RPC> all = new ArrayList<>();
        if (offRPCs != null) {
            all.addAll(offRPCs);
        }
        if (customRPCs != null) {
            all.addAll(customRPCs);
        }
        updateList(all);
    }

    @Background
    public void updateList(List<RPC> lists) {
        onListLoaded(WalletManager.getInstance().isMelrofenCurrent(), lists);
    }

    @UiThread
    public void onListLoaded(boolean isWalletLoginFlow, List<RPC> list) {
        refreshLayout.setRefreshing(false);
        rpcs.clear();
        if (list != null) {
            rpcs.addAll(list);
        }
        RPC current = RpcManager.getInstance().getCurrentRpc();
        adapter.setData(rpcs, current == null ? null : current.getRpc());
    }

    @UiThread
    public void showError(String message) {
        refreshLayout.setRefreshing(false);
        ToastUtils.show(this, message);
    }

    @Background
    public void selectRpc(RPC rpc) {
        RpcManager.getInstance().select(rpc, true);
        openRpc(rpc);
    }

    /** The network picked is in use now; the caller is told with RESULT_OK. */
    @UiThread
    public void openRpc(RPC rpc) {
        setResult(RESULT_OK, new Intent().putExtra("rpc", rpc));
        finish();
    }

    @Background
    public void removeRpc(RPC rpc) {
        RpcManager.getInstance().removeRpc(rpc);
        refresh();
    }
}
