package com.melrofen.model.systemconfigure;

import com.melrofen.model.trx.TronChainParameterCache;
import com.melrofen.trx.protos.Protocol$ChainParameters;
import com.walletconnect.AccountQuery;
import com.walletconnect.Base58;
import com.walletconnect.MainHandler;
import com.walletconnect.TronChainParameterManager;

/**
 * The Tron chain parameters the resource and send screens show: the fee per bandwidth point and
 * per energy unit, and how many days unstaked TRX stays locked. Answers come on the main thread.
 */
public class TrxChainParametersConfigure {
    /** The chain parameter that holds the unstaking delay in days. */
    public static final String UNFREEZE_DELAY_DAYS_KEY = "getUnfreezeDelayDays";

    /**
     * An account read for the chain-wide resource totals (every account's resource message carries
     * them): the zero address.
     */
    public static final String RES_ADDRESS = zeroAddress();

    public static TrxChainParametersConfigure instance;

    public static synchronized TrxChainParametersConfigure getInstance() {
        if (instance == null) {
            instance = new TrxChainParametersConfigure();
        }
        return instance;
    }

    public static String zeroAddress() {
        byte[] address = new byte[21];
        address[0] = 0x41;
        return Base58.encodeChecked(address);
    }

    public interface UnfreezeDelayDaysListener {
        void onUnfreezeDelayDaysLoaded(long days);
    }

    public interface BandwidthFeeListener {
        void onBandwidthFee(long bandwidthFee);
    }

    public interface EnergyFeeListener {
        void onEnergyFee(long energyFee);
    }

    /** The fee (in sun) of one bandwidth point; 0 when the parameters cannot be read. */
    public void getBandwidthFee(final BandwidthFeeListener listener) {
        TronChainParameterManager.getInstance().getChainParameters(new TronChainParameterManager.ChainParameterCallback() {
            @Override
            public void onSuccess(TronChainParameterCache parameters) {
                listener.onBandwidthFee(parameters.getBandwidthFee());
            }

            @Override
            public void onFailure() {
                listener.onBandwidthFee(0);
            }
        });
    }

    /** The fee (in sun) of one energy unit; 0 when the parameters cannot be read. */
    public void getEnergyFee(final EnergyFeeListener listener) {
        TronChainParameterManager.getInstance().getChainParameters(new TronChainParameterManager.ChainParameterCallback() {
            @Override
            public void onSuccess(TronChainParameterCache parameters) {
                listener.onEnergyFee(parameters.getEnergyFee());
            }

            @Override
            public void onFailure() {
                listener.onEnergyFee(0);
            }
        });
    }

    /** Reads the unstaking delay from the chain; nothing is reported when it cannot be read. */
    public void loadUnfreezeDelayDays(final UnfreezeDelayDaysListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AccountQuery.getChainParameters(new AccountQuery.ResultCallback<Protocol$ChainParameters>() {
                        @Override
                        public void onResult(Protocol$ChainParameters parameters) {
                            for (final Protocol$ChainParameters.ChainParameter parameter : parameters.getChainParameterList()) {
                                if (UNFREEZE_DELAY_DAYS_KEY.equals(parameter.getKey())) {
                                    MainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onUnfreezeDelayDaysLoaded(parameter.getValue());
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
