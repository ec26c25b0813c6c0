/*
 * Fetches one page of an address's unspent outputs for the coin set on an ImportTool and reports
 * through the tool's callback. Ethereum and VNS skip outputs and report a positive balance through
 * onAssets. Other coins pick an explorer host, call the endpoint for that coin, and convert the
 * reply with UtxoAdapter into RawOut entries held in importTool.utxos. BTC, single-key USDTOMNI
 * and the mix coins request 50 entries per page, and a full page schedules a next-page task with
 * page + 1 on the same tool. Only the final, shorter page builds the ImportResult.
 */
package com.melrofen.util;

import android.text.TextUtils;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.model.AnotherAssets;
import com.melrofen.model.ExtractOtherAssets.ExtractBccUtxo;
import com.melrofen.model.ExtractOtherAssets.ExtractBtcUtxo;
import com.melrofen.model.importkey.BchUtxoResult;
import com.melrofen.model.importkey.BtcComUtxoResult;
import com.melrofen.model.importkey.MixUtxo;
import com.melrofen.model.importkey.OmniBalance;
import com.melrofen.model.importkey.OmniDetail;
import com.melrofen.util.ImportTool.ImportError;
import com.walletconnect.MixApi;
import com.walletconnect.BlockchainApi;
import com.walletconnect.ApiClient2;
import com.walletconnect.CoinUtils;
import com.walletconnect.AddressApi;
import com.walletconnect.ScanController;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UtxoFetchTask implements Runnable {

    public final ImportTool importTool;
    /**
     * Starts at 1; BCHA converts it to a zero-based index.
     */
    public final int page;

    public UtxoFetchTask(ImportTool importTool, int page) {
        this.importTool = importTool;
        this.page = page;
    }

    @Override
    public void run() {
        // This branch reads only rootKey and coin, so it needs an import started with startImport;
        // page and address are not used.
        if (importTool.coin.isEthereum() || importTool.coin.isVNSChain()) {
            // Account-based chains: derive the address from the public key without its prefix byte
            byte[] bytes = importTool.rootKey.getUncompressedPubKey();
            // An uncompressed key is 65 bytes, so dropping the first byte leaves the 64 bytes of X
            // and Y.
            String hexAddr = CoinUtils.toEthereumHexAddress(Arrays.copyOfRange(bytes, 1, bytes.length));

            try {
                AnotherAssets assets = ApiClient2.getService(AddressApi.class).getBalanceWithCurrentCoin(importTool.coin.code, "", hexAddr);
                // compareTo returns 1 only for a positive balance, so a zero balance goes to
                // noAssets.
                if (assets.getBalance().compareTo(BigInteger.ZERO) == 1) {
                    importTool.callback.onAssets(assets);
                    return;
                } else {
                    importTool.callback.onError(ImportError.noAssets);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                importTool.callback.onError(ImportError.unKnown);
                return;
            } catch (Error e) {
                e.printStackTrace();
                importTool.callback.onError(ImportError.unKnown);
                return;
            }
        }

        // Omni coins use the BTC host; keys is passed along, and a null or empty host means the
        // coin is reported as notSupported.
        String baseUrl = BlockchainApi.UtxoAdapter.getUtxoHost(importTool.coin.isOmni() ? Coin.BTC : importTool.coin, importTool.keys);
        if (TextUtils.isEmpty(baseUrl)) {
            importTool.callback.onError(ImportError.notSupported);
            return;
        }
        // A new Retrofit client is built for every page.
        BlockchainApi api = ImportTool.parseAddressInfo(baseUrl).create(BlockchainApi.class);
        try {
            OmniBalance omniBalance = null;

            if (importTool.coin == Coin.BTC) {
                if (importTool.keys == null) {
                    // Each request asks for at most 50 entries. A null reply, a non-zero code and
                    // missing data are each reported as unKnown, the code case carrying the
                    // server's message.
                    BtcComUtxoResult utxoResult = api.getBtcUtxos(importTool.address,
                            page, 50);
                    if (utxoResult == null) {
                        importTool.callback.onError(ImportError.unKnown);
                        return;
                    }
                    if (utxoResult.getCode() != 0) {
                        importTool.callback.onError(ImportError.unKnown.setReason(utxoResult.getMessage()));
                        return;
                    }
                    if (utxoResult.getData() == null) {
                        importTool.callback.onError(ImportError.unKnown);
                        return;
                    }
                    List<RawOut> importingUtxos = BlockchainApi.UtxoAdapter.fromBtcComUtxos(utxoResult.getData(), importTool.rootKey);
                    // Page 1 replaces any earlier list, and an empty first page means there is
                    // nothing to import; later pages append to that list.
                    if (page == 1) {
                        if (importingUtxos.size() == 0) {
                            importTool.callback.onError(ImportError.noAssets);
                            return;
                        }
                        importTool.utxos = importingUtxos;
                    } else {
                        importTool.utxos.addAll(importingUtxos);
                    }
                    // A full page means more UTXOs may follow
                    if (importingUtxos.size() >= 50) {
                        ScanController.scheduleDelayed(new FetchNextBtcPageTask(this));
                        return;
                    }
                } else {
                    // Multisig outputs come from one unpaged request, and the converted list
                    // replaces utxos.
                    ExtractBtcUtxo utxoResult = api.getMultiSigUtxo(importTool.address);
                    importTool.utxos = BlockchainApi.UtxoAdapter.fromMultiSigUtxo(utxoResult, importTool.keys);
                }
            } else if (importTool.coin == Coin.DASH) {
                // DASH and DOGE are fetched unpaged, converted with rootKey, and have no empty
                // check here.
                ExtractBtcUtxo utxoResult = api.getDashUtxos(importTool.address);
                importTool.utxos = BlockchainApi.UtxoAdapter.fromDashUtxo(utxoResult, importTool.rootKey);
            } else if (importTool.coin == Coin.DOGE) {
                ExtractBtcUtxo utxoResult = api.getDogeUtxos(importTool.address);
                importTool.utxos = BlockchainApi.UtxoAdapter.fromDogeUtxo(utxoResult, importTool.rootKey);
            } else if (importTool.coin == Coin.USDTOMNI) {
                // The balance comes from the shared API client rather than the explorer built
                // above, and 31L is passed as given. A missing or non-positive balance stops the
                // import before any outputs are fetched.
                omniBalance = ApiClient2.getService(BlockchainApi.class).getOmniBalance(importTool.address, 31L);
                if (omniBalance == null || omniBalance.getBalance(importTool.coin) <= 0L) {
                    importTool.callback.onError(ImportError.noAssets);
                    return;
                }
                if (importTool.keys != null) {
                    ExtractBtcUtxo utxoResult = api.getMultiSigUtxo(importTool.address);
                    importTool.utxos = BlockchainApi.UtxoAdapter.fromMultiSigUtxo(utxoResult, importTool.keys);
                } else {
                    BtcComUtxoResult utxoResult = api.getBtcUtxos(importTool.address, page, 50);
                    if (utxoResult == null) {
                        importTool.callback.onError(ImportError.unKnown);
                        return;
                    }
                    if (utxoResult.getCode() != 0) {
                        importTool.callback.onError(ImportError.unKnown.setReason(utxoResult.getMessage()));
                        return;
                    }
                    if (utxoResult.getData() == null) {
                        importTool.callback.onError(ImportError.unKnown);
                        return;
                    }
                    List<RawOut> importingUtxos = BlockchainApi.UtxoAdapter.fromBtcComUtxos(utxoResult.getData(), importTool.rootKey);
                    if (page == 1) {
                        if (importingUtxos.size() == 0) {
                            importTool.callback.onError(ImportError.noAssets);
                            return;
                        }
                        // Unlike the BTC branch, page 1 reuses the existing list: it is created if
                        // null, or emptied of an earlier import's entries.
                        if (importTool.utxos == null) {
                            importTool.utxos = new ArrayList<>();
                        } else if (importTool.utxos.size() != 0) {
                            importTool.utxos.clear();
                        }
                    }
                    importTool.utxos.addAll(importingUtxos);
                    if (importingUtxos.size() >= 50) {
                        ScanController.scheduleDelayed(new FetchNextOmniPageTask(this));
                        return;
                    }
                }
            } else if (importTool.coin.isNeedMix()) {
                BchUtxoResult bchUtxoResult;
                if (importTool.coin == Coin.BCHA) {
                    // This source pages from zero
                    int index = page - 1;
                    bchUtxoResult = api.getBchaUtxos(importTool.address, index, 50).forAddress(importTool.address);
                } else {
                    bchUtxoResult = api.getBchUtxos(importTool.address, page, 50);
                }
                // A null reply here counts as noAssets, whereas the BTC branches treat null as
                // unKnown.
                if (bchUtxoResult == null) {
                    importTool.callback.onError(ImportError.noAssets);
                    return;
                }
                if (bchUtxoResult.getCode() != 0) {
                    importTool.callback.onError(ImportError.unKnown.setReason(bchUtxoResult.getMessage()));
                    return;
                }
                if (bchUtxoResult.getData() == null) {
                    importTool.callback.onError(ImportError.unKnown);
                    return;
                }
                List<RawOut> importingUtxos = BlockchainApi.UtxoAdapter.fromBchUtxos(bchUtxoResult.getData(), importTool.rootKey);
                if (page == 1) {
                    if (importingUtxos.size() == 0) {
                        importTool.callback.onError(ImportError.noAssets);
                        return;
                    }
                    if (importTool.utxos == null) {
                        importTool.utxos = new ArrayList<>();
                    } else if (importTool.utxos.size() != 0) {
                        importTool.utxos.clear();
                    }
                }
                importTool.utxos.addAll(importingUtxos);
                if (importingUtxos.size() >= 50) {
                    ScanController.scheduleDelayed(new FetchNextMixPageTask(this));
                    return;
                }

                // Reached only after the last page: one extra output from MixApi is inserted at
                // index 0, ahead of all fetched outputs. A RetrofitError from this request can
                // surface as melrofenError below.
                MixUtxo mixUtxo = ApiClient2.getService(MixApi.class).getMixUtxo(importTool.coin.code);
                RawOut mixOut = BlockchainApi.UtxoAdapter.fromMixUtxo(mixUtxo);
                importTool.utxos.add(0, mixOut);
            } else {
                // The remaining coins use one unpaged request converted with rootKey.
                List<ExtractBccUtxo> utxos = api.getBccUtxos(importTool.address);
                importTool.utxos = BlockchainApi.UtxoAdapter.fromBccUtxos(utxos, importTool.rootKey);
            }

            // omniBalance is set only in the USDTOMNI branch, with or without keys, so only that
            // coin gets an OmniDetail and other results carry an empty list.
            ArrayList<OmniDetail> omniDetails = new ArrayList<>();
            if (omniBalance != null) {
                OmniDetail omniDetail = new OmniDetail(importTool.utxos,
                        omniBalance.getBalance(importTool.coin),
                        importTool.useSegWit,
                        importTool.address);
                omniDetails.add(omniDetail);
            }

            // Inner-class creation ties the result to this tool, and populate sorts and tags the
            // same utxos list the tool holds.
            ImportTool.ImportResult result = importTool.new ImportResult();
            result.populate(importTool.coin, importTool.purposeLevel,
                    importTool.utxos, omniDetails);


            importTool.callback.onResult(result);

            return;
        } catch (RetrofitError e) {
            e.printStackTrace();
            // getUrl must be non-null. Failures whose URL matches this pattern become melrofenError.
            if (e.getUrl().startsWith("https://wallet") && e.getUrl().endsWith("mix")) {
                importTool.callback.onError(ImportError.melrofenError);
                return;
            }
            // HTTP status 500 is read as no assets; any other request failure is unKnown.
            if (e.getResponse() != null && e.getResponse().code() == 500) {
                importTool.callback.onError(ImportError.noAssets);
            } else {
                importTool.callback.onError(ImportError.unKnown);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception or Error is reported as unKnown, so the caller still gets a
            // callback.
            importTool.callback.onError(ImportError.unKnown);
        } catch (Error e) {
            e.printStackTrace();
            importTool.callback.onError(ImportError.unKnown);
        }


    }
}
