package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.activity.P2PTrade.OTCTradeActivity_;
import com.melrofen.activity.chat.ChatActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;
import com.melrofen.model.Currency;
import com.melrofen.model.User;
import com.melrofen.model.chat.Chat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One advert of the OTC ad list: the advertiser, the volume limits, the price and the payment
 * methods, with buy/sell and chat buttons. The VIP counterpart is VipAdItemView.
 */
@EViewGroup(R.layout.list_item_advert_fragment)
public class BaseAdvertItemView extends FrameLayout {

    /** Told when the user acts on an advert of the list. */
    public interface AdListener {
        void onAdSelected(Ad ad);

        void onClear();
    }

    @ViewById(R.id.tv_adapter)
    public AvatarView adapter;
    @ViewById(R.id.tv_name)
    public TextView name;
    @ViewById(R.id.tv_pledge_icon)
    public TextView pledgeIcon;
    @ViewById(R.id.tv_order_completed_rate)
    public TextView orderCompletedRate;
    @ViewById(R.id.tv_vol_min)
    public TextView volMin;
    @ViewById(R.id.tv_vol_max)
    public TextView volMax;
    @ViewById(R.id.tv_price)
    public IconTextView price;
    @ViewById(R.id.itv_coin_iconfont)
    public IconTextView coinIcon;
    @ViewById(R.id.btn_buy)
    public Button buyButton;
    @ViewById(R.id.btn_chat)
    public Button chatButton;
    @ViewById(R.id.ll_bg_icon)
    public LinearLayout iconBackground;

    public Ad ad;
    public Coin coin;
    public AdListener listener;
    public Currency priceCurrency;
    public double coinPrice;
    public LoadingDialog progressDialog;

    public BaseAdvertItemView(Context context) {
        super(context);
    }

    @AfterViews
    public void initViews() {
        if (pledgeIcon != null) {
            pledgeIcon.setVisibility(GONE);
        }
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /** mode 0 shows the buy button, 1 the sell button. */
    public void bindAdvert(Ad ad, int mode, Coin coin) {
        this.ad = ad;
        this.coin = coin;
        User user = ad.getUser();
        if (user == null) {
            adapter.setVisibility(INVISIBLE);
            name.setText("");
        } else {
            adapter.setVisibility(VISIBLE);
            adapter.setUser(user);
            name.setText(user.getName());
        }
        volMin.setText(ad.getMinVol() == null ? "--" : ad.getMinVol());
        volMax.setText(ad.getMaxVol() == null ? "--" : ad.getMaxVol());
        if (coin != null && coinIcon != null) {
            coinIcon.setText(coin.getSimpleCoincode());
        }
        setBtnBuyOrSell(mode);
        // Own adverts can't be traded or chatted with.
        boolean own = user != null && user.getId() == User.current().getId();
        buyButton.setVisibility(own ? GONE : VISIBLE);
        chatButton.setVisibility(own ? GONE : VISIBLE);
        iconBackground.removeAllViews();
        if (ad.getPrices() != null) {
            for (AdPrice adPrice : ad.getPrices()) {
                if (adPrice.getPaymentMethod() == null) {
                    continue;
                }
                BasePaymentIconView iconView = AdvertItemView.PaymentIconView.create(getContext());
                iconView.setPaymentMethod(adPrice.getPaymentMethod());
                iconBackground.addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        showPrice();
    }

    /** 0 shows the buy button, 1 the sell button; other values leave it unchanged. */
    public void setBtnBuyOrSell(int type) {
        if (type == 0) {
            buyButton.setText(R.string.ads_buy);
        } else if (type == 1) {
            buyButton.setText(R.string.ads_sell);
        }
    }

    /** The market price of the coin changed: adverts without a fixed price follow it. */
    public void updatePrice(Currency currency, double cnyPrice) {
        this.priceCurrency = currency;
        this.coinPrice = cnyPrice;
        updateOnUiThread();
    }

    @UiThread
    public void updateOnUiThread() {
        showPrice();
    }

    public final void showPrice() {
        if (ad == null || price == null) {
            return;
        }
        Currency currency = ad.getCurrency() != null ? ad.getCurrency()
                : (priceCurrency != null ? priceCurrency : Currency.currentCurrency());
        String symbol = currency == null ? "" : currency.faSymbol() + " ";
        if (ad.getPrice() != null) {
            price.setText(symbol + ad.getPrice());
        } else if (coinPrice > 0) {
            // A floating-price advert shows the current market price.
            String marketSymbol = priceCurrency == null ? symbol : priceCurrency.faSymbol() + " ";
            price.setText(marketSymbol + coinPrice);
        } else {
            price.setText("--");
        }
    }

    @Click(R.id.btn_buy)
    public void onBuyClick() {
        if (ad == null) {
            return;
        }
        if (listener != null) {
            listener.onAdSelected(ad);
        }
        OTCTradeActivity_.intentBuilder(getContext()).ad(ad).coin(coin).start();
    }

    @Click(R.id.btn_chat)
    public void onChatClick() {
        if (ad == null || progressDialog != null) {
            return;
        }
        if (getContext() instanceof BaseDialogActivity) {
            progressDialog = LoadingDialogBuilder.builder().build();
            progressDialog.show(((BaseDialogActivity) getContext()).getSupportFragmentManager());
        }
        loadInBackground();
    }

    /** Fetches the chat of the advert and opens it. */
    @Background
    public void loadInBackground() {
        try {
            Chat chat = ApiClient2.getService(ChatApi.class).getAdChat(ad.getId());
            if (chat != null) {
                bindChat(chat);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            reloadOnUiThread();
        }
    }

    @UiThread
    public void bindChat(Chat chat) {
        ChatActivity_.intentBuilder(getContext()).chat(chat).start();
    }

    /** Ends the wait after the chat request. */
    @UiThread
    public void reloadOnUiThread() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Click(R.id.tv_pledge_icon)
    public void onPledgeClick() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText(R.string.pledge_icon_prompt);
        AddressPopup popup = new AddressPopup(getContext());
        popup.setContentView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popup.showAt(pledgeIcon);
    }
}
