package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.bech32.Bech32Util;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bytom.protocol.bc.types.SpendInput;
import com.melrofen.bytom.protocol.bc.types.Transaction;
import com.melrofen.bytom.protocol.bc.types.TxOutput;
import com.melrofen.model.Butxo;
import com.melrofen.model.Butxos;
import com.melrofen.model.SendAddress;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and signs a Bytom (or Vapor) transaction locally from the server's unspent outputs:
 * one spend input per output, the recipients, then the outputs the server fixed or else change per asset,
 * each input signed with the key of its address.
 */
public class BytomTxBuilder {
    /** The asset id of BTM itself; the fee is paid in it. */
    public static final String BTM_ASSET_ID = "ffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffffff";

    /** A BTM transaction to sendAddress, signed with the wallet's own Bytom keys. */
    public static Transaction build(Butxos butxos, SendAddress sendAddress) {
        return build(butxos, Collections.singletonList(sendAddress), SigningKeys.DEFAULT, Coin.BTM.getCode());
    }

    /** A transaction signed with signingKey, or with the wallet's own Bytom keys for SigningKeys.DEFAULT. */
    public static Transaction build(Butxos butxos, List<SendAddress> sendAddresses, SigningKey signingKey, String coinCode) {
        return build(butxos, sendAddresses, signingKey, coinCode,
                signingKey.privateKey == null ? HdWallet.getInstance() : null, CoinHelper.getVaporAsset(coinCode), false);
    }

    /** A Vapor transaction sending assetId from the wallet's keys across to the Bytom main-chain address of sendAddress. */
    public static Transaction buildCrossChainOut(Butxos butxos, SendAddress sendAddress, String assetId, String coinCode) {
        return build(butxos, Collections.singletonList(sendAddress), SigningKeys.DEFAULT, coinCode,
                HdWallet.getInstance(), assetId, true);
    }

    /** sentAssetId null: the asset is read from the inputs (tokenOfInputs). */
    private static Transaction build(Butxos butxos, List<SendAddress> sendAddresses, SigningKey signingKey, String coinCode,
                                     HdWallet wallet, String sentAssetId, boolean crossChainOut) {
        Coin coin = CoinHelper.isVaporCode(coinCode, false) ? Coin.VAPORBTM : Coin.BTM;
        List<Butxo> utxos = butxos.getUtxos() != null ? butxos.getUtxos() : butxos.getList();
        Transaction tx = new Transaction();
        tx.vapor = coin == Coin.VAPORBTM;
        // What each asset's inputs hold and the outputs have not yet taken, in input order.
        Map<String, Long> unspent = new LinkedHashMap<>();
        for (Butxo utxo : utxos) {
            SpendInput input = new SpendInput();
            input.sourceId = CoinUtils.hexToBytes(utxo.getSourceId());
            input.sourcePosition = utxo.getSourcePosition();
            input.assetId = CoinUtils.hexToBytes(assetIdOf(utxo));
            input.amount = utxo.getAmount();
            input.controlProgram = programOf(utxo, coin);
            tx.inputs.add(input);
            add(unspent, assetIdOf(utxo), utxo.getAmount());
        }

        if (sentAssetId == null) {
            sentAssetId = tokenOfInputs(utxos);
        }
        for (SendAddress recipient : sendAddresses) {
            TxOutput output = new TxOutput(CoinUtils.hexToBytes(sentAssetId), recipient.getValue(),
                    controlProgram(recipient.getAddress(), crossChainOut ? Coin.BTM : coin));
            output.crossChain = crossChainOut;
            tx.outputs.add(output);
            add(unspent, sentAssetId, -recipient.getValue());
        }
        if (butxos.getOutputs() != null) {
            // The server's outputs hold the change; what they and the recipients leave is the fee.
            for (Butxo output : butxos.getOutputs()) {
                tx.outputs.add(new TxOutput(CoinUtils.hexToBytes(assetIdOf(output)), output.getAmount(), programOf(output, coin)));
            }
        } else {
            add(unspent, BTM_ASSET_ID, -butxos.getFee());
            // With no change address given, change goes back to the first spent output's address.
            String changeAddress = Utils.isEmpty(butxos.getChangeAddress()) ? utxos.get(0).getAddress() : butxos.getChangeAddress();
            for (Map.Entry<String, Long> change : unspent.entrySet()) {
                if (change.getValue() < 0) {
                    throw new IllegalArgumentException("Inputs hold too little of asset " + change.getKey());
                }
                if (change.getValue() > 0) {
                    tx.outputs.add(new TxOutput(CoinUtils.hexToBytes(change.getKey()), change.getValue(),
                            controlProgram(changeAddress, coin)));
                }
            }
        }

        for (int i = 0; i < tx.inputs.size(); i++) {
            Butxo utxo = utxos.get(i);
            Ed25519Key key = wallet == null ? new Ed25519Key(signingKey.privateKey)
                    : wallet.deriveChildKey(HDSeed.Path.fromValue(utxo.getPath()), utxo.getAddressIndex());
            List<byte[]> arguments = new ArrayList<>();
            arguments.add(key.sign(tx.sigHash(i)));
            arguments.add(key.toPublicKey().getPublicKeyBytes());
            tx.inputs.get(i).arguments = arguments;
        }
        return tx;
    }

    /** The asset the recipients get: a token the inputs hold besides BTM, else BTM. One token per send. */
    private static String tokenOfInputs(List<Butxo> utxos) {
        for (Butxo utxo : utxos) {
            if (!BTM_ASSET_ID.equals(assetIdOf(utxo))) {
                return assetIdOf(utxo);
            }
        }
        return BTM_ASSET_ID;
    }

    private static String assetIdOf(Butxo utxo) {
        return Utils.isEmpty(utxo.getAssetId()) ? BTM_ASSET_ID : utxo.getAssetId().toLowerCase(Locale.ROOT);
    }

    private static byte[] programOf(Butxo utxo, Coin coin) {
        return Utils.isEmpty(utxo.getControlProgram()) ? controlProgram(utxo.getAddress(), coin)
                : CoinUtils.hexToBytes(utxo.getControlProgram());
    }

    /** The witness program of a bech32 address: OP_0 (version 0), then the 20- or 32-byte hash pushed. */
    private static byte[] controlProgram(String address, Coin coin) {
        byte[] program = Bech32Util.getInstance().decodeSegwitProgram(coin.getHrp(), address);
        byte[] controlProgram = new byte[program.length + 2];
        controlProgram[0] = 0;
        controlProgram[1] = (byte) program.length;
        System.arraycopy(program, 0, controlProgram, 2, program.length);
        return controlProgram;
    }

    private static void add(Map<String, Long> amounts, String assetId, long amount) {
        Long current = amounts.get(assetId);
        amounts.put(assetId, (current == null ? 0 : current) + amount);
    }
}
