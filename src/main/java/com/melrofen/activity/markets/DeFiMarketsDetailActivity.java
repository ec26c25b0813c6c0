/*
 * Shows one DEX market entry passed in as an extra, with header figures, a price chart and a paged
 * list of recent swaps. The header is filled from the extra first. Swaps load on a background
 * thread, and chart data follows one second later. Each exchange value picks its own API client
 * and query. Results return through UI-thread methods that switch between progress, error and
 * content views. Fetched swaps are kept in allSwaps, and the subset matching the type filter
 * drives pages of ten rows. Pull to refresh re-fetches only the header detail, and opening the
 * dapp can first pass through a BitHdConnector dialog.
 */
package com.melrofen.activity.markets;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.ThegraphQuery;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.markets.DeFiJustswapTxDatas;
import com.melrofen.model.markets.DeFiJustswapVolumeDatas;
import com.melrofen.model.markets.DeFiPancakePairDayDatas;
import com.melrofen.model.markets.DeFiTokenDayDatas;
import com.melrofen.model.markets.DeFiTokenPairDatas;
import com.melrofen.model.markets.DeFiTokenSwap;
import com.melrofen.model.markets.MarketDexData;
import com.melrofen.model.markets.MarketDexDetail;
import com.melrofen.util.Utils;
import com.melrofen.widget.chart.DeFiMarketPriceView;
import com.rey.material.widget.ProgressView;
import androidx.core.content.ContextCompat;
import com.walletconnect.SwapListAdapter;
import com.walletconnect.CircleCropTransformation;
import com.walletconnect.ChartPoint;
import com.walletconnect.ToastUtils;
import com.walletconnect.MarketApi;
import com.walletconnect.BrowserUtils;
import com.walletconnect.PopupListAdapter;
import com.walletconnect.ClipboardHelper;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.BitHdConnector;
import com.walletconnect.ListPopup;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.ApiClient2;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.AddressFormatter;
import com.walletconnect.ApiClientFactory;
import com.walletconnect.PancakeswapApiClient;
import com.walletconnect.ImageLoader;
import com.walletconnect.WalletManager;
import com.walletconnect.MdexApiClient;
import com.walletconnect.JustswapApiClient;
import com.walletconnect.DeFiMarketsApi;
import com.walletconnect.DappLauncher;
import com.walletconnect.AccountLoginFlow;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_defi_markets_detail)
public class DeFiMarketsDetailActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {

	@ViewById
    public Toolbar toolbar;
	@ViewById
    public SwipeRefreshLayout swipeRefresh;
	@ViewById
    public ImageView primaryLogo;
	@ViewById
	public ImageView backgroundLogo;
	@ViewById
	public ImageView secondaryLogo;
	@ViewById
	public TextView nameText;
	@ViewById
	public TextView symbolText;
	@ViewById
    public TextView pairText;
	@ViewById
    public TextView subtitleText;
	@ViewById
    public TextView priceText;
	@ViewById
    public TextView changeText;
	@ViewById
    public TextView liquidityText;
	@ViewById
    public TextView tradeVolumeText;
	@ViewById
    public TextView currentPriceText;
	@ViewById
    public TextView marketCapText;
	@ViewById
    public TextView highPriceText;
	@ViewById
    public TextView changePercentText;
	@ViewById
    public TextView totalVolumeText;
    @ViewById
    public TextView holdersCountText;
	@ViewById
	public DeFiMarketPriceView priceChartView;
	@ViewById
	public FrameLayout chartErrorContainer;
	@ViewById
	public FrameLayout swapTypeFilterAnchor;
	@ViewById
	public FrameLayout tradeCountFilterAnchor;
	@ViewById
	public FrameLayout txEmptyContainer;
	@ViewById
	public TextView swapTypeText;
	@ViewById
	public TextView tradeCountText;
	@ViewById
	public TextView txErrorText;
	@ViewById
	public ProgressView chartProgress;
	@ViewById
	public ProgressView txProgress;
	@ViewById
	public ListView swapList;
	@ViewById
	public LinearLayout txListContainer;
	@ViewById
	public LinearLayout chartErrorLayout;
	@ViewById
	public ImageView prevPageButton;
	@ViewById
	public ImageView nextPageButton;
	@ViewById
	public TextView pageNumberText;
	@ViewById
	public TextView pageCountText;
	@ViewById
	public Button addressButton;
	@ViewById
	public LinearLayout favoriteContainer;

