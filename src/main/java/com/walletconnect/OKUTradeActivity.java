/*
 * Runs the OKU trade screen: a horizontal coin tab strip, a two-page pager for buying and selling
 * kept in step with two buttons, and a balance line for the selected coin. initViews builds the
 * coin list and pager first, then the result helper, then starts the background balance load.
 * Switching coins resets the balance text, points the pager at the new coin and reloads. The pager
 * callback's multisig flow chains a confirm dialog, an activity result and a verification, with
 * isLoading blocking repeats. A popup menu and several click handlers open related screens, and
 * onActivityResult lets the helper consume results first.
 */
package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.activity.P2PTrade.P2pApplyActivity;
import com.melrofen.activity.P2PTrade.P2pApplyActivity_;
import com.melrofen.activity.PaymentWayActivity_;
import com.melrofen.activity.advert.MyAdsContentActivity_;
import com.melrofen.activity.okutrade.OKUTradeOrderListActivity_;
import com.melrofen.activity.piebank.CoinAssetsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.Currency;
import com.melrofen.model.event.OpenMultisigEvent;
import com.melrofen.model.fiattrade.FiatTradeType;
import com.melrofen.ui.base.list.item.CenterLayoutManager;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.UserUtil;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_oku_trade)
public class OKUTradeActivity extends BaseDialogActivity {
    /**
     * Bound by AndroidAnnotations before initViews, and each is dereferenced there without a null
     * check except the toolbar.
     */
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public Button buyButton;
    @ViewById
    public Button sellButton;
    @ViewById
    public ImageView scrollTopImage;
    @ViewById
    public ViewPager viewPager;
    @ViewById
    public IconTextView balanceText;
    @ViewById
    public FrameLayout emptyContainer;
    @ViewById
    public LinearLayout applyHintLayout;
    @ViewById
    public ImageView moreIcon;

    @Pref
    public AppPreferences_ preferences;

    /**
     * Replaced on each setupCoinList call. The coin select listener uses it to scroll the tapped
     * tab.
     */
    public CenterLayoutManager layoutManager;
    public CoinTabAdapter coinAdapter;
    public OkuPagerAdapter pagerAdapter;
    /**
     * Set when the multisig flow starts, and cleared by its cancel, success and failure paths, so
     * repeat taps in between are ignored.
     */
    public boolean isLoading = false;
    /**
     * Starts as Buy to match pager page 0; initViews selects buyButton by hand because
     * updateTradeType returns early for an unchanged type.
     */
    public FiatTradeType tradeType = FiatTradeType.Buy;
    /**
     * The only tab in the coin list, and the coin given to the pager and balance lookup.
     */
    public Coin selectedCoin = Coin.USDT;
    /**
     * Passed to the pager adapter and to the payment-way screen.
     */
    public Currency currency = Currency.OKU;
    /**
     * Created in initViews; onActivityResult and the multisig flow dereference it.
     */
    public ActivityResultHelper activityResultHelper;

    @Click
    public void onBackClick() {
        finish();
    }

    @Click
    public void onMoreClick() {
        showMoreMenu(moreIcon);
    }

    @Click
    public void scrollToLastCoin() {
        // Scrolls to the last tab; with the single initial coin that is position 0.
        recyclerView.smoothScrollToPosition(coinAdapter.getCoins().size() - 1);
    }

    @Click
    public void onApplyAdClick() {
        P2pApplyActivity_.intent(this)
                .type(P2pApplyActivity.ApplyType.Ad)
                .start();
    }

    @Click
    public void onBuyClick() {
        updateTradeType(FiatTradeType.Buy);
    }

    @Click
    public void onSellClick() {
        updateTradeType(FiatTradeType.Sell);
    }

    public final void updateTradeType(FiatTradeType type) {
        // The early return breaks the loop between button and pager. Tapping Sell sets Sell, moves
        // the pager to page 1, and onPageSelected(1) calls back with Sell, which returns here. A
        // swipe enters through onPageSelected, and setCurrentItem then targets the page already
        // shown.
        if (tradeType == type) {
            return;
        }

        tradeType = type;
        boolean isBuy = tradeType == FiatTradeType.Buy;
        buyButton.setSelected(isBuy);
        // The selected side is drawn at 22 and the other at 15; buying shows page 0 and selling
        // page 1.
        buyButton.setTextSize(isBuy ? 22f : 15f);
        sellButton.setSelected(!isBuy);
        sellButton.setTextSize(isBuy ? 15f : 22f);
        viewPager.setCurrentItem(isBuy ? 0 : 1, true);
        // emptyContainer is visible only on the sell side.
        emptyContainer.setVisibility(isBuy ? View.GONE : View.VISIBLE);
    }

