package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.EditProfileActivity_;
import com.melrofen.activity.myInvitation.MyInvitationActivity_;
import com.melrofen.activity.PersonalProfileAvatarActivity_;
import com.melrofen.activity.PersonalProfileGenderActivity_;
import com.melrofen.activity.PersonalProfileNameActivity_;
import com.melrofen.activity.PersonalProfilePhoneNumber_;
import com.melrofen.activity.PersonalProfileRealNameActivity_;
import com.melrofen.activity.signout.SignOutActivity;
import com.melrofen.activity.signout.SignOutActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The signed-in user's profile: avatar, user name, real name, gender, phone, uid. Each row opens
 * its edit screen with request code 12; a changed profile (RESULT_OK) is reloaded and passed back
 * to the caller.
 */
@EActivity(R.layout.activity_personal_information)
public class PersonalInformationActivity extends BaseDialogActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int EDIT_REQUEST = 12;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_user_name)
    public TextView userNameText;
    @ViewById(R.id.tv_real_name)
    public TextView realNameText;
    @ViewById(R.id.tv_gender)
    public TextView genderText;
    @ViewById(R.id.tv_phone)
    public TextView phoneText;
    @ViewById(R.id.tv_accelerator)
    public TextView acceleratorText;
    @ViewById(R.id.tv_uid)
    public TextView uidText;
    @ViewById(R.id.tv_uid_create_at)
    public TextView uidCreateAtText;
    @ViewById(R.id.iv_avatar)
    public AvatarView avatarView;
    @ViewById(R.id.ll_avatar)
    public LinearLayout avatarLayout;
    @ViewById(R.id.ll_user_name)
    public LinearLayout userNameLayout;
    @ViewById(R.id.ll_real_name)
    public LinearLayout realNameLayout;
    @ViewById(R.id.ll_gender)
    public LinearLayout genderLayout;
    @ViewById(R.id.ll_phone)
    public LinearLayout phoneLayout;
    @ViewById(R.id.ll_accelerator)
    public LinearLayout acceleratorLayout;
    @ViewById(R.id.v_delete_account)
    public LinearLayout deleteAccountLayout;
    @ViewById(R.id.iv_real_name)
    public ImageView realNameIcon;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.line_tx_accelerator)
    public View txAcceleratorLine;

    public User user;

    @AfterViews
    @UiThread
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The accelerator row is not part of this screen's editable profile.
        acceleratorLayout.setVisibility(View.GONE);
        txAcceleratorLine.setVisibility(View.GONE);
        refresher.setOnRefreshListener(this);
        if (User.current() != null) {
            showUser(User.current());
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        showRefreshing(true);
        loadUser();
    }

    /** The menu: the whole profile in one form (its result reloads this page), and the user's invitations. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.personal_information, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_profile) {
            EditProfileActivity_.createIntentBuilder(this).startForResult(EDIT_REQUEST);
            return true;
        } else if (item.getItemId() == R.id.my_invitation) {
            startActivity(new Intent(this, MyInvitationActivity_.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Click(R.id.ll_avatar)
    public void llAvatar() {
        PersonalProfileAvatarActivity_.builder(this).startForResult(EDIT_REQUEST);
    }

    @Click(R.id.ll_gender)
    public void llGender() {
        PersonalProfileGenderActivity_.builder(this).startForResult(EDIT_REQUEST);
    }

    @Click(R.id.ll_phone)
    public void llPhone() {
        PersonalProfilePhoneNumber_.builder(this).startForResult(EDIT_REQUEST);
    }

    @Click(R.id.ll_real_name)
    public void llRealName() {
        // The real-name screen has no builder of its own.
        editedRow = R.id.ll_real_name;
        startActivityForResult(new Intent(this, PersonalProfileRealNameActivity_.class), EDIT_REQUEST);
    }

    @Click(R.id.ll_user_name)
    public void llUserName() {
        editedRow = R.id.ll_user_name;
        PersonalProfileNameActivity_.builder(this).startForResult(EDIT_REQUEST);
    }

    /** The row whose edit screen is open: a saved user name or real name reloads only that row. */
    public int editedRow;

    @OnActivityResult(EDIT_REQUEST)
    public void onEditResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            if (editedRow == R.id.ll_user_name) {
                loadUserName();
            } else if (editedRow == R.id.ll_real_name) {
                loadRealName();
            } else {
                onRefresh();
            }
        }
        editedRow = 0;
    }

    @Background
    public void loadUser() {
        try {
            User loaded = ApiClient2.getService(UserService.class).getUser();
            if (loaded != null) {
                User.setCurrent(loaded);
            }
            showUser(loaded);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        showRefreshing(false);
    }

    @Background
    public void loadUserName() {
        try {
            User loaded = ApiClient2.getService(UserService.class).getUser();
            showUserName(loaded == null ? null : loaded.getName());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @Background
    public void loadRealName() {
        try {
            User loaded = ApiClient2.getService(UserService.class).getUser();
            showRealName(loaded == null ? null : loaded.getRealName());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @Background
    public void deleteAccount() {
        try {
            ApiClient2.getService(UserService.class).closeUserByUid(String.valueOf(User.current().getUserId()));
            onAccountDeleted();
        } catch (RetrofitError e) {
            e.printStackTrace();
            onDeleteFailed();
        }
    }

    @UiThread
    public void showUserName(String userName) {
        userNameText.setText(Utils.isEmpty(userName) ? "" : userName);
    }

    @UiThread
    public void showRealName(String realName) {
        realNameText.setText(Utils.isEmpty(realName) ? "" : realName);
        realNameIcon.setVisibility(Utils.isEmpty(realName) ? View.GONE : View.VISIBLE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showRefreshing(boolean show) {
        refresher.setRefreshing(show);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showUser(User user) {
        if (user == null) {
            return;
        }
        this.user = user;
        avatarView.setUser(user);
        showUserName(user.getName());
        showRealName(user.getRealName());
        genderText.setText(user.getGender() == null ? "" : user.getGender().name());
        phoneText.setText(Utils.isEmpty(user.getPhone()) ? "" : Utils.formatPhone(user.getPhone()));
        uidText.setText(String.valueOf(user.getUid()));
        uidCreateAtText.setText(user.getCreateAt() == null ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(user.getCreateAt()));
    }

    @UiThread
    public void onAccountDeleted() {
        dismissProgressDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDeleteFailed() {
        dismissProgressDialog();
    }

    @Click(R.id.v_delete_account)
    public void vDeleteAccount() {
        showDefaultWaitDialog();
        checkCloseAccount();
    }

    /**
     * The server tells whether this account may be closed; if so, the closing steps follow.
     */
    @Background
    public void checkCloseAccount() {
        try {
            BooleanResult result = ApiClient2.getService(UserService.class).closeUser();
            dismissProgressDialog();
            if (result != null && result.isSuccess()) {
                confirmDeleteAccount();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void confirmDeleteAccount() {
        // With a seed phrase on the phone, deleting the account goes through the mnemonic check of the sign-out
        // screen; without one there is no phrase to check, so a confirmation deletes it here.
        if (User.hasHdSeed()) {
            SignOutActivity_.intent(this).withType(SignOutActivity.Type.deleteaccount).start();
            return;
        }
        ConfirmDialog dialog = ConfirmDialogBuilder.builder().setTitle(R.string.delete_app_account_title).build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                deleteAccount();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /** The shop's shipping addresses, to look through and edit (not to pick one). */
    @Click(R.id.v_shipping_address)
    public void vShippingAddress() {
        ShippingAddressListActivity_.intent(this).selectable(false).start();
    }
}
