/*
 * List item view for a VIP advert, bound to a layout whose child views are injected by id. bindAd
 * fills the texts, starts a countdown for online ads and shows the advert's orders. It also sets
 * the action button's label, enabled state and sibling buttons, depending on whether the current
 * user owns the ad. Clicks either cancel or close the ad for its owner, or lead other users to
 * trading, after a user refresh if needed. Methods marked @Background run their network calls off
 * the UI thread and route dialogs and navigation back through @UiThread methods. The countdown
 * timer follows the view's attach and detach, and countdownEnd lets it resume after reattach.
 * Dialogs need mActivity, which is set only when the view's context is a BaseVipAdDetailActivity.
 */
package com.walletconnect;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.P2PTrade.OTCTradeActivity_;
import com.melrofen.activity.advert.VipAdvertCreateActivity_;
import com.melrofen.activity.chat.ChatActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.User;
import com.melrofen.model.chat.Chat;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EViewGroup(R.layout.list_detail_item_vipad)
public class VipAdvertItemView extends FrameLayout {

    /**
     * Injected from the layout by id; they are null until injection, so bindAd needs a view whose
     * children are ready.
     */
    @ViewById
    public TextView statusText, countdownText, minNumText, descriptionText, totalAmountText,
            remainingAmountText, userNameText, amountText;

    @ViewById
    public TextView actionButton, editButton, secondaryButton;

    @ViewById
    public AvatarView userAvatarView;

    @ViewById
    public IconTextView coinIconText;

    @ViewById
    public LinearLayout dealLayout, orderListLayout;

    public int adType;
    public Ad ad = null;
    /**
     * isChat hides the secondary button on other users' ads. ordersRendered records whether the
     * last bind added any order rows.
     */
    public boolean isChat = false, ordersRendered = false;
    /**
     * defaultDialog covers the refresh-then-trade path, while mLoadingDialog is rebuilt on each
     * showLoadingDialog.
     */
    public LoadingDialog defaultDialog = LoadingDialogBuilder.builder().build(), mLoadingDialog;
    public VipAdView.CancelAdListener cancelAdListener;
    public CountDownTimer countDownTimer;
    /**
     * Countdown deadline on the elapsedRealtime clock, which wall-clock changes do not move.
     * onAttachedToWindow uses it to resume the timer.
     */
    private long countdownEnd;
    /**
     * Captured at construction and read only for its server time offset; the ownership checks call
     * User.current() each time.
     */
    public User currentUser = User.current();
    @Pref
    public AppPreferences_ prefs;
    public BaseVipAdDetailActivity mActivity;

    public VipAdvertItemView(Context context) {
        super(context);
    }

    public Ad getAd() {
        return ad;
    }

