/*
 * Shows escrow lists in a tab pager under a toolbar, with two buttons that switch between the My
 * and Other sets. Once the views are bound, setupViews creates the adapter with the current type's
 * value, links the tabs to the pager and marks the selected button. A button click calls setType,
 * which updates the field, the button states and the adapter together.
 */
package com.melrofen.activity.guarantee;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.adapter.EscrowFragmnetAdapter;
import com.google.android.material.tabs.TabLayout;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.BaseDialogActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_escrow_list)
public class EscrowListActivity extends BaseDialogActivity {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TabLayout tabLayout;

    @ViewById
    public ViewPager viewPager;


    @ViewById
    public Button myButton;

    @ViewById
    public Button otherButton;

    public Type type = Type.My;

    /**
     * Each constant carries the int handed to the adapter: My gives 1, Other gives 0.
     */
    public enum Type {
        My(1),
        Other(0);
        private int value;
        Type(int value) {
            this.value = value;
        }
    }

    public EscrowFragmnetAdapter adapter;

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0f);
        }
        // Built with the starting type, which is My (value 1) unless type was changed before the
        // views were bound.
        adapter = new EscrowFragmnetAdapter(getSupportFragmentManager(), type.value);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }
        });

        // Makes the button states match the starting type before any click.
        updateButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    /**
     * A click on the button already selected does nothing, so setType is not repeated for the same
     * type.
     */
    @Click
    public void onMyClick() {
        if (type != Type.My) {
            setType(Type.My);
        }
    }

    @Click
    public void onOtherClick() {
        if (type != Type.Other) {
            setType(Type.Other);
        }
    }

    /**
     * Keeps exactly one of the two buttons selected; anything other than My selects otherButton.
     */
    public void updateButtons() {
        if (this.type == Type.My) {
            myButton.setSelected(true);
            otherButton.setSelected(false);
        } else {
            myButton.setSelected(false);
            otherButton.setSelected(true);
        }
    }

    /**
     * Needs setupViews to have run first, since adapter is assigned there; before that it is null
     * and the last line throws.
     */
    public void setType(Type type) {
        this.type = type;
        updateButtons();
        adapter.setType(this.type.value);
    }
}
