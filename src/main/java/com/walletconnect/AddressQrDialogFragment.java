/*
 * Shows a wallet address as a QR code in a dialog, with copy, share, close and retry actions.
 * initViews makes the QR container a square sized from the screen, shows the loading view, and
 * starts generateQr on a worker thread. generateQr stores the bitmap in qrBitmap and hands it to
 * showQr on the UI thread. Retry runs fetchUserAddress, which requests a fresh address and, when
 * the returned user is valid, redraws the QR. Sharing reads the shared qrBitmap and does nothing
 * until a bitmap exists.
 */
package com.walletconnect;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment
public class AddressQrDialogFragment extends BaseLayoutDialogFragment {

    /**
     * These fragment arguments are the dialog's inputs: address feeds the QR, the display text and
     * the clipboard, userKey is used only by fetchUserAddress, and showDetails drives
     * setDetailsVisible.
     */
    @FragmentArg
    public String userKey;
    @FragmentArg
    public String address;
    @FragmentArg
    public Boolean showDetails;

    @ViewById
    public View qrContainer;
    @ViewById
    public View loadingView;
    @ViewById
    public ImageView qrImage;
    @ViewById
    public TextView addressView;
    @ViewById
    public TextView detailView;
    @ViewById
    public TextView errorView;
    @ViewById
    public FrameLayout copyContainer;
    @ViewById
    public TextView copyHint;
    @ViewById
    public ImageButton shareButton;
    @ViewById
    public LinearLayout detailsLayout;

    /**
     * Written by generateQr on a worker thread and read by the share task; it stays null until the
     * first generation finishes.
     */
    public Bitmap qrBitmap;

    /**
     * Copies the raw address, not the formatted display text, and shows the hint for 1000 ms; with
     * a null address nothing happens.
     */
    public View.OnClickListener copyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (address != null) {
                ClipboardHelper.copy(address);
                copyHint.setVisibility(View.VISIBLE);
                addressView.postDelayed(getHideHintTask(AddressQrDialogFragment.this), 1000);
            }
        }
    };

    /**
     * Only this single instance is ever posted, through getHideHintTask, so onDismiss can remove
     * it with removeCallbacks.
     */
    public Runnable hideHintTask = new Runnable() {
        @Override
        public void run() {
            copyHint.setVisibility(View.INVISIBLE);
        }
    };

    @AfterViews
    public void initViews() {
        setCancelable(true);
        // The side is the smaller screen dimension minus a 60 dp margin. For example, on a
        // 1080-by-1920 screen where dpToPx(60) gives 180, the side is 900 pixels.
        int size = Math.min(BrowserUtils.getScreenWidth(), BrowserUtils.getScreenHeight()) - BrowserUtils.dpToPx(60.0F);
        ViewGroup.LayoutParams layoutParams = qrContainer.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;

        // The image stays hidden behind the loading view until showQr swaps the two.
        qrImage.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);

        addressView.setText(AddressFormatter.format(address, 4, 20));
        copyContainer.setOnClickListener(copyListener);
        // This must run after the layout params are set, because generateQr reads the container
        // width from them.
        generateQr();

        setDetailsVisible(showDetails);
    }

    @Background
    public void generateQr() {
        // The bitmap side is the container width minus the image's horizontal padding, so a
        // 900-pixel container with 24 pixels of padding on each side gives 852.
        qrBitmap = QrCodeGenerator.generate(address, qrContainer.getLayoutParams().width
                - qrImage.getPaddingLeft() - qrImage.getPaddingRight());
        // generateQr runs off the UI thread, so the views are touched only through the @UiThread
        // method showQr.
        showQr(qrBitmap);
    }

    @UiThread
    public void showQr(Bitmap bitmap) {
        qrImage.setImageBitmap(bitmap);
        qrImage.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Hiding uses INVISIBLE, so the details keep their space while the error view collapses.
     * Showing leaves the error view untouched.
     */
    public void setDetailsVisible(Boolean visible) {
        if (visible) {
            detailsLayout.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.VISIBLE);
        } else {
            detailsLayout.setVisibility(View.INVISIBLE);
            detailView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Background
    public void fetchUserAddress() {
        UserService userService = ApiClient2.getService(UserService.class);
        try {
            String userKey = CoinHelper.getCodePrefix(this.userKey);
            // The address field is replaced before the user lookup. If the user is invalid, the
            // field holds the new address while the screen still shows the old one.
            address = userService.generateAddress(userKey, null).getAddress();
            User user = userService.getUser(userKey, WalletManager.getInstance().getPendingToken());
            if (User.isValid(user)) {
                User.save(user);
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both views are cleared before generateQr starts another background job.
                        // Its showQr later reveals the image and hides the loading view.
                        loadingView.setVisibility(View.INVISIBLE);
                        qrImage.setVisibility(View.GONE);
                        addressView.setVisibility(View.GONE);
                        generateQr();
                        addressView.setVisibility(View.VISIBLE);
                        addressView.setText(AddressFormatter.format(address, 4, 20));
                    }
                });
            }
        } catch (RetrofitError e) {
            // Among HTTP failures only a 400 closes the dialog, and any other status leaves the
            // loading view showing. Non-HTTP failures just hide the loading view.
            if (e.getKind() == RetrofitError.Kind.HTTP) {
                if (e.getResponse() != null && e.getResponse().code() == 400) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                }
            } else {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_address;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        v.setBackgroundResource(R.drawable.transparent);
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(getResources().getColor(R.color.red));
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText(getResources().getString(R.string.address_book_update_success));
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This removes a pending hint-hiding task so it does not run after the dialog is gone.
        addressView.removeCallbacks(hideHintTask);
        super.onDismiss(dialog);
    }

    @Click
    public void shareButtonClicked() {
        // The thread only posts back to the main thread, where the intent is built and started.
        new ShareImageThread().start();
    }

    @Click({R.id.close_button, R.id.close_button_2})
    public void onCloseClick() {
        dismiss();
    }

    @Click
    public void retryViewClicked() {
        loadingView.setVisibility(View.VISIBLE);
        fetchUserAddress();
    }

    public class ShareImageThread extends Thread {

        @Override
        public void run() {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null == qrBitmap)
                        return;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // Needed because getContext() may be a non-Activity context, which cannot
                    // start an activity without a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_STREAM, ImageUriProvider.toUri(qrBitmap));
                    intent.setType("image/jpg");
                    // Failures such as no app accepting the share are only logged.
                    try {
                        getContext().startActivity(intent);
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                }
            });

        }
    }

    // Returns the task that hides the copy hint of the given fragment.
    public static Runnable getHideHintTask(AddressQrDialogFragment fragment) {
        return fragment.hideHintTask;
    }
}