	@Pref
	public AppPreferences_ preferences;

	/**
	 * Required input: initialize finishes the screen when it is null. refreshDetail replaces it
	 * whenever the server returns detail data.
	 */
	@Extra
	public MarketDexData dexData;

	/**
	 * Copied from dexData once in initialize; both loaders switch on it to choose the data source.
	 */
	public MarketDexData.Exchange exchange;

	/**
	 * True unless the localization language code starts with "zh". It is passed to the price,
	 * liquidity and volume text getters.
	 */
	public boolean isEnglishLocale;
	public AccountLoginFlow activityResultHandler;

	/**
	 * One-based page currently shown; updatePagination keeps it between 1 and pageCount.
	 */
	public int pageIndex = 1;
	/**
	 * Number of ten-row pages in filteredSwaps, recomputed by showSwapPage.
	 */
	public int pageCount = 1;

	public SwapListAdapter txAdapter;

	/**
	 * Last swap list returned by a loader, kept so that a new type filter can be applied without
	 * another request.
	 */
	public ArrayList<DeFiTokenSwap> allSwaps;
	/**
	 * Either the same list as allSwaps when no filter is set, or a new list holding only swaps of
	 * the chosen type.
	 */
	public ArrayList<DeFiTokenSwap> filteredSwaps;

	/**
	 * Choices for how many swaps the query asks for. The value is passed as the size argument of
	 * swapsQuery; the Justswap request takes no count.
	 */
	public enum TradeQueryCount {
		Sixty(60), OneHundredAndFifty(150), ThreeHundred(300);

		public int value;

		TradeQueryCount(int value) {
			this.value = value;
		}
	}

	/**
	 * Null means every swap type is shown.
	 */
	public DeFiTokenSwap.SwapType swapTypeFilter = null;
	public TradeQueryCount tradeQueryCount = TradeQueryCount.Sixty;

