package com.walletconnect;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.model.DCEnum.DCOrderType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Lists the user's own lending (DC) orders, one tab per side.
 */
@EActivity(R.layout.activity_dc_mine_order)
public class DCMineOrderActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tab)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;

    @AfterViews
    public void initPager() {
        toolbar.setNavigationOnClickListener(v -> finish());
        viewPager.setAdapter(new AdTypePagerAdapter(getSupportFragmentManager(), null, DCOrderType.values(), false));
        tabLayout.setupWithViewPager(viewPager);
    }
}
