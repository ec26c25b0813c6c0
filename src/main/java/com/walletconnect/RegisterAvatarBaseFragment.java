package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The avatar step of registration: tap the avatar to pick a picture (cropped square when the
 * device offers cropping), which is uploaded as the new user's avatar and then shown.
 */
@EFragment(R.layout.fragment_register_avatar)
public class RegisterAvatarBaseFragment extends Fragment {
    public static final int REQUEST_CROP = 15;
    public static final int REQUEST_PICK = 16;
    public static final int AVATAR_SIZE = 300;

    @ViewById(R.id.iv_avatar)
    public AvatarLayout avatarView;
    @ViewById(R.id.pb)
    public View progressView;
    @ViewById(R.id.tv_success)
    public View successView;
    @ViewById(R.id.ll_input)
    public View inputLayout;

    public ContextHelper contextHelper;
    @SystemService
    public InputMethodManager inputMethodManager;

    @AfterViews
    public void afterViews() {
        progressView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        if (inputLayout != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputLayout.getWindowToken(), 0);
        }
    }

    @Click(R.id.iv_avatar)
    public void onAvatarClick() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
    }

    /** Offers the picked picture to the system's crop screen; without one it is used as it is. */
    @OnActivityResult(REQUEST_PICK)
    public void onImagePickResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(data.getData(), "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", AVATAR_SIZE).putExtra("outputY", AVATAR_SIZE)
                .putExtra("return-data", true)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (getActivity() != null && crop.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(crop, REQUEST_CROP);
        } else {
            useBitmap(readBitmap(data.getData()));
        }
    }

    @OnActivityResult(REQUEST_CROP)
    public void onCropResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (bitmap == null && data.getData() != null) {
            bitmap = readBitmap(data.getData());
        }
        useBitmap(bitmap);
    }

    public Bitmap readBitmap(Uri uri) {
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void useBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            showMessage(getString(R.string.import_hd_key_detect_error));
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        progressView.setVisibility(View.VISIBLE);
        handleAvatarData(out.toByteArray());
    }

    /** Uploads the picture as the user's avatar (as the profile screen does), then shows it. */
    @Background
    public void handleAvatarData(byte[] data) {
        try {
            MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", System.currentTimeMillis() + ".jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), data));
            User user = ApiClient2.getService(UserService.class).updateUser(null, null, null, part);
            if (user != null && getActivity() != null) {
                new AppPreferences_(getActivity()).edit().avatar().put(user.getAvatar()).apply();
            }
            showAvatar(data);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showMessage(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread(delay = 500)
    public void showAvatar(byte[] data) {
        if (avatarView == null) {
            return;
        }
        avatarView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        progressView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
    }

    @UiThread
    public void showMessage(String message) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (contextHelper != null) {
            contextHelper.showMessage(message);
        }
    }
}
