/*
 * Supplies CoinSwapFragment with the AndroidAnnotations wiring it depends on: it creates the
 * preferences and input method manager, inflates the fragment_coin_swap layout, binds view fields
 * and click handlers, and sends selected methods to the right thread. The lifecycle drives the
 * flow. onCreate registers this instance as a view-changed listener on its own notifier, and
 * onCreateView stores the root view. onViewCreated then fires the notifier, so onViewChanged looks
 * up every view through rootView and afterwards calls setupRefresh and loadChains. onDestroyView
 * clears rootView and each bound field, so they stay null until the next view is created. Most
 * overridden methods run the base method at once on the main thread and post it to the UI thread
 * otherwise; three always post, and three run on a background executor.
 */
package com.melrofen.fragment.marketplace;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.membership.MembershipInfo;
import com.melrofen.model.swap.SwapRateQuery;
import com.melrofen.model.swap.SwapRateResult;
import com.melrofen.util.membership.MembershipUtil;
import com.walletconnect.AppPreferences_;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that binds the views and runs the annotated methods
 * on the UI thread or in the background.
 */
public final class CoinSwapFragment_ extends CoinSwapFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the view returned by onCreateView. internalFindViewById searches only inside it and
     * returns null while it is unset, so every lookup made before onCreateView or after
     * onDestroyView yields null.
     */
    public View rootView;
    /**
     * Notifier owned by this instance. onCreate makes it current while init_ registers this
     * fragment, and onViewCreated fires it, so onViewChanged runs each time a view hierarchy is
     * created.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for the BeanHolder methods, keyed by class. It keeps one value per class, so a
     * second putBean with the same key replaces the first. HashMap gives no thread safety of its
     * own.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the one that was
        // current before. registerOnViewChangedListener inside init_ attaches to whichever
        // notifier is current, so this swap is what ties onViewChanged to this fragment and not to
        // some other object being set up.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so that prefs and inputMethodManager are already set
        // when the base onCreate runs. It calls getActivity, and a fragment is attached to its
        // activity by the time onCreate is called.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier. Without this, this fragment's notifier would stay
        // current after onCreate returns, and later registrations elsewhere would land on it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class is used as is; the layout is inflated only when the
        // base returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself. Attaching here as well would give the view a parent before that
            // add happens.
            rootView = inflater.inflate(R.layout.fragment_coin_swap, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Base teardown runs first, while the fields still point at the views; only then are they
        // cleared.
        super.onDestroyView();
        // Nulling every view reference lets the old hierarchy be garbage collected while the
        // fragment instance itself lives on. From here until the next onViewChanged each of these
        // fields is null, and any base code that reads them in that window, including tasks posted
        // to the UI thread earlier, sees null.
        rootView = null;
        fromIcon = null;
        toIcon = null;
        fromBalanceText = null;
        toBalanceText = null;
        fromSymbolText = null;
        fromFiatText = null;
        toSymbolText = null;
        toFiatText = null;
        fromAddressText = null;
        toAddressText = null;
        tagText = null;
        rateDisplayText = null;
        priceImpactLayout = null;
        routeInfoText = null;
        usdRateText = null;
        priceImpactPercentText = null;
        inputTaxLabel = null;
        inputTaxValue = null;
        outputTaxLabel = null;
        outputTaxValue = null;
        inputFiatText = null;
        outputFiatText = null;
        rateLabel = null;
        rateValue = null;
        protocolFeeText = null;
        inputAmountEdit = null;
        outputAmountEdit = null;
        submitButton = null;
        inputClearIcon = null;
        outputClearIcon = null;
        membershipToggle = null;
        routeLayout = null;
        loadingLayout = null;
        tagLayout = null;
        routeInfoLayout = null;
        approveHintLayout = null;
        usdRateLayout = null;
        maxAmountText = null;
        inputTaxLayout = null;
        outputTaxLayout = null;
        rateInfoLayout = null;
        rateLoadingLayout = null;
        protocolFeeLayout = null;
        swipeRefresh = null;
        countdownProgress = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs from onViewCreated through the notifier, after rootView is set, so each lookup
        // searches the freshly inflated layout. The declared field type fixes the generic T of
        // internalFindViewById, so an id whose view has a different class fails with
        // ClassCastException at this assignment.
        fromIcon = hasViews.internalFindViewById(R.id.iv_in_coin_icon);
        toIcon = hasViews.internalFindViewById(R.id.iv_out_coin_icon);
        fromBalanceText = hasViews.internalFindViewById(R.id.tv_in_available);
        toBalanceText = hasViews.internalFindViewById(R.id.tv_out_available);
        fromSymbolText = hasViews.internalFindViewById(R.id.tv_in_coin_code);
        fromFiatText = hasViews.internalFindViewById(R.id.tv_in_coin_price);
        toSymbolText = hasViews.internalFindViewById(R.id.tv_out_coin_code);
        toFiatText = hasViews.internalFindViewById(R.id.tv_out_coin_price);
        fromAddressText = hasViews.internalFindViewById(R.id.tv_payment_address);
        toAddressText = hasViews.internalFindViewById(R.id.tv_receive_address);
        TextView routerText = hasViews.internalFindViewById(R.id.tv_router);
        tagText = hasViews.internalFindViewById(R.id.tv_swap_slippage);
        rateDisplayText = hasViews.internalFindViewById(R.id.tv_swap_price);
        priceImpactLayout = hasViews.internalFindViewById(R.id.tv_swap_price_impact);
        routeInfoText = hasViews.internalFindViewById(R.id.tv_all);
        TextView usdtFeeDesText = hasViews.internalFindViewById(R.id.tv_usdt_fee_des);
        usdRateText = hasViews.internalFindViewById(R.id.tv_swap_fee);
        priceImpactPercentText = hasViews.internalFindViewById(R.id.tv_price_impact_greater);
        inputTaxLabel = hasViews.internalFindViewById(R.id.tv_swap_in_tax_title);
        inputTaxValue = hasViews.internalFindViewById(R.id.tv_swap_in_tax);
        outputTaxLabel = hasViews.internalFindViewById(R.id.tv_swap_out_tax_title);
        outputTaxValue = hasViews.internalFindViewById(R.id.tv_swap_out_tax);
        inputFiatText = hasViews.internalFindViewById(R.id.tv_in_amount_cost);
        outputFiatText = hasViews.internalFindViewById(R.id.tv_out_amount_cost);
        rateLabel = hasViews.internalFindViewById(R.id.tv_cache_price_title);
        rateValue = hasViews.internalFindViewById(R.id.tv_cache_price);
        protocolFeeText = hasViews.internalFindViewById(R.id.tv_swap_free_fee);
        inputAmountEdit = hasViews.internalFindViewById(R.id.et_in_amount);
        outputAmountEdit = hasViews.internalFindViewById(R.id.et_out_amount);
        submitButton = hasViews.internalFindViewById(R.id.btn_confirm);
        RecyclerView chainRecycler = hasViews.internalFindViewById(R.id.rv_coins);
        ImageView moreChainsIcon = hasViews.internalFindViewById(R.id.iv_more_coins);
        ImageView selectedChainIcon = hasViews.internalFindViewById(R.id.iv_first_coin);
        inputClearIcon = hasViews.internalFindViewById(R.id.iv_in_clear);
        outputClearIcon = hasViews.internalFindViewById(R.id.iv_out_clear);
        membershipToggle = hasViews.internalFindViewById(R.id.iv_usdt_fee_selected);
        ImageView membershipArrowIcon = hasViews.internalFindViewById(R.id.iv_membership_arrow);
        routeLayout = hasViews.internalFindViewById(R.id.v_router);
        loadingLayout = hasViews.internalFindViewById(R.id.v_swap_des);
        tagLayout = hasViews.internalFindViewById(R.id.v_swap_slippage);
        routeInfoLayout = hasViews.internalFindViewById(R.id.v_swap_price_impact);
        approveHintLayout = hasViews.internalFindViewById(R.id.v_usdt_fee);
        usdRateLayout = hasViews.internalFindViewById(R.id.v_swap_fee_free);
        maxAmountText = hasViews.internalFindViewById(R.id.v_price_impact_greater);
        inputTaxLayout = hasViews.internalFindViewById(R.id.v_swap_in_tax);
        outputTaxLayout = hasViews.internalFindViewById(R.id.v_swap_out_tax);
        rateInfoLayout = hasViews.internalFindViewById(R.id.v_cache_price);
        rateLoadingLayout = hasViews.internalFindViewById(R.id.v_keyboard_action);
        protocolFeeLayout = hasViews.internalFindViewById(R.id.v_free_fee);
        swipeRefresh = hasViews.internalFindViewById(R.id.refresher);
        countdownProgress = hasViews.internalFindViewById(R.id.pb_countdown);
        // These six views are needed only for their click listeners, so they stay local and are
        // not among the fields cleared in onDestroyView.
        View free_fee_close = hasViews.internalFindViewById(R.id.iv_free_fee_close);
        View in_coin = hasViews.internalFindViewById(R.id.v_in_coin);
        View out_coin = hasViews.internalFindViewById(R.id.v_out_coin);
        View controller_swap_coin = hasViews.internalFindViewById(R.id.ibtn_switch_coin);
        View free_fee_question = hasViews.internalFindViewById(R.id.v_free_fee_question);
        View tv_hidden_keyboard = hasViews.internalFindViewById(R.id.tv_hidden_keyboard);
        // Each listener is attached only when its view was found, so a layout without that id
        // leaves the action unbound and does not throw. Every handler calls straight into the base
        // method, and Android delivers click callbacks on the main thread.
        if (free_fee_close!= null) {
            free_fee_close.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.closeProtocolFeeRemind();
                }
            });
        }
        // approveHintLayout is both a bound field that base code can update and a click target
        // that calls onMembershipClick.
        if (approveHintLayout!= null) {
            approveHintLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onMembershipClick();
                }
            });
        }
        if (in_coin!= null) {
            in_coin.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.chooseFromToken();
                }
            });
        }
        if (out_coin!= null) {
            out_coin.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.chooseToToken();
                }
            });
        }
        if (routeInfoText!= null) {
            routeInfoText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.fillMaxAmount();
                }
            });
        }
        if (fromAddressText!= null) {
            fromAddressText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onSelectFromAddress();
                }
            });
        }
        if (toAddressText!= null) {
            toAddressText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onSelectToAddress();
                }
            });
        }
        if (controller_swap_coin!= null) {
            controller_swap_coin.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.swapTokens();
                }
            });
        }
        if (rateDisplayText!= null) {
            rateDisplayText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onReverseClick();
                }
            });
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onSubmitClick();
                }
            });
        }
        if (inputClearIcon!= null) {
            inputClearIcon.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.clearFromInput();
                }
            });
        }
        if (outputClearIcon!= null) {
            outputClearIcon.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.clearToInput();
                }
            });
        }
        if (inputTaxLayout!= null) {
            inputTaxLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onFromTaxInfoClick();
                }
            });
        }
        if (outputTaxLayout!= null) {
            outputTaxLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onToTaxInfoClick();
                }
            });
        }
        if (rateInfoLayout!= null) {
            rateInfoLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.toggleDirection();
                }
            });
        }
        if (tagText!= null) {
            tagText.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onConfigClick();
                }
            });
        }
        if (inputTaxLabel!= null) {
            inputTaxLabel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onToTaxValueClick();
                }
            });
        }
        if (inputTaxValue!= null) {
            inputTaxValue.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onFromTaxValueClick();
                }
            });
        }
        if (outputTaxLabel!= null) {
            outputTaxLabel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onToTaxLabelClick();
                }
            });
        }
        if (outputTaxValue!= null) {
            outputTaxValue.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onFromTaxLabelClick();
                }
            });
        }
        if (free_fee_question!= null) {
            free_fee_question.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.showFreeFeeInfo();
                }
            });
        }
        if (tv_hidden_keyboard!= null) {
            tv_hidden_keyboard.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    CoinSwapFragment_.this.onHideKeyboard();
                }
            });
        }
        // Called only after every field and listener has been set, so setupRefresh and loadChains
        // can use them. Because onViewChanged runs on each view creation, both calls repeat
        // whenever the view is recreated.
        setupRefresh();
        loadChains();
    }

    public final void init_(Bundle savedInstanceState) {
        // getActivity returns null before the fragment is attached, and the getSystemService call
        // below would then throw, so init_ must run only from onCreate or later.
        prefs = new AppPreferences_(getActivity());
        // Registers with whatever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The cast is needed because getSystemService returns Object; the result is stored in the
        // inherited inputMethodManager field.
        inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    /**
     * Entry point for creating the fragment. The Builder returns this subclass; constructing
     * CoinSwapFragment directly would skip the binding, init_ and thread routing defined here.
     */
    public static CoinSwapFragment_.Builder builder() {
        return new CoinSwapFragment_.Builder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base onViewCreated runs before the notifier fires, so at that moment the bound
        // fields are still null from construction or from onDestroyView. notifyViewChanged then
        // calls onViewChanged with this fragment as the HasViews source.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView instead of throwing, which is
        // why onViewChanged null-checks each view before adding a listener.
        if (rootView == null) {
            return null;
        }
        // findViewById searches rootView and its descendants. The cast to T is unchecked, so a
        // type mismatch surfaces only where the caller assigns the result.
        return ((T) rootView.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null when nothing was stored under key. The cast is unchecked, but putBean's
        // signature keeps each stored value matched to its key class.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        // Overwrites any earlier value stored for the same class.
        beans_.put(key, value);
    }

    @Override
    public void setReceiveAddressVisible(final boolean visible) {
        // This pattern is shared by most overrides below. The main looper's thread is compared
        // with the current thread: on the main thread the base method runs synchronously, and from
        // any other thread it is posted to the UI thread with zero delay, so the caller returns
        // before it runs. Parameters are final so the posted Runnable can capture them.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setReceiveAddressVisible(visible);
        } else {
            // Because the call is posted, a background caller cannot expect view state changed by
            // this method to be visible immediately after it returns.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // CoinSwapFragment_.super reaches the base implementation from inside the
                    // anonymous Runnable; a plain call would go through this override again.
                    CoinSwapFragment_.super.setReceiveAddressVisible(visible);
                }

            }, 0);
        }
    }

    @Override
    public void showMinerFeeError(final MembershipUtil.SwapTxType type, final String message) {
        // type and message are forwarded unchanged; this override only picks the thread the base
        // method runs on.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showMinerFeeError(type, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.showMinerFeeError(type, message);
                }

            }, 0);
        }
    }

    @Override
    public void fetchEthPrice() {
        // Runs the base fetchEthPrice on a BackgroundExecutor worker with no delay and returns at
        // once. Because Android views must be touched only on the main thread, any screen updates
        // from the fetch have to go through a UI-routed method such as applyEthPrice.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoinSwapFragment_.super.fetchEthPrice();
                } catch (Throwable e) {
                    // Any Throwable from the task, errors included, is handed to the default
                    // uncaught exception handler on the worker thread. A failure is therefore
                    // reported the same way as an uncaught crash and does not vanish inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setLoadingVisible(final boolean visible) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setLoadingVisible(visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.setLoadingVisible(visible);
                }

            }, 0);
        }
    }

    @Override
    public void applyEthPrice(final com.melrofen.api.service.PriceService.PriceResult result) {
        // Accepts the price result from any thread and applies it on the main thread,
        // synchronously if the caller is already there.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.applyEthPrice(result);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.applyEthPrice(result);
                }

            }, 0);
        }
    }

    @Override
    public void hideRateLayout() {
        // Same routing as the other UI overrides; this one takes no arguments, so nothing is
        // captured for the posted task.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hideRateLayout();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.hideRateLayout();
                }

            }, 0);
        }
    }

    @Override
    public void openLink(final String link) {
        // Unlike most overrides here, this one always posts, even from the main thread. openLink
        // returns before the base method runs, and a main-thread caller sees its effect only on a
        // later message.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CoinSwapFragment_.super.openLink(link);
            }

        }, 0);
    }

    @Override
    public void setMembershipInfo(final MembershipInfo info) {
        // info is captured by reference, so if the caller changes the object before a posted task
        // runs, the base method sees those changes.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setMembershipInfo(info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.setMembershipInfo(info);
                }

            }, 0);
        }
    }

    @Override
    public void showMembershipExpireDialog(final boolean isExpire) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showMembershipExpireDialog(isExpire);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.showMembershipExpireDialog(isExpire);
                }

            }, 0);
        }
    }

    @Override
    public void waitForApproveTx(final String hash) {
        // The hash is forwarded unchanged, and the base method always runs on the main thread,
        // either now or after posting.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.waitForApproveTx(hash);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.waitForApproveTx(hash);
                }

            }, 0);
        }
    }

    @Override
    public void showRestApproveDialog(final BigInteger swapAmount, final BigInteger currentApprove) {
        // BigInteger is immutable, so the amounts captured for a posted task cannot change before
        // the base method reads them.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showRestApproveDialog(swapAmount, currentApprove);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.showRestApproveDialog(swapAmount, currentApprove);
                }

            }, 0);
        }
    }

    @Override
    public void updateRouteLayout() {
        // Route layout updates are forced onto the main thread whichever thread calls.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.updateRouteLayout();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.updateRouteLayout();
                }

            }, 0);
        }
    }

    @Override
    public void showMinerFeeComplete() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showMinerFeeComplete();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.showMinerFeeComplete();
                }

            }, 0);
        }
    }

    @Override
    public void updateRateInfo() {
        // Same routing; safe to call from a background task that has just refreshed rate data,
        // since the view work is deferred to the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.updateRateInfo();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.updateRateInfo();
                }

            }, 0);
        }
    }

    @Override
    public void onRateResult(final SwapRateResult result, final SwapRateQuery query) {
        // The result and the query that produced it are passed together, so the base method can
        // tell which query this result answers even if another one started before a posted task
        // runs.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.onRateResult(result, query);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.onRateResult(result, query);
                }

            }, 0);
        }
    }

    @Override
    public void updateTagView() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.updateTagView();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.updateTagView();
                }

            }, 0);
        }
    }

    @Override
    public void updateTaxViews() {
        // Tax view updates always execute on the main thread, inline when already there.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.updateTaxViews();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.updateTaxViews();
                }

            }, 0);
        }
    }

    @Override
    public void showTaxTips() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showTaxTips();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.showTaxTips();
                }

            }, 0);
        }
    }

    @Override
    public void updateTaxLabels() {
        // Always posts, like openLink and updateFromFiatValue, so even a main-thread caller
        // returns before the base updateTaxLabels runs.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CoinSwapFragment_.super.updateTaxLabels();
            }

        }, 0);
    }

    @Override
    public void hideApproveHint() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hideApproveHint();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.hideApproveHint();
                }

            }, 0);
        }
    }

    @Override
    public void confirmPriceImpact(final Runnable onConfirm) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // onConfirm is handed to the base method unchanged; only the thread on which the base
            // method receives it is decided here.
            super.confirmPriceImpact(onConfirm);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.confirmPriceImpact(onConfirm);
                }

            }, 0);
        }
    }

    @Override
    public void updateInputClearButtons(final boolean isFocused) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // isFocused is captured by value, so a posted call uses the focus state passed at call
            // time.
            super.updateInputClearButtons(isFocused);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.updateInputClearButtons(isFocused);
                }

            }, 0);
        }
    }

    @Override
    public void updateFromFiatValue(final String fiatStr) {
        // Always posts to the UI thread, even from the main thread, so a displayed fiat value
        // changes only after the current message finishes.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CoinSwapFragment_.super.updateFromFiatValue(fiatStr);
            }

        }, 0);
    }

    @Override
    public void startCountdown() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Main-thread routing applies; a countdown started from a background caller begins
            // only once the posted task runs.
            super.startCountdown();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.startCountdown();
                }

            }, 0);
        }
    }

    @Override
    public void refreshBalances() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Same routing; despite the name, the base refreshBalances here runs on the main
            // thread, not on the background executor.
            super.refreshBalances();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.refreshBalances();
                }

            }, 0);
        }
    }

    @Override
    public void refreshRate() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.refreshRate();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.refreshRate();
                }

            }, 0);
        }
    }

    @Override
    public void fetchDefaultAddress() {
        // Runs on a background worker like fetchEthPrice; failures go to the default uncaught
        // exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoinSwapFragment_.super.fetchDefaultAddress();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void submitSwap() {
        // submitSwap always executes on the main thread; a background caller only queues it.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.submitSwap();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.submitSwap();
                }

            }, 0);
        }
    }

    @Override
    public void onRefresh() {
        // Unlike the UI-routed methods, onRefresh runs the base implementation on a worker thread.
        // View changes from it, such as ending the refresh indicator, have to go through a routed
        // method like stopRefresh.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CoinSwapFragment_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void resetSwapState() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Same routing; state reset by the base method is visible to main-thread code only
            // after a posted task has run.
            super.resetSwapState();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.resetSwapState();
                }

            }, 0);
        }
    }

    @Override
    public void onSwapCompleted(final boolean isSuccess) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // isSuccess is captured by value for the posted task.
            super.onSwapCompleted(isSuccess);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.onSwapCompleted(isSuccess);
                }

            }, 0);
        }
    }

    @Override
    public void setSubmitEnabled(final boolean enabled) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Same routing; the enabled flag reaches the base method unchanged.
            super.setSubmitEnabled(enabled);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.setSubmitEnabled(enabled);
                }

            }, 0);
        }
    }

    @Override
    public void showTxError(final String title, final String message) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Same routing for both strings, which are forwarded unchanged.
            super.showTxError(title, message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.showTxError(title, message);
                }

            }, 0);
        }
    }

    @Override
    public void setSubmitText(final String text) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Same routing; the text is forwarded unchanged.
            super.setSubmitText(text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.setSubmitText(text);
                }

            }, 0);
        }
    }

    @Override
    public void stopRefresh() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Lets the worker running onRefresh end the refresh state through the main thread.
            super.stopRefresh();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.stopRefresh();
                }

            }, 0);
        }
    }

    @Override
    public void showError(final String message) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Same routing; a background failure can report its message through this method
            // directly.
            super.showError(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.showError(message);
                }

            }, 0);
        }
    }

    @Override
    public void showErrorDialog(final String message) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Same routing as showError, for the dialog variant.
            super.showErrorDialog(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CoinSwapFragment_.super.showErrorDialog(message);
                }

            }, 0);
        }
    }

    /**
     * Builder typed so FragmentBuilder's chained methods return Builder while build yields a
     * CoinSwapFragment.
     */
    public static class Builder
        extends FragmentBuilder<CoinSwapFragment_.Builder, CoinSwapFragment>
    {


        @Override
        public CoinSwapFragment build() {
            // Creates this subclass so the fragment gets the binding and thread routing defined in
            // this file. args is the bundle collected by FragmentBuilder, and it is set before the
            // fragment is attached.
            CoinSwapFragment_ fragment_ = new CoinSwapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
