/*
 * Extends the address manager screen so that its UI methods run on the main thread and its loading
 * and deletion methods run on a background executor. Each override ends in the matching superclass
 * method. Creation reads the launch intent's extras into superclass fields. Setting the layout
 * then fires a view-changed notice that binds widgets, wires click handlers and calls initViews
 * and loadData. IntentBuilder writes extras under the same keys that readIntentExtras reads, so
 * the two must change together. The notifier and the bean map are per-instance state.
 */
package com.melrofen.activity.multaddress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.tokenapproval.DetectApprovalChain;
import com.kyleduo.switchbutton.SwitchButton;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;

import java.math.BigInteger;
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

public final class MultAddressManagerActivity_
        extends MultAddressManagerActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier. init_ registers this activity on it while it is the current notifier,
     * and every setContentView overload fires it, so onViewChanged runs after each layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean. It is keyed by class, so each class holds at most one bean, and a
     * second putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Builds an intent from any Context; startForResult later uses the context as an Activity when
     * it is one.
     */
    public static MultAddressManagerActivity_.IntentBuilder intentBuilder(Context context) {
        return new MultAddressManagerActivity_.IntentBuilder(context);
    }

    /**
     * Keeps the support Fragment so that startForResult launches through that fragment instead of
     * through its host activity.
     */
    public static MultAddressManagerActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new MultAddressManagerActivity_.IntentBuilder(fragment);
    }

    @Override
    public void refreshList() {
        // Compares the calling thread with the main looper's thread. On the main thread the
        // superclass method runs at once and synchronously; otherwise it is posted to the main
        // thread and the caller returns before it runs. The other UI overrides that have this
        // check behave the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.refreshList();
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.refreshList();
            }
        }
                ;
        // Posted with zero delay, so a call from a worker thread refreshes on a later main-loop
        // pass, and the caller cannot assume the refresh is done when this returns.
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void onBalanceLoaded(final BigInteger balance) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.onBalanceLoaded(balance);
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.onBalanceLoaded(balance);
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void showBalance(final BigInteger balance, final int digit) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.showBalance(balance, digit);
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.showBalance(balance, digit);
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    /**
     * Copies each extra present in the intent into its field. An absent key leaves the field as it
     * was, and with no extras at all nothing changes. For example, an intent carrying only
     * "mCoinCode" sets coinCode and leaves tokenCoinCode, action and the rest untouched.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mCoinCode")) {
                this.coinCode = extras_.getString("mCoinCode");
            }
            if (extras_.containsKey("mTokenCoinCode")) {
                this.tokenCoinCode = extras_.getString("mTokenCoinCode");
            }
            if (extras_.containsKey("mDisplayName")) {
                this.displayName = extras_.getString("mDisplayName");
            }
            if (extras_.containsKey("mAction")) {
                // The stored Serializable is cast to Action, so a value of another type under this
                // key throws ClassCastException while the activity is created.
                this.action = ((MultAddressManagerActivity.Action) extras_.getSerializable("mAction"));
            }
            if (extras_.containsKey("mAddedAddresses")) {
                this.addedAddresses = extras_.getString("mAddedAddresses");
            }

            // getBoolean runs only when the key exists, so a missing flag keeps the field's
            // current value instead of being forced to false.
            if (extras_.containsKey("isTokenApproval")) {
                this.isTokenApproval = extras_.getBoolean("isTokenApproval");
            }
            if (extras_.containsKey("curAddress")) {
                this.curAddress = extras_.getString("curAddress");
            }
            if (extras_.containsKey("isCustomRpc")) {
                this.isCustomRpc = extras_.getBoolean("isCustomRpc");
            }
            if (extras_.containsKey("chain")) {
                this.chain = ((DetectApprovalChain) extras_.getSerializable("chain"));
            }
            if (extras_.containsKey("minBalanceLimit")) {
                // The limit travels as a Serializable BigInteger rather than as a string, which is
                // why withMinBalanceLimit stores the object itself.
                this.minBalanceLimit = ((BigInteger) extras_.getSerializable("minBalanceLimit"));
            }
            if (extras_.containsKey("mContractAddress")) {
                this.contractAddress = extras_.getString("mContractAddress");
            }
            if (extras_.containsKey("isBatchGenerateAddress")) {
                this.isBatchGenerateAddress = extras_.getBoolean("isBatchGenerateAddress");
            }
        }
    }

    @Override
    public void reloadData() {
        // Unlike refreshList, this skips the main-thread check and always posts. Even a call made
        // on the main thread reaches the superclass later, after the current main-thread work
        // returns. showEmptyPage, updateBalance, clearSelection and setRefreshing work the same
        // way.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.reloadData();
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void updateAddressList(final boolean isAdd, final List<CoinAddressInfo> infos, final boolean isComplete) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.updateAddressList(isAdd, infos, isComplete);
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.updateAddressList(isAdd, infos, isComplete);
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void updateAddressInfo(final boolean isAdd, final String oldAddress, final CoinAddressInfo newInfo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.updateAddressInfo(isAdd, oldAddress, newInfo);
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.updateAddressInfo(isAdd, oldAddress, newInfo);
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void onAddressAdded(final boolean isAdd, final String oldAddress, final String newAddress) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.onAddressAdded(isAdd, oldAddress, newAddress);
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.onAddressAdded(isAdd, oldAddress, newAddress);
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void showEmptyPage() {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.showEmptyPage();
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void updateBalance(final String address, final BigInteger amount) {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.updateBalance(address, amount);
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void dismissDialog() {
        // Dismissal runs inline when already on the main thread, so a caller there sees the dialog
        // gone when this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.dismissDialog();
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.dismissDialog();
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void clearSelection() {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.clearSelection();
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null when no bean has been stored for the class.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives the notifier's HasViews lookups access to this activity's view tree. An id that is
        // not in the current layout yields null, which is why onViewChanged checks each clickable
        // view.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier before init_ so that registerOnViewChangedListener
        // attaches to onViewChangedNotifier_, then restores the previous notifier afterwards.
        // init_ runs before super.onCreate, so preferences, the input method manager and the
        // intent fields are set by the time the superclass onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored. The override below fires
        // onViewChangedNotifier_ directly, so onViewChanged, initViews and loadData all run inside
        // this call, at the very end of onCreate.
        setContentView(R.layout.activity_eth_address_manager);
    }

    public final void init_(Bundle savedInstanceState) {
        // A new preferences wrapper is created for each activity creation.
        appPreferences = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Extras are read before any view exists, so initViews and loadData can already rely on
        // the intent fields.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so the lookups in onViewChanged can find the
        // new widgets.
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
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null when the layout lacks that id. The fields are assigned
        // regardless, and only the listener wiring below guards against null.
        this.selectAllView = ((TextView) hasViews.internalFindViewById(R.id.tv_select_all));
        this.completeView = ((TextView) hasViews.internalFindViewById(R.id.tv_complete));
        this.addButton = ((Button) hasViews.internalFindViewById(R.id.btn_add));
        this.requestButton = ((Button) hasViews.internalFindViewById(R.id.btn_request));

        this.nativeButton = ((Button) hasViews.internalFindViewById(R.id.btn_native));
        this.externalButton = ((Button) hasViews.internalFindViewById(R.id.btn_external));

        this.clearButton = ((Button) hasViews.internalFindViewById(R.id.btn_clear));
        this.searchEditText = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        this.sortView = ((TextView) hasViews.internalFindViewById(R.id.tv_sort));
        this.bottomLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_bottom));
        this.selectLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_select));
        this.requestLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_request));
        LinearLayout searchSortLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_search_sort));
        this.searchLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_search));
        this.sortLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_sort));
        this.assetsZeroLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_assets_zero));
        this.emptyPageLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.v_empty_page));
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        this.refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        this.hiddenAssetZeroSwitch = ((SwitchButton) hasViews.internalFindViewById(R.id.sw_hidden_asset_zero));
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        this.titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.emptyPageTipsView = ((TextView) hasViews.internalFindViewById(R.id.tv_emptypage_tips));
        this.emptyPageIconView = ((ImageView) hasViews.internalFindViewById(R.id.iv_emptypage_icon));

        // Listeners are attached only to views that exist, so a layout without one of these ids
        // loses that action instead of crashing.
        if (selectAllView != null) {
            selectAllView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSelectAllClicked();
                }
            });
        }

        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onAddClicked();
                }
            });
        }

        if (requestButton != null) {
            requestButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onRequestClicked();
                }
            });
        }

        if (completeView != null) {
            completeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onCompleteClicked();
                }
            });
        }
        // The native and external buttons follow the same guarded pattern, each routing a tap to
        // its own handler in the superclass.
        if (nativeButton != null) {
            nativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onNativeClicked();
                }
            });
        }
        if (externalButton != null) {
            externalButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onExternalClicked();
                }
            });
        }
        if (searchEditText != null) {
            // The search field gets a click listener rather than a text watcher, so this handler
            // reacts to taps on the field, not to text changes.
            searchEditText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSearchClicked();
                }
            });
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClearClicked();
                }
            });
        }
        if (sortView != null) {
            sortView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSortClicked();
                }
            });
        }
        // initViews runs after every field and listener is bound, and loadData runs after that;
        // both see the views found above, including any nulls. Because this method runs on every
        // setContentView, setting the layout again rebinds the views and loads the data again.
        initViews();
        loadData();
    }

    @Override
    public void updateView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.updateView();
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.updateView();
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void setRefreshing(final boolean isRefreshing) {
        // Always posted, so even a main-thread call changes the refresh indicator only after the
        // current main-thread work finishes.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.setRefreshing(isRefreshing);
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a replacement intent updates the fields; only keys present in the
        // new intent overwrite earlier values.
        readIntentExtras();
    }

    @Override
    public void deleteAddress(final String code, final String address) {
        // Deletion runs off the main thread. Anything thrown is passed to the default uncaught
        // exception handler along with the worker thread, so it is reported like any other
        // uncaught crash instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultAddressManagerActivity_.super.deleteAddress(code, address);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void selectAddress(final CoinAddressInfo info) {
        // Selection is applied inline on the main thread or posted from elsewhere, so the view
        // state is only ever touched from the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.selectAddress(info);
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.selectAddress(info);
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void runInBackground(final Runnable runnable) {
        // The given runnable is handed to the superclass method on a background thread; this
        // override never runs it directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultAddressManagerActivity_.super.runInBackground(runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void backgroundLoad() {
        // Loading runs on the background executor and reports failures the same way as
        // deleteAddress.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MultAddressManagerActivity_.super.backgroundLoad();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showLoading() {
        // Shows the loading state inline when already on the main thread, so a later inline call
        // in the same flow sees it applied.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.showLoading();
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.showLoading();
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    @Override
    public void loadDataInBackground() {
        // Same background routing and failure reporting as backgroundLoad.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

                                       @Override
                                       public void execute() {
                                           try {
                                               MultAddressManagerActivity_.super.loadDataInBackground();
                                           } catch (Throwable e) {
                                               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                           }
                                       }
                                   }
        );
    }

    @Override
    public void setLoading(final boolean flag) {
        // The flag is captured at call time; a call from a worker thread applies it only when the
        // posted runnable runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            MultAddressManagerActivity_.super.setLoading(flag);
            return;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                MultAddressManagerActivity_.super.setLoading(flag);
            }
        }
                ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    /**
     * Collects extras under the keys that readIntentExtras reads, and each with method returns the
     * builder for chaining. For example, intentBuilder(ctx).withCoinCode(c).withAction(a) stores
     * "mCoinCode" and "mAction", which become coinCode and action when the activity starts.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MultAddressManagerActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The host activity is taken from the fragment at construction time, so the fragment
            // must already be attached when the builder is created.
            super(fragment.getActivity(), MultAddressManagerActivity_.class);
            this.supportFragment = fragment;
        }

        public MultAddressManagerActivity_.IntentBuilder withChain(DetectApprovalChain chain) {
            // The chain is stored as a Serializable, matching the getSerializable cast in
            // readIntentExtras.
            return super.extra("chain", chain);
        }

        public MultAddressManagerActivity_.IntentBuilder withCurAddress(String curAddress) {
            return super.extra("curAddress", curAddress);
        }

        public MultAddressManagerActivity_.IntentBuilder withBatchGenerateAddress(boolean isBatchGenerateAddress) {
            return super.extra("isBatchGenerateAddress", isBatchGenerateAddress);
        }

        public MultAddressManagerActivity_.IntentBuilder withCustomRpc(boolean isCustomRpc) {
            return super.extra("isCustomRpc", isCustomRpc);
        }

        public MultAddressManagerActivity_.IntentBuilder withTokenApproval(boolean isTokenApproval) {
            return super.extra("isTokenApproval", isTokenApproval);
        }

        public MultAddressManagerActivity_.IntentBuilder withAction(MultAddressManagerActivity.Action action) {
            // The action is stored under "mAction", the key that readIntentExtras casts back to
            // Action.
            return super.extra("mAction", action);
        }

        public MultAddressManagerActivity_.IntentBuilder withAddedAddresses(String addedAddresses) {
            return super.extra("mAddedAddresses", addedAddresses);
        }

        public MultAddressManagerActivity_.IntentBuilder withCoinCode(String coinCode) {
            return super.extra("mCoinCode", coinCode);
        }

        public MultAddressManagerActivity_.IntentBuilder withContractAddress(String contractAddress) {
            return super.extra("mContractAddress", contractAddress);
        }

        public MultAddressManagerActivity_.IntentBuilder withDisplayName(String displayName) {
            return super.extra("mDisplayName", displayName);
        }

        public MultAddressManagerActivity_.IntentBuilder withTokenCoinCode(String tokenCoinCode) {
            return super.extra("mTokenCoinCode", tokenCoinCode);
        }

        public MultAddressManagerActivity_.IntentBuilder withMinBalanceLimit(BigInteger minBalanceLimit) {
            // Stores the BigInteger object itself under "minBalanceLimit", so it is read back by a
            // cast rather than parsed.
            return super.extra("minBalanceLimit", minBalanceLimit);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in this order: support fragment, then platform fragment, then
            // Activity context, then plain context. Only the first three ask for a result. A
            // non-Activity context starts the screen with no request code, so no result comes
            // back. The support fragment path passes no options, so lastOptions apply only on the
            // other paths.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter bound to the builder's context, whichever launch path was taken.
            return new PostActivityStarter(context);
        }

    }

}
