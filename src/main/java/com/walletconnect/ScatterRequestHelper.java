/*
 * Turns a Scatter request into what the app needs. The constructor copies identity, domain,
 * network and transaction; toPackedTransaction builds and signs an EOS transaction from them; and
 * buildTransferItems flattens actions into name/value rows for a confirmation dialog. Static
 * methods keep a set of whitelisted domains as a JSON string in app preferences, shared by all
 * instances.
 */
package com.walletconnect;

import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import com.melrofen.MelrofenApplication_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.eos.chain.PackedTransaction;
import com.melrofen.model.scatter.ScatterActionsItem;
import com.melrofen.model.scatter.ScatterAuthorizationItem;
import com.melrofen.model.scatter.ScatterDialogTransferItem;
import com.melrofen.model.scatter.ScatterNetwork;
import com.melrofen.model.scatter.ScatterRequestInfo;
import com.melrofen.model.scatter.ScatterTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ScatterRequestHelper {
    public static AppPreferences_ preferences = new AppPreferences_(MelrofenApplication_.getInstance());
    public String identity;
    public String domain;
    public ScatterTransaction transaction;
    public ScatterNetwork network;
    public List<ScatterDialogTransferItem> transferItems;

    public ScatterRequestHelper(ScatterRequestInfo requestInfo) {
        identity = requestInfo.getIdentity();
        domain = requestInfo.getDomain();
        network = requestInfo.getNetwork();
        transaction = requestInfo.getTransaction();
    }


    /**
     * Exact, case-sensitive match; a null domain never matches. The set is reread from preferences
     * on each call.
     */
    public static boolean isWhitelisted(String domain) {
        for (String whiteItem : loadWhitelist()) {
            if (whiteItem.equals(domain))
                return true;
        }

        return false;
    }

    /**
     * An empty preference, JSON that fails to parse, or a parse giving null all yield an empty
     * set, so callers never receive null.
     */
    public static HashSet<String> loadWhitelist() {
        String res = preferences.scatterWhitelist().getOr("");
        HashSet<String> list = null;

        if (!TextUtils.isEmpty(res)) {
            try {
                list = GsonUtil.gson.fromJson(res, new TypeToken<HashSet<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (list == null)
            list = new HashSet<>();

        return list;
    }

    /**
     * Reads the whole set, adds the domain and writes the set back; adding a domain that is
     * already present leaves it unchanged.
     */
    public static void addToWhitelist(String domain) {
        HashSet<String> list = loadWhitelist();
        list.add(domain);

        AppPreferences_.Editor editor = preferences.edit();
        editor.scatterWhitelist().put(GsonUtil.gson.toJson(list)).apply();
    }

    public String getIdentity() {
        return identity;
    }

    public String getDomain() {
        return domain;
    }

    public PackedTransaction toPackedTransaction() {
        EosTransaction trx = new EosTransaction();
        // Each Scatter action becomes one EOS action with the same account, name and hex data.
        for (ScatterActionsItem aItem : transaction.getActions()) {
            EosAction photoItem = new EosAction(aItem.getAccount(), aItem.getName());

            List<String> auth = new ArrayList<>();
            for (ScatterAuthorizationItem sItem : aItem.getAuthorization()) {
                // Authorizations are joined as actor@permission strings, one per entry, keeping
                // their order.
                auth.add(sItem.getActor() + "@" + sItem.getPermission());
            }

            photoItem.setAuthorization(auth.toArray(new String[0]));
            photoItem.setData(aItem.getHexData());

            trx.addAction(photoItem);
        }

        // Context-free actions are set to an empty list; the header fields below are copied
        // unchanged.
        trx.setContextFreeActions(new ArrayList<>());

        trx.setExpiration(transaction.getExpiration());
        trx.setRefBlockNum(transaction.getRefBlockNum());
        trx.setRefBlockPrefix(transaction.getRefBlockPrefix());
        trx.setMaxNetUsageWords(transaction.getMaxNetUsageWords());

        trx.setMaxCpuUsageMs(transaction.getMaxCpuUsageMs());
        trx.setDelaySec(transaction.getDelaySec());

        // Signing uses the EOS private key from the HD seed and the chain id of the request's
        // network, so network must be set.
        trx.sign(HDSeed.getInstance().getPrivateKey(Coin.EOSM), new ChainContext(network.getChainId()));

        return new PackedTransaction(trx);
    }

    public List<ScatterDialogTransferItem> buildTransferItems(ArrayList<ScatterActionsItem> actionsItems){
        try {
            // The field is replaced on every call and returned; a null list gives an empty result.
            transferItems = new ArrayList<>();
            if(actionsItems != null){
                for(ScatterActionsItem item : actionsItems){
                    ScatterDialogTransferItem dialogTransferItem = new ScatterDialogTransferItem();
                    // Each action contributes a header row "account -> name" with no value,
                    // followed by one row per argument key.
                    dialogTransferItem.setName(item.getAccount()+" -> "+item.getName());
                    transferItems.add(dialogTransferItem);
                    //解析json
                    String data = GsonUtil.gson.toJson(item.getData().getArgs());
                    JSONObject jsonObject = new JSONObject(data);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()){
                        String key = iterator.next();
                        // Values are the JSON text of each argument, so nested objects and arrays
                        // appear as JSON strings.
                        String value = jsonObject.get(key).toString();
                        ScatterDialogTransferItem dialogTransferItem1 = new ScatterDialogTransferItem();
                        dialogTransferItem1.setName(key);
                        dialogTransferItem1.setValue(value);
                        transferItems.add(dialogTransferItem1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.log("-------transferItems------"+GsonUtil.gson.toJson(transferItems));
        return transferItems;
    }

}
