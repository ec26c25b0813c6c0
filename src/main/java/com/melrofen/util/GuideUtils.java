package com.melrofen.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melrofen.R;
import com.melrofen.ui.base.guide.CoinSwitchGuideView;
import com.melrofen.ui.base.guide.CoinSwitchGuideView_;
import com.walletconnect.AppContext;

/**
 * Shows a one-time guide bubble (CoinSwitchGuideView) pointing at a view. The caller stores that
 * the guide was seen in the runnable it passes, which runs when the bubble closes.
 */
public class GuideUtils {
    private static GuideUtils instance;

    public static synchronized GuideUtils getInstance() {
        if (instance == null) {
            instance = new GuideUtils();
        }
        return instance;
    }

    public enum Type {
        MultisigTip(R.string.guide_multisig_tip_title, R.string.guide_multisig_tip_message),
        MultisigVerifyAddress(R.string.guide_multisig_verify_address_title, R.string.multisig_verify_address_des),
        BithdConnectStatus(R.string.guide_bithd_connect_status_title, 0);

        private final int titleRes;
        private final int messageRes;

        Type(int titleRes, int messageRes) {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        public String getTitle() {
            return AppContext.context.getString(titleRes);
        }

        public String getMessage() {
            return messageRes == 0 ? null : AppContext.context.getString(messageRes);
        }
    }

    /**
     * The bubble opens below the anchor, its arrow on the side of the screen the anchor sits on. A
     * tap on the bubble closes it; with dismissOnTouchOutside a touch
     * outside closes it too. onDismiss runs once the bubble is closed.
     */
    public void show(Activity activity, final View anchor, Type type, final Runnable onDismiss, boolean dismissOnTouchOutside) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        CoinSwitchGuideView.Position position = location[0] + anchor.getWidth() / 2 > screenWidth / 2
                ? CoinSwitchGuideView.Position.RightTop : CoinSwitchGuideView.Position.LeftTop;

        final PopupWindow popup = new PopupWindow(activity);
        CoinSwitchGuideView guideView = CoinSwitchGuideView_.build(activity);
        guideView.setGuide(position, type.getTitle(), type.getMessage(), activity.getString(R.string.guide_got_it),
                new CoinSwitchGuideView.OnGuideClickListener() {
                    @Override
                    public void onGuideClick() {
                        popup.dismiss();
                    }
                });
        popup.setContentView(guideView);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(dismissOnTouchOutside);
        popup.setFocusable(dismissOnTouchOutside);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismiss != null) {
                    onDismiss.run();
                }
            }
        });
        // Posted so the anchor is laid out before the bubble is placed under it.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (anchor.getWindowToken() != null) {
                    popup.showAsDropDown(anchor);
                }
            }
        });
    }
}
