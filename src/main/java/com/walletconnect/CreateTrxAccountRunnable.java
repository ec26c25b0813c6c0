/*
 * Holds every input needed to create a TRX multisig account and starts creation when run. Running
 * it does not create the account directly. It wraps itself in a CreateTrxAccountTask and hands
 * that task to the activity's permission helper through verifyThenRun, and that task then reads
 * these fields back.
 */
package com.walletconnect;

import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;

import java.math.BigInteger;

public class CreateTrxAccountRunnable implements Runnable {
    public final MultisigSetupStep3Activity activity;
    /**
     * Passed unchanged as the first argument to TrxMultisigCreator.create by the task.
     */
    public final BigInteger amount;
    public final Protocol$Transaction transaction;
    public final int permissionId;
    /**
     * This threshold comes from the caller. The task also passes the stored account's own
     * threshold as a separate argument.
     */
    public final int threshold;
    public final String address;
    public final GrpcAPI$AccountNetMessage message;

    public CreateTrxAccountRunnable(MultisigSetupStep3Activity activity, BigInteger amount, Protocol$Transaction transaction, int permissionId, int threshold, String address, GrpcAPI$AccountNetMessage message) {
        this.activity = activity;
        this.amount = amount;
        this.transaction = transaction;
        this.permissionId = permissionId;
        this.threshold = threshold;
        this.address = address;
        this.message = message;
    }

    @Override
    public void run() {
        // The task holds this runnable so it can reach the activity and these fields later.
        MultisigSetupStep3Activity.getPermissionHelperStatic(this.activity).verifyThenRun(new CreateTrxAccountTask(this));
    }
}
