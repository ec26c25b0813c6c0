package com.walletconnect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;

import java.math.BigInteger;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of MultisigOpenConfirmDialog: reads the five arguments, inflates
 * dialog_multisig_open_confirm, binds the views and the three click handlers, then runs populate.
 */
public final class MultisigOpenConfirmDialog_ extends MultisigOpenConfirmDialog implements HasViews, OnViewChangedListener {
    public static final String AMOUNT_ARG = "amount";
    public static final String FEE_ARG = "fee";
    public static final String ADDRESS_ARG = "address";
    public static final String DECIMALS_ARG = "decimals";
    public static final String SUBTITLE_ARG = "subtitle";

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(AMOUNT_ARG)) {
                amount = (BigInteger) args.getSerializable(AMOUNT_ARG);
            }
            if (args.containsKey(FEE_ARG)) {
                fee = (BigInteger) args.getSerializable(FEE_ARG);
            }
            if (args.containsKey(ADDRESS_ARG)) {
                address = args.getString(ADDRESS_ARG);
            }
            if (args.containsKey(DECIMALS_ARG)) {
                decimals = args.getInt(DECIMALS_ARG);
            }
            if (args.containsKey(SUBTITLE_ARG)) {
                subtitle = args.getString(SUBTITLE_ARG);
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_multisig_open_confirm, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        amountText = null;
        warningText = null;
        subtitleText = null;
        feeText = null;
        resourceText = null;
        warningLayout = null;
        feeLayout = null;
        warningDivider = null;
        feeDivider = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        amountText = hasViews.internalFindViewById(R.id.amountText);
        warningText = hasViews.internalFindViewById(R.id.warningText);
        subtitleText = hasViews.internalFindViewById(R.id.subtitleText);
        feeText = hasViews.internalFindViewById(R.id.feeText);
        resourceText = hasViews.internalFindViewById(R.id.resourceText);
        warningLayout = hasViews.internalFindViewById(R.id.warningLayout);
        feeLayout = hasViews.internalFindViewById(R.id.feeLayout);
        warningDivider = hasViews.internalFindViewById(R.id.warningDivider);
        feeDivider = hasViews.internalFindViewById(R.id.feeDivider);
        bindClick(hasViews.internalFindViewById(R.id.onDismissClick), new Runnable() {
            @Override
            public void run() {
                onDismissClick();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.onCancelClick), new Runnable() {
            @Override
            public void run() {
                onCancelClick();
            }
        });
        bindClick(hasViews.internalFindViewById(R.id.onConfirmClick), new Runnable() {
            @Override
            public void run() {
                onConfirmClick();
            }
        });
        populate();
    }

    private static void bindClick(View view, final Runnable action) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            });
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MultisigOpenConfirmDialog> {
        @Override
        public MultisigOpenConfirmDialog build() {
            MultisigOpenConfirmDialog_ fragment = new MultisigOpenConfirmDialog_();
            fragment.setArguments(args);
            return fragment;
        }

        public FragmentBuilder_ amount(BigInteger amount) {
            args.putSerializable(AMOUNT_ARG, amount);
            return this;
        }

        public FragmentBuilder_ fee(BigInteger fee) {
            args.putSerializable(FEE_ARG, fee);
            return this;
        }

        public FragmentBuilder_ address(String address) {
            args.putString(ADDRESS_ARG, address);
            return this;
        }

        public FragmentBuilder_ decimals(int decimals) {
            args.putInt(DECIMALS_ARG, decimals);
            return this;
        }

        public FragmentBuilder_ subtitle(String subtitle) {
            args.putString(SUBTITLE_ARG, subtitle);
            return this;
        }
    }
}
