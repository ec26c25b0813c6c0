/*
 * Shows the node settings screen and opens a node list for ETH, EOSM or ATOM. updateViews sets up
 * the toolbar and, from the current wallet and the selected RPC, decides which sections show and
 * what the node name reads. Each open method starts the same node list for a result. A confirmed
 * choice closes this screen with RESULT_OK, while a cancel redraws it.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.NodeListAcitivty_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.customrpc.RPC;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rpc_node_setting)
public class RPCNodeSettingActivity extends BaseDialogActivity {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public LinearLayout layoutCustomNode, layoutNodeInfo, layoutRemoveNode;

    @ViewById
    public TextView nodeNameText;

    /**
     * All three node list launches share this code, so onActivityResult cannot tell which coin's
     * list returned.
     */
    public static int NODE_LIST_REQUEST_CODE = 50002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, com.melrofen.R.color.eos_transfer_navigation_color));
    }

    @AfterViews
    public void updateViews() {
        // The toolbar title is blanked before the toolbar is installed as the action bar.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }

        // For the current wallet all three sections show and the node name is filled in; otherwise
        // only the node info section shows and nodeNameText is left as it was.
        if (WalletManager.getInstance().isMelrofenCurrent()) {
            layoutCustomNode.setVisibility(View.VISIBLE);
            layoutNodeInfo.setVisibility(View.VISIBLE);
            layoutRemoveNode.setVisibility(View.VISIBLE);
            // The RPC's own name is shown only for an ETH coin on a custom network that has a
            // current RPC; a Custom type is shown in light blue and any other type in gray.
            if (CoinHelper.isEthOnCustomNetwork(CoinThemes.getTheme().getCoinCode())
                    && RpcManager.getInstance().getCurrentRpc() != null) {
                nodeNameText.setText(RpcManager.getInstance().getCurrentRpc().getType().getNameRes());
                if(RpcManager.getInstance().getCurrentRpc().getType() == RPC.Type.Custom){
                    nodeNameText.setTextColor(getResources().getColor(R.color.blue_light_light));
                }else{
                    nodeNameText.setTextColor(getResources().getColor(R.color.gray));
                }
            } else {
                // Fallback label when no custom-network RPC applies.
                nodeNameText.setText("Mainnet");
                nodeNameText.setTextColor(getResources().getColor(R.color.gray));
            }
        } else {
            layoutCustomNode.setVisibility(View.GONE);
            layoutNodeInfo.setVisibility(View.VISIBLE);
            layoutRemoveNode.setVisibility(View.GONE);
        }
    }

    @Click
    public void openEthNodeList() {
        NodeListAcitivty_.intentBuilder(this)
                .mCoinCode(Coin.ETH.getCode())
                .startForResult(NODE_LIST_REQUEST_CODE);
    }

    @Click
    public void openEosNodeList() {
        NodeListAcitivty_.intentBuilder(this)
                .mCoinCode(Coin.EOSM.getCode())
                .startForResult(NODE_LIST_REQUEST_CODE);
    }

    @Click
    public void openAtomNodeList() {
        NodeListAcitivty_.intentBuilder(this)
                .mCoinCode(Coin.ATOM.getCode())
                .startForResult(NODE_LIST_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == NODE_LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if(requestCode == NODE_LIST_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED){
             // A cancel keeps the screen open and rereads the current RPC through updateViews.
             updateViews();
        } else {
            // Other request codes, and result codes other than OK or cancel for this one, go to
            // the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
