/*
 * Drives one hardware-wallet address request. It opens a session on a command presenter, builds a
 * derivation path from the coin and script type, and sends the address request that fits the coin
 * family. Results come back through the overridden onFailure and onSuccess handlers. Each handler
 * closes the session before it notifies the stored callback with an error message or completion. A
 * failed session open takes the same close-then-error path.
 */
package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.melrofen.lib.hdpath.Bip44Address;
import com.melrofen.lib.hdpath.Bip44CoinType;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;

public class BitHdWalletHandler extends BaseCommandHandler {
    public CommandCallback callback;
    public CommandPresenter presenter;

    public BitHdWalletHandler(CommandCallback commandCallback) {
        super(commandCallback);
        this.callback = commandCallback;
        this.presenter = new CommandPresenter();
    }

    /**
     * Closes the session first and reports the message only from the close callback, so the
     * listener hears of the error once the close attempt finishes, whatever its result. A null
     * callback silently drops the error.
     */
    public final void showError(final String errorMsg) {
        presenter.closeSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult commandResult) {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }
        });
    }

    public void loadAddress(final Coin coin, final int account, final int change, final int addressIndex, final TrezorType.InputScriptType scriptType,
                            final boolean isTestAddress) {
        presenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult commandResult) {
                switch (commandResult) {
                    case SUCCESS:
                        if (callback != null) {
                            callback.onSessionOpened();
                        }

                        Bip44CoinType path;
                        // Native SegWit and wrapped SegWit get their own purpose levels on top of
                        // the coin's path number. Every other script type takes the coin's default
                        // path from BipPathFactory.
                        if (scriptType == TrezorType.InputScriptType.SPENDWITNESS) {
                            HDSeed.PurposePathLevel purpose = HDSeed.PurposePathLevel.P2WPKH;
                            path = HdKeyPath.purpose(purpose.getValue()).coinType(coin.getPathNumber());
                        } else if (scriptType == TrezorType.InputScriptType.SPENDP2SHWITNESS) {
                            HDSeed.PurposePathLevel purpose = HDSeed.PurposePathLevel.P2SHP2WPKH;
                            path = HdKeyPath.purpose(purpose.getValue()).coinType(coin.getPathNumber());
                        } else {
                            path = BipPathFactory.coinTypePath(coin);
                        }
                        // Account, chain and index complete the path. For example, account 0,
                        // chain 0 and index 3 select the fourth address on chain 0 under the
                        // chosen purpose and coin.
                        Bip44Address address = path.account(account).chain(change).address(addressIndex);
                        // ETH and ETC share one request method and TRX has its own. All other
                        // coins use the generic request, with an address type derived from the
                        // coin and the test flag, plus the script type.
                        if (coin == Coin.ETH || coin == Coin.ETC) {
                            requestEthAddress(address, true);
                        } else if (coin == Coin.TRX) {
                            requestTronAddress(address, true);
                        } else {
                            requestAddress(address, true, BipPathFactory.addressType(coin, isTestAddress), scriptType);
                        }
                        break;
                    case FAILED:
                        // A failed open is reported through showError, which still closes the
                        // session before notifying.
                        showError(MelrofenApplication_.getInstance().getString(R.string.bithd_failed_enter_wallet));
                        break;
                    // Any other result is ignored, so the callback gets no notification at all.
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Lets the base handler process the failure first, then turns it into a message and sends it
     * through the close-then-error path.
     */
    @Override
    public void onFailure(TrezorMessage.Failure failure, Message request) {
        super.onFailure(failure, request);
        showError(getFailureMessage(failure));
    }

    /**
     * Does not call the base implementation; it only closes the session and then signals
     * completion.
     */
    @Override
    public void onSuccess(Message request) {
        presenter.closeSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult commandResult) {
                if (callback != null) {
                    callback.onCompleted();
                }
            }
        });
    }
}
