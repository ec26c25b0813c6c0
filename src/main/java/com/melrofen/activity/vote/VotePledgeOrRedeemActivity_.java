/*
 * Opens a screen for pledging or redeeming an amount against an EOS resource, wiring
 * AndroidAnnotations behavior around the base VotePledgeOrRedeemActivity. Intent extras are copied
 * into the parent's fields before the parent's onCreate runs, and each setContentView call rebinds
 * the views and click listeners and then calls initViews and initData. Pledge, redeem and account
 * fetching run on BackgroundExecutor, while loading, hiding and refreshing run through
 * UiThreadExecutor, so background work can ask for UI changes. IntentBuilder writes the same four
 * extra keys that readIntentExtras reads.
 */
package com.melrofen.activity.vote;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.result.EOSResource;
import com.melrofen.model.eos.EosAccountInfo;
import com.walletconnect.VotePledgeOrRedeemActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VotePledgeOrRedeemActivity_ extends VotePledgeOrRedeemActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity: onCreate makes it the current notifier only while init_ registers
     * this activity, and every setContentView overload fires it afterwards.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class key; putBean overwrites an earlier entry for the same
     * class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Entry point for callers; set extras on the returned builder, then start it.
     */
    public static IntentBuilder intentBuilder( Context context ) {
        return new IntentBuilder( context );
    }

    // Runs the superclass implementation on the UI thread.
    @Override
    public void setLoading( final boolean isLoading ) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VotePledgeOrRedeemActivity_.super.setLoading( isLoading );
            }

        }
, 0L);
    }

    // Runs the superclass implementation on a background thread.
    @Override
    public void fetchAccountInfo() {
        BackgroundExecutor.execute( new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                // A Throwable from the superclass call goes to the process-wide default
                // uncaught-exception handler, so it is not silently lost inside the executor.
                try {
                    VotePledgeOrRedeemActivity_.super.fetchAccountInfo();
                } catch( Throwable e ) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), e );
                }
                return;
            }
        }
);
    }

    @Override
    public void pledge( final long value, final EOSResource res ) {
        // The caller returns at once; the superclass pledge runs later on a background thread with
        // the captured value and res, and any Throwable is routed as in fetchAccountInfo.
        BackgroundExecutor.execute( new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    VotePledgeOrRedeemActivity_.super.pledge( value, res );
                } catch( Throwable e ) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), e );
                }
                return;
            }
        }
);
    }

    @Override
    public void redeem( final long value, final EOSResource res ) {
        // Same pattern as pledge: the superclass redeem runs on a background thread and this
        // method returns before it has run.
        BackgroundExecutor.execute( new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    VotePledgeOrRedeemActivity_.super.redeem( value, res );
                } catch( Throwable e ) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException( Thread.currentThread(), e );
                }
                return;
            }
        }
);
    }

    @Override
    public void refreshUi() {
        // Can be called from a background task, because the superclass body is handed to the UI
        // thread instead of running on the caller's thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VotePledgeOrRedeemActivity_.super.refreshUi();
            }

        }
