package com.walletconnect;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycFaceIdNoticeActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.model.kyc.FaceIdReadNumber;
import com.melrofen.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Face check: the user films a short video reading the given number aloud, and the video is sent
 * for that number (faceId, of type faceIdType). A passed check ends the screen with RESULT_OK.
 */
@EActivity(R.layout.activity_kyc_face_id)
public class KycFaceIdActivity extends BaseDialogActivity {
    public static final int REQUEST_VIDEO = 1;

    @Extra
    public String readNumber;
    @Extra
    public long faceId;
    @Extra
    public int faceIdType;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_des)
    public TextView descriptionText;
    @ViewById(R.id.tv_read_number)
    public TextView readNumberText;
    @ViewById(R.id.tv_take)
    public TextView takeButton;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        descriptionText.setText(R.string.kyc_id_verification_in_video_prompt_center);
        if (Utils.isEmpty(readNumber)) {
            showDefaultWaitDialog();
            loadReadNumber();
        } else {
            showReadNumber();
        }
    }

    /** A new number to read when none was handed in. */
    @Background
    public void loadReadNumber() {
        try {
            FaceIdReadNumber number = ApiClient2.getService(FaceIdApi.class).getReadNumber(faceIdType);
            if (number != null) {
                readNumber = number.getReadNumber();
                if (number.getNumberId() != null) {
                    faceId = number.getNumberId();
                }
            }
            showReadNumber();
        } catch (RetrofitError e) {
            e.printStackTrace();
            showMessage(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showReadNumber() {
        dismissProgressDialog();
        readNumberText.setText(readNumber);
        takeButton.setEnabled(!Utils.isEmpty(readNumber));
    }

    @Click(R.id.tv_notice)
    public void onNoticeClick() {
        KycFaceIdNoticeActivity_.intent(this).start();
    }

    @Click(R.id.tv_take)
    public void onTakeClick() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Click(R.id.tv_exit)
    public void onExitClick() {
        finish();
    }

    @OnActivityResult(REQUEST_VIDEO)
    public void onVideoResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        byte[] video = readBytes(data.getData());
        if (video == null) {
            ToastUtils.showMessageRes(this, R.string.network_error);
            return;
        }
        showDefaultWaitDialog();
        uploadVideo(video);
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

    @Background
    public void uploadVideo(byte[] video) {
        try {
            MultipartBody.Part part = MultipartBody.Part.createFormData("video", "face.mp4",
                    RequestBody.create(MediaType.parse("video/mp4"), video));
            ApiError result = ApiClient2.getService(FaceIdApi.class).verifyFaceId(faceId, faceIdType, part);
            if (result != null && result.getCode() != 0) {
                showMessage(result.getMessage());
            } else {
                onVerified();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showMessage(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMessage(String message) {
        dismissProgressDialog();
        ToastUtils.showMessage(this, message);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onVerified() {
        dismissProgressDialog();
        setResult(RESULT_OK);
        finish();
    }
}
