package com.walletconnect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * The user's avatar: shows the current one and replaces it with a picture from the album or the
 * camera. Ends with RESULT_OK once the new avatar is saved.
 */
@EActivity(R.layout.activity_profile_avatar)
public class PersonalProfileAvatarActivity extends BaseDialogActivity {
    public static final int REQUEST_ALBUM = 1;
    public static final int REQUEST_CAMERA = 2;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_avatar)
    public ImageView avatarImage;
    @ViewById(R.id.btn_album)
    public Button albumButton;
    @ViewById(R.id.btn_take_picture)
    public Button takePictureButton;
    @SystemService
    public InputMethodManager inputMethodManager;

    /** The JPEG of the picture chosen last, sent by uploadAvatar. */
    public byte[] avatarBytes;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageLoader.load(this, User.current().getAvatar(), null, avatarImage);
    }

    @Click(R.id.btn_album)
    public void onAlbumClick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Click(R.id.btn_take_picture)
    public void onTakePictureClick() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @OnActivityResult(REQUEST_ALBUM)
    public void onAlbumResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        setAvatar(readBitmap(data.getData()));
    }

    @OnActivityResult(REQUEST_CAMERA)
    public void onCameraResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        setAvatar((Bitmap) data.getExtras().get("data"));
    }

    public Bitmap readBitmap(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        int maxSize = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxSize || options.outHeight / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Shows the picture and uploads it as the new avatar. */
    public void setAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.showMessageRes(this, R.string.import_hd_key_detect_error);
            return;
        }
        avatarImage.setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        avatarBytes = out.toByteArray();
        showDefaultWaitDialog();
        uploadAvatar();
    }

    @Background
    public void uploadAvatar() {
        try {
            MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", System.currentTimeMillis() + ".jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), avatarBytes));
            User user = ApiClient2.getService(UserService.class).updateUser(null, null, null, part);
            new AppPreferences_(this).edit().avatar().put(user.getAvatar()).apply();
            dismissProgressDialog();
            setResult(RESULT_OK);
            finish();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }
}
