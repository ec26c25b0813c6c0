package com.melrofen.model.customrpc.exception;

import com.walletconnect.AppContext;
import com.melrofen.R;

public class BatchTxException extends Exception {
    public BatchTxException() {
        super();
    }

    public BatchTxException(String message) {
        super(message);
    }

    private String errorMsg;

    public BatchTxException(ErrorType type) {
        super(type.name());
        this.errorMsg = type.getErrorMsg();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public enum ErrorType {
        GetNonceError(R.string.rpc_access_error),
        InvalidAddresses(R.string.tx_send_address_error),
        InvalidAmounts(R.string.mult_send_valid_tx_error),
        EncodeDataError(R.string.rpc_bacth_tx_contract_error),
        InvalidHost(R.string.rpc_access_invalid),
        GetBalanceError(R.string.rpc_bacth_tx_balance_error),
        EstimateFeeError(R.string.rpc_bacth_tx_miner_fee_error),
        AllowanceError(R.string.rpc_bacth_tx_contract_error),
        BroadcastError(R.string.rpc_bacth_tx_broadcast_error);

        private final int msgRes;

        ErrorType(int msgRes) {
            this.msgRes = msgRes;
        }

        public String getErrorMsg() {
            return AppContext.context.getString(msgRes);
        }
    }
}
