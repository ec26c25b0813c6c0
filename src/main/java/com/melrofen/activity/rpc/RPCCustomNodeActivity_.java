/*
 * Extends RPCCustomNodeActivity with AndroidAnnotations wiring. onCreate first sets up the
 * preferences, the input method manager and the "mType" and "mRPC" intent extras, then sets the
 * layout. The setContentView overrides fire onViewChanged, which binds the fields, attaches click
 * handlers and calls initViews. showError and showSuccessAndFinish are queued to the UI thread
 * before the superclass code runs, so any thread can call them. The nested IntentBuilder writes
 * the same two extras that loadExtras reads, and picks which component starts the activity.
 */
package com.melrofen.activity.rpc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.model.customrpc.RPC;
import com.walletconnect.AccountLoginFlow;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RPCCustomNodeActivity_
    extends RPCCustomNodeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view-change listener. onCreate makes it the current notifier only
     * while registration happens, and every setContentView overload fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class: each key holds one value, and putBean with an existing key
     * replaces the earlier value.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * The intent targets this subclass, so the wiring below runs when the activity starts.
     */
    public static IntentBuilder intentForContext(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * The fragment's getActivity() supplies the context, so the fragment must be attached when
     * this is called; startForResult then routes the result back through the fragment.
     */
    public static IntentBuilder intentForFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void showError(final String message) {
        // The superclass call is queued on the main thread with zero delay, so the caller returns
        // without waiting and the message shows even when called from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RPCCustomNodeActivity_.super.showError(message);
            }
        }, 0);
    }

    /**
     * Runs before super.onCreate, so the preferences, the input method manager and the extras are
     * already set when the superclass creation code runs. Registration lands in
     * onViewChangedNotifier_ because onCreate swaps it in first.
     */
    public final void init_(Bundle savedInstanceState) {
        remindPrefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        this.loadExtras();
    }

    public final void loadExtras() {
        // Missing extras or missing keys leave pageType and rpc at their current values instead of
        // clearing them; for example, an intent that carries only "mRPC" keeps the previous
        // pageType.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mType")) {
                // The cast assumes the extra was stored as a RPCCustomNodeActivity.Type, as
                // setType does; any other object under this key throws ClassCastException.
                pageType = ((RPCCustomNodeActivity.Type) extras_.getSerializable("mType"));
            }
            if (extras_.containsKey("mRPC")) {
                rpc = ((RPC) extras_.getSerializable("mRPC"));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast: an unknown key returns null, and a value of the wrong type fails only
        // where the caller uses it.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a replacement intent updates pageType and rpc; any key the new
        // intent lacks keeps its old value.
        this.loadExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_, because registerOnViewChangedListener adds to
        // whichever notifier is current. The previous notifier is restored after super.onCreate,
        // so registrations made elsewhere later are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, so the view fields stay null all through super.onCreate and are assigned
        // only when this triggers onViewChanged.
        setContentView(R.layout.activity_custom_rpc_node);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the super call, so a layout set later is bound again and
        // initViews runs again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; the null checks below then skip
        // that listener instead of failing.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        leftButton = ((TextView) hasViews.internalFindViewById(R.id.tv_left));
        saveButton = ((TextView) hasViews.internalFindViewById(R.id.tv_right));
        addModeButton = ((TextView) hasViews.internalFindViewById(R.id.tv_quickly));
        nodeNameInput = ((EditText) hasViews.internalFindViewById(R.id.et_identifier));
        urlInput = ((EditText) hasViews.internalFindViewById(R.id.et_host));
        chainIdInput = ((EditText) hasViews.internalFindViewById(R.id.et_chainid));
        symbolInput = ((EditText) hasViews.internalFindViewById(R.id.et_symbol));
        explorerInput = ((EditText) hasViews.internalFindViewById(R.id.et_explorer));
        editContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.v_bottom));
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RPCCustomNodeActivity_.this.onSaveClick();
                }
            });
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RPCCustomNodeActivity_.this.onLeftButtonClick();
                }
            });
        }
        if (addModeButton!= null) {
            addModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RPCCustomNodeActivity_.this.onChainlistClick();
                }
            });
        }
        // Runs after every field is assigned and the listeners are attached, so initViews sees the
        // bound views.
        initViews();
    }

    @Override
    public void showSuccessAndFinish(final AccountLoginFlow isWalletLoginFlow) {
        // Uses the same main-thread hand-off as showError, so the success path and the finish run
        // on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RPCCustomNodeActivity_.super.showSuccessAndFinish(isWalletLoginFlow);
            }
        }, 0);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder< IntentBuilder >
    {

        public android.app.Fragment fragments_;
        public Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, RPCCustomNodeActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RPCCustomNodeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder setRpc(RPC rpc) {
            // Stored as a Serializable extra under "mRPC", the key loadExtras reads back; setType
            // does the same with "mType".
            return super.extra("mRPC", rpc);
        }

        public IntentBuilder setType(RPCCustomNodeActivity.Type type) {
            return super.extra("mType", type);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks fragment_ first, then fragments_, then an Activity context. Only the last
            // branch, a context that is not an Activity, uses plain startActivity, which drops
            // requestCode so no result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragments_!= null) {
                    fragments_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, whichever branch started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
