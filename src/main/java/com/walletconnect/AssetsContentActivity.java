package com.walletconnect;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.Assets.AssetsHistoryActivity_;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The assets screen opened from the home page: the account's assets (the assets list, AssetsFragment) under its
 * toolbar; the history link opens the history of the assets listed.
 */
@EActivity(R.layout.activity_assets_content)
public class AssetsContentActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Click(R.id.tv_history)
    public void onHistoryClicked() {
        AssetsFragment assets = (AssetsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_assets);
        startActivity(new Intent(this, AssetsHistoryActivity_.class).putExtra("mAssets", new ArrayList<>(assets.adapter.assets)));
    }
}
