/*
 * Binds the coin-type selection screen's views from its layout, routes taps on each coin row to
 * the matching selection method, and pins chosen superclass methods to a fixed thread. onCreate
 * sets up preferences and registers the screen as a listener on its own notifier. setContentView
 * then inflates the layout and fires onViewChanged, which looks up every row, balance, label and
 * fork-height view, attaches click handlers and finally calls setupViews. Token loading,
 * authentication and balance work go to a background executor, while list population,
 * loading-indicator, refresh and token-selection methods are posted to the main thread. Each
 * override only schedules the superclass method with the same arguments.
 */
package com.melrofen.activity;

import com.walletconnect.SelectCoinTypeActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.service.TokenService;
import com.melrofen.bitcoin.alt.Coin;
import com.joanzapata.iconify.widget.IconTextView;
import com.walletconnect.AppPreferences_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Thin subclass over SelectCoinTypeActivity. It adds no screen logic of its own: it supplies view
 * lookup and a class-keyed bean store for the annotation runtime, and wraps superclass methods so
 * each runs on the thread its caller expects. Code that opens this screen must target this class;
 * otherwise view binding, click wiring and thread switching never happen.
 */
public final class SelectCoinTypeActivity_
    extends SelectCoinTypeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier. Listeners registered while it is the current notifier, during
     * onCreate, are called each time setContentView replaces the content.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Store behind getBean and putBean, keyed by the requested class. Each class holds at most one
     * bean, and a later put replaces the earlier one.
     */
    public final Map<Class<?> , Object> beanMap = new HashMap<Class<?> , Object>();

    /**
     * Posts the superclass call to the main thread with zero delay, so a background loader can
     * hand over its token list directly. The caller does not wait for the list to be populated.
     * The final parameters are captured by the runnable unchanged.
     */
    @Override
    public void populateTokenList(final List<TokenService.TokenInfo> tokens, final boolean refresh) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCoinTypeActivity_.super.populateTokenList(tokens, refresh);
            }

        }
        , 0L);
    }

    /**
     * Same main-thread posting as populateTokenList, so the loading indicator can be hidden from a
     * worker thread without touching views off the UI thread.
     */
    @Override
    public void hideLoading() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCoinTypeActivity_.super.hideLoading();
            }

        }
        , 0L);
    }

    /**
     * Posted to the main thread. Any background fetch the superclass starts from here therefore
     * begins only after the queued runnable runs, not during this call.
     */
    @Override
    public void showLoadingAndFetch() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCoinTypeActivity_.super.showLoadingAndFetch();
            }

        }
        , 0L);
    }

    /**
     * Must run before super.onCreate so the superclass already sees a non-null prefs field and
     * this activity is registered for the first content change.
     */
    public final void init_(Bundle savedInstanceState) {
        // A fresh preferences wrapper is created for each onCreate, bound to this activity as its
        // context.
        prefs = new AppPreferences_(this);
        // Registers on whichever notifier is current. onCreate makes viewChangedNotifier_ current
        // just before this call, which is what ties onViewChanged to this activity's own
        // setContentView calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Runs the superclass authentication on a background executor task with zero delay. The caller
     * returns at once, so any view updates the superclass makes afterwards must go through the
     * main-thread wrappers in this class.
     */
    @Override
    public void authenticateCoin() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // A failure in the superclass is not left to the executor. It is caught here and
                // forwarded below.
                try {
                    SelectCoinTypeActivity_.super.authenticateCoin();
                } catch (Throwable e) {
                    // Hands the failure to the process-wide default handler for the worker thread,
                    // so it surfaces the same way an uncaught crash would.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background variant taking a coin. The final coin reference is captured when the task is
     * built, so the task sees that same object even if the caller keeps working with it.
     */
    @Override
    public void authenticateErc20(final Coin coin) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SelectCoinTypeActivity_.super.authenticateErc20(coin);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background task around the superclass token load. The reload flag passes through unchanged,
     * and failures go to the default uncaught handler as in authenticateCoin.
     */
    @Override
    public void loadTokens(final boolean reload) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SelectCoinTypeActivity_.super.loadTokens(reload);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Balance fetching runs off the main thread. Results reach the screen only through
     * refreshBalanceViews, which this class posts back to the main thread.
     */
    @Override
    public void loadCoinBalances() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SelectCoinTypeActivity_.super.loadCoinBalances();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posted to the main thread, so it may be called from a background task such as loadTokens.
     */
    @Override
    public void refreshTokens() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCoinTypeActivity_.super.refreshTokens();
            }

        }
        , 0L);
    }

    /**
     * Returns null when no bean was stored for the class. The cast is unchecked and erased, so a
     * wrong type fails only where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beanMap .get(beanClass));
    }

    /**
     * Plain lookup in the activity's current content. It returns null for an id absent from the
     * inflated layout, and the unchecked cast defers any type mismatch to the caller's own cast in
     * onViewChanged.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Also the click target of the generic token row. A tap therefore queues the selection on the
     * main thread instead of running it inside the click callback.
     */
    @Override
    public void selectToken() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCoinTypeActivity_.super.selectToken();
            }

        }
        , 0L);
    }

    /**
     * Order matters: the notifier swap wraps init_ and super.onCreate so that only registrations
     * made there attach to this activity. The layout is set last, so the view fields are still
     * null throughout super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the one that static registration uses, and keeps the
        // previous one for restoration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        // Superclass setup runs before any view is bound. It may read prefs but must not touch
        // layout fields.
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere do not attach to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers the overridden setContentView, which notifies this activity and
        // runs onViewChanged before onCreate returns.
        setContentView(R.layout.activity_select_coin_type);
    }

    /**
     * Called after every setContentView. It rebinds all view fields from the current content,
     * reattaches click listeners and calls setupViews once more, so calling setContentView
     * repeatedly repeats the whole setup.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each row field becomes null when its id is missing from the layout. A view of a
        // different class throws ClassCastException here, because this cast is where the type is
        // checked.
        btcLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_btc));
        ltcLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_ltc));
        dogeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_doge));
        bccLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_bcc));
        ethLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_eth));
        zecLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_zec));
        etcLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_etc));
        qtumLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_qtum));
        btgLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_btg));
        tokenLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_token));
        sbtcLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_sbtc));
        btwLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_btw));
        bcdLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_bcd));
        hsrLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_hsr));
        dashLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_dash));
        btfLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_btf));
        btpLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_btp));
        btnLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_btn));
        btvLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_btv));
        bpaLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_bpa));
        cdyLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_cdy));
        safeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_safe));
        lchLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_lch));
        bbcLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_bbc));
        usdtLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_usdt));
        // The balance fields use IconTextView, so the layout must declare these ids with that
        // widget or a subclass. The generic token row's balance uses an id without a coin suffix.
        btcBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_btc));
        bccBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_bcc));
        ltcBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_ltc));
        dogeBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_doge));
        ethBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_eth));
        zecBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_zec));
        etcBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_etc));
        qtumBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_qtum));
        btgBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_btg));
        sbtcBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_sbtc));
        btwBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_btw));
        bcdBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_bcd));
        hsrBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_hsr));
        dashBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_dash));
        btfBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_btf));
        btpBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_btp));
        btvBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_btv));
        bpaBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_bpa));
        btnBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_btn));
        tokenBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance));
        cdyBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_cdy));
        safeBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_safe));
        lchBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_lch));
        bbcBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_bbc));
        usdtBalance = ((IconTextView) hasViews.internalFindViewById(R.id.itv_balance_usdt));
        // Coin name labels. Not every row has one here: the eth row, for one, gets no label field.
        btcLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_btc));
        bccLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_bcc));
        cdyLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_cdy));
        btgLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_btg));
        sbtcLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_sbtc));
        btwLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_btw));
        bcdLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_bcd));
        btfLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_btf));
        btpLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_btp));
        btnLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_btn));
        btvLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_btv));
        bpaLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_bpa));
        bbcLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_bbc));
        qtumLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_qtum));
        hsrLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_hsr));
        dashLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_dash));
        safeLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_safe));
        ltcLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_ltc));
        lchLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_lch));
        zecLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_zec));
        etcLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_etc));
        dogeLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_doge));
        usdtLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_usdt));
        // Views for the selected-token row: check mark, icon, type badge, symbol and name.
        // tokenIconLabel also serves as the tap target for the full token list.
        selectedIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_checked));
        coinIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_token));
        tokenBadge = ((ImageView) hasViews.internalFindViewById(R.id.iv_token_type));
        tokenIconLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_more_token));
        tokenSymbol = ((TextView) hasViews.internalFindViewById(R.id.tv_token_code));
        tokenName = ((TextView) hasViews.internalFindViewById(R.id.tv_token_name));
        // Fork-height texts exist only for the coins listed here. The others have no such field,
        // and it stays null.
        bccForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_bcc_fork_height));
        btgForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_btg_fork_height));
        sbtcForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_sbtc_fork_height));
        btwForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_btw_fork_height));
        bcdForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_bcd_fork_height));
        btfForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_btf_fork_height));
        btpForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_btp_fork_height));
        btvForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_btv_fork_height));
        bpaForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_bpa_fork_height));
        cdyForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_cdy_fork_height));
        safeForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_safe_fork_height));
        lchForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_lch_fork_height));
        bbcForkHeight = ((TextView) hasViews.internalFindViewById(R.id.tv_bbc_fork_height));
        // Containers for the token list and the other-token details.
        tokenListContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_token));
        tokenInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_other_token));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        // Listeners are attached only to rows that were found, so a layout missing a row leaves
        // that coin unselectable without a crash. Each row calls its own selection method directly
        // in the click callback.
        if (btcLayout!= null) {
            btcLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBtc();
                }

            }
            );
        }
        if (bccLayout!= null) {
            bccLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBcc();
                }

            }
            );
        }
        if (cdyLayout!= null) {
            cdyLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectCdy();
                }

            }
            );
        }
        if (btgLayout!= null) {
            btgLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBtg();
                }

            }
            );
        }
        if (sbtcLayout!= null) {
            sbtcLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectSbtc();
                }

            }
            );
        }
        if (ltcLayout!= null) {
            ltcLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectLtc();
                }

            }
            );
        }
        if (dogeLayout!= null) {
            dogeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectDoge();
                }

            }
            );
        }
        if (ethLayout!= null) {
            ethLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectEth();
                }

            }
            );
        }
        if (etcLayout!= null) {
            etcLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectEtc();
                }

            }
            );
        }
        if (zecLayout!= null) {
            zecLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectZec();
                }

            }
            );
        }
        if (qtumLayout!= null) {
            qtumLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectQtum();
                }

            }
            );
        }
        if (btwLayout!= null) {
            btwLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBtw();
                }

            }
            );
        }
        if (bcdLayout!= null) {
            bcdLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBcd();
                }

            }
            );
        }
        if (hsrLayout!= null) {
            hsrLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectHsr();
                }

            }
            );
        }
        if (dashLayout!= null) {
            dashLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectDash();
                }

            }
            );
        }
        if (btfLayout!= null) {
            btfLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBtf();
                }

            }
            );
        }
        if (btpLayout!= null) {
            btpLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBtp();
                }

            }
            );
        }
        if (btnLayout!= null) {
            btnLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBtn();
                }

            }
            );
        }
        if (btvLayout!= null) {
            btvLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBtv();
                }

            }
            );
        }
        if (bpaLayout!= null) {
            bpaLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBpa();
                }

            }
            );
        }
        if (safeLayout!= null) {
            safeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectSafe();
                }

            }
            );
        }
        if (lchLayout!= null) {
            lchLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectLch();
                }

            }
            );
        }
        if (bbcLayout!= null) {
            bbcLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectBbc();
                }

            }
            );
        }
        if (usdtLayout!= null) {
            usdtLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectUsdt();
                }

            }
            );
        }
        // The generic token row calls the overridden selectToken, which posts the work to the main
        // thread rather than running it in the callback.
        if (tokenLayout!= null) {
            tokenLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.selectToken();
                }

            }
            );
        }
        // Tapping the more-token label opens the full token list directly in the click callback.
        if (tokenIconLabel!= null) {
            tokenIconLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCoinTypeActivity_.this.openTokenList();
                }

            }
            );
        }
        // Runs after all fields and listeners are in place, so the superclass setup can rely on
        // every view found in the layout being non-null.
        setupViews();
    }

    /**
     * Overwrites any bean already stored for the same class.
     */
    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beanMap.put(beanClass, bean);
    }

    /**
     * Posted to the main thread, so background balance loading can request a view refresh without
     * touching views off the UI thread.
     */
    @Override
    public void refreshBalanceViews() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelectCoinTypeActivity_.super.refreshBalanceViews();
            }

        }
        , 0L);
    }

    /**
     * Every overload notifies after the superclass has replaced the content, so onViewChanged
     * always looks up views in the new hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged on this activity through the listener registered in init_.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The same notification as the layout-id overload, for content supplied as a ready view.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The same notification as the other overloads, with the given layout params applied by the
     * superclass before views are bound.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

}
