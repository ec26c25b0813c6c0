package com.walletconnect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's profile in one form: avatar (from the album or the camera), name and gender, saved
 * together with updateUser.
 */
@EActivity(R.layout.activity_edit_profile)
public class EditProfileActivity extends BaseDialogActivity {
    public static final int REQUEST_ALBUM = 35;
    public static final int REQUEST_CAMERA = 36;

    @ViewById(R.id.iv_avatar)
    public AvatarView avatarView;
    @ViewById(R.id.et_name)
    public EditText nameEdit;
    @ViewById(R.id.tbtn_male)
    public ToggleButton maleToggle;
    @ViewById(R.id.tbtn_female)
    public ToggleButton femaleToggle;
    @SystemService
    public InputMethodManager inputMethodManager;

    /** JPEG of a newly chosen avatar; null keeps the current one. */
    public byte[] avatarBytes;

    @AfterViews
    public void initViews() {
        User user = User.getCurrentUser();
        if (user == null) {
            return;
        }
        avatarView.setUser(user);
        nameEdit.setText(user.getName());
        showGender(user.getGender() != User.Gender.Female);
    }

    @UiThread
    public void showGender(boolean male) {
        maleToggle.setChecked(male);
        femaleToggle.setChecked(!male);
    }

    /** The two toggles act as one choice: checking one unchecks the other. */
    @CheckedChange({R.id.tbtn_male, R.id.tbtn_female})
    public void onGenderChecked(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        (button == maleToggle ? femaleToggle : maleToggle).setChecked(false);
    }

    @Click(R.id.iv_avatar)
    public void onAvatarClick() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    @OnActivityResult(REQUEST_ALBUM)
    public void onAlbumResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        setAvatar(readBitmap(data.getData()));
    }

    /** A camera picture comes back under the second request code. */
    @OnActivityResult(REQUEST_CAMERA)
    public void onCameraResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        setAvatar((Bitmap) data.getExtras().get("data"));
    }

    public Bitmap readBitmap(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        avatarView.avatarImage.setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        avatarBytes = out.toByteArray();
    }

    @Click(R.id.btn_ok)
    public void onOkClick() {
        String name = nameEdit.getText().toString().trim();
        if (Utils.isEmpty(name) || !AddressValidator.isValidName(name)) {
            ToastUtils.showMessage(this, getString(R.string.register_nameGender_name_validation));
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        showDefaultWaitDialog();
        saveProfile();
    }

    @Click(R.id.btn_back)
    public void onBackClick() {
        finish();
    }

    @Background
    public void saveProfile() {
        try {
            MultipartBody.Part part = avatarBytes == null ? null : MultipartBody.Part.createFormData("avatar",
                    System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), avatarBytes));
            User.Gender gender = maleToggle.isChecked() ? User.Gender.Male : User.Gender.Female;
            User user = ApiClient2.getService(UserService.class).updateUser(nameEdit.getText().toString().trim(), null,
                    gender.value(), part);
            new AppPreferences_(this).edit()
                    .name().put(user.getName())
                    .avatar().put(user.getAvatar())
                    .gender().put(user.getGender().value())
                    .apply();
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
