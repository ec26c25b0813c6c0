/*
 * Estimates whether the owner's bandwidth covers the whole batch, using one unsigned sample
 * transaction and the owner's account-net figures. Every item is assumed to be as large as the
 * sample plus signatureSize, and the total is scaled by netPriceRate. This is compared with the
 * usable bandwidth, minus the bandwidth tied to the non-transfer amounts when bandwidth is
 * delegated. Enough bandwidth is reported at once; otherwise the shortfall is priced in
 * EstimateBandwidthCallback.
 */
package com.walletconnect;

import android.util.Log;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.trx.DelegateResource;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.protos.contract.Common$ResourceCode;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class EstimateTxCallback implements AccountQuery.ResultCallback<Protocol$Transaction> {
    public final AccountNetCallback outer;
    public final GrpcAPI$AccountNetMessage message;

    public EstimateTxCallback(AccountNetCallback outer, GrpcAPI$AccountNetMessage message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void onResult(Protocol$Transaction data) {
        if (data == null) {
            outer.outer.outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_bandwidth_estimate_error) + " (102)");
            return;
        }
        Log.i("transaction str",data.toString());
        // The sample must have raw data whose first contract is a DelegateResourceContract;
        // otherwise the suffix is 109.
        if (data.getRawData() == null 
                || data.getRawData().getContractCount() == 0
                || data.getRawData().getContract(0).getType() != Protocol$Transaction.Contract.ContractType.DelegateResourceContract) {
            Log.i("transaction raw data", HexCodec.encode(data.getRawData().toByteArray()));
            outer.outer.outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_bandwidth_estimate_error) + " (109)");
            return;
        }

        if (data == null || data.getSerializedSize() <= 0) {
            outer.outer.outer.callback.error(AppContext.context.getString(R.string.trx_batch_delegate_bandwidth_estimate_error) + " (102)");
            return;
        }

        Log.i("unsigned transaction size", String.valueOf(data.getSerializedSize()));

        // For example, an unsigned size of 200 gives a txSize of 267.
        long txSize = data.getSerializedSize() + TrxResourceDelegate.signatureSize;
        Log.i("transaction size", String.valueOf(txSize));
        // Every item counts, transfer items included, and the result is rounded up. Three items of
        // 267 give 801, times 1.1 is 881.1, which becomes 882.
        long requiredBandwidth = BigDecimal.valueOf(txSize * outer.outer.outer.resources.size())
                .multiply(BigDecimal.valueOf(TrxResourceDelegate.netPriceRate))
                .setScale(0, RoundingMode.UP).longValue();
        // Paid bandwidth left is the net limit minus net used.
        long bandwidthAmount = message.getNetLimit() - message.getNetUsed();
        Log.i("bandwidth amount", bandwidthAmount+"");
        long bandwidthFreeAmount = message.getFreeNetLimit() - message.getFreeNetUsed();
        Log.i("bandwidthFree amount", bandwidthFreeAmount+"");
        // For bandwidth delegation only the paid part counts; for other resource codes the free
        // part is added.
        long totalAmount = outer.outer.outer.resourceCode == Common$ResourceCode.BANDWIDTH ?
                bandwidthAmount : (bandwidthAmount + bandwidthFreeAmount);
        long remainingBandwidth = totalAmount - requiredBandwidth;

        BigInteger amountToBandwidth = BigInteger.ZERO;
        // Only for bandwidth delegation are the non-transfer amounts summed. For other codes the
        // sum stays zero, and calculateNetAmount returns 0 for those codes anyway.
        if (outer.outer.outer.resourceCode == Common$ResourceCode.BANDWIDTH) {
            for (DelegateResource item : outer.outer.outer.resources) {
                if (!item.isTransfer()) {
                    amountToBandwidth = amountToBandwidth
                            .add(item.getAmount());
                }
            }
        }

        Log.i("amountToBandwidth amount", amountToBandwidth.toString());

        long netAmount = TrxResourceDelegate.calculateNetAmount(
                outer.outer.outer.resourceCode,
                message,
                amountToBandwidth);

        // The net amount is subtracted only when it is positive.
        if (netAmount > 0) {
            remainingBandwidth -= netAmount;
        }

        Log.i("remainingBandwidth", String.valueOf(remainingBandwidth));
        Log.i("bandwidthConsume", String.valueOf(requiredBandwidth));
        // A remaining value of exactly zero counts as not enough.
        if(remainingBandwidth > 0) {
            outer.outer.outer.callback.onEstimated(true, BigInteger.ZERO, 0, 0);
        } else {
            // For example, remaining -600 with a txSize of 267 gives 600 divided by 267, about
            // 2.25, rounded up to 3.
            int multiplier = BigDecimal.valueOf(Math.abs(remainingBandwidth))
                    .divide(BigDecimal.valueOf(txSize), 0, RoundingMode.UP).intValue();

            // requiredBandwidth becomes consumedBandwidth and totalAmount becomes
            // availableBandwidth.
            BlockchainInfoFetcher.fetchTrxPrice(Coin.TRX.getCode(),
                    new EstimateBandwidthCallback(this, multiplier, requiredBandwidth, netAmount, totalAmount));
        }
    }
}