    /**
     * @param ad   Advert
     * @param type Ad type
     */
    public void bindAd(Ad ad, int type) {
        this.ad = ad;
        adType = type;

        // Sell ads and every other type swap the status and minimum labels.
        if (type == Ad.Type.Sell.value()) {
            countdownText.setText(R.string.advert_vip_sell_status);
            minNumText.setText(R.string.advert_vip_buy_minnum);
        } else {
            minNumText.setText(R.string.advert_vip_sell_minnum);
            countdownText.setText(R.string.advert_vip_buy_status);
        }

        if (ad.getUser() == null)
            userAvatarView.setVisibility(INVISIBLE);
        else {
            userAvatarView.setVisibility(VISIBLE);
            userAvatarView.setUser(ad.getUser());
            userNameText.setText(ad.getUser().getName());
        }

        // Only the first price is shown. With no prices the coin text keeps whatever it held
        // before.
        if (ad.getPrices().size() != 0) {
            AdPrice p = ad.getPrices().get(0);
            coinIconText.setText(ad.getCurrency().faSymbol() + p.getPrice());
        }
        amountText.setText(BitcoinUnit.BTC.format(ad.getAmount()));
        descriptionText.setMaxLines(Integer.MAX_VALUE);
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText(ad.getDescription());
        totalAmountText.setText(BitcoinUnit.BTC.format(ad.getTotalAmount()));
        // Remaining is total minus dealt, for example 500 - 120 = 380, which is then formatted as
        // BTC.
        remainingAmountText.setText(BitcoinUnit.BTC.format(Long.valueOf(ad.getTotalAmount()) - Long.valueOf(ad.getDealtAmount())));

        //Deal List
        dealLayout.removeAllViews();

        // Any old timer is cancelled first, because startCountdown returns early while a timer
        // exists. Without this, a recycled view would keep counting down the previous ad.
        if (ad.isOnline() && ad.getRemainingTime() > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            startCountdown(ad.getRemainingTime(), 1000);
            actionButton.setEnabled(true);
            countdownText.setVisibility(View.VISIBLE);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            statusText.setText(String.format(getContext().getString(R.string.advert_vip_status_canale)));
            countdownText.setVisibility(GONE);
            // Once an ad is offline or has run out of time, only its owner can still press the
            // action button, which then closes or reopens the ad.
            if (ad.getUserId() != User.current().getUserId()) {
                actionButton.setEnabled(false);
            } else
                actionButton.setEnabled(true);
        }

        if (ad.getUserId() == User.current().getUserId()) {
            secondaryButton.setVisibility(GONE);
            editButton.setVisibility(VISIBLE);
        } else {
            editButton.setVisibility(GONE);
            if (isChat)
                secondaryButton.setVisibility(GONE);
            else
                secondaryButton.setVisibility(VISIBLE);
        }

        // The label depends on ownership and online state, so this runs after ad is set.
        setBtnBuyOrSell(ad.getTradeType().value());

        // Orders from any earlier bind are cleared first, so rebinding never duplicates them. With
        // no orders the flag stays false and the list keeps its visibility.
        orderListLayout.removeAllViews();
        ordersRendered = false;
        if (!ordersRendered) {
            for (int i = 0; i < ad.getOrders().size(); i++) {
                // The list is made visible only when there is at least one order.
                orderListLayout.setVisibility(VISIBLE);
                ChatItemView ci = new ChatItemView(getContext());
                orderListLayout.addView(ci, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ci.setAdvertInfo(ad);
                ci.bind(ad.getOrders().get(i), ad.getTradeType().value());
                ordersRendered = true;
            }
        }
    }

    /**
     * The owner of an ad that is online with time left asks the listener to cancel it; otherwise
     * the owner closes it here. Any other user trades in the app when allowed. If not, a logged-in
     * user has their profile refreshed first, and everyone else is sent to the browser.
     */
    @Click
    public void actionButton() {
        if (ad.getUserId() == User.current().getUserId()) {
            if (ad.isOnline() && ad.getRemainingTime() >= 0) {
                if (cancelAdListener != null) {
                    cancelAdListener.onCancelAd(ad.getAdId());
                }
            } else {
                closeAd();
            }
        } else {
            if (!AddressValidator.canTrade()) {
                if (AddressValidator.isLoggedIn()) {
                    //Refresh user info
                    defaultDialog.show(((BaseDialogActivity) getContext()).getSupportFragmentManager());
                    refreshUserThenTrade();
                } else
                    BrowserUtils.openAd(getContext(), ad);
            } else OTCTradeActivity_.intent(getContext()).ad(ad).start();
        }
    }

    /**
     * A network failure is only logged; the trade page still opens using the user already held.
     */
    @Background
    public void refreshUserThenTrade() {
        UserService userService = ApiClient2.getService(UserService.class);
        User user = null;
        try {
            user = userService.getUserByCoinToken(WalletManager.getInstance().getCurrentToken());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        if (user != null)
            User.setCurrent(user);

        openTradePage();
    }

    @UiThread
    public void openTradePage() {
        // Trading is checked again because the refreshed user may now be allowed to trade.
        defaultDialog.dismiss();
        if (!AddressValidator.canTrade())
            BrowserUtils.openAd(getContext(), ad);
        else OTCTradeActivity_.intent(getContext()).ad(ad).start();
    }

    /**
     * Reports online status 1 and stores the returned result as the tip-shown preference. The
     * finally block dismisses the loading dialog even when the call fails.
     */
    @Background
    public void updateVipTipShown() {
        try {
            showLoadingDialog();
            UserService userService = ApiClient2.getService(UserService.class);
            BooleanResult booleanResult = userService.setOtcOnlineStatus(1);

            prefs.vipAdOnlineTipShown().put(booleanResult.getResult());
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            dismissCurrentDialog();
        }
    }

    /**
     * If no chat is returned for the ad, nothing opens, and the dialog is still dismissed.
     */
    @Background
    public void loadChatAndOpen() {
        showLoadingDialog();
        try {
            ChatApi chatApi = ApiClient2.getService(ChatApi.class);
            Chat chat = chatApi.getChatByAdId(String.valueOf(ad.getAdId()));
            if (chat != null) {
                openChat(chat);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            dismissCurrentDialog();
        }
    }

    @UiThread
    public void openChat(Chat chat) {
        ChatActivity_.intentBuilder(getContext()).chat(chat).start();
    }

    @UiThread
    public void dismissCurrentDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Clearing the reference makes a second dismiss a no-op.
            mLoadingDialog = null;
        }
    }

    @UiThread
    public void showOnlineConfirm() {
        // Skipped when there is no host activity or it is closing, since the dialog needs its
        // fragment manager.
        if (mActivity == null || mActivity.isFinishing())
            return;

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(R.string.alert_vip_ad_online_after);
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                updateVipTipShown();
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {

            }
        });
        dialog.show(mActivity.getSupportFragmentManager());
    }

    public void checkTipThenShow() {
        // Shows the confirm only while the preference is false. Confirming calls
        // updateVipTipShown, which sets it from the server result.
        if (!prefs.vipAdOnlineTipShown().get()) {
            showOnlineConfirm();
        }
    }

    @UiThread
    public void showErrorDialog(String message) {
        // The confirm action opens the edit screen for this ad; cancel does nothing.
        if (mActivity == null || mActivity.isFinishing())
            return;

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                VipAdvertCreateActivity_.intent(mActivity).ad(ad).start();
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {

            }
        });
        dialog.show(mActivity.getSupportFragmentManager());
    }

    @UiThread
    public void showLoadingDialog() {
        // Any dialog still showing is dismissed before being replaced. mActivity must be set here,
        // or show throws.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = LoadingDialogBuilder.builder().build();
        mLoadingDialog.show(mActivity.getSupportFragmentManager());
    }

    @Click
    public void editButton() {
        // The result goes to the host activity under request code 4097.
        VipAdvertCreateActivity_.intent(getContext()).ad(ad).startForResult(4097);
    }

    /**
     * On success it may show the one-time tip and then has the host reload. An API error with code
     * 11208 or 11209 shows its message plus an edit hint whose confirm opens the editor. Other
     * parsed errors show nothing, and an error whose body does not parse is only logged.
     */
    @Background
    public void closeAd() {
        try {
            showLoadingDialog();
            VipOtcService userService = ApiClient2.getService(VipOtcService.class);
            BooleanResult result = userService.closeAd(String.valueOf(ad.getAdId()), "melrofen");
            if (result.getResult()) {
                // 弹出一次提示
                checkTipThenShow();
                notifyHostRefresh();
            }
        } catch (RetrofitError e) {
            ApiError error = e.getBodyAs(ApiError.class);
            if (error != null) {
                if (error.getCode() == 11208 || error.getCode() == 11209) {
                    showErrorDialog(error.getMessage() + getResources().getString(R.string.advert_edit_if_edit_direct));
                }
            } else {
                e.printStackTrace();
            }
        } finally {
            dismissCurrentDialog();
        }
    }

    @UiThread
    public void notifyHostRefresh() {
        // Requires mActivity to be set.
        mActivity.onRefresh();
    }

    @Click
    public void chatButton() {
        loadChatAndOpen();
    }

    @AfterViews
    public void onViewsReady() {
        // mActivity stays null in any other context, and the dialog methods then skip or cannot
        // show.
        if (getContext() instanceof BaseVipAdDetailActivity) {
            mActivity = (BaseVipAdDetailActivity) getContext();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a timer stopped by detach with the time left to countdownEnd. For example, if
        // the end is at 100000 ms and the view reattaches at 40000 ms, a 60000 ms timer starts.
        // The null check keeps the timer from being started twice.
        if (ad != null && countDownTimer == null && ad.isOnline() && ad.getRemainingTime() > 0) {
            startCountdown(Math.max(countdownEnd - SystemClock.elapsedRealtime(), 0), 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks from updating a detached view; onAttachedToWindow restarts the timer if the
        // ad is still live.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    public void setCancelAdvertListener(VipAdView.CancelAdListener cancelAdListener) {
        this.cancelAdListener = cancelAdListener;
    }

    public void setBtnBuyOrSell(int type) {
        // For the owner, the label is "close" while the ad is online and the time since going
        // online is within onlineMinutes. That time uses the device clock plus the server offset.
        // With 30 minutes, the limit is 1800000 ms, so an ad that went online 10 minutes ago shows
        // "close" and one online for 40 minutes shows "reopen".
        if (ad != null && ad.getUserId() == User.current().getUserId()) {
            if (ad.isOnline() && ((new Date()).getTime() - ad.getOnlineTime().getTime() + currentUser.getServerTimeOffset()) <= (ad.getOnlineMinutes() * 1000 * 60))
                actionButton.setText(R.string.advert_vip_ad_close);
            else
                actionButton.setText(R.string.advert_vip_ad_reopen);
            return;
        }
        // For other users, 0 means buy and 1 means sell; any other type leaves the label
        // unchanged.
        if (type == 0)
            actionButton.setText(R.string.ads_buy);
        else if (type == 1)
            actionButton.setText(R.string.ads_sell);
    }

    public void setIsChat(boolean isChat) {
        this.isChat = isChat;
    }

    public final void startCountdown(long timeout, long interval) {
        // Returns early while a timer runs, so callers cancel the old timer to restart.
        if (countDownTimer != null)
            return;
        countdownEnd = SystemClock.elapsedRealtime() + timeout;
        countDownTimer = new CountDownTimer(timeout, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                String txt = String.format(getContext().getString(R.string.advert_vip_timeout_hint), TimeFormatter.formatDuration(millisUntilFinished));
                SpannableString spannableString = new SpannableString(txt);
                // Enlarges only the duration inside the hint, starting at the offset
                // Utils.getHighlightStart returns for the text.
                spannableString.setSpan(new TextAppearanceSpan(VipAdvertItemView.this.getContext(), R.style.styleFontSize14), Utils.getHighlightStart(txt), Utils.getHighlightStart(txt) + TimeFormatter.formatDuration(millisUntilFinished).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.setText(spannableString, TextView.BufferType.SPANNABLE);
            }

            @Override
            public void onFinish() {
                // Puts the view in the same offline state as bindAd's else branch. The owner gets
                // a recomputed label.
                statusText.setText(String.format(getContext().getString(R.string.advert_vip_status_canale)));
                countdownText.setVisibility(GONE);

                if (ad.getUserId() != User.current().getUserId()) {
                    actionButton.setEnabled(false);
                } else {
                    setBtnBuyOrSell(ad.getTradeType().value());
                    actionButton.setEnabled(true);
                }
            }
        }.start();
    }
}
