package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.melrofen.R;
import com.melrofen.activity.eos.EosRentalListActivity;
import com.melrofen.model.eos.EosStakeResource;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of EosRedeemDialogFragment (in the form of the tree's other fragment binders): reads the
 * fragment arguments, inflates dialog_eos_redeem_single, binds the views and the two clicks, runs
 * setupViews, and moves the @UiThread / @Background methods to their threads.
 */
public final class EosRedeemDialogFragment_ extends EosRedeemDialogFragment implements HasViews, OnViewChangedListener {
    public static final String STATUS_ARG = "status";
    public static final String RESOURCES_ARG = "resources";
    public static final String COIN_CODE_ARG = "coinCode";

    public View contentView_;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        if (args.containsKey(STATUS_ARG)) status = (EosRentalListActivity.Status) args.getSerializable(STATUS_ARG);
        if (args.containsKey(RESOURCES_ARG)) resources = (ArrayList<EosStakeResource>) args.getSerializable(RESOURCES_ARG);
        if (args.containsKey(COIN_CODE_ARG)) coinCode = args.getString(COIN_CODE_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_eos_redeem_single, container, false);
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
        titleView = null;
        accountView = null;
        cpuView = null;
        netView = null;
        confirmButton = null;
        cpuInput = null;
        netInput = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.titleView);
        accountView = hasViews.internalFindViewById(R.id.accountView);
        cpuView = hasViews.internalFindViewById(R.id.cpuView);
        netView = hasViews.internalFindViewById(R.id.netView);
        confirmButton = hasViews.internalFindViewById(R.id.confirmButton);
        cpuInput = hasViews.internalFindViewById(R.id.cpuInput);
        netInput = hasViews.internalFindViewById(R.id.netInput);
        View cancel = hasViews.internalFindViewById(R.id.onCancelClick);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosRedeemDialogFragment_.this.onCancelClick();
                }
            });
        }
        View confirm = hasViews.internalFindViewById(R.id.confirmButton);
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosRedeemDialogFragment_.this.onConfirmClick();
                }
            });
        }
        setupViews();
    }

    @Override
    public void onRedeemFinished(final boolean success) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosRedeemDialogFragment_.super.onRedeemFinished(success);
            }
        }, 0L);
    }

    @Override
    public void runWhenUnlocked(final Runnable runnable) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosRedeemDialogFragment_.super.runWhenUnlocked(runnable);
            }
        }, 0L);
    }

    @Override
    public void redeemResources(final ArrayList<EosStakeResource> tempList) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosRedeemDialogFragment_.super.redeemResources(tempList);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
