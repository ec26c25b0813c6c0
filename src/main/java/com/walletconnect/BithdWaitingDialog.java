/*
 * A waiting dialog that the user cannot cancel. It shows a message, an optional circular progress
 * ring and a confirm/cancel tip image chosen by device model and locale. The message comes from
 * fragment arguments. A caller that wants the ring must call setProgressListener before the views
 * are bound, because updateViews reads hasProgress only once. Each onResume restarts the ring if
 * it is showing.
 */
package com.walletconnect;

import androidx.fragment.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_bithd_wating)
public class BithdWaitingDialog extends DialogFragment {

    /**
     * A positive resource id takes priority over messageText. The default of 0 means the text
     * argument is shown instead.
     */
    @FragmentArg("a")
    public int messageResId = 0;
    @FragmentArg("b")
    public String messageText = "";

    @ViewById(R.id.tv_message)
    public TextView messageView;
    @ViewById(R.id.cpv_progress)
    public CircleProgressView progressView;
    @ViewById(R.id.iv_image)
    public ImageView imageView;

    public CircleProgressView.CompletionListener progressListener;
    public boolean hasProgress = false;

    @AfterViews
    public void updateViews() {
        if (messageResId > 0) {
            messageView.setText(messageResId);
        } else {
            messageView.setText(messageText);
        }

        if (hasProgress) {
            progressView.setVisibility(View.VISIBLE);
            // The maximum is fixed here. The listener is attached only on this path, so it is used
            // only when setProgressListener ran first.
            progressView.setMaxProgress(57);
            progressView.setListener(progressListener);
        }

        // The language code string picks the image: "zh_CN" and "zh_TW" each get their own
        // variant, and any other code falls back to the English image. The Razor flag chooses
        // between the Razor and BITHD sets.
        boolean isRazor = BleConnectionManager.getInstance().isRazorDevice();
        if (getString(R.string.localization_language_code).equals("zh_CN")) {
            imageView.setImageResource(isRazor ? R.drawable.icon_razor_confirm_and_cancel_tip_cn : R.drawable.icon_bithd_confirm_and_cancel_tip_cn);
        } else if (getString(R.string.localization_language_code).equals("zh_TW")) {
            imageView.setImageResource(isRazor ? R.drawable.icon_razor_confirm_and_cancel_tip_tw : R.drawable.icon_bithd_confirm_and_cancel_tip_tw);
        } else {
            imageView.setImageResource(isRazor ? R.drawable.icon_razor_confirm_and_cancel_tip_en : R.drawable.icon_bithd_confirm_and_cancel_tip_en);
        }
    }

    /**
     * Setting a listener also switches hasProgress on. If this is called after the views are
     * injected, the ring stays hidden.
     */
    public void setProgressListener(CircleProgressView.CompletionListener progressListener) {
        this.progressListener = progressListener;
        this.hasProgress = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window background is made transparent so only the layout's own shape shows.
        // Disabling cancel blocks both the back key and taps outside the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ring is visible only when progress was enabled, so this reset runs only for dialogs
        // that have a listener.
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.reset();
        }
    }
}
