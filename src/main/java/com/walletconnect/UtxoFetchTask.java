/*
 * Fetches the unspent outputs of one found address, one page per run, and adds them to the
 * controller's utxos. BTC and Omni use BTC endpoints, with a multisig call when the address has
 * several keys. DASH and DOGE have their own calls. Other coins use a paged endpoint when they
 * need mixing and a single call otherwise. A full page schedules the next page, and only the run
 * that ends an address calls onDone; failures go through failWith, which also stops later keys.
 * Omni outputs are also grouped into OmniDetail entries.
 */
package com.walletconnect;

import android.text.TextUtils;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.model.ExtractOtherAssets.ExtractBccUtxo;
import com.melrofen.model.ExtractOtherAssets.ExtractBtcUtxo;
import com.melrofen.model.importkey.BchUtxoResult;
import com.melrofen.model.importkey.BtcComUtxoResult;
import com.melrofen.model.importkey.MixUtxo;
import com.melrofen.model.importkey.OmniDetail;
import com.melrofen.util.ImportTool;

import java.util.List;

public class UtxoFetchTask implements Runnable {
  public final ScanController controller;
  public final ScanController.AddressKeys addressKeys;
  public final int page;
  /**
   * True for the controller's last key; carried to later pages so the mix output is added once,
   * after the final page.
   */
  public final boolean isLast;
  public final Runnable onDone;

  public UtxoFetchTask(ScanController controller, ScanController.AddressKeys addressKeys, int page, boolean isLast, Runnable onDone) {
    this.controller = controller;
    this.addressKeys = addressKeys;
    this.page = page;
    this.isLast = isLast;
    this.onDone = onDone;
  }

