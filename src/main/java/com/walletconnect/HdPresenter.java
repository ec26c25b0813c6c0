package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.lib.client.presenter.BithdCoin;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.model.AddressType;

/**
 * Reads the first Bitcoin receiving address of an address type, m/purpose'/0'/0'/0/0.
 */
public class HdPresenter extends CommandHandler {
    public final HdView hdView;
    private AddressType addressType;

    public HdPresenter(HdView view) {
        super(view);
        this.hdView = view;
    }

    public void requestAddress(AddressType addressType, boolean recovery) {
        this.addressType = addressType;
        TrezorType.InputScriptType scriptType;
        switch (addressType) {
            case P2SHP2WPKH:
                scriptType = TrezorType.InputScriptType.SPENDP2SHWITNESS;
                break;
            case P2WPKH:
                scriptType = TrezorType.InputScriptType.SPENDWITNESS;
                break;
            default:
                scriptType = TrezorType.InputScriptType.SPENDADDRESS;
                break;
        }
        sendMessage(TrezorMessage.GetAddress.newBuilder()
                .addAllAddressN(HdKeyPath.purpose(addressType.getPurposePathLevel().getValue()).coinType(0).account(0).chain(0).address(0).toList())
                .setCoinName(BithdCoin.Bitcoin.name())
                .setScriptType(scriptType)
                .build(), false);
    }

    @Override
    public void onResponse(Message incoming, Message outgoing) {
        super.onResponse(incoming, outgoing);
        switch (getMessageType(incoming)) {
            case MessageType_Address:
                hdView.onAddressFetched(((TrezorMessage.Address) incoming).getAddress(), addressType);
                break;
            case MessageType_PinMatrixRequest:
                hdView.onPinPrompt();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailure(TrezorMessage.Failure failure, Message request) {
        switch (failure.getCode()) {
            case Failure_PinInvalid:
                hdView.onPinError(MelrofenApplication_.getInstance().getString(R.string.bithd_pin_error));
                break;
            case Failure_PinMismatch:
                hdView.onPasscodeError();
                break;
            default:
                hdView.onPinError(getFailureMessage(failure));
                break;
        }
    }
}
