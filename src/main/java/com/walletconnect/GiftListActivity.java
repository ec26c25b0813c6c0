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
 * The user's invite gifts, one page per gift state (BaseGiftListFragment with "giftStates").
 * The state values 0, 1, 2 (to use, used, expired) follow the coupon state strings.
 */
@EActivity(R.layout.activity_gift_list)
public class GiftListActivity extends BaseDialogActivity {

    public static final int[] GIFT_STATES = {0, 1, 2};
    public static final int[] GIFT_STATE_TITLES = {R.string.coupon_state_to_use, R.string.coupon_state_used, R.string.coupon_state_failure};

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.segmented_indicator)
    public SegmentedIndicator segmentedIndicator;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return BaseGiftListFragmentImpl.builder().giftStates(GIFT_STATES[position]).build();
            }

            @Override
            public int getCount() {
                return GIFT_STATES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(GIFT_STATE_TITLES[position]);
            }
        });
        segmentedIndicator.setViewPager(viewPager);
    }
}
