package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.lib.client.presenter.BithdCoin;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.melrofen.lib.hdpath.HdKeyPath;

/**
 * Has the hardware wallet show one of its receiving addresses on its own screen, so the user can
 * compare it with the one the app shows. The path is m/purpose'/coin type'/account'/change/index,
 * the purpose following the address's script type.
 */
public class SessionSigningFlow extends ActivityResultDispatcher implements BaseView {

    public interface Callback {
        /** The device showed the address and the user confirmed it there. */
        void onSuccess();

        /** The check ended without a confirmation (turned down on the device, or failed). */
        void onCancel();

        /** The device is about to show the address: the app shows its own to compare. */
        void onShowDialog();
    }

    public Callback callback;

    public SessionSigningFlow(BaseDialogActivity activity) {
        super(activity);
        init();
    }

    @Override
    public CommandHandler createCommandHandler() {
        return new CommandHandler(this, commandPresenter) {
            @Override
            public void onResponse(Message incoming, Message outgoing) {
                switch (getMessageType(incoming)) {
                    case MessageType_PinMatrixRequest:
                        requestPin(outgoing);
                        break;
                    case MessageType_Address:
                    case MessageType_EthereumAddress:
                        finish(true);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * legacyFormat tells how the app shows the address beside it; the device shows its own form.
     */
    public void sign(final Coin coin, final int accountIndex, final int changeIndex, final int addressIndex,
                     final TrezorType.InputScriptType scriptType, final boolean legacyFormat, final Callback callback) {
        this.callback = callback;
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                if (result != CommandPresenter.CommandResult.SUCCESS) {
                    ToastUtils.show(activity, R.string.bithd_failed_enter_wallet);
                    finish(false);
                    return;
                }
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (SessionSigningFlow.this.callback != null) {
                            SessionSigningFlow.this.callback.onShowDialog();
                        }
                    }
                });
                commandHandler.sendMessage(buildRequest(coin, accountIndex, changeIndex, addressIndex, scriptType), true);
            }
        });
    }

    public static Message buildRequest(Coin coin, int accountIndex, int changeIndex, int addressIndex,
                                       TrezorType.InputScriptType scriptType) {
        BithdCoin bithdCoin = CoinInfo.fromCoin(coin);
        if (bithdCoin == BithdCoin.Ethereum || bithdCoin == BithdCoin.EthereumClassic) {
            HdKeyPath path = HdKeyPath.BIP44.coinType(coin.getPathNumber()).account(accountIndex).chain(changeIndex).address(addressIndex);
            return TrezorMessage.EthereumGetAddress.newBuilder().addAllAddressN(path.toList()).setShowDisplay(true).build();
        }
        int purpose;
        switch (scriptType) {
            case SPENDWITNESS:
                purpose = 84;
                break;
            case SPENDP2SHWITNESS:
                purpose = 49;
                break;
            default:
                purpose = 44;
                break;
        }
        HdKeyPath path = HdKeyPath.purpose(purpose).coinType(coin.getPathNumber()).account(accountIndex).chain(changeIndex).address(addressIndex);
        return TrezorMessage.GetAddress.newBuilder().addAllAddressN(path.toList()).setCoinName(bithdCoin.name())
                .setScriptType(scriptType).setShowDisplay(true).build();
    }

    /**
     * The check is dropped: no answer from the device reaches the callback any more.
     */
    public void cancel() {
        callback = null;
        commandPresenter.closeSession();
    }

    public final void finish(final boolean confirmed) {
        commandPresenter.closeSession();
        final Callback done = callback;
        callback = null;
        if (done == null) {
            return;
        }
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (confirmed) {
                    done.onSuccess();
                } else {
                    done.onCancel();
                }
            }
        });
    }

    @Override
    public void onMessage(Message message) {
    }

    /**
     * Turned down on the device ends quietly; any other failure is told first.
     */
    @Override
    public void onFailure(TrezorMessage.Failure failure) {
        if (failure.getCode() != TrezorType.FailureType.Failure_ActionCancelled
                && failure.getCode() != TrezorType.FailureType.Failure_PinCancelled) {
            final String message = commandHandler.getFailureMessage(failure);
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(activity, message);
                }
            });
        }
        finish(false);
    }
}
