package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melrofen.R;
import com.melrofen.activity.mnemonic.ViewMnemonicHistoryActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.MnemonicCheckTime;
import com.melrofen.model.User;
import com.melrofen.view.KeyWordView;
import com.melrofen.view.MyRelativeLayout;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Shows the wallet's mnemonic words with the user id, the wallet's creation date and when the
 * mnemonic was last viewed (tapping it opens the viewing history). Print lays the words out on a
 * print sheet that the close icon hides again.
 */
@EActivity(R.layout.activity_view_mnemonic)
public class DisplayMnemonicActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.abl)
    public AppBarLayout appBarLayout;
    @ViewById(R.id.tv_last_view_time)
    public TextView lastViewTimeText;
    @ViewById(R.id.tv_uid)
    public TextView uidText;
    @ViewById(R.id.tv_create_at)
    public TextView createAtText;
    @ViewById(R.id.tv_create_at_title)
    public TextView createAtTitleText;
    @ViewById(R.id.rv)
    public RecyclerView wordRecycler;
    @ViewById(R.id.iv_close_print)
    public ImageView closePrintImage;
    @ViewById(R.id.v_print_words)
    public KeyWordView printWordsView;
    @ViewById(R.id.v_container)
    public ScrollView containerView;
    @ViewById(R.id.v_print)
    public MyRelativeLayout printView;
    @ViewById(R.id.v_last_view_time)
    public LinearLayout lastViewTimeContainer;
    @Pref
    public AppPreferences_ prefs;

    @AfterViews
    public void initViews() {
        setScreenSecure(true);
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        User user = User.getCurrentUser();
        if (user != null) {
            uidText.setText(String.valueOf(user.getUid()));
            Date createAt = user.getCreateAt();
            boolean hasCreateAt = createAt != null;
            createAtTitleText.setVisibility(hasCreateAt ? View.VISIBLE : View.GONE);
            createAtText.setVisibility(hasCreateAt ? View.VISIBLE : View.GONE);
            if (hasCreateAt) {
                createAtText.setText(DateFormat.getDateTimeInstance().format(createAt));
            }
        }
        List<String> words = storedWords();
        if (words != null) {
            wordRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            wordRecycler.setAdapter(new StringListAdapter(words, null));
            printWordsView.removeAllViews();
            printWordsView.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < words.size(); i++) {
                TextView wordText = new TextView(this);
                wordText.setText((i + 1) + ". " + words.get(i));
                printWordsView.addView(wordText);
            }
        }
        printView.setVisibility(View.GONE);
        lastViewTimeContainer.setVisibility(View.GONE);
        loadLastViewTime();
    }

    /**
     * The stored wallet's words: the mnemonic entropy kept by a recovery (or by the seed phrase screen), else the
     * register seed kept when the wallet was created; null when neither is stored.
     */
    public List<String> storedWords() {
        String hex = prefs.getSharedPreferences().getString("mnemonicEntropy", "");
        if (hex.isEmpty()) {
            hex = prefs.getSharedPreferences().getString("registerSeedData", "");
        }
        if (hex.isEmpty()) {
            return null;
        }
        try {
            return new MnemonicUtils(R.raw.mnemonic_wordlist_english).toMnemonic(CoinUtils.hexToBytes(hex));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks the server when the mnemonic was last checked; only_query keeps this look from
     * counting as a new view.
     */
    @Background
    public void loadLastViewTime() {
        try {
            MnemonicCheckTime checkTime = ApiClient2.getService(UserService.class).getMnemonicCheckTime(true);
            showLastViewTime(checkTime == null ? null : checkTime.getCreateAt());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showLastViewTime(Date time) {
        if (lastViewTimeContainer == null) {
            return;
        }
        lastViewTimeContainer.setVisibility(time == null ? View.GONE : View.VISIBLE);
        if (time != null) {
            lastViewTimeText.setText(DateFormat.getDateTimeInstance().format(time));
        }
    }

    @Click(R.id.iv_close_print)
    public void onClosePrintClicked() {
        printView.setVisibility(View.GONE);
        containerView.setVisibility(View.VISIBLE);
    }

    @Click(R.id.tv_confirm)
    public void onConfirmClicked() {
        finish();
    }

    @Click(R.id.tv_last_view_time)
    public void onLastViewTimeClicked() {
        ViewMnemonicHistoryActivity_.viewMnemonicHistoryIntentBuilder(this).start();
    }

    @Click(R.id.tv_print)
    public void onPrintClicked() {
        containerView.setVisibility(View.GONE);
        printView.setVisibility(View.VISIBLE);
    }
}
