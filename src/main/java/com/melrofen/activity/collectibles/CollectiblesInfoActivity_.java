package com.melrofen.activity.collectibles;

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
import com.walletconnect.dy;
import com.walletconnect.g9;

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
 * Activity for one collection. It binds the toolbar, market icons, links, tabs and pager from its
 * layout and reads the collection from the launching intent.
 */
public final class CollectiblesInfoActivity_ extends dy
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the listener registered in init_ attaches to it.
        // The previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the notifier. The view fields stay unassigned by this
        // class until here.
        setContentView(R.layout.activity_collectibles_info);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // A new intent re-reads the extras. B is replaced only when the new intent carries
        // "openSeaCollection".
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these may be null when the layout lacks the id. Each click handler below is
        // attached only if its view was found, so a missing view silently gets no handler.
        m = hasViews.internalFindViewById(R.id.tb);
        n = hasViews.internalFindViewById(R.id.iv_icon);
        p = hasViews.internalFindViewById(R.id.iv_market_x2y2);
        q = hasViews.internalFindViewById(R.id.iv_market_opensea);
        r = hasViews.internalFindViewById(R.id.iv_market_scan);
        s = hasViews.internalFindViewById(R.id.iv_market_gem);
        t = hasViews.internalFindViewById(R.id.iv_market_looks);
        // Looked up but not kept.
        ImageView twitterView = hasViews.internalFindViewById(R.id.iv_twitter);
        u = hasViews.internalFindViewById(R.id.iv_website);
        v = hasViews.internalFindViewById(R.id.iv_etherscan);
        w = hasViews.internalFindViewById(R.id.tv_erc_type);
        x = hasViews.internalFindViewById(R.id.tv_contract);
        y = hasViews.internalFindViewById(R.id.tv_name);
        z = hasViews.internalFindViewById(R.id.tab);
        A = hasViews.internalFindViewById(R.id.view_pager);
        // Each clickable view has its own handler. The contract text calls H3, the x2y2, OpenSea,
        // scan, gem and looks icons call E3, C3, D3, A3 and B3, the website icon calls F3 and the
        // etherscan icon calls z3.
        if (x != null) {
            x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.H3();
                }
            });
        }
        if (p != null) {
            p.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.E3();
                }
            });
        }
        if (q != null) {
            q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.C3();
                }
            });
        }
        if (r != null) {
            r.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.D3();
                }
            });
        }
        if (s != null) {
            s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.A3();
                }
            });
        }
        if (t != null) {
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.B3();
                }
            });
        }
        if (u != null) {
            u.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.F3();
                }
            });
        }
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectiblesInfoActivity_.this.z3();
                }
            });
        }
        // Runs only after all views are bound and all listeners attached.
        y3();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void G3() {
        // Always queued on the main thread with no delay, even when called from it, so the parent
        // G3() may run after this returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollectiblesInfoActivity_.super.G3();
            }
        }, 0);
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("openSeaCollection")) {
                // A value of another Serializable type under this key fails the cast with
                // ClassCastException.
                B = ((OpenSeaCollection) extras_.getSerializable("openSeaCollection"));
            }
        }
    }

    /**
     * Only a fragment launcher is offered, so results from startForResult return to that fragment.
     */
    public static CollectiblesInfoActivity_.CollectiblesInfoIntentBuilder newIntentBuilder(Fragment fragment_) {
        return new CollectiblesInfoActivity_.CollectiblesInfoIntentBuilder(fragment_);
    }

    public static class CollectiblesInfoIntentBuilder
            extends ActivityIntentBuilder<CollectiblesInfoIntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment frameworkFragment;

        public CollectiblesInfoIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), CollectiblesInfoActivity_.class);
            supportFragment = fragment;
        }

        public CollectiblesInfoIntentBuilder withCollection(OpenSeaCollection collection) {
            return super.extra("openSeaCollection", collection);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        g9.t(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity gets a plain start, so requestCode is
                        // ignored and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
