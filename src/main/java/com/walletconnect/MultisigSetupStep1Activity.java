package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.multisig.activity.MultisigChooseCoinActivity_;
import com.melrofen.bithd.multisig.activity.MultisigSetupStep2Activity_;
import com.melrofen.model.eos.AccountInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Step one of setting up a multisig account: its name, avatar and coin, and for EOS the name of
 * the account to create (12 characters, a-z and 1-5, not yet taken). The draft is kept in
 * MultisigWallet for the next steps.
 */
@EActivity(R.layout.activity_multisig_setup_1)
public class MultisigSetupStep1Activity extends BaseDialogActivity {
    public static final int REQUEST_AVATAR = 1;
    public static final int REQUEST_COIN = 2;
    public static final int REQUEST_NEXT = 3;
    public static final int EOS_ACCOUNT_LENGTH = 12;
    public static final String HELP_URL = "https://docs.wallet.example/zh_CN/latest/multisig/index.html";

    @ViewById(R.id.et_title)
    public EditText titleEdit;
    @ViewById(R.id.et_eos_account_name)
    public EditText eosAccountEdit;
    @ViewById(R.id.iv_avatar)
    public ImageView avatarView;
    @ViewById(R.id.iv_multisig_help)
    public ImageView helpView;
    @ViewById(R.id.btn_next)
    public Button nextButton;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_coin_type)
    public TextView coinTypeView;
    @ViewById(R.id.tv_account_length)
    public TextView accountLengthView;
    @ViewById(R.id.tv_des)
    public TextView desView;
    @ViewById(R.id.ll_coin_type)
    public LinearLayout coinTypeLayout;
    @ViewById(R.id.fl_eos_account)
    public FrameLayout eosAccountLayout;
    @SystemService
    public InputMethodManager inputMethodManager;

    public MultisigWallet wallet;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        wallet = MultisigWallet.reset();
        eosAccountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                accountLengthView.setText(s.length() + "/" + EOS_ACCOUNT_LENGTH);
            }
        });
        accountLengthView.setText("0/" + EOS_ACCOUNT_LENGTH);
        showCoin();
    }

    public final void showCoin() {
        Coin coin = wallet.getCoin();
        coinTypeView.setText(coin == null ? "" : coin.getSimpleCoincode());
        eosAccountLayout.setVisibility(isEos(coin) ? View.VISIBLE : View.GONE);
    }

    public static boolean isEos(Coin coin) {
        return coin != null && coin.getMainnetCoin() == Coin.EOSM || coin == Coin.EOSM;
    }

    @Click(R.id.iv_avatar)
    public void onAvatarClicked() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_AVATAR);
    }

    @OnActivityResult(REQUEST_AVATAR)
    public void onAvatarPicked(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        byte[] bytes = readAll(data.getData());
        if (bytes == null || bytes.length == 0) {
            return;
        }
        wallet.setAvatarBytes(bytes);
        avatarView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    public final byte[] readAll(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Click(R.id.ll_coin_type)
    public void onCoinTypeClicked() {
        MultisigChooseCoinActivity_.intentBuilder(this).startForResult(REQUEST_COIN);
    }

    @OnActivityResult(REQUEST_COIN)
    public void onCoinChosen(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Coin coin = (Coin) data.getSerializableExtra(MultisigIntentKeys.EXTRA_COIN);
        if (coin != null) {
            wallet.setCoin(coin);
            showCoin();
        }
    }

    /**
     * From the name to the EOS account name.
     */
    @Click(R.id.tv_title_next)
    public void onTitleNextClicked() {
        if (eosAccountLayout.getVisibility() == View.VISIBLE) {
            eosAccountEdit.requestFocus();
            inputMethodManager.showSoftInput(eosAccountEdit, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputMethodManager.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
        }
    }

    @Click(R.id.iv_multisig_help)
    public void onHelpClicked() {
        BrowserUtils.open(this, HELP_URL, false);
    }

    @Click(R.id.btn_next)
    public void onNextClicked() {
        String name = titleEdit.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(this, R.string.multisig_setup_name_empty);
            return;
        }
        if (wallet.getCoin() == null) {
            ToastUtils.show(this, R.string.multisig_setup_coin_empty);
            return;
        }
        wallet.setName(name);
        if (isEos(wallet.getCoin())) {
            String account = eosAccountEdit.getText().toString().trim();
            if (!account.matches("[a-z1-5]{" + EOS_ACCOUNT_LENGTH + "}")) {
                ToastUtils.show(this, R.string.multisig_setup_eos_account_invalid);
                return;
            }
            wallet.setEosAccountName(account);
            showDefaultWaitDialog();
            checkEosAccount();
            return;
        }
        openNextStep();
    }

    /**
     * The EOS account to create must not exist yet.
     */
    @Background
    public void checkEosAccount() {
        try {
            AccountInfo info = ApiClient2.getService(EOSService.class).getAccountInfo(Coin.EOSM.getCode(), wallet.getEosAccountName());
            dismissProgressDialog();
            if (info != null) {
                ToastUtils.show(this, R.string.multisig_setup_eos_account_taken);
                return;
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            // An unknown account is what the server answers for a free name.
            if (e.getResponse() == null || e.getResponse().code() != 404) {
                ToastUtils.showMessage(this, ApiErrorParser.getErrorMessage(e));
                return;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openNextStep();
            }
        });
    }

    public void openNextStep() {
        MultisigSetupStep2Activity_.intentBuilder(this).startForResult(REQUEST_NEXT);
    }

    /**
     * A multisig account set up in the later steps closes this one as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEXT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
