/*
 * A segmented radio-button tab strip kept in step with a ViewPager. setViewPager makes this the
 * pager's page-change listener and populate builds one radio button per adapter page, giving each
 * button an id equal to its page index. Tapping a button moves the pager; pager selection calls
 * setCurrentItem, which marks and checks the matching button. Scroll events pass through to an
 * optional second listener. Style values read at construction, and btnTextSize, affect only tabs
 * added after they are set.
 */
package com.melrofen.ui.base.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.walletconnect.StyleableIds;
import androidx.viewpager.widget.PagerAdapter;
import info.hoang8f.android.segmented.SegmentedGroup;

public class SegmentedIndicator extends SegmentedGroup implements ViewPager.OnPageChangeListener {

    /**
     * Stands in for a page whose adapter returns a null title.
     */
    public static final CharSequence EMPTY_TITLE = "";

    public ViewPager viewPager;
    public int currentItem;
    public int btnBackgroundRes;
    public int textColor;
    /**
     * 0 or below keeps the button layout's own text size.
     */
    public float btnTextSize = 0;
    public OnTabReselectedListener tabReselectedListener;
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Since button ids equal page indices, the tapped id is the target page. The old page is read
     * before the move, so tapping the tab that is already showing, for example tab 2 while on page
     * 2, calls onTabReselected(2).
     */
    public final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RadioButton btn = (RadioButton) view;
            int oldSelected = viewPager.getCurrentItem();
            int newSelected = btn.getId();
            viewPager.setCurrentItem(newSelected);
            if (oldSelected == newSelected && tabReselectedListener != null) {
                tabReselectedListener.onTabReselected(newSelected);
            }
        }
    };

    public SegmentedIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 is read as a background resource and index 1 as a text color; a
        // missing value gives 0, which addTab treats as unset.
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableIds.attrsPair);
        btnBackgroundRes = a.getResourceId(0, 0);
        textColor = a.getColor(1, 0);
        a.recycle();
    }

    public final void addTab(int index, CharSequence text) {
        RadioButton tabBtn = (RadioButton) View.inflate(getContext(), R.layout.view_segmented_radio_btn, null);
        // setCurrentItem finds tabs with findViewById(i), so each button's id must stay equal to
        // its page index.
        tabBtn.setId(index);
        tabBtn.setFocusable(true);
        tabBtn.setOnClickListener(tabClickListener);
        tabBtn.setText(text);
        if (textColor != 0) {
            tabBtn.setTextColor(textColor);
        }
        if (btnBackgroundRes != 0) {
            tabBtn.setBackgroundResource(btnBackgroundRes);
            tabBtn.setPadding(0, 0, 0, 0);
        }
        if (btnTextSize > 0) {
            tabBtn.setTextSize(btnTextSize);
        }
        // Width 0 with weight 1 gives every tab an equal share of the row.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
        tabBtn.setLayoutParams(params);
        super.addView(tabBtn);
        // The segmented group redraws its own backgrounds only for tabs without a custom
        // background resource.
        if (btnBackgroundRes == 0) {
            super.updateBackground();
        }
    }

    public void setBtnTextSize(float btnTextSize) {
        this.btnTextSize = btnTextSize;
    }

    public void populate() {
        super.removeAllViews();
        // Needs a bound pager that has an adapter, which setViewPager checks before calling this.
        PagerAdapter adapter = viewPager.getAdapter();
        final int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }
            addTab(i, title);
        }
        // Keeps the stored index inside the new page count: with currentItem 5 and 3 pages it
        // becomes 2, and with no pages it becomes 0.
        if (currentItem >= count)
            currentItem = Math.max(count - 1, 0);
        setCurrentItem(currentItem);
        requestLayout();
    }

    public void setCurrentItem(int item) {
        // Calling this before setViewPager fails here rather than on a null pager.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentItem = item;
        viewPager.setCurrentItem(item);
        int tabCount = viewPager.getAdapter().getCount();
        // Only the button whose id equals the new index is marked selected; check then sets the
        // group's checked button to that id.
        if (tabCount > 0) {
            for (int i = 0; i < tabCount; i++) {
                View tabView = findViewById(i);
                if (tabView != null && tabView instanceof RadioButton) {
                    ((RadioButton) tabView).setSelected(currentItem == i);
                }
            }
        }
        check(item);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updating the tabs first means the buttons already show the new page when the extra
        // listener runs.
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setOnTabReselectedListener(
            OnTabReselectedListener tabReselectedListener) {
        this.tabReselectedListener = tabReselectedListener;
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again rebuilds nothing.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // The old pager stops sending page events to this strip before a new one is bound.
            viewPager.setOnPageChangeListener(null);
        }
        PagerAdapter adapter = view.getAdapter();
        // The pager must have its adapter set before it is bound, since populate reads the page
        // count and titles from it.
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        populate();
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }
}
