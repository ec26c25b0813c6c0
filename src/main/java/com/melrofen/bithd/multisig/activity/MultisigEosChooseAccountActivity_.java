/*
 * Feeds the parent screen its input through intent extras and binds its views once a layout is
 * set. The builder's five setter methods write extras under the same string keys that loadExtras
 * reads, so renaming one side leaves the field at its previous value without any error. loadExtras
 * runs once from init_ and again from setIntent. Each setContentView override fires the instance
 * notifier, whose callback binds views, wires the next button and runs initViews.
 */
package com.melrofen.bithd.multisig.activity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import com.melrofen.bithd.multisig.model.MultisigUser;
import com.walletconnect.MultisigEosChooseAccountActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Opens activity_multisig_eos_choose_account. It reads joiners, choosedAccounts, threshold,
 * signleMode and title from the intent extras before super.onCreate runs, then binds its views and
 * calls initViews.
 */
public final class MultisigEosChooseAccountActivity_
    extends MultisigEosChooseAccountActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; each setContentView overload fires it, which re-runs
     * onViewChanged and so re-runs initViews.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public static MultisigEosChooseAccountIntentBuilder intentBuilder(Context context) {
        return new MultisigEosChooseAccountIntentBuilder(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> type) {
        // Returns null for an absent type; a second putBean for the same Class replaces the first.
        return (T) beans_.get(type);
    }

    @Override
    public<T> void putBean(Class<T> type, T bean) {
        beans_.put(type, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type surfaces as ClassCastException at the field assignment
        // in onViewChanged.
        return ((T)findViewById(id));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Installed before init_ so registerOnViewChangedListener attaches this activity to its
        // own notifier, and restored right after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate returns, so initViews runs after the
        // parent's setup unless the parent sets a layout itself.
        setContentView(R.layout.activity_multisig_eos_choose_account);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @SuppressWarnings("unchecked")
    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, every field keeps its initial value; the same holds per key,
        // since each assignment is guarded by containsKey.
        if (extras_!= null) {
            if (extras_.containsKey("joiners")) {
                // A value that is not an ArrayList throws ClassCastException here; element types
                // are not checked until the elements are read.
                joiners = ((ArrayList<MultisigUser> ) extras_.getSerializable("joiners"));
            }
            if (extras_.containsKey("choosedAccounts")) {
                choosedAccounts = extras_.getString("choosedAccounts");
            }
            if (extras_.containsKey("threshold")) {
                // containsKey is checked first because getInt returns 0 for a missing key, which
                // would overwrite threshold; a key holding a non-int value also yields 0.
                threshold = extras_.getInt("threshold");
            }
            if (extras_.containsKey("signleMode")) {
                signleMode = extras_.getBoolean("signleMode");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the current layout lacks that id, so a later setContentView
        // with another layout can reset these fields to null.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        recyclerView = hasViews.internalFindViewById(R.id.rv);
        minInfoView = hasViews.internalFindViewById(R.id.tv_min_info);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        nextButton = hasViews.internalFindViewById(R.id.btn_next);
        // The click handler is attached only when the layout contains btn_next. Without that view,
        // onNextClick is never reached from a click.
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The qualified this refers to the activity, not the anonymous listener, so
                    // the click reaches the activity's onNextClick.
                    MultisigEosChooseAccountActivity_ .this.onNextClick();
                }

            }
            );
        }
        // initViews runs after every view field is assigned, including the ones that may be null.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the new intent; keys absent from it leave the earlier values in
        // place, so old and new extras can mix.
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class MultisigEosChooseAccountIntentBuilder
        extends ActivityIntentBuilder<MultisigEosChooseAccountActivity_.MultisigEosChooseAccountIntentBuilder>
    {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public MultisigEosChooseAccountIntentBuilder(Context context) {
            super(context, MultisigEosChooseAccountActivity_.class);
        }

        public MultisigEosChooseAccountActivity_.MultisigEosChooseAccountIntentBuilder choosedAccounts(String choosedAccounts) {
            // Each setter returns the builder so calls chain, e.g.
            // intentBuilder(ctx).threshold(2).signleMode(true).startForResult(code).
            return super.extra("choosedAccounts", choosedAccounts);
        }

        public MultisigEosChooseAccountActivity_.MultisigEosChooseAccountIntentBuilder joiners(ArrayList<MultisigUser> joiners) {
            return super.extra("joiners", joiners);
        }

        public MultisigEosChooseAccountActivity_.MultisigEosChooseAccountIntentBuilder signleMode(boolean signleMode) {
            return super.extra("signleMode", signleMode);
        }

        public MultisigEosChooseAccountActivity_.MultisigEosChooseAccountIntentBuilder threshold(int threshold) {
            return super.extra("threshold", threshold);
        }

        public MultisigEosChooseAccountActivity_.MultisigEosChooseAccountIntentBuilder title(String title) {
            return super.extra("title", title);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment wins over platform fragment, which wins over the context; only the
            // support fragment call omits lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // For a non-Activity context the intent is started without requestCode, so
                        // no result returns.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
