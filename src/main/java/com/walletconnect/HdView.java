package com.walletconnect;

import com.melrofen.model.AddressType;

/**
 * What HdPresenter tells the screen reading a wallet address.
 */
public interface HdView extends BaseView {
    void onWalletFound(AddressType addressType);

    void onAddressFetched(String address, AddressType addressType);

    void onPasscodeError();

    /**
     * msg is the device's failure text, or the PIN error text for a wrong PIN.
     */
    void onPinError(String msg);

    /**
     * The device asks for its PIN on its own screen.
     */
    void onPinPrompt();
}