    public final void setupToolbar() {
        if(toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            // getSupportActionBar is only read after setSupportActionBar has installed the
            // toolbar.
            getSupportActionBar().setElevation(0);
            StatusBarUtils.applyToolbar(this, toolbar);
        }
    }
    @AfterViews
    public void initViews() {
        setupToolbar();
        setupCoinList();
        setupViewPager();
        buyButton.setSelected(true);
        activityResultHelper = new ActivityResultHelper(this);
        // Runs on a background thread; the balance text keeps its layout value until a result
        // arrives.
        loadBalance();
        // The apply hint shows only while the user is not level-verified.
        applyHintLayout.setVisibility(UserUtil.isLevelVerified() ? View.GONE : View.VISIBLE);
        showWarningDialog();
    }

    public void setupViewPager() {
        pagerAdapter = new OkuPagerAdapter(getSupportFragmentManager(), new TradePage.TradePageCallback() {
            @Override
            public void onSecondaryAction() {

            }

            @Override
            public void openMultisig() {
                // The flow runs as confirm dialog, then a runnable deferred until the helper
                // handles a result, then multisig verification. Success posts
                // OpenMultisigEvent("refresh"). Each ending clears isLoading.
                if (isLoading) {
                    return;
                }
                isLoading = true;

                UserUtil userUtil = new UserUtil(OKUTradeActivity.this);
                userUtil.showConfirmDialog(new Runnable() {
                    @Override
                    public void run() {
                        activityResultHelper.runAfterResult(new Runnable() {
                            @Override
                            public void run() {
                                userUtil.verifyMultisigMessage(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new OpenMultisigEvent("refresh"));
                                        isLoading = false;
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        isLoading = false;
                                    }
                                });
                            }
                        });
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                    }
                });
            }
        }, currency, selectedCoin);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeps the buttons in step when the user swipes instead of tapping.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTradeType(position == 0 ? FiatTradeType.Buy : FiatTradeType.Sell);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter.notifyDataSetChanged();
    }

    public final void setupCoinList() {
        // Built once, with only selectedCoin and index 0 selected.
        if (coinAdapter == null) {
            List<Coin> supportCoins = new ArrayList<>();
            supportCoins.add(selectedCoin);
            coinAdapter = new CoinTabAdapter(supportCoins, 0, new CoinTabAdapter.CoinSelectListener() {
                @Override
                public void onCoinSelected(Coin coin, int pos) {
                    selectedCoin = coin;
                    layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), pos);
                    pagerAdapter.setCoin(coin);
                    // "--" stands in for the balance until loadBalance shows a matching entry.
                    balanceText.setText(getString(R.string.coin_deposit_withdarwal_bank_balance) + "--");
                    loadBalance();
                }
            });
        }
        layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(coinAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks the last horizontal direction: positive dx sets it, negative clears it.
            public boolean scrolledDown = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Hide the scroll hint once the list rests on its last item after scrolling forward
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        llm.findLastVisibleItemPosition() == llm.getItemCount() - 1) {
                    if (scrolledDown) {
                        scrollTopImage.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) {
                    scrolledDown = true;
                } else if (dx < 0 ){
                    scrolledDown = false;
                    // Scrolling back reveals the hint image again.
                    if (scrollTopImage.getVisibility() == View.GONE) {
                        scrollTopImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Background
    public void loadBalance() {
        try {
            ArrayList<CoinAssetsBalance> balances = ApiClient2.getService(CoinAssetsService.class).getBalances();
            if (balances == null) {
                return;
            }

            for (CoinAssetsBalance b : balances) {
                if (Coin.fromValue(b.getCoinCode()) == selectedCoin) {
                    showBalance(b);
                }
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showBalance(CoinAssetsBalance balance) {
        // The text is built as label, coin icon glyph, a space, then the balance formatted by the
        // coin.
        balanceText.setText(getString(R.string.coin_deposit_withdarwal_bank_balance) +
                selectedCoin.getIconfont() +
                " " + selectedCoin.getBalanceFormat(balance.getBalance()));
    }

    public final void showMoreMenu(View view) {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.my_advert));
        items.add(getString(R.string.instant_create_sell_payment_method_title));
        items.add(getString(R.string.exchange_expie_about));
        ListPopup popup = new ListPopup(view.getContext());
        popup.setAnchorView(view);
        popup.setModal(true);
        popup.setOutsideTouchable(true);
        popup.setDropDownGravity(16);
        popup.setWidth(getResources().getDimensionPixelSize(R.dimen.popup_window_width_normal));
        // Height is 50 dp per entry, 150 dp for the three items here; the negative offsets shift
        // the popup left and up from the anchor.
        popup.setHeight(BrowserUtils.dpToPx(50 * items.size()));
        popup.setHorizontalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_min));
        popup.setVerticalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_large_middle));
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popup_b_t_2));
        popup.setAdapter(new PopupListAdapter<>(view.getContext(), items.toArray(new String[items.size()])));
        popup.setListSelector(getResources().getDrawable(R.drawable.background_touchable));
        // Clicks and selections both dismiss the popup and dispatch by the item's label.
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popup.dismiss();
                onMenuItemSelected(items.get(i));
            }
        });
        popup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                popup.dismiss();
                onMenuItemSelected(items.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                popup.dismiss();
            }
        });
        popup.show();
        // The list view exists only after show, so divider and scrollbar are set afterwards.
        popup.getListView().setDivider(null);
        popup.getListView().setVerticalScrollBarEnabled(false);
    }

    public final void onMenuItemSelected(String item) {
        // Dispatch compares display strings, so each branch must use the same string resource as
        // showMoreMenu.
        if (item.equals(getString(R.string.my_advert))) {
            openMyAds();
        } else if (item.equals(getString(R.string.exchange_expie_about))) {
            showCanadaNotice();
        } else if (item.equals(getString(R.string.instant_create_sell_payment_method_title))) {
            PaymentWayActivity_.intentBuilder(this).noNeedSelect(true)
                    .currency(currency)
                    .start();
        }
    }

    public final void showWarningDialog() {
        // Defaults to true, so the warning shows until the user ticks the no-longer-prompt box,
        // which stores false.
        if (preferences.showOkuTradeWarning().getOr(true)) {
            InfoDialog infoDialog = InfoDialogBuilder.builder()
                    .title(AppContext.instance.getString(R.string.oku_trade_warning_title))
                    .message(AppContext.instance.getString(R.string.oku_trade_warning_content))
                    .showNoLongerPrompt(true)
                    .checkboxText(AppContext.instance.getString(R.string.no_longer_prompt))
                    .buttonText(AppContext.instance.getString(R.string.instant_trade_sell_currency_alert_know))
                    .build();
            infoDialog.setOnNoLongerPrompt(new Runnable() {
                @Override
                public void run() {
                    preferences.edit().showOkuTradeWarning().put(false).apply();
                }
            });
            // The dialog cannot be dismissed by touching outside it.
            infoDialog.setOutsideCancelable(false);
            infoDialog.show(getSupportFragmentManager());
        }
    }

    public final void openMyAds() {
        // Shows a wait dialog on start and dismisses it on either outcome; the loaded list itself
        // is not read.
        CoinListLoader.getInstance().load(new CoinListLoader.CoinListCallback() {
            @Override
            public void onFailure() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(List<Coin> list) {
                dismissProgressDialog();
                // Coins for which isSupportEx is true need a verified user. Otherwise a dialog
                // offers the order application screen instead of the ads screen.
                if (selectedCoin.isSupportEx() && !UserUtil.isLevelVerified()) {
                    ConfirmDialog confirmDialog = ConfirmDialogBuilder.builder().messageRes(R.string.p2p_ad_need_prompt)
                            .cancelText(getResources().getString(R.string.cancel))
                            .build();
                    confirmDialog.setOnConfirmListener(new Runnable() {
                        @Override
                        public void run() {
                            P2pApplyActivity_.intent(OKUTradeActivity.this)
                                    .type(P2pApplyActivity.ApplyType.Order).start();
                        }
                    });
                    confirmDialog.show(getSupportFragmentManager());
                } else {
                    MyAdsContentActivity_.intent(OKUTradeActivity.this).withCoin(selectedCoin).start();
                }
            }

            @Override
            public void onStart() {
                showDefaultWaitDialog();
            }
        });
    }

    @Click
    public void onAssetsClick() {
        // Returns without opening the assets screen when the private-key check for the coin code
        // fails.
        if (!AddressPrivateKeyUtils.checkPrivateKey(selectedCoin.getCode(), this)) {
            return;
        }
        CoinAssetsActivity_.intentBuilder(this).coinCode(selectedCoin.code).start();
    }

    @Click
    public void onOrderListClick() {
        OKUTradeOrderListActivity_.intent(this).start();
    }

    public final void showCanadaNotice() {
        ConfirmDialog confirmDialog =
                ConfirmDialogBuilder.builder().messageRes(R.string.pie_otc_service_canada).build();
        confirmDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees every result first, and only the results it does not handle reach super.
        if (activityResultHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
