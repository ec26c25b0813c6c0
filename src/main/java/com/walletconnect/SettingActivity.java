package com.walletconnect;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Settings screen: its layout holds only the toolbar, which gets a back arrow.
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @AfterViews
    public void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
