package com.walletconnect;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Example of a filled-in foreign bank payment method, opened from the foreign bank form: three
 * example pictures under a toolbar with a back arrow. The pictures come from the layout.
 */
@EActivity(R.layout.activity_create_foreign_bank_payment_method_example)
public class PaymentCreateForeignBankExample extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.iv_one)
    public ImageView ivOne;
    @ViewById(R.id.iv_two)
    public ImageView ivTwo;
    @ViewById(R.id.iv_three)
    public ImageView ivThree;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
