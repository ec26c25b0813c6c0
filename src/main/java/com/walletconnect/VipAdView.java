/*
 * A list row for a VIP advertisement. bind fills the price, amount and status texts from an Ad,
 * picks the action button's look by whether the current user owns the ad, and runs a one-second
 * countdown while the ad is online. Clicks start trading, chat, edit or detail screens; for the
 * user's own ads they either call the cancel listener or reopen the ad on the server. Network
 * calls run on background threads behind a loading dialog that is dismissed in finally. Dialogs
 * and view updates run on the UI thread. The countdown's end time is stored, so detaching stops
 * the timer and reattaching resumes it.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.P2PTrade.OTCTradeActivity_;
import com.melrofen.activity.P2PTrade.P2pApplyActivity_;
import com.melrofen.activity.advert.VipAdvertCreateActivity_;
import com.melrofen.activity.chat.ChatActivity_;
import com.melrofen.activity.viproom.VipAdDetailActivity_;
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

@EViewGroup(R.layout.list_item_vipad_fragment)
public class VipAdView extends FrameLayout implements View.OnClickListener {

    public interface AdListener {
    }

    public interface CancelAdListener {
        /**
         * Gets the ad id when the owner presses the action button while the ad is still online.
         */
        void onCancelAd(int adId);
    }

    /**
     * bind fills these. The countdown writes the remaining time, or the cancelled status, into
     * statusText.
     */
    @ViewById
    public TextView sellMinText, totalText, feeText, timeoutText, statusText, priceText;

    @ViewById
    public IconTextView currencyIcon;

    @ViewById
    public AvatarView userAvatar;

    @ViewById
    public TextView actionButton;

    @ViewById
    public LinearLayout tagsLayout;

    @ViewById
    public View detailButton;

    @ViewById
    public ImageView arrowIcon;
    @ViewById
    public IconTextView cancelIcon;

    @ViewById
    public TextView hintText;

    /**
     * Generated preferences. vipAdOnlineAfter holds true once the server accepted the online
     * status, and maybeShowAlert then stops showing the alert.
     */
    @Pref
    public AppPreferences_ adPrefs;

    public int adType = 0;

    /**
     * Null whenever no countdown is running. startCountdown returns early while it is set, so
     * callers cancel it and clear it first.
     */
    public CountDownTimer countDownTimer;

    public Ad ad = null;
    public BaseActivity hostActivity;
    /**
     * The loading dialog now on screen. showProgress replaces it and dismissProgress clears it.
     */
    public LoadingDialog progressDialog;
    /**
     * Read once at construction; setBtnBuyOrSell uses its server time offset.
     */
    public User currentUser;
    /**
     * When true, bind hides the cancel icon on every ad.
     */
    public boolean hideActions = false;
    /**
     * The button's look as inflated. initAfterViews captures it before any bind, and
     * setBtnBuyOrSell restores it for other users' ads. A recycled row may still carry the owner
     * styling.
     */
    private Drawable defaultBtnBackground;
    private ColorStateList defaultBtnTextColors;
    private int defaultBtnMinHeight;
    /**
     * The elapsed-realtime millisecond at which the countdown ends. Example: a start at 1000 with
     * 90000 ms left gives 91000; after reattaching at 31000 the timer resumes with 60000.
     */
    private long countdownEnd;

    public VipAdView(Context context) {
        super(context);
        currentUser = User.current();

    }

    public void setListener(AdListener listener) {

    }

    public Ad getAd() {
        return ad;
    }

    @AfterViews
    public void initAfterViews() {
        // hostActivity stays null when the context is not an BaseActivity; the dialog methods check
        // for that before showing.
        if (getContext() instanceof BaseActivity) {
            hostActivity = (BaseActivity) getContext();
        }
        // The defaults must be captured here, before bind or setBtnBuyOrSell restyles the button.
        defaultBtnBackground = actionButton.getBackground();
        defaultBtnTextColors = actionButton.getTextColors();
        defaultBtnMinHeight = actionButton.getMinHeight();
    }

    @Click
    public void actionButton() {
        // This needs hostActivity, which stays null when the context is not a BaseActivity.
        hostActivity.setResult(Activity.RESULT_OK);
        if (User.current().getUserId() == ad.getUserId()) {
            // An own ad that is online with time left (zero included) goes to the cancel listener;
            // otherwise the ad is reopened on the server.
            if (ad.isOnline() && ad.getRemainingTime() >= 0) {
                if (cancelListener != null)
                    cancelListener.onCancelAd(ad.getAdId());
            } else {
                republishAd();
            }
        } else {
            // For another user's ad: a direct trade when allowed, otherwise a confirm dialog that
            // leads to the apply screen.
            if (AddressValidator.canTradeDirectly(ad)) {
                OTCTradeActivity_.intentBuilder(getContext()).ad(ad).start();
            } else {
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.messageRes(R.string.p2p_order_need_prompt);
                ConfirmDialog dialog = builder.build();
                dialog.setOnConfirm(new Runnable() {
                    @Override
                    public void run() {
                        P2pApplyActivity_.intent(getContext()).ad(ad).start();
                    }
                });
                // This casts the context to BaseDialogActivity rather than using hostActivity.
                dialog.show(((BaseDialogActivity) getContext()).getSupportFragmentManager());
            }
        }

    }


    @Click
    public void editAdBtnClick() {
        // The edit result returns to the host's onActivityResult under request code 4097.
        VipAdvertCreateActivity_.intent(getContext()).ad(ad).startForResult(4097);
    }

    @UiThread
    public void dismissProgress() {
        // Does nothing when no dialog is shown; clearing the field lets the next showProgress
        // start fresh.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void collapseArrow() {

        arrowIcon.setRotation(0);
    }

    public void expandArrow() {

        // A 180-degree turn flips the arrow for the expanded state; collapseArrow sets it back to
        // 0.
        arrowIcon.setRotation(180);

    }

    public boolean getArrowVisible() {
        // bind makes the arrow visible only when the ad has sub-items.
        return arrowIcon.getVisibility() == View.VISIBLE;
    }


    public View getDetailBtn() {
        return detailButton;
    }


    @Click
    public void chatButtonClick() {
        startChat();
    }

    @Background
    public void startChat() {
        showProgress();
        try {
            Chat chat = ApiClient2.getService(ChatApi.class).getChat(ad.getId());
            if (chat != null) {
                openChat(chat);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        } finally {
            dismissProgress();
        }
    }

    @UiThread
    public void refreshParent() {
        // Only a host that implements the swipe-refresh listener reloads its list.
        if (hostActivity instanceof SwipeRefreshLayout.OnRefreshListener) {
            ((SwipeRefreshLayout.OnRefreshListener) hostActivity).onRefresh();
        }
    }

    @Background
    public void republishAd() {
        try {
            showProgress();
            BooleanResult br = ApiClient2.getService(VipOtcService.class).reopenAd(ad.getId(), "melrofen");
            if (br.getResult()) {
                maybeShowAlert();
                refreshParent();
            }
        } catch (RetrofitError e) {
            ApiError error = e.getBodyAs(ApiError.class);
            if (error != null) {
                // Codes 11208 and 11209 offer to edit the ad instead, with the edit prompt
                // appended to the server's message; other codes show nothing.
                if (error.getCode() == 11208 || error.getCode() == 11209) {
                    showReopenDialog(error.getMessage() + getResources().getString(R.string.advert_edit_if_edit_direct));
                }
            } else {
                // Errors without an ApiError body are only logged.
                e.printStackTrace();

            }
        } finally {
            dismissProgress();
        }
    }


    @Background
    public void markAlertSeen() {
        try {
            showProgress();
            BooleanResult result = ApiClient2.getService(UserService.class).setOtcOnlineStatus(1);
            adPrefs.vipAdOnlineAfter().put(result.getResult());

        } catch (RetrofitError e) {
            e.printStackTrace();

        } finally {
            dismissProgress();
        }
    }

    @UiThread
    public void showOnlineAlert() {
        // Skipped when there is no host or the host is finishing.
        if ((hostActivity != null) && (!hostActivity.isFinishing())) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.messageRes(R.string.alert_vip_ad_online_after);
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    markAlertSeen();
                }
            });
            // Cancel leaves the preference unchanged, so the alert returns after the next
            // successful reopen.
            dialog.setOnCancel(new Runnable() {
                @Override
                public void run() {

                }
            });
            dialog.show(hostActivity.getSupportFragmentManager());
        }
    }


    /**
     * Rows are recycled, so each branch sets both the shown and hidden states and cancels any old
     * timer. isExpanded matters only when the ad has sub-items.
     */
    public void bind(Ad ad, int type, boolean isExpanded) {
        this.ad = ad;
        this.adType = type;
        // These labels follow the type argument; the button text follows the ad's trade type
        // instead.
        if (type == Ad.Type.Sell.value()) {
            timeoutText.setText(R.string.advert_vip_sell_status);
            sellMinText.setText(R.string.advert_vip_buy_minnum);
        } else {
            sellMinText.setText(R.string.advert_vip_sell_minnum);
            timeoutText.setText(R.string.advert_vip_buy_status);
        }

        if (ad.getUser() == null) {
            userAvatar.setVisibility(INVISIBLE);
        } else {
            userAvatar.setUser(ad.getUser());
            userAvatar.setVisibility(VISIBLE);
        }
        // Only the first price is shown; with no prices the currency text is left unchanged.
        if (ad.getPrices().size() != 0) {
            AdPrice price = ad.getPrices().get(0);
            currencyIcon.setText(this.ad.getCurrency().faSymbol() + price.getPrice());
        }

        this.priceText.setText(BitcoinUnit.BTC.format(ad.getMinAmount()));
        totalText.setText(BitcoinUnit.BTC.format(ad.getTotalAmount()));
        // Shows the amount not yet dealt. For example, a total of 500000 and a dealt amount of
        // 200000 pass 300000 to the formatter.
        feeText.setText(BitcoinUnit.BTC.format(Long.valueOf(this.ad.getTotalAmount()) - Long.valueOf(this.ad.getDealtAmount())));

        tagsLayout.removeAllViews();
        // A strictly positive remaining time starts a one-second countdown; zero or an offline ad
        // shows the cancelled status instead.
        if (ad.isOnline() && ad.getRemainingTime() > 0) {
            // The old timer must be cancelled first, because startCountdown ignores the call while
            // a timer is set.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            startCountdown(ad.getRemainingTime(), 1000);
            actionButton.setEnabled(true);
            timeoutText.setVisibility(VISIBLE);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            statusText.setText(String.format(getContext().getString(R.string.advert_vip_status_canale)));
            timeoutText.setVisibility(GONE);

        }
        // The cancel icon is hidden for the user's own ads or when hideActions is set.
        if (ad.getUserId() == User.current().getUserId() || hideActions) {
            cancelIcon.setVisibility(View.GONE);
        } else {
            cancelIcon.setVisibility(View.VISIBLE);
        }
        setBtnBuyOrSell(this.ad.getTradeType().value());
        // Tapping anywhere on the row opens the detail screen through onClick.
        setOnClickListener(this);
        if (this.ad.getSubItems().size() == 0) {
            arrowIcon.setVisibility(View.GONE);
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
            if (isExpanded) {
                expandArrow();
            } else {
                collapseArrow();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The detail screen's result returns to the host under request code 13.
        VipAdDetailActivity_.intent(getContext()).setAdId(ad.getAdId()).startForResult(13);
    }

    @UiThread
    public void showReopenDialog(String message) {
        if ((hostActivity != null) && (!hostActivity.isFinishing())) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(message);
            builder.negativeText(getResources().getString(R.string.my_vip_list_reopen_alert_cancel));
            builder.positiveText(getResources().getString(R.string.my_vip_list_reopen_alert_edit));
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    // Confirm opens the edit screen for this ad.
                    VipAdvertCreateActivity_.intent(hostActivity).ad(ad).start();
                }
            });
            dialog.show(hostActivity.getSupportFragmentManager());
        }
    }

    public void setHintVisible(boolean visible) {
        hintText.setVisibility(visible ? VISIBLE : GONE);

    }

    public void maybeShowAlert() {
        // The alert keeps appearing until the preference holds true.
        if (!adPrefs.vipAdOnlineAfter().get()) {
            showOnlineAlert();
        }
    }


    @UiThread
    public void showProgress() {
        // Any dialog still open is dismissed before the new one replaces it, so overlapping calls
        // leave a single dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = LoadingDialogBuilder.builder().build();
        progressDialog.show(hostActivity.getSupportFragmentManager());
    }


    public void setBtnBuyOrSell(int type) {
        if (ad != null && ad.getUserId() == User.current().getUserId()) {
            // For own ads: the white close style while online and inside the online window, using
            // device time plus the server offset. Example: 30 online minutes with 10 elapsed gives
            // 600000 <= 1800000, so the close style; otherwise the orange reopen style.
            if (ad.isOnline() && new Date().getTime() - ad.getOnlineTime().getTime() + currentUser.getServerTimeOffset() <= ad.getOnlineMinutes() * 1000 * 60) {
                actionButton.setBackgroundResource(R.drawable.bg_white_border_btn_shape);
                actionButton.setTextColor(getResources().getColor(R.color.black));
                actionButton.setTextSize(13);
                actionButton.setText(R.string.advert_vip_ad_close);
                actionButton.setMinHeight(32);

            } else {
                actionButton.setBackgroundResource(R.drawable.bg_btn_orange_selector);
                actionButton.setTextSize(13);
                actionButton.setTextColor(getResources().getColor(R.color.white));
                actionButton.setText(R.string.advert_vip_ad_reopen);

            }
        } else {
            // Other users' ads get the inflated look back; type 0 shows buy, 1 shows sell, and any
            // other value keeps the previous text.
            actionButton.setBackgroundDrawable(defaultBtnBackground);
            actionButton.setTextColor(defaultBtnTextColors);
            actionButton.setMinHeight(defaultBtnMinHeight);
            if (type == 0) {
                actionButton.setText(R.string.ads_buy);
            } else if (type == 1) {
                actionButton.setText(R.string.ads_sell);
            }
        }
    }


    /**
     * When null, pressing close on an own online ad does nothing.
     */
    public CancelAdListener cancelListener;

    public void setCancelAdvertListener(CancelAdListener listener) {
        this.cancelListener = listener;
    }

    @UiThread
    public void openChat(Chat chat) {
        ChatActivity_.intentBuilder(getContext()).chat(chat).start();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when no timer is running and the ad is still online with time left.
        if (ad != null && countDownTimer == null && ad.isOnline() && ad.getRemainingTime() > 0) {
            // The clamp turns an end time already passed into 0, so the timer finishes at once.
            startCountdown(Math.max(countdownEnd - SystemClock.elapsedRealtime(), 0), 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the timer here means a detached row gets no more ticks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing while a timer exists. startTime is the remaining milliseconds, and tickTime is
     * the interval between onTick calls.
     */
    public final void startCountdown(long startTime, long tickTime) {
        if (countDownTimer != null) {
            return;
        }
        countdownEnd = SystemClock.elapsedRealtime() + startTime;

        countDownTimer = new CountDownTimer(startTime, tickTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is formatted into the hint, and that part of the text gets a
                // larger font.
                String text = String.format(getContext().getString(R.string.advert_vip_timeout_hint), TimeFormatter.formatDuration(millisUntilFinished));
                SpannableString sp = new SpannableString(text);
                // The span starts at the index from Utils.getHighlightStart and covers the length
                // of the formatted duration.
                sp.setSpan(new TextAppearanceSpan(getContext(), R.style.styleFontSize14), Utils.getHighlightStart(text),
                        Utils.getHighlightStart(text) + TimeFormatter.formatDuration(millisUntilFinished).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusText.setText(sp, TextView.BufferType.SPANNABLE);
            }

            @Override
            public void onFinish() {
                // At zero the row shows the cancelled status, hides the timeout label and switches
                // the button to the reopen text.
                statusText.setText(String.format(getContext().getString(R.string.advert_vip_status_canale)));
                timeoutText.setVisibility(GONE);
                actionButton.setText(R.string.advert_vip_ad_reopen);

            }
        }.start();
    }

}
