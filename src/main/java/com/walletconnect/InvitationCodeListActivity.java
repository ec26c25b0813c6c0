package com.walletconnect;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.ui.base.indicator.SegmentedIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The user's invitation codes on two pages: available ones, then the others
 * (InvitationCodeListFragment with its available argument).
 */
@EActivity(R.layout.activity_invite_code_list)
public class InvitationCodeListActivity extends BaseDialogActivity {
    public static final int[] PAGE_TITLES = {R.string.invitation_code_available, R.string.invitation_code_unavailable};

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.segmented_indicator)
    public SegmentedIndicator segmentedIndicator;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                InvitationCodeListFragment fragment = new InvitationCodeListFragment();
                fragment.available = position == 0;
                return fragment;
            }

            @Override
            public int getCount() {
                return PAGE_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(PAGE_TITLES[position]);
            }
        });
        segmentedIndicator.setViewPager(viewPager);
    }
}
