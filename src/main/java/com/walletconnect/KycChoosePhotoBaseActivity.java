package com.walletconnect;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.idverification.KycForeignUserPhotoAuthenticationActivity_;
import com.melrofen.activity.idverification.KycXUserPhotoAuthActivity_;
import com.melrofen.model.KycIdType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Picks the identity document (passport, ID card, driving licence) and opens its photo step;
 * the photo step's result is handed back to the caller.
 */
@EActivity(R.layout.activity_kyc_foreign_user_choose_photo_type)
public class KycChoosePhotoBaseActivity extends BaseDialogActivity {

    private static final int REQUEST_PHOTO = 2500;

    @ViewById(R.id.tb)
    public Toolbar toolbar;

    /** Opened from the KYC X info step: its photo step is KycXUserPhotoAuthActivity. */
    @Extra("isKycX")
    public boolean kycX;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Click(R.id.ll_passport)
    public void openPassport() {
        openPhotoStep(KycIdType.Passport);
    }

    @Click(R.id.ll_id_card)
    public void openIdCard() {
        openPhotoStep(KycIdType.IdCard);
    }

    @Click(R.id.ll_driving_licence)
    public void openDrivingLicence() {
        openPhotoStep(KycIdType.DrivingLicence);
    }

    public void openPhotoStep(KycIdType idType) {
        if (kycX) {
            KycXUserPhotoAuthActivity_.intentBuilder(this).setIdType(idType).startForResult(REQUEST_PHOTO);
        } else {
            KycForeignUserPhotoAuthenticationActivity_.intent(this).setIdType(idType).startForResult(REQUEST_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
