package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddressBookChooseCoinActivity_;
import com.melrofen.activity.addressbook.AddressBookDetailActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.AddressBookService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.addressbook.AddressBook;
import com.melrofen.ui.base.addressbook.AddressBookLetterSideBar;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The user's address book, grouped by the first letter of each entry's name, optionally for one
 * coin only. When isSelectable a tap hands the entry back (SELECTED_ADDRESS_BOOK_KEY); otherwise
 * it opens the entry to edit. New entries are added from here.
 */
@EActivity(R.layout.activity_address_book)
public class AddressBookActivity extends BaseDialogActivity {
    public static final String SELECTED_ADDRESS_BOOK_KEY = "SELECTED_ADDRESS_BOOK_KEY";
    public static final int REQUEST_DETAIL = 7301;
    public static final int REQUEST_WALLET_ADDRESS = 7302;
    public static final int REQUEST_COIN = 7303;

    @Extra
    public boolean isSelectable;
    @Extra
    public String coinCode;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.rv)
    public RecyclerView recyclerView;
    @ViewById(R.id.iv_add)
    public ImageView addView;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_choose_wallet_address)
    public TextView chooseWalletAddressView;
    @ViewById(R.id.tv_dialog)
    public TextView letterDialogView;
    @ViewById(R.id.sidebar)
    public AddressBookLetterSideBar sideBar;

    @Pref
    public AppPreferences_ prefs;

    public final List<AddressBook> addressBooks = new ArrayList<>();
    public final AddressBookAdapter adapter = new AddressBookAdapter();
    public Long lastId;
    public boolean hasMore;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        updateTitle();
        chooseWalletAddressView.setVisibility(isSelectable && !Utils.isEmpty(coinCode) ? View.VISIBLE : View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (hasMore && dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    hasMore = false;
                    loadMore();
                }
            }
        });
        refresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAddressBooks(true);
            }
        });
        sideBar.setOnLetterChangedListener(new AddressBookLetterSideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                letterDialogView.setVisibility(letter == null ? View.GONE : View.VISIBLE);
                if (letter != null) {
                    letterDialogView.setText(letter);
                    int position = adapter.positionOf(letter);
                    if (position >= 0) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });
        letterDialogView.setVisibility(View.GONE);
        refresher.setRefreshing(true);
        loadAddressBooks(true);
    }

    /**
     * The title names the coin shown, or the address book as a whole.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateTitle() {
        titleView.setText(Utils.isEmpty(coinCode) ? getString(R.string.address_book_title)
                : getString(R.string.address_book_title) + " (" + CoinHelper.getSimpleCode(coinCode) + ")");
    }

    @Background
    public void loadAddressBooks(boolean reset) {
        try {
            List<AddressBook> list = ApiClient2.getService(AddressBookService.class).listAddressBooks(coinCode, reset ? null : lastId);
            showAddressBooks(reset, list == null ? new ArrayList<AddressBook>() : new ArrayList<>(list));
        } catch (RetrofitError e) {
            e.printStackTrace();
            onLoadFailed();
        }
    }

    /**
     * The entries after the last one shown.
     */
    @Background
    public void loadMore() {
        loadAddressBooks(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAddressBooks(boolean reset, ArrayList<AddressBook> addresses) {
        stopRefreshing();
        if (reset) {
            addressBooks.clear();
        }
        addressBooks.addAll(addresses);
        hasMore = !addresses.isEmpty();
        if (!addresses.isEmpty()) {
            lastId = addresses.get(addresses.size() - 1).getId();
        }
        if (addressBooks.isEmpty()) {
            showEmpty();
        }
        adapter.setRows(addressBooks);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showEmpty() {
        ToastUtils.show(this, R.string.address_book_empty);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onLoadFailed() {
        stopRefreshing();
        ToastUtils.show(this, R.string.network_server_error);
    }

    /**
     * The coins whose entries can be shown alone.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void loadCoins() {
        ArrayList<Coin> coins = new ArrayList<>();
        for (AddressBook book : new ArrayList<>(addressBooks)) {
            Coin coin = Utils.isEmpty(book.getCoinCode()) ? null : Coin.fromValue(book.getCoinCode());
            if (coin != null && !coins.contains(coin)) {
                coins.add(coin);
            }
        }
        showCoinChooser(coins);
    }

    /**
     * Picks the coin to show, or every coin ("all" comes back as no coin).
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showCoinChooser(ArrayList<Coin> coins) {
        AddressBookChooseCoinActivity_.intentBuilder(this).withCoins(coins)
                .withCurCoin(Utils.isEmpty(coinCode) ? null : Coin.fromValue(coinCode))
                .withAddressBookList(true).startForResult(REQUEST_COIN);
    }

    @Click(R.id.tv_title)
    public void onTitleClicked() {
        // A picker started for one coin stays on it.
        if (!isSelectable) {
            loadCoins();
        }
    }

    @Click(R.id.iv_add)
    public void onAddClicked() {
        AddressBookDetailActivity_.intentBuilder(this).withAddCoinCode(coinCode).startForResult(REQUEST_DETAIL);
    }

    /**
     * The wallet's own addresses of the coin can be picked as well.
     */
    @Click(R.id.tv_choose_wallet_address)
    public void onChooseWalletAddressClicked() {
        MultAddressManagerActivity_.intentBuilder(this).withCoinCode(coinCode)
                .withAction(MultAddressManagerActivity.Action.Selected).startForResult(REQUEST_WALLET_ADDRESS);
    }

    public void onAddressBookClicked(AddressBook book) {
        if (isSelectable) {
            Intent data = new Intent();
            data.putExtra(SELECTED_ADDRESS_BOOK_KEY, book);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            AddressBookDetailActivity_.intentBuilder(this).withAddressBook(book).startForResult(REQUEST_DETAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_DETAIL) {
            refresher.setRefreshing(true);
            loadAddressBooks(true);
        } else if (requestCode == REQUEST_COIN && data != null) {
            Coin coin = (Coin) data.getSerializableExtra(AddressBookChooseCoinActivity.EXTRA_COIN);
            coinCode = coin == null ? null : coin.getCode();
            updateTitle();
            refresher.setRefreshing(true);
            loadAddressBooks(true);
        } else if (requestCode == REQUEST_WALLET_ADDRESS && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Entries sorted by name; the first of each letter carries the letter ('#' for names that do
     * not start with one).
     */
    public class AddressBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<AddressBook> rows = new ArrayList<>();

        public String letterOf(AddressBook book) {
            String name = book.getName();
            if (Utils.isEmpty(name)) {
                return "#";
            }
            String first = name.substring(0, 1).toUpperCase(Locale.ENGLISH);
            return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
        }

        public void setRows(List<AddressBook> list) {
            rows.clear();
            rows.addAll(list);
            Collections.sort(rows, new Comparator<AddressBook>() {
                @Override
                public int compare(AddressBook a, AddressBook b) {
                    String la = letterOf(a);
                    String lb = letterOf(b);
                    if (!la.equals(lb)) {
                        return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
                    }
                    String na = a.getName() == null ? "" : a.getName();
                    String nb = b.getName() == null ? "" : b.getName();
                    return na.compareToIgnoreCase(nb);
                }
            });
            notifyDataSetChanged();
        }

        public int positionOf(String letter) {
            for (int i = 0; i < rows.size(); i++) {
                if (letterOf(rows.get(i)).equals(letter)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseAddressBookItemView view = AddressBookItemView.build(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AddressBook book = rows.get(position);
            String letter = letterOf(book);
            boolean first = position == 0 || !letterOf(rows.get(position - 1)).equals(letter);
            boolean known = Utils.isEmpty(book.getCoinCode()) || Coin.fromValue(book.getCoinCode()) != null;
            ((BaseAddressBookItemView) holder.itemView).bind(book, first ? letter : null, known,
                    new BaseAddressBookItemView.OnAddressBookClickListener() {
                        @Override
                        public void onAddressBookClick(AddressBook addressBook) {
                            onAddressBookClicked(addressBook);
                        }
                    });
        }
    }
}
