package com.walletconnect;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.multisig.MultisigOpenActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The records of the multisig service: the fee orders (in the records fragment), opening the
 * service once more, or leaving.
 */
@EActivity(R.layout.activity_multisig_records)
public class MultisigRecordsActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.v_type)
    public FrameLayout typeLayout;
    @ViewById(R.id.btn_open)
    public Button openButton;
    @ViewById(R.id.btn_cancel)
    public Button cancelButton;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportFragmentManager().findFragmentById(R.id.v_type) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.v_type, new MultisigOpenRecordsFragment()).commit();
        }
    }

    @Click(R.id.btn_open)
    public void onOpenClicked() {
        MultisigOpenActivity_.builderFor(this).start();
    }

    @Click(R.id.btn_cancel)
    public void onCancelClicked() {
        finish();
    }
}
