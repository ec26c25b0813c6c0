package com.walletconnect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.community.MelrofenCommunityActivity_;
import com.melrofen.activity.feedback.FeedBackListActivity_;
import com.melrofen.activity.officialvalidation.OfficialValidationActivity_;
import com.melrofen.activity.signout.SignOutActivity;
import com.melrofen.activity.signout.SignOutActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.UserService;
import com.melrofen.model.Version;
import com.melrofen.util.UserUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * About the app: the installed version and whether a newer one is out, the app's web pages
 * (website, user agreement, justice assistance), rating, community, official validation,
 * feedback, and closing the account.
 */
@EActivity(R.layout.activity_about_melrofen)
public class AbountMelrofenActivity extends BaseDialogActivity {

    /**
     * The app's pages on its website; the user agreement sits at UserUtil.termsUrl, the others
     * beside it on the same site.
     */
    public enum Link {
        Website(""),
        UserAgreement("term/"),
        JusticeAssistance("justice/");

        public final String path;

        Link(String path) {
            this.path = path;
        }

        public String url() {
            Uri terms = Uri.parse(UserUtil.termsUrl);
            return terms.getScheme() + "://" + terms.getAuthority() + "/" + path;
        }
    }

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_new_version_point)
    public ImageView newVersionPoint;
    @ViewById(R.id.tv_version)
    public TextView versionText;
    @ViewById(R.id.tv_user_agreement)
    public TextView userAgreementText;
    @ViewById(R.id.tv_website)
    public TextView websiteText;
    @ViewById(R.id.v_website)
    public LinearLayout websiteLayout;
    @ViewById(R.id.v_update_version)
    public LinearLayout updateVersionLayout;
    @ViewById(R.id.ll_app_upgrade_remind)
    public LinearLayout upgradeRemindLayout;
    @ViewById(R.id.v_update_version_line)
    public View updateVersionLine;

    public AppUpdateChecker updateManager;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        versionText.setText("v " + getVersionName());
        websiteText.setText(Link.Website.url());
        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(Link.UserAgreement);
            }
        });
        newVersionPoint.setVisibility(View.GONE);
        upgradeRemindLayout.setVisibility(View.GONE);
        loadVersion();
    }

    public final String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Background
    public void loadVersion() {
        try {
            Version version = ApiClient2.getService(UserService.class).getVersion(VersionFetcher.DEVICE_ANDROID,
                    Version.Status.Release.ordinal());
            if (version != null) {
                showVersion(version);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    /**
     * A newer release lights the dot beside the update entry and shows the upgrade reminder.
     */
    @UiThread
    public void showVersion(Version version) {
        boolean newer = version.getVersionCode() > getVersionCode();
        newVersionPoint.setVisibility(newer ? View.VISIBLE : View.GONE);
        upgradeRemindLayout.setVisibility(newer ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.v_update_version)
    public void onUpdateVersionClicked() {
        if (updateManager == null) {
            updateManager = new AppUpdateChecker(this);
            updateManager.setStatus(Version.Status.Release);
        }
        updateManager.setErrorMessage(getString(R.string.setting_updating_latest));
        updateManager.checkForUpdate();
    }

    @Click(R.id.tv_app_upgrade_remind_detail)
    public void onUpgradeRemindDetailClicked() {
        onUpdateVersionClicked();
    }

    @Click(R.id.tv_website)
    public void onWebsiteClicked() {
        openLink(Link.Website);
    }

    @Click(R.id.ll_justice_assistance)
    public void onJusticeAssistanceClicked() {
        openLink(Link.JusticeAssistance);
    }

    /**
     * The link's address is worked out off the main thread (UserUtil is loaded with the settings).
     */
    @Background
    public void openLink(Link link) {
        openPage(link.url());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openPage(String url) {
        BrowserUtils.open(this, url, false);
    }

    /**
     * Opens the app's page in the store; without a store app, in the browser.
     */
    @Click(R.id.v_to_score)
    public void onScoreClicked() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            BrowserUtils.open(this, "https://play.google.com/store/apps/details?id=" + getPackageName(), true);
        }
    }

    @Click(R.id.v_community)
    public void onCommunityClicked() {
        MelrofenCommunityActivity_.intentBuilder(this).start();
    }

    @Click(R.id.v_official_validation)
    public void onOfficialValidationClicked() {
        OfficialValidationActivity_.intent(this).start();
    }

    @Click(R.id.v_feed_back)
    public void onFeedbackClicked() {
        FeedBackListActivity_.createIntentBuilder(this).start();
    }

    /**
     * Signing out goes through the seed check of the sign-out screen (its default type).
     */
    @Click(R.id.v_logout)
    public void onSignOutClicked() {
        SignOutActivity_.intent(this).start();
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
                SignOutActivity_.intent(this).withType(SignOutActivity.Type.deleteaccount).start();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
        }
    }
}
