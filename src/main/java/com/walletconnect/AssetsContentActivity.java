package com.walletconnect;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The assets screen opened from the home page: its toolbar with the way back.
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
}