  @Override
  public void run() {
    // Omni imports query BTC endpoints.
    Coin queryCoin = controller.coin.isOmni() ? Coin.BTC : controller.coin;
    String host = BlockchainApi.UtxoAdapter.getUtxoHost(queryCoin, addressKeys.keys);
    // No host for this coin and key shape ends the import as notSupported.
    if(TextUtils.isEmpty(host)) {
      controller.failWith(ImportTool.ImportError.notSupported);
      return;
    }

    BlockchainApi service = ImportTool.parseAddressInfo(host).create(BlockchainApi.class);

    try {
      DeterministicKey key = addressKeys.key;
      String address = addressKeys.address;

      List<RawOut> addrRaws = null;

      if(queryCoin == Coin.BTC) {
        if(addressKeys.keys != null) {
          // Multisig outputs come from one unpaged call.
          addrRaws = BlockchainApi.UtxoAdapter.fromMultiSigUtxo(service.getMultiSigUtxo(address), addressKeys.keys);
          if(addrRaws != null && addrRaws.size() > 0) {
            controller.utxos.addAll(addrRaws);
          }
        } else {
          // Pages of 50 outputs, numbered from 1.
          BtcComUtxoResult utxoResult = service.getBtcUtxos(address, page, 50);
          if(utxoResult == null) {
            controller.failWith(ImportTool.ImportError.unKnown);
            return;
          }
          if(utxoResult.getCode() != 0) {
            controller.failWith(ImportTool.ImportError.unKnown.setReason(utxoResult.getMessage()));
            return;
          }
          if(utxoResult.getData() == null) {
            controller.failWith(ImportTool.ImportError.unKnown);
            return;
          }

          addrRaws = BlockchainApi.UtxoAdapter.fromBtcComUtxos(utxoResult.getData(), key);
          if(addrRaws == null || addrRaws.size() == 0) {
            // No outputs on an address's first page ends the whole import with noAssets; an empty
            // later page just ends this address.
            if(page == 1) {
              controller.failWith(ImportTool.ImportError.noAssets);
              return;
            }
          } else {
            controller.utxos.addAll(addrRaws);
          }

          // a full page means there may be more outputs to fetch
          if(addrRaws != null && addrRaws.size() >= 50) {
            // The next page's task calls onDone, so it is not run here. Example with 120 outputs:
            // pages 1 and 2 return 50 each and reschedule, then page 3 returns 20 and finishes.
            ScanController.scheduleDelayed(new UtxoBtcPageRetry(this));
            return;
          }
        }
        if(controller.coin.isOmni() && addrRaws != null && addrRaws.size() > 0) {
          // The first outputs of an address with an Omni balance open a new OmniDetail with that
          // balance and take along any waiting extraUtxos. The balance entry is then removed, so
          // later pages of the same address fall into the else branch. These outputs also stay in
          // utxos.
          if(controller.omniBalances.containsKey(address)) {
            Long amount = controller.omniBalances.get(address);
            OmniDetail detail = new OmniDetail(addrRaws, amount, controller.changeChain, address);
            if(controller.extraUtxos.size() > 0) {
              detail.getRawOuts().addAll(controller.extraUtxos);
              controller.extraUtxos.removeAll(controller.extraUtxos);
            }
            controller.omniDetails.add(detail);
            controller.omniBalances.remove(address);
          } else {
            // Outputs of other addresses join the first OmniDetail, or wait in extraUtxos until
            // one exists.
            List<RawOut> outs;
            if(controller.omniDetails.size() > 0) {
              OmniDetail detail = controller.omniDetails.get(0);
              outs = detail.getRawOuts();
            } else {
              outs = controller.extraUtxos;
            }
            outs.addAll(addrRaws);
          }
        }
      } else if(queryCoin == Coin.DASH) {
        ExtractBtcUtxo response = service.getDashUtxos(address);
        addrRaws = BlockchainApi.UtxoAdapter.fromDashUtxo(response, key);
        controller.utxos.addAll(addrRaws);
      } else if(queryCoin == Coin.DOGE) {
        ExtractBtcUtxo response = service.getDogeUtxos(address);
        addrRaws = BlockchainApi.UtxoAdapter.fromDogeUtxo(response, key);
        controller.utxos.addAll(addrRaws);
      } else {
        if(controller.coin.isNeedMix()) {
          BchUtxoResult utxoResult = service.getBchUtxos(address, page, 50);
          if(utxoResult == null) {
            controller.failWith(ImportTool.ImportError.unKnown);
            return;
          }
          if(utxoResult.getCode() != 0) {
            controller.failWith(ImportTool.ImportError.unKnown.setReason(utxoResult.getMessage()));
            return;
          }
          if(utxoResult.getData() == null) {
            controller.failWith(ImportTool.ImportError.unKnown);
            return;
          }

          addrRaws = BlockchainApi.UtxoAdapter.fromBchUtxos(utxoResult.getData(), key);

          // On each address's first page, outputs collected from earlier addresses are kept, and
          // this address's outputs are added to them.
          if(page == 1) {
            if(addrRaws.size() == 0) {
              controller.failWith(ImportTool.ImportError.noAssets);
              return;
            }
          }

          controller.utxos.addAll(addrRaws);

          // A full page schedules the next one before the mix step, which then waits for the
          // address's final page.
          if(addrRaws.size() >= 50) {
            ScanController.scheduleDelayed(new UtxoMixPageRetry(this));
            return;
          }

          // Only the final key's final page adds the mix output, placed first in utxos.
          if(isLast) {
            MixApi mixApi = ApiClient2.getService(MixApi.class);
            MixUtxo unspent = mixApi.getMixUtxo(controller.coin.code);

            RawOut mixOut = BlockchainApi.UtxoAdapter.fromMixUtxo(unspent);
            controller.utxos.add(0, mixOut);
          }
        } else {
          List<ExtractBccUtxo> response = service.getBccUtxos(address);
          addrRaws = BlockchainApi.UtxoAdapter.fromBccUtxos(response, key);
          controller.utxos.addAll(addrRaws);
        }
      }

      onDone.run();
      return;
    } catch(RetrofitError ex) {
      ex.printStackTrace();
      // failures of the mix endpoint end the import
      if(ex.getUrl().startsWith("https://walletapp") && ex.getUrl().endsWith("mix")) {
        controller.failWith(ImportTool.ImportError.unKnown);
        return;
      }
      // A 500 reply means noAssets; other request errors and Errors end as unknown below.
      if(ex.getResponse() != null && ex.getResponse().code() == 500) {
        controller.failWith(ImportTool.ImportError.noAssets);
        return;
      }
    } catch(Error ex) {
      ex.printStackTrace();
    }

    controller.failWith(ImportTool.ImportError.unKnown);
  }
}
