/*
 * Checks an unsigned transaction for one operation id against an amount, a cap and an address,
 * returning false whenever any check fails.
 */
package com.walletconnect;

import com.melrofen.gxc.exception.AccountId2AddressException;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.util.Utils;

import java.math.BigInteger;

public class TxValidator {
    public static boolean isValidTransaction(String coorId, BigInteger amount, BigInteger maxAmount, String addr, OpUnsignedTx tx) {
        boolean rightTx = false;
        // An amount of zero, a non-positive cap or a null transaction gives false without touching
        // the operation.
        if(amount != null && amount.signum() > 0 && maxAmount != null && maxAmount.signum() > 0 && tx != null) {
            if(!Utils.isEmpty(coorId) && tx != null) {
                try {
                    // The flag passed to checkAmount is true only when amount equals maxAmount,
                    // e.g. 5 and 5 give 5 − 5 = 0; the payload and address checks must also pass.
                    if(tx.getOperation(coorId) != null && tx.getOperation(coorId).checkAmount(amount, null, maxAmount.subtract(amount).signum() == 0, coorId, addr, false) && tx.getOperation(coorId).checkPayload(tx.getPayload(), coorId) && tx.getOperation(coorId).checkAddress(addr, null, coorId)) {
                        rightTx = true;
                    }
                } catch (AccountId2AddressException e) {
                    e.printStackTrace();
                }
            }
        }
        return rightTx;
    }
}
