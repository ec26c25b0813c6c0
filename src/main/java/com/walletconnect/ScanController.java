/*
 * Imports funds from HD seeds by finding which derived addresses hold coins, then collecting their
 * unspent outputs. Discovery runs as chains of background windows. startScan walks address types
 * and chains through scanCoin, and scanBothChains does the same for multisig seeds. Each finished
 * step calls finishScanStep, which counts down pendingScans. At zero, Omni imports first query
 * token balances, and any found keys go to restartScanFromStart. That step fetches outputs key by
 * key through UtxoFetchTask and ScanRetryTask until deliverScanResult builds an ImportPlan. All
 * outcomes leave through ImportCallback; apart from the two input checks, it is called from
 * background threads.
 */
package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AnotherAssets;
import com.melrofen.model.importkey.AddrTxAddr;
import com.melrofen.model.importkey.BchAddrTx;
import com.melrofen.model.importkey.BchAddrTxResult;
import com.melrofen.model.importkey.OmniBalance;
import com.melrofen.model.importkey.OmniDetail;
import com.melrofen.util.ImportTool;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScanController {
    /**
     * Receives the outcome. onBalances is called when Omni balances were found but no OmniDetail
     * could be built. onDetails receives a plan of fetched outputs, and onAssets serves the
     * account-based path. onError reports failures and may receive a null reason from
     * fetchAssetsAsync.
     */
    public interface ImportCallback {
        void onBalances(HashMap<String, Long> omniBalances);
        void onDetails(ImportPlan plan, HashMap<String, Long> omniBalances);
        void onAssets(AnotherAssets assets);
        void onError(ImportTool.ImportError reason);
    }

    public ImportCallback callback;
    /**
     * For multisig imports, passed as the first argument to Script.createMultiSig for every
     * derived address.
     */
    public int startIndex;
    /**
     * Copied into each OmniDetail built by UtxoFetchTask.
     */
    public boolean changeChain;
    public HDSeed seed;
    public ArrayList<HDSeed> seeds;
    public Coin coin = Coin.BTC;
    /**
     * Outputs gathered by UtxoFetchTask across all keys; cleared by restartScanFromStart and
     * handed to ImportPlan, which sorts this same list.
     */
    public List<RawOut> utxos = new ArrayList<>();
    /**
     * Keys whose addresses showed a positive balance during discovery; scanKeyAt and ScanRetryTask
     * read it by index and size while outputs are fetched.
     */
    public ArrayList<AddressKeys> keys = new ArrayList<>();
    /**
     * Every address derived during discovery is appended here, with or without history;
     * checkOmniBalances walks it.
     */
    public ArrayList<String> usedAddrs = new ArrayList<>();
    /**
     * Address to Omni balance, filled by checkOmniBalances; UtxoFetchTask removes an entry once it
     * has built an OmniDetail for that address.
     */
    public HashMap<String, Long> omniBalances = new HashMap<>();
    public ArrayList<OmniDetail> omniDetails = new ArrayList<>();
    /**
     * Outputs of addresses without an Omni balance that arrive before any OmniDetail exists; the
     * next OmniDetail takes them and the list is emptied.
     */
    public List<RawOut> extraUtxos = new ArrayList<>();
    /**
     * Cursor into usedAddrs for checkOmniBalances; nothing here resets it, so a later call resumes
     * where the previous one stopped.
     */
    public int omniIndex;
    /**
     * Cleared when a discovery request fails; queued windows then return without querying, and
     * finishScanStep reports nothing more.
     */
    public boolean running = true;
    // number of chain scans that still have to report back
    public int pendingScans;
    /**
     * Set by failWith; ScanRetryTask checks it so no further key is fetched after an error.
     */
    public boolean failed = false;
    public boolean useBtcFallback = false;

    /**
     * Single-seed entry point. A null seed is reported as invalidKey at once. Ethereum and
     * VNS-chain coins skip address discovery and only query account assets; every other coin goes
     * through startScan.
     */
    public void startImportWithSeed(Coin coin, HDSeed seed, boolean changeChain, boolean useBtcFallback, ImportCallback callback) {
        this.coin = coin;
        this.seed = seed;
        this.changeChain = changeChain;
        this.useBtcFallback = useBtcFallback;
        this.callback = callback;

        if (this.seed == null) {
            this.callback.onError(ImportTool.ImportError.invalidKey);
            return;
        }
        if (this.coin.isEthereum() || CoinHelper.isVnsChain(this.coin.code)) {
            fetchAssetsAsync();
            return;
        }

        startScan();
    }

    /**
     * Multisig entry point, where each address is built from one key of every seed; useBtcFallback
     * is forced off and discovery uses BTC derivation.
     */
    public void startImportWithSeeds(Coin coin, ArrayList<HDSeed> seeds, int startIndex, boolean changeChain, ImportCallback callback) {
        this.coin = coin;
        this.seeds = seeds;
        this.startIndex = startIndex;
        this.changeChain = changeChain;
        this.useBtcFallback = false;
        this.callback = callback;

        if (this.seeds == null) {
            this.callback.onError(ImportTool.ImportError.invalidKey);
            return;
        }

        scanBothChains();
    }

    /**
     * Clears keys from any earlier run, sets pendingScans to the number of steps the scanCoin
     * chain will run for this coin, and starts its first step.
     */
    public final void startScan() {
        keys.clear();

        Coin targetCoin;
        // Omni tokens, and cash coins with the fallback, derive BTC-style addresses.
        if (coin.isOmni() || (useBtcFallback && coin.isCashCoin())) {
            targetCoin = Coin.BTC;
            // BCC runs only Normal external and internal, which is 2 steps. BCHSV with the
            // fallback runs BTC external and internal, then BCC external and internal, which is 4.
            // Omni runs Normal and P2SHP2WPKH, each on both chains, which is also 4.
            pendingScans = coin == Coin.BCC ? 2 : 4;
        } else {
            targetCoin = coin;
            // BTC scans Normal, P2SHP2WPKH and P2WPKH, each external then internal, for 6 steps;
            // other coins scan Normal external and internal, 2 steps.
            pendingScans = targetCoin == Coin.BTC ? 6 : 2;
        }
        scanCoin(targetCoin, HDSeed.PurposePathLevel.Normal, HDSeed.Path.External);
    }

    /**
     * Runs one discovery step from index 0, with a 50-wide window when supportsExtendedScan holds
     * and a single index otherwise. Its onBatch starts the next step before calling
     * finishScanStep, so pendingScans cannot reach zero between steps. Each address type goes
     * external then internal. After Normal internal, BTC moves on to P2SHP2WPKH, or to BCC Normal
     * when importing BCHSV. After P2SHP2WPKH internal, a BTC import moves on to P2WPKH.
     */
    public final void scanCoin(final Coin target, final HDSeed.PurposePathLevel level, final HDSeed.Path path) {
        final HDSeed.PurposePathLevel useLevel = level;
        HDSeed master = seed.levelSeed(target, level);
        scanAddressBatchDelayed(target, master, path, 0, supportsExtendedScan() ? 50 : 1, 0, useLevel, new ArrayList<AddressKeys>(), new KeyScanCallback() {
            @Override
            public void onScanError(String reason) {
                running = false;
                callback.onError(ImportTool.ImportError.unKnown.setReason(reason));
                finishScanStep();
            }

            @Override
            public void onBatch(ArrayList<AddressKeys> page) {
                // Steps of this chain run one at a time, each started from the previous onBatch,
                // so this add needs no lock.
                keys.addAll(page);

                if (useLevel == HDSeed.PurposePathLevel.Normal) {
                    if (path == HDSeed.Path.External) {
                        scanCoin(target, useLevel, HDSeed.Path.Internal);
                    } else if (target == Coin.BTC && pendingScans > 1) {
                        if (coin == Coin.BCHSV) {
                            scanCoin(Coin.BCC, HDSeed.PurposePathLevel.Normal, HDSeed.Path.External);
                        } else {
                            scanCoin(target, HDSeed.PurposePathLevel.P2SHP2WPKH, HDSeed.Path.External);
                        }
                    }
                } else if (useLevel == HDSeed.PurposePathLevel.P2SHP2WPKH) {
                    if (path == HDSeed.Path.External) {
                        scanCoin(target, useLevel, HDSeed.Path.Internal);
                    } else if (coin == Coin.BTC && pendingScans > 1) {
                        scanCoin(target, HDSeed.PurposePathLevel.P2WPKH, HDSeed.Path.External);
                    }
                } else {
                    if (path == HDSeed.Path.External) {
                        scanCoin(target, useLevel, HDSeed.Path.Internal);
                    }
                }

                finishScanStep();
            }
        });
    }

    /**
     * Scans the external and internal chains of the multisig set at the same time, each as its own
     * self-continuing series of windows, and counts them as two steps. The internal chain starts
     * after getScanDelay. Both add to keys under the controller's lock because they can finish
     * together.
     */
    public final void scanBothChains() {
        keys.clear();
        pendingScans = 2;
        Coin target = Coin.BTC;
        HDSeed.PurposePathLevel level = HDSeed.PurposePathLevel.Normal;
        scanMultiBatchDelayed(target, HDSeed.Path.External, 0, 50, 0, level, new ArrayList<AddressKeys>(), new KeyScanCallback() {
            @Override
            public void onScanError(String reason) {
                running = false;
                callback.onError(ImportTool.ImportError.unKnown.setReason(reason));
                finishScanStep();
            }

            @Override
            public void onBatch(ArrayList<AddressKeys> page) {
                synchronized (ScanController.this) {
                    keys.addAll(page);
                }
                finishScanStep();
            }
        });
        scanMultiBatchDelayed(target, HDSeed.Path.Internal, 0, 50, 0, level, new ArrayList<AddressKeys>(), new KeyScanCallback() {
            @Override
            public void onScanError(String reason) {
                running = false;
                callback.onError(ImportTool.ImportError.unKnown.setReason(reason));
                finishScanStep();
            }

            @Override
            public void onBatch(ArrayList<AddressKeys> page) {
                synchronized (ScanController.this) {
                    keys.addAll(page);
                }
                finishScanStep();
            }
        }, getScanDelay());
    }

    /**
     * On a new thread, derives the account's external address at index 0 for coin and asks the
     * address API for its assets, reporting them through onAssets. Any exception is reported as
     * onError with a null reason.
     */
    public final void fetchAssetsAsync() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String addrU = seed.getAccount(coin)
                    .deriveKey(HDSeed.Path.External, 0).toAddress(coin);
                try {
                    AddressApi service = ApiClient2.getService(AddressApi.class);
                    AnotherAssets nft = service.getAddressBalance(coin.code, addrU);
                    callback.onAssets(nft);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onError(null);
                }
            }
        });

        t.start();
    }
    /**
     * Counts down one finished discovery step; the call that brings pendingScans below 1 goes on.
     * The decrement and the read share one lock so two concurrent chains cannot see the same
     * value. Omni imports then query token balances for every derived address before deciding
     * whether to fetch outputs. Other coins fetch outputs when any key was found and report
     * noAssets otherwise.
     */
    public final void finishScanStep() {
        int remaining;
        synchronized (this) {
            pendingScans--;
            remaining = pendingScans;
        }
        if (remaining < 1) {
            if (!running) {
                // The scan error was already reported through onScanError.
                return;
            }
            if (coin.isOmni()) {
                checkOmniBalances(new OmniBalanceCallback() {
                    @Override
                    public void success() {
                        // Balances found but no key holding coins means the balances alone are
                        // reported.
                        if (omniBalances.size() > 0) {
                            if (keys.size() > 0) {
                                restartScanFromStart();
                            } else {
                                callback.onBalances(omniBalances);
                            }
                        } else {
                            callback.onError(ImportTool.ImportError.noAssets);
                        }
                    }

                    @Override
                    public void onFailure() {
                        callback.onError(ImportTool.ImportError.unKnown);
                    }
                });
                return;
            }

            if (keys.size() > 0) {
                restartScanFromStart();
            } else {
                callback.onError(ImportTool.ImportError.noAssets);
            }
        }
    }

    /**
     * Starts output collection at the first found key, resetting utxos and failed so an earlier
     * pass does not mix in. Callers check that keys is not empty, since scanKeyAt(0) reads its
     * first entry. Ethereum imports go back to the asset query instead.
     */
    public final void restartScanFromStart() {
        if (coin.isEthereum()) {
            fetchAssetsAsync();
        } else {
            utxos.clear();
            failed = false;
            scanKeyAt(0);
        }
    }

    /**
     * Walks usedAddrs from omniIndex with one blocking balance request per address, recursing once
     * per address, so call depth grows with the number of derived addresses. Only positive
     * balances are stored. A request error calls onFailure and leaves omniIndex at that address;
     * success runs after the last one.
     */
    public void checkOmniBalances(final OmniBalanceCallback callback) {
        if (omniIndex >= usedAddrs.size()) {
            callback.success();
            return;
        }
        final String addr = usedAddrs.get(omniIndex);

        try {
            BlockchainApi service = ApiClient2.getService(BlockchainApi.class);
            OmniBalance detail = service.getOmniBalance(addr, 31L);
            // A null reply counts as a zero balance.
            long balanceValue = detail == null ? 0 : detail.getBalance(coin);
            if (balanceValue > 0) {
                omniBalances.put(addr, balanceValue);
            }

            omniIndex += 1;
            checkOmniBalances(callback);
        } catch (RetrofitError ex) {
            ex.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * Fetches page 1 of outputs for keys[idx] on a new thread. isLast marks the final key, which
     * for mix coins also adds the mix output. The ScanRetryTask passed as onDone moves on to idx +
     * 1, or delivers results once this key's pages are done.
     */
    public final void scanKeyAt(int idx) {
        boolean isLast = idx >= keys.size() - 1;
        int page = 1;
        Runnable onDone = new ScanRetryTask(this, idx);
        fetchUtxoPageInThread(keys.get(idx), isLast, page, onDone);
    }

    public final void fetchUtxoPageInThread(final AddressKeys keys, final boolean isLast, final int page, final Runnable onDone) {
        Thread t = new Thread(new UtxoFetchTask(this, keys, page, isLast, onDone));

        t.start();
    }

    /**
     * Builds the final result after the last key. For Omni, no outputs, or outputs but no
     * OmniDetail, yields the balances if any and noAssets otherwise; with details, it yields a
     * plan. The balances passed along then hold only addresses without a detail, because
     * UtxoFetchTask removes the others. Other coins get a plan of all gathered outputs.
     */
    public final void deliverScanResult() {
        if (utxos.size() == 0) {
            if (coin.isOmni() && omniBalances.size() > 0) {
                callback.onBalances(omniBalances);
                return;
            }
            callback.onError(ImportTool.ImportError.noAssets);
            return;
        }

        if (coin.isOmni()) {
            if (omniDetails.size() == 0) {
                if (omniBalances.size() > 0) {
                    callback.onBalances(omniBalances);
                } else {
                    callback.onError(ImportTool.ImportError.noAssets);
                }
                return;
            }

            ImportPlan plan = new ImportPlan().withOmniDetails(coin, utxos, omniDetails);
            callback.onDetails(plan, omniBalances);
            return;
        }

        ImportPlan plan = new ImportPlan().withRawOuts(coin, utxos);
        callback.onDetails(plan, omniBalances);
    }

    /**
     * Marks the import failed so ScanRetryTask stops advancing, then reports the reason.
     */
    public final void failWith(ImportTool.ImportError reason) {
        failed = true;
        callback.onError(reason);
    }

    /**
     * The coins listed here scan 50-address windows; others step one index per request.
     */
    public final boolean supportsExtendedScan() {
        return coin == Coin.BCC || coin == Coin.BCHSV || coin == Coin.BTC || coin == Coin.USDTOMNI;
    }

    /**
     * Delay before the multisig internal chain starts.
     */
    public final long getScanDelay() {
        if (coin == Coin.BCC || coin == Coin.USDTOMNI) {
            return 500;
        }
        return 0;
    }

    /**
     * Derives the addresses at indices minIdx to maxIdx - 1 in level's format. It asks the service
     * in one request which have history, and keeps each with a positive balance, plus its key, in
     * accum. usedMax carries the highest index seen with history, and windows continue until
     * maxIdx lies 50 past it. Example: [0,50) with history at 12 gives gap 38, so [50,62) follows.
     * If nothing there has history, gap is 62 - 12 = 50 and accum goes to onBatch. Follow-ups and
     * onBatch run after the default 500 ms scheduleDelayed pause.
     */
    public final void scanAddressBatch(Coin target, HDSeed master, HDSeed.Path path, int minIdx, int maxIdx, int usedMax, HDSeed.PurposePathLevel level, ArrayList<AddressKeys> accum, KeyScanCallback callback) {
        // Stops windows still queued after another step failed.
        if (!running) return;
        // With useBtcFallback, addresses use target's encoding but are looked up through the
        // imported coin's host, endpoint and separator.
        Coin addressCoin = useBtcFallback ? coin : target;
        ArrayList<String> addrs = new ArrayList<>();
        String addrText = "";
        for (int n = minIdx; n < maxIdx; n++) {
            ECKey childKey = master.deriveKey(path, n);
            List<ECKey> keys = new ArrayList<>();
            keys.add(childKey);
            if (childKey != null) {
                if (level == HDSeed.PurposePathLevel.P2SHP2WPKH) {
                    String addr = childKey.toP2shP2wpkhAddress(target);
                    if (addr != null) {
                        addrs.add(addr);
                        addrText += addr;
                        usedAddrs.add(addr);
                    }
                } else if (level == HDSeed.PurposePathLevel.P2WPKH) {
                    String addr = childKey.toP2wpkhAddress(target);
                    if (addr != null) {
                        addrs.add(addr);
                        addrText += addr;
                        usedAddrs.add(addr);
                    }
                } else {
                    String addr = childKey.toAddress(target);
                    if (addr != null) {
                        addrs.add(addr);
                        addrText += addr;
                        usedAddrs.add(addr);
                    }
                }
                // Addresses are joined into one request string with the coin's separator between
                // entries.
                if (n < maxIdx - 1) {
                    addrText += addressCoin.getMultSplit(false);
                }
            }
        }

        // idx starts at usedMax so history from an earlier window still counts toward the gap.
        int idx = usedMax;
        final Coin coin = target;
        final HDSeed hdSeed = master;
        final HDSeed.Path fchain = path;

        String host = BlockchainApi.UtxoAdapter.getHost(addressCoin);
        // BTC lookups use a fixed host in place of the adapter's.
        if (addressCoin == Coin.BTC) {
            host = "https://bc1.api.example/api";
        }
        BlockchainApi service = ImportTool.parseAddressInfo(host).create(BlockchainApi.class);
        try {
            List<AddrTxAddr> list;
            if (addressCoin.isCashCoin()) {
                BchAddrTxResult baseResponse = service.getBchAddrTxs(addrText);
                // A nonzero result code ends this chain, reporting the server's message or unknown
                // when it is empty.
                if (baseResponse.getCode() != 0) {
                    callback.onScanError(Utils.isEmpty(baseResponse.getMessage()) ? ImportTool.ImportError.unKnown.toString() : baseResponse.getMessage());
                    return;
                }
                List<BchAddrTx> addrTxes = baseResponse.getData();
                list = BlockchainApi.UtxoAdapter.fromBchAddrTxs(addrTxes);
            } else if (addressCoin == Coin.BTC) {
                BchAddrTxResult baseResponse = service.getBchAddrTxs(addrText);
                if (baseResponse.getCode() != 0) {
                    callback.onScanError(Utils.isEmpty(baseResponse.getMessage()) ? ImportTool.ImportError.unKnown.toString() : baseResponse.getMessage());
                    return;
                }
                List<BchAddrTx> addrTxes = baseResponse.getData();
                list = BlockchainApi.UtxoAdapter.fromBchAddrTxs(addrTxes);
            } else {
                list = BlockchainApi.UtxoAdapter.fromAddrTxs(service.getAddrTxs(addrText));
            }

            for (AddrTxAddr addr : list) {
                if (addr.getTxCount() > 0 && addr.getAddress() != null) {
                    String foundAddr = addr.getAddress();

                    // Position in addrs plus minIdx gives the derivation index; this holds while
                    // every index in the window produced an address.
                    int foundIdx = addrs.indexOf(foundAddr);
                    if (foundIdx != -1) {
                        foundIdx += minIdx;
                        if (idx < foundIdx) {
                            idx = foundIdx;
                        }
                        // The key is derived again for the found index, since the loop above keeps
                        // none.
                        DeterministicKey childKey = hdSeed.deriveKey(fchain, foundIdx);
                        // History without balance still extends the scan but adds no key; the key
                        // is tagged with the address type it was found under.
                        if (addr.getBalance() > 0 && childKey != null) {
                            childKey.purposePathLevel = level;
                            accum.add(new AddressKeys(foundAddr, childKey));
                        }
                    }
                }
            }

            // keep deriving until 50 indices past the last used one
            final int gap = maxIdx - idx;
            if (gap < 50) {
                // Non-extended coins grow by one index per request. After [0,1) with no history,
                // idx is 0 and gap is 1, so [1,2) follows, and so on until maxIdx reaches 50.
                final int nextMaxIdx = supportsExtendedScan() ? maxIdx + 50 - gap : maxIdx + 1;
                final int lastUsed = idx;
                scheduleDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanAddressBatch(coin, hdSeed, fchain, maxIdx, nextMaxIdx, lastUsed, level, accum, callback);
                    }
                });

                return;
            }

            scheduleDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onBatch(accum);
                }
            });
            return;
        } catch (RetrofitError ex) {
            ex.printStackTrace();
            // A 500 reply is reported as noAssets; other request errors and Errors fall through to
            // unknown.
            if (ex.getResponse() != null && ex.getResponse().code() == 500) {
                callback.onScanError(ImportTool.ImportError.noAssets.toString());
                return;
            }
        } catch (Error ex) {
            ex.printStackTrace();
        }
        callback.onScanError(ImportTool.ImportError.unKnown.toString());
    }

    /**
     * Runs one batch on a new thread so its blocking request stays off the caller's thread.
     */
    public final void scanAddressBatchInThread(final Coin coin, final HDSeed master, final HDSeed.Path fchain, final int minIdx, final int maxIdx, final int usedMax, final HDSeed.PurposePathLevel level, final ArrayList<AddressKeys> accum, final KeyScanCallback callback) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                scanAddressBatch(coin, master, fchain, minIdx, maxIdx, usedMax, level, accum, callback);
            }
        });
        t.start();
    }

    /**
     * With no positive delay, the batch starts on a new thread at once; otherwise the start is
     * posted through MainHandler after the delay. Only the first extra argument is read.
     */
    public final void scanAddressBatchDelayed(final Coin coin, final HDSeed master, final HDSeed.Path fchain, final int minIdx, final int maxIdx, final int usedMax, final HDSeed.PurposePathLevel level, final ArrayList<AddressKeys> accum, final KeyScanCallback callback, long... milliseconds) {
        long delay = 0;
        if (milliseconds != null && milliseconds.length > 0) {
            delay = milliseconds[0];
        }
        if (delay > 0) {
            MainHandler.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanAddressBatchInThread(coin, master, fchain, minIdx, maxIdx, usedMax, level, accum, callback);
                }
            }, delay);
        } else {
            scanAddressBatchInThread(coin, master, fchain, minIdx, maxIdx, usedMax, level, accum, callback);
        }
    }

    /**
     * Multisig form of scanAddressBatch. For each index it derives one key per seed, sorts the hex
     * public keys, and builds a multisig script from startIndex and those keys. The script's
     * hash160 is encoded as a script-hash address. The same 50-past-last-used windowing applies.
     * Found addresses with a positive balance keep every seed's key. A key that cannot be derived
     * ends this chain through onScanError.
     */
    public final void scanMultiAddressBatch(Coin target, HDSeed.Path fchain, int minIdx, int maxIdx, int usedMax, HDSeed.PurposePathLevel level, ArrayList<AddressKeys> accum, KeyScanCallback callback) {
        if (!running) return;
        ArrayList<String> addrs = new ArrayList<>();
        String addrText = "";
        for (int i = minIdx; i < maxIdx; i++) {
            List<String> pubs = new ArrayList<>();
            for (HDSeed hdSeed : seeds) {
                ECKey key = hdSeed.deriveKey(fchain, i);
                if (key == null) {
                    callback.onScanError(ImportTool.ImportError.unKnown.toString());
                    return;
                }
                String pubkey = CoinUtils.toHexString(key.getPubKey());
                pubs.add(pubkey);
            }
            // Sorting makes the script, and so the address, independent of seed order.
            List<String> pubs64 = StringListUtils.sort(pubs);
            List<byte[]> bytes = new ArrayList<>();
            for (String hex : pubs64) {
                bytes.add(CoinUtils.hexToBytes(hex));
            }
            String addr = CoinUtils.encodeScriptHashAddress(CoinUtils.hash160(Script.createMultiSig(startIndex, bytes).getProgram()));

            if (addr != null) {
                addrs.add(addr);
                // Both chains append here concurrently, hence the lock.
                synchronized (this) {
                    usedAddrs.add(addr);
                }
                addrText += addr;
            }

            if (i < maxIdx - 1) {
                addrText += coin.getMultSplit(true);
            }
        }
        int idx = usedMax;

        BlockchainApi service = ImportTool.parseAddressInfo(BlockchainApi.UtxoAdapter.getHost(target)).create(BlockchainApi.class);
        try {
            for (AddrTxAddr addr : service.getMultiSigAddrTxs(addrText).getData()) {
                if (addr.getTxCount() > 0 && addr.getAddress() != null) {
                    String foundAddr = addr.getAddress();

                    int foundIdx = addrs.indexOf(foundAddr);
                    if (foundIdx != -1) {
                        foundIdx += minIdx;
                        if (idx < foundIdx) {
                            idx = foundIdx;
                        }
                        // Keys are mapped by public key hex and read back in the same sorted order
                        // used for the script, so the list matches the script's key order;
                        // identical public keys collapse into one entry.
                        HashMap<String, DeterministicKey> map = new HashMap<>();
                        for (HDSeed hdSeed : seeds) {
                            DeterministicKey key = hdSeed.deriveKey(fchain, foundIdx);
                            String pubkey = CoinUtils.toHexString(key.getPubKey());
                            map.put(pubkey, key);
                        }
                        List<String> pubs = new ArrayList<>();
                        pubs.addAll(map.keySet());

                        List<String> pubs64 = StringListUtils.sort(pubs);
                        ArrayList<DeterministicKey> keys = new ArrayList<>();
                        for (String hex : pubs64) {
                            keys.add(map.get(hex));
                        }

                        if (addr.getBalance() > 0) {
                            accum.add(new AddressKeys(foundAddr, keys));
                        }
                    }
                }
            }

            // keep deriving until 50 indices past the last used one
            final int gap = maxIdx - idx;
            if (gap < 50) {
                final int nextMaxIdx = supportsExtendedScan() ? maxIdx + 50 - gap : maxIdx + 1;
                final int lastUsed = idx;
                scheduleDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanMultiAddressBatch(target, fchain, maxIdx, nextMaxIdx, lastUsed, level, accum, callback);
                    }
                });

                return;
            }

            // Unlike the single-seed path, onBatch runs directly on this thread without a delay.
            callback.onBatch(accum);
            return;
        } catch (RetrofitError ex) {
            ex.printStackTrace();
        } catch (Error ex) {
            ex.printStackTrace();
        }
        this.callback.onError(ImportTool.ImportError.unKnown);
    }

    public final void scanMultiBatchInThread(final Coin target, final HDSeed.Path fchain, final int minIdx, final int maxIdx, final int usedMax, final HDSeed.PurposePathLevel level, final ArrayList<AddressKeys> accum, final KeyScanCallback callback) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                scanMultiAddressBatch(target, fchain, minIdx, maxIdx, usedMax, level, accum, callback);
            }
        });
        t.start();
    }

    /**
     * Same delay handling as scanAddressBatchDelayed, for the multisig scan.
     */
    public final void scanMultiBatchDelayed(final Coin target, final HDSeed.Path fchain, final int minIdx, final int maxIdx, final int usedMax, final HDSeed.PurposePathLevel level, final ArrayList<AddressKeys> accum, final KeyScanCallback callback, long... milliseconds) {
        long delay = 0;
        if (milliseconds != null && milliseconds.length > 0) {
            delay = milliseconds[0];
        }
        if (delay > 0) {
            MainHandler.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanMultiBatchInThread(target, fchain, minIdx, maxIdx, usedMax, level, accum, callback);
                }
            }, delay);
        } else {
            scanMultiBatchInThread(target, fchain, minIdx, maxIdx, usedMax, level, accum, callback);
        }
    }

    /**
     * Runs the task once on a new Timer thread after the given delay, 500 ms by default. The timer
     * is cancelled after the run, even if the task throws, so its thread ends.
     */
    public static void scheduleDelayed(Runnable runnable, long... milliseconds) {
        long delay = 500;
        if (milliseconds != null && milliseconds.length > 0) {
            delay = milliseconds[0];
        }

        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    timer.cancel();
                }
            }
        };
        timer.schedule(task, delay);
    }

    /**
     * A found address with what signs for it: key for single-seed imports, or keys in script order
     * for multisig. The other field stays null, which UtxoFetchTask uses to tell them apart.
     */
    public class AddressKeys {
        public String address;
        public DeterministicKey key;
        public ArrayList<DeterministicKey> keys;

        public AddressKeys(String address, DeterministicKey key) {
            this.address = address;
            this.key = key;
        }

        public AddressKeys(String address, ArrayList<DeterministicKey> keys) {
            this.address = address;
            this.keys = keys;
        }
    }

    public interface OmniBalanceCallback {
        void onFailure();
        void success();
    }

    /**
     * Outcome of one discovery chain: onBatch gets the accumulated keys once the gap is reached,
     * onScanError a reason string.
     */
    public interface KeyScanCallback {
        void onScanError(String reason);
        void onBatch(ArrayList<AddressKeys> page);
    }

    public class ImportPlan {
        public List<RawOut> rawOuts;
        public ArrayList<OmniDetail> omniDetails;
        /** The address the assets go to, and for Omni the BTC address paying the fee. */
        public String coinAddress;
        public String btcAddress;

        public String label;
        public String note;

        public List<RawOut> getRawOuts() {
            return rawOuts;
        }

        public ArrayList<OmniDetail> getOmniDetails() {
            return omniDetails;
        }

        /**
         * Keeps the given list itself; RawOut.sort runs on that same list.
         */
        public ImportPlan withRawOuts(Coin coin, List<RawOut> rawOuts) {
            this.rawOuts = rawOuts;
            RawOut.sort(rawOuts);
            return this;
        }

        /**
         * Like withRawOuts, keeps and sorts the given output list, and stores the details as
         * given.
         */
        public ImportPlan withOmniDetails(Coin coin, List<RawOut> rawOuts, ArrayList<OmniDetail> omniDetails) {
            this.rawOuts = rawOuts;
            RawOut.sort(rawOuts);
            this.omniDetails = omniDetails;
            return this;
        }
    }
}