, 0L);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, which onCreate arranges, so
     * that registration targets this activity's notifier.
     */
    public final void init_( Bundle savedInstanceState ) {
        OnViewChangedNotifier.registerOnViewChangedListener( this );
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the cast holds for that
        // service.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        readIntentExtras();
    }

    /**
     * Also run from setIntent, so a replacement intent updates the fields. A key missing from the
     * intent leaves the existing field value as it was.
     */
    public final void readIntentExtras() {
        android.os.Bundle extras_ = getIntent().getExtras();
        // With no extras at all, opType, balance, accountName and currentEosAccountInfo all keep
        // their current values.
        if( extras_ != null )
        {
            if( extras_.containsKey("opType") )
                opType = (VotePledgeOrRedeemActivity.OPType)extras_.getSerializable("opType");
            if( extras_.containsKey("balance") )
                balance = (BigDecimal)extras_.getSerializable("balance");
            if( extras_.containsKey("accountName") )
                accountName = extras_.getString("accountName");
            if( extras_.containsKey("currentEosAccountInfo") )
                currentEosAccountInfo = (EosAccountInfo)extras_.getSerializable("currentEosAccountInfo");
        }
    }

    @Override
    public <T> T getBean( Class<T> clazz ) {
        // Unchecked cast; returns null for a class that was never passed to putBean.
        return (T) beans_.get( clazz );
    }

    @Override
    public <T extends View> T internalFindViewById( int id ) {
        return findViewById( id );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // Order matters: init_ fills inputMethodManager and the extra fields before super.onCreate
        // reads them, and the earlier notifier is restored right after, so later registrations do
        // not reach this activity's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_ );
        init_( savedInstanceState );
        super.onCreate( savedInstanceState );
        OnViewChangedNotifier.replaceNotifier( previousNotifier_ );
        // Runs last; the override below fires the notifier, which calls onViewChanged to bind
        // views once the layout exists.
        setContentView( R.layout.activity_vote_pledge_or_redeem );
    }

    @Override
    public void onViewChanged( HasViews hasViews ) {
        // Each lookup yields null if the current layout lacks that id; the assignments run again
        // after every setContentView call.
        toolbar = (Toolbar)hasViews.internalFindViewById( R.id.tb );
        valueEditText = (EditText)hasViews.internalFindViewById( R.id.et_value );
        okButton = (Button)hasViews.internalFindViewById( R.id.btn_ok );
        titleText = (TextView)hasViews.internalFindViewById( R.id.tv_title );
        availableBalanceText = (TextView)hasViews.internalFindViewById( R.id.tv_available_balance );
        allText = (TextView)hasViews.internalFindViewById( R.id.tv_all );
        cpuText = (TextView)hasViews.internalFindViewById( R.id.tv_cpu );
        netText = (TextView)hasViews.internalFindViewById( R.id.tv_net );
        paramTitleText = (TextView)hasViews.internalFindViewById( R.id.tv_param_title );
        remindOneText = (TextView)hasViews.internalFindViewById( R.id.tv_remind_one );
        remindTwoText = (TextView)hasViews.internalFindViewById( R.id.tv_remind_two );
        remindThreeText = (TextView)hasViews.internalFindViewById( R.id.tv_remind_three );
        // The listeners are set only when the view exists, so a layout without btn_ok or tv_all
        // binds no handler for it.
        if( okButton != null )
            okButton.setOnClickListener( new android.view.View.OnClickListener() {

                @Override
                public void onClick( View view ) {
                    onOkClicked();
                }
            }
);
        if( allText != null )
            allText.setOnClickListener( new android.view.View.OnClickListener() {

                @Override
                public void onClick( View view ) {
                    onAllClicked();
                }
            }
);
        // Called after every field above is assigned, so initViews and initData see the bound
        // views, or null for ids missing from the layout.
        initViews();
        initData();
    }

    @Override
    public <T> void putBean( Class<T> clazz, T bean ) {
        beans_.put( clazz, bean );
    }

    @Override
    public void setContentView( int layoutResID ) {
        super.setContentView( layoutResID );
        // Notifies only after the superclass has installed the layout, so the findViewById calls
        // in onViewChanged can find the new views.
        onViewChangedNotifier_.notifyViewChanged( this );
    }

    @Override
    public void setContentView( View view ) {
        super.setContentView( view );
        onViewChangedNotifier_.notifyViewChanged( this );
    }

    @Override
    public void setContentView( View view, android.view.ViewGroup.LayoutParams params ) {
        super.setContentView( view, params );
        onViewChangedNotifier_.notifyViewChanged( this );
    }

    @Override
    public void setIntent( Intent newIntent ) {
        // Re-reads the extras from the new intent, since otherwise the fields would keep the
        // values from the first intent.
        super.setIntent( newIntent );
        readIntentExtras();
    }

    @Override
    public void hideLoading() {
        // Posts the superclass call to the UI thread, like setLoading.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VotePledgeOrRedeemActivity_.super.hideLoading();
            }

        }
, 0L);
    }

    /**
     * Builds an intent for VotePledgeOrRedeemActivity_ and chooses which component launches it.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * Public and unset by this class; when a caller assigns one, startForResult launches from
         * that fragment instead of from the context.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder( Context context ) {
            super( context, VotePledgeOrRedeemActivity_.class );
        }

        /**
         * The key strings here must stay equal to those in readIntentExtras, or the activity will
         * not see the value.
         */
        public IntentBuilder opType( VotePledgeOrRedeemActivity.OPType opType ) {
            return super.extra( "opType", opType );
        }

        public IntentBuilder balance( BigDecimal balance ) {
            return super.extra( "balance", balance );
        }

        public IntentBuilder accountName( String accountName ) {
            return super.extra( "accountName", accountName );
        }

        public IntentBuilder currentEosAccountInfo( EosAccountInfo currentEosAccountInfo ) {
            return super.extra( "currentEosAccountInfo", currentEosAccountInfo );
        }

        // Starts from the support fragment if set, else the framework fragment, else the context.
        @Override
        public PostActivityStarter startForResult( int requestCode ) {
            if( fragmentSupport_ != null )
                fragmentSupport_.startActivityForResult( intent, requestCode );
            else
            if( fragment_ != null )
                fragment_.startActivityForResult( intent, requestCode, lastOptions );
            else
            if( context instanceof Activity )
                ActivityCompat.startActivityForResult( (Activity)context, intent, requestCode, lastOptions );
            else
                context.startActivity( intent, lastOptions );
            // Returned on every branch, including the plain startActivity branch, which has no
            // result channel and ignores requestCode.
            return new PostActivityStarter( context );
        }
    }

}
