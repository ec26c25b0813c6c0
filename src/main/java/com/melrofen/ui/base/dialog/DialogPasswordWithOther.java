package com.melrofen.ui.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.walletconnect.Base58;
import com.walletconnect.CoinUtils;
import com.walletconnect.ToastUtils;

import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.generators.SCrypt;
import org.spongycastle.crypto.params.KeyParameter;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Arrays;

/**
 * Asks for the password of a password-protected private key (BIP38 "6P..." text, or the app's own
 * three-part "a/b/c" form) and hands the decrypted key, as WIF text, to the listener.
 */
public class DialogPasswordWithOther extends DialogFragment {

    public enum SecurityType {
        BIP38,
        MelroFen
    }

    public interface IDialogPasswordListener {
        void onDecrypted(String keyText);
    }

    public static class Builder {
        private String text;
        private IDialogPasswordListener listener;
        private SecurityType securityType = SecurityType.BIP38;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder listener(IDialogPasswordListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder securityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public DialogPasswordWithOther build() {
            DialogPasswordWithOther dialog = new DialogPasswordWithOther();
            dialog.text = text;
            dialog.listener = listener;
            dialog.securityType = securityType;
            return dialog;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public String text;
    public IDialogPasswordListener listener;
    public SecurityType securityType;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText passwordInput = new EditText(requireContext());
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return new AlertDialog.Builder(requireContext())
                .setView(passwordInput)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        decrypt(passwordInput.getText().toString());
                    }
                })
                .create();
    }

    public void show(FragmentManager manager) {
        show(manager, "DialogPasswordWithOther");
    }

    /** Decrypts off the main thread (scrypt is slow) and answers on it. */
    public final void decrypt(final String password) {
        final android.content.Context context = requireContext().getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String wif;
                if (securityType == SecurityType.BIP38) {
                    wif = decryptBip38(text, password);
                } else {
                    // The decryption of the app's own three-part form is nowhere in this code, so
                    // such a key can't be opened here.
                    wif = null;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (wif != null) {
                            if (listener != null) {
                                listener.onDecrypted(wif);
                            }
                        } else if (securityType == SecurityType.BIP38) {
                            ToastUtils.showToast(context, context.getString(R.string.import_key_error_invalid_key));
                        } else {
                            ToastUtils.showToast(context, context.getString(R.string.import_key_error_not_supported));
                        }
                    }
                });
            }
        }).start();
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
