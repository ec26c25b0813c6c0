package com.walletconnect;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.puretrade.PureTradeUploadSuccessActivity_;
import com.melrofen.activity.puretrade.PureTradeUploadVideoTutorialsActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.puretrade.PureTradeBankVideoInfo;
import com.melrofen.model.puretrade.PureTradeUploadInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Pure trade bank check, second step: the user films the video the server asked for (infos) for
 * a bank card (bankCardId) or a paid order (otcOrderId), uploads it and submits it.
 */
@EActivity(R.layout.activity_pure_trade_upload_video)
public class PureTradeUploadVideoActivity extends BaseDialogActivity {
    public static final int REQUEST_VIDEO = 7019;
    /** The upload type of a video (1 is the photo of the first step). */
    public static final int TYPE_VIDEO = 2;

    @Extra
    public Integer bankCardId;
    @Extra
    public Integer otcOrderId;
    @Extra
    public boolean isKyc;
    @Extra
    public ArrayList<PureTradeBankVideoInfo> infos;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_tips)
    public TextView tipText;
    @ViewById(R.id.tv_upload)
    public TextView uploadText;
    @ViewById(R.id.rl_upload)
    public RelativeLayout uploadLayout;
    @ViewById(R.id.btn_next)
    public Button nextButton;

    public byte[] videoBytes;
    /** Set once the video is uploaded; Next then only submits. */
    public Long uploadedVideoId;

    /** The card or order the video belongs to. */
    public int getUploadId() {
        return bankCardId != null ? bankCardId : otcOrderId;
    }

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tipText.setText(Html.fromHtml(getString(R.string.kyc_upload_prompt,
                getString(R.string.pure_trade_order_status_paid_and_upload_video_seller_des))));
        updateButtons();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateButtons() {
        dismissProgressDialog();
        boolean recorded = videoBytes != null;
        uploadLayout.setVisibility(recorded ? View.VISIBLE : View.GONE);
        uploadText.setText(getString(R.string.kyc_upload_btn, getString(R.string.pure_trade_order_status_paid_and_upload_video_seller_title)));
        nextButton.setEnabled(recorded);
    }

    @Click(R.id.tv_help)
    public void onHelpClick() {
        PureTradeUploadVideoTutorialsActivity_.intent(this).infos(infos).start();
    }

    @Click(R.id.fl_upload_no_video)
    public void onRecordClick() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            videoBytes = readBytes(data.getData());
            uploadedVideoId = null;
            updateButtons();
        }
    }

    public byte[] readBytes(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Click(R.id.btn_next)
    public void onNextClick() {
        showDefaultWaitDialog();
        if (uploadedVideoId != null) {
            submitVideo();
        } else {
            uploadVideo(videoBytes, System.currentTimeMillis() + ".mp4");
        }
    }

    @Background
    public void uploadVideo(byte[] data, String name) {
        try {
            MultipartBody.Part part = MultipartBody.Part.createFormData("photo_data", name,
                    RequestBody.create(MediaType.parse("video/mp4"), data));
            PureTradeUploadInfo result = ApiClient2.getService(BankVideoApi.class).uploadPhotoData(getUploadId(), TYPE_VIDEO, part);
            if (result == null || result.getId() == null) {
                showError(getString(R.string.import_hd_key_detect_error));
                return;
            }
            uploadedVideoId = result.getId();
            submitVideo();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    @Background
    public void submitVideo() {
        try {
            ApiClient2.getService(BankVideoApi.class).submitPhoto(uploadedVideoId);
            showUploadSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showError(String message) {
        dismissProgressDialog();
        ToastUtils.showToast(this, message);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showUploadSuccess() {
        dismissProgressDialog();
        setResult(RESULT_OK);
        PureTradeUploadSuccessActivity_.intentBuilder(this).start();
        finish();
    }
}
