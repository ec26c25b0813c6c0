package com.melrofen.bithd.multisig.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bithd.multisig.model.MultisigAccountTx;
import com.walletconnect.EosProposalActivity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binder of EosProposalActivity (written for it, in the form of the tree's other binders): reads
 * the two id extras, binds the views, loads off the UI thread and shows on it.
 */
public final class EosProposalActivity_ extends EosProposalActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_eos_proposal);
    }

    public void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("multisigUnsignedTxId")) {
                multisigUnsignedTxId = extras_.getLong("multisigUnsignedTxId");
            }
            if (extras_.containsKey("proposalId")) {
                proposalId = extras_.getInt("proposalId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        accountText = (TextView) hasViews.internalFindViewById(R.id.tv_account_name);
        amountText = (TextView) hasViews.internalFindViewById(R.id.tv_value);
        receiverText = (TextView) hasViews.internalFindViewById(R.id.tv_receiver_account_name);
        memoText = (TextView) hasViews.internalFindViewById(R.id.tv_memo);
        signersText = (TextView) hasViews.internalFindViewById(R.id.tv_signers);
        initViews();
    }

    @Override
    public void loadProposal(final long id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EosProposalActivity_.super.loadProposal(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showProposal(final MultisigAccountTx proposal, final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosProposalActivity_.super.showProposal(proposal, error);
            }
        }, 0L);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, EosProposalActivity_.class);
        }

        public IntentBuilder_ multisigUnsignedTxId(long multisigUnsignedTxId) {
            return super.extra("multisigUnsignedTxId", multisigUnsignedTxId);
        }

        public IntentBuilder_ proposalId(int proposalId) {
            return super.extra("proposalId", proposalId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
