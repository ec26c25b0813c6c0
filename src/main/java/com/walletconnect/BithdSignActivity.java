/*
 * Asks a connected hardware wallet to sign a message and returns the signature to the caller as a
 * Base64 string under the "signature" result extra. The flow starts in onConfirmed. When
 * confirmRequired is true it signs at once; otherwise it first requests the public key for
 * bip44Address, rebuilds the coin's address from it, and signs only if that address equals
 * expectedAddress. Both the plain and the Ethereum signature callbacks end in onSignatureReady,
 * which finishes with RESULT_OK. Device failures, a passcode error and cancellation end in a
 * failure display, error code 153 or RESULT_CANCELED.
 */
package com.walletconnect;

import android.content.Intent;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.lib.hdpath.Bip44Address;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

import java.nio.charset.Charset;
import java.util.Arrays;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.spongycastle.util.encoders.Base64;

@EActivity(R.layout.activity_bithd)
public class BithdSignActivity extends BithdBaseActivity {

    @Extra
    public boolean confirmRequired;
    @Extra
    public String messageToSign;
    @Extra
    public Bip44Address bip44Address;
    @Extra
    public Coin coin = Coin.BTC;
    @Extra
    public String expectedAddress;


    @Override
    public void showSigningProgress() {
        // If the progress circle runs out before the device answers, this is treated as a failure
        // with no device message.
        showProgress(R.string.bithd_signmsg_wating, new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
                onSignFailure(null);
            }
        });
    }

    @Override
    public void onSignFailure(final TrezorMessage.Failure msg) {
        hideProgress();
        showFailure(msg);
    }

    public final void onSignatureReady(final byte[] signature) {
        // Device callbacks may arrive off the UI thread, so hiding progress, setting the result
        // and finishing are posted to it.
        postToUi(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                // The raw signature bytes become standard Base64, held in a UTF-8 String for the
                // result intent.
                String encoded = new String(Base64.encode(signature), Charset.forName("UTF-8"));
                Intent intent = new Intent();
                intent.putExtra("signature", encoded);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onMessageSignature(TrezorMessage.MessageSignature message) {
        onSignatureReady(message.getSignature().toByteArray());
    }

    @Override
    public void onEthereumSignature(TrezorMessage.EthereumMessageSignature ethereumMessageSignature) {
        onSignatureReady(ethereumMessageSignature.getSignature().toByteArray());
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
        onSignFailure(failure);
    }

    @Override
    public void onPublicKeyReceived(TrezorMessage.PublicKey pub) {
        byte[] publickey = pub.getNode().getPublicKey().toByteArray();
        String address;
        if (CoinHelper.isEthFamily(coin.code)) {
            // An ECKey with no private key serves only to expand the device's public key to
            // uncompressed form.
            byte[] publickeys = new ECKey((byte[]) null, publickey).getPubKeyUncompressed();
            // Dropping the first byte (the uncompressed-point prefix) leaves the 64 bytes of X and
            // Y that the Ethereum address is derived from.
            byte[] bytes = Arrays.copyOfRange(publickeys, 1, publickeys.length);
            address = CoinUtils.toEthereumHexAddress(bytes);
        } else {
            // Other coins hash the public key as the device sent it and encode the hash with the
            // coin's address format.
            address = CoinUtils.encodeAddressForCoin(CoinUtils.hash160(publickey), coin);
        }
        // The check is a plain String.equals, so a null expectedAddress never matches and leads to
        // the mismatch screen.
        if (address.equals(expectedAddress)) {
            signMessage(coin, bip44Address, messageToSign);
        } else {
            showAddressMismatch();
        }
    }

    @Override
    public void onPasscodeError() {
        hideProgress();
        finishWithError(153, getString(R.string.bithd_passcode_error));
    }

    @Override
    public void onVerifyCancelled(int reqCode) {
        super.onVerifyCancelled(reqCode);
    }

    @Override
    public void onConfirmed(int reqCode) {

        if (confirmRequired) {
            signMessage(coin, bip44Address, messageToSign);
        } else {
            requestPublicKey(bip44Address);
        }

    }

    @Override
    public void onCancel() {
        super.onCancel();
        finishWithResult(RESULT_CANCELED);
    }
}
