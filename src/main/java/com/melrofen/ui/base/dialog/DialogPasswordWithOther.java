package com.melrofen.ui.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.walletconnect.Base58;
import com.walletconnect.CoinUtils;

import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.generators.SCrypt;
import org.spongycastle.crypto.params.KeyParameter;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Arrays;

/**
 * Asks for the password of a password-protected private key (BIP38 "6P..." text, or the app's own
 * three-part "a/b/c" form) and hands the decrypted key, as WIF text, to the listener. Base of the
 * binder com.walletconnect.PasswordDialogFragment, which builds it (builder()) and binds its views.
 */
public class DialogPasswordWithOther extends DialogFragment {

    public enum SecurityType {
        BIP38,
        MelroFen
    }

    /** Serializable because the binder passes it in the fragment arguments. */
    public interface IDialogPasswordListener extends Serializable {
        void onDecrypted(String keyText);
    }

    public SecurityType mSecurityType = SecurityType.BIP38;
    public String mTitle;
    public String mQRContent;
    public IDialogPasswordListener dialogPasswordListener;

    public TextView tvTitle;
    public EditText etPassword;
    public TextView tvError;
    public TextView btnCancel;
    public TextView btnOk;
    public LinearLayout llInput;
    public LinearLayout llChecking;

    /** Password typed at the last OK, read by the background decryption. */
    public String password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code with the ids the binder binds: title, input (password, error), a checking
        // row with a progress bar, then cancel and OK.
        Context context = inflater.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        root.addView(textView(context, R.id.tv_title, 0));

        LinearLayout input = new LinearLayout(context);
        input.setId(R.id.ll_input);
        input.setOrientation(LinearLayout.VERTICAL);
        EditText password = new EditText(context);
        password.setId(R.id.et_password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.addView(password);
        TextView error = textView(context, R.id.tv_error, 0);
        error.setTextColor(Color.RED);
        error.setVisibility(View.GONE);
        input.addView(error);
        root.addView(input);

        LinearLayout checking = new LinearLayout(context);
        checking.setId(R.id.ll_checking);
        checking.setGravity(Gravity.CENTER);
        checking.addView(new ProgressBar(context));
        checking.setVisibility(View.GONE);
        root.addView(checking);

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(textView(context, R.id.btn_cancel, R.string.cancel), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(textView(context, R.id.btn_ok, R.string.ok), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    private static TextView textView(Context context, int id, int textRes) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        if (textRes != 0) {
            view.setText(textRes);
        }
        return view;
    }

    public void afterViews() {
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        showChecking(false);
    }

    public void show(FragmentManager manager) {
        show(manager, "DialogPasswordWithOther");
    }

    public void onCancelClick() {
        dismiss();
    }

    public void onOkClick() {
        password = etPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            tvError.setVisibility(View.VISIBLE);
            return;
        }
        tvError.setVisibility(View.GONE);
        showChecking(true);
        decryptInBackground();
    }

    public final void showChecking(boolean checking) {
        llInput.setVisibility(checking ? View.GONE : View.VISIBLE);
        llChecking.setVisibility(checking ? View.VISIBLE : View.GONE);
        btnOk.setEnabled(!checking);
    }

    /** Runs on a background thread (the binder's task; scrypt is slow) and answers on the main thread. */
    public void decryptInBackground() {
        final String wif;
        if (mSecurityType == SecurityType.BIP38) {
            wif = decryptBip38(mQRContent, password);
        } else {
            // The decryption of the app's own three-part form is nowhere in this code, so
            // such a key can't be opened here.
            wif = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                if (wif != null) {
                    dismiss();
                    if (dialogPasswordListener != null) {
                        dialogPasswordListener.onDecrypted(wif);
                    }
                } else {
                    showChecking(false);
                    tvError.setText(mSecurityType == SecurityType.BIP38
                            ? R.string.import_key_error_invalid_key : R.string.import_key_error_not_supported);
                    tvError.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * BIP38 decryption of a key encrypted without EC multiplication: scrypt(password, address
     * hash) gives the AES key and XOR mask; the address hash checks the password. The key comes
     * back as Bitcoin WIF (compressed as the flag says), or null for a wrong password or a form
     * this does not read.
     */
    public static String decryptBip38(String encrypted, String password) {
        try {
            byte[] data = Base58.decodeChecked(encrypted);
            if (data.length != 39 || data[0] != 0x01 || data[1] != 0x42) {
                return null;
            }
            boolean compressed = (data[2] & 0x20) != 0;
            byte[] addressHash = Arrays.copyOfRange(data, 3, 7);
            byte[] pass = Normalizer.normalize(password, Normalizer.Form.NFC).getBytes(StandardCharsets.UTF_8);
            byte[] derived = SCrypt.generate(pass, addressHash, 16384, 8, 8, 64);
            AESEngine aes = new AESEngine();
            aes.init(false, new KeyParameter(Arrays.copyOfRange(derived, 32, 64)));
            byte[] priv = new byte[32];
            aes.processBlock(data, 7, priv, 0);
            aes.processBlock(data, 23, priv, 16);
            for (int i = 0; i < 32; i++) {
                priv[i] ^= derived[i];
            }
            ECKey key = new ECKey(new BigInteger(1, priv), ECKey.publicPointFromPrivate(new BigInteger(1, priv)), compressed);
            byte[] check = CoinUtils.doubleSha256(key.toAddress(Coin.BTC).getBytes(StandardCharsets.US_ASCII));
            if (!Arrays.equals(Arrays.copyOfRange(check, 0, 4), addressHash)) {
                return null;
            }
            return CoinUtils.encodeWif(CoinUtils.toHexString(priv), compressed);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
