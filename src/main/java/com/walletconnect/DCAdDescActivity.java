package com.walletconnect;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/** Description of lending (DC) ads: a static page under a toolbar (text comes from the layout). */
@EActivity(R.layout.activity_dc_ad_desc)
public class DCAdDescActivity extends BaseDialogActivity {
    @ViewById(R.id.tb) public Toolbar toolbar;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
