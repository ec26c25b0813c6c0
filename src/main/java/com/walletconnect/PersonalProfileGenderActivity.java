package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the user's gender (male or female row, checked mark on the chosen one); confirming saves
 * it with UserService.updateUser and returns RESULT_OK, as the name screen does.
 */
@EActivity(R.layout.activity_profile_gender)
public class PersonalProfileGenderActivity extends SwipeRightActivity {
    @ViewById(R.id.iv_male)
    public ImageView maleIcon;
    @ViewById(R.id.iv_female)
    public ImageView femaleIcon;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;

    public User.Gender gender = User.Gender.Unknown;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        User user = User.getCurrentUser();
        if (user != null && user.getGender() != null) {
            gender = user.getGender();
        }
        showGender();
    }

    @Click(R.id.ll_female)
    public void onFemaleClick() {
        gender = User.Gender.Female;
        showGender();
    }

    @Click(R.id.ll_male)
    public void onMaleClick() {
        gender = User.Gender.Male;
        showGender();
    }

    public void showGender() {
        maleIcon.setVisibility(gender == User.Gender.Male ? View.VISIBLE : View.INVISIBLE);
        femaleIcon.setVisibility(gender == User.Gender.Female ? View.VISIBLE : View.INVISIBLE);
        confirmButton.setEnabled(gender != User.Gender.Unknown);
    }

    /** An unchanged gender closes the screen without a request. */
    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        User user = User.getCurrentUser();
        if (user != null && user.getGender() == gender) {
            finish();
            return;
        }
        showDefaultWaitDialog();
        saveGender();
    }

    @Background
    public void saveGender() {
        try {
            User user = ApiClient2.getService(UserService.class).updateUser(null, null, gender.value(), null);
            new AppPreferences_(this).edit().gender().put(user.getGender().value()).apply();
            dismissProgressDialog();
            setResult(RESULT_OK);
            finish();
        } catch (RetrofitError e) {
            e.printStackTrace();
            // A failed save only closes the dialog; the screen stays open for another try.
            dismissProgressDialog();
        }
    }
}
