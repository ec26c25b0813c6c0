/*
 * Subclass of MultSendActivity that ties it to its layout. onCreate loads the batchTxsCoin extra
 * into coin before the base onCreate runs, then sets the layout. Each setContentView overload
 * fires the owned notifier, whose onViewChanged binds the five view fields, attaches four click
 * handlers and ends in initViews. Because loadExtras runs first, initViews already sees the
 * launched coin. The nested builder, created from a Context or a Fragment, writes that same key.
 */
package com.melrofen.activity.multsend;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.batchtx.BatchTxsCoin;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Launch this class rather than MultSendActivity, because only here are the layout set and the
 * fields bound.
 */
public final class MultSendActivity_ extends MultSendActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Made current only around the base onCreate, so the registration in injectBeforeCreate
     * attaches to it.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previous notifier, which is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        injectBeforeCreate(savedInstanceState);
        // Runs MultSendActivity.onCreate, so StatusBarUtils.setStatusBarColor is called before any layout exists.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the old notifier is back. The override below notifies viewChangedNotifier_
        // directly, so onViewChanged still fires.
        setContentView(R.layout.activity_mult_send);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public final void injectBeforeCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills coin before MultSendActivity.onCreate and before initViews, which returns early
        // while coin is null.
        loadExtras();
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

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Only the coin field changes: header and fragments are not rebuilt here. An intent
        // without the key keeps the old coin.
        loadExtras();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beanMap_.get(beanClass));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names differ from the ids; for example, titleView is tv_title and typeContainer is
        // v_type. A missing id leaves its field null.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        typeContainer = (FrameLayout) hasViews.internalFindViewById(R.id.v_type);
        sendButton = (Button) hasViews.internalFindViewById(R.id.btn_send);
        collectionButton = (Button) hasViews.internalFindViewById(R.id.btn_collection);
        // The help view is only looked up locally and may be absent. Without it, openHelpDocs has
        // no trigger here.
        View _nullable_vHelp = hasViews.internalFindViewById(R.id.tv_tutorial);
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultSendActivity_.this.onSendTabClick();
                }
            });
        }
        if (collectionButton != null) {
            collectionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultSendActivity_.this.onCollectionTabClick();
                }
            });
        }
        // Tapping the title opens the coin picker.
        if (titleView != null) {
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultSendActivity_.this.openCoinSwitcher();
                }
            });
        }
        if (_nullable_vHelp != null) {
            _nullable_vHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultSendActivity_.this.openHelpDocs();
                }
            });
        }
        // Runs last, so initViews sees every field and listener in place.
        initViews();
    }

    public static MultSendIntentBuilder intentBuilderFromFragment(Fragment fragment) {
        return new MultSendIntentBuilder(fragment);
    }

    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // Read with getSerializable and cast, so the value stored under this key must be a
        // BatchTxsCoin.
        if (extras != null && extras.containsKey("batchTxsCoin")) {
            coin = (BatchTxsCoin) extras.getSerializable("batchTxsCoin");
        }
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beanMap_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MultSendIntentBuilder intentBuilderFromContext(Context context) {
        return new MultSendIntentBuilder(context);
    }

    public static class MultSendIntentBuilder extends ActivityIntentBuilder<MultSendIntentBuilder> {

        public Fragment fragmentHolder;
        public android.app.Fragment fragment;

        public MultSendIntentBuilder(Context context) {
            // Leaves both fragment fields null, so startForResult falls through to the context
            // branch.
            super(context, MultSendActivity_.class);
        }

        public MultSendIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MultSendActivity_.class);
            this.fragmentHolder = fragment;
        }

        public MultSendIntentBuilder withBatchTxsCoin(BatchTxsCoin value) {
            return super.extra("batchTxsCoin", value);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentHolder != null) {
                fragmentHolder.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // For an Activity context, the result returns to that activity's
                        // onActivityResult.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context starts the screen without a result, and
                        // requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
