/*
 * Supplies the view binding, click wiring and argument injection for a payment confirmation
 * dialog, and leaves the dialog logic to MembershipPayConfirmDialog. Arguments travel from the
 * Builder setters into a Bundle, and injectArguments copies them back into the inherited fields
 * during onCreate. The view is kept in contentView after onCreateView. onViewCreated then fires
 * the private notifier, whose onViewChanged callback looks up the views, attaches click listeners
 * and finally calls initViews. onDestroyView clears contentView and each bound view so the
 * fragment holds none of them past the view's lifetime.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.membership.MembershipInfo;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views, click listeners and bundle arguments into MembershipPayConfirmDialog through the
 * AndroidAnnotations runtime.
 */
public final class MembershipPaymentFragment extends MembershipPayConfirmDialog implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Root returned by onCreateView. internalFindViewById searches only this view, so lookups
     * yield null before it is set and after onDestroyView clears it.
     */
    public View contentView;
    /**
     * Per-instance notifier that onCreate installs while init runs, so this fragment registers as
     * a listener on its own notifier rather than on whichever one was current.
     */
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void updateView() {
        // Runs the parent's updateView through UiThreadExecutor with an empty id and a delay of 0,
        // so the parent's view work is done on the UI thread whichever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MembershipPaymentFragment.super.updateView();
            }
        }, 0L);
    }

    public final void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    /**
     * Copies only keys that are present in the arguments Bundle. A missing key, or no Bundle at
     * all, leaves the inherited field at its existing value. The key strings must match those the
     * Builder writes.
     */
    public final void injectArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("payCoin")) {
                payCoin = (MembershipInfo.PayCoin) arguments.getSerializable("payCoin");
            }
            if (arguments.containsKey("isParentFee")) {
                isParentFee = arguments.getBoolean("isParentFee");
            }
            if (arguments.containsKey("amount")) {
                amount = (BigInteger) arguments.getSerializable("amount");
            }
            if (arguments.containsKey("feeAmount")) {
                feeAmount = (BigInteger) arguments.getSerializable("feeAmount");
            }
            if (arguments.containsKey("type")) {
                type = arguments.getInt("type");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast. Returns whatever putBean stored for that class, or null when nothing was
        // put.
        return (T) beans.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier before init, because the static
        // registerOnViewChangedListener adds to whichever notifier is current. The returned
        // previous notifier is restored after super.onCreate so that notifier is current again
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers a view built by the parent. Only when that is null is dialog_membership_payment
        // inflated, without attaching it to the container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_membership_payment, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the root and every bound view after the parent tears down, so the fragment keeps
        // no references into the destroyed hierarchy.
        contentView = null;
        tvAmount = null;
        tvMinerFee = null;
        tvParentCoinFee = null;
        tvCoinFee = null;
        tvFrom = null;
        tvOk = null;
        tvTrxResTip = null;
        tvServiceName = null;
        tvFeeTips = null;
        tvFeeName = null;
        tvRule = null;
        cbRule = null;
        vTxFeeOption = null;
        vContainer = null;
        vFrom = null;
        vMinerFee = null;
        vRule = null;
    }

    @Override
    public void onViewChanged(HasViews views) {
        tvAmount = (TextView) views.internalFindViewById(R.id.tv_amount);
        tvMinerFee = (TextView) views.internalFindViewById(R.id.tv_miner_fee);
        tvParentCoinFee = (TextView) views.internalFindViewById(R.id.tv_parent_coin_fee);
        tvCoinFee = (TextView) views.internalFindViewById(R.id.tv_coin_fee);
        tvFrom = (TextView) views.internalFindViewById(R.id.tv_from);
        tvOk = (TextView) views.internalFindViewById(R.id.tv_ok);
        tvTrxResTip = (TextView) views.internalFindViewById(R.id.tv_trx_res_tip);
        tvServiceName = (TextView) views.internalFindViewById(R.id.tv_service_name);
        tvFeeTips = (TextView) views.internalFindViewById(R.id.tv_fee_tips);
        tvFeeName = (TextView) views.internalFindViewById(R.id.tv_fee_name);
        tvRule = (TextView) views.internalFindViewById(R.id.tv_rule);
        cbRule = (CheckBox) views.internalFindViewById(R.id.cb_rule);
        vTxFeeOption = (LinearLayout) views.internalFindViewById(R.id.v_tx_fee_option);
        vContainer = (LinearLayout) views.internalFindViewById(R.id.v_container);
        vFrom = (LinearLayout) views.internalFindViewById(R.id.v_from);
        vMinerFee = (LinearLayout) views.internalFindViewById(R.id.v_miner_fee);
        vRule = (LinearLayout) views.internalFindViewById(R.id.v_rule);
        ProgressBar progressBar = (ProgressBar) views.internalFindViewById(R.id.v_progress_bar);
        View ivClose = views.internalFindViewById(R.id.iv_close);
        View ivFeeQuestion = views.internalFindViewById(R.id.iv_fee_question);
        // Copying each field to a local lets the null check and setOnClickListener use the same
        // reference.
        TextView parentCoinFeeView = this.tvParentCoinFee;
        if (parentCoinFeeView != null) {
            parentCoinFeeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MembershipPaymentFragment.this.onParentCoinFeeClick();
                }
            });
        }
        TextView coinFeeView = this.tvCoinFee;
        if (coinFeeView != null) {
            coinFeeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MembershipPaymentFragment.this.onCoinFeeClick();
                }
            });
        }
        TextView okView = this.tvOk;
        if (okView != null) {
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MembershipPaymentFragment.this.onOkClick();
                }
            });
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MembershipPaymentFragment.this.onCloseClick();
                }
            });
        }
        if (ivFeeQuestion != null) {
            ivFeeQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MembershipPaymentFragment.this.onFeeQuestionClick();
                }
            });
        }
        // Runs last so initViews sees every field and listener already bound.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, when contentView is already set, and triggers
        // onViewChanged on this fragment.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans.put(key, value);
    }

    /**
     * Collects arguments into the inherited args Bundle under the same keys injectArguments reads.
     * Each setter returns the Builder for chaining.
     */
    public static class Builder extends FragmentBuilder<Builder, MembershipPayConfirmDialog> {
        public Builder amount(BigInteger amount) {
            args.putSerializable("amount", amount);
            return this;
        }

        @Override
        public MembershipPayConfirmDialog build() {
            // Creates the annotated subclass rather than the parent so the binding and injection
            // above run, but returns it typed as MembershipPayConfirmDialog.
            MembershipPaymentFragment fragment = new MembershipPaymentFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder feeAmount(BigInteger feeAmount) {
            args.putSerializable("feeAmount", feeAmount);
            return this;
        }

        public Builder isParentFee(boolean isParentFee) {
            args.putBoolean("isParentFee", isParentFee);
            return this;
        }

        public Builder payCoin(MembershipInfo.PayCoin payCoin) {
            args.putSerializable("payCoin", payCoin);
            return this;
        }

        public Builder type(int type) {
            args.putInt("type", type);
            return this;
        }
    }
}
