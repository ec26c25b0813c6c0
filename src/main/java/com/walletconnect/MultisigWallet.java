package com.walletconnect;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.multisig.model.MultisigUser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The multisig account being set up, filled in over the setup steps: its name, avatar and coin
 * (with the EOS account name for EOS) in step one, its members and threshold in step two; step
 * three creates it.
 */
public class MultisigWallet {
    public static MultisigWallet instance;

    private Coin coin;
    private String name;
    private String eosAccountName;
    private byte[] avatarBytes;
    private String avatarPath;
    private int threshold;
    private List<MultisigUser> members = new ArrayList<>();
    private int step;

    public static synchronized MultisigWallet getInstance() {
        if (instance == null) {
            instance = new MultisigWallet();
        }
        return instance;
    }

    /**
     * A new setup starts from an empty draft.
     */
    public static synchronized MultisigWallet reset() {
        instance = new MultisigWallet();
        return instance;
    }

    public Coin getCoin() {
        return coin;
    }

    public void setCoin(Coin coin) {
        this.coin = coin;
    }

    public String getCoinName() {
        return coin == null ? "" : coin.getSimpleCoincode();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEosAccountName() {
        return eosAccountName;
    }

    public void setEosAccountName(String eosAccountName) {
        this.eosAccountName = eosAccountName;
    }

    public byte[] getAvatarBytes() {
        return avatarBytes;
    }

    public void setAvatarBytes(byte[] avatarBytes) {
        this.avatarBytes = avatarBytes;
    }

    /**
     * The avatar as the upload's file part.
     */
    public MultipartBody.Part getAvatarPart() {
        byte[] bytes = avatarBytes == null ? new byte[0] : avatarBytes;
        return MultipartBody.Part.createFormData("avatar", "avatar.png", RequestBody.create(MediaType.parse("image/*"), bytes));
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public List<MultisigUser> getMembers() {
        return members;
    }

    public void setMembers(List<MultisigUser> members) {
        this.members = members == null ? new ArrayList<MultisigUser>() : members;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
