/*
 * Binds an info screen for a collection to its parent class: onCreate reads the
 * "openSeaCollection" extra into collection before the parent's onCreate, then sets the layout,
 * which fires onViewChanged. That callback looks up fifteen views, attaches click handlers to
 * those that exist and then calls the parent's initViews(). loadCollectionInfo() is rerouted onto
 * the main thread. The nested builder, whose one constructor takes a support fragment, writes the
 * extra that readIntentExtras reads. Beans live in a map keyed by class.
 */
package com.melrofen.activity.collectibles;

import com.walletconnect.CollectiblesInfoActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.collectibles.OpenSeaCollection;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollectiblesInfoActivity_ extends CollectiblesInfoActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Gets this activity as its listener once init_ registers it; every setContentView overload
     * fires it, rebinding views and reattaching click handlers.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; putting a second bean under the same class replaces the first, and
     * an unknown class yields null.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives the notifier a generic lookup over this activity's views; the result is cast at
        // each assignment, so a mismatched view type fails there.
        return findViewById(id);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration inside init_ attaches to it; the
        // earlier notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Reading extras before super.onCreate means collection is already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, which notifies onViewChangedNotifier_
        // directly even though it is no longer the current notifier.
        setContentView(R.layout.activity_collectibles_info);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call ensures the new layout is attached before any lookup.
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
        // A new intent re-reads the extras. collection is replaced only when the new intent carries
        // "openSeaCollection".
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        nftImage = hasViews.internalFindViewById(R.id.iv_icon);
        sellButton = hasViews.internalFindViewById(R.id.iv_market_x2y2);
        buyButton = hasViews.internalFindViewById(R.id.iv_market_opensea);
        explorerButton = hasViews.internalFindViewById(R.id.iv_market_scan);
        offerButton = hasViews.internalFindViewById(R.id.iv_market_gem);
        bidButton = hasViews.internalFindViewById(R.id.iv_market_looks);
        ImageView twitterView = hasViews.internalFindViewById(R.id.iv_twitter);
        linkButton = hasViews.internalFindViewById(R.id.iv_website);
        iconView = hasViews.internalFindViewById(R.id.iv_etherscan);
        symbolText = hasViews.internalFindViewById(R.id.tv_erc_type);
        addressText = hasViews.internalFindViewById(R.id.tv_contract);
        nameText = hasViews.internalFindViewById(R.id.tv_name);
        tabLayout = hasViews.internalFindViewById(R.id.tab);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        // Each clickable view has its own handler: the contract address copies it, each market icon
        // opens its market, the website icon opens the external link and the etherscan icon the explorer.
        if (addressText != null) {
            addressText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.onCopyAddressClicked();
                }
            });
        }
        if (sellButton != null) {
            sellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.onX2Y2Clicked();
                }
            });
        }
        if (buyButton != null) {
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.onOpenSeaClicked();
                }
            });
        }
        if (explorerButton != null) {
            explorerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.onNftScanClicked();
                }
            });
        }
        if (offerButton != null) {
            offerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.onGemClicked();
                }
            });
        }
        if (bidButton != null) {
            bidButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.onLooksRareClicked();
                }
            });
        }
        if (linkButton != null) {
            linkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.onLinkClicked();
                }
            });
        }
        if (iconView != null) {
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.onExplorerClicked();
                }
            });
        }
        // Runs after every lookup and listener, so the parent's setup can rely on the bound
        // fields; it runs again if a layout is set again.
        initViews();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast: the stored bean is returned as the requested type without a check.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void loadCollectionInfo() {
        // Always queued on the main thread with no delay, even when called from it, so the parent
        // loadCollectionInfo() may run after this returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches the parent method directly, so the queued task
                // does not re-enter this override and queue again.
                CollectiblesInfoActivity_.super.loadCollectionInfo();
            }
        }, 0);
    }

    public final void readIntentExtras() {
        // getIntent() returns the intent last passed to setIntent, so after a new intent the
        // extras come from it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("openSeaCollection")) {
                // An absent key leaves collection as it was; a value of another Serializable type
                // fails this cast with ClassCastException.
                collection = ((OpenSeaCollection) extras_.getSerializable("openSeaCollection"));
            }
        }
    }

    /**
     * The only factory here: it takes a support fragment, whose activity becomes the context and
     * which receives any result.
     */
    public static CollectiblesInfoActivity_.CollectiblesInfoIntentBuilder newIntentBuilder(Fragment fragment_) {
        return new CollectiblesInfoActivity_.CollectiblesInfoIntentBuilder(fragment_);
    }

    public static class CollectiblesInfoIntentBuilder
            extends ActivityIntentBuilder<CollectiblesInfoIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment frameworkFragment;

        public CollectiblesInfoIntentBuilder(Fragment fragment) {
            // getActivity() supplies the context; the fragment is stored so startForResult can
            // return the result to it.
            super(fragment.getActivity(), CollectiblesInfoActivity_.class);
            supportFragment = fragment;
        }

        public CollectiblesInfoIntentBuilder withCollection(OpenSeaCollection collection) {
            // The key must match the one readIntentExtras checks, or collection stays unset in the
            // started activity.
            return super.extra("openSeaCollection", collection);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch route is chosen in order: support fragment, framework fragment, then an
            // Activity context with the request code.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Any other context starts the activity without a request code, so no
                        // result is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the builder's context for follow-up calls after the start request.
            return new PostActivityStarter(context);
        }
    }

}
