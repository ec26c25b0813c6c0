/*
 * Screen shown after a vote is submitted. It colours the status bar white, shows an untitled
 * toolbar, and fills a message with the simple coin code of the current EOS chain. The history
 * button closes this screen and opens the vote history, passing the voteId extra as the address.
 * It does nothing when that extra is empty.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.vote.VoteHistoryActivity_;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_vote_success)
public class VoteSuccessActivity extends BaseDialogActivity {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView messageText;
    @Extra
    public String voteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            // getSupportActionBar() is non-null here because setSupportActionBar has just received
            // a toolbar.
            getSupportActionBar().setElevation(0.f);
        }
        String word = CoinHelper.getSimpleCode(CoinHelper.getCurrentEosChainCode());
        messageText.setText(Html.fromHtml(getString(R.string.vote_submit_success_remind, word)));
    }

    @Click
    public void onViewHistoryClicked() {
        if (!Utils.isEmpty(voteId)) {
            // Finishing before starting the history screen keeps this screen off the back stack.
            finish();
            VoteHistoryActivity_.intentBuilder(this)
                    .address(voteId)
                    .start();
        }
    }
}
