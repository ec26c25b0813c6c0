package com.walletconnect;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UnconfirmedTxStats;
import com.melrofen.util.Utils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Explains why a transaction stays unconfirmed, with the number of transactions now waiting in
 * the network, as the server's statistics give it.
 */
@EActivity(R.layout.activity_tx_unconfirmed)
public class TxUnconfirmedActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_help)
    public TextView helpText;
    @ViewById(R.id.tv_tips3)
    public TextView tips3Text;
    @ViewById(R.id.tv_unconfirmed_link)
    public TextView unconfirmedLinkText;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        unconfirmedLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        tips3Text.setVisibility(View.GONE);
        loadTxStats();
    }

    @Background
    public void loadTxStats() {
        try {
            List<UnconfirmedTxStats.TxStats> stats = ApiClient2.getService(UnconfirmedTxStats.class).listTxStats();
            if (Utils.isEmpty(stats)) {
                return;
            }
            showUnconfirmedCount(String.valueOf(stats.get(0).getTxs()));
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showUnconfirmedCount(String count) {
        tips3Text.setText(getString(R.string.tx_unconfirmation, count));
        tips3Text.setVisibility(View.VISIBLE);
    }
}
