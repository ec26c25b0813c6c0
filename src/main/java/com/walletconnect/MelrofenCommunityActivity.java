package com.walletconnect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The app's community: its Weibo and Twitter accounts and its e-mail address (the texts the layout
 * shows), and its website. Tapping an account name copies it, tapping its row opens the page.
 */
@EActivity(R.layout.activity_melrofen_community)
public class MelrofenCommunityActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_weibo)
    public TextView weiboText;
    @ViewById(R.id.tv_twitter)
    public TextView twitterText;
    @ViewById(R.id.tv_email)
    public TextView emailText;
    @ViewById(R.id.tv_tips)
    public TextView tipsText;
    @ViewById(R.id.v_website)
    public LinearLayout websiteLayout;
    @ViewById(R.id.v_email)
    public LinearLayout emailLayout;

    public String websiteUrl;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        loadWebsite();
    }

    /** The website address is worked out off the main thread, as on the about screen. */
    @Background
    public void loadWebsite() {
        websiteUrl = AbountMelrofenActivity.Link.Website.url();
        showWebsite();
    }

    @UiThread
    public void showWebsite() {
        boolean hasWebsite = !android.text.TextUtils.isEmpty(websiteUrl);
        websiteLayout.setVisibility(hasWebsite ? View.VISIBLE : View.GONE);
        if (hasWebsite) {
            tipsText.setText(websiteUrl);
        }
    }

    @Click(R.id.tv_weibo)
    public void onWeiboNameClicked() {
        copy(weiboText);
    }

    @Click(R.id.tv_twitter)
    public void onTwitterNameClicked() {
        copy(twitterText);
    }

    @Click(R.id.v_weibo)
    public void onWeiboClicked() {
        BrowserUtils.open(this, "https://weibo.com/n/" + weiboText.getText().toString().trim(), true);
    }

    @Click(R.id.v_twitter)
    public void onTwitterClicked() {
        BrowserUtils.open(this, "https://twitter.com/" + twitterText.getText().toString().trim().replace("@", ""), true);
    }

    @Click(R.id.v_website)
    public void onWebsiteClicked() {
        BrowserUtils.open(this, websiteUrl, true);
    }

    /** Writes to the address; with no mail app the address is copied instead. */
    @Click(R.id.tv_email)
    public void onEmailClicked() {
        String address = emailText.getText().toString().trim();
        try {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
        } catch (ActivityNotFoundException e) {
            copy(emailText);
        }
    }

    public void copy(TextView text) {
        ClipboardHelper.copy(text.getText().toString().trim());
        ToastUtils.showToast(this, R.string.instant_order_copy_success);
    }
}
