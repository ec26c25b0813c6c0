/*
 * Extends RPCNodeSettingActivity with view binding. onCreate swaps in this activity's notifier,
 * registers, runs super.onCreate, restores the previous notifier and then sets the layout. Each
 * setContentView override fires onViewChanged, which binds the toolbar, three row layouts and a
 * text view, makes each row open a node list, and finally calls updateViews.
 */
package com.melrofen.activity.rpc;

import com.walletconnect.RPCNodeSettingActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RPCNodeSettingActivity_
    extends RPCNodeSettingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-change listener; each setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class, with one value per key; putBean replaces any earlier value.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public final void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before registerViewListener, because registration adds to whichever
        // notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, so the view fields are null until this runs.
        setContentView(R.layout.activity_rpc_node_setting);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the super call, so a new layout is bound again and
        // updateViews runs again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // Row fields map to ids and actions: layoutCustomNode is v_ethereum and calls
        // openEthNodeList, layoutNodeInfo is v_eos and calls openEosNodeList, and layoutRemoveNode
        // is v_cosmos and calls openAtomNodeList.
        layoutCustomNode = ((LinearLayout) hasViews.internalFindViewById(R.id.v_ethereum));
        layoutNodeInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.v_eos));
        layoutRemoveNode = ((LinearLayout) hasViews.internalFindViewById(R.id.v_cosmos));
        nodeNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_eth_network));
        // A row missing from the layout stays null and gets no listener.
        if (layoutCustomNode!= null) {
            layoutCustomNode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RPCNodeSettingActivity_.this.openEthNodeList();
                }
            });
        }
        if (layoutNodeInfo!= null) {
            layoutNodeInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RPCNodeSettingActivity_.this.openEosNodeList();
                }
            });
        }
        if (layoutRemoveNode!= null) {
            layoutRemoveNode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RPCNodeSettingActivity_.this.openAtomNodeList();
                }
            });
        }
        // Runs after all fields are bound, so updateViews can use nodeNameText and the rows.
        updateViews();
    }

}