	@AfterViews
    public void initialize() {

		// Everything below reads dexData, so the screen closes before touching it.
		if (dexData == null) {
			finish();
			return;
		}

		exchange = dexData.getExchange();
		// The Justswap transaction request takes only the pair address, so the count selector is
		// hidden for it.
		if (exchange != null && exchange == MarketDexData.Exchange.Justswap) {
			tradeCountFilterAnchor.setVisibility(View.GONE);
		}

		setupToolbar();

		this.isEnglishLocale = !getString(R.string.localization_language_code).startsWith("zh");
		activityResultHandler = new AccountLoginFlow(this);

		setupSwipeRefresh();

		updateHeader();

		// Transactions start first; the chart request is posted one second later on the main
		// looper and then runs on its own background thread.
		loadTransactions();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadChartData();
			}
		}, 1000);
    }

    public final void setupToolbar() {

    	// The title is cleared because the header views show the name, and the up button is
    	// enabled with no toolbar shadow.
    	if (toolbar != null) {
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setElevation(0.0F);
		}
	}

	@Click
	public void onPrevPageClick() {
		// Already on the first page; nothing to go back to.
		if (pageIndex <= 1) {
			return;
		}

		pageIndex--;
		updatePagination();
	}

	@Click
	public void onNextPageClick() {
		// Already on the last page.
		if (pageIndex >= pageCount) {
			return;
		}

		pageIndex++;
		updatePagination();
	}

	@Click
	public void onSwapTypeClick() {
		showSwapTypePopup(swapTypeFilterAnchor);
	}

	@Click
	public void onTradeCountClick() {
		showTradeCountPopup(tradeCountFilterAnchor);
	}

	/**
	 * Syncs the page label and arrow states with pageIndex, then shows that page's slice. Example:
	 * with 25 filtered swaps on page 3, the slice is subList(20, 25), giving five rows.
	 */
	public final void updatePagination() {

		pageNumberText.setText(String.valueOf(pageIndex));

		// Next is enabled on every page except the last, and disabled whenever there is only one
		// page.
		if (pageCount > 1) {
			nextPageButton.setEnabled(pageIndex != pageCount);
		} else {
			nextPageButton.setEnabled(false);
		}

		// Previous is enabled once past page 1 and disabled again on page 1.
		if (pageIndex > 1 && !prevPageButton.isEnabled()) {
			prevPageButton.setEnabled(true);
		} else if (pageIndex == 1 || (pageIndex == 1 && pageIndex == pageCount)) {
			prevPageButton.setEnabled(false);
		}

		if (filteredSwaps != null && filteredSwaps.size() != 0) {
			showSwaps(filteredSwaps.subList((pageIndex - 1) * 10
					, Math.min(filteredSwaps.size(), pageIndex * 10)));
		}
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	public void startRefreshAnimation() {

	}

	/**
	 * REUSE runs the body at once when already on the UI thread, and otherwise posts it there.
	 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	public void stopRefreshing() {
		swipeRefresh.setRefreshing(false);
	}

	/**
	 * Shared by failed requests, empty results and a filter that matches nothing. It hides the
	 * list and pager and shows the error text inside the empty container.
	 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	public void showTxError() {
		swapList.setVisibility(View.GONE);
		txListContainer.setVisibility(View.GONE);
		txProgress.setVisibility(View.GONE);
		txErrorText.setVisibility(View.VISIBLE);
		txEmptyContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the spinner and shows the retry layout; onChartRetryClick reverses both before
	 * reloading.
	 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	public void showChartError() {
		chartProgress.setVisibility(View.GONE);
		chartErrorLayout.setVisibility(View.VISIBLE);
		chartErrorContainer.setVisibility(View.VISIBLE);
	}

    /**
     * Resets to page 1 whenever the data or filter changes. The page count is the ceiling of
     * itemCount / 10: for 25 swaps, 25 / 10 = 2 and 25 % 10 = 5 > 0, so pageCount = 3.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showSwapPage() {

		txProgress.setVisibility(View.GONE);
		txEmptyContainer.setVisibility(View.GONE);

    	pageIndex = 1;

    	int itemCount = filteredSwaps.size();
    	// Callers reach this only with a non-empty filteredSwaps, so pageCount is at least 1.
    	pageCount = (itemCount / 10) + ((itemCount % 10 > 0) ? 1 : 0);

    	prevPageButton.setEnabled(false);
    	pageNumberText.setText(String.valueOf(pageIndex));
    	pageCountText.setText(" / " + pageCount);

		nextPageButton.setEnabled(pageCount > 1);

    	txListContainer.setVisibility(View.VISIBLE);
    	showSwaps(filteredSwaps.subList(0, Math.min(itemCount, 10)));
		swapList.setVisibility(View.VISIBLE);
	}

    /**
     * A null or empty point list counts as a chart failure. Otherwise the error container is
     * hidden and the points are handed to the chart with a 60 dp value.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showChart(ArrayList<ChartPoint> points) {
		if (points == null || points.size() == 0) {
			showChartError();
			return;
		}

		chartErrorContainer.setVisibility(View.GONE);

		priceChartView.setData(points, BrowserUtils.dpToPx(60.0F));
	}

	/**
	 * Row 0 is "view all", and row i maps to SwapType.values()[i - 1], so the listener relies on
	 * the rows following enum order. Height is 41 dp per row plus 20 dp; with three swap types
	 * that is four rows, or 184 dp.
	 */
	public final void showSwapTypePopup(View anchorView) {

		ArrayList<String> items = new ArrayList<>();
		items.add(getString(R.string.defi_markets_detail_transactions_view_all));

		DeFiTokenSwap.SwapType[] swapTypeValues = DeFiTokenSwap.SwapType.values();

		for (DeFiTokenSwap.SwapType type : swapTypeValues) {
			items.add(getString(type.getType()));
		}

		final ListPopup popup = new ListPopup(anchorView.getContext());
		popup.setAnchorView(anchorView);
		popup.setModal(true);
		popup.setFocusable(true);
		popup.setInputMethodMode(16);
		popup.setHorizontalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_middle_tiny));
		popup.setVerticalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_middle_tiny));
		popup.setWidth(swapTypeFilterAnchor.getMeasuredWidth() + BrowserUtils.dpToPx(12.0F));
		popup.setHeight(BrowserUtils.dpToPx(41.0F) * items.size() + BrowserUtils.dpToPx(20.0F));

		// The popup theme is applied to the activity so the background drawable is resolved
		// against it on Lollipop and later.
		setTheme(R.style.ListPopupWindowTheme);
		Drawable bkDrawable;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setTheme(R.style.ListPopupWindowTheme);
			bkDrawable = getResources().getDrawable(R.drawable.bg_popup_white, getTheme());
		} else {
			bkDrawable = getResources().getDrawable(R.drawable.bg_popup_white);
		}

		popup.setBackgroundDrawable(bkDrawable);

		popup.setAdapter(new PopupListAdapter<>(this, items));
		popup.setListSelector(getResources().getDrawable(R.drawable.background_touchable));
		popup.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				popup.dismiss();
				// Position 0 clears the filter, and every other position is shifted by one to
				// index the enum.
				setSwapTypeFilter(position == 0 ? null : DeFiTokenSwap.SwapType.values()[position - 1]);
			}
		});
		// Selection, for example by keyboard, is handled the same way as a click.
		popup.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
				popup.dismiss();
				setSwapTypeFilter(position == 0 ? null : DeFiTokenSwap.SwapType.values()[position - 1]);
			}

			@Override
			public void onNothingSelected(android.widget.AdapterView<?> parent) {
				popup.dismiss();
			}
		});
		// The list view is adjusted after show, because ListPopupWindow creates it only when the
		// popup is shown.
		popup.show();
		popup.getListView().setDivider(null);
		popup.getListView().setVerticalScrollBarEnabled(false);
	}

	/**
	 * Lists the TradeQueryCount constants directly, so a clicked position indexes values with no
	 * offset. Three entries give 3 × 41 + 20 = 143 dp of height.
	 */
	public final void showTradeCountPopup(View anchorView) {

		final TradeQueryCount[] values = TradeQueryCount.values();
		final ListPopup popup = new ListPopup(anchorView.getContext());
		popup.setAnchorView(anchorView);
		popup.setModal(true);
		popup.setFocusable(true);
		popup.setInputMethodMode(16);
		popup.setHorizontalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_middle_tiny));
		popup.setVerticalOffset(-getResources().getDimensionPixelSize(R.dimen.spacing_middle_tiny));
		popup.setWidth(tradeCountFilterAnchor.getMeasuredWidth() + BrowserUtils.dpToPx(12.0F));
		popup.setHeight(BrowserUtils.dpToPx(41.0F) * values.length + BrowserUtils.dpToPx(20.0F));

		Drawable bkDrawable;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setTheme(R.style.ListPopupWindowTheme);
			bkDrawable = getResources().getDrawable(R.drawable.bg_popup_white, getTheme());
		} else {
			bkDrawable = getResources().getDrawable(R.drawable.bg_popup_white);
		}

		popup.setBackgroundDrawable(bkDrawable);

		popup.setAdapter(new PopupListAdapter<>(this, values));
		popup.setListSelector(getResources().getDrawable(R.drawable.background_touchable));
		popup.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				popup.dismiss();
				// setTradeQueryCount ignores a pick equal to the current count, so re-selecting it
				// makes no request.
				setTradeQueryCount(values[position]);
			}
		});
		popup.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
				popup.dismiss();
				setTradeQueryCount(values[position]);
			}

			@Override
			public void onNothingSelected(android.widget.AdapterView<?> parent) {
				popup.dismiss();
			}
		});
		popup.show();
		popup.getListView().setDivider(null);
		popup.getListView().setVerticalScrollBarEnabled(false);
	}

	/**
	 * Runs on a background thread. Pancakeswap uses pair day data keyed by the pair address. Mdex
	 * and the default branch use token day data keyed by the contract address. Justswap uses a
	 * volume endpoint keyed by the pair address. A null response or a RetrofitError both end in
	 * showChartError; the error also shows a toast.
	 */
	@Background
	public void loadChartData() {

		try {
			switch (exchange) {
				case Pancakeswap:
					DeFiPancakePairDayDatas pancakePairDayDatas = PancakeswapApiClient.getService(DeFiMarketsApi.class)
							.getPancakeDayDatas(new ThegraphQuery(ThegraphQuery.pairDayDatasQuery(dexData.getPairAddress())));

					if (pancakePairDayDatas != null) {
						showChart(pancakePairDayDatas.getChartData());
					} else showChartError();

					break;
				case Mdex:
					DeFiTokenDayDatas mdexDatas = MdexApiClient.getService(DeFiMarketsApi.class)
							.getMdexTokenDayDatas(new ThegraphQuery(ThegraphQuery.tokenDayDatasQuery(dexData.getContractAddress())));

					if (mdexDatas != null) {
						// The Mdex and default token data take the exchange to build their points,
						// unlike the pair and volume responses.
						showChart(mdexDatas.getChartData(exchange));
					} else showChartError();

					break;
				case Justswap:
					DeFiJustswapVolumeDatas volumeDatas = JustswapApiClient.getService(DeFiMarketsApi.class)
							.getJustswapVolume(dexData.getPairAddress());

					if (volumeDatas != null) {
						showChart(volumeDatas.getChartData());
					} else showChartError();

					break;
				default:
					DeFiTokenDayDatas tokenDayDatas = ApiClientFactory.createService(DeFiMarketsApi.class)
							.getTokenDayDatas(new ThegraphQuery(ThegraphQuery.tokenDayDatasQuery(dexData.getContractAddress())));

					if (tokenDayDatas != null) {
						showChart(tokenDayDatas.getChartData(exchange));
					} else showChartError();

					break;
			}
		} catch (RetrofitError e) {
			e.printStackTrace();
			ToastUtils.show(this, e.getMessage());
			showChartError();
		}
	}

	/**
	 * Fetches fresh detail by id. It swaps in the new data and redraws the header only when the
	 * response and its data are non-null. The refresh spinner is stopped on success and on
	 * RetrofitError alike.
	 */
	@Background
	public void refreshDetail() {
		try {
			MarketDexDetail detail = ApiClient2.getService(MarketApi.class)
					.getDexDetail(dexData.getId());

			if (detail != null && detail.getData() != null) {
				dexData = detail.getData();
				updateHeader();
			}

			stopRefreshing();
		} catch (RetrofitError e) {
			e.printStackTrace();
			ToastUtils.show(this, ApiErrorParser.getErrorMessage(e));
			stopRefreshing();
		}
	}

	/**
	 * Fetches swaps on a background thread with the current tradeQueryCount, except on Justswap,
	 * whose request takes no count. Any non-null response goes through filterSwaps; a null
	 * response or RetrofitError shows the transaction error.
	 */
	@Background
	public void loadTransactions() {

		try {
			switch (exchange) {
				case Pancakeswap:
					DeFiTokenPairDatas pancakePairDatas = PancakeswapApiClient.getService(DeFiMarketsApi.class)
							.getPancakePairs(new ThegraphQuery(ThegraphQuery.swapsQuery(dexData.getPairAddress(), tradeQueryCount.value)));

					if (pancakePairDatas != null) {
						filterSwaps(pancakePairDatas.getSwaps());
					} else showTxError();

					break;
				case Mdex:
					DeFiTokenPairDatas mdexPairDatas = MdexApiClient.getService(DeFiMarketsApi.class)
							.getMdexPairs(new ThegraphQuery(ThegraphQuery.swapsQuery(dexData.getPairAddress(), tradeQueryCount.value)));

					if (mdexPairDatas != null) {
						filterSwaps(mdexPairDatas.getSwaps());
					} else showTxError();

					break;
				case Justswap:
					DeFiJustswapTxDatas justswapTxDatas = JustswapApiClient.getService(DeFiMarketsApi.class)
							.getJustswapTxs(dexData.getPairAddress());

					if (justswapTxDatas != null) {
						filterSwaps(justswapTxDatas.getSwaps());
					} else showTxError();

					break;
				default:
					DeFiTokenPairDatas tokenPairDatas = ApiClientFactory.createService(DeFiMarketsApi.class)
							.getTokenPairs(new ThegraphQuery(ThegraphQuery.swapsQuery(dexData.getPairAddress(), tradeQueryCount.value)));

					if (tokenPairDatas != null) {
						filterSwaps(tokenPairDatas.getSwaps());
					} else showTxError();

					break;
			}
		} catch (RetrofitError e) {
			e.printStackTrace();
			ToastUtils.show(this, e.getMessage());
			showTxError();
		}
	}

	/**
	 * A null or empty list shows the error and leaves allSwaps unchanged. This is also the path
	 * when setSwapTypeFilter runs before any swaps have loaded. Example: 60 swaps with 12 of the
	 * chosen type leave 12 in filteredSwaps, which showSwapPage turns into 2 pages.
	 */
	@Background
	public void filterSwaps(ArrayList<DeFiTokenSwap> swaps) {

		if (swaps == null || swaps.size() == 0) {
			showTxError();
			return;
		}

		// Stored before filtering so a later filter change can re-run this on the same data.
		allSwaps = swaps;

		if (swapTypeFilter == null) {
			filteredSwaps = swaps;
		} else {
			ArrayList<DeFiTokenSwap> filtered = new ArrayList<>();

			for (DeFiTokenSwap swap : swaps) {
				if (swap.getSwapType() == swapTypeFilter) {
					filtered.add(swap);
				}
			}

			filteredSwaps = filtered;
		}

		// A filter that matches nothing shows the error view, not an empty page.
		if (filteredSwaps.size() == 0) {
			showTxError();
			return;
		}

		showSwapPage();
	}

	/**
	 * Sizes the ListView to fit the page so it needs no inner scrolling: 75 dp per row, capped at
	 * 750 dp for a full page of ten. For example, 4 rows give 300 dp. The adapter is created on
	 * first use and updated in place afterwards.
	 */
	public final void showSwaps(List<DeFiTokenSwap> swaps) {

		int count = swaps.size();

		float height = count < 10 ? (count * 75.0F) : 750.0F;
		ViewGroup.LayoutParams params = swapList.getLayoutParams();
		params.height = BrowserUtils.dpToPx(height);
		swapList.setLayoutParams(params);

		if (txAdapter == null) {
			txAdapter = new SwapListAdapter(swaps);
			swapList.setAdapter(txAdapter);
		} else {
			txAdapter.update(swaps);
		}
	}

	/**
	 * Redraws every header field from dexData and runs again after each successful refresh. Change
	 * fields are coloured by their text: "--" is gray, a leading "-" uses the down colour, and
	 * anything else uses the up colour.
	 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateHeader() {

		String address = dexData.getIdentifier();
		// The favorite check runs String.contains on the whole comma-joined preference string, and
		// is skipped when the identifier is empty.
		boolean isFavorite = !Utils.isEmpty(address) && preferences.getFavorites().getOr("").contains(address);

		if (isFavorite) {
			favoriteContainer.setVisibility(View.GONE);
		} else {
			favoriteContainer.setVisibility(View.VISIBLE);
		}

		// Both logo views load the same URL with the same resource placeholder. Without a URL they
		// both show the resource drawable.
		if (!Utils.isEmpty(dexData.getLogoUrl())) {
			int placeholderResource = dexData.getLogoRes();
			ImageLoader.load(
					this,
					dexData.getLogoUrl(),
					getResources().getDrawable(placeholderResource),
					primaryLogo);
			ImageLoader.load(
					this,
					dexData.getLogoUrl(),
					getResources().getDrawable(placeholderResource),
					secondaryLogo);
		} else {
			primaryLogo.setImageDrawable(getResources().getDrawable(dexData.getLogoRes()));
			secondaryLogo.setImageDrawable(primaryLogo.getDrawable());
		}

		// The sub logo is cropped to a circle when loaded from a URL, and is otherwise shown from
		// its resource.
		if (!Utils.isEmpty(dexData.getSubLogoUrl())) {
			ImageLoader.load(
					this,
					dexData.getSubLogoUrl(),
					getResources().getDrawable(dexData.getSubLogoRes()),
					new CircleCropTransformation(),
					backgroundLogo);
		} else {
			backgroundLogo.setImageDrawable(getResources().getDrawable(dexData.getSubLogoRes()));
		}

		nameText.setText(dexData.getSymbol());
		symbolText.setText(AddressFormatter.format(dexData.getContractAddress()));
		pairText.setText(dexData.getPairName());
		subtitleText.setText(dexData.getName());
		priceText.setText(dexData.getPriceText(isEnglishLocale));

		String changeValue = dexData.getChangeText();
		changeText.setText(changeValue);
		if (changeValue.equals("--")) {
			changeText.setTextColor(getResources().getColor(R.color.gray));
		} else if (changeValue.startsWith("-")) {
			changeText.setTextColor(getResources().getColor(R.color.defi_token_down_color));
		} else {
			changeText.setTextColor(getResources().getColor(R.color.defi_token_up_color));
		}

		liquidityText.setText(dexData.getLiquidityText(isEnglishLocale));
		tradeVolumeText.setText(dexData.getTradeVolumeText(isEnglishLocale));
		currentPriceText.setText(getString(R.string.defi_markets_detail_current_price, dexData.getCurrentPrice(), dexData.getSymbol()));
		marketCapText.setText(dexData.getMarketCapText());
		highPriceText.setText(dexData.getHighPriceText());

		String changePercentValue = dexData.getChangePercentText();
		changePercentText.setText(changePercentValue);
		if (changePercentValue.equals("--")) {
			changePercentText.setTextColor(getResources().getColor(R.color.gray));
		} else if (changePercentValue.startsWith("-")) {
			changePercentText.setTextColor(getResources().getColor(R.color.defi_token_down_color));
		} else {
			changePercentText.setTextColor(getResources().getColor(R.color.defi_token_up_color));
		}

		totalVolumeText.setText(dexData.getTotalVolumeText());
		holdersCountText.setText(String.valueOf(dexData.getHoldersCount()));
		// The count label always reflects the current query size, even when the selector is hidden
		// for Justswap.
		tradeCountText.setText(getString(R.string.defi_markets_detail_transactions_count, tradeQueryCount.value));

		// Opening the dapp needs both a URL and a chain, so the button stays disabled when either
		// is empty.
		addressButton.setEnabled(!Utils.isEmpty(dexData.getDappUrl())
				&& !Utils.isEmpty(dexData.getDappChain()));
    }

	public final void setupSwipeRefresh() {

		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
		// Schedules startRefreshAnimation 400 ms after setup.
		swipeRefresh.postDelayed(new Runnable() {

			@Override
			public void run() {
				startRefreshAnimation();
			}
		}, 400);
	}

	/**
	 * Choosing the current filter again does nothing beyond resetting the "view all" label when
	 * the filter is null. A new filter updates the label and re-filters the cached allSwaps
	 * without a network request.
	 */
	public final void setSwapTypeFilter(DeFiTokenSwap.SwapType swapType) {

		if (swapType == swapTypeFilter) {
			if (swapType == null) {
				swapTypeText.setText(R.string.defi_markets_detail_transactions_view_all);
				swapTypeText.setTextColor(getResources().getColor(R.color.black));
			}

			return;
		}

		swapTypeFilter = swapType;
		if (swapTypeFilter == null) {
			swapTypeText.setText(R.string.defi_markets_detail_transactions_view_all);
		} else {
			swapTypeText.setText(swapType.getType());
		}
		swapTypeText.setTextColor(getResources().getColor(R.color.black));

		filterSwaps(allSwaps);
	}

	/**
	 * The count is part of the query, so a new value needs a full reload, unlike the type filter.
	 */
	public final void setTradeQueryCount(TradeQueryCount tradeQueryCount) {

    	if (tradeQueryCount == this.tradeQueryCount) {
    		return;
		}

		this.tradeQueryCount = tradeQueryCount;

		tradeCountText.setText(getString(R.string.defi_markets_detail_transactions_count, tradeQueryCount.value));

		reloadTransactions();
	}

	@Click
	public void onCopyAddressClick() {

		// The contract address is copied only when non-empty; a non-cancelable dialog then
		// confirms the copy.
		String address = dexData.getContractAddress();
		if (Utils.isEmpty(address)) {
			return;
		}

		ClipboardHelper.copy(address);

		ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
		builder.setMessage(R.string.defi_markets_detail_contract_address_copy);

		ConfirmDialog confirmDialog = builder.build();
		confirmDialog.setCancelable(false);
		confirmDialog.show(getSupportFragmentManager());
	}

	/**
	 * Refreshes only the header detail; the chart and swap list keep their data.
	 */
	@Override
	public void onRefresh() {
		refreshDetail();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The login flow gets the first chance at each result, and results it consumes never reach
		// the superclass.
		if (activityResultHandler != null && activityResultHandler.onActivityResult(requestCode, resultCode, data)) {
			return;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs the launch intent through onNewIntent before the status bar colour is set.
		onNewIntent(getIntent());

		StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The connector is released and cleared so that a later runWithLogin call would build a
		// new one.
		if (loginHelper != null) {
			loginHelper.release();
			loginHelper = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Permission results are forwarded so the connector can continue its own flow.
		if (loginHelper != null) {
			loginHelper.onPermissionResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Builds a Dapp from the market's name, dapp URL and chain, and opens it through DappLauncher
	 * with activityResultHandler. This happens only after runWithLogin lets the action run.
	 */
	@Click
	public void openDapp() {

		runWithLogin(new Runnable() {
			@Override
			public void run() {
				DappLauncher.getInstance().open(
						DeFiMarketsDetailActivity.this,
						new Dapp(dexData.getName(),
								dexData.getDappUrl(),
								null,
								null,
								"0",
								dexData.getDappChain(),
								null),
						true,
						activityResultHandler);
			}
		});
	}

	/**
	 * Runs the action at once when the wallet is not a custom account, or when
	 * HardwareWalletChecker reports a connection. Otherwise it shows the connector dialog and runs
	 * the action only when onReconnected fires. The connector is created lazily and then reused.
	 */
	public final void runWithLogin(final Runnable action) {
		if (!WalletManager.getInstance().isCustomAccount()) {
			action.run();
			return;
		}

		if (HardwareWalletChecker.isConnected()) {
			action.run();
			return;
		}

		if (loginHelper == null) {
			loginHelper = new BitHdConnector(this);
		}
		loginHelper.showAlertDialog();
		loginHelper.setListener(new BitHdConnector.ReconnectListener() {
			@Override
			public void onReconnected() {
				action.run();
			}
		});
	}

	/**
	 * Created on first need by runWithLogin, and released and nulled in onDestroy.
	 */
	public BitHdConnector loginHelper;

	@Click
	public void onChartRetryClick() {
		// Puts back the spinner and hides the retry layout before the background load starts.
		chartProgress.setVisibility(View.VISIBLE);
		chartErrorLayout.setVisibility(View.GONE);
		loadChartData();
	}

	/**
	 * A visible transaction spinner serves as the in-flight flag: a reload is ignored until
	 * showSwapPage or showTxError hides it. The list and error text are hidden, and the empty
	 * container is shown so it can hold the spinner while loading.
	 */
	@Click
	public void reloadTransactions() {

		if (txProgress.getVisibility() == View.VISIBLE) {
			return;
		}

		swapList.setVisibility(View.GONE);
		txListContainer.setVisibility(View.GONE);
		txProgress.setVisibility(View.VISIBLE);

		txErrorText.setVisibility(View.GONE);
		txListContainer.setVisibility(View.GONE);
		txEmptyContainer.setVisibility(View.VISIBLE);

		loadTransactions();
	}

	/**
	 * Adds this market's identifier to the favorites preference, then hides the banner. Because
	 * updateHeader hides the banner for any identifier found in that string, it stays hidden after
	 * refreshes.
	 */
	@Click
	public void onDismissFavoriteClick() {
		String address = dexData.getIdentifier();
		if (Utils.isEmpty(address)) {
			return;
		}

		// The stored value is a comma-separated list of keys.
		String favorites = preferences.getFavorites().getOr("");

		// The separator is added only when entries already exist: an empty value becomes "A", and
		// adding B then gives "A,B".
		if (!favorites.equals("")) {
			favorites += ("," + address);
		} else {
			favorites = address;
		}

		preferences.edit().favorites().put(favorites).apply();

		favoriteContainer.setVisibility(View.GONE);
	}
}
