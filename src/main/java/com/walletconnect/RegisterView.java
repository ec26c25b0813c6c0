package com.walletconnect;

import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.UserService;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

/**
 * Callbacks for the registration screen. Device problems arrive through two methods that both take
 * a Failure.
 */
public interface RegisterView extends BaseView {
    void showLoading();

    void onRegisterSuccess(UserService.RegisterResult result);

    void hideLoading();

    void onDeviceFailure(TrezorMessage.Failure failure);

    void onApiError(ApiError error);

    void onDeviceError(TrezorMessage.Failure failure);
}
