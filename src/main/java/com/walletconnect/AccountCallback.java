/*
 * Second step of the TRX send chain: it receives the sender account looked up by
 * AccountNetMessageCallback, decides whether the account is new, and starts the coin balance load
 * that continues in BalanceCheckCallback.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;

/**
 * 账户信息回调：判断是否为新账户并获取余额
 */
class AccountCallback implements AccountQuery.ResultCallback<Protocol$Account> {
    final AccountNetMessageCallback outer;
    final GrpcAPI$AccountNetMessage message;

    public AccountCallback(AccountNetMessageCallback outer, GrpcAPI$AccountNetMessage message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void onResult(Protocol$Account account) {
        // 检查账户是否为新账户
        final boolean isNewAccount = account == null || account.getCreateTime() <= 0;
        SendTxTask sendTxTask = outer.outer;
        // 获取余额并进行构建和签名
        BalanceLoader.loadBalance(sendTxTask.coinCode, sendTxTask.address, sendTxTask.contractAddress, new BalanceCheckCallback(this, isNewAccount));
    }
}
