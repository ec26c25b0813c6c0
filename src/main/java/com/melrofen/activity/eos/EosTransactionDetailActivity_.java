/*
 * Subclass of EosTransactionDetailActivity that supplies it with intent extras and views before
 * its own logic runs. In onCreate, the extras transaction, ownAccountName and mCoin are copied
 * into inherited fields. The layout is then set, which makes the notifier call onViewChanged. That
 * method looks up each view, wires four click handlers and finally calls setupViews. fillViews is
 * rerouted to the main thread, and the nested builder writes the intent extras under the same keys
 * that loadIntentExtras reads back.
 */
package com.melrofen.activity.eos;

import com.walletconnect.EosTransactionDetailActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.eos.EosParkTransaction;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts as its own view source, view listener and bean holder; the fields and handler methods it
 * assigns and calls come from the superclass.
 */
public final class EosTransactionDetailActivity_
    extends EosTransactionDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Per-instance notifier; it only reaches listeners registered while it is the current static
     * notifier, which onCreate arranges around init_.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs putBean and getBean, keyed by the exact class passed in, so each class holds one bean
     * and a later put replaces the earlier one.
     */
    public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so the registration in init_ lands on it;
        // the previous notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are loaded before super.onCreate, so the superclass's onCreate can already read
        // transaction, ownAccount and coin.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations elsewhere do not attach to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, so views are bound and setupViews runs only
        // after the extras are loaded and the superclass is created.
        setContentView(R.layout.activity_eos_transaction_detail);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    /**
     * A missing key leaves its field unchanged, and an intent with no extras changes nothing; a
     * key present with a null value sets the field to null.
     */
    public final void loadIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("transaction")) {
                transaction = ((EosParkTransaction) extras_.getSerializable("transaction"));
            }
            if (extras_.containsKey("ownAccountName")) {
                ownAccount = extras_.getString("ownAccountName");
            }
            // The key is mCoin while the field and builder method are named coin; the builder's
            // coin method writes this same key.
            if (extras_.containsKey("mCoin")) {
                coin = ((Coin) extras_.getSerializable("mCoin"));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the new layout is in place, so
        // onViewChanged finds views in the current hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent and overwrites only the fields whose keys it
        // carries; views are not rebound here.
        loadIntentExtras();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The cast is unchecked; the method returns null when nothing was stored for the class.
        return ((T) beanMap_.get(beanClass));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the current layout, and the null checks
        // below then skip wiring that view's listener.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        ownAccountText = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        timeText = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        amountText = ((TextView) hasViews.internalFindViewById(R.id.tv_value));
        memoText = ((TextView) hasViews.internalFindViewById(R.id.tv_memo));
        hashText = ((TextView) hasViews.internalFindViewById(R.id.tv_hash));
        fromAccountText = ((TextView) hasViews.internalFindViewById(R.id.tv_in_account));
        toAccountText = ((TextView) hasViews.internalFindViewById(R.id.tv_out_account));
        actionButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_share));
        memoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_memo));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        SwipeRefreshLayout refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        if (actionButton!= null) {
            actionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosTransactionDetailActivity_.this.shareScreenshot();
                }

            });
        }
        if (fromAccountText!= null) {
            fromAccountText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosTransactionDetailActivity_.this.onFromAccountClick();
                }

            });
        }
        if (toAccountText!= null) {
            toAccountText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosTransactionDetailActivity_.this.onToAccountClick();
                }

            });
        }
        if (hashText!= null) {
            hashText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosTransactionDetailActivity_.this.copyTxHash();
                }

            });
        }
        // Called last, so the superclass sees every view field assigned and every listener set.
        setupViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails at the caller's explicit cast
        // rather than here.
        return ((T) findViewById(id));
    }

    public static EosTransactionDetailActivity_ .EosTransactionDetailIntentBuilder intentBuilder(Context context) {
        // Typical use chains
        // intentBuilder(context).transaction(tx).ownAccountName(name).coin(coin) before starting.
        return new EosTransactionDetailActivity_ .EosTransactionDetailIntentBuilder(context);
    }

    @Override
    public void fillViews() {
        // The superclass's fillViews always runs on the main thread with no delay, whichever thread calls
        // this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EosTransactionDetailActivity_.super.fillViews();
            }
        }
        , 0L);
    }

    public static class EosTransactionDetailIntentBuilder
        extends ActivityIntentBuilder<EosTransactionDetailActivity_.EosTransactionDetailIntentBuilder> {

        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public EosTransactionDetailIntentBuilder(Context context) {
            super(context, EosTransactionDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment, then framework fragment, then
            // the context as an Activity, so the result returns to whichever one started it.
            if (fragmentSupport_!= null) {
                // This path does not pass lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and a plain start is done.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public EosTransactionDetailActivity_.EosTransactionDetailIntentBuilder ownAccountName(String ownAccountName) {
            // The three extra keys written here must match the ones loadIntentExtras reads.
            return super.extra("ownAccountName", ownAccountName);
        }

        public EosTransactionDetailActivity_.EosTransactionDetailIntentBuilder coin(Coin coin) {
            return super.extra("mCoin", coin);
        }

        public EosTransactionDetailActivity_.EosTransactionDetailIntentBuilder transaction(EosParkTransaction transaction) {
            return super.extra("transaction", transaction);
        }

    }

}
