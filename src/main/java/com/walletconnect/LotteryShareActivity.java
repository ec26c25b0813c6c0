package com.walletconnect;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.User;
import com.melrofen.model.coupon.ShareContent;
import com.melrofen.model.lottery.LotteryActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The user's invite for the running lottery: code, text and banner from
 * UserService.shareInviteContent; the share button hands the text to other apps.
 * The account is the signed-in user's name and the activity the running lottery activity.
 */
@EActivity(R.layout.activity_lottery_share)
public class LotteryShareActivity extends BaseDialogActivity {

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_coupon_code)
    public TextView codeText;
    @ViewById(R.id.tv_des_two)
    public TextView descriptionText;
    @ViewById(R.id.iv_banner)
    public ImageView bannerImage;
    @ViewById(R.id.btn_share)
    public Button shareButton;

    public ShareContent shareContent;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        shareButton.setEnabled(false);
        loadShareContent();
    }

    @Background
    public void loadShareContent() {
        try {
            UserService service = ApiClient2.getService(UserService.class);
            LotteryActivity activity = service.getLotteryActivity();
            User user = User.getCurrentUser();
            showShareContent(service.shareInviteContent(user != null ? user.getName() : null, activity.getId()));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showShareContent(ShareContent content) {
        if (content == null) {
            return;
        }
        shareContent = content;
        codeText.setText(content.getCode());
        descriptionText.setText(content.getDescription());
        ImageLoader.load(this, content.getImageUrl(), null, bannerImage);
        shareButton.setEnabled(true);
    }

    @Click(R.id.btn_share)
    public void onShareClick() {
        if (shareContent != null) {
            share(shareContent);
        }
    }

    @UiThread
    public void share(ShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.getShareText());
        startActivity(Intent.createChooser(intent, null));
    }
}
