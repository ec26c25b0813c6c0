/*
 * Non-cancelable dialog fragment that shows a notice image sized to the screen. The bitmap and
 * notice arrive as fragment arguments and the listener through the chained setListener. Close
 * notifies the listener and then dismisses; the action button hands the notice URL to the listener
 * and dismisses only when a URL exists.
 */
package com.walletconnect;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melrofen.R;
import com.melrofen.api.service.UserService;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class NoticeBannerDialog extends BaseLayoutDialogFragment {

    public interface NoticeListener {
        void onAction(String url);
        void close();
    }

    @FragmentArg
    public Bitmap bitmap;

    @FragmentArg
    public UserService.Notice notice;

    @ViewById
    public ImageView imageView;

    public NoticeListener listener;

    public NoticeBannerDialog setListener(NoticeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notice_banner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot true, inflate returns the new FrameLayout holding the layout, so the
        // layout's root gets layout params from a parent.
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        frameLayout.removeAllViews();
        return inflater.inflate(getLayoutId() ,frameLayout, true);
    }

    @Click
    public void onCloseClicked() {
        if (listener != null) {
            listener.close();
        }
        dismiss();
    }

    @AfterViews
    public void setupImage(){
        // Without a notice the dialog stays cancelable and the image is left unset.
        if (notice == null) {
            return;
        }

        setCancelable(false);
        float imgWidth = bitmap.getWidth();
        float imgHeight = bitmap.getHeight();
        float margin = 0;

        float screenWidth = BrowserUtils.getScreenWidth();
        float screenHeight = BrowserUtils.getScreenHeight();

        // Fits the width with a margin of one eighth of the screen on each side; if the result is
        // taller than the screen minus 100dp, it fits the height and centers horizontally instead.
        // E.g. a 1080-wide screen and a 540x300 image give scale 810/540 = 1.5, an 810x450 image
        // and margins of 135, when the screen is taller than 450 pixels plus 100dp.
        float imgScale  = (screenWidth - screenWidth/8 * 2) / imgWidth;
        margin = screenWidth/8;
        if (imgScale * imgHeight > screenHeight - BrowserUtils.dpToPx(100f)) {
            imgScale = (screenHeight - BrowserUtils.dpToPx(100f)) / imgHeight;
            margin = (screenWidth - imgWidth * imgScale) / 2;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(imgWidth * imgScale), (int)(imgHeight * imgScale));
        params.setMargins((int)margin, 0, (int)margin, 0);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
    }

    @Click
    public void onActionClicked() {
        // With no URL the tap does nothing and the dialog stays open.
        if (listener != null && notice != null && !Utils.isEmpty(notice.getUrl())) {
            listener.onAction(notice.getUrl());
            dismiss();
        }
    }

}
