package com.walletconnect;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.addressbook.AddAddressActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.ViewById;

/**
 * The address book as a screen holding the address book fragment (fm_address_book); the add button
 * opens a new entry, and the list reloads when one is saved. isSelectable lets a tap hand the
 * entry back.
 */
@EActivity(R.layout.activity_address_book_content)
public class AddressBookContentActivity extends BaseDialogActivity {
    public static final int REQUEST_ADD_ADDRESS = 7311;

    @Extra("isSelectable")
    public boolean isSelectable;

    @ViewById(R.id.tb)
    public Toolbar toolbar;

    /**
     * The fragment declared in the layout (AddressBookFragment_).
     */
    @FragmentById(R.id.fm_address_book)
    public Fragment addressBookFragment;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Click(R.id.btn_add)
    public void onAddClick() {
        AddAddressActivity_.intent(this).startForResult(REQUEST_ADD_ADDRESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_ADDRESS && resultCode == RESULT_OK
                && addressBookFragment instanceof SwipeRefreshLayout.OnRefreshListener) {
            ((SwipeRefreshLayout.OnRefreshListener) addressBookFragment).onRefresh();
        }
    }
}
