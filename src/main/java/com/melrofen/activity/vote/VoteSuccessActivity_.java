/*
 * Shows the screen after a vote, wrapping VoteSuccessActivity with AndroidAnnotations behavior.
 * The only intent extra read, accountName, is stored into voteId before the parent's onCreate
 * runs; after the layout is set, onViewChanged binds the toolbar, messageText and a details link
 * whose clicks call onViewHistoryClicked. IntentBuilder writes that extra and picks a support
 * fragment, framework fragment or context to launch from.
 */
package com.melrofen.activity.vote;

import com.walletconnect.VoteSuccessActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Copies the accountName extra into voteId and binds toolbar, messageText and the detail link after each
 * setContentView.
 */
public final class VoteSuccessActivity_ extends VoteSuccessActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Becomes the current notifier only while init registers this activity, and every
     * setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; putBean replaces an entry with the same class, and getBean returns
     * null for an unknown class.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Callers set accountName on the returned builder before starting it.
     */
    public static IntentBuilder intentBuilder( Context context ) {
        return new IntentBuilder( context );
    }

    /**
     * Runs before super.onCreate, so voteId is already set when the parent's onCreate runs.
     */
    public final void init( Bundle savedInstanceState ) {
        OnViewChangedNotifier.registerOnViewChangedListener( this );
        readIntentExtras();
    }

    public final void readIntentExtras() {
        // Also called from setIntent, so a new intent that carries accountName replaces voteId.
        android.os.Bundle extras_ = getIntent().getExtras();
        // An intent without accountName, or without extras, leaves voteId unchanged.
        if( extras_ != null && extras_.containsKey("accountName") )
            voteId = extras_.getString("accountName");
    }

    @Override
    public <T> T getBean( Class<T> clazz ) {
        return (T) beans_.get( clazz );
    }

    @Override
    public <T extends View> T internalFindViewById( int id ) {
        return findViewById( id );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        // Makes this activity's notifier current only for init, so the registration inside it
        // attaches to onViewChangedNotifier_, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier( onViewChangedNotifier_ );
        init( savedInstanceState );
        super.onCreate( savedInstanceState );
        OnViewChangedNotifier.replaceNotifier( previousNotifier_ );
        // Fires the notifier through the override below, which runs onViewChanged and so
        // setupViews.
        setContentView( R.layout.activity_vote_success );
    }

    @Override
    public void onViewChanged( HasViews hasViews ) {
        toolbar = (Toolbar)hasViews.internalFindViewById( R.id.tb );
        messageText = (TextView)hasViews.internalFindViewById( R.id.tv_remind );
        View tvSeeDetails = hasViews.internalFindViewById( R.id.tv_see_detail );
        // When the layout lacks tv_see_detail, no click handler is bound and the details link
        // stays inert.
        if( tvSeeDetails != null )
            tvSeeDetails.setOnClickListener( new android.view.View.OnClickListener() {

                @Override
                public void onClick( View view ) {
                    onViewHistoryClicked();
                }
            }
);
        // Runs on every setContentView, after toolbar and messageText are assigned. Either may be null if the
        // layout lacks its id.
        setupViews();
    }

    @Override
    public <T> void putBean( Class<T> clazz, T bean ) {
        beans_.put( clazz, bean );
    }

    @Override
    public void setContentView( int layoutResID ) {
        super.setContentView( layoutResID );
        // Notifies after the superclass installs the layout, so the view lookups in onViewChanged
        // can find the new views.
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
        // Re-reads accountName from the new intent; without it voteId would keep the value from
        // the first intent.
        super.setIntent( newIntent );
        readIntentExtras();
    }

    /**
     * Builds an intent for VoteSuccessActivity_ carrying the accountName extra.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * Public and unset here; when a caller assigns one, startForResult launches from that
         * fragment.
         */
        public Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder( Context context ) {
            super( context, VoteSuccessActivity_.class );
        }

        /**
         * The key "accountName" must match the one readIntentExtras checks, or voteId is not set.
         */
        public IntentBuilder accountName( String accountName ) {
            return super.extra( "accountName", accountName );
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
            // Returned on every branch; the plain startActivity branch cannot deliver a result and
            // does not use requestCode.
            return new PostActivityStarter( context );
        }
    }

}
