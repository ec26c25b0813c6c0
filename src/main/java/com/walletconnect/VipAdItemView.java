/*
 * Renders one VIP advert row: the seller avatar and name, the first price, a pledge badge, the
 * total and remaining amounts, and trade buttons that are hidden on the user's own ads. Tapping
 * the row opens the ad details. The action button either opens trading, opens the ad in a browser,
 * or refreshes the logged-in user in the background and then decides again. The chat button
 * fetches the ad's chat in the background behind a progress dialog. AndroidAnnotations runs
 * @Background methods off the UI thread and @UiThread methods on it.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.P2PTrade.OTCTradeActivity_;
import com.melrofen.activity.chat.ChatActivity_;
import com.melrofen.activity.viproom.VipAdDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.User;
import com.melrofen.model.chat.Chat;
import com.joanzapata.iconify.widget.IconTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_vip_advert_fragment)
public class VipAdItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Used only by the action-button path that refreshes the user. It is separate from
     * progressDialog, which covers chat loading.
     */
    public LoadingDialog fragmentDialog = LoadingDialogBuilder.builder().build();

    @ViewById
    public AvatarView avatarView;
    @ViewById
    public TextView nameText;
    @ViewById
    public TextView pledgeBadge;
    @ViewById
    public TextView amountText;
    @ViewById
    public TextView availableText;
    @ViewById
    public IconTextView currencyText;
    @ViewById
    public Button actionButton;
    @ViewById
    public Button secondaryButton;
    @ViewById
    public View bottomDivider;

    public Ad ad;
    public OnAdActionListener listener;
    public LoadingDialog progressDialog;
    public BaseActivity hostActivity;

    public VipAdItemView(Context context) {
        super(context);
    }

    /**
     * If the user can trade, trading opens directly. If the user is logged in but cannot trade,
     * the user is reloaded first. Otherwise the ad opens in a browser. The listener is told in
     * every case.
     */
    @Click
    public void onActionClick() {
        if (!AddressValidator.canTrade()) {
            if (AddressValidator.isLoggedIn()) {
                // Assumes the context is a BaseDialogActivity and casts it to get the fragment
                // manager.
                fragmentDialog.show(((BaseDialogActivity) getContext()).getSupportFragmentManager());
                fetchCurrentUser();
            } else {
                BrowserUtils.openAd(getContext(), ad);
            }
        } else {
            OTCTradeActivity_.intent(getContext()).ad(ad).start();
        }
        if (listener != null) {
            listener.onAdAction(ad);
        }
    }

    @Click
    public void onChatClick() {
        loadChatAndOpen();
    }

    /**
     * Nulling the field after dismissing makes a second call do nothing.
     */
    @UiThread
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * hostActivity stays null when the context is not a BaseActivity, and showProgress
     * dereferences it.
     */
    @AfterViews
    public void initHost() {
        if (getContext() instanceof BaseActivity)
            this.hostActivity = (BaseActivity) getContext();
    }

    @UiThread
    public void proceedAfterLogin() {
        fragmentDialog.dismiss();
        // canTrade is checked again because fetchCurrentUser may have replaced the logged-in user.
        if (!AddressValidator.canTrade()) {
            BrowserUtils.openAd(getContext(), ad);
        } else {
            OTCTradeActivity_.intent(getContext()).ad(ad).start();
        }
    }

    /**
     * The finally block dismisses the dialog whether the request succeeds, returns null, or throws
     * RetrofitError.
     */
    @Background
    public void loadChatAndOpen() {
        showProgress();
        try {
            Chat chat = ApiClient2.getService(ChatApi.class).getAdChat(ad.getId());
            if (chat != null)
                openChatActivity(chat);
        } catch (RetrofitError error) {
            error.printStackTrace();
        } finally {
            dismissProgress();
        }
    }

    /**
     * proceedAfterLogin runs even when the request fails or returns null, deciding with whatever
     * user is stored.
     */
    @Background
    public void fetchCurrentUser() {
        try {
            User user = ApiClient2.getService(UserService.class).getUserByCoinToken(WalletManager.getInstance().getPendingToken());
            if (user != null) {
                User.setLoggedInUser(user);
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
        }
        proceedAfterLogin();
    }

    public Ad getAd() {
        return ad;
    }

    public void bindAd(Ad ad, int pos) {
        this.ad = ad;

        /**
         * 头像
         */
        if (ad.getUser() == null) {
            avatarView.setVisibility(INVISIBLE);
        } else {
            User user = ad.getUser();
            avatarView.setVisibility(VISIBLE);
            user.setDisplayName(user.getAlias());
            avatarView.setUser(user);
            nameText.setText(user.getName());
        }

        /**
         * 价格
         */
        if (ad.getPrices().size() != 0) {
            // Only the first price is shown, and an empty price list skips this section.
            final AdPrice adPrice = ad.getPrices().get(0);
            if (adPrice.getPaymentMethod().currency() != null)
                currencyText.setText(adPrice.getPaymentMethod().currency().faSymbol() + " " + adPrice.getPrice());
        }

        /**
         * 押金标志
         */
        if (ad.getPledge() > 0) {
            ((GradientDrawable) pledgeBadge.getBackground()).setColor(getResources().getColor(R.color.orange_yellow));
            pledgeBadge.setText("押");
            pledgeBadge.setVisibility(VISIBLE);
        } else {
            pledgeBadge.setVisibility(GONE);
        }

        /**
         * 数量
         */
        amountText.setText(BitcoinUnit.BTC.format(ad.getAmount()));
        // Remaining amount is total minus traded, each converted with Long.valueOf. For example,
        // total 500 and traded 200 show the BTC format of 300.
        availableText.setText(BitcoinUnit.BTC.format(Long.valueOf(this.ad.getTotal()) - Long.valueOf(this.ad.getTraded())));

        /**
         * 买/卖按钮
         */
        if (ad.getUserId() == User.current().getUserId()) {
            // Both buttons and the divider are hidden when the ad's user id equals the current
            // user's id.
            actionButton.setVisibility(GONE);
            secondaryButton.setVisibility(GONE);
            bottomDivider.setVisibility(GONE);
        } else {
            actionButton.setVisibility(VISIBLE);
            secondaryButton.setVisibility(VISIBLE);
            bottomDivider.setVisibility(VISIBLE);
        }

        /**
         * 广告详情
         */
        setOnClickListener(this);
    }

    /**
     * Any dialog already showing is dismissed before a new one is built, so only one stays on
     * screen.
     */
    @UiThread
    public void showProgress() {
        LoadingDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        this.progressDialog = LoadingDialogBuilder.builder().build();
        this.progressDialog.show(hostActivity.getSupportFragmentManager());
    }

    @UiThread
    public void openChatActivity(Chat chat) {
        ChatActivity_.intentBuilder(getContext()).chat(chat).start();
    }

    @Click
    public void onPledgeIconClick() {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText(R.string.pledge_icon_prompt);
        AddressPopup mAddressPopup = new AddressPopup(getContext());
        mAddressPopup.setContentView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAddressPopup.showAt(pledgeBadge);
    }

    @Override
    public void onClick(View v) {
        // Request code 14 identifies the detail screen's result to the host activity.
        VipAdDetailActivity_.intent(getContext()).setAdId(ad.getAdId()).startForResult(14);
    }

    /**
     * 设置买/卖
     * @param type 类型， 0 : 买, 1 : 卖
     */
    public void setBtnBuyOrSell(int type) {
        // Values other than 0 and 1 leave the button text unchanged.
        if (type == 0) {
            actionButton.setText(R.string.ads_buy);
        } else if (type == 1) {
            actionButton.setText(R.string.ads_sell);
        }
    }

    public void setListener(final OnAdActionListener listener) {
        this.listener = listener;
    }

    public interface OnAdActionListener {
        void onAdAction(Ad ad);
    }
}
