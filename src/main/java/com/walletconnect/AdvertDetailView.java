/*
 * Shows one ad as a card with its owner, balance, price text and remark, plus one PriceItemView
 * row per price. The action button is labelled by whether the ad sells or buys, and it is hidden
 * when the ad belongs to the current user. Clicks, openChat and refreshPriceViews all read the ad
 * stored by bind, so bind must run first. Tapping chat runs openChat on a background thread: it
 * shows a loading dialog and asks the chat API to create a chat for the ad. It opens the chat
 * screen on the UI thread when a chat comes back and dismisses the dialog in every case.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.chat.ChatActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;
import com.melrofen.model.Currency;
import com.melrofen.model.User;
import com.melrofen.model.chat.Chat;
import com.melrofen.util.UserUtil;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_advert_detail)
public class AdvertDetailView extends FrameLayout {
    @ViewById
    public AvatarView userView;
    @ViewById
    public TextView nameView;
    @ViewById
    public TextView creditView;
    @ViewById
    public TextView balanceView;
    @ViewById
    public TextView priceView;
    @ViewById
    public LinearLayout priceContainer;
    @ViewById
    public LinearLayout remarkContainer;
    @ViewById
    public Button actionButton;
    @ViewById
    public TextView remarkView;
    @ViewById
    public IconTextView coinIconView;
    @ViewById
    public Button secondaryButton;

    public Ad ad;
    public AdSelectListener listener;
    public LoadingDialog loadingDialog;
    /**
     * Defaults to BTC until bind replaces it with the caller's coin.
     */
    public Coin coin = Coin.BTC;

    public void setListener(AdSelectListener listener) {

        this.listener = listener;
    }

    public AdvertDetailView(Context context) {
        super(context);
    }

    public interface AdSelectListener {
        void onAdSelected(Ad ad);
    }


    /**
     * Runs off the UI thread so the network call does not block it; showProgress, startChat and
     * dismissProgress are UI-thread methods, so each one posts its work back to the main thread.
     */
    @Background
    public void openChat() {
        showProgress();
        try {
            // The chat is keyed by the ad id as a string; with no ad bound this throws before any
            // request is made.
            Chat hasChat = ApiClient2.getService(ChatApi.class).createChat(String.valueOf(ad.getAdId()));
            if (hasChat != null) {
                startChat(hasChat);
            }


        } catch (RetrofitError e) {
            // A RetrofitError is only logged, so the user sees the dialog close with no chat
            // opened; other exceptions still pass through finally, which dismisses the dialog.
            e.printStackTrace();
        } finally {
            dismissProgress();
        }
    }


    @UiThread
    public void startChat(Chat chat) {
        ChatActivity_.intentBuilder(getContext()).chat(chat).start();

    }

    public AdvertDetailView bind(List<AdPrice> list, Ad ad, Coin coin) {

        this.ad = ad;
        this.coin = coin;

        coinIconView.setText(coin.getIconfont());

        userView.setUser(ad.getUser());
        nameView.setText(ad.getUser().getName());
        creditView.setText(ad.getUser().getCreditText());
        balanceView.setText(ad.getCoin().getBalanceFormat(ad.getBalance()));
        priceView.setText(ad.getPriceText());
        remarkView.setText(ad.getRemark());

        // The label is the viewer's side of the trade: a Sell ad offers "buy". Any other type
        // keeps the button's previous text.
        if (ad.getType() == Ad.Type.Sell) {
            actionButton.setText(R.string.ads_buy);

        } else if (ad.getType() == Ad.Type.Buy) {
            actionButton.setText(R.string.ads_sell);

        }


        boolean isLast = false;
        // The row count comes from ad.getPrices(), but each row's data comes from list, so list
        // must hold at least that many entries or get(i) throws.
        int priceSize = ad.getPrices().size();
        // Clear old rows so that rebinding a recycled card does not stack a second set of prices.
        priceContainer.removeAllViews();
        for (int i = 0; i < priceSize; i++) {
            PriceItemView priceView = AdPriceViews_.PriceItemView_.build(getContext());
            // The tag is the row index, which refreshPriceViews uses later to find this row again.
            priceView.setTag(i);
            priceContainer.addView(priceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // With 3 prices only i = 2 gives true, so only the last row hides its divider.
            isLast = (i + 1 == priceSize);
            priceView.bind(list.get(i), isLast);
        }

        if (Utils.isEmpty(ad.getRemark())) {
            remarkContainer.setVisibility(GONE);
        } else {
            remarkContainer.setVisibility(VISIBLE);
        }
        // Hides the action button on the current user's own ads; this needs a current user to be
        // set.
        if (ad.getUserId() == User.getCurrentUser().getUserId()) {
            actionButton.setVisibility(GONE);
        } else {
            actionButton.setVisibility(VISIBLE);
        }

        return this;
    }

    @UiThread
    public void showProgress() {
        // Dismiss any dialog still showing so that repeated calls don't leave an earlier dialog on
        // screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialogBuilder.builder().build();
        // The cast requires the view's context to be an BaseActivity.
        loadingDialog.show(((BaseActivity) getContext()).getSupportFragmentManager());

    }

    @UiThread
    public void dismissProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that a second dismiss call does nothing.
            loadingDialog = null;
        }

    }

    @Click
    public void onAdClick() {
        if (listener != null) {
            listener.onAdSelected(ad);
        }
    }


    public void setHideChatIcon(boolean hide){
    }

    @Click
    public void onChatClick() {
        openChat();
    }

    public void refreshPriceViews() {
        if (ad == null) {
            return;
        }
        // findViewWithTag matches by equals, so the boxed index i finds the row tagged in bind;
        // rows not found are skipped.
        for (int i = 0; i < ad.getPrices().size(); i++) {
            if (priceContainer.findViewWithTag(i) != null) {
                PriceItemView priceItemView = (PriceItemView) priceContainer.findViewWithTag(i);
                priceItemView.refreshPrice();
            }
        }

    }

    @EViewGroup(R.layout.layout_advert_detail_price)
    public static class PriceItemView extends FrameLayout {

        @ViewById
        public TextView priceTitleView;
        @ViewById
        public IconTextView priceAmountView;
        @ViewById
        public ImageView paymentIconView;
        @ViewById
        public View dividerView;
        public AdPrice price;


        public PriceItemView(Context context) {
            super(context);
        }

        public void bind(AdPrice price, boolean lastItem) {

            this.price = price;

            Currency currency = price.getPaymentMethod().currency();

            // With auto-refresh on and a currency other than OKU, the amount is converted to CNY:
            // a price of 10 at rate 7 shows the CNY symbol and formatAmount(70). Otherwise the
            // payment currency's own symbol and the raw price are shown.
            if (UserUtil.getInstance().isAutoRefreshEnabled() && (currency != Currency.OKU)) {
                double cnyRate = UserUtil.getInstance().getCnyRate(currency);

                priceAmountView.setText(Currency.CNY.faSymbol() + " " + UserUtil.formatAmount(price.getPrice() * cnyRate));

            } else if (currency != null) {
                priceAmountView.setText(currency.faSymbol() + " " + UserUtil.formatAmount(price.getPrice()));
            } else {
                priceAmountView.setText("--");
            }

            paymentIconView.setImageDrawable(getResources().getDrawable(price.getPaymentMethod().getPaymentWayIconRes()));
            priceTitleView.setText(price.getPaymentMethod().displayName());

            // INVISIBLE rather than GONE keeps the divider's space, so all rows keep the same
            // height.
            dividerView.setVisibility(lastItem ? View.INVISIBLE : View.VISIBLE);
        }


        public void refreshPrice() {
            // Does nothing until bind has stored a price.
            if (price == null) {
                return;
            }

            Currency currency = price.getPaymentMethod().currency();
            // Checks for a null currency before the auto-refresh test, so a currency-less payment
            // way goes straight to the placeholder.
            if (currency != null) {

                if (UserUtil.getInstance().isAutoRefreshEnabled() && (currency != Currency.OKU)) {
                    double rate = UserUtil.getInstance().getCnyRate(currency);
                    priceAmountView.setText(Currency.CNY.faSymbol() + " " + UserUtil.formatAmount(this.price.getPrice() * rate));
                } else {
                    priceAmountView.setText(currency.faSymbol() + " " + UserUtil.formatAmount(this.price.getPrice()));
                }

            } else {
                // Shown when the payment way has no currency.
                priceAmountView.setText("--");
            }
        }
    }
}
