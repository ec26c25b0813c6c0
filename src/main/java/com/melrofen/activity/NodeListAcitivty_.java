/*
 * Runs NodeListActivity with views, preferences, extras and threading wired in. Before the base
 * onCreate runs, init_ creates appPreferences, registers for view changes and reads the mCoinCode
 * and isDefiChange extras. Inflating activity_eos_api_nodes_setting then binds five views, routes
 * the add button to addNode and calls setupToolbar and setupViews. Loading, saving, deleting and
 * syncing nodes go to BackgroundExecutor. Showing lists, reloading, selecting and messages are
 * posted to the main thread, so worker code can report results through those methods. The builder
 * can also launch from a support fragment so the result returns there.
 */
package com.melrofen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.customrpc.RPC;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;
import com.walletconnect.NodeListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NodeListAcitivty_ extends NodeListActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Receives this activity's registration only while onCreate has it installed as the current
     * static notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static NodeListAcitivtyBuilder intentBuilder(Context context) {
        return new NodeListAcitivtyBuilder(context);
    }

    /**
     * The builder takes the fragment's host activity as context and keeps the fragment, so
     * startForResult delivers the result to that fragment.
     */
    public static NodeListAcitivtyBuilder intentBuilderFromFragment(Fragment fragment) {
        return new NodeListAcitivtyBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // appPreferences, mCoinCode and isDefiChange are set before super.onCreate, so the base
        // onCreate can already use them; the view fields are not bound yet.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This inflation is what binds the views, through the overridden setContentView.
        setContentView(R.layout.activity_eos_api_nodes_setting);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any overload notifies, so a second setContentView rebinds every field and runs
        // setupToolbar and setupViews again.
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

    public final void init_(Bundle savedInstanceState) {
        // Each activity instance builds its own AppPreferences_ on this context.
        appPreferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        bottomLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_bottom);
        // Needed only for its click, so no field keeps it; if the layout lacks btn_add_node,
        // addNode is never wired here.
        View view_btn_add_node = hasViews.internalFindViewById(R.id.btn_add_node);
        if (view_btn_add_node != null) {
            view_btn_add_node.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addNode();
                }
            });
        }
        // Both setup calls run after all five fields are assigned, with the toolbar set up first.
        setupToolbar();
        setupViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras from the new intent overwrite only the keys it contains; the others keep earlier
        // values.
        readExtras();
    }

    public final void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mCoinCode")) {
                mCoinCode = extras_.getString("mCoinCode");
            }
            if (extras_.containsKey("isDefiChange")) {
                // Read back as Serializable and cast, so isDefiChange can be null: a key stored
                // with a null value, which the builder's Boolean setter allows, yields null.
                isDefiChange = (Boolean) extras_.getSerializable("isDefiChange");
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class NodeListAcitivtyBuilder extends ActivityIntentBuilder<NodeListAcitivtyBuilder> {

        /**
         * Set only by the Fragment constructor; when non-null, it takes priority in
         * startForResult.
         */
        public Fragment supportFragment_;
        public android.app.Fragment fragment_;

        public NodeListAcitivtyBuilder(Context context) {
            super(context, NodeListAcitivty_.class);
        }

        public NodeListAcitivtyBuilder(Fragment fragment) {
            // getActivity() is null for a detached fragment, and that null would become the
            // builder's context.
            super(fragment.getActivity(), NodeListAcitivty_.class);
            supportFragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                // The path intentBuilderFromFragment sets up: the result goes to that fragment,
                // and this overload does not pass lastOptions.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context gets a plain start, and requestCode is ignored.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public NodeListAcitivtyBuilder isDefiChange(Boolean isDefiChange) {
            // Stored as a Serializable extra, which is why readExtras reads it back with
            // getSerializable.
            return super.extra("isDefiChange", isDefiChange);
        }

        public NodeListAcitivtyBuilder mCoinCode(String mCoinCode) {
            // Uses the same key readExtras looks for; mCoinCode("ABC") leads readExtras to set
            // mCoinCode to "ABC".
            return super.extra("mCoinCode", mCoinCode);
        }

    }

    @Override
    public void loadNodes() {
        // Returns at once. The base loadNodes runs on an executor thread, and any throwable goes
        // to the default uncaught-exception handler with that thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super reaches NodeListActivity's body; a plain loadNodes()
                    // here would re-enter this override and keep queueing tasks.
                    NodeListAcitivty_.super.loadNodes();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showNodesList(final boolean loadMore, final EOSService.NodesList nodesList) {
        // Always posted, even when called from the main thread, so the base body runs on a later
        // main-thread turn and its effects are not visible when this call returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // loadMore and nodesList are the values captured at call time, not read again when
                // the task runs.
                NodeListAcitivty_.super.showNodesList(loadMore, nodesList);
            }
        }, 0L);
    }

    @Override
    public void reloadList() {
        // Deferred to the main thread in the same way as showNodesList, with no direct path for
        // main-thread callers.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NodeListAcitivty_.super.reloadList();
            }
        }, 0L);
    }

    @Override
    public void saveNode(final RPC node) {
        // Returns before the node is stored, so code that reloads right after calling saveNode may
        // not see the change yet.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NodeListAcitivty_.super.saveNode(node);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteNode(final RPC node) {
        // Like saveNode, the removal happens later on a worker, and the caller is not told when it
        // finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NodeListAcitivty_.super.deleteNode(node);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveNodes(final List<RPC> rpcs) {
        // The same rpcs list object is handed over, not a copy, so changes the caller makes before
        // the task runs are what the base saveNodes sees.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NodeListAcitivty_.super.saveNodes(rpcs);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void syncNodes(final List<RPC> remoteRpcs, final List<RPC> localRpcs) {
        // Both lists reach the worker by reference, so caller edits to them made while syncNodes
        // runs happen concurrently with it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NodeListAcitivty_.super.syncNodes(remoteRpcs, localRpcs);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void selectNode(final RPC node) {
        // The selection is applied on a later main-thread turn, after the current call stack has
        // unwound.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NodeListAcitivty_.super.selectNode(node);
            }
        }, 0L);
    }

    @Override
    public void showRpcList(final boolean isMy, final List<RPC> rpcs) {
        // isMy and rpcs are captured at call time, and rpcs remains the caller's list object.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NodeListAcitivty_.super.showRpcList(isMy, rpcs);
            }
        }, 0L);
    }

    @Override
    public void showMessage(final String message) {
        // Because it posts to the main thread, the background methods above can call it directly
        // to report a message.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NodeListAcitivty_.super.showMessage(message);
            }
        }, 0L);
    }

}
