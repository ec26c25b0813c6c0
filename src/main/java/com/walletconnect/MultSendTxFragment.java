/*
 * Concrete fragment for the multi-send transaction dialog, written in the AndroidAnnotations
 * generated-subclass style. Builder stores each option in the argument Bundle under a fixed key.
 * onCreate runs initialize, which registers this fragment for view notifications and copies those
 * arguments back into the inherited fields. onCreateView takes the parent's view or inflates the
 * layout, and onViewCreated fires the notifier. onViewChanged then binds views, wires the retry
 * and close clicks and calls afterViews; onDestroyView clears the view references.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.batchtx.BatchTxsServiceFee;
import com.rey.material.widget.ProgressView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultSendTxFragment extends MultSendTxDialog implements BeanHolder, HasViews, OnViewChangedListener {
    public View rootView;
    /**
     * This fragment's own notifier; onCreate makes it current while initialize registers
     * listeners, so view-change callbacks reach this fragment.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; putBean replaces any earlier bean of the same class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Only keys present in the Bundle overwrite fields, so a value the caller never set keeps the
     * parent's default. Key names and types must match the Builder's: "chainId", for example, is
     * written by setChainId with putLong and read back with getLong.
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("coinCode")) {
                this.coinCode = arguments.getString("coinCode");
            }
            if (arguments.containsKey("tokenId")) {
                this.tokenId = arguments.getString("tokenId");
            }
            if (arguments.containsKey("contractAddress")) {
                this.contractAddress = arguments.getString("contractAddress");
            }
            if (arguments.containsKey("toAddress")) {
                this.toAddress = arguments.getString("toAddress");
            }
            if (arguments.containsKey("isCollection")) {
                this.isCollection = arguments.getBoolean("isCollection");
            }
            if (arguments.containsKey("gasprice")) {
                this.gasPrice = arguments.getString("gasprice");
            }
            if (arguments.containsKey("batchTxsServiceFee")) {
                // The cast expects the stored Serializable to be a BatchTxsServiceFee, as
                // setBatchTxsServiceFee writes it.
                this.batchTxsServiceFee = (BatchTxsServiceFee) arguments.getSerializable("batchTxsServiceFee");
            }
            if (arguments.containsKey("displayName")) {
                this.displayName = arguments.getString("displayName");
            }
            if (arguments.containsKey("isRpc")) {
                this.isRpc = arguments.getBoolean("isRpc");
            }
            if (arguments.containsKey("host")) {
                this.host = arguments.getString("host");
            }
            if (arguments.containsKey("chainId")) {
                this.chainId = arguments.getLong("chainId");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> type) {
        // Returns null when no bean of that class was put; the cast to T is not checked at this
        // point.
        return (T) this.beans_.get(type);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups at those times
        // return null instead of searching.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so registrations made
        // during initialize go only to onViewChangedNotifier_.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // A non-null view from the parent is used as is; dialog_mult_send_tx is inflated only as a
        // fallback and is not attached to the container.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.dialog_mult_send_tx, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references after the view is destroyed keeps the fragment from holding a
        // dead view hierarchy; onViewChanged binds them again next time.
        this.rootView = null;
        this.titleView = null;
        this.messageView = null;
        this.progressView = null;
        this.retryButton = null;
        this.successImage = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.messageView = (TextView) hasViews.internalFindViewById(R.id.tv_msg);
        this.progressView = (ProgressView) hasViews.internalFindViewById(R.id.pb);
        this.retryButton = (Button) hasViews.internalFindViewById(R.id.btn_retry);
        this.successImage = (ImageView) hasViews.internalFindViewById(R.id.iv_success);
        // Any lookup may return null, so listeners are attached only to views that were found, and
        // afterViews runs after all binding.
        View closeView = hasViews.internalFindViewById(R.id.iv_close);
        Button button = this.retryButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultSendTxFragment.this.retry();
                }
            });
        }
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultSendTxFragment.this.close();
                }
            });
        }
        afterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once rootView is stored, which is why binding waits until here
        // rather than onCreateView.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        this.beans_.put(type, bean);
    }

    /**
     * Fluent setters each put one value and return this. build attaches the collected Bundle to a
     * new fragment, which reads it back in readArguments during onCreate.
     */
    public static class Builder extends FragmentBuilder<Builder, MultSendTxDialog> {
        public Builder setBatchTxsServiceFee(BatchTxsServiceFee batchTxsServiceFee) {
            this.args.putSerializable("batchTxsServiceFee", batchTxsServiceFee);
            return this;
        }

        @Override
        public MultSendTxDialog build() {
            MultSendTxFragment multSendTxFragment = new MultSendTxFragment();
            multSendTxFragment.setArguments(this.args);
            return multSendTxFragment;
        }

        public Builder setChainId(long chainId) {
            this.args.putLong("chainId", chainId);
            return this;
        }

        public Builder setCoinCode(String coinCode) {
            this.args.putString("coinCode", coinCode);
            return this;
        }

        public Builder setContractAddress(String contractAddress) {
            this.args.putString("contractAddress", contractAddress);
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.args.putString("displayName", displayName);
            return this;
        }

        public Builder setHost(String host) {
            this.args.putString("host", host);
            return this;
        }

        public Builder setCollection(boolean isCollection) {
            this.args.putBoolean("isCollection", isCollection);
            return this;
        }

        public Builder setRpc(boolean isRpc) {
            this.args.putBoolean("isRpc", isRpc);
            return this;
        }

        public Builder setToAddress(String toAddress) {
            this.args.putString("toAddress", toAddress);
            return this;
        }

        public Builder setTokenId(String tokenId) {
            this.args.putString("tokenId", tokenId);
            return this;
        }
    }
}
